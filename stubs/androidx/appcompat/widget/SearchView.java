// Stand-in for appcompat's SearchView (androidx.appcompat.widget.SearchView): a search field and a close button (app id search_close_btn) in a row.
package androidx.appcompat.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class SearchView extends LinearLayout {
    /** a = onQueryTextSubmit, b = onQueryTextChange. */
    public interface OnQueryTextListener {
        boolean a(String query);
        boolean b(String newText);
    }

    private final EditText field;
    private OnQueryTextListener listener;
    private String lastText = "";

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        field = new EditText(context);
        field.setSingleLine(true);
        field.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        field.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                if (listener != null && !text.equals(lastText)) listener.b(text);
                lastText = text;
            }
            @Override public void afterTextChanged(Editable s) {}
        });
        field.setOnEditorActionListener((view, actionId, event) -> {
            submitQuery();
            return true;
        });
        ImageView close = new ImageView(context);
        close.setId(getResources().getIdentifier("search_close_btn", "id", context.getPackageName()));
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        // Only clears the text, while appcompat's close button also refocuses the field and, on
        // empty text, may collapse the view and notify its close listener.
        close.setOnClickListener(view -> field.setText(""));
        addView(field, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) { this.listener = listener; }

    public void setQuery(CharSequence query, boolean submit) {
        field.setText(query);
        if (query != null) field.setSelection(query.length());
        if (submit) submitQuery();
    }

    private void submitQuery() {
        String query = field.getText().toString();
        // The boolean returned by a() is ignored, while in appcompat a false return makes the
        // SearchView launch its search intent and hide the keyboard.
        if (listener != null && TextUtils.getTrimmedLength(query) > 0) listener.a(query);
    }
}
