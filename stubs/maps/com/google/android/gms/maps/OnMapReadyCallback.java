// Stand-in for Google Maps (see README): play-services-maps draws only through Google Play services,
// which these machines lack. Called when the stand-in map is ready.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
