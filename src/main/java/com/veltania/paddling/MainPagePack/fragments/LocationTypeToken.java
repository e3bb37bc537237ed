package com.veltania.paddling.MainPagePack.fragments;

import com.veltania.paddling.MainPagePack.models.Paddling;

import e.e.e.a0.a;

import java.util.List;

// Carries the generic type of the location search hits for JSON parsing
class LocationTypeToken extends a<List<Paddling>> {
    /**
     * Created only so getType() can read the List<Paddling> parameter.
     */
    LocationTypeToken() {
    }
}
