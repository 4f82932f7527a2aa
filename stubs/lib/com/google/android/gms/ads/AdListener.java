// Stand-in for Google Mobile Ads' AdListener (not served by a registry).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }
}
