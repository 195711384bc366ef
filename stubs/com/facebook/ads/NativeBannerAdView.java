// Stand-in for Facebook Audience Network's com.facebook.ads.NativeBannerAdView: its template renderer.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class NativeBannerAdView {
    public enum Type { HEIGHT_100 }

    /**
     * Gives a TextView showing the placement id instead of the ad template.
     */
    public static View render(Context context, NativeBannerAd nativeBannerAd, Type type) {
        TextView view = new TextView(context);
        view.setText(nativeBannerAd.getPlacementId());
        return view;
    }
}
