package com.google.firebase.iid;

import android.os.Bundle;

import com.google.android.gms.tasks.Task;

import java.io.IOException;

// Hands the bundle result of the finished task over to g1.
final class l1 implements com.google.android.gms.tasks.Continuation<Bundle, Object> {
    private final g1 a;

    l1(g1 param) {
        this.a = param;
    }

    @Override
    public final Object then(Task<Bundle> param) throws Exception {
        Bundle bundle = (Bundle) param.getResult(IOException.class);
        return g1.access$500(this.a, bundle);
    }
}
