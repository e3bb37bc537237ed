// Stand-in for androidx.viewpager's ViewPager (d.v.a.b): shows its adapter's current page at full size and reports page changes (no swiping).
package d.v.a;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class b extends ViewGroup {
    /** OnPageChangeListener: a = onPageScrolled, b = onPageScrollStateChanged, c = onPageSelected. */
    public interface j_2 {
        void a(int position, float offset, int offsetPixels);
        void b(int state);
        void c(int position);
    }

    private final List<j_2> listeners = new ArrayList<>();
    private a adapter;
    private int current;

    public b(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setAdapter(a pages) {
        adapter = pages;
        current = 0;
        if (pages == null) return;
        pages.pager = this;
        if (pages.e() > 0) pages.showPage(this, -1, 0);
    }

    public void b(j_2 listener) { listeners.add(listener); }

    public int getCurrentItem() { return current; }

    public void setCurrentItem(int item) { L(item, isLaidOut()); }

    public void L(int item, boolean smooth) {
        if (adapter == null || adapter.e() == 0) return;
        item = Math.max(0, Math.min(item, adapter.e() - 1));
        if (item == current) return;
        int from = current;
        current = item;
        adapter.showPage(this, from, item);
        for (j_2 listener : new ArrayList<>(listeners)) {
            // Each listener gets the whole sequence in turn, with one onPageScrolled at offset 0,
            // where ViewPager reports many scroll steps while it animates.
            if (smooth) listener.b(2);
            listener.c(item);
            listener.a(item, 0f, 0);
            if (smooth) listener.b(0);
        }
    }

    void refresh() { if (adapter.e() > 0) adapter.showPage(this, current, current); }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(0, widthSpec), getDefaultSize(0, heightSpec));
        int w = Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight());
        int h = Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom());
        for (int n = 0; n < getChildCount(); n++)
            getChildAt(n).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int n = 0; n < getChildCount(); n++)
            getChildAt(n).layout(getPaddingLeft(), getPaddingTop(), right - left - getPaddingRight(), bottom - top - getPaddingBottom());
    }
}
