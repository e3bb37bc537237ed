/*
 * Static Android helpers with no shared state: installing a toolbar with a custom view inflated by
 * layout name, drawing a Drawable into a bitmap handed to b.a, comparing lists as sets, swapping
 * fragments into R.id.replace_container, and building IDs and URL parameters.
 */
package com.veltania.paddling.MainPagePack.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.a;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.maps.model.b;
import com.veltania.paddling.MainPagePack.R;

import d.l.a.o;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class AppUtils {
    public static void setupToolbar(Context mContext,
                                    Toolbar toolbar,
                                    String layoutName) {
        // mContext must be an androidx.appcompat.app.c_2 instance, otherwise the cast throws
        // ClassCastException before anything is changed.
        androidx.appcompat.app.c_2 activity = (androidx.appcompat.app.c_2) mContext;
        activity.C(toolbar);
        activity.w().s(false);
        activity.w().u(false);

        // layoutName is looked up as a layout resource name. getIdentifier returns 0 when no layout
        // has that name.
        int layoutId = mContext.getResources().getIdentifier(layoutName, "layout", mContext.getPackageName());
        // With layoutId 0 inflate throws Resources.NotFoundException, so layoutName must match an
        // existing layout; the null parent leaves the root without layout params, which is why
        // explicit MATCH_PARENT params are built next.
        View view = LayoutInflater.from(mContext).inflate(layoutId, null);
        a.a_2 layoutParams =
                new a.a_2(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);

        activity.w().q(view, layoutParams);
        activity.w().t(true);
    }

    public static com.google.android.gms.maps.model.a toBitmapDescriptor(Drawable vectorDrawable) {
        Canvas canvas = new Canvas();
        // Drawables with no intrinsic size report -1, and createBitmap throws
        // IllegalArgumentException when a width or height is not positive.
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                vectorDrawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        // The drawable draws into its bounds, so they are set to the bitmap's full size before
        // draw.
        vectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight());
        vectorDrawable.draw(canvas);

        return b.a(bitmap);
    }

    public static <T> boolean haveSameElements(final List<T> list1, final List<T> list2) {
        // Set comparison ignores order and duplicates: [1, 1, 2] and [2, 1] give true, while [1,
        // 2] and [1, 3] give false.
        return new HashSet<>(list1).equals(new HashSet<>(list2));
    }

    public static void replaceFragment(d.l.a.i_2 fragmentManager,
                                       d.l.a.d_2 fragment,
                                       boolean addAnimation) {

        if (fragmentManager != null) {
            o transaction = fragmentManager.a();

            if (addAnimation)
                transaction.l(R.anim.enter_from_right,
                        0,
                        0,
                        R.anim.exit_to_right);

            transaction.j(R.id.replace_container, fragment);
            // The fragment's simple class name is passed to d, so two fragments of one class get
            // the same name.
            transaction.d(fragment.getClass().getSimpleName());

            transaction.e();
        }
    }

    public static String generateUniqueId() {
        String DATE_FORMAT = "yyyy-MM-dd-hh-mm-ss";

        // Current date and time followed by a random UUID
        String time = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).format(new Date());
        String randomId = UUID.randomUUID().toString();

        // The time part uses hh, a 12-hour clock with no AM/PM marker, so it repeats twice a day;
        // uniqueness rests on the random UUID.
        return String.format(Locale.getDefault(),"%s-%s", time, randomId);
    }

    public static String encodeParam(String key, String value) {
        try {
            // Only the value is form-encoded and the key goes in as is: key "q" with value "a b&c"
            // gives "q=a+b%26c".
            return key + "=" + URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }
}
