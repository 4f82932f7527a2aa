// Stand-in for Google Mobile Ads' OnInitializationCompleteListener, under its shortened name.
package com.google.android.gms.ads.v;

public interface c_2 {
    void a(b_2 initializationStatus);
}
