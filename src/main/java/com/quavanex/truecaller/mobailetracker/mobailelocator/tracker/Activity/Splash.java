/*
 * Shows a splash layout for four seconds while an AdMob interstitial loads, then moves on to
 * HomeActivity. If the ad is ready at the deadline it is shown, and the move happens when the user
 * closes it; otherwise the move happens at once.
 */
package com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.HomeActivity;

import fintechstudio.truecaller.quavanex.mobailelocator.mobailetracker.R;

public class Splash extends AppCompatActivity {
    /**
     * Static and shared by two paths: the timer and the ad-close callback.
     */
    static Intent nextIntent;
    InterstitialAd mInterstitialAd;
    Handler handler;
    Thread thread;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash1);

        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
        // Request a new advertisement.
        requestNewInterstitial();

        // Once the ad is shown, closing it is the only way forward, so this callback starts
        // HomeActivity itself, with no transition animation.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                startActivity(nextIntent);
                overridePendingTransition(0, 0);
                finish();

            }
        });


        // Assigned after the listener is registered but before either reader runs, since both run
        // on the main thread at least 4000 ms later.
        nextIntent = new Intent(Splash.this, HomeActivity.class);
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked only once, so an ad that finishes loading after the 4000 ms mark is
                // never shown.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    startActivity(nextIntent);
                    finish();
                }



            }
        }, 4000);

    }

    private void requestNewInterstitial() {
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving before the deadline (back, or a recreation that posts its own) drops the move.
        handler.removeCallbacksAndMessages(null);
    }
}
