package com.google.firebase.iid;

import android.os.Bundle;

import c.a.b.b.h.h;

import java.io.IOException;

// Hands the bundle result of the finished task over to g1.
final class l1 implements c.a.b.b.h.a_2 {
    private final g1 a;

    l1(g1 param) {
        this.a = param;
    }

    @Override
    public final Object a(h param) throws Exception {
        Bundle bundle = (Bundle) param.a(IOException.class);
        return g1.access$500(this.a, bundle);
    }
}
