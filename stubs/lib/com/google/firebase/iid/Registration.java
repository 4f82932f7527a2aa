// Stand-in for Firebase Instance ID's registration: gives this app
// instance a random token once and keeps it, answering as FCM's registration does, with a Bundle.
package com.google.firebase.iid;

import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.UUID;

final class Registration {
    private String token;

    /** Registers this app instance: the answer holds its token under registration_id. */
    synchronized Task<Bundle> register() {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        Bundle bundle = new Bundle();
        bundle.putString("registration_id", token);
        return Tasks.forResult(bundle);
    }

    /** The token in a registration's answer, or its error. */
    static String tokenFrom(Registration registration, Bundle bundle) throws IOException {
        String token = bundle.getString("registration_id");
        if (token == null) {
            throw new IOException(bundle.getString("error"));
        }
        return token;
    }
}
