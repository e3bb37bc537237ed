/*
 * Describes one paddler on a trip; empty strings and an age of 0 are the defaults, and
 * TripPlan.buildPaddlers treats those values as not given.
 */
package com.veltania.paddling.MainPagePack.models;

public class Paddler {
    public String name = "";
    public int age = 0;
    public String watercraft = "";
    public String watercraftColor = "";
    public String pfdColor = "";

    public Paddler() {
    }

    public Paddler(String name, int age, String watercraft, String watercraftColor, String pfdColor) {
        this.name = name;
        this.age = age;
        this.watercraft = watercraft;
        this.watercraftColor = watercraftColor;
        this.pfdColor = pfdColor;
    }
}
