// Stand-in for Play services' Task (e.e.b.b.f.l_2): a finished result or failure whose listeners run on the main thread.
package e.e.b.b.f;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class l_2<TResult> {
    private final TResult result;
    private final Exception failure;

    private l_2(TResult result, Exception failure) {
        this.result = result;
        this.failure = failure;
    }

    public static <T> l_2<T> forResult(T result) {
        return new l_2<>(result, null);
    }

    public static <T> l_2<T> forException(Exception failure) {
        return new l_2<>(null, failure);
    }

    /**
     * The activity is ignored, so listeners are never removed when it stops, unlike Play services.
     */
    public l_2<TResult> c(Activity activity, f_2<TResult> listener) {
        onMain(() -> listener.a(this));
        return this;
    }

    public l_2<TResult> e(Activity activity, g_2 listener) {
        if (failure != null) onMain(() -> listener.onFailure(failure));
        return this;
    }

    public l_2<TResult> h(Activity activity, h_2<? super TResult> listener) {
        if (failure == null) onMain(() -> listener.onSuccess(result));
        return this;
    }

    public TResult p() {
        // Play services throws RuntimeExecutionException here instead.
        if (failure != null) throw new IllegalStateException(failure);
        return result;
    }

    public boolean s() {
        return failure == null;
    }

    private static void onMain(Runnable call) {
        new Handler(Looper.getMainLooper()).post(call);
    }
}
