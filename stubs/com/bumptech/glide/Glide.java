// Stand-in for Glide (com.bumptech.glide): puts a picture from an http URL (fetched off the main thread) or a content/file Uri into an ImageView, showing the placeholder meanwhile.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

public class Glide {
    private static final Map<ImageView, RequestBuilder> TARGETS = new WeakHashMap<>();

    public static RequestManager with(View view) {
        return new RequestManager(view.getContext());
    }

    public static RequestManager v(Activity activity) {
        return new RequestManager(activity);
    }

    public static class RequestManager {
        private final Context context;

        RequestManager(Context context) {
            this.context = context;
        }

        public RequestBuilder load(String url) {
            Uri uri = url == null ? null : Uri.parse(url);
            return new RequestBuilder(context, uri != null && uri.getScheme() == null ? Uri.fromFile(new File(url)) : uri);
        }

        public RequestBuilder p(Uri uri) {
            return new RequestBuilder(context, uri);
        }
    }

    public static class RequestBuilder {
        private final Context context;
        private final Uri uri;
        private boolean centerCrop;
        private Drawable placeholder;

        RequestBuilder(Context context, Uri uri) {
            this.context = context;
            this.uri = uri;
        }

        public RequestBuilder l() {
            centerCrop = true;
            return this;
        }

        public RequestBuilder c0(Drawable drawable) {
            placeholder = drawable;
            return this;
        }

        public void into(ImageView view) {
            K0(view);
        }

        public void K0(ImageView view) {
            // Sets the view's scale type instead of cropping the bitmap, as Glide's centerCrop
            // transformation does.
            if (centerCrop) view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setImageDrawable(placeholder);
            TARGETS.put(view, this);
            if (uri == null) return;
            boolean http = String.valueOf(uri.getScheme()).startsWith("http");
            Runnable job = () -> {
                Bitmap bitmap = decode(http);
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (TARGETS.get(view) != this) return;
                    TARGETS.remove(view);
                    if (bitmap != null) view.setImageBitmap(bitmap);
                });
            };
            // Only http loads leave the calling thread. Content and file Uris are read and decoded
            // right here, while Glide loads every source in the background.
            if (http) new Thread(job).start();
            else job.run();
        }

        private Bitmap decode(boolean http) {
            HttpURLConnection connection = null;
            try {
                InputStream in;
                if (http) {
                    connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
                    in = connection.getInputStream();
                } else {
                    in = context.getContentResolver().openInputStream(uri);
                }
                try (InputStream stream = in) {
                    // Decodes at full size with no memory or disk cache, while Glide downsamples
                    // to the target view and caches results.
                    return BitmapFactory.decodeStream(stream);
                }
            } catch (Exception x) {
                return null;
            } finally {
                if (connection != null) connection.disconnect();
            }
        }
    }
}
