/*
 * Sets up the process-wide ad and push-notification SDKs and then decides when a full-screen
 * interstitial is shown. onCreate, showad and showadwithintent each fill Globs with ad unit ids
 * parsed from JSON kept in the "adida" preferences, but only while both interstitial ids are still
 * empty. Loaded interstitials live in the static fields ad, admob and appnext. Each show call
 * first counts up to a server-given click threshold, then rotates between networks. The chosen
 * show helper falls back to another network when its ad is not loaded and always starts loading a
 * replacement. The intent variants defer startActivity until the ad closes, or start it at once
 * when nothing is shown.
 */
package com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.ADS.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.base.Appnext;
import com.appnext.core.callbacks.OnAdClosed;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.onesignal.OneSignal;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declared as the Application subclass, so onCreate runs once per process before any activity; the
 * static ad fields and counters it sets are then shared by every caller of the static show
 * methods.
 */
public class Application_class extends Application {
    private static final String TAG = "Apps123";
    public static InterstitialAd ad;
    public static com.google.android.gms.ads.InterstitialAd admob;
    /**
     * Set in onCreate; getInstance returns it, so it stays null if read before the Application is
     * created.
     */
    private static Application_class mInstance;
    public static SharedPreferences adsharedPreferences;
    public static SharedPreferences.Editor adeditor;
    /**
     * Counts qualifying calls since the last ad was shown, starting at 1; reset to 1 whenever it
     * reaches adclick.
     */
    public static int adclickcount = 1;
    /**
     * Threshold parsed from Globs.adclickscountfromserver on every show call; 1 means every call
     * shows an ad.
     */
    private static int adclick = 1;
    /**
     * Rotation index picking the network for the next shown ad: 0 is the Facebook Audience Network
     * interstitial, 1 is AdMob, and 2 is Appnext, which is only reached when Appnext is enabled.
     */
    private static int adpref = 0;
    public static Interstitial appnext;
    public static boolean isresponse;
    public static String response;
    public static boolean getrespones;
    /**
     * Only stored and returned by setActivity/getActivity.
     */
    Activity activity;

    /**
     * Created lazily by getRequestQueue so that a single Volley queue serves the whole process.
     */
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // The "ad_pref" preferences and their editor are exposed statically so that other classes
        // can write through one shared editor.
        adsharedPreferences = getSharedPreferences("ad_pref", MODE_PRIVATE);
        adeditor = adsharedPreferences.edit();
        Appnext.init(Application_class.this);
        // The completion callback is empty, so nothing here waits for AdMob initialisation before
        // the loads further down.
        MobileAds.initialize(Application_class.this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });
        AudienceNetworkAds.initialize(Application_class.this);
        AudienceNetworkAds.isInAdsProcess(Application_class.this);
        // OneSignal shows pushes that arrive while the app is open as regular notifications, and
        // unsubscribes the device when the user disables notifications.
        OneSignal.startInit(this).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        // The "isadd_indownload" flag stays 0 until the server confirms the download report in
        // plus_one, so the report is re-sent on every launch until it succeeds once.
        SharedPreferences pref = getSharedPreferences("my_pref", MODE_PRIVATE);
        int count = pref.getInt("isadd_indownload", 0);
        if (count == 0) {
            plus_one();
        }

        // Both interstitial ids empty means Globs has not been filled in this process yet; the
        // same check and parse are repeated in showad and showadwithintent, so whichever runs
        // first loads the configuration.
        if (Globs.INSADMOB.equalsIgnoreCase("") && Globs.INSFB.equalsIgnoreCase("")) {
            SharedPreferences shreadpre = getSharedPreferences("adida", MODE_PRIVATE);
            String ids = shreadpre.getString("ids", "");
            try {
                // Expected layout: top-level "appnextenable" and "adclickcount", plus an "ADS"
                // object holding FACEBOOK (INS, V, N, NB), ADMOB (INS, N, B) and APPNEXT (APP)
                // sub-objects.
                JSONObject json = new JSONObject(ids);
                Globs.appnextenable = json.getString("appnextenable");
                Globs.adclickscountfromserver = json.getString("adclickcount");
                JSONObject adsdata = json.getJSONObject("ADS");
                JSONObject fb = adsdata.getJSONObject("FACEBOOK");
                Globs.INSFB = fb.getString("INS");
                Globs.INSFB1 = fb.getString("V");
                Globs.NATIVFB = fb.getString("N");
                Globs.NATIVBANNERFB = fb.getString("NB");
                JSONObject admob = adsdata.getJSONObject("ADMOB");
                Globs.INSADMOB = admob.getString("INS");
                Globs.NATIVADMOB = admob.getString("N");
                Globs.BANNERADMOB = admob.getString("B");
                JSONObject appnextdata = adsdata.getJSONObject("APPNEXT");
                Globs.APPIDAPPNEXt = appnextdata.getString("APP");
            } catch (JSONException e) {
                Log.e(TAG, "run: " + e.getLocalizedMessage());
            }
            // Appnext interstitials are only created when the flag is exactly "1"
            // (case-insensitive); otherwise appnext is left as it was.
            if (Globs.appnextenable.equalsIgnoreCase("1")) {
                ad = loadad(this);
                admob = loadadadmob(this);
                appnext = loadappnext(this);
            } else {
                ad = loadad(this);
                admob = loadadadmob(this);
            }
        }
    }

    /**
     * Call on each user action that may trigger an ad. It loads the configuration if needed,
     * counts the call, and on every adclick-th call shows an ad from the next network in the
     * rotation.
     */
    public static void showad(Context context) {
        if (Globs.INSADMOB.equalsIgnoreCase("") && Globs.INSFB.equalsIgnoreCase("")) {
            SharedPreferences shreadpre = context.getSharedPreferences("adida", MODE_PRIVATE);
            String ids = shreadpre.getString("ids", "");
            try {
                JSONObject json = new JSONObject(ids);
                Globs.appnextenable = json.getString("appnextenable");
                Globs.adclickscountfromserver = json.getString("adclickcount");
                JSONObject adsdata = json.getJSONObject("ADS");
                JSONObject fb = adsdata.getJSONObject("FACEBOOK");
                Globs.INSFB = fb.getString("INS");
                Globs.INSFB1 = fb.getString("V");
                Globs.NATIVFB = fb.getString("N");
                Globs.NATIVBANNERFB = fb.getString("NB");
                JSONObject admob = adsdata.getJSONObject("ADMOB");
                Globs.INSADMOB = admob.getString("INS");
                Globs.NATIVADMOB = admob.getString("N");
                Globs.BANNERADMOB = admob.getString("B");
                JSONObject appnextdata = adsdata.getJSONObject("APPNEXT");
                Globs.APPIDAPPNEXt = appnextdata.getString("APP");
            } catch (JSONException e) {
                Log.e(TAG, "run: " + e.getLocalizedMessage());
            }
            if (Globs.appnextenable.equalsIgnoreCase("1")) {
                ad = loadad(context);
                admob = loadadadmob(context);
                appnext = loadappnext(context);
            } else {
                ad = loadad(context);
                admob = loadadadmob(context);
            }
        }

        // A non-numeric or missing server count falls back to 1, which shows an ad on every call.
        adclick = 1;
        try {
            adclick = Integer.parseInt(Globs.adclickscountfromserver);

        } catch (Exception e) {
            adclick = 1;
        }
        Log.e(TAG, "showad: " + adclickcount + "      " + adclick);

        // Example with adclick 3: calls one and two raise adclickcount to 2 and 3, and the third
        // call matches, resets it to 1 and shows an ad. With Appnext enabled, adpref cycles 0, 1,
        // 2, so shown ads go Facebook, AdMob, Appnext; otherwise they alternate between Facebook
        // and AdMob.
        if (Globs.appnextenable.equalsIgnoreCase("1")) {
            if (adclickcount == adclick) {
                adclickcount = 1;
                if (adpref == 0) {
                    adpref = 1;
                    showfb(context);
                } else if (adpref == 1) {
                    adpref = 2;
                    shoadmob(context);
                } else {
                    adpref = 0;
                    showappnext(context);
                }

            } else {
                adclickcount = adclickcount + 1;
            }
        } else {
            if (adclickcount == adclick) {
                adclickcount = 1;
                if (adpref == 0) {
                    adpref = 1;
                    showfb(context);
                } else {
                    adpref = 0;
                    shoadmob(context);
                }

            } else {
                adclickcount = adclickcount + 1;
            }
        }
    }

    /**
     * Same counting and rotation as showad, but the caller's intent is always started exactly
     * once: after the shown ad closes, or immediately on a call that shows no ad.
     */
    public static void showadwithintent(Context context, Intent intent) {
        if (Globs.INSADMOB.equalsIgnoreCase("") && Globs.INSFB.equalsIgnoreCase("")) {
            SharedPreferences shreadpre = context.getSharedPreferences("adida", MODE_PRIVATE);
            String ids = shreadpre.getString("ids", "");
            try {
                JSONObject json = new JSONObject(ids);
                Globs.appnextenable = json.getString("appnextenable");
                Globs.adclickscountfromserver = json.getString("adclickcount");
                JSONObject adsdata = json.getJSONObject("ADS");
                JSONObject fb = adsdata.getJSONObject("FACEBOOK");
                Globs.INSFB = fb.getString("INS");
                Globs.INSFB1 = fb.getString("V");
                Globs.NATIVFB = fb.getString("N");
                Globs.NATIVBANNERFB = fb.getString("NB");
                JSONObject admob = adsdata.getJSONObject("ADMOB");
                Globs.INSADMOB = admob.getString("INS");
                Globs.NATIVADMOB = admob.getString("N");
                Globs.BANNERADMOB = admob.getString("B");
                JSONObject appnextdata = adsdata.getJSONObject("APPNEXT");
                Globs.APPIDAPPNEXt = appnextdata.getString("APP");
            } catch (JSONException e) {
                Log.e(TAG, "run: " + e.getLocalizedMessage());
            }
            if (Globs.appnextenable.equalsIgnoreCase("1")) {
                ad = loadad(context);
                admob = loadadadmob(context);
                appnext = loadappnext(context);
            } else {
                ad = loadad(context);
                admob = loadadadmob(context);
            }
        }

        adclick = 1;
        try {
            adclick = Integer.parseInt(Globs.adclickscountfromserver);

        } catch (Exception e) {
            adclick = 1;
        }
        Log.e(TAG, "showad: " + adclickcount + "      " + adclick);

        if (Globs.appnextenable.equalsIgnoreCase("1")) {
            if (adclickcount == adclick) {
                adclickcount = 1;
                if (adpref == 0) {
                    adpref = 1;
                    showfbwithintent(context, intent);
                } else if (adpref == 1) {
                    adpref = 2;
                    shoadmobwithintent(context, intent);
                } else {
                    adpref = 0;
                    showappnextwithintent(context, intent);
                }

            } else {
                // Calls that do not reach the threshold navigate at once without any ad.
                adclickcount = adclickcount + 1;
                context.startActivity(intent);
            }
        } else {
            if (adclickcount == adclick) {
                adclickcount = 1;
                if (adpref == 0) {
                    adpref = 1;
                    showfbwithintent(context, intent);
                } else {
                    adpref = 0;
                    shoadmobwithintent(context, intent);
                }

            } else {
                adclickcount = adclickcount + 1;
                context.startActivity(intent);
            }
        }
    }

    /**
     * Shows the loaded Facebook interstitial and replaces it with a fresh load when it is
     * dismissed. If it is not loaded, the stale object is destroyed and reloaded, and the AdMob
     * interstitial is shown instead if ready; otherwise AdMob is reloaded too and nothing appears
     * this time.
     */
    public static void showfb(Context context) {
        if (ad.isAdLoaded()) {
            ad.show();
            ad.setAdListener(new AbstractAdListener() {
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    super.onInterstitialDismissed(ad);
                    Application_class.ad = loadad(context);
                }
            });
        } else {
            ad.destroy();
            ad = loadad(context);
            if (admob.isLoaded()) {
                admob.show();

                admob.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        admob = loadadadmob(context);
                    }
                });

            } else {
                admob = loadadadmob(context);

            }
        }
    }

    /**
     * Mirror of showfb with AdMob first and Facebook as the fallback; whichever ad is not ready is
     * replaced by a new load.
     */
    public static void shoadmob(Context context) {
        if (admob.isLoaded()) {
            admob.show();

            admob.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    admob = loadadadmob(context);
                }
            });

        } else {
            admob = loadadadmob(context);
            if (ad.isAdLoaded()) {
                ad.show();
                ad.setAdListener(new AbstractAdListener() {
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        super.onInterstitialDismissed(ad);
                        Application_class.ad = loadad(context);
                    }
                });
            } else {
                ad.destroy();
                ad = loadad(context);
            }
        }
    }

    /**
     * Appnext first, then Facebook as fallback. The Appnext object is destroyed before being
     * replaced, both after close and when it was not loaded.
     */
    public static void showappnext(Context context) {
        if (appnext.isAdLoaded()) {
            appnext.showAd();
            appnext.setOnAdClosedCallback(new OnAdClosed() {
                @Override
                public void onAdClosed() {
                    appnext.destroy();
                    appnext = loadappnext(context);
                }
            });
        } else {
            appnext.destroy();
            appnext = loadappnext(context);
            if (ad.isAdLoaded()) {
                ad.show();
                ad.setAdListener(new AbstractAdListener() {
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        super.onInterstitialDismissed(ad);
                        Application_class.ad = loadad(context);

                    }
                });
            } else {
                ad.destroy();
                ad = loadad(context);
            }
        }
    }

    /**
     * Like showfb, but the intent is started from the close listener of whichever ad appears, so
     * navigation waits until the user dismisses the ad.
     */
    public static void showfbwithintent(Context context, Intent intent) {
        if (ad.isAdLoaded()) {
            ad.show();
            ad.setAdListener(new AbstractAdListener() {
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    super.onInterstitialDismissed(ad);
                    Application_class.ad = loadad(context);
                    context.startActivity(intent);
                }
            });
        } else {
            ad.destroy();
            ad = loadad(context);
            if (admob.isLoaded()) {
                admob.show();

                admob.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        admob = loadadadmob(context);
                        context.startActivity(intent);
                    }
                });

            } else {
                // Neither network had an ad ready, so the intent starts immediately to avoid
                // blocking navigation.
                admob = loadadadmob(context);
                context.startActivity(intent);
            }
        }
    }

    /**
     * AdMob first with Facebook fallback; the intent starts after the shown ad closes, or directly
     * when neither is loaded.
     */
    public static void shoadmobwithintent(Context context, Intent intent) {
        if (admob.isLoaded()) {
            admob.show();
            admob.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    admob = loadadadmob(context);
                    context.startActivity(intent);

                }
            });

        } else {
            admob = loadadadmob(context);
            if (ad.isAdLoaded()) {
                ad.show();
                ad.setAdListener(new AbstractAdListener() {
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        super.onInterstitialDismissed(ad);
                        Application_class.ad = loadad(context);
                        context.startActivity(intent);
                    }
                });
            } else {
                ad.destroy();
                ad = loadad(context);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Appnext first with Facebook fallback; the intent starts on close, or immediately when
     * neither ad is ready.
     */
    public static void showappnextwithintent(Context context, Intent intent) {
        if (appnext.isAdLoaded()) {
            appnext.showAd();
            appnext.setOnAdClosedCallback(new OnAdClosed() {
                @Override
                public void onAdClosed() {
                    appnext.destroy();
                    appnext = loadappnext(context);
                    context.startActivity(intent);
                }
            });
        } else {
            appnext.destroy();
            appnext = loadappnext(context);
            if (ad.isAdLoaded()) {
                ad.show();
                ad.setAdListener(new AbstractAdListener() {
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        super.onInterstitialDismissed(ad);
                        Application_class.ad = loadad(context);
                        context.startActivity(intent);
                    }
                });
            } else {
                ad.destroy();
                ad = loadad(context);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Builds an AdMob interstitial for the current Globs.INSADMOB id and starts an asynchronous
     * load. The object is returned before loading finishes, so callers check isLoaded at show
     * time.
     */
    public static com.google.android.gms.ads.InterstitialAd loadadadmob(Context context) {
        com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(context);

        interstitialAd.setAdUnitId(Globs.INSADMOB);

        interstitialAd.loadAd(new AdRequest.Builder().build());

        return interstitialAd;
    }

    /**
     * Same pattern for the Facebook interstitial using Globs.INSFB; the id is read at call time,
     * so loads made before the configuration parse use whatever value Globs held then.
     */
    public static InterstitialAd loadad(Context context) {
        InterstitialAd interstitialAd = new InterstitialAd(context, Globs.INSFB);

        // Load a new interstitial ad
        interstitialAd.loadAd();
        return interstitialAd;
    }

    /**
     * Creates an Appnext interstitial for Globs.APPIDAPPNEXt and starts its load.
     */
    public static Interstitial loadappnext(Context context) {
        Interstitial interstitial = new Interstitial(context, Globs.APPIDAPPNEXt);

        // Load ad from server
        interstitial.loadAd();
        return interstitial;
    }

    /**
     * Returns the instance stored by onCreate.
     */
    public static synchronized Application_class getInstance() {
        return mInstance;
    }

    /**
     * Queues any Volley request on the shared queue, creating the queue on first use.
     */
    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }

    /**
     * Uses the application context so the queue never keeps an activity alive.
     */
    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return mRequestQueue;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {

        return this.activity;
    }

    public Context getContext() {
        return this;
    }

    /**
     * Reports this install once by POSTing the package name to Globs.sendapptocken. Only a JSON
     * reply whose "status" equals "true" sets the preference flag that stops future reports.
     */
    void plus_one() {
        StringRequest request = new StringRequest(Request.Method.POST, Globs.sendapptocken, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jsonObj = new JSONObject(response);
                    // A non-JSON body or a missing "status" key lands in the empty catch, leaving
                    // the flag at 0 so the report repeats on the next launch.
                    if (jsonObj.getString("status").equalsIgnoreCase("true")) {
                        SharedPreferences pref = Application_class.this.getSharedPreferences("my_pref", MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putInt("isadd_indownload", 1);
                        editor.commit();
                    }
                } catch (JSONException e) {

                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("package_name", Application_class.this.getPackageName());
                return map;
            }
        };
        // Goes through getInstance, which is already set here because onCreate assigns mInstance
        // before calling plus_one.
        getInstance().addToRequestQueue(request);
    }
}
