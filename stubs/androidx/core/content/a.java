// Stand-in for androidx.core's ContextCompat under its shortened name (androidx.core.content.a), handing on to Context.
package androidx.core.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class a {
    public static int a(Context context, String permission) { return context.checkSelfPermission(permission); }
    public static int c(Context context, int id) { return context.getColor(id); }
    public static Drawable e(Context context, int id) { return context.getDrawable(id); }
}
