/*
 * A ListView that sizes itself to fit all of its rows instead of scrolling within a bounded
 * height.
 */
package com.veltania.paddling.MainPagePack.custom.NonScroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class NonScrollListView extends ListView {
    public NonScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is ignored; Integer.MAX_VALUE >> 2 is 536870911, which fits in
        // the 30 size bits a MeasureSpec keeps beside its mode.
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
