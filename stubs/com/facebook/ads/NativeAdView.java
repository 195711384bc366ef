// Stand-in for Facebook Audience Network's com.facebook.ads.NativeAdView: its template renderer.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class NativeAdView {
    public static View render(Context context, NativeAd nativeAd) {
        TextView view = new TextView(context);
        view.setText(nativeAd.getPlacementId());
        return view;
    }
}
