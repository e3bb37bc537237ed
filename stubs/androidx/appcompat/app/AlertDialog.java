// Stand-in for appcompat's AlertDialog (androidx.appcompat.app.AlertDialog); its Builder hands on to android.app.AlertDialog.Builder.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog extends b {
    protected AlertDialog(Context context) { super(context); }

    public static class Builder {
        private final android.app.AlertDialog.Builder builder;

        public Builder(Context context) { builder = new android.app.AlertDialog.Builder(context); }
        public Builder(Context context, int themeResId) { builder = new android.app.AlertDialog.Builder(context, themeResId); }

        public Builder g(CharSequence message) { builder.setMessage(message); return this; }
        public Builder j(CharSequence text, DialogInterface.OnClickListener listener) { builder.setPositiveButton(text, listener); return this; }
        public Builder h(CharSequence text, DialogInterface.OnClickListener listener) { builder.setNegativeButton(text, listener); return this; }
        public Builder d(boolean cancelable) { builder.setCancelable(cancelable); return this; }
        /**
         * a() returns the framework android.app.AlertDialog built by the wrapped builder, while
         * appcompat's Builder creates its own AlertDialog.
         */
        public android.app.AlertDialog a() { return builder.create(); }
    }
}
