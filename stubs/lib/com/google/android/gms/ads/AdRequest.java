// Stand-in for Google Mobile Ads' AdRequest (not served by a registry): a request that names the
// test devices it was built with, under the shortened names that the app calls.
package com.google.android.gms.ads;

import java.util.LinkedHashSet;
import java.util.Set;

public class AdRequest {
    final Set<String> testDevices;

    AdRequest(Set<String> testDevices) {
        this.testDevices = testDevices;
    }

    public static class Builder {
        private final Set<String> testDevices = new LinkedHashSet<>();

        /** Adds a test device. */
        public Builder b(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        /** Builds the request. */
        public AdRequest a() {
            return new AdRequest(new LinkedHashSet<>(testDevices));
        }
    }
}
