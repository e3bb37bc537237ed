// Stand-in for BGAAlertController (cn.bingoogolapple.alertcontroller.d_2): a Dialog with title, message and action buttons, as an alert or a bottom sheet.
package cn.bingoogolapple.alertcontroller;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class d_2 extends Dialog {
    public enum e_2 { ActionSheet, Alert }

    private final String title, message;
    private final e_2 style;
    private final List<c_2> actions = new ArrayList<>();
    private LinearLayout box;

    public d_2(Context context, String title, String message, e_2 style) {
        super(context);
        this.title = title;
        this.message = message;
        this.style = style;
    }

    public void h(c_2 action) {
        actions.add(action);
    }

    private TextView text(CharSequence s, int color, float size) {
        TextView t = new TextView(getContext());
        int pad = Math.round(14 * getContext().getResources().getDisplayMetrics().density);
        t.setPadding(pad, pad, pad, pad);
        t.setGravity(Gravity.CENTER);
        t.setText(s);
        t.setTextColor(color);
        t.setTextSize(size);
        box.addView(t, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return t;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        if (title != null && !title.isEmpty()) text(title, Color.BLACK, 18).setTypeface(Typeface.DEFAULT_BOLD);
        if (message != null && !message.isEmpty()) text(message, Color.DKGRAY, 15);
        c_2 cancel = null;
        for (c_2 x : actions) if (x.style != c_2.a.Cancel) button(x);
        for (c_2 x : actions) if (x.style == c_2.a.Cancel) button(cancel = x).setTypeface(Typeface.DEFAULT_BOLD);
        setCancelable(cancel != null);
        c_2 back = cancel;
        if (back != null) setOnCancelListener(dialog -> back.delegate.onClick());
        setContentView(box);
        if (style == e_2.ActionSheet) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView button(c_2 x) {
        TextView b = text(x.title, x.style == c_2.a.Destructive ? Color.RED : 0xFF007AFF, 17);
        b.setOnClickListener(v -> {
            dismiss();
            x.delegate.onClick();
        });
        return b;
    }
}
