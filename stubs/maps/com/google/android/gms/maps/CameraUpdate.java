// Stand-in for Google Maps (see README): play-services-maps draws only through Google Play services,
// which these machines lack. A camera move to fit bounds, inset by a padding in pixels.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {

    final LatLngBounds bounds;
    final int padding;

    CameraUpdate(LatLngBounds bounds, int padding) {
        this.bounds = bounds;
        this.padding = padding;
    }
}
