/*
 * Gates the app on a one-time terms acceptance. If the stored flag is already set, it forwards
 * straight to SplashActivity. Otherwise it waits for the checkbox and the get-started button.
 * Ticking the box only updates an in-memory field, and the flag is saved through prime_SharedPrefs
 * only when the button is pressed with the box ticked.
 */
package com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.ADS.activity.SplashActivity;

import fintechstudio.truecaller.quavanex.mobailelocator.mobailetracker.R;

public class TermsAndConditionsActivity extends Activity {

    boolean isChecked = false;
    prime_SharedPrefs sharedPrefs_obj;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.term_and_conditions);

        sharedPrefs_obj = new prime_SharedPrefs(TermsAndConditionsActivity.this);

        // No return follows finish(), so the rest of onCreate, including the checkbox wiring,
        // still runs on the finishing activity.
        if (sharedPrefs_obj.getFirstTerm()) {
            startActivity(new Intent(TermsAndConditionsActivity.this, SplashActivity.class));
            finish();
        }


        ((CheckBox) findViewById(R.id.checkbox)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Qualified with the outer class because the callback parameter has the same name
                // and shadows the field.
                TermsAndConditionsActivity.this.isChecked = isChecked;

            }
        });
    }

    public void getStartedClicked(View view) {
        if (isChecked) {
            // commit() writes synchronously, so the flag is on disk before the next screen starts.
            sharedPrefs_obj.setFirstTerm(true);
            startActivity(new Intent(TermsAndConditionsActivity.this, SplashActivity.class));
            finish();
        } else
            Toast.makeText(TermsAndConditionsActivity.this, "Please accept the terms and conditions.", Toast.LENGTH_SHORT).show();

    }

    public void policyClicked(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://apps.example/privacy.html")));
    }

    public void termsClicked(View view) {
    }


    /**
     * Wraps one private preferences file. A single editor is created in the constructor and reused
     * for every write.
     */
    public class prime_SharedPrefs {


        SharedPreferences prefs;
        SharedPreferences.Editor editor;



        public prime_SharedPrefs(Context mContext) {

            prefs = mContext.getSharedPreferences("GpsSpeedometerJZZ", Context.MODE_PRIVATE);
            editor = prefs.edit();
        }


        public void setFirstTerm(boolean privacyview) {

            editor.putBoolean("isprivacyview", privacyview);
            editor.commit();
        }

        public boolean getFirstTerm() {
            // The default is false, so a fresh install, or one with cleared data, shows the terms
            // screen.
            return prefs.getBoolean("isprivacyview", false);
        }


    }
}
