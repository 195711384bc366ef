/*
 * Shows a consent screen only until it is accepted, using a boolean in a private preferences file
 * to skip straight to SplashActivity afterwards. On first run it loads privacy HTML from assets on
 * a worker thread. Scrolling to the bottom ticks the checkbox automatically, and the start
 * button's look follows the checkbox state. Pressing start with the box ticked clears the
 * first-time flag and moves on. The policy link opens a browser only when a connected network is
 * reported.
 */
package com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AudienceNetworkAds;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.ADS.activity.SplashActivity;

import fintechstudio.truecaller.quavanex.mobailelocator.mobailetracker.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class UserConsentActivity extends Activity {
    Button button;
    TextView btnStart;
    TextView tv_Info, privacyP;
    CheckBox checkBox;
    boolean isChecked = false;
    TextView mainHead;
    BufferedReader reader = null;
    private TextView textView;
    private StringBuilder text = new StringBuilder();
    private SharedPreferences sharedPref;
    /**
     * Collects the asset's lines with no separators. The worker thread writes it, and the main
     * thread reads it in the posted runnable.
     */
    StringBuilder total = new StringBuilder();
    ScrollView scrollEnd;
    CheckBox checkbox;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before the first-run check, so the ad SDK is initialised on the skip path too.
        AudienceNetworkAds.initialize(this);
        sharedPref = getSharedPreferences("JzzFakeCall", Context.MODE_PRIVATE);
        // A missing key defaults to true, so a fresh install shows this screen. Only
        // getStartedClicked writes false.
        if (!sharedPref.getBoolean("firstTimeInside", true)) {
            startActivity(new Intent(UserConsentActivity.this, SplashActivity.class));
            finish();
            // Returning here skips setContentView and the view lookups for an activity that is
            // already finishing.
            return;
        }
        setContentView(R.layout.activity_user_consent);

        scrollEnd = findViewById(R.id.scrollEnd);
        btnStart = findViewById(R.id.btn_start);
        tv_Info = findViewById(R.id.tv_info);
        // Load the privacy text from assets off the main thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    reader = new BufferedReader(new InputStreamReader(getAssets().open("privacy.txt")));
                    String line = "";
                    while ((line = reader.readLine()) != null) {

                        total.append(line);
                    }
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // The TextView may only be changed on the main thread, so the text is posted there
                // once the whole asset has been read.
                new Handler(getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        tv_Info.setText(Html.fromHtml(total.toString().trim()));
                    }
                });
            }
        }).start();

        // diff is the distance between the content's bottom and the visible bottom edge. For
        // example, content bottom 2000, view height 800 and scrollY 1200 give diff 0, which ticks
        // the box. At the bottom this fires on every scroll change, but setting an already-checked
        // box does not notify the listener again.
        scrollEnd.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                View view = scrollEnd.getChildAt(0);

                int diff = (view.getBottom() - (scrollEnd.getHeight() + scrollEnd.getScrollY()));

                if (diff <= 0) {
                    // The checkbox field is assigned further down in onCreate, which finishes
                    // before any scroll event can be dispatched.
                    checkbox.setChecked(true);
                }
            }
        });

        checkbox = findViewById(R.id.checkbox);
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                UserConsentActivity.this.isChecked = isChecked;
                // Ticked shows the filled background with white text. Unticked restores the
                // outlined look in the primary color, so unticking reverses the change.
                if (isChecked) {
                    btnStart.setBackgroundResource(R.drawable.custum_background_my_sec);
                    btnStart.setTextColor(getResources().getColor(R.color.white));

                } else {
                    btnStart.setBackgroundResource(R.drawable.custum_background_my);
                    btnStart.setTextColor(getResources().getColor(R.color.colorPrimary));

                }

            }
        });
    }

    public void getStartedClicked(View view) {
        if (isChecked) {
            // apply() saves asynchronously, but the in-memory value changes at once, so a relaunch
            // in the same process already skips this screen.
            sharedPref.edit().putBoolean("firstTimeInside", false).apply();

            startActivity(new Intent(UserConsentActivity.this, SplashActivity.class));
            finish();
        } else
            Toast.makeText(UserConsentActivity.this, "Please accept the terms and conditions.", Toast.LENGTH_SHORT).show();

    }

    public void policyClicked(View view) {
        // Only the connectivity check gates the browser intent. Nothing confirms that the page
        // itself is reachable.
        if (isNetworkAvailable()) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://consent.example/privacy-policy.html")));
        } else {
            Toast.makeText(getApplicationContext(), "No interent availabe !", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Returns false when the connectivity service is unavailable, when there is no active network,
     * or when the active network is not connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = null;
        if (connectivityManager != null) {
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        }
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
