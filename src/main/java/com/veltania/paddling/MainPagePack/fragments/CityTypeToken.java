package com.veltania.paddling.MainPagePack.fragments;

import com.veltania.paddling.MainPagePack.models.City;

import e.e.e.a0.a;

import java.util.List;

// Carries the generic type of the city search hits for JSON parsing
class CityTypeToken extends a<List<City>> {
    /**
     * Created only so getType() can read the List<City> parameter.
     */
    CityTypeToken() {
    }
}
