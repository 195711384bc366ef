/*
 * Robolectric tests of Application_class.showadwithintent, which counts calls, tries an
 * interstitial once the count reaches the server threshold, rotates between ad networks, and must
 * open the given screen exactly once either way. Its counter and ad objects are static, so setUp
 * rebuilds them before each test. A test tells which network was tried by which stored ad object
 * got replaced.
 */
package com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.ADS.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Application_classTest {
    /** A Facebook interstitial that has loaded: shows, and lets the test close it. */
    static class LoadedFbAd extends InterstitialAd {
        int shown;
        /**
         * Kept so the test can fire onInterstitialDismissed itself, as if the user closed the ad.
         */
        InterstitialAdListener listener;

        LoadedFbAd(Context context) {
            super(context, "fb");
        }

        @Override
        public boolean isAdLoaded() {
            // Reporting loaded sends showadwithintent down its show path rather than opening the
            // screen at once.
            return true;
        }

        @Override
        public boolean show() {
            shown++;
            return true;
        }

        @Override
        public void setAdListener(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }

    Activity activity;
    Intent next;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        next = new Intent(activity, Activity.class).putExtra("n", 1);
        Globs.INSFB = "fb-interstitial";
        Globs.INSADMOB = "admob-interstitial";
        Application_class.adclickcount = 1;
        // Fresh objects each test, so the identity checks compare against this test's ads and not
        // ones left by an earlier test.
        Application_class.ad = Application_class.loadad(activity);
        Application_class.admob = Application_class.loadadadmob(activity);
        Application_class.appnext = Application_class.loadappnext(activity);
    }

    int started() {
        int n = 0;
        // getNextStartedActivity removes what it returns, so this both counts and clears; the next
        // call sees only new starts.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            n++;
        }
        return n;
    }

    @Test
    public void everyThirdCallTriesAnAdAndTheScreenStillOpensOnce() {
        Globs.adclickscountfromserver = "3";
        Globs.appnextenable = "0";
        // At threshold 3 from a counter of 1, the first two calls only open the screen, counting 2
        // then 3.
        for (int call = 1; call <= 2; call++) {
            Application_class.showadwithintent(activity, next);
            assertEquals(1, started());
            assertEquals(call + 1, Application_class.adclickcount);
        }
        Object fb = Application_class.ad, admob = Application_class.admob;
        // The third call reaches the threshold: the counter resets to 1 and both ad objects are
        // replaced, yet the screen opens only once.
        Application_class.showadwithintent(activity, next);
        assertEquals(1, Application_class.adclickcount);
        assertEquals(1, started());
        assertNotSame(fb, Application_class.ad);
        assertNotSame(admob, Application_class.admob);
    }

    /** One ad attempt with a loaded Facebook ad: the screen opens when the ad closes. Returns whose turn it was. */
    String attempt() {
        Object admob = Application_class.admob, appnext = Application_class.appnext;
        LoadedFbAd fb = new LoadedFbAd(activity);
        Application_class.ad = fb;
        Application_class.showadwithintent(activity, next);
        assertEquals(1, fb.shown);
        assertEquals(0, started());
        fb.listener.onInterstitialDismissed(fb);
        assertEquals(1, started());
        // Labels by which stored object changed during the call, checking admob first, then
        // appnext, else fb.
        return Application_class.admob != admob ? "admob" : Application_class.appnext != appnext ? "appnext" : "fb";
    }

    @Test
    public void adAttemptsRotateOverTwoOrWithAppnextThreeNetworks() {
        Globs.adclickscountfromserver = "1";
        Globs.appnextenable = "0";
        String turns = attempt() + " " + attempt() + " " + attempt();
        // The assert allows the alternation to start on either network.
        assertTrue(turns, turns.equals("fb admob fb") || turns.equals("admob fb admob"));
        Globs.appnextenable = "1";
        turns = attempt() + " " + attempt() + " " + attempt();
        // With appnext on, three attempts must be a consecutive run of the three-network cycle,
        // such as "admob appnext fb".
        assertTrue(turns, "fb admob appnext fb admob".contains(turns));
    }
}
