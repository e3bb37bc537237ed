/*
 * Models a paddling location loaded from a details query: from() turns the query's "entry" into an
 * instance through f_2, and the accessors derive coordinates, facility lists and gallery items
 * from the stored fields, caching the lists in transient fields. Coordinates come from _geoloc or,
 * failing that, mapField, and they drive getLocation, the distance strings and reverse geocoding
 * in getCity. To edit a record, callers set new values through the setters on a copy, then call
 * setDiff on the unchanged record with the edited copy, which keeps only the changed fields for
 * getDiff.
 */
package com.veltania.paddling.MainPagePack.models;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.veltania.paddling.MainPagePack.GetLocationDetailsQuery.Data;
import com.veltania.paddling.MainPagePack.utils.AddressFormatter;
import com.veltania.paddling.MainPagePack.utils.AppUtils;
import com.veltania.paddling.MainPagePack.utils.GeoUtils;

import e.c.a.h.m_2;
import e.e.e.a0.a;
import e.e.e.f_2;
import e.e.e.i_2;
import e.e.e.l_2;
import e.e.e.o;
import e.e.e.q;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class Paddling {
    /**
     * Fixed catalogue of thirteen facilities, all unchecked. Arrays.asList gives a fixed-size
     * list, and because every user of this constant shares the same Facility objects, setChecked
     * on one is seen everywhere.
     */
    public static final List<Facility> FACILITIES = Arrays.asList(new Facility("282586", "Launch Point", false),
            new Facility("282587", "Paid Parking", false),
            new Facility("282588", "Free Parking", false),
            new Facility("282589", "Year-Round Bathrooms", false),
            new Facility("282590", "Seasonal Bathrooms", false),
            new Facility("282591", "Permit Required", false),
            new Facility("282592", "Drinking Water", false),
            new Facility("282593", "Food Available", false),
            new Facility("282594", "Boat Ramp", false),
            new Facility("282595", "Campsites", false),
            new Facility("282596", "Picnic Shelter", false),
            new Facility("282597", "Picnic Tables", false),
            new Facility("352212", "Hazard", false)
    );
    private static final String BASE_URL = "https://watersports.example";
    /**
     * objectID() falls back to id when this is null, so either field can identify the record.
     */
    private String objectID;
    private String id;
    private String slug;
    private String title;
    private String richText;
    private String bodyOfWaterText;
    private o mapField;
    private o _geoloc;
    private i_2 locationFacilities;
    private i_2 galleryMatrix;
    /**
     * transient: diff is set through setDiff and the others are caches filled lazily from the
     * fields above; they stay out of the serialized form.
     */
    private transient o diff;
    private transient List<String> listFacilities;
    private transient List<Facility> customFacilities;
    private transient List<GalleryMatrix> listImages;
    private transient List<Integer> galleryBlocks;
    private String url = "";
    private String rootRelativeUrl = "";
    private String uri;

    public static Paddling from(Data data) {
        // Walks to the "entry" value nested under "data" and turns it back into text for f_2.j, so
        // the new instance mirrors that entry's fields.
        String dataString = q.d(m_2.a(data)).h().w("data").h().w("entry").toString();
        f_2 gson = new f_2();
        return gson.j(dataString, Paddling.class);
    }

    public String bodyOfWaterText() {
        return bodyOfWaterText;
    }

    /**
     * Built on first use from locationFacilities, and built again when their count changes. The
     * size check stops repeat calls from adding the same entries again. Every entry needs "id" and
     * "title".
     */
    public List<Facility> customFacilities() {
        if (customFacilities == null) {
            customFacilities = new ArrayList<>();
        }
        if (locationFacilities != null && locationFacilities.size() != customFacilities.size()) {
            customFacilities.clear();
            for (l_2 element : locationFacilities) {
                o facilityJson = element.h();
                // Facilities rebuilt here always start unchecked, whatever state callers set on
                // earlier copies.
                String fID = facilityJson.w("id").k();
                String fTitle = facilityJson.w("title").k();
                customFacilities.add(new Facility(fID, fTitle, false));
            }
        }
        return customFacilities;
    }

    public double distance(Location locationB) {
        // Returns 0 for a null location, which cannot be told apart from a real distance of zero;
        // distanceMiles checks for null first so it can show "?? mi" instead.
        if (locationB != null)
            return GeoUtils.distanceMiles(locationB, this.getLocation());
        else
            return 0d;
    }

    public String distanceMiles(Location locationB) {
        if (locationB != null) {
            double distance = distance(locationB);
            // A distance of 100 or more is truncated to whole miles, so 150.8 gives "150 mi";
            // below 100 the full double text is kept, as in "3.25 mi".
            return (distance >= 100 ? String.valueOf((int) distance) : String.valueOf(distance)) + " mi";
        }
        return "?? mi";
    }

    public String distanceKilometers(Location locationB) {
        if (locationB != null) {
            double distanceKM = GeoUtils.distanceKm(locationB, this.getLocation());
            return (distanceKM >= 100 ? String.valueOf((int) distanceKM) : String.valueOf(distanceKM)) + " km";
        }
        return "?? km";
    }

    @Override
    public boolean equals(Object paddling2) {
        // Compares this instance's objectID field with the other's objectID(), which falls back to
        // its id; the argument must be non-null.
        if (getClass() != paddling2.getClass()) return false;
        else return objectID.equals(((Paddling) paddling2).objectID());
    }

    public String getCity(Context context) {
        String city = "";
        try {
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocation(this.latitude(), this.longitude(), 1);
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                // Locality is preferred, then sub-locality; without an admin area the result is
                // that value, or null if both are missing.
                city = address.getLocality() != null ? address.getLocality() : address.getSubLocality();
                if (address.getAdminArea() != null) {
                    // With neither locality nor sub-locality the result begins with a space
                    // before the admin area.
                    city = (city != null ? city + ", " : " ");
                    String adminAreaUSA = AddressFormatter.formatAdminArea(address.getAdminArea());
                    // The admin area is added after AddressFormatter formats it, or unchanged when
                    // the formatter returns null, so locality X with admin area Y gives "X, "
                    // followed by the formatted Y.
                    city += adminAreaUSA != null ? adminAreaUSA : address.getAdminArea();
                }
            }
        } catch (IOException e) {
            // A geocoder IOException is printed and leaves the result as the empty string it
            // started with.
            e.printStackTrace();
        }
        return city;
    }

    public o getDiff() {
        return diff;
    }

    public List<Integer> getFacilitiesId() {
        List<Integer> listIds = new ArrayList<>();
        List<Facility> customFacilities = customFacilities();
        for (int i = 0; i < customFacilities.size(); i++) {
            // Each facility id must be a decimal integer string such as "282586", otherwise
            // Integer.valueOf throws NumberFormatException.
            listIds.add(Integer.valueOf(customFacilities.get(i).id));
        }
        return listIds;
    }

    public List<Integer> getGalleryBlocks() {
        if (galleryBlocks == null) {
            galleryBlocks = new ArrayList<>();
        }
        // The list is filled when its size differs from galleryMatrix's. With three gallery
        // elements the first call collects three block ids, and later calls with the same count
        // return the cached list.
        if (galleryMatrix != null && galleryMatrix.size() != galleryBlocks.size()) {
            for (int i = 0; i < galleryMatrix.size(); i++) {
                l_2 imageAsJson = galleryMatrix.t(i);
                Type galleryMatrixType = new a<GalleryMatrix>() {
                }.getType();
                f_2 gson = new f_2();
                // Each element is converted through f_2.g with that Type and only its getBlockId()
                // is kept, so every gallery id must parse as an integer.
                GalleryMatrix item = gson.g(imageAsJson, galleryMatrixType);
                galleryBlocks.add(item.getBlockId());
            }
        }
        return galleryBlocks;
    }

    public List<GalleryMatrix> getGalleryMatrix() {
        if (listImages == null) {
            listImages = new ArrayList<>();
        }
        // Uses the same count-based refill as getGalleryBlocks, but keeps whole GalleryMatrix
        // items so captions and image URLs stay available.
        if (galleryMatrix != null && galleryMatrix.size() != listImages.size()) {
            for (int i = 0; i < galleryMatrix.size(); i++) {
                l_2 imageAsJson = galleryMatrix.t(i);
                Type galleryMatrixType = new a<GalleryMatrix>() {
                }.getType();
                f_2 gson = new f_2();
                GalleryMatrix item = gson.g(imageAsJson, galleryMatrixType);
                listImages.add(item);
            }
        }
        return listImages;
    }

    public o getGeoloc() {
        // Null when both _geoloc and mapField are null; latitude() and longitude() then return 0,
        // and getLocation points at 0,0.
        return _geoloc != null ? _geoloc : mapField;
    }

    public LatLng getLatLng() {
        return new LatLng(latitude(), longitude());
    }

    public String getLatLngStrJson() {
        // Locale.US keeps a period as the decimal separator, and %f prints six decimals, so a
        // latitude of 37.34668 is written as 37.346680.
        return String.format(Locale.US, "{ \"lat\": %f, \"lng\": %f }", latitude(), longitude());
    }

    public Location getLocation() {
        Location location = new Location("");
        location.setLatitude(this.latitude());
        location.setLongitude(this.longitude());
        return location;
    }

    public double latitude() {
        return this.getGeoloc() != null ? this.getGeoloc().w("lat").c() : 0;
    }

    public List<String> locationFacilities() {
        if (listFacilities == null) {
            listFacilities = new ArrayList<>();
        }
        if (locationFacilities != null && locationFacilities.size() != listFacilities.size()) {
            listFacilities.clear();
            for (l_2 element : locationFacilities) {
                o facilityJson = element.h();
                String fTitle = facilityJson.w("title").k();
                listFacilities.add(fTitle);
            }
        }
        return listFacilities;
    }

    public double longitude() {
        return this.getGeoloc() != null ? this.getGeoloc().w("lng").c() : 0;
    }

    public String objectID() {
        return objectID == null ? id : objectID;
    }

    public String richText() {
        return richText;
    }

    public void setBodyOfWaterText(String bodyOfWaterText) {
        this.bodyOfWaterText = bodyOfWaterText;
    }

    /**
     * Call this on the unedited record with the edited one. "id" is always this record's
     * objectID(); title, richText and bodyOfWaterText are added only when they differ, so with's
     * values must be non-null. If only the title changed, the result holds just "id" and "title".
     */
    public void setDiff(Paddling with) {
        o diff = new o();
        diff.t("id", objectID());
        if (!with.title().equals(title())) diff.t("title", with.title());
        if (!with.richText().equals(richText())) diff.t("richText", with.richText());
        if (!with.bodyOfWaterText().equals(bodyOfWaterText()))
            diff.t("bodyOfWaterText", with.bodyOfWaterText());
        if (!AppUtils.haveSameElements(this.getFacilitiesId(), with.getFacilitiesId())) {
            // facilities changed: send the full new list
            i_2 newFacilities = new i_2();
            for (Integer id : with.getFacilitiesId()) {
                newFacilities.q(id);
            }
            diff.p("locationFacilities", newFacilities);
        }
        // Stored only here, so getDiff returns null until setDiff has run.
        this.diff = diff;
    }

    public void setLocationFacilities(List<Facility> facilities) {
        // Replaces the backing collection with entries carrying "id" and "title", the two keys
        // that customFacilities() and locationFacilities() read back.
        locationFacilities = new i_2();
        for (Facility f : facilities) {
            o facilityJson = new o();
            facilityJson.t("id", f.id);
            facilityJson.t("title", f.title);
            locationFacilities.p(facilityJson);
        }
    }

    public void setObjectID(String objectID) {
        this.objectID = objectID;
    }

    public void setRichText(String richText) {
        this.richText = richText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void set_geoloc(LatLng latLng) {
        o geoloc = new o();
        // Replaces _geoloc with a new o holding latLng.d under "lat" and latLng.e under "lng";
        // getGeoloc then prefers it over mapField.
        geoloc.q("lat", latLng.d);
        geoloc.q("lng", latLng.e);
        _geoloc = geoloc;
    }

    public String slug() {
        return slug;
    }

    public String title() {
        return title;
    }

    public String urlUsingRootRelative() {
        // A non-empty uri wins and is joined with a slash, so uri "trips/lake" gives BASE_URL
        // followed by "/trips/lake". A non-empty rootRelativeUrl is appended with no slash added.
        // Otherwise the plain url is returned, "" by default.
        if (this.uri != null && !"".equals(this.uri)) {
            return String.format(Locale.US, "%s/%s", BASE_URL, this.uri);
        } else if (this.rootRelativeUrl != null && !"".equals(this.rootRelativeUrl)) {
            return String.format(Locale.US, "%s%s", BASE_URL, this.rootRelativeUrl);
        } else {
            return this.url;
        }
    }

    /**
     * One gallery item: an id that also serves as an integer block id, a caption, and an asset
     * collection whose first entry carries the image "url".
     */
    public static class GalleryMatrix {
        private String id;
        private i_2 asset;
        private String caption;

        public Integer getBlockId() {
            // Throws NumberFormatException when id is null or not a decimal integer.
            return Integer.valueOf(id);
        }

        public String getCaption() {
            return caption;
        }

        public String getImageUrl() {
            try {
                // A null or malformed asset is caught below, logged, and turned into ""; an empty
                // asset also gives "".
                if (asset.size() > 0) {
                    l_2 assetImage = asset.t(0);
                    o obj = assetImage.h();
                    String url = obj.w("url").k();
                    return url;
                }
            } catch (Exception error) {
                Log.e("GalleryMatrix", "malformed asset " + asset);
            }
            return "";
        }
    }
}
