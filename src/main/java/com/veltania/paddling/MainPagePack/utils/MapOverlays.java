package com.veltania.paddling.MainPagePack.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.core.content.a;

import com.google.android.gms.maps.model.LatLng;
import com.veltania.paddling.MainPagePack.R;

import java.util.ArrayList;
import java.util.List;

public class MapOverlays {
    static {
        new LatLng(34.052235, -118.243683);
    }

    private static final int EARTH_RADIUS = 6371;
    private static final int AROUND_RADIUS_KM = 40;

    private static Iterable<LatLng> circlePoints(LatLng center, int radiusInKm) {
        int nbPoints = 50;

        // The float cast avoids integer division, which would give 0 for any radius below 6371.
        // For example, 10 km gives 10/6371 rad ≈ 0.0899°.
        double radiusLatitude = Math.toDegrees(radiusInKm / (float) EARTH_RADIUS);
        // A degree of longitude narrows with latitude. At 60° the longitude radius is doubled to
        // about 0.18°.
        double radiusLongitude = radiusLatitude / Math.cos(Math.toRadians(center.d));

        List<LatLng> circlePoints = new ArrayList<>(nbPoints);

        // Every Point on Circle = r * cos(theta), r * sin(theta)
        double thetaStep = (2.0 * Math.PI) / nbPoints;
        // The circle uses 50 points, 7.2° apart. The first point is not repeated at the end.
        for (int i = 0; i < nbPoints; i++) {
            double theta = i * thetaStep;
            double latitude = center.d + radiusLatitude * Math.sin(theta);
            double longitude = center.e + radiusLongitude * Math.cos(theta);
            circlePoints.add(new LatLng(latitude, longitude));
        }

        return circlePoints;
    }

    private static List<LatLng> worldMaskOutline() {
        return new ArrayList<LatLng>() {{
            // The ring runs around the map edge and ends on its starting corner, so it is closed.
            float maxLat = 89.99f, maxLng = 179.99f;
            add(new LatLng(maxLat, -maxLng));
            add(new LatLng(0, -maxLng));
            add(new LatLng(-maxLat, -maxLng));
            add(new LatLng(-maxLat, 0));
            add(new LatLng(-maxLat, maxLng));
            add(new LatLng(0, maxLng));
            add(new LatLng(maxLat, maxLng));
            add(new LatLng(maxLat, 0));
            add(new LatLng(maxLat, -maxLng));
        }};
    }

    /**
     * Gray polygon over the whole world, with a circle of radiusKm around center left out.
     */
    public static com.google.android.gms.maps.model.g_2 createCircleMask(Context context, LatLng center, int radiusKm) {
        com.google.android.gms.maps.model.g_2 circleMask = new com.google.android.gms.maps.model.g_2();
        circleMask.p(a.c(context, R.color.transparent_gray));
        circleMask.k(worldMaskOutline());
        circleMask.l(circlePoints(center, radiusKm));
        circleMask.t0(0);

        return circleMask;
    }

    /**
     * Zooms in around center so a circle of AROUND_RADIUS_KM spans the screen width less padding on
     * each side (about zoom 8.8 on a phone), and at least to zoom 8.5, the level the caller checks.
     */
    public static com.google.android.gms.maps.a cameraUpdateAround(Context context, LatLng center, int padding) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float widthDp = Math.max(dm.widthPixels - 2 * padding, dm.widthPixels / 2) / dm.density;
        // Web Mercator: at zoom 0 the 256 dp world tile spans the circumference at this latitude.
        double worldKm = 2 * Math.PI * EARTH_RADIUS * Math.cos(Math.toRadians(center.d));
        double zoom = Math.log(widthDp * worldKm / (256.0 * 2 * AROUND_RADIUS_KM)) / Math.log(2);
        return com.google.android.gms.maps.b.b(center, (float) Math.max(zoom, 8.5));
    }
}
