// Stand-in for androidx.fragment's FragmentManager (d.l.a.i_2), handing on to android.app.FragmentManager.
package d.l.a;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

public class i_2 {
    final FragmentManager fm;

    i_2(FragmentManager fm) { this.fm = fm; }

    /** Ops run in order, each with its lifecycle, as androidx does (the framework reorders from target SDK 26 on). */
    FragmentTransaction begin() { return fm.beginTransaction().setReorderingAllowed(false); }

    public o a() { return new o(begin()); }
    public d_2 c(int id) { return own(fm.findFragmentById(id)); }
    public d_2 d(String tag) { return own(fm.findFragmentByTag(tag)); }
    public int e() { return fm.getBackStackEntryCount(); }
    public void i() { fm.popBackStack(); }
    public void k(String name, int flags) { fm.popBackStack(name, flags); }

    private static d_2 own(Fragment f) { return f instanceof d_2 ? (d_2) f : null; }
}
