package com.velmevia.indiadashboard.Map;

/**
 * A state's name with the latitude and longitude of its map marker.
 */
public class MapArray {

    String state;
    double latitude, longitude;

    public MapArray(String state, double latitude, double longitude) {
        this.state = state;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getState() {
        return state;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
