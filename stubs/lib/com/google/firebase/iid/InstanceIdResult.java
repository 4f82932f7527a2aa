// Stand-in for Firebase Instance ID's InstanceIdResult (not served by a registry).
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
