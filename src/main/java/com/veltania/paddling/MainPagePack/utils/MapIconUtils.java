/*
 * Lets map code get a marker icon from any Drawable by delegating to AppUtils.toBitmapDescriptor.
 */
package com.veltania.paddling.MainPagePack.utils;

import android.graphics.drawable.Drawable;

public class MapIconUtils {
    /**
     * Map marker icon drawn from the drawable at its intrinsic size.
     */
    public static com.google.android.gms.maps.model.a fromDrawable(Drawable drawable) {
        return AppUtils.toBitmapDescriptor(drawable);
    }
}
