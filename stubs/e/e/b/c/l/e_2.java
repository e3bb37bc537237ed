// Stand-in for Material's BottomNavigationView (e.e.b.c.l.e_2): a row of clickable item views built from its app:menu resource.
package e.e.b.c.l;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class e_2 extends FrameLayout {
    public interface c_2 {
        boolean a(MenuItem item);
    }

    private final Menu menu;
    private final LinearLayout bar;
    private c_2 listener;

    public e_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        PopupMenu popup = new PopupMenu(context, this);
        menu = popup.getMenu();
        // A null attrs throws here, unlike Material, which accepts one; the menu comes only from
        // an attribute named menu, and the five-item limit Material enforces is not checked.
        for (int k = 0; k < attrs.getAttributeCount(); k++) {
            if ("menu".equals(attrs.getAttributeName(k))) popup.getMenuInflater().inflate(attrs.getAttributeResourceValue(k, 0), menu);
        }
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorPrimary, android.R.attr.textColorSecondary});
        ColorStateList colors = new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{a.getColor(0, Color.BLUE), a.getColor(1, Color.GRAY)});
        a.recycle();
        bar = new LinearLayout(context);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        for (int k = 0; k < menu.size(); k++) {
            MenuItem item = menu.getItem(k);
            menu.setGroupCheckable(item.getGroupId(), true, true);
            TextView v = new TextView(context);
            v.setId(item.getItemId());
            v.setText(item.getTitle());
            v.setTextSize(12);
            v.setGravity(Gravity.CENTER);
            v.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
            v.setTextColor(colors);
            v.setCompoundDrawableTintList(colors);
            v.setOnClickListener(x -> {
                if (listener == null || listener.a(item)) item.setChecked(true);
                sync();
            });
            bar.addView(v, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        if (menu.size() > 0) menu.getItem(0).setChecked(true);
        sync();
    }

    public void setOnNavigationItemSelectedListener(c_2 l) {
        listener = l;
    }

    public Menu getMenu() {
        return menu;
    }

    private void sync() {
        for (int k = 0; k < menu.size(); k++) bar.getChildAt(k).setSelected(menu.getItem(k).isChecked());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        sync();
        super.dispatchDraw(canvas);
    }
}
