package com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.ADS.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Fills an ad card from one network: loadN* ask for a native ad, loadNB* for a native banner
 * (Facebook) or a banner (AdMob), each with its Globs id. The card is hidden until an ad has
 * loaded; the ad goes into the NativeAdLayout when one is given, else into the card itself.
 */
public class Ad_manager {
    private final Context context;

    public Ad_manager(Context context) {
        this.context = context;
    }

    public void loadNpriyoFB(final CardView card) {
        card.setVisibility(View.GONE);
        final NativeAd nativeAd = new NativeAd(context, Globs.NATIVFB);
        nativeAd.setAdListener(new FbListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                show(card, null, NativeAdView.render(context, nativeAd));
            }
        });
        nativeAd.loadAd();
    }

    public void loadNpriyoADMOB(final CardView card) {
        card.setVisibility(View.GONE);
        new AdLoader.Builder(context, Globs.NATIVADMOB)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        UnifiedNativeAdView adView = new UnifiedNativeAdView(context);
                        TextView headline = new TextView(context);
                        headline.setText(unifiedNativeAd.getHeadline());
                        adView.addView(headline);
                        adView.setHeadlineView(headline);
                        adView.setNativeAd(unifiedNativeAd);
                        show(card, null, adView);
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    public void loadNBpriyoFB(final NativeAdLayout nativeAdLayout, final CardView card) {
        card.setVisibility(View.GONE);
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(context, Globs.NATIVBANNERFB);
        nativeBannerAd.setAdListener(new FbListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                show(card, nativeAdLayout, NativeBannerAdView.render(context, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100));
            }
        });
        nativeBannerAd.loadAd();
    }

    /**
     * The banner view is put in place before it loads, as the SDK needs it in the layout; the
     * card is shown only once the banner has loaded.
     */
    public void loadNBpriyoADMOB(NativeAdLayout nativeAdLayout, final CardView card) {
        card.setVisibility(View.GONE);
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(Globs.BANNERADMOB);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                card.setVisibility(View.VISIBLE);
            }
        });
        place(card, nativeAdLayout, adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    private static void show(CardView card, NativeAdLayout nativeAdLayout, View adView) {
        place(card, nativeAdLayout, adView);
        card.setVisibility(View.VISIBLE);
    }

    private static void place(CardView card, NativeAdLayout nativeAdLayout, View adView) {
        ViewGroup box = nativeAdLayout != null ? nativeAdLayout : card;
        box.removeAllViews();
        box.addView(adView);
    }

    /**
     * A failed load leaves the card hidden.
     */
    private abstract static class FbListener implements NativeAdListener {
        @Override
        public void onError(Ad ad, AdError adError) {
        }

        @Override
        public void onMediaDownloaded(Ad ad) {
        }
    }
}
