// Stand-in for Google Maps' Projection (maps.g_2): Web-Mercator (256 dp world tile) over the map view at one camera state.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.i_2;

public class g_2 {
    private final double worldSize, centerX, centerY;
    private final int width, height;

    /**
     * Takes no bearing or tilt, so screen axes always run east and south, unlike Google Maps,
     * whose Projection follows a rotated or tilted camera.
     */
    g_2(LatLng target, float zoom, int width, int height, float density) {
        worldSize = 256 * density * Math.pow(2, zoom);
        centerX = x(target.e) * worldSize;
        centerY = y(target.d) * worldSize;
        this.width = width;
        this.height = height;
    }

    /** Longitude as a fraction of the world width. */
    static double x(double lng) {
        return (lng + 180) / 360;
    }

    /** Latitude as a fraction of the world height (Mercator). */
    static double y(double lat) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05113, Math.min(85.05113, lat))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static LatLng latLng(double x, double y) {
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), x * 360 - 180);
    }

    public LatLng a(Point point) {
        return latLng((point.x - width / 2.0 + centerX) / worldSize, (point.y - height / 2.0 + centerY) / worldSize);
    }

    public i_2 b() {
        LatLng nearLeft = a(new Point(0, height)), nearRight = a(new Point(width, height));
        LatLng farLeft = a(new Point(0, 0)), farRight = a(new Point(width, 0));
        return new i_2(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
    }

    public Point c(LatLng latLng) {
        return new Point((int) Math.round(x(latLng.e) * worldSize - centerX + width / 2.0),
                (int) Math.round(y(latLng.d) * worldSize - centerY + height / 2.0));
    }
}
