/*
 * Reads and writes a location's comments on the app's server through Http, with the location's
 * objectID as the thread. Each call runs on a new thread and reports back on the main thread.
 */
package com.veltania.paddling.MainPagePack.network;

import android.content.Context;

import com.veltania.paddling.MainPagePack.listeners.ResultListener;
import com.veltania.paddling.MainPagePack.models.Paddling;

import java.net.URLEncoder;

import e.b.a.t;
import e.e.e.o;

/**
 * A location's comments, keyed by its objectID as the thread. The callbacks run on the main thread.
 */
public class DisqusService {

    private static DisqusService instance;

    public interface CommentsCallback {
        // JSON whose "response" member is the list of posts
        void onSuccess(String json);

        void onError(String message);
    }

    /**
     * Created lazily on first use; synchronized so that two threads calling at the same moment
     * cannot create two instances.
     */
    public static synchronized DisqusService getInstance() {
        if (instance == null) {
            instance = new DisqusService();
        }
        return instance;
    }

    public void fetchComments(Context context, Paddling paddling, CommentsCallback callback) {
        // The objectID is URL-encoded so characters such as & or spaces stay inside the thread
        // parameter. The checked encoding exception is allowed here because it is thrown inside
        // the Callable.
        Http.async(() -> Http.send("GET", "/comments/list?thread=" + URLEncoder.encode(paddling.objectID(), "UTF-8"), null, null),
                callback::onSuccess, error -> callback.onError(error.getMessage()));
    }

    public static void addComment(Context context, Paddling paddling, String comment, String name, String email,
                                  ResultListener listener) {
        o body = new o();
        body.t("thread", paddling.objectID());
        body.t("message", comment);
        body.t("author_name", name);
        body.t("author_email", email);
        Http.async(() -> Http.postJson("/comments/create", body), listener::onSuccess, error -> listener.onError(new t(error.getMessage())));
    }
}
