// Stand-in for Appnext's com.appnext.base.Appnext: does nothing.
package com.appnext.base;

import android.content.Context;

public class Appnext {
    public static void init(Context context) {
    }
}
