/*
 * Collects a planned trip's who, when and where parts and turns them into text: each build method
 * returns a StringBuilder piece, and the start, end and link helpers return single strings.
 * buildRoutePaths lists every stop but the last, which getEndWhereWithLink then adds, numbered, as
 * the final stop.
 */
package com.veltania.paddling.MainPagePack.models;

import java.util.Locale;

public class TripPlan {
    public String tag = "";
    public String name = "";
    public String email = "";
    public WhenTrip whenTrip = new WhenTrip();
    public WhereTrip whereTrip = new WhereTrip();
    public WhoTrip whoTrip = new WhoTrip();

    public StringBuilder buildPaddlers() {
        StringBuilder builder = new StringBuilder();
        // Numbering follows list position, so a paddler without a name is skipped but still uses
        // up a number: an unnamed first paddler makes the next line start "2: ".
        for (int i = 0; i < whoTrip.paddlers.size(); i++) {
            Paddler paddler = whoTrip.paddlers.get(i);
            if (!"".equals(paddler.name)) {
                builder.append(i + 1).append(": ");
                builder.append(paddler.name);
                if (paddler.age != 0) {
                    builder.append(", ").append(paddler.age);
                }
                boolean hasWatercraftColor = !"".equals(paddler.watercraftColor);
                boolean hasWatercraft = !"".equals(paddler.watercraft);
                boolean hasPfdColor = !"".equals(paddler.pfdColor);
                // The comma appears only when all three details are given. For example, name Pat,
                // age 34, watercraft Kayak, colour Red and life jacket Yellow give "1: Pat, 34, in
                // a red Kayak wearing a yellow Life Jacket." followed by a space and a newline.
                if (hasWatercraftColor && hasWatercraft && hasPfdColor) {
                    builder.append(",");
                }
                if (hasWatercraftColor || hasWatercraft) {
                    builder.append(" in a");
                    if (hasWatercraftColor) {
                        builder.append(" ").append(paddler.watercraftColor.toLowerCase());
                    }
                    if (hasWatercraft) {
                        builder.append(" ").append(paddler.watercraft);
                    } else {
                        // A colour given without a watercraft type reads " in a red watercraft".
                        builder.append(" watercraft");
                    }
                }
                if (hasPfdColor) {
                    builder.append(" wearing a ").append(paddler.pfdColor.toLowerCase()).append(" Life Jacket. \n");
                } else {
                    builder.append(". \n");
                }
            }
        }
        return builder;
    }

    public StringBuilder buildRouteNote() {
        StringBuilder builder = new StringBuilder();
        if (!"".equals(whereTrip.notes)) {
            builder.append("\nNotes: ").append(whereTrip.notes).append("\n");
        }
        return builder;
    }

    public StringBuilder buildRoutePaths() {
        StringBuilder builder = new StringBuilder();
        // The last stop is left out here. With three stops A, B and C this gives "1) A (link)",
        // then "\nThen:\n" before "2) B (link)", and C comes from getEndWhereWithLink.
        for (int i = 0; i < whereTrip.paddlings.size() - 1; i++) {
            if (whereTrip.paddlings.size() > 2 && i == 1) {
                builder.append("\nThen:\n");
            }
            TripPaddling p = whereTrip.paddlings.get(i);
            builder.append(i + 1).append(") ").append(p.title);
            // A stop whose urlBackSupport() is "" gets only a newline after its title.
            if (!"".equals(p.urlBackSupport())) {
                builder.append(" (").append(p.urlBackSupport()).append(")\n");
            } else {
                builder.append("\n");
            }
        }
        return builder;
    }

    public StringBuilder buildroutePathsNoLink() {
        StringBuilder builder = new StringBuilder();
        // Lists titles only, again without the final stop.
        for (int i = 0; i < whereTrip.paddlings.size() - 1; i++) {
            builder.append(whereTrip.paddlings.get(i).title).append("\n");
        }
        return builder;
    }

    public String completeEnd() {
        if (whenTrip != null) {
            return whenTrip.endDate + " - " + whenTrip.endTime;
        } else return "";
    }

    public String completeStart() {
        if (whenTrip != null) {
            return whenTrip.startDate + " - " + whenTrip.startTime;
        } else return "";
    }

    public String getEndWhere() {
        if (whereTrip == null) return "";
        int size = whereTrip.paddlings.size();
        // A single stop counts as the start, so the end is "" unless there are at least two stops.
        if (size > 1) {
            return whereTrip.paddlings.get(size - 1).title;
        }
        return "";

    }

    public String getEndWhereWithLink() {
        if (whereTrip == null) return "";
        int size = whereTrip.paddlings.size();
        if (size > 1) {
            TripPaddling p = whereTrip.paddlings.get(size - 1);
            // The number printed is the stop count, which continues the numbering where
            // buildRoutePaths stops.
            if (p != null)
                return String.format(Locale.US, "\n%d) %s \n(%s)", whereTrip.paddlings.size(), p.title, p.urlBackSupport());
        }
        return "";
    }

    public String getStartDate() {
        return whenTrip != null ? whenTrip.startDate : "";
    }

    public String startLocation() {
        return whereTrip.paddlings.size() > 0 && whereTrip.paddlings.get(0) != null ?
                whereTrip.paddlings.get(0).title : "";
    }
}
