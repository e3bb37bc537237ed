// Stand-in for appcompat's ActionBar (androidx.appcompat.app.a), handing on to the framework ActionBar made from the app's Toolbar.
package androidx.appcompat.app;

import android.app.ActionBar;
import android.view.View;

public class a {
    private final ActionBar bar;

    a(ActionBar bar) { this.bar = bar; }

    public void s(boolean on) { bar.setDisplayHomeAsUpEnabled(on); }
    public void u(boolean on) { bar.setDisplayShowTitleEnabled(on); }
    public void t(boolean on) { bar.setDisplayShowCustomEnabled(on); }
    public void q(View view, a_2 params) { bar.setCustomView(view, params); }

    /** ActionBar.LayoutParams. */
    public static class a_2 extends ActionBar.LayoutParams {
        public a_2(int width, int height) { super(width, height); }
    }
}
