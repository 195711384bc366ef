package com.quavanex.truecaller.mobailetracker.mobailelocator.tracker;

import android.app.Activity;

import androidx.cardview.widget.CardView;

import com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.ADS.utils.Ad_manager;

import fintechstudio.truecaller.quavanex.mobailelocator.mobailetracker.R;

/**
 * Loads an AdMob native ad (Globs.NATIVADMOB) into the activity's ad card R.id.ads1, which stays
 * hidden until the ad has loaded.
 */
public class AdvanceNativeShow {

    /**
     * Nothing is requested unless unified native ads are asked for; this app has no custom
     * template ads, so the second flag adds nothing.
     */
    public void refreshAd(Activity activity, boolean requestUnifiedNativeAds, boolean requestCustomTemplateAds) {
        CardView card = activity.findViewById(R.id.ads1);
        if (requestUnifiedNativeAds && card != null) {
            new Ad_manager(activity).loadNpriyoADMOB(card);
        }
    }
}
