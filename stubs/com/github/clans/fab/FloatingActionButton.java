// Stand-in for com.github.clans.fab's FloatingActionButton: a round ImageButton.
package com.github.clans.fab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {
    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.WHITE);
        // Always a plain white oval; the library's button draws its set colours and a shadow.
        setBackground(circle);
    }
}
