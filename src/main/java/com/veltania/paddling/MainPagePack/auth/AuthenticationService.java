/*
 * Sends the email and password to /auth/login through Http on a background thread. The server's
 * answer text goes to onSuccess, and any failure's message goes to onError, such as "HTTP 401:
 * ..." for an answer that is not 2xx.
 */
package com.veltania.paddling.MainPagePack.auth;

import android.content.Context;

import com.veltania.paddling.MainPagePack.network.Http;

import e.e.e.o;

/**
 * Signs in with email and password. Both callbacks run on the main thread.
 */
public class AuthenticationService {

    public interface AuthCallback {
        // the session JSON that UserAuth reads
        void onSuccess(String sessionJson);

        void onError(String error);
    }

    public static void authenticate(Context context, String email, String password, AuthCallback callback) {
        o body = new o();
        body.t("email", email);
        body.t("password", password);
        Http.async(() -> Http.postJson("/auth/login", body), callback::onSuccess, error -> callback.onError(error.getMessage()));
    }
}
