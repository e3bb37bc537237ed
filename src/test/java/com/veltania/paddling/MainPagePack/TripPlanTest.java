/*
 * Walks the trip-plan flow as a user would, through the Where, When, Who and Review steps and the
 * Trips tab, and checks it by the text on screen. Every test starts from Phone.freshInstall. start
 * then launches ActivityMain into the shared field main, signed in or not, with a simulated
 * location fix. The private helpers act on the screen (taps, pickers, drags, dialogs) and read it
 * back as one string from shown, which sees and opens search. Saving is checked against the
 * backend's mail outbox over HTTP, and the failure path by asking the backend to fail the mail
 * route.
 */
package com.veltania.paddling.MainPagePack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.c_2;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.veltania.paddling.MainPagePack.cache.DraftCache;
import com.veltania.paddling.MainPagePack.cache.UserCache;
import com.veltania.paddling.MainPagePack.models.GoPaddlingData;
import com.veltania.paddling.MainPagePack.models.User;
import com.veltania.paddling.MainPagePack.models.WhenTrip;
import com.veltania.paddling.MainPagePack.network.GraphQlService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/** Trip plans: the Where, When, Who and Review steps, saving with the trip mail, sharing, and the list of plans. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TripPlanTest {
    /**
     * Set by start and used by every helper. JUnit makes a new instance per test, so it is null
     * when each test starts, and toReview uses that to decide whether to launch the app.
     */
    private ActivityMain main;

    @Before
    public void fresh() throws Exception {
        // Besides resetting backend data such as the mail outbox and saved plans, this clears the
        // static user and draft caches, so no test sees another's plans.
        Phone.freshInstall();
    }

    /**
     * The Where step is reached three ways: the Trips tab's add button, the map's New menu with
     * its Trip Plan choice, and a location's Add to plan. Each one lands on the same empty step
     * with the two-location hint.
     */
    @Test
    public void newPlanOpensWhereFromPlusCreateSheetAndAddToPlan() throws Exception {
        start(false);
        Phone.tap(main, "Trips");
        main.findViewById(R.id.add_button).performClick();
        Phone.run(300);
        sees("Where | Add a location from the map | Select at least 2 locations");
        Phone.tap(main, "Map");
        Phone.tap(main, "New");
        Phone.tapIn(dialog(), "Trip Plan");
        sees("Where | Add a location from the map | Select at least 2 locations");
        Phone.tap(main, "Map");
        addFromMap("Tredegar Landing");
        sees("| 1 | Tredegar Landing | Remove | Drag |");
        // Adding the first location asks whether it is also the take-out. No keeps a single row,
        // while Yes, in the next test, adds it a second time as row 2.
        assertEquals("Is Tredegar Landing also your take-out location?", text(dialog(), android.R.id.message));
        Phone.tapIn(dialog(), "No");
        Phone.tap(main, "Map");
        select("Pony Pasture Rapids");
        // Add to plan also works from the details page of the selected marker; the 2000 ms run
        // gives that page time to load.
        Phone.tap(main, "View details");
        Phone.run(2000);
        Phone.tap(main, "Add to plan");
        // With two rows, the hint switches from the two-location minimum to the reorder
        // instructions.
        sees("Where | Add a location from the map | Drag a row to reorder it, swipe it to remove it. | 1 | Tredegar Landing | Remove | Drag | 2 | Pony Pasture Rapids |");
    }

    @Test
    public void whereStepTakeOutRemoveDragSwipeNeedsTwoAndKeepsNotes() throws Exception {
        start(false);
        addFromMap("Tredegar Landing");
        Phone.tapIn(dialog(), "Yes");
        sees("| 1 | Tredegar Landing | Remove | Drag | 2 | Tredegar Landing | Remove | Drag |");
        // Removing the duplicated take-out in row 2 leaves one row, so Next is refused and the
        // minimum hint stays.
        row(1).findViewById(R.id.item_remove).performClick();
        Phone.run(200);
        Phone.tap(main, "Next");
        sees("Select at least 2 locations");
        Phone.tap(main, "Add a location from the map");
        addFromMap("Pony Pasture Rapids");
        Phone.tap(main, "Add a location from the map");
        addFromMap("Reedy Creek Put-In");
        sees("| 1 | Tredegar Landing | Remove | Drag | 2 | Pony Pasture Rapids | Remove | Drag | 3 | Reedy Creek Put-In |");
        // Dragging row 1's handle down by 1.2 row heights moves it below its neighbour, so the
        // first two rows swap.
        drag(row(0).findViewById(R.id.item_move), 0, row(0).getHeight() * 1.2f);
        sees("| 1 | Pony Pasture Rapids | Remove | Drag | 2 | Tredegar Landing | Remove | Drag | 3 | Reedy Creek Put-In |");
        // A horizontal swipe over 80% of row 3's width removes that row; the screen text then
        // shows nothing of it before Next.
        drag(row(2).findViewById(R.id.item_location), row(2).getWidth() * 0.8f, 0);
        sees("| 1 | Pony Pasture Rapids | Remove | Drag | 2 | Tredegar Landing | Remove | Drag |  | Next");
        ((TextView) main.findViewById(R.id.route_note)).setText("Lunch on Belle Isle");
        // The route note is typed straight into its field. After Next and back it is still there,
        // so the Where step keeps its note across steps.
        Phone.tap(main, "Next");
        opens("When |");
        main.onBackPressed();
        Phone.run(300);
        sees("2 | Tredegar Landing | Remove | Drag | Lunch on Belle Isle | Next");
    }

    @Test
    public void whenStepPickersAndEndBeforeStartIsRefused() throws Exception {
        toWhen();
        // Months are zero-based, as in DatePickerDialog.updateDate. Setting the start date after
        // an earlier end date moves the end to the start's day, as the next check shows.
        pickTime(R.id.start_time, 9, 7);
        pickTime(R.id.end_time, 10, 0);
        pickDate(R.id.end_date, 6, 12);
        pickDate(R.id.start_date, 6, 14);
        sees("Start | July 14 | 9:00 AM | End | July 14 | 10:00 AM |");
        // Moving the start time past the end time pulls the end time up to equal it.
        pickTime(R.id.start_time, 11, 0);
        sees("Start | July 14 | 11:00 AM | End | July 14 | 11:00 AM |");
        // Equal start and end are refused on Next with the valid-time dialog.
        Phone.tap(main, "Next");
        assertEquals("Please choose a valid time. | OK | ", shown(dialog().getWindow().getDecorView()));
        Phone.tapIn(dialog(), "OK");
        // An end time before the start is refused at once when it is picked, without pressing
        // Next.
        pickTime(R.id.end_time, 8, 30);
        assertEquals("Please choose a valid time. | OK | ", shown(dialog().getWindow().getDecorView()));
        Phone.tapIn(dialog(), "OK");
        pickTime(R.id.end_time, 15, 30);
        // An end date one day before the start is accepted by the picker and shown, but Next
        // refuses it and the step stays on When.
        pickDate(R.id.end_date, 6, 13);
        sees("Start | July 14 | 11:00 AM | End | July 13 | 3:30 PM |");
        Phone.tap(main, "Next");
        Phone.tapIn(dialog(), "OK");
        opens("When |");
        // Only an end after the start lets Next open Who.
        pickDate(R.id.end_date, 6, 15);
        Phone.tap(main, "Next");
        opens("Who |");
    }

    @Test
    public void whoStepNeedsBothCountsAndTakesPaddlerDetails() throws Exception {
        toWhen();
        Phone.tap(main, "Next");
        // Next is refused while the watercraft count is empty, even when a paddler count is set.
        counts("2", "");
        Phone.tap(main, "Next");
        opens("Who |");
        // Saving Paddler 1's dialog replaces its row label with name, age and craft joined by " -
        // ". The unfilled Paddler 2 keeps its label and reads as Anonymous Paddler on Review.
        paddler("Paddler 1", "Pat Rivers", "34", "kayak", "Red", "Yellow");
        sees("| Pat Rivers - 34 - kayak | Paddler 2 |");
        counts("2", "1");
        Phone.tap(main, "Next");
        sees("Review | Where | Edit | Tredegar Landing | Ending: Pony Pasture Rapids |");
        sees("| Who | Edit | 2 Paddlers | Pat Rivers | Anonymous Paddler | SAVE TRIP");
        // This test started signed out, so saving asks for a login instead of showing the send
        // form.
        Phone.tap(main, "SAVE TRIP");
        assertEquals("You need to login to proceed with this action.", text(dialog(), android.R.id.message));
    }

    @Test
    public void reviewEditButtonsGoBackToTheirSteps() throws Exception {
        toReview("July 12");
        // Each Edit button on Review opens its own step, and back returns to Review.
        for (String step : new String[]{"Where", "When", "Who"}) {
            edit(step);
            opens(step + " |");
            main.onBackPressed();
            Phone.run(300);
            opens("Review |");
        }
        // Changing only the start date moves the end date with it and keeps both times, as the
        // Review line shows; the two Next taps pass through Who unchanged.
        edit("When");
        pickDate(R.id.start_date, 7, 3);
        Phone.tap(main, "Next");
        Phone.tap(main, "Next");
        sees("| Starting: August 3 - 9:00 AM | Ending: August 3 - 3:30 PM | Who | Edit | 2 Paddlers | Pat Rivers | Kim Lake | SAVE TRIP");
    }

    @Test
    public void twoLocationTripWithTwoPaddlersFromStartToShare() throws Exception {
        toReview("July 12");
        sees("Review | Where | Edit | Tredegar Landing | Ending: Pony Pasture Rapids | Notes: Lunch on Belle Isle |");
        sees("| Starting: July 12 - 9:00 AM | Ending: July 12 - 3:30 PM | Who | Edit | 2 Paddlers | Pat Rivers | Kim Lake | SAVE TRIP");
        // save goes through the signed-in user's prefilled form. Exactly one mail must reach the
        // outbox, addressed to that user, with its subject built from the start day and the first
        // location.
        save();
        JsonArray outbox = outbox();
        assertEquals(1, outbox.size());
        JsonObject mail = outbox.get(0).getAsJsonObject();
        assertEquals("pat@example.com", mail.get("to").getAsString());
        assertEquals("Trip plan for July 12 from Tredegar Landing", mail.get("subject").getAsString());
        String body = mail.get("body").getAsString();
        assertTrue(body, body.startsWith("Hello Pat Rivers,\n\nHere is your trip plan for July 12, from Tredegar Landing to Pony Pasture Rapids."));
        // The body lists the route with each location's page link, then the take-out under its own
        // heading, then the note; the take-out line carries a space before its line break.
        assertTrue(body, body.contains("Route:\n1) Tredegar Landing (https://watersports.example/locations/tredegar-landing)\nTake-out:\n2) Pony Pasture Rapids \n(https://watersports.example/locations/pony-pasture-rapids)\n\nNotes: Lunch on Belle Isle\n"));
        assertTrue(body, body.contains("Start: 9:00 AM, July 12\nEnd: 3:30 PM, July 12\n\nPaddlers:\n1: Pat Rivers, 34, in a red kayak wearing a yellow Life Jacket. \n2: Kim Lake. \n"));
        // After saving, the saved-plan page opens with the same summary.
        opens("Trip Plan Saved | July 12 - Tredegar Landing | Route | Tredegar Landing\n | Take-out | Take-out: Pony Pasture Rapids\nNotes: Lunch on Belle Isle\n | When | Start: 9:00 AM, July 12\nEnd: 3:30 PM, July 12 | Paddlers | 1: Pat Rivers");
        main.onBackPressed();
        Phone.run(300);
        // Back lands on Trips, where the draft is gone and the plan is listed under Saved trips.
        sees("Trip Plans | Edit | Draft | No draft. Tap + to plan a new trip. | Saved trips | July 12 | Tredegar Landing |");
    }

    @Test
    public void mailFailureShowsUhOhAndKeepsTheDraft() throws Exception {
        toReview("July 12");
        // The backend is told to fail the mail route, so the send fails, nothing reaches the
        // outbox and the error dialog appears.
        post("/admin/fail?path=/mail/send");
        save();
        assertEquals("Uh oh! | Something went wrong while sending. Please try again. |  OK  | ", shown(dialog().getWindow().getDecorView()));
        assertEquals(0, outbox().size());
        // The button label has a space on each side, so the text must match exactly.
        Phone.tapIn(dialog(), " OK ");
        // The user stays on Review, and the Trips tab still lists the plan as a draft, not as
        // saved.
        opens("Review |");
        Phone.tap(main, "Map");
        Phone.tap(main, "Trips");
        sees("| Draft | July 12 | Tredegar Landing | Saved trips | Map");
    }

    @Test
    public void shareButtonsCopyTheSummaryAndOpenTheApps() throws Exception {
        toReview("July 12");
        save();
        ClipboardManager clipboard = Phone.app().getSystemService(ClipboardManager.class);
        // Three share targets are registered as fake activities. With checkActivities(true),
        // startActivity throws ActivityNotFoundException when no registered activity resolves an
        // intent, and that drives the not-installed path below.
        installed("com.google.android.gm", Intent.ACTION_SEND, null);
        installed("com.android.messaging", Intent.ACTION_VIEW, "sms");
        installed("com.facebook.katana", Intent.ACTION_SEND, null);
        shadowOf(Phone.app()).checkActivities(true);
        // Each row pairs a button label with the package the started intent must name. The SMS
        // intent names no package and carries its text as sms_body; the others carry it as
        // EXTRA_TEXT.
        String[][] buttons = {{"E-mail", "com.google.android.gm"}, {"SMS", null}, {"Facebook", "com.facebook.katana"}};
        for (String[] button : buttons) {
            Phone.tap(main, button[0]);
            Intent sent = shadowOf(main).getNextStartedActivity();
            String text = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
            assertTrue(text, text.startsWith("Pat Rivers's trip plan for July 12\n\nRoute:\n1) Tredegar Landing"));
            assertEquals(button[1], sent.getPackage());
            assertEquals(text, sent.getStringExtra(button[1] == null ? "sms_body" : Intent.EXTRA_TEXT));
            // Clearing the clip makes the next pass prove that its own tap copied the text again.
            clipboard.clearPrimaryClip();
        }
        // Emptied so that the null check below cannot see an intent left over from the loop.
        shadowOf(main).clearNextStartedActivities();
        // No activity is registered for this button's target, so nothing starts and a toast
        // reports it, while the summary is still copied.
        Phone.tap(main, "Twitter");
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("App not installed. Copied to clipboard", ShadowToast.getTextOfLatestToast());
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("2: Kim Lake."));
        // Unregistering the messaging activity sends SMS down the same path; the toast record is
        // reset so that the latest toast comes from this tap.
        shadowOf(Phone.app().getPackageManager()).removeActivity(new ComponentName("com.android.messaging", "com.android.messaging.Share"));
        ShadowToast.reset();
        Phone.tap(main, "SMS");
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("App not installed. Copied to clipboard", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withNoSavedUserThePlanGoesToTheNameAndAddressTypedIn() throws Exception {
        start(false);
        // GoPaddlingData's user is replaced before toReview runs, here with a value made from a
        // JSON text carrying only an id. Because main is already set, toReview taps Map instead of
        // starting the app again.
        GoPaddlingData.getInstance().user = new e.e.e.f_2().j("{\"id\":\"8\"}", User.class);
        toReview("July 12");
        Phone.tap(main, "SAVE TRIP");
        Dialog form = dialog();
        // With no address known, the send form's address field starts empty, and the name and
        // address typed in become the mail's recipient and greeting.
        assertEquals("", text(form, R.id.user_email));
        ((TextView) form.findViewById(R.id.user_first_name)).setText("Kim");
        ((TextView) form.findViewById(R.id.user_last_name)).setText("Lake");
        ((TextView) form.findViewById(R.id.user_email)).setText("kim@example.com");
        Phone.tapIn(form, "Send and save");
        Phone.run(1000);
        JsonObject mail = outbox().get(0).getAsJsonObject();
        assertEquals("kim@example.com", mail.get("to").getAsString());
        assertTrue(mail.get("body").getAsString().startsWith("Hello Kim Lake,"));
    }

    @Test
    public void secondPlanThenDeletingTheFirst() throws Exception {
        toReview("July 12");
        save();
        main.onBackPressed();
        Phone.run(300);
        // The second toReview reuses the running app, so both plans are saved in one session on
        // different days.
        toReview("August 3");
        save();
        Phone.tap(main, "Map");
        // A single location added afterwards leaves an unsaved draft, listed under draftDate(),
        // because its When step was never set.
        addFromMap("Reedy Creek Put-In");
        Phone.tapIn(dialog(), "No");
        Phone.tap(main, "Map");
        Phone.tap(main, "Trips");
        // The expected list shows the draft first, then the two saved plans with the later-saved
        // one on top.
        String list = "| Draft | " + draftDate() + " | Reedy Creek Put-In | Saved trips | August 3 | Tredegar Landing | July 12 | Tredegar Landing |";
        sees(list);
        planRow("July 12").performClick();
        Phone.run(300);
        opens("Trip Plan Saved | July 12 - Tredegar Landing |");
        main.onBackPressed();
        Phone.run(300);
        Phone.tap(main, "Edit");
        // In Edit mode, each saved row's trip_icon_mode deletes that plan after a confirmation;
        // CANCEL leaves the list unchanged.
        planRow("July 12").findViewById(R.id.trip_icon_mode).performClick();
        Phone.run(200);
        assertEquals("Are you sure you want to delete July 12 - Tredegar Landing from your trips?", text(dialog(), android.R.id.message));
        Phone.tapIn(dialog(), "CANCEL");
        sees(list);
        planRow("July 12").findViewById(R.id.trip_icon_mode).performClick();
        Phone.tapIn(dialog(), "DELETE");
        // The draft has its own delete icon and its own confirmation.
        main.findViewById(R.id.draft_icon).performClick();
        assertEquals("Are you sure you want to delete your draft?", text(dialog(), android.R.id.message));
        Phone.tapIn(dialog(), "DELETE");
        sees("| Draft | No draft. Tap + to plan a new trip. | Saved trips | August 3 | Tredegar Landing | Map");
        // Leaving and reopening Trips shows the same list, so both deletions outlast the screen.
        Phone.tap(main, "Map");
        Phone.tap(main, "Trips");
        sees("| Draft | No draft. Tap + to plan a new trip. | Saved trips | August 3 | Tredegar Landing | Map");
        // with the draft gone, its When and Who steps read as new
        assertEquals(new WhenTrip().startDate, DraftCache.getInstance(main).getWhenTrip().startDate);
        assertEquals(0, DraftCache.getInstance(main).getWhoTrip().paddlerCount);
    }

    // ---- the user's steps

    private void start(boolean signedIn) throws Exception {
        // Signed in means the user with id 7 is fetched through GraphQlService and stored in
        // UserCache before launch. The one-element array carries the result out of the callback,
        // and if it never arrives, Phone.until throws after 400 steps.
        if (signedIn) {
            User[] user = new User[1];
            GraphQlService.getInstance().fetchUserById(7, new e.c.a.a.a_2<GetUserDetailsQuery.Data>() {
                @Override public void f(e.c.a.h.p<GetUserDetailsQuery.Data> response) { user[0] = User.from(response.b().getUser()); }
                @Override public void b(e.c.a.j.b e) { }
            });
            Phone.until(() -> user[0] != null);
            UserCache.getInstance(Phone.app()).saveUser(user[0]);
        }
        main = AppStart.launch(new ArrayList<>(), true, null);
        // A GPS fix with 5 m accuracy and the current time is fed through the shadow
        // LocationManager; the 2500 ms run is 50 Phone steps.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(37.53);
        fix.setLongitude(-77.47);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        shadowOf(Phone.app().getSystemService(LocationManager.class)).simulateLocation(fix);
        Phone.run(2500);
    }

    /** On the map page: taps the location's marker, then "Add to plan". */
    private void addFromMap(String title) throws Exception {
        select(title);
        // Add to plan must be on screen once the marker is selected; otherwise tap fails with an
        // AssertionError.
        Phone.tap(main, "Add to plan");
        Phone.run(500);
    }

    private void select(String title) throws Exception {
        // The 1500 ms run gives the map fragment's markers time to appear before they are
        // searched.
        Phone.run(1500);
        // The fragment's private field named map is read by reflection, so markers are clicked
        // directly rather than through touches on the map.
        java.lang.reflect.Field field = main.mapFragment.getClass().getDeclaredField("map");
        field.setAccessible(true);
        c_2 map = (c_2) field.get(main.mapFragment);
        // clickMarker is called for every marker whose c() equals the title. With no match nothing
        // is clicked and no error is raised, so a missing location only shows up in later
        // assertions.
        for (com.google.android.gms.maps.model.c_2 m : map.getMarkers()) if (title.equals(m.c())) map.clickMarker(m);
        Phone.run(300);
    }

    private void toWhen() throws Exception {
        // Ends signed out on the When step, with two locations and no duplicated take-out.
        start(false);
        addFromMap("Tredegar Landing");
        Phone.tapIn(dialog(), "No");
        Phone.tap(main, "Add a location from the map");
        addFromMap("Pony Pasture Rapids");
        Phone.tap(main, "Next");
    }

    private void toReview(String startDate) throws Exception {
        // Reuses the running app when main is set; otherwise it starts signed in, because save
        // needs the signed-in user's prefilled form.
        if (main == null) start(true);
        else Phone.tap(main, "Map");
        addFromMap("Tredegar Landing");
        Phone.tapIn(dialog(), "No");
        Phone.tap(main, "Add a location from the map");
        addFromMap("Pony Pasture Rapids");
        ((TextView) main.findViewById(R.id.route_note)).setText("Lunch on Belle Isle");
        Phone.tap(main, "Next");
        // The start date is a month name and a day separated by one space. The month's zero-based
        // index in DateUtils.monthNames goes to the picker, and a name missing from that list
        // gives -1.
        String[] date = startDate.split(" ");
        int month = com.veltania.paddling.MainPagePack.utils.DateUtils.monthNames.indexOf(date[0]);
        pickDate(R.id.start_date, month, Integer.parseInt(date[1]));
        // Start and end share the day, and 9:00 to 15:30 is a valid span. Both counts at 2 pass
        // the Who check, with the second paddler given only a name.
        pickDate(R.id.end_date, month, Integer.parseInt(date[1]));
        pickTime(R.id.start_time, 9, 0);
        pickTime(R.id.end_time, 15, 30);
        Phone.tap(main, "Next");
        counts("2", "2");
        paddler("Paddler 1", "Pat Rivers", "34", "kayak", "Red", "Yellow");
        paddler("Paddler 2", "Kim Lake", "", "", "", "");
        Phone.tap(main, "Next");
    }

    private void save() {
        Phone.tap(main, "SAVE TRIP");
        Dialog form = dialog();
        // The form must open prefilled with the signed-in user's first name, last name and
        // address, so save() only fits tests started signed in; the 1000 ms run covers the mail
        // request.
        assertEquals("Send the trip plan to | Pat | Rivers | pat@example.com | Send and save | ", shown(form.getWindow().getDecorView()));
        Phone.tapIn(form, "Send and save");
        Phone.run(1000);
    }

    private void counts(String paddlers, String craft) {
        ((TextView) main.findViewById(R.id.paddler_count)).setText(paddlers);
        ((TextView) main.findViewById(R.id.watercraft_count)).setText(craft);
        // Counts are typed straight into their fields, and the 100 ms run lets the screen react.
        Phone.run(100);
    }

    private void paddler(String row, String... fields) {
        ((View) Phone.withText(main.getWindow().getDecorView(), row).getParent()).performClick();
        Dialog d = dialog();
        int[] ids = {R.id.paddler_name, R.id.paddler_age, R.id.paddler_craft, R.id.paddler_craft_color, R.id.paddler_pfd_color};
        for (int i = 0; i < ids.length; i++) ((TextView) d.findViewById(ids[i])).setText(fields[i]);
        Phone.tapIn(d, "Save");
    }

    private void pickDate(int field, int month, int day) {
        main.findViewById(field).performClick();
        Phone.run(200);
        // The date field's click must leave a DatePickerDialog as the latest dialog. updateDate
        // takes a fixed year and a zero-based month, and the positive button confirms the date as
        // a user would.
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) dialog();
        picker.updateDate(2025, month, day);
        picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
        Phone.run(200);
    }

    private void pickTime(int field, int hour, int minute) {
        main.findViewById(field).performClick();
        Phone.run(200);
        // Hours use the 24-hour range, for example 15 and 30 for the afternoon end time, and the
        // positive button confirms.
        android.app.TimePickerDialog picker = (android.app.TimePickerDialog) dialog();
        picker.updateTime(hour, minute);
        picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
        Phone.run(200);
    }

    /** A finger down on the view, moved by (dx, dy) in ten steps, then lifted. */
    private void drag(View from, float dx, float dy) {
        int[] at = new int[2];
        from.getLocationInWindow(at);
        // The finger starts at the view's centre in window coordinates.
        float x = at[0] + from.getWidth() / 2f, y = at[1] + from.getHeight() / 2f;
        View decor = main.getWindow().getDecorView();
        decor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 10 ms apart spread the offset evenly: a dy of 120 px gives 12 px per move, and
        // ACTION_UP follows at 120 ms. Events go through the decor view, so normal touch dispatch,
        // including the list's drag and swipe handling, sees them.
        for (int i = 1; i <= 10; i++)
            decor.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(0, 120, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        Phone.run(300);
    }

    private void installed(String pkg, String action, String scheme) throws Exception {
        // Each fake app gets an activity named package + ".Share". CATEGORY_DEFAULT is required
        // because startActivity resolves implicit intents only to filters that include it.
        ComponentName app = new ComponentName(pkg, pkg + ".Share");
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // A scheme filter matches the SMS view intent; otherwise the filter accepts plain-text
        // sends.
        if (scheme != null) filter.addDataScheme(scheme);
        else filter.addDataType("text/plain");
        shadowOf(Phone.app().getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(Phone.app().getPackageManager()).addIntentFilterForActivity(app, filter);
    }

    // ---- what the user sees

    private View row(int n) {
        // getChildAt counts the list's attached child views, so n matches the row position only
        // while the rows from the top are all on screen.
        return ((ViewGroup) main.findViewById(R.id.location_recycler)).getChildAt(n);
    }

    private void edit(String step) {
        ((ViewGroup) Phone.withText(main.getWindow().getDecorView(), step).getParent()).getChildAt(1).performClick();
        Phone.run(300);
    }

    /** The saved plan's row in the list of plans. */
    private View planRow(String date) {
        // The row is the grandparent of the date text inside trip_history, and only the first row
        // with that date is found.
        return (View) Phone.withText(main.findViewById(R.id.trip_history), date).getParent().getParent();
    }

    private String draftDate() {
        // A new WhenTrip's startDate, which a draft shows until its When step is set.
        return new com.veltania.paddling.MainPagePack.models.WhenTrip().startDate;
    }

    private void sees(String part) {
        // Both checks pass the whole screen text as the failure message, so a failed check shows
        // what was on screen.
        assertTrue(screen(), screen().contains(part));
    }

    private void opens(String title) {
        assertTrue(screen(), screen().startsWith(title));
    }

    private String screen() {
        return shown(main.getWindow().getDecorView());
    }

    /** The texts of the shown text views under root, in order, each followed by " | ". */
    private static String shown(View root) {
        StringBuilder sb = new StringBuilder();
        // Buttons and EditTexts are TextViews, so labels and typed text appear too. A dialog with
        // a message and an OK button reads "message | OK | ".
        if (root instanceof TextView && root.isShown()) sb.append(((TextView) root).getText()).append(" | ");
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) sb.append(shown(((ViewGroup) root).getChildAt(i)));
        return sb.toString();
    }

    private static Dialog dialog() {
        // The most recent dialog Robolectric recorded; each helper relies on the dialog it expects
        // being the latest one.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        return d;
    }

    private static String text(Dialog d, int id) {
        // If the dialog has no view with that id, the call fails with a NullPointerException.
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    // ---- the stand-in backend

    private static String post(String path) throws Exception {
        return http("POST", path);
    }

    private static JsonArray outbox() throws Exception {
        // Each element is one sent mail, and the tests read its to, subject and body fields.
        return JsonParser.parseString(http("GET", "/mail/outbox")).getAsJsonArray();
    }

    private static String http(String method, String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(GoPaddlingData.SERVER_URL + path).openConnection();
        c.setRequestMethod(method);
        // POST sends an empty body, and setDoOutput must come before getOutputStream.
        if (method.equals("POST")) {
            c.setDoOutput(true);
            c.getOutputStream().close();
        }
        // getInputStream throws IOException on an error status, so a failed admin or outbox
        // request fails the test.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
