/*
 * Carries one stop as bare fields filled through its setters. Being Serializable lets
 * PlaceActivity hand the whole object to ServicesAtOnePlaceActivity as an intent extra.
 */
package net.zentaria.ygnbuses.model;

import java.io.Serializable;

/**
 * Plain data holder for one bus stop; stopID is the bus_stops.stop_id that routes refer to.
 */
public class Place implements Serializable {
    private int _id;
    private String stopID;
    private String name;


    public void set_id(int _id) {
        this._id = _id;
    }

    public String getStopID() {
        return stopID;
    }

    public void setStopID(String stopID) {
        this.stopID = stopID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
