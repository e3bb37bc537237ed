/*
 * Shows a one-button alert with a fixed title and the given message; a null activity shows
 * nothing.
 */
package com.veltania.paddling.MainPagePack.utils;

import android.app.Activity;

public class AlertHelper {
    public static void show(Activity mActivity, String message) {
        if(mActivity != null) {
            // The dialog is built and shown inside runOnUiThread, so show may be called from any
            // thread; the OK button's action is alert::dismiss.
            mActivity.runOnUiThread(() -> {
                final cn.bingoogolapple.alertcontroller.d_2 alert = new cn.bingoogolapple.alertcontroller.d_2(mActivity,
                        "GoPaddling",
                        message,
                        cn.bingoogolapple.alertcontroller.d_2.e_2.Alert);

                alert.h(new cn.bingoogolapple.alertcontroller.c_2("OK",
                        cn.bingoogolapple.alertcontroller.c_2.a.Cancel,
                        alert::dismiss));

                alert.show();
            });
        }
    }
}
