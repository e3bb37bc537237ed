/*
 * Package-private abstract subclass of b that only forwards its constructor arguments.
 */
package com.google.firebase.storage.k0;

import android.net.Uri;

abstract class c_2 extends b {

    c_2(Uri gsUri, e.e.d.d_2 firebaseApp) {
        super(gsUri, firebaseApp);
    }
}
