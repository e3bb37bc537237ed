/*
 * Orders trip plans by start time, latest first, by parsing each completeStart() text, such as
 * "July 04 - 09:30 AM". If either text fails to parse, the stack trace is printed and the pair
 * compares equal.
 */
package com.veltania.paddling.MainPagePack.custom;

import com.veltania.paddling.MainPagePack.models.TripPlan;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

public class TripPlanDateComparator implements Comparator<TripPlan> {
    @Override
    public int compare(TripPlan trip0, TripPlan trip1)
    {
        // No year is parsed, so only month, day and time decide the order.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM dd - hh:mm a", Locale.US);
        try
        {
            Date startDate0 = dateFormat.parse(trip0.completeStart());
            Date startDate1 = dateFormat.parse(trip1.completeStart());
            return startDate1.compareTo(startDate0);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return 0;
    }
}
