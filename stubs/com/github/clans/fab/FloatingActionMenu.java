// Stand-in for com.github.clans.fab's FloatingActionMenu: its FloatingActionButton children, shown while open, above a menu button that toggles them.
package com.github.clans.fab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class FloatingActionMenu extends LinearLayout {
    private final FloatingActionButton button;
    private boolean opened;

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        button = new FloatingActionButton(context, null);
        int icon = android.R.drawable.ic_input_add;
        // A null attrs throws here, while the library's menu accepts one.
        for (int k = 0; k < attrs.getAttributeCount(); k++) {
            if ("menu_icon".equals(attrs.getAttributeName(k))) icon = attrs.getAttributeResourceValue(k, icon);
        }
        button.setImageResource(icon);
        button.setOnClickListener(v -> u(true));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int k = 0; k < getChildCount(); k++) getChildAt(k).setVisibility(GONE);
        addView(button);
    }

    public ImageView getMenuIconView() {
        return button;
    }

    /**
     * Does nothing, and u ignores its animate flag: this menu never animates, unlike the
     * library's.
     */
    public void setIconAnimated(boolean animated) {
    }

    public void setOnMenuButtonClickListener(View.OnClickListener l) {
        button.setOnClickListener(l);
    }

    public boolean s() {
        return opened;
    }

    public void u(boolean animate) {
        opened = !opened;
        for (int k = 0; k < getChildCount(); k++) {
            if (getChildAt(k) != button) getChildAt(k).setVisibility(opened ? VISIBLE : GONE);
        }
    }
}
