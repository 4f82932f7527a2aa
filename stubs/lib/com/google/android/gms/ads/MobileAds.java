// Stand-in for Google Mobile Ads' MobileAds (not served by a registry).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.v.b_2;
import com.google.android.gms.ads.v.c_2;

public class MobileAds {
    /** Initializes the SDK and reports completion to the listener. */
    public static void initialize(Context context, c_2 listener) {
        listener.a(new b_2() {
        });
    }
}
