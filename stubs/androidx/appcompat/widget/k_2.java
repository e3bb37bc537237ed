// Stand-in for appcompat's AppCompatEditText (androidx.appcompat.widget.k_2), the framework EditText.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class k_2 extends EditText {
    public k_2(Context context, AttributeSet attrs) { super(context, attrs); }
}
