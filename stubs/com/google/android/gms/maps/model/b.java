// Stand-in for Google Maps' BitmapDescriptorFactory (model.b).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public class b {
    public static a a(Bitmap bitmap) {
        return new a(bitmap);
    }
}
