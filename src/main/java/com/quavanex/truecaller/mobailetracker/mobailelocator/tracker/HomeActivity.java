/*
 * The main screen. Its three buttons open StdAndIsdActivity, the tracker (MainActivity) and
 * SettingsActivity through Application_class.showadwithintent; back shows the rate-us dialog.
 */
package com.quavanex.truecaller.mobailetracker.mobailelocator.tracker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.ADS.utils.Application_class;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.ADS.utils.Globs;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.Activity.MainActivity;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.Activity.SettingsActivity;

import fintechstudio.truecaller.quavanex.mobailelocator.mobailetracker.R;

public class HomeActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
    }

    public void stdIsdClicked(View view) {
        Application_class.showadwithintent(this, new Intent(this, StdAndIsdActivity.class));
    }

    public void trackerClicked(View view) {
        Application_class.showadwithintent(this, new Intent(this, MainActivity.class));
    }

    public void settingsClicked(View view) {
        Application_class.showadwithintent(this, new Intent(this, SettingsActivity.class));
    }

    @Override
    public void onBackPressed() {
        Globs.rateusdialog(this);
    }
}
