/*
 * Holds a trip's start and end as display strings: a date in the form "MMMM d" and a time in the
 * form "h:mm a". By default the start is the next quarter hour and the end is an offset from it.
 * Accessors parse these strings back into a month index, day, 24-hour hour and minute. The
 * comparison methods join date and time and parse them with a US-locale SimpleDateFormat; a parse
 * failure is logged and counts as not later.
 */
package com.veltania.paddling.MainPagePack.models;

import android.util.Log;

import com.veltania.paddling.MainPagePack.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class WhenTrip {
    public String startDate;
    public String startTime;
    public String endDate;
    public String endTime;

    public WhenTrip() {
        this.startDate = DateUtils.formatNextQuarterHour("MMMM d");
        // The end uses formatQuarterHourOffset with 3 and the same patterns as the start, so all
        // four strings share the layout that the parsers below expect.
        this.endDate = DateUtils.formatQuarterHourOffset("MMMM d", 3);
        this.startTime = DateUtils.formatNextQuarterHour("h:mm a");
        this.endTime = DateUtils.formatQuarterHourOffset("h:mm a", 3);
    }

    /**
     * The month is the position of the date's first word in DateUtils.monthNames; for "July 4"
     * that is the position of "July".
     */
    public int startMonth() { return DateUtils.monthNames.indexOf(startDate.split(" ")[0]); }
    public int startDay() { return Integer.valueOf(startDate.split(" ")[1]); }
    /**
     * Splits "h:mm a" on a space or colon into hour, minute and marker, then converts to 24-hour
     * time: "12:15 AM" gives 0, "3:45 PM" gives 15, and "12:30 PM" stays 12.
     */
    public int startHour() {
        String[] chunks = startTime.split("[ :]");
        int hr = Integer.valueOf(chunks[0]);
        if ("AM".equals(chunks[2]) && hr == 12) hr = 0;
        if ("PM".equals(chunks[2]) && hr < 12) hr += 12;
        return hr;
    }
    /**
     * The minute is the middle chunk, so "3:45 PM" gives 45.
     */
    public int startMinute() { return Integer.valueOf(startTime.split("[ :]")[1]); }

    public int endMonth() { return DateUtils.monthNames.indexOf(endDate.split(" ")[0]); }
    public int endDay() { return Integer.valueOf(endDate.split(" ")[1]); }
    public int endHour() {
        String[] chunks = endTime.split("[ :]");
        int hr = Integer.valueOf(chunks[0]);
        if ("AM".equals(chunks[2]) && hr == 12) hr = 0;
        if ("PM".equals(chunks[2]) && hr < 12) hr += 12;
        return hr;
    }
    public int endMinute() { return Integer.valueOf(endTime.split("[ :]")[1]); }

    /**
     * Is the end date (inc. time) later than the start date? Identical values are not.
     */
    public boolean isEndLater() {
        String tripDateA = startDate + " " + startTime;
        String tripDateB = endDate + " " + endTime;
        // Identical strings return false before any parsing.
        if (tripDateA.equals(tripDateB)) return false;
        // The pattern lines up with the joined "<date> <time>" strings, and Locale.US makes month
        // names and AM/PM markers parse in English.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM dd hh:mm a", Locale.US);
        try {
            return dateFormat.parse(tripDateA).before(dateFormat.parse(tripDateB));
        } catch (ParseException e) {
            Log.e("isEndLater", " " + e.getMessage());
            return false;
        }
    }

    /**
     * Is the end date and time later than the start date and time?
     */
    public boolean isEndTimeLater() {
        // Same comparison as isEndLater but without the equality shortcut; identical values still
        // return false because before is strict.
        String tripDateA = startDate + " " + startTime;
        String tripDateB = endDate + " " + endTime;
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM dd hh:mm a", Locale.US);
        try {
            return dateFormat.parse(tripDateA).before(dateFormat.parse(tripDateB));
        } catch (ParseException e) {
            Log.e("isEndLater", " " + e.getMessage());
            return false;
        }
    }

    /**
     * Compares the start with the stored endDate combined with the given time, without changing
     * endTime.
     */
    public boolean isTimeLater(String newTime) {
        String tripDateA = startDate + " " + startTime;
        String tripDateB = endDate + " " + newTime;
        if (tripDateA.equals(tripDateB)) return false;
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM dd hh:mm a", Locale.US);
        try {
            return dateFormat.parse(tripDateA).before(dateFormat.parse(tripDateB));
        } catch (ParseException e) {
            Log.e("isEndLater", " " + e.getMessage());
            return false;
        }
    }
}
