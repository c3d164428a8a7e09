// Stand-in for Google Maps (see README): play-services-maps draws only through Google Play services,
// which these machines lack. A marker image, as a drawable resource.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
