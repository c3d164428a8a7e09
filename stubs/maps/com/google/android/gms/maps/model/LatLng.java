// Stand-in for Google Maps (see README): play-services-maps draws only through Google Play services,
// which these machines lack.
package com.google.android.gms.maps.model;

public final class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
