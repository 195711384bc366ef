// Stand-in for Appnext's com.appnext.ads.interstitial.Interstitial: never fills.
package com.appnext.ads.interstitial;

import android.content.Context;

import com.appnext.core.callbacks.OnAdClosed;

/**
 * Unlike Appnext's class, this never fills: isAdLoaded stays false and showAd shows nothing.
 */
public class Interstitial {
    private OnAdClosed onAdClosed;

    public Interstitial(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void showAd() {
    }

    public void setOnAdClosedCallback(OnAdClosed onAdClosed) {
        this.onAdClosed = onAdClosed;
    }

    public void destroy() {
        onAdClosed = null;
    }
}
