/*
 * Formats dates and times with US-locale output: month-day labels from a 0-based month index,
 * 12-hour clock strings, the current timestamp, and the current time rounded up to the next
 * quarter hour, optionally shifted by hours.
 */
package com.veltania.paddling.MainPagePack.utils;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DateUtils {
    public static List<String> monthNames = Arrays.asList(
            "January", "February", "March", "April", "May", "June",
            "July", "August", "September", "October", "November", "December"
    );

    public static String formatMonthDay(int month, int day) {
        // month indexes monthNames from 0, so formatMonthDay(2, 5) gives "March 5", and any month
        // outside 0 to 11 throws IndexOutOfBoundsException.
        return String.format(Locale.US, "%s %d", monthNames.get(month), day);
    }

    public static String formatTime12Hour(int hour, int min) {
        // hour runs 0 to 23: 0 shows as 12 AM, 12 as 12 PM, and (13, 5) gives "1:05 PM".
        int hour12 = hour % 12;

        if(hour12 == 0) hour12 = 12;

        return String.format(Locale.US, "%d:%02d %s", hour12, min, hour > 11 ? "PM" : "AM");
    }

    public static String currentTimestamp() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US);
        Calendar calendar = Calendar.getInstance();

        return dateFormat.format(calendar.getTime());
    }

    public static String formatNextQuarterHour(String format) {
        Calendar calendar = Calendar.getInstance();
        // remain is 1 to 15, so a time already on a quarter moves a full 15 minutes: 10:07 gives
        // remain 8 and 10:15, and 10:00 also gives 10:15; seconds are kept.
        int remain = 15 - calendar.get(Calendar.MINUTE) % 15;

        calendar.add(Calendar.MINUTE, remain);

        return new SimpleDateFormat(format, Locale.US).format(calendar.getTime());
    }

    // Moves to the next quarter hour, then adds hourOffset hours
    public static String formatQuarterHourOffset(String format, int hourOffset) {
        Calendar calendar = Calendar.getInstance();
        int remainMin = 15 - calendar.get(Calendar.MINUTE) % 15;
        calendar.add(Calendar.MINUTE, remainMin);
        calendar.add(Calendar.HOUR, hourOffset);

        return new SimpleDateFormat(format, Locale.US).format(calendar.getTime());
    }
}
