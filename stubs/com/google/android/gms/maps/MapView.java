// Stand-in for the Google Maps view: a plain panel in the map type's colour with markers as icons or red dots; a tap goes to the map's click path.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final c_2 map = new c_2(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX, downY;

    public MapView(Context context) {
        super(context);
        setWillNotDraw(false);
        paint.setColor(0xFFD93025);
    }

    public c_2 getMap() {
        return map;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // One flat colour, light for type 1 and dark otherwise, where the library draws map tiles.
        canvas.drawColor(map.f() == 1 ? 0xFFE8E4D8 : 0xFF3B5B3F);
        g_2 projection = map.g();
        float density = getResources().getDisplayMetrics().density;
        for (com.google.android.gms.maps.model.c_2 marker : map.getMarkers()) {
            if (!marker.isVisible()) continue;
            RectF area = marker.getArea(projection.c(marker.a()), density);
            Bitmap icon = marker.getIconBitmap();
            if (icon != null) canvas.drawBitmap(icon, null, area, paint);
            else canvas.drawOval(area, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP
                && Math.hypot(event.getX() - downX, event.getY() - downY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            map.tap(event.getX(), event.getY());
        }
        // Drags do not pan and pinches do not zoom, unlike the library's map view.
        return true;
    }
}
