// Stand-in for Google Mobile Ads' AdListener (not served by a registry).
package com.google.android.gms.ads;

public abstract class AdListener {
    /** The ad was closed. */
    public void a() {
    }

    /** The ad was loaded. */
    public void d() {
    }
}
