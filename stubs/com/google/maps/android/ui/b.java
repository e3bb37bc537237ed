// Stand-in for maps-utils' IconGenerator (com.google.maps.android.ui.b): d = makeIcon draws the content view (g) over the background (e) into a bitmap.
package com.google.maps.android.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

public class b {
    private final Context context;
    private View content;
    private TextView text;
    private Drawable background;

    public b(Context context) {
        this.context = context;
        // A bare TextView with no bubble background or padding, unlike IconGenerator, whose
        // default content is its own bubble layout.
        text = new TextView(context);
        content = text;
    }

    public void i(int style) {
        if (text != null) text.setTextAppearance(style);
    }

    public void e(Drawable background) {
        this.background = background;
    }

    public void g(View view) {
        content = view;
        View label = view.findViewById(context.getResources().getIdentifier("amu_text", "id", context.getPackageName()));
        text = label instanceof TextView ? (TextView) label : null;
    }

    public Bitmap d(CharSequence label) {
        if (text != null) text.setText(label);
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        content.measure(unspecified, unspecified);
        int width = Math.max(1, content.getMeasuredWidth()), height = Math.max(1, content.getMeasuredHeight());
        content.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (background != null) {
            background.setBounds(0, 0, width, height);
            background.draw(canvas);
        }
        content.draw(canvas);
        return bitmap;
    }
}
