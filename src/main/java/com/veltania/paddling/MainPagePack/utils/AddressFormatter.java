/*
 * Builds a lookup once from a flat table of name and code pairs. formatAdminArea then answers a
 * code or null, while formatState falls back to the input, so a caller chooses between dropping
 * and keeping an unknown name.
 */
package com.veltania.paddling.MainPagePack.utils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Shortens US state names, as Geocoder and the city search give them, to their postal codes.
 */
public class AddressFormatter {
    /**
     * Pairs alternate name then code, so the length must stay even or the static loop reads past
     * the end.
     */
    private static final String[] STATES = {
            "Alabama", "AL", "Alaska", "AK", "Arizona", "AZ", "Arkansas", "AR", "California", "CA",
            "Colorado", "CO", "Connecticut", "CT", "Delaware", "DE", "District of Columbia", "DC",
            "Florida", "FL", "Georgia", "GA", "Hawaii", "HI", "Idaho", "ID", "Illinois", "IL",
            "Indiana", "IN", "Iowa", "IA", "Kansas", "KS", "Kentucky", "KY", "Louisiana", "LA",
            "Maine", "ME", "Maryland", "MD", "Massachusetts", "MA", "Michigan", "MI",
            "Minnesota", "MN", "Mississippi", "MS", "Missouri", "MO", "Montana", "MT",
            "Nebraska", "NE", "Nevada", "NV", "New Hampshire", "NH", "New Jersey", "NJ",
            "New Mexico", "NM", "New York", "NY", "North Carolina", "NC", "North Dakota", "ND",
            "Ohio", "OH", "Oklahoma", "OK", "Oregon", "OR", "Pennsylvania", "PA",
            "Rhode Island", "RI", "South Carolina", "SC", "South Dakota", "SD", "Tennessee", "TN",
            "Texas", "TX", "Utah", "UT", "Vermont", "VT", "Virginia", "VA", "Washington", "WA",
            "West Virginia", "WV", "Wisconsin", "WI", "Wyoming", "WY"
    };
    private static final Map<String, String> CODES = new HashMap<>();

    static {
        // Keys are lowercased with Locale.US, so lookups ignore case and do not shift with the
        // device language's casing rules, such as the Turkish dotted i.
        for (int i = 0; i < STATES.length; i += 2)
            CODES.put(STATES[i].toLowerCase(Locale.US), STATES[i + 1]);
    }

    /**
     * The two-letter code of a US state name ("Virginia" gives "VA"), or null for anything else.
     */
    public static String formatAdminArea(String adminArea) {
        // For example, "  new york " trims and lowercases to "new york" and gives "NY"; a code
        // such as "VA" is not a key, so it gives null.
        return adminArea == null ? null : CODES.get(adminArea.trim().toLowerCase(Locale.US));
    }

    /**
     * Same mapping, but a name that is not a US state comes back unchanged (null as "").
     */
    public static String formatState(String state) {
        String code = formatAdminArea(state);
        return code != null ? code : (state != null ? state : "");
    }
}
