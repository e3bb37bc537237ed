// Stand-in for com.smarteist.autoimageslider's SliderView: shows the adapter's current page; a horizontal swipe (or auto cycle) moves between pages.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

@SuppressWarnings({"rawtypes", "unchecked"})
public class SliderView extends FrameLayout {
    private final int slop;
    private SliderViewAdapter adapter;
    private int position;
    private boolean infinite = true;
    private float x0;
    private final Runnable cycle = new Runnable() {
        public void run() {
            setCurrentPagePosition(position + 1);
            postDelayed(this, 2000);
        }
    };

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSliderAdapter(SliderViewAdapter a) {
        adapter = a;
        a.view = this;
        position = 0;
        show();
    }

    public void setAutoCycle(boolean on) {
        removeCallbacks(cycle);
        if (on) postDelayed(cycle, 2000);
    }

    public void setInfiniteAdapterEnabled(boolean on) {
        infinite = on;
    }


    public void setCurrentPagePosition(int p) {
        int n = adapter.getCount();
        if (n == 0) return;
        position = infinite ? (p % n + n) % n : Math.max(0, Math.min(n - 1, p));
        show();
    }

    void show() {
        removeAllViews();
        int n = adapter.getCount();
        if (n == 0) return;
        position = Math.min(position, n - 1);
        // Makes a new holder on every page change and shows it with no swipe animation, unlike the
        // real SliderView, which pages through a ViewPager.
        SliderViewAdapter.ViewHolder h = adapter.onCreateViewHolder(this);
        adapter.onBindViewHolder(h, position);
        addView(h.itemView);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) x0 = ev.getX();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - x0) > slop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(ev.getX() - x0) > slop) {
            setCurrentPagePosition(position + (ev.getX() < x0 ? 1 : -1));
        }
        return true;
    }
}
