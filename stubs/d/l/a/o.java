// Stand-in for androidx.fragment's FragmentTransaction (d.l.a.o), handing on to android.app.FragmentTransaction.
package d.l.a;

import android.app.FragmentTransaction;

public class o {
    final FragmentTransaction t;

    o(FragmentTransaction t) { this.t = t; }

    public o d(String name) { t.addToBackStack(name); return this; }
    public int e() { return t.commit(); }
    public o i(d_2 f) { t.remove(f); return this; }
    public o j(int containerId, d_2 f) { t.replace(containerId, f); return this; }
    public o k(int containerId, d_2 f, String tag) { t.replace(containerId, f, tag); return this; }
    /** The app passes view animations (R.anim, translate); the framework manager takes only animators, so screens change without them. */
    public o l(int enter, int exit, int popEnter, int popExit) { return this; }
}
