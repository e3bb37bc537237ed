// Stand-in for Play services' ResolvableApiException (common.api.j_2); b = startResolutionForResult with the resolution it carries.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

/**
 * Extends Exception directly, not the library's ApiException, so no status code is carried.
 */
public class j_2 extends Exception {
    private final PendingIntent resolution;

    public j_2(PendingIntent resolution) {
        this.resolution = resolution;
    }

    public void b(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        activity.startIntentSenderForResult(resolution.getIntentSender(), requestCode, null, 0, 0, 0);
    }
}
