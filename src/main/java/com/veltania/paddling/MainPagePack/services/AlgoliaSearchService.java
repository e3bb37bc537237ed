/*
 * Holds one search client made from the two keys in KeyCache and builds the query objects the
 * screens run against its indexes. The builders only set options and send nothing themselves.
 */
package com.veltania.paddling.MainPagePack.services;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.veltania.paddling.MainPagePack.cache.KeyCache;

import e.a.a.a.Client;
import e.a.a.a.i_2;
import e.a.a.a.j_2;
import e.a.a.a.o.b;

/**
 * The search index and the queries of the map and search screens. The keys come from KeyCache.
 */
public class AlgoliaSearchService {

    private final Client client;

    public AlgoliaSearchService(Context context) {
        KeyCache keys = new KeyCache(context);
        client = new Client(keys.getAaKey(), keys.getAsKey());
    }

    public i_2 getIndex(String indexName) {
        return client.getIndex(indexName);
    }

    /**
     * Entries within radiusMeters of center. Every hit becomes a map marker, so one page holds them
     * all.
     */
    public j_2 buildGeoQuery(LatLng center, int radiusMeters) {
        j_2 query = new j_2();
        query.setAroundLatLng(center.d, center.e);
        query.setAroundRadius(radiusMeters);
        query.setHitsPerPage(1000);
        return query;
    }

    public j_2 buildTitleOnlyQuery() {
        j_2 query = new j_2();
        // Only the title attribute is matched here, unlike buildTitleQuery, which returns a query
        // with no settings at all.
        query.setRestrictSearchableAttributes("title");
        return query;
    }

    public j_2 buildTitleQuery() {
        return new j_2();
    }

    public b buildCityQuery(LatLng near) {
        // Starts from the default city query so both keep the same type filter, then adds the
        // point near which results are sought.
        b query = buildDefaultCityQuery();
        query.setAroundLatLng(near.d, near.e);
        return query;
    }

    public b buildDefaultCityQuery() {
        b query = new b();
        query.setType("city");
        return query;
    }
}
