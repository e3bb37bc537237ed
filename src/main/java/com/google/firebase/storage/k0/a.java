/*
 * Extends b, passing its Uri and app through, with e returning GET.
 */
package com.google.firebase.storage.k0;

import android.net.Uri;

public class a extends b {

    public a(Uri gsUri, e.e.d.d_2 firebaseApp) {
        super(gsUri, firebaseApp);
    }

    @Override
    protected String e() {
        return "GET";
    }
}
