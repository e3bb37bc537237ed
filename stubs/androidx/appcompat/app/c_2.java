// Stand-in for appcompat's AppCompatActivity under its shortened name (androidx.appcompat.app.c_2): the support action bar is Activity.setActionBar(toolbar).
package androidx.appcompat.app;

import android.app.ActionBar;

import androidx.appcompat.widget.Toolbar;

public class c_2 extends d.l.a.e_2 {
    /**
     * Goes through the framework setActionBar, while appcompat installs its own ActionBar that
     * wraps the toolbar.
     */
    public void C(Toolbar toolbar) { setActionBar(toolbar); }

    public a w() {
        ActionBar bar = getActionBar();
        return bar == null ? null : new a(bar);
    }
}
