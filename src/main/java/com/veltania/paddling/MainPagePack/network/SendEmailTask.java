/*
 * Puts to, subject and body into one o when constructed, and execute posts it to /mail/send. Both
 * the server's answer text and the failure's details are dropped, and each execute call sends the
 * same message again.
 */
package com.veltania.paddling.MainPagePack.network;

import android.content.Context;

import e.e.e.o;

/**
 * Sends one plain-text e-mail through the server's mail relay. The callbacks run on the main
 * thread.
 */
public class SendEmailTask {

    private final o message = new o();
    private final SendEmailCallback callback;

    public interface SendEmailCallback {
        void onSuccess();

        void onFailure();
    }

    public SendEmailTask(Context context, String to, String subject, String body, SendEmailCallback callback) {
        message.t("to", to);
        message.t("subject", subject);
        message.t("body", body);
        this.callback = callback;
    }

    public void execute() {
        Http.async(() -> Http.postJson("/mail/send", message), answer -> callback.onSuccess(), error -> callback.onFailure());
    }
}
