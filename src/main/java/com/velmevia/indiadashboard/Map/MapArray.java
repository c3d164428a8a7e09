package com.velmevia.indiadashboard.Map;

/**
 * A state's name with the two coordinates of its map marker, kept in the order they are given:
 * getLangitude returns the first number and getLatitude the second.
 */
public class MapArray {

    String state;
    double langitude, latitude;

    public MapArray(String state, double langitude, double latitude) {
        this.state = state;
        this.langitude = langitude;
        this.latitude = latitude;
    }

    public String getState() {
        return state;
    }

    public double getLangitude() {
        return langitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
