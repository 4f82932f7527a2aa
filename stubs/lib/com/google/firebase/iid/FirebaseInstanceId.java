// Stand-in for Firebase Instance ID (not served by a registry): the token comes from the
// registration stand-in g1, read out of its answer by l1 as in the real library.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    private final g1 registration = new g1();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    /** This app instance's token. */
    public Task<InstanceIdResult> getInstanceId() {
        Task<Object> token = registration.a().continueWith(new l1(registration));
        return token.onSuccessTask(value -> Tasks.forResult((InstanceIdResult) () -> (String) value));
    }
}
