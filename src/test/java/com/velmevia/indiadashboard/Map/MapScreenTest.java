/*
 * Opens Map_Activity from the home screen's drawer and checks its header, its markers and a marker
 * tap. The header first shows India's totals. Tapping a marker replaces the header with that
 * state's name and counts. The share item and Up close out the flow.
 */
package com.velmevia.indiadashboard.Map;

import static com.velmevia.indiadashboard.Screens.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velmevia.indiadashboard.MainActivity;
import com.velmevia.indiadashboard.R;
import com.velmevia.indiadashboard.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapScreenTest {

    @Test
    public void markersShowEachStatesCountsInTheFooter() {
        String total = state("Total", 1234567, 1, 200, 300, 40, 50, 6);
        String[] states = {state("Goa", 10, 1, 2, 3, 4, 5, 6), state("Kerala", 5000, 1, 4000, 30, 12, 3, 1)};
        MainActivity home = Screens.openHome(Screens.TICKER, total, states[0], states[1]);
        // an update time that does not parse still gives the footer's counts
        Screens.list(total.replace("05/04/2020 12:30:00", "today"), states[0], states[1]);
        Intent started = Screens.drawer(home, R.id.nav_map);
        assertEquals(Map_Activity.class.getName(), started.getComponent().getClassName());
        Map_Activity screen = Robolectric.buildActivity(Map_Activity.class, started).setup().get();
        // Waits for both the header text and the markers.
        Screens.waitFor(() -> screen.txtConfirmed.length() > 0 && !screen.markersList.isEmpty());

        Screens.assertCounts(screen, "1,234,567", "200", "300", "[+40]", "[+50]", "[+6]");
        // The feed has only three entries, yet there are 34 markers, so markers are not made one
        // per feed entry.
        assertEquals(34, screen.markersList.size());
        assertEquals("Maharashtra", screen.markersList.get(0).getTitle());
        assertEquals(19.66328, screen.markersList.get(0).getPosition().latitude, 0);
        assertEquals(75.300293, screen.markersList.get(0).getPosition().longitude, 0);

        // The map fragment's view has one TextView child per marker, and the loop finds Kerala's
        // by its text.
        ViewGroup markers = (ViewGroup) screen.getSupportFragmentManager().findFragmentById(R.id.map).getView();
        assertEquals(34, markers.getChildCount());
        TextView kerala = null;
        for (int i = 0; i < markers.getChildCount(); i++) {
            TextView marker = (TextView) markers.getChildAt(i);
            if (marker.getText().toString().equals("Kerala")) {
                kerala = marker;
            }
        }
        // If no marker were titled Kerala, kerala would still be null and this call would throw.
        kerala.performClick();
        Screens.waitFor(() -> screen.txtConfirmed.getText().toString().equals("5,000"));
        assertEquals("Kerala", screen.txtMapState.getText().toString());
        // Kerala was served as 5000 confirmed, 4000 recovered and 30 deaths, with changes 12, 3
        // and 1.
        Screens.assertCounts(screen, "5,000", "4,000", "30", "[+12]", "[+3]", "[+1]");

        // On this screen the action_share item starts a share chooser rather than reloading, and
        // the home item finishes the activity.
        shadowOf(screen).clickMenuItem(R.id.action_share);
        Screens.assertShare(shadowOf(screen).getNextStartedActivity());
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }
}
