/*
 * Mutable holder filled through setters before posting. lat and lon default to 0.0, so a receiver
 * can't tell an unset position from 0,0. name lets a receiver ignore fixes that others asked for.
 */
package com.sytarix.baselib.entity;

/**
 * Posted on the EventBus when a location fix arrives. name tells who asked for it.
 */
public class LocationBean {
    private String name;
    private double lat;
    private double lon;

    public LocationBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }
}
