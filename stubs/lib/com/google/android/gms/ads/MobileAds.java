// Stand-in for Google Mobile Ads' MobileAds.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /** Initializes the SDK and reports completion to the listener. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Calls back at once, unlike the real SDK.
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}
