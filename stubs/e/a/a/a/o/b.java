// Stand-in for algoliasearch-android's PlacesQuery (e.a.a.a.o.b): the places parameters as JSON.
package e.a.a.a.o;

import com.google.gson.JsonObject;

public class b {
    final JsonObject params = new JsonObject();

    public b l(String query) {
        params.addProperty("query", query);
        return this;
    }

    public b setType(String type) {
        params.addProperty("type", type);
        return this;
    }

    public b setAroundLatLng(double lat, double lng) {
        params.addProperty("aroundLatLng", lat + "," + lng);
        return this;
    }

}
