// Stand-in for androidx.fragment's DialogFragment (d.l.a.c_2): added without a container, it shows its view (or a subclass's dialog) in an android.app.Dialog.
package d.l.a;

import android.app.Dialog;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.View;

public class c_2 extends d_2 {
    private Dialog dialog;
    private int backStackId = -1;
    private boolean dismissed;

    /** The dialog to show; the base one carries the fragment's view. */
    protected Dialog createDialog() { return new Dialog(getActivity()); }

    @Override
    public void onActivityCreated(Bundle state) {
        super.onActivityCreated(state);
        dialog = createDialog();
        View view = getView();
        if (view != null) dialog.setContentView(view);
        dialog.setOnDismissListener(dismissed -> h2());
    }

    @Override public void onStart() { super.onStart(); if (dialog != null) dialog.show(); }
    @Override public void onStop() { super.onStop(); if (dialog != null) dialog.hide(); }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dialog != null) {
            dismissed = true;
            dialog.dismiss();
            dialog = null;
        }
    }

    public Dialog k2() { return dialog; }

    public int r2(o transaction, String tag) {
        dismissed = false;
        transaction.t.add(this, tag);
        return backStackId = transaction.e();
    }

    public void s2(i_2 manager, String tag) {
        dismissed = false;
        backStackId = -1;
        manager.begin().add(this, tag).commit();
    }

    public void h2() {
        if (dismissed) return;
        dismissed = true;
        if (dialog != null) dialog.dismiss();
        FragmentManager manager = getFragmentManager();
        if (manager == null) return;
        // Without a back stack entry the removal uses commitAllowingStateLoss, whereas androidx's
        // dismiss uses commit, which throws once the activity's state is saved.
        if (backStackId >= 0) manager.popBackStack(backStackId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        else manager.beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
