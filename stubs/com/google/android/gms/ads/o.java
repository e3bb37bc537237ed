// Stand-in for Mobile Ads' MobileAds (ads.o): a = initialize, which completes at once without going online.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class o {
    public interface OnInitializationCompleteListener {
        void onInitializationComplete(InitializationStatus status);
    }

    public static class InitializationStatus {
        @Override
        public String toString() {
            return "InitializationStatus{ready: stand-in, no ad networks}";
        }
    }

    public static void a(Context context, OnInitializationCompleteListener listener) {
        // Reports completion on the next main-thread turn, with no ad adapter started.
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }
}
