// Stand-in for Google Maps (see README): play-services-maps draws only through Google Play services,
// which these machines lack. A map style, as JSON text.
package com.google.android.gms.maps.model;

public final class MapStyleOptions {

    private final String json;

    public MapStyleOptions(String json) {
        this.json = json;
    }

    public String getJson() {
        return json;
    }
}
