// Stand-in for androidx.fragment's FragmentActivity (d.l.a.e_2), built on android.app.Activity; it also routes permission and activity results back to their requests.
package d.l.a;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

public class e_2 extends Activity {
    private i_2 manager;
    private int nextRequest = 0x7A00;
    private final SparseArray<Consumer<int[]>> permissionAnswers = new SparseArray<>();
    private final SparseArray<BiConsumer<Integer, Intent>> resultAnswers = new SparseArray<>();

    public i_2 l() {
        if (manager == null) manager = new i_2(getFragmentManager());
        return manager;
    }

    /** Activity.requestPermissions; the grant results (empty when cancelled) go to answer. */
    public void askPermissions(String[] permissions, Consumer<int[]> answer) {
        int code = nextRequest++;
        permissionAnswers.put(code, answer);
        requestPermissions(permissions, code);
    }

    /** startActivityForResult; the result code and data go to answer. */
    public void startForResult(Intent intent, BiConsumer<Integer, Intent> answer) {
        int code = nextRequest++;
        resultAnswers.put(code, answer);
        startActivityForResult(intent, code);
    }

    /** Pops the fragment back stack first, else the Activity's own back (finish). */
    @Override
    public void onBackPressed() {
        if (getFragmentManager().isStateSaved() || !getFragmentManager().popBackStackImmediate()) super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Consumer<int[]> answer = permissionAnswers.get(requestCode);
        permissionAnswers.remove(requestCode);
        if (answer != null) answer.accept(grantResults == null ? new int[0] : grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BiConsumer<Integer, Intent> answer = resultAnswers.get(requestCode);
        resultAnswers.remove(requestCode);
        if (answer != null) answer.accept(resultCode, data);
    }
}
