// Stand-in for Google Mobile Ads' InitializationStatus, under its shortened name.
package com.google.android.gms.ads.v;

public interface b_2 {
}
