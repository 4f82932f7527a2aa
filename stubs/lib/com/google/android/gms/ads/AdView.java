// Stand-in for Google Mobile Ads' AdView: a View, made in code or
// inflated from a layout, that keeps its unit id, size and request; it shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    String adUnitId;
    AdSize adSize;
    AdRequest request;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest request) {
        // Only stores the request; the real view fetches an ad.
        this.request = request;
    }

    public void destroy() {
        request = null;
    }
}
