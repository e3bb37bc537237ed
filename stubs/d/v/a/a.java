// Stand-in for androidx.viewpager's PagerAdapter (d.v.a.a; never named by the app): page count, position answers and the pager's show-page hook.
package d.v.a;

import android.view.ViewGroup;

public abstract class a {
    public static final int POSITION_UNCHANGED = -1;
    public static final int POSITION_NONE = -2;
    b pager;

    public abstract int e();

    public int f(Object page) { return POSITION_UNCHANGED; }

    public void k() { if (pager != null) pager.refresh(); }

    /** Shows page to in the pager in place of page from (-1: none); from == to asks to rebuild it if f() says so. */
    protected abstract void showPage(ViewGroup pager, int from, int to);
}
