// Stand-in for Google Maps (see README): play-services-maps draws only through Google Play services,
// which these machines lack. The settings are kept; the stand-in has no gestures to switch.
package com.google.android.gms.maps;

public class UiSettings {

    boolean scrollGestures = true, tiltGestures = true, rotateGestures = true, mapToolbar = true;

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGestures = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGestures = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbar = enabled;
    }
}
