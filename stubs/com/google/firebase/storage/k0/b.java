// Stand-in for Firebase Storage's NetworkRequest (storage.k0.b): base of its requests; e = the HTTP method.
package com.google.firebase.storage.k0;

import android.net.Uri;

import e.e.d.d_2;

public abstract class b {
    final Uri gsUri;
    final d_2 app;

    b(Uri gsUri, d_2 app) {
        this.gsUri = gsUri;
        this.app = app;
    }

    protected abstract String e();
}
