// Stand-in for Google Maps' BitmapDescriptor (model.a): the bitmap a marker is drawn with.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public class a {
    final Bitmap bitmap;

    a(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
