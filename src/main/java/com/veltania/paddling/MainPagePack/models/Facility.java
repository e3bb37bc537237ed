/*
 * Represents a selectable facility by id and title with a checked flag, built either from a query
 * Category or from explicit values.
 */
package com.veltania.paddling.MainPagePack.models;

import com.veltania.paddling.MainPagePack.GetLocationFacilitiesQuery.Category;

public class Facility {
    public String id;
    public String title;
    public boolean isChecked;

    public Facility(Category category) {
        this.id = category.getId();
        this.title = category.getTitle();
        this.isChecked = false;
    }

    public Facility(String id, String title, boolean isChecked) {
        this.id = id;
        this.title = title;
        this.isChecked = isChecked;
    }

    @Override
    public boolean equals(Object facility2) {
        // Equality looks only at id, so facilities with the same id but different titles or
        // checked states are equal; the argument must be non-null.
        if (facility2.getClass() != Facility.class) {
            return false;
        }
        return id.equals(((Facility) facility2).id);
    }

    public void setChecked(boolean checked) {
        this.isChecked = checked;
    }
}
