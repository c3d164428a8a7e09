// Stand-in for Google Maps (see README): play-services-maps draws only through Google Play services,
// which these machines lack.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
