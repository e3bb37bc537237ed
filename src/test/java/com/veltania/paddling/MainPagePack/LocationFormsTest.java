/*
 * Runs the signed-in and guest flows of ActivityMain against a local test server: adding a
 * paddling location with a pin, details, photos and contact step, adding photos to an existing
 * spot, editing a spot, and posting comments. Each test builds the app with start, drives screens
 * by visible text through Phone.tap and tapInDialog, and waits with Phone.until for asynchronous
 * loads. Results are read back over HTTP from the server's search index and comment list with hit
 * and comments, and failures are forced by posting to its admin fail endpoint before a submit.
 * pinAndDetails asserts an empty form and no marker, which is how leftovers from an earlier flow
 * would be caught.
 */
package com.veltania.paddling.MainPagePack;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.smarteist.autoimageslider.SliderView;
import com.veltania.paddling.MainPagePack.cache.UserCache;
import com.veltania.paddling.MainPagePack.fragments.trip.TripReviewFragment;
import com.veltania.paddling.MainPagePack.models.Facility;
import com.veltania.paddling.MainPagePack.models.Paddling;
import com.veltania.paddling.MainPagePack.models.GoPaddlingData;
import com.veltania.paddling.MainPagePack.models.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LocationFormsTest {

    /**
     * Dialog text expected after a successful location, photo or edit submit.
     */
    private static final String SAVED = "Thank you! Your paddling location has been submitted.";
    /**
     * Dialog text expected when the server refuses a save or an upload.
     */
    private static final String FAILED = "Something went wrong on the server. Please try again later.";

    @Test
    public void guestsMeetTheSignInGate() throws Exception {
        // No user is saved, so every protected action should meet the sign-in dialog.
        ActivityMain main = start(false);
        Phone.tap(main, "New");
        tapInDialog("Paddling Location");
        signInAsked(main);
        // Each button needs the page reopened, because dismissing the sign-in dialog moves the
        // pager away from it.
        for (String button : new String[] {"Photos", "Comment", "Edit"}) {
            open(main, "101", "Pony Pasture Rapids");
            Phone.tap(main, button);
            signInAsked(main);
        }
        open(main, "101", "Pony Pasture Rapids");
        Phone.tap(main, "Add to plan");
        // The trip review is shown directly rather than reached through the app's navigation.
        main.showFragment(TripReviewFragment.newInstance(true, null));
        Phone.run(300);
        Phone.tap(main, "SAVE TRIP");
        signInAsked(main);
    }

    private static void signInAsked(ActivityMain main) {
        tapInDialog("OK", "Authentication Needed");
        // Page 4 is where the sign-in dialog sends a guest, shown by its "Log in" text.
        assertEquals(4, main.viewPager.getCurrentItem());
        assertTrue(onScreen(main, "Log in"));
    }

    @Test
    public void addLocationSavesItAndOpensItsPage() throws Exception {
        ActivityMain main = start(true);
        // The pin's coordinates must come back unchanged as the saved _geoloc.
        pinAndDetails(main, new LatLng(37.6, -77.4), "Tuckahoe Landing", "Tuckahoe Creek", "Sandy put-in under the bridge.", "Boat Ramp");
        Phone.tap(main, "Next");
        // "Not Now" declines the photo step; the other answer, "Add photo(s)", opens the picker.
        tapInDialog("Not Now");
        // The contact step is prefilled from the user saved in start.
        assertEquals("Pat", text(main, R.id.first_name));
        assertEquals("Rivers", text(main, R.id.last_name));
        assertEquals("pat@example.com", text(main, R.id.email));
        Phone.tap(main, "Submit");
        // The spaced " OK " label is passed as written, unlike the plain "OK" of the sign-in and
        // map hint dialogs.
        tapInDialog(" OK ", SAVED);

        JsonObject saved = hit("Tuckahoe Landing");
        assertEquals("Tuckahoe Creek", saved.get("bodyOfWaterText").getAsString());
        assertEquals("Sandy put-in under the bridge.", saved.get("richText").getAsString());
        assertEquals(37.6, saved.getAsJsonObject("_geoloc").get("lat").getAsDouble(), 1e-6);
        assertEquals(-77.4, saved.getAsJsonObject("_geoloc").get("lng").getAsDouble(), 1e-6);
        assertEquals("[Boat Ramp]", facilities(saved));
        // The new spot's page opens after the save; polls until its body of water is shown.
        Phone.until(() -> "Tuckahoe Creek".equals(text(main, R.id.locationBodyWater)));
        assertEquals("Tuckahoe Landing", text(main, R.id.locationTitle));
        assertEquals("Sandy put-in under the bridge.", text(main, R.id.description));
    }

    @Test
    public void detailsFormShowsNextOnlyWhenItsRulesHold() throws Exception {
        ActivityMain main = start(true);
        // A nine-character description is one short: Next stays hidden even once a facility is
        // chosen.
        pinAndDetails(main, new LatLng(37.6, -77.4), "Tuckahoe Landing", "Tuckahoe Creek", "123456789");
        assertFalse(onScreen(main, "Next"));
        toggle(main, "Launch Point");
        assertFalse(onScreen(main, "Next"));
        // Ten characters plus one facility, a name and a body of water is the first state that
        // shows Next.
        type(main, R.id.description, "1234567890");
        assertTrue(onScreen(main, "Next"));
        // Unchecking the only facility hides Next again, so at least one is required.
        toggle(main, "Launch Point");
        assertFalse(onScreen(main, "Next"));
        toggle(main, "Launch Point");
        // An emptied body of water hides Next; a name of a single character is enough.
        type(main, R.id.body_of_water, "");
        assertFalse(onScreen(main, "Next"));
        type(main, R.id.body_of_water, "Tuckahoe Creek");
        type(main, R.id.location_name, "");
        assertFalse(onScreen(main, "Next"));
        type(main, R.id.location_name, "T");
        assertTrue(onScreen(main, "Next"));
        // back from the next step the form holds each chosen facility once
        Phone.tap(main, "Next");
        tapInDialog("Not Now");
        main.onBackPressed();
        Phone.run(300);
        assertTrue(checked(main, "Launch Point"));
        // A single toggle leaves no facility chosen, which only holds if Launch Point was held
        // once.
        toggle(main, "Launch Point");
        assertFalse(onScreen(main, "Next"));
    }

    @Test
    public void serverFailureOnSaveOrUploadShowsTheErrorMessage() throws Exception {
        ActivityMain main = start(true);
        pinAndDetails(main, new LatLng(37.6, -77.4), "Tuckahoe Landing", "Tuckahoe Creek", "Sandy put-in under the bridge.", "Boat Ramp");
        Phone.tap(main, "Next");
        tapInDialog("Not Now");
        // Asks the test server to fail its next request to /graphql.
        http("POST", "/admin/fail?path=/graphql", "");
        Phone.tap(main, "Submit");
        tapInDialog(" OK ", FAILED);
        // The failed save must leave nothing in the search index under that title.
        assertNull(hit("Tuckahoe Landing"));

        open(main, "103", "Reedy Creek Put-In");
        Phone.tap(main, "Photos");
        pick(main, png(3, 5));
        Phone.tap(main, "Next");
        // This time the image upload is made to fail, so the spot's gallery must stay empty.
        http("POST", "/admin/fail?path=/images", "");
        Phone.tap(main, "Submit");
        tapInDialog(" OK ", FAILED);
        assertEquals(0, hit("Reedy Creek Put-In").getAsJsonArray("galleryMatrix").size());
    }

    @Test
    public void twoNewLocationsInARowTheSecondCarriesNothingOfTheFirst() throws Exception {
        ActivityMain main = start(true);
        // The widths 3 and 4 tell the two images apart wherever they show up later.
        File a = png(3, 5), b = png(4, 6);
        pinAndDetails(main, new LatLng(37.6, -77.4), "First Landing", "James River", "Ten characters or more.", "Launch Point", "Campsites");
        Phone.tap(main, "Next");
        tapInDialog("Add photo(s)");
        pick(main, a, b);
        assertTrue(onScreen(main, "Confirm Photos (2)"));
        Phone.tap(main, "Next");
        Phone.tap(main, "Submit");
        tapInDialog(" OK ", SAVED);
        // Waits for the first spot's page with its slider before going back, so the second flow
        // starts from a settled screen.
        Phone.until(() -> "First Landing".equals(text(main, R.id.locationTitle)) && main.findViewById(R.id.image_slider).isShown());
        main.onBackPressed();
        Phone.run(200);

        // Different coordinates and facilities; pinAndDetails checks the form is empty and no
        // marker is left.
        pinAndDetails(main, new LatLng(37.7, -77.3), "Second Landing", "James River", "Another ten characters.", "Hazard");
        Phone.tap(main, "Next");
        tapInDialog("Not Now");
        Phone.tap(main, "Submit");
        tapInDialog(" OK ", SAVED);

        JsonObject first = hit("First Landing"), second = hit("Second Landing");
        assertEquals("[Launch Point, Campsites]", facilities(first));
        JsonArray gallery = first.getAsJsonArray("galleryMatrix");
        assertEquals(2, gallery.size());
        for (int i = 0; i < 2; i++) {
            String url = gallery.get(i).getAsJsonObject().getAsJsonArray("asset").get(0).getAsJsonObject().get("url").getAsString();
            // Each uploaded image must be byte-for-byte its file, in the order picked: a first,
            // then b.
            assertArrayEquals(Files.readAllBytes((i == 0 ? a : b).toPath()), new URL(url).openStream().readAllBytes());
        }
        assertEquals(37.7, second.getAsJsonObject("_geoloc").get("lat").getAsDouble(), 1e-6);
        assertEquals(-77.3, second.getAsJsonObject("_geoloc").get("lng").getAsDouble(), 1e-6);
        assertEquals("[Hazard]", facilities(second));
        // The second spot gets no photos, so nothing of the first gallery may be carried into it.
        assertEquals(0, second.getAsJsonArray("galleryMatrix").size());
    }

    @Test
    public void addPhotosUploadsThemAndThePageShowsThem() throws Exception {
        ActivityMain main = start(true);
        File a = png(3, 5), b = png(4, 6);
        open(main, "101", "Pony Pasture Rapids");
        Phone.tap(main, "Photos");
        pick(main, a, b);
        assertTrue(onScreen(main, "Confirm Photos (2)"));
        ListView preview = main.findViewById(R.id.image_list);
        assertEquals(2, preview.getChildCount());
        // Preview rows keep the picked order: widths 3 then 4.
        for (int i = 0; i < 2; i++) assertEquals(3 + i, width(preview.getChildAt(i).findViewById(R.id.image_view)));
        Phone.tap(main, "Next");
        Phone.tap(main, "Submit");
        tapInDialog(" OK ", SAVED);

        JsonArray gallery = hit("Pony Pasture Rapids").getAsJsonArray("galleryMatrix");
        // Two existing entries, 601 and 602, stay first and the two uploads follow, giving four.
        assertEquals(4, gallery.size());
        assertEquals("601", gallery.get(0).getAsJsonObject().get("id").getAsString());
        assertEquals("602", gallery.get(1).getAsJsonObject().get("id").getAsString());
        SliderView slider = main.findViewById(R.id.image_slider);
        Phone.until(() -> slider.isShown());
        // Slider position i shows width i + 1: position 2 shows a (width 3), position 3 shows b
        // (width 4).
        for (int i = 2; i < 4; i++) {
            slider.setCurrentPagePosition(i);
            // Copied into a local so the lambda can read it.
            int expected = i + 1;
            Phone.until(() -> width(slider.findViewById(R.id.iv_auto_image_slider)) == expected);
        }
    }

    @Test
    public void backFromThePhotoPreviewReopensThePickerWithTheSameImages() throws Exception {
        ActivityMain main = start(true);
        File a = png(3, 5);
        open(main, "103", "Reedy Creek Put-In");
        Phone.tap(main, "Photos");
        pick(main, a);
        assertTrue(onScreen(main, "Confirm Photos (1)"));
        // Back from the preview leaves it and starts the picker again.
        main.onBackPressed();
        Phone.run(200);
        assertFalse(onScreen(main, "Confirm Photos (1)"));
        // Peek leaves the request queued so the pick call below can answer it.
        Intent again = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, again.getAction());
        // The new picker request carries the earlier choice in its clip data.
        assertEquals(Uri.fromFile(a), again.getClipData().getItemAt(0).getUri());
        pick(main, a, png(4, 6));
        assertTrue(onScreen(main, "Confirm Photos (2)"));
    }

    @Test
    public void editSendsOnlyTheChangedFields() throws Exception {
        ActivityMain main = start(true);
        open(main, "101", "Pony Pasture Rapids");
        Phone.tap(main, "Edit");
        assertEquals("Pony Pasture Rapids", text(main, R.id.location_name));
        assertEquals("James River", text(main, R.id.body_of_water));
        assertTrue(checked(main, "Free Parking"));
        assertFalse(checked(main, "Boat Ramp"));
        // Meanwhile someone else renames the body of water; an edit of the title alone must keep that.
        http("POST", "/graphql", "{\"operationName\":\"saveLocation\",\"variables\":{\"locId\":\"101\",\"waterText\":\"Upper James\"}}");
        type(main, R.id.location_name, "Pony Pasture");
        submitEdit(main);
        JsonObject saved = hit("Pony Pasture");
        // The other user's water text survives, so the edit did not send the unchanged body of
        // water.
        assertEquals("Upper James", saved.get("bodyOfWaterText").getAsString());
        assertEquals("[Launch Point, Free Parking, Seasonal Bathrooms]", facilities(saved));
        Phone.until(() -> "Pony Pasture".equals(text(main, R.id.locationTitle)));

        Phone.tap(main, "Edit");
        toggle(main, "Boat Ramp");
        // This time the title changes meanwhile while only a facility is toggled here; the saved
        // title shows the title was not sent.
        http("POST", "/graphql", "{\"operationName\":\"saveLocation\",\"variables\":{\"locId\":\"101\",\"title\":\"Pony Pasture Park\"}}");
        submitEdit(main);
        saved = hit("Pony Pasture Park");
        assertEquals("[Launch Point, Free Parking, Seasonal Bathrooms, Boat Ramp]", facilities(saved));
        Phone.until(() -> "Pony Pasture Park".equals(text(main, R.id.locationTitle)));
        assertTrue(checked(main, "Boat Ramp"));
    }

    /**
     * Edits have no photo question between Next and Submit, unlike a new location.
     */
    private static void submitEdit(ActivityMain main) {
        Phone.tap(main, "Next");
        Phone.tap(main, "Submit");
        tapInDialog(" OK ", SAVED);
    }

    @Test
    public void commentIsPostedAndThePageListsIt() throws Exception {
        ActivityMain main = start(true);
        open(main, "101", "Pony Pasture Rapids");
        // Waits for the spot's existing comments before opening the form.
        Phone.until(() -> onScreen(main, "Parking lot fills up by 10 on summer weekends."));
        Phone.tap(main, "Comment");
        // The comment form is prefilled from the signed-in user.
        assertEquals("patrivers", text(main, R.id.user_name));
        assertEquals("Pat", text(main, R.id.first_name));
        assertEquals("Rivers", text(main, R.id.last_name));
        assertEquals("pat@example.com", text(main, R.id.email));
        type(main, R.id.comment, "Path was muddy today.");
        Phone.tap(main, "Post comment");
        tapInDialog(" OK ", "Got it!");
        Phone.until(() -> onScreen(main, "Path was muddy today."));
        // The new comment comes first in the server's list.
        JsonObject post = comments("101").get(0).getAsJsonObject();
        assertEquals("Path was muddy today.", post.get("raw_message").getAsString());
        assertEquals("patrivers", post.getAsJsonObject("author").get("name").getAsString());
    }

    @Test
    public void emptyCommentIsRefusedAndServerFailureKeepsTheForm() throws Exception {
        ActivityMain main = start(true);
        open(main, "103", "Reedy Creek Put-In");
        // Counted before so the failed post can be shown to add nothing.
        int before = comments("103").size();
        Phone.tap(main, "Comment");
        Phone.tap(main, "Post comment");
        // An empty comment is refused with this dialog.
        tapInDialog(" OK ", "Please don't leave your comment empty.");
        type(main, R.id.comment, "Path was muddy today.");
        // Makes the server fail the next comment creation.
        http("POST", "/admin/fail?path=/comments/create", "");
        Phone.tap(main, "Post comment");
        tapInDialog(" OK ", "Uh oh!");
        // After the failure the typed text is still in the form.
        assertEquals("Path was muddy today.", text(main, R.id.comment));
        assertEquals(before, comments("103").size());
    }

    // ---- helpers ----

    private static ActivityMain start(boolean signedIn) throws Exception {
        // This class has no @Before, so each test resets the device here.
        Phone.freshInstall();
        // Stores a user parsed from JSON; its names and email are what the forms are expected to
        // prefill.
        if (signedIn) UserCache.getInstance(Phone.app()).saveUser(new e.e.e.f_2().j(
                "{\"id\":\"7\",\"username\":\"patrivers\",\"firstName\":\"Pat\",\"lastName\":\"Rivers\",\"email\":\"pat@example.com\"}", User.class));
        // Storage write permission is granted before launch, so the app starts already holding it.
        shadowOf(Phone.app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Location denied, no link, and the list of reached activities is not kept.
        ActivityMain main = AppStart.launch(new ArrayList<>(), false, null);
        // The details form lists these facilities, so they must be loaded before any test goes on.
        Phone.until(() -> GoPaddlingData.getInstance().FACILITIES.size() > 0);
        return main;
    }

    /** New > Paddling Location, a pin dropped at the point, Next twice, then the details form filled in. */
    private static void pinAndDetails(ActivityMain main, LatLng pin, String name, String water, String description, String... facilities) {
        Phone.tap(main, "New");
        tapInDialog("Paddling Location");
        // A hint dialog comes first and must be dismissed before the map takes taps.
        tapInDialog("OK", "Tap Anywhere to Add a New Location");
        // Reaches the MapView hosted in addLocationFragment by its view id.
        MapView map = (MapView) main.addLocationFragment.R().c(R.id.addLocationMap).getView();
        // No marker yet, so no pin is left from an earlier flow.
        assertTrue(map.getMap().getMarkers().isEmpty());
        map.getMap().clickMap(pin);
        // Two Next taps pass the pin step and one more screen before the details form.
        Phone.tap(main, "Next");
        Phone.tap(main, "Next");
        // The form must start empty with no facility checked.
        assertEquals("", text(main, R.id.location_name));
        for (Facility f : GoPaddlingData.getInstance().FACILITIES) assertFalse(checked(main, f.title));
        type(main, R.id.location_name, name);
        type(main, R.id.body_of_water, water);
        type(main, R.id.description, description);
        for (String f : facilities) toggle(main, f);
    }


    private static void open(ActivityMain main, String id, String title) {
        // Only the object id is set; the page fills in the rest, so the call polls for the
        // expected title.
        Paddling p = new Paddling();
        p.setObjectID(id);
        main.showPaddling(p);
        Phone.until(() -> title.equals(text(main, R.id.locationTitle)));
    }

    private static File png(int w, int h) throws Exception {
        File f = File.createTempFile("photo", ".png");
        // Deleted when the test JVM exits.
        f.deleteOnExit();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF2A6F97);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so the quality value has no effect and the upload can be compared
            // byte for byte.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Answers the picker the app started with these files. */
    private static void pick(ActivityMain main, File... files) {
        // Waits for the picker request; getNextStartedActivityForResult then takes it off the
        // queue.
        Phone.until(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        // At least one file is required, since the clip is built from files[0].
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        Intent data = new Intent();
        data.setClipData(clip);
        // Delivers the files as the picker's result on the original request.
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, data);
        Phone.run(300);
    }

    private static int width(View image) {
        android.graphics.drawable.Drawable d = ((ImageView) image).getDrawable();
        // Yields -1 when no bitmap is shown, so a width comparison fails instead of throwing.
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap().getWidth() : -1;
    }

    private static boolean checked(Activity a, String facility) {
        return box(a, facility).isChecked();
    }

    /** The switch or check box in the row of a stacked screen that names the facility. */
    private static CompoundButton box(Activity a, String facility) {
        // The label's parent is the row; its control is the first or else the second child.
        ViewGroup row = (ViewGroup) Phone.withText(a.findViewById(R.id.replace_container), facility).getParent();
        return (CompoundButton) (row.getChildAt(0) instanceof CompoundButton ? row.getChildAt(0) : row.getChildAt(1));
    }

    private static String facilities(JsonObject hit) {
        List<String> titles = new ArrayList<>();
        // Keeps the server's order, so assertions also check the facilities' order.
        hit.getAsJsonArray("locationFacilities").forEach(f -> titles.add(f.getAsJsonObject().get("title").getAsString()));
        return titles.toString();
    }

    private static JsonArray comments(String thread) throws Exception {
        // The comment list sits in the "response" array of the reply.
        return JsonParser.parseString(http("GET", "/comments/list?thread=" + thread, null)).getAsJsonObject().getAsJsonArray("response");
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
        // A short run lets the form's watchers react before the next check.
        Phone.run(50);
    }

    private static void toggle(Activity a, String facility) {
        box(a, facility).performClick();
        Phone.run(50);
    }

    private static String text(Activity a, int id) {
        View v = a.findViewById(id);
        // Null for missing or hidden views, so equality checks fail rather than throw.
        return v == null || !v.isShown() ? null : ((TextView) v).getText().toString();
    }

    private static boolean onScreen(Activity a, String s) {
        return Phone.withText(a.getWindow().getDecorView(), s) != null;
    }

    private static Dialog dialogWith(String s) {
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && Phone.withText(d.getWindow().getDecorView(), s) != null) return d;
        return null;
    }

    /** Taps the button in the shown dialog that holds both texts (the button's own, and another). */
    private static void tapInDialog(String button, String... also) {
        // With no extra text the button's own label identifies the dialog.
        String key = also.length > 0 ? also[0] : button;
        Phone.until(() -> dialogWith(key) != null);
        Phone.withText(dialogWith(key).getWindow().getDecorView(), button).performClick();
        Phone.run(200);
    }

    /**
     * The search can return other spots, so only an exact title match counts; null when there is
     * none.
     */
    private static JsonObject hit(String title) throws Exception {
        JsonObject q = new JsonObject();
        q.addProperty("query", title);
        JsonArray hits = JsonParser.parseString(http("POST", "/1/indexes/production_locations/query", q.toString())).getAsJsonObject().getAsJsonArray("hits");
        for (int i = 0; i < hits.size(); i++)
            if (title.equals(hits.get(i).getAsJsonObject().get("title").getAsString())) return hits.get(i).getAsJsonObject();
        return null;
    }

    private static String http(String method, String path, String body) throws Exception {
        // Talks to the same server the app uses.
        HttpURLConnection c = (HttpURLConnection) new URL(GoPaddlingData.SERVER_URL + path).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) { out.write(body.getBytes(StandardCharsets.UTF_8)); }
        }
        // HttpURLConnection throws from getInputStream on 4xx and 5xx, so the error stream is read
        // there and the body comes back either way.
        return new String((c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()).readAllBytes(), StandardCharsets.UTF_8);
    }
}
