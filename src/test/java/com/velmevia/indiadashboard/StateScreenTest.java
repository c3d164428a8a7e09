/*
 * Opens Covid_State_Data by tapping a state row on the home screen, then checks its header, its
 * district list, reloads, row colours and per-row changes, and what happens offline. District
 * documents are served through Screens.districts before the screen opens, since it requests on
 * creation.
 */
package com.velmevia.indiadashboard;

import static com.velmevia.indiadashboard.Screens.state;
import static com.velmevia.indiadashboard.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StateScreenTest {

    /**
     * Builds a district entry with active set to confirmed minus 3, recovered fixed at 2 and
     * deceased at 1, plus the three given changes. For 1200 confirmed that gives active 1197.
     */
    private static String district(String name, int confirmed, int deltaConfirmed, int deltaRecovered, int deltaDeceased) {
        return String.format("{\"district\":\"%s\",\"notes\":\"\",\"active\":\"%d\",\"confirmed\":\"%d\","
                        + "\"deceased\":\"1\",\"recovered\":\"2\",\"delta\":{\"confirmed\":\"%d\","
                        + "\"recovered\":\"%d\",\"deceased\":\"%d\"}}",
                name, confirmed - 3, confirmed, deltaConfirmed, deltaRecovered, deltaDeceased);
    }

    private static String stateDistricts(String state, String... districts) {
        return "{\"state\":\"" + state + "\",\"districtData\":[" + String.join(",", districts) + "]}";
    }

    /** Opens the home screen with Goa above Kerala, taps the second row and opens what it starts. */
    private static Covid_State_Data openKerala(String kerala) {
        // Goa at 99999 sorts above Kerala, so Kerala is always row 1, and Total at 1400 feeds only
        // the header.
        MainActivity home = Screens.openHome(Screens.TICKER, state("Total", 1400, 1, 1, 1, 1, 1, 1),
                kerala, state("Goa", 99999, 1, 1, 1, 1, 1, 1));
        View second = home.recMainData.getChildAt(1);
        // The tap lands 5 pixels inside row 1's top-left corner, in the list's own coordinates, so
        // the touch passes through the list's item touch handling.
        Screens.tap(home.recMainData, second.getLeft() + 5, second.getTop() + 5);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(Covid_State_Data.class.getName(), started.getComponent().getClassName());
        assertEquals("Kerala", started.getStringExtra("stateName"));
        Covid_State_Data screen = Robolectric.buildActivity(Covid_State_Data.class, started).setup().get();
        Screens.waitFor(() -> !screen.category_data.isEmpty() && screen.txtConfirmed.length() > 0);
        return screen;
    }

    @Test
    public void tappedStateShowsItsDistrictsByConfirmed() {
        // Goa's district is served too, to prove only the tapped state's districts appear.
        // Kerala's 20, 2 and 1200 must show as 1200, 20 and 2.
        Screens.districts("[" + stateDistricts("Goa", district("North Goa", 99, 1, 1, 1)) + ","
                + stateDistricts("Kerala", district("Idukki", 20, 1, 1, 1), district("Wayanad", 2, 1, 1, 1),
                district("Kannur", 1200, 1, 1, 1)) + "]");
        Covid_State_Data screen = openKerala(state("Kerala", 1222, 900, 300, 22, 30, 20, 1));

        assertEquals("Kerala", screen.getSupportActionBar().getTitle().toString());
        // The header shows the state's own entry (1222, 300, 22 and its changes), not sums of the
        // districts.
        Screens.assertCounts(screen, "1,222", "300", "22", "[+30]", "[+20]", "[+1]");
        assertEquals(3, screen.recState.getChildCount());
        assertEquals("Kannur", text(screen.recState.getChildAt(0), R.id.txtState));
        assertEquals("1200", text(screen.recState.getChildAt(0), R.id.txtConfirm));
        assertEquals("Idukki", text(screen.recState.getChildAt(1), R.id.txtState));
        assertEquals("Wayanad", text(screen.recState.getChildAt(2), R.id.txtState));

        // A one-district document followed by the action_share item proves that item reloads the
        // districts.
        Screens.districts("[" + stateDistricts("Kerala", district("Kollam", 5, 1, 1, 1)) + "]");
        shadowOf(screen).clickMenuItem(R.id.action_share);
        Screens.waitFor(() -> screen.category_data.size() == 1);
        assertEquals("Kollam", text(screen.recState.getChildAt(0), R.id.txtState));

        shadowOf(screen).clickMenuItem(R.id.app_share);
        Screens.assertShare(shadowOf(screen).getNextStartedActivity());
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aFallingStateDeltaShowsZeroForAllThree() {
        Screens.districts("[" + stateDistricts("Kerala", district("Idukki", 20, 1, 1, 1)) + "]");
        // The recovered change is -2, and the header then shows "[+0]" for all three changes, even
        // though confirmed rose by 30 and deaths by 1.
        Covid_State_Data screen = openKerala(state("Kerala", 1222, 900, 300, 22, 30, -2, 1));

        Screens.assertCounts(screen, "1,222", "300", "22", "[+0]", "[+0]", "[+0]");
    }

    @Test
    public void districtRowsAreColouredByCountAndHideZeroAndFallingDeltas() {
        // Counts 16, 4 and 2 give red, orange and green, and the changes match assertDeltaRows'
        // triples.
        Screens.districts("[" + stateDistricts("Kerala", district("Idukki", 16, 5, 0, -1),
                district("Wayanad", 4, 0, 3, 0), district("Kollam", 2, 2, 1, 1)) + "]");
        Covid_State_Data screen = openKerala(state("Kerala", 22, 1, 1, 1, 1, 1, 1));

        View idukki = screen.recState.getChildAt(0);
        View wayanad = screen.recState.getChildAt(1);
        View kollam = screen.recState.getChildAt(2);
        assertEquals(screen.getColor(R.color.color_red), ((TextView) idukki.findViewById(R.id.txtState)).getCurrentTextColor());
        assertEquals(screen.getColor(R.color.color_orange), ((TextView) wayanad.findViewById(R.id.txtState)).getCurrentTextColor());
        assertEquals(screen.getColor(R.color.color_green), ((TextView) kollam.findViewById(R.id.txtState)).getCurrentTextColor());

        Screens.assertDeltaRows(screen.recState);

        // exactly 15 and 3, bound to the rows that were red and orange
        Screens.districts("[" + stateDistricts("Kerala", district("Idukki", 15, 1, 1, 1), district("Wayanad", 3, 1, 1, 1)) + "]");
        shadowOf(screen).clickMenuItem(R.id.action_share);
        Screens.waitFor(() -> screen.category_data.size() == 2);
        // Read with the 16-to-red case, 15 turning orange and 3 turning green show red starts
        // above 15 and orange above 3. It also shows that reused rows reset their colour.
        assertEquals(screen.getColor(R.color.color_orange), ((TextView) screen.recState.getChildAt(0).findViewById(R.id.txtState)).getCurrentTextColor());
        assertEquals(screen.getColor(R.color.color_green), ((TextView) screen.recState.getChildAt(1).findViewById(R.id.txtState)).getCurrentTextColor());
    }

    @Test
    public void offlineItShowsTheToastAndRequestsNothing() {
        // The network goes away before the activity is created, so its first request is checked
        // against Check_Connection.
        Screens.offline();
        Intent kerala = new Intent(RuntimeEnvironment.getApplication(), Covid_State_Data.class).putExtra("stateName", "Kerala");
        Robolectric.buildActivity(Covid_State_Data.class, kerala).setup();
        assertEquals("Please check internet connection...", ShadowToast.getTextOfLatestToast());
        // No dialog is shown when offline, only the toast.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
