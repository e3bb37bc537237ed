// Stand-in for androidx.fragment's FragmentPagerAdapter (d.l.a.n): attaches the current page's fragment in the pager, keeps the pages next to it attached out of sight, detaches the others, tells pages through b2.
package d.l.a;

import android.app.FragmentTransaction;
import android.view.View;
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
        for (int p = 0; p < e(); p++) {
            d_2 old = p == to ? null : manager.d(tag(pager, p));
            if (old == null || old.isDetached()) continue;
            if (p == from) {
                old.showWhenCreated = false;
                old.setMenuVisibility(false);
                old.b2(false);
            }
            // as in a ViewPager (offscreen page limit 1), a page next to the current one keeps its view, out of sight
            if (Math.abs(p - to) > 1) t.detach(old);
            else if (old.getView() != null) old.getView().setVisibility(View.GONE);
        }
        if (page != null && !page.isDetached() && page.getView() != null) {
            page.getView().setVisibility(View.VISIBLE);
            page.setMenuVisibility(true);
            page.b2(true);
            t.commitAllowingStateLoss();
            return;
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
        // Committed asynchronously, unlike FragmentPagerAdapter, which commits with
        // commitNowAllowingStateLoss in finishUpdate, so the page changes on a later main-thread
        // pass.
        t.commitAllowingStateLoss();
    }

    private static String tag(ViewGroup pager, int position) {
        return "android:switcher:" + pager.getId() + ":" + position;
    }
}
