// Stand-in for androidx.recyclerview's DividerItemDecoration: draws the theme's list divider under each row.
package androidx.recyclerview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int VERTICAL = 1;
    private final Drawable divider;

    /**
     * orientation is ignored, so lines are always horizontal under rows, while the library draws
     * vertical dividers for HORIZONTAL.
     */
    public DividerItemDecoration(Context context, int orientation) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) return;
        for (int k = 0; k < parent.getChildCount(); k++) {
            View row = parent.getChildAt(k);
            int y = row.getBottom() + Math.round(row.getTranslationY());
            // No item offsets reserve the divider's height, as the library's getItemOffsets does,
            // so the line overlaps the top of the next row.
            divider.setBounds(parent.getPaddingLeft(), y, parent.getWidth() - parent.getPaddingRight(), y + divider.getIntrinsicHeight());
            divider.draw(c);
        }
    }
}
