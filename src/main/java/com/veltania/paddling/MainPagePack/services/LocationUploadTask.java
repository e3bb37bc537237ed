/*
 * Runs in three stages. execute reads and uploads every image on a worker thread, collecting the
 * server's URLs in urls. saveNextAsset then saves one asset per URL, one at a time, collecting the
 * ids in assetIds. saveLocation finally sends a single mutation with a gallery built from those
 * ids. Any failure ends the chain with onFailure, and nothing later runs. The lists are never
 * cleared, so each instance should be executed once.
 */
package com.veltania.paddling.MainPagePack.services;

import android.app.ActivityThread;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.veltania.paddling.MainPagePack.SaveLocationAssetMutation;
import com.veltania.paddling.MainPagePack.SaveLocationMutation;
import com.veltania.paddling.MainPagePack.models.Paddling;
import com.veltania.paddling.MainPagePack.network.GraphQlService;
import com.veltania.paddling.MainPagePack.network.Http;
import com.veltania.paddling.MainPagePack.type.AssetInput;
import com.veltania.paddling.MainPagePack.type.BlocksInput;
import com.veltania.paddling.MainPagePack.type.ItemInput;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import e.c.a.a;
import e.c.a.h.p;
import e.c.a.j.b;
import e.e.e.q;

/**
 * Uploads the picked images, saves each as an asset, then saves the location with them appended
 * to its gallery: a new entry when the Paddling has no id yet, else an update of it. The callbacks
 * run on the main thread.
 */
public class LocationUploadTask {

    private final String userId;
    private final Paddling paddling;
    private final List<Uri> images;
    private final LocationUploadCallback callback;
    /**
     * Filled only by the worker thread before the asset stage starts. assetIds then grows in step,
     * and its size is the index of the next URL to save, so it never exceeds urls.size().
     */
    private final List<String> urls = new ArrayList<>();
    private final List<Integer> assetIds = new ArrayList<>();

    public interface LocationUploadCallback {
        void onSuccess(String entryId);

        void onFailure();
    }

    public LocationUploadTask(String userId, Paddling paddling, List<Uri> images, LocationUploadCallback callback) {
        this.userId = userId;
        this.paddling = paddling;
        this.images = images;
        this.callback = callback;
    }

    public void execute() {
        new Thread(() -> {
            try {
                for (Uri uri : images) {
                    urls.add(upload(uri));
                }
            } catch (Exception ex) {
                // Posted so onFailure runs on the main thread like the other callbacks; one bad
                // image stops the whole task before any asset is saved.
                new Handler(Looper.getMainLooper()).post(callback::onFailure);
                return;
            }
            // The first asset save starts from the worker thread; later ones start from the
            // main-thread callbacks that GraphQlService delivers.
            saveNextAsset();
        }).start();
    }

    private static String upload(Uri uri) throws IOException {
        byte[] bytes;
        try (InputStream in = "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath())
                : ActivityThread.currentApplication().getContentResolver().openInputStream(uri)) {
            bytes = in.readAllBytes();
        }
        // The type is sniffed from the bytes, not taken from the Uri; when it cannot be
        // recognized, image/jpeg is sent.
        String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(bytes));
        String answer = Http.send("POST", "/images", type != null ? type : "image/jpeg", bytes);
        return q.d(answer).h().w("url").k();
    }

    private void saveNextAsset() {
        // Example with two URLs: sizes 0/2 save urls[0], 1/2 save urls[1], and 2/2 go on to
        // saveLocation. With no images it goes there at once and adds no blocks.
        if (assetIds.size() == urls.size()) {
            saveLocation();
            return;
        }
        GraphQlService.getInstance().saveAsset(userId, urls.get(assetIds.size()),
                new a.a_2<SaveLocationAssetMutation.SaveLocationAssetData>() {
                    @Override
                    public void f(p<SaveLocationAssetMutation.SaveLocationAssetData> response) {
                        // An absent asset ends the task; assets saved before it stay saved, as
                        // nothing here removes them.
                        if (response.b() == null || response.b().getAsset() == null) {
                            callback.onFailure();
                        } else {
                            assetIds.add(Integer.valueOf(response.b().getAsset().getId()));
                            saveNextAsset();
                        }
                    }

                    @Override
                    public void b(b error) {
                        callback.onFailure();
                    }
                });
    }

    /**
     * The gallery keeps the existing blocks in their order and appends one new block per asset,
     * keyed "new1", "new2"... in sortOrder.
     */
    private void saveLocation() {
        List<Object> sortOrder = new ArrayList<>(paddling.getGalleryBlocks());
        List<ItemInput> blocks = new ArrayList<>();
        for (Integer assetId : assetIds) {
            blocks.add(ItemInput.builder().item(AssetInput.builder().asset(Collections.singletonList(assetId)).build()).build());
            // The size is read after the add, so the first key is "new1"; existing blocks [a, b]
            // plus two assets give [a, b, new1, new2].
            sortOrder.add("new" + blocks.size());
        }
        SaveLocationMutation.Builder builder;
        // The gallery is set after this choice, so all three cases carry it: a new entry, an
        // update with the pending diff, or an update of the gallery alone.
        if (paddling.objectID() == null) {
            builder = GraphQlService.newLocation(userId, paddling);
        } else if (paddling.getDiff() != null) {
            builder = GraphQlService.fromDiff(paddling.getDiff());
        } else {
            builder = SaveLocationMutation.builder().locId(paddling.objectID());
        }
        builder.galleryMatrix(BlocksInput.builder().sortOrder(sortOrder).blocks(blocks).build());
        GraphQlService.getInstance().saveLocation(builder.build(), new a.a_2<SaveLocationMutation.SaveLocationData>() {
            @Override
            public void f(p<SaveLocationMutation.SaveLocationData> response) {
                if (response.b() != null && response.b().getEntry() != null) {
                    callback.onSuccess(response.b().getEntry().getId());
                } else {
                    callback.onFailure();
                }
            }

            @Override
            public void b(b error) {
                callback.onFailure();
            }
        });
    }
}
