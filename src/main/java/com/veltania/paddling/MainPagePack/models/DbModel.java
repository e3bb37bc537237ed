/*
 * Bare holder pairing a slug with its text, both public and initially null.
 */
package com.veltania.paddling.MainPagePack.models;

public class DbModel {
    public String slug;
    public String text;

    public DbModel() {
    }
}
