/*
 * Continuation that waits on a Bundle task and rethrows its failure when that failure is an
 * IOException. It then passes the bundle and the stored Registration to Registration.tokenFrom,
 * whose return value becomes the chained task's result.
 */
package com.google.firebase.iid;

import android.os.Bundle;

import com.google.android.gms.tasks.Task;

import java.io.IOException;

// Hands the bundle result of the finished task over to Registration.
final class TokenReader implements com.google.android.gms.tasks.Continuation<Bundle, Object> {
    private final Registration registration;

    TokenReader(Registration registration) {
        this.registration = registration;
    }

    @Override
    public final Object then(Task<Bundle> task) throws Exception {
        Bundle bundle = task.getResult(IOException.class);
        return Registration.tokenFrom(this.registration, bundle);
    }
}
