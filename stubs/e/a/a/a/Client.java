// Stand-in for algoliasearch-android's Client: searches over HTTP on the stand-in server (property paddling.server).
package e.a.a.a;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class Client {
    /**
     * Both arguments are ignored; requests go to the paddling.server property, not to Algolia's
     * hosts.
     */
    public Client(String applicationId, String apiKey) {
    }

    public i_2 getIndex(String name) {
        return new i_2(this, name);
    }

    /** POSTs body to the server path on a background thread; the handler gets the answer on the main thread. */
    protected void post(String path, String body, f_2 handler) {
        String server = System.getProperty("paddling.server", "http://127.0.0.1:18765");
        new Thread(() -> {
            JSONObject content = null;
            AlgoliaException error = null;
            try {
                HttpURLConnection http = (HttpURLConnection) new URL(server + path).openConnection();
                http.setRequestMethod("POST");
                http.setDoOutput(true);
                http.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = http.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                int status = http.getResponseCode();
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                try (InputStream in = status < 400 ? http.getInputStream() : http.getErrorStream()) {
                    if (in != null) in.transferTo(buf);
                }
                String text = buf.toString(StandardCharsets.UTF_8);
                if (status / 100 != 2) throw new IllegalStateException("HTTP " + status + ": " + text);
                content = new JSONObject(text);
            } catch (Exception ex) {
                error = new AlgoliaException(ex.toString(), ex);
            }
            JSONObject result = content;
            AlgoliaException failure = error;
            new Handler(Looper.getMainLooper()).post(() -> handler.a(result, failure));
        }, "algolia-search").start();
    }
}
