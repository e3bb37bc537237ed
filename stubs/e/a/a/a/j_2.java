// Stand-in for algoliasearch-android's Query (e.a.a.a.j_2): the search parameters as JSON.
package e.a.a.a;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class j_2 {
    final JsonObject params = new JsonObject();

    public j_2 l(String query) {
        params.addProperty("query", query);
        return this;
    }

    public j_2 setAroundLatLng(double lat, double lng) {
        params.addProperty("aroundLatLng", lat + "," + lng);
        return this;
    }

    public j_2 setAroundRadius(int meters) {
        params.addProperty("aroundRadius", meters);
        return this;
    }

    public j_2 setHitsPerPage(int hits) {
        params.addProperty("hitsPerPage", hits);
        return this;
    }

    public j_2 setRestrictSearchableAttributes(String... attributes) {
        JsonArray names = new JsonArray();
        for (String attribute : attributes) names.add(attribute);
        params.add("restrictSearchableAttributes", names);
        return this;
    }
}
