/*
 * Does all plain HTTP for the app. send opens one connection per call to SERVER_URL plus path,
 * writes the optional body and returns the answer as UTF-8 text. postJson sends an o's toString as
 * JSON. async runs such a blocking call on a fresh thread and hands its outcome to the main
 * thread.
 */
package com.veltania.paddling.MainPagePack.network;

import android.os.Handler;
import android.os.Looper;

import com.veltania.paddling.MainPagePack.models.GoPaddlingData;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import e.e.e.o;

/**
 * Plain HTTP to the app's server (GoPaddlingData.SERVER_URL). An answer other than 2xx throws an
 * IOException carrying the code and the answer's text.
 */
public class Http {

    public static String send(String method, String path, String type, byte[] body) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(GoPaddlingData.SERVER_URL + path).openConnection();
        try {
            conn.setRequestMethod(method);
            // Without a body no output stream is opened and no Content-Type is set, as for the GET
            // requests here.
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", type);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = conn.getResponseCode();
            // Codes from 400 up are read from the error stream, which may be null, hence the
            // empty-text fallback. A 3xx is read normally but still fails the 2xx check below, for
            // example "HTTP 304: ...".
            try (InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream()) {
                String answer = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
                if (code / 100 != 2) throw new IOException("HTTP " + code + ": " + answer);
                return answer;
            }
        } finally {
            // Runs on success and on every throw, so no connection is left open.
            conn.disconnect();
        }
    }

    public static String postJson(String path, o json) throws IOException {
        return send("POST", path, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Runs work on a new thread and hands its answer, or what it threw, over on the main thread.
     */
    public static void async(Callable<String> work, Consumer<String> onAnswer, Consumer<Exception> onError) {
        new Thread(() -> {
            Runnable done;
            try {
                String answer = work.call();
                done = () -> onAnswer.accept(answer);
            } catch (Exception ex) {
                done = () -> onError.accept(ex);
            }
            // done is assigned on both paths, so exactly one callback is posted per call.
            new Handler(Looper.getMainLooper()).post(done);
        }).start();
    }
}
