/*
 * Keeps one process-wide instance, created when the class loads, whose public fields carry shared
 * app state such as the user, the paddling being created or edited, map zoom and centre, and the
 * distance unit. Every caller reads and writes that same object.
 */
package com.veltania.paddling.MainPagePack.models;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/***
 * The data model used to save out current selected states of this app
 */
public class GoPaddlingData {

    /**
     * Read from the paddling.server system property, with a built-in fallback when the property is
     * unset.
     */
    public static final String SERVER_URL = System.getProperty("paddling.server", "http://127.0.0.1:18765");
    private static final GoPaddlingData ourInstance = new GoPaddlingData();

    public int density = 0;
    public User user = new User();
    public boolean isPaddleCreate = true;
    public Paddling paddleToAdd = new Paddling();
    public Paddling paddleToEdit = new Paddling();
    public float mapCurrentZoom = 11.7f;
    public boolean permittedLocation = false;
    public LatLng mapCenterLatlng = new LatLng(0d, 0d);
    public List<Paddling> paddlingInMap = new ArrayList<>();
    public String distancePrefence = "mi";
    public List<Facility> FACILITIES = new ArrayList<>();
    // slug of the map paddling to view
    public String slugToView = null;

    private GoPaddlingData() {
    }

    public synchronized static GoPaddlingData getInstance() {
        return ourInstance;
    }
}
