// Stand-in for androidx.fragment's Fragment (d.l.a.d_2), built on android.app.Fragment: the framework callbacks run the app's shortened lifecycle methods.
package d.l.a;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

public class d_2 extends Fragment {
    private boolean userVisible = true;
    /** Set by the pager adapter on its current page: b2(true) follows once the page's view exists. */
    boolean showWhenCreated;
    private d_2 target;
    private int targetCode;

    @Override public void onAttach(Context context) { super.onAttach(context); I0(context); }
    @Override public void onCreate(Bundle state) { super.onCreate(state); L0(state); }
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) { return P0(inflater, container, state); }
    @Override public void onViewCreated(View view, Bundle state) {
        k1(view, state);
        if (showWhenCreated) {
            showWhenCreated = false;
            b2(true);
        }
    }
    @Override public void onResume() { super.onResume(); f1(); }
    @Override public void onPause() { super.onPause(); b1(); }
    @Override public void onDestroy() { super.onDestroy(); Q0(); }
    @Override public void onDetach() { super.onDetach(); T0(); }
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) { G0(requestCode, resultCode, data); }
    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) { O0(menu, inflater); }

    public void I0(Context context) {}
    public void L0(Bundle state) {}
    public View P0(LayoutInflater inflater, ViewGroup container, Bundle state) { return null; }
    public void k1(View view, Bundle state) {}
    public void f1() {}
    public void b1() {}
    public void Q0() {}
    public void T0() {}
    public void G0(int requestCode, int resultCode, Intent data) {}
    public void O0(Menu menu, MenuInflater inflater) {}

    public void b2(boolean visible) {
        // Only records the flag; androidx's setUserVisibleHint can also start a fragment whose
        // start was deferred.
        userVisible = visible;
    }

    public e_2 L() { return (e_2) getActivity(); }
    public Bundle Q() { return getArguments(); }
    public i_2 R() { return new i_2(getChildFragmentManager()); }
    public Context S() { return getContext(); }
    public i_2 X() { return getFragmentManager() == null ? null : new i_2(getFragmentManager()); }
    public LayoutInflater Y() { return getLayoutInflater(); }
    public Resources f0() { return getResources(); }
    public String k0(int id) { return getString(id); }
    public CharSequence p0(int id) { return getText(id); }
    public boolean q0() { return userVisible; }
    public boolean D0() { return isVisible(); }
    public e_2 J1() {
        if (L() == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return L();
    }
    public Context K1() {
        if (getContext() == null) throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        return getContext();
    }
    public d_2 m0() { return target; }
    public int n0() { return targetCode; }
    public void P1(Bundle args) { setArguments(args); }
    public void Q1(boolean hasMenu) { setHasOptionsMenu(hasMenu); }
    /**
     * Just keeps the reference; androidx's setTargetFragment rejects a target from another
     * FragmentManager or one that would form a cycle.
     */
    public void a2(d_2 fragment, int requestCode) { target = fragment; targetCode = requestCode; }
    public void d2(Intent intent) { startActivity(intent); }
}
