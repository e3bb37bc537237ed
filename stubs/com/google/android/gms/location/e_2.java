// Stand-in for Play services' LocationSettingsRequest (location.e_2) and its Builder (e_2.a: a = addLocationRequest, b = build).
package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.List;

public class e_2 {
    private final List<LocationRequest> requests;

    private e_2(List<LocationRequest> requests) {
        this.requests = requests;
    }

    public static class a {
        private final List<LocationRequest> requests = new ArrayList<>();

        public a a(LocationRequest request) {
            requests.add(request);
            return this;
        }

        public e_2 b() {
            return new e_2(new ArrayList<>(requests));
        }
    }
}
