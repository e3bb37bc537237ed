package com.veltania.paddling.MainPagePack.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.k_2;

public class NestedScrollableEditText extends k_2
{
    public NestedScrollableEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initScrollStyle();
    }

    protected void initScrollStyle()
    {
        setScrollBarStyle(SCROLLBARS_INSIDE_INSET);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        switch (event.getAction() & MotionEvent.ACTION_MASK)
        {
            // Only a focused field stops the parent from intercepting, so it scrolls its own text;
            // an unfocused one leaves scrolling to the parent.
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(isFocused());
                break;
            // Release hands interception back to the parent and counts as a click. A focused field
            // gets that click from the base handling below, so it is performed here only for one
            // that is not focused yet.
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (!isFocused())
                    performClick();
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick()
    {
        return super.performClick();
    }
}
