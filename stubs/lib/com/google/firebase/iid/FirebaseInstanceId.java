// Stand-in for Firebase Instance ID: the token comes from the
// registration stand-in Registration, read out of its answer by TokenReader.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    private final Registration registration = new Registration();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    /** This app instance's token. */
    public Task<InstanceIdResult> getInstanceId() {
        Task<Object> token = registration.register().continueWith(new TokenReader(registration));
        return token.onSuccessTask(value -> Tasks.forResult((InstanceIdResult) () -> (String) value));
    }
}
