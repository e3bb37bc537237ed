/*
 * Holds one stop of a trip plan with its title, location, objectID and three link fields, from
 * which urlBackSupport picks the link shown in trip text.
 */
package com.veltania.paddling.MainPagePack.models;

import e.e.e.o;

import java.util.Locale;

public class TripPaddling {
    private static final String BASE_URL = "https://watersports.example";
    public String title;
    public o _geoloc;
    private String objectID;
    private String uri = "";
    private String url = "";
    private String rootRelativeUrl = "";

    private String urlUsingRootRelative() {
        return String.format(Locale.US, "%s%s", BASE_URL, this.rootRelativeUrl);
    }

    @Override
    public boolean equals(Object paddling2) {
        // Two stops are equal when objectID matches; the argument must be non-null and exactly a
        // TripPaddling.
        if (paddling2.getClass() != TripPaddling.class) {
            return false;
        }
        return objectID.equals(((TripPaddling) paddling2).objectID);
    }

    public String urlBackSupport() {
        // Uses the same priority as Paddling: a non-empty uri joined with a slash, then
        // rootRelativeUrl, then url.
        if (this.uri != null && !"".equals(this.uri)) {
            return String.format(Locale.US, "%s/%s", BASE_URL, this.uri);
        } else if (this.rootRelativeUrl != null && !"".equals(this.rootRelativeUrl)) {
            return urlUsingRootRelative();
        } else {
            return this.url;
        }
    }
}
