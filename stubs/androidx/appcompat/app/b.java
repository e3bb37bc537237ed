// Stand-in for appcompat's AlertDialog under its shortened name (androidx.appcompat.app.b), built on android.app.AlertDialog.
package androidx.appcompat.app;

import android.content.Context;
import android.view.View;

/**
 * Extends the framework AlertDialog, while appcompat's AlertDialog extends AppCompatDialog.
 */
public class b extends android.app.AlertDialog {
    protected b(Context context) { super(context); }

    public void i(View view) { setView(view); }
}
