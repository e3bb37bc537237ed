/*
 * Wraps one GraphQL client bound to SERVER_URL plus /graphql. Each fetch or save builds a query or
 * mutation and hands it to enqueue, which reposts both callback methods through the main looper so
 * callers may touch views. The static builders newLocation and fromDiff are public so
 * LocationUploadTask can add a gallery to the same mutation before sending it through
 * saveLocation.
 */
package com.veltania.paddling.MainPagePack.network;

import android.os.Handler;
import android.os.Looper;

import com.veltania.paddling.MainPagePack.GetLocationDetailsQuery;
import com.veltania.paddling.MainPagePack.GetLocationFacilitiesQuery;
import com.veltania.paddling.MainPagePack.GetUserDetailsQuery;
import com.veltania.paddling.MainPagePack.SaveLocationAssetMutation;
import com.veltania.paddling.MainPagePack.SaveLocationMutation;
import com.veltania.paddling.MainPagePack.models.GoPaddlingData;
import com.veltania.paddling.MainPagePack.models.Paddling;

import java.util.Collections;
import java.util.List;

import e.c.a.a;
import e.c.a.h.p;
import e.c.a.j.b;
import e.e.e.f_2;
import e.e.e.o;

/**
 * One GraphQL client for the content server. Every callback is delivered on the main thread.
 */
public class GraphQlService {

    // the category group whose ids a location's locationFacilities field holds
    private static final String FACILITY_GROUP = "locationFacilities";
    private static GraphQlService instance;
    /**
     * Built when the single instance is created, so every query and mutation goes through this one
     * client.
     */
    private final e.c.a.b client = e.c.a.b.builder().serverUrl(GoPaddlingData.SERVER_URL + "/graphql").build();

    public static synchronized GraphQlService getInstance() {
        if (instance == null) {
            instance = new GraphQlService();
        }
        return instance;
    }

    public void fetchLocationFacilities(a.a_2<GetLocationFacilitiesQuery.Data> callback) {
        enqueue(client.query(GetLocationFacilitiesQuery.builder().setLocationGroup(FACILITY_GROUP).build()), callback);
    }

    public void fetchLocationById(String id, a.a_2<GetLocationDetailsQuery.Data> callback) {
        // The cast makes singletonList produce a List<Object> rather than a List<String>;
        // fetchUserById does the same with its boxed int.
        enqueue(client.query(GetLocationDetailsQuery.builder().setId(Collections.singletonList((Object) id)).build()), callback);
    }

    public void fetchLocationBySlug(String slug, a.a_2<GetLocationDetailsQuery.Data> callback) {
        enqueue(client.query(GetLocationDetailsQuery.builder().setSlug(Collections.singletonList(slug)).build()), callback);
    }

    public void fetchUserById(int userId, a.a_2<GetUserDetailsQuery.Data> callback) {
        enqueue(client.query(GetUserDetailsQuery.builder().setId(Collections.singletonList((Object) userId)).build()), callback);
    }

    public void createLocation(String userId, Paddling paddling, a.a_2<SaveLocationMutation.SaveLocationData> callback) {
        // This path creates a new entry because newLocation sets no locId; updateLocationFromJson
        // updates instead, because fromDiff sets one.
        saveLocation(newLocation(userId, paddling).build(), callback);
    }

    public void updateLocationFromJson(o diff, a.a_2<SaveLocationMutation.SaveLocationData> callback) {
        saveLocation(fromDiff(diff).build(), callback);
    }

    /**
     * Public so that a mutation built elsewhere, such as by LocationUploadTask, gets the same
     * main-thread delivery.
     */
    public void saveLocation(SaveLocationMutation mutation, a.a_2<SaveLocationMutation.SaveLocationData> callback) {
        enqueue(client.mutate(mutation), callback);
    }

    public void saveAsset(String uploaderId, String fileUrl, a.a_2<SaveLocationAssetMutation.SaveLocationAssetData> callback) {
        enqueue(client.mutate(SaveLocationAssetMutation.builder().id(uploaderId).fileUrl(fileUrl).build()), callback);
    }

    /**
     * All fields of a new entry. No locId is set, so the server creates one.
     */
    public static SaveLocationMutation.Builder newLocation(String userId, Paddling paddling) {
        return SaveLocationMutation.builder().title(paddling.title()).latlng(paddling.getLatLngStrJson())
                .waterText(paddling.bodyOfWaterText()).richText(paddling.richText()).authorId(userId)
                .facilities(paddling.getFacilitiesId());
    }

    /**
     * Maps a diff from Paddling.setDiff onto the mutation. Keys the diff lacks stay unset, so the
     * server keeps those values.
     */
    public static SaveLocationMutation.Builder fromDiff(o diff) {
        // The diff must hold "id", which becomes locId, so the save updates that entry rather than
        // creating one.
        SaveLocationMutation.Builder builder = SaveLocationMutation.builder().locId(diff.w("id").k());
        if (diff.w("title") != null) builder.title(diff.w("title").k());
        if (diff.w("richText") != null) builder.richText(diff.w("richText").k());
        if (diff.w("bodyOfWaterText") != null) builder.waterText(diff.w("bodyOfWaterText").k());
        if (diff.w("locationFacilities") != null) {
            // An anonymous subclass with an empty body is made so that getType() carries
            // List<Integer> with its type argument, which a class literal would lose to erasure.
            // The ids then reach facilities as numbers.
            List<Integer> ids = new f_2().g(diff.w("locationFacilities"), new e.e.e.a0.a<List<Integer>>() {
            }.getType());
            builder.facilities(ids);
        }
        return builder;
    }

    private static <T> void enqueue(a<T> call, a.a_2<T> callback) {
        call.enqueue(new a.a_2<T>() {
            @Override
            public void f(p<T> response) {
                // Both methods are reposted instead of called directly, so the caller's callback
                // always runs on the main thread, whatever thread the client answered on.
                new Handler(Looper.getMainLooper()).post(() -> callback.f(response));
            }

            @Override
            public void b(b error) {
                new Handler(Looper.getMainLooper()).post(() -> callback.b(error));
            }
        });
    }
}
