// Stand-in for Google Mobile Ads' AdSize: an ad size of a given width.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    final int width;

    private AdSize(int width) {
        this.width = width;
    }

    /** The anchored adaptive banner size for a width in dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Keeps only the width; the real one also computes a height.
        return new AdSize(width);
    }
}
