/*
 * Extends the map fragment so that touches on the map can be reported. P0 takes the base view and
 * adds a transparent TouchLayout that fills it. That inner class reads the fragment's
 * touchListener on each event and calls onMapTouched for a press or release before normal
 * dispatch.
 */
package com.veltania.paddling.MainPagePack.custom;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;

public class CustomSupportMapFragment extends SupportMapFragment {
    private TouchListener touchListener;

    @Override
    public View P0(LayoutInflater inflater, ViewGroup parent, Bundle savedInstance) {
        // The base view is cast to ViewGroup below, so it must be one for the overlay to be added.
        View layout = super.P0(inflater, parent, savedInstance);

        // Transparent overlay on top of the map that reports touches
        TouchLayout frameLayout = new TouchLayout(L());
        frameLayout.setBackgroundColor(f0().getColor(android.R.color.transparent));
        ((ViewGroup) layout).addView(frameLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        return layout;
    }

    public void setTouchListener(TouchListener listener) {
        touchListener = listener;
    }

    public interface TouchListener {
        void onMapTouched();
    }

    public class TouchLayout extends FrameLayout {
        public TouchLayout(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            // Only an action value exactly equal to down or up fires the listener; moves and other
            // actions pass through silently.
            if (touchListener != null) {
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_UP:
                        touchListener.onMapTouched();
                        break;
                }
            }
            // Dispatch always continues after the callback, so reporting a touch does not change
            // how it is handled.
            return super.dispatchTouchEvent(event);
        }
    }
}
