// Stand-in for androidx.fragment's FragmentPagerAdapter (d.l.a.n): attaches the current page's fragment in the pager, detaches the page left, tells pages through b2.
package d.l.a;

import android.app.FragmentTransaction;
import android.view.ViewGroup;

public abstract class n extends d.v.a.a {
    private final i_2 manager;

    public n(i_2 fm) { manager = fm; }

    public abstract d_2 u(int position);

    @Override
    protected void showPage(ViewGroup pager, int from, int to) {
        d_2 page = manager.d(tag(pager, to));
        if (from == to) {
            // data set changed: a page whose position is no longer known is built again (P0, k1, f1)
            if (page == null || f(page) != POSITION_NONE) return;
            manager.begin().detach(page).attach(page).commitAllowingStateLoss();
            return;
        }
        FragmentTransaction t = manager.begin();
        d_2 old = from < 0 ? null : manager.d(tag(pager, from));
        if (old != null) {
            old.showWhenCreated = false;
            old.setMenuVisibility(false);
            old.b2(false);
            t.detach(old);
        }
        if (page == null) {
            page = u(to);
            page.setMenuVisibility(false);
            page.b2(false);
            t.add(pager.getId(), page, tag(pager, to));
        } else {
            t.attach(page);
        }
        page.setMenuVisibility(true);
        page.showWhenCreated = true;
        t.commitAllowingStateLoss();
    }

    private static String tag(ViewGroup pager, int position) {
        return "android:switcher:" + pager.getId() + ":" + position;
    }
}
