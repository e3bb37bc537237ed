/*
 * Shows a saved trip plan and shares it as text. newInstance stores the trip key in the argument
 * bundle, L0 reads it back, and k1 loads the plan from TripPlanCache. k1 then builds the route,
 * note and paddler text once, fills the summary views and wires the share buttons. A share click
 * formats the full summary and puts it on the clipboard before handing it to one app or to SMS, so
 * the text is copied even when that app is missing.
 */
package com.veltania.paddling.MainPagePack.fragments.trip;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.veltania.paddling.MainPagePack.ActivityMain;
import com.veltania.paddling.MainPagePack.R;
import com.veltania.paddling.MainPagePack.cache.TripPlanCache;
import com.veltania.paddling.MainPagePack.custom.NonBreakingHyphenTransformation;
import com.veltania.paddling.MainPagePack.models.TripPlan;
import com.veltania.paddling.MainPagePack.models.WhenTrip;

import d.l.a.d_2;

import java.util.Locale;

public class ShareTripFragment extends d_2 {

    /**
     * Built once in k1 from the loaded plan and reused by every copyTripSummary call, so it is
     * null until k1 has run.
     */
    private StringBuilder routePathsText;
    private StringBuilder routeNoteText;

    /**
     * Set by L0 from the TAG_KEY argument that newInstance stores; k1 uses it to look the plan up
     * in TripPlanCache.
     */
    private String tripKey = "";
    private TripPlan tripPlan;

    /**
     * Filled by k1 with tripPlan.buildPaddlers() and passed as the last format argument of the
     * shared text.
     */
    private StringBuilder paddlersText;

    /**
     * Needs k1 to have run, since it reads tripPlan and the three builders. The ten arguments fill
     * the share_trip format in this fixed order, so the string resource must use its placeholders
     * in the same order; if it asks for more than ten, String.format throws. Returns the same text
     * it copies, which onClick then shares.
     */
    private String copyTripSummary() {

        WhenTrip whenTrip = tripPlan.whenTrip;

        String copyText = String.format(Locale.US, k0(R.string.share_trip),
                tripPlan.name,
                tripPlan.getStartDate(),
                routePathsText,
                tripPlan.getEndWhereWithLink(),
                routeNoteText,
                whenTrip.startTime,
                whenTrip.startDate,
                whenTrip.endTime,
                whenTrip.endDate,
                paddlersText);

        // Copying happens before any share attempt, which is why the not-installed toasts can say
        // the text is on the clipboard.
        ClipboardManager clipboard = (ClipboardManager) L()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("", copyText);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(S(), "Copied to clipboard", Toast.LENGTH_SHORT).show();

        return copyText;

    }

    /**
     * Use this rather than the constructor: the key travels in the argument bundle under TAG_KEY,
     * which L0 reads back with the same name.
     */
    public static ShareTripFragment newInstance(String tripKey) {
        // put bundle
        Bundle bundle = new Bundle();
        bundle.putString("TAG_KEY", tripKey);
        ShareTripFragment fragment = new ShareTripFragment();
        fragment.P1(bundle);
        return fragment;
    }

    private void shareBySms(String textMessage) {
        Intent viewIntent;
        // A VIEW intent on a bare sms: URI, with the text in the sms_body extra, rather than the
        // SEND intent used for the other buttons.
        viewIntent =new Intent("android.intent.action.VIEW");
        viewIntent.setData(Uri.parse("sms:"));
        viewIntent.putExtra("sms_body", textMessage);
        // As in shareToApp, a phone with no messaging app gets the toast; the text is on the
        // clipboard.
        try {
            d2(viewIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(S(), "App not installed. Copied to clipboard", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * setPackage narrows the plain-text send to the single named package; if no app handles it,
     * the ActivityNotFoundException is caught and shown as a toast instead of escaping.
     */
    private void shareToApp(String packageName, String message) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.setPackage(packageName);
        sendIntent.putExtra(Intent.EXTRA_TEXT, message);

        try {
            d2(sendIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(S(), "App not installed. Copied to clipboard", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Every button first builds and copies the summary, then picks its target by view id: three
     * ids map to a fixed package name and message_share goes to SMS. An id not listed still copies
     * the text but shares nothing.
     */
    private View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String message = copyTripSummary();
            String packageName;
            switch (v.getId()) {
                case R.id.email_share:
                    packageName = "com.google.android.gm";
                    shareToApp(packageName, message);
                    break;
                case R.id.fb_share:
                    packageName = "com.facebook.katana";
                    shareToApp(packageName, message);
                    break;
                case R.id.twitter_share:
                    packageName = "com.twitter.android";
                    shareToApp(packageName, message);
                    break;
                case R.id.message_share:
                    shareBySms(message);
                    break;
            }
        }
    };

    @Override
    public void L0(Bundle savedInstanceState) {
        super.L0(savedInstanceState);

        // Without arguments tripKey keeps its initial value.
        if (Q() != null) {
            tripKey = Q().getString("TAG_KEY", "");
        }


    }

    @Override
    public View P0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_share_trip, container, false);
    }

    @Override
    public void f1() {
        super.f1();

        // The cast requires the host to be ActivityMain; the screen is reported as
        // Trip_Plan_Saved.
        if (L() != null) {
            ((ActivityMain) L()).trackScreenView("Trip_Plan_Saved");
        }


    }

    @Override
    public void k1(View view, Bundle savedInstanceState) {
        super.k1(view, savedInstanceState);

        // The plan is looked up by the key from L0; the rest of k1 and copyTripSummary dereference
        // tripPlan without a null check.
        tripPlan = new TripPlanCache(S()).get(tripKey);

        // The on-screen route uses the NoLink builder and getEndWhere, while the shared text uses
        // buildRoutePaths and getEndWhereWithLink.
        StringBuilder pathsNoLink = tripPlan.buildroutePathsNoLink();
        routePathsText = tripPlan.buildRoutePaths();
        routeNoteText = tripPlan.buildRouteNote();
        paddlersText = tripPlan.buildPaddlers();

        // plan head
        String tripName = tripPlan.getStartDate() + " - " + tripPlan.startLocation();
        TextView tripTitle = view.findViewById(R.id.trip_plan);
        tripTitle.setText(tripName);

        WhenTrip whenTrip = tripPlan.whenTrip;

        // start location
        TextView start = view.findViewById(R.id.where_start_summary);
        start.setText(pathsNoLink);
        // Each summary view gets the same NonBreakingHyphenTransformation instance.
        start.setTransformationMethod(NonBreakingHyphenTransformation.getInstance());

        // where summary
        String whereSummary = String.format(Locale.US, k0(R.string.where_summary), tripPlan.getEndWhere(), routeNoteText);
        TextView where = view.findViewById(R.id.where_end_summary);
        where.setText(whereSummary);
        where.setTransformationMethod(NonBreakingHyphenTransformation.getInstance());

        // when summary
        String whenSummary = String.format(Locale.US, k0(R.string.when_summary),
                whenTrip.startTime, whenTrip.startDate, whenTrip.endTime, whenTrip.endDate);
        TextView when = view.findViewById(R.id.when_summary);
        when.setText(whenSummary);
        when.setTransformationMethod(NonBreakingHyphenTransformation.getInstance());

        // paddlers summary
        TextView paddlers = view.findViewById(R.id.paddlers);
        paddlers.setText(paddlersText);
        paddlers.setTransformationMethod(NonBreakingHyphenTransformation.getInstance());

        // share buttons
        view.findViewById(R.id.fb_share).setOnClickListener(shareClickListener);
        view.findViewById(R.id.email_share).setOnClickListener(shareClickListener);
        view.findViewById(R.id.message_share).setOnClickListener(shareClickListener);
        view.findViewById(R.id.twitter_share).setOnClickListener(shareClickListener);

    }
}
