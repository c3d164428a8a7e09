/*
 * Robolectric tests of World_Record_Activity, fed summary JSON rebuilt by serve and country before
 * each load. One test opens the screen from the home drawer and checks the world totals, the
 * update time and the country rows, then two ways of reloading and the share and up actions. The
 * other checks that with no connection only a toast appears.
 */
package com.velmevia.indiadashboard.World_Record_Tracker;

import static com.velmevia.indiadashboard.Screens.state;
import static com.velmevia.indiadashboard.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.velmevia.indiadashboard.MainActivity;
import com.velmevia.indiadashboard.R;
import com.velmevia.indiadashboard.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class WorldScreenTest {

    /**
     * Read once at class load so restoreZone can undo the zone the first test sets; otherwise
     * later tests in the same JVM would format times in Kolkata time.
     */
    private static final TimeZone ZONE = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(ZONE);
    }

    /**
     * Builds one country entry with every number as a JSON string; new deaths, new recovered and
     * the date are fixed.
     */
    private static String country(String name, int confirmed, int recovered, int deaths, int newConfirmed) {
        return String.format("{\"Country\":\"%s\",\"CountryCode\":\"XX\",\"Slug\":\"x\",\"NewConfirmed\":\"%d\","
                        + "\"TotalConfirmed\":\"%d\",\"NewDeaths\":\"0\",\"TotalDeaths\":\"%d\",\"NewRecovered\":\"3\","
                        + "\"TotalRecovered\":\"%d\",\"Date\":\"2020-04-05T21:30:00Z\"}",
                name, newConfirmed, confirmed, deaths, recovered);
    }

    /**
     * Builds the summary document with the given global confirmed total and fixed other totals,
     * and hands it to Screens.world.
     */
    private static void serve(int totalConfirmed, String... countries) {
        Screens.world("{\"Date\":\"2020-04-05T12:30:00Z\",\"Global\":{\"TotalConfirmed\":\"" + totalConfirmed
                + "\",\"TotalRecovered\":\"654321\",\"TotalDeaths\":\"4321\",\"NewConfirmed\":\"1234\","
                + "\"NewRecovered\":\"56\",\"NewDeaths\":\"7\"},\"Countries\":[" + String.join(",", countries) + "]}");
    }

    @Test
    public void drawerOpensTheWorldTotalsAndCountriesByConfirmed() throws Exception {
        // Fixes the zone so the top-level Date of 12:30Z, plus five and a half hours, reads 06:00
        // PM.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        serve(2500000, country("Italy", 1000, 600, 50, 0), country("Spain", 3000, 1000, 200, 40),
                country("India", 2000, 500, 100, 7));
        MainActivity home = Screens.openHome(Screens.TICKER, state("Total", 1, 1, 1, 1, 1, 1, 1),
                state("Goa", 1, 1, 1, 1, 1, 1, 1));
        // Taps the drawer item and returns the intent it started, which is then used to build the
        // screen.
        Intent started = Screens.drawer(home, R.id.nav_wc);
        assertEquals(World_Record_Activity.class.getName(), started.getComponent().getClassName());
        World_Record_Activity screen = Robolectric.buildActivity(World_Record_Activity.class, started).setup().get();
        Screens.waitFor(() -> !screen.category_data.isEmpty());

        // Totals are grouped by thousands and daily changes are bracketed with a plus sign, so
        // 1234 becomes [+1,234].
        Screens.assertCounts(screen, "2,500,000", "654,321", "4,321", "[+1,234]", "[+56]", "[+7]");
        assertEquals("Last Updated: 05 Apr 06:00 PM", screen.updatedTime.getText().toString());

        // Rows are sorted by confirmed, highest first: Spain 3000, India 2000, Italy 1000.
        View first = screen.recState.getChildAt(0);
        assertEquals("Spain", text(first, R.id.txtState));
        assertEquals("3000", text(first, R.id.txtConfirm));
        // Active is confirmed less recovered less deaths: 3000 - 1000 - 200 = 1800.
        assertEquals("1800", text(first, R.id.txtActive));
        assertEquals("40", text(first, R.id.txtDeltaCon));
        assertEquals("India", text(screen.recState.getChildAt(1), R.id.txtState));
        View last = screen.recState.getChildAt(2);
        assertEquals("Italy", text(last, R.id.txtState));
        assertEquals("350", text(last, R.id.txtActive));
        // A new-confirmed of 0 leaves the delta text empty and hides the confirm image.
        assertEquals("", text(last, R.id.txtDeltaCon));
        assertEquals(View.GONE, last.findViewById(R.id.imgConfirm).getVisibility());

        serve(2600000, country("Italy", 1000, 600, 50, 0));
        // A swipe on the refresh layout reloads, seen when the list shrinks to Italy alone.
        Screens.swipe(screen.refData);
        Screens.waitFor(() -> screen.category_data.size() == 1);
        serve(2700000, country("Italy", 1000, 600, 50, 0));
        // The action_share item also reloads, since only a fresh read can show the new 2,700,000
        // total.
        shadowOf(screen).clickMenuItem(R.id.action_share);
        Screens.waitFor(() -> screen.txtConfirmed.getText().toString().equals("2,700,000"));

        // a country without a key ends the list, and the rows show what was read before it
        serve(2800000, country("Spain", 3000, 1000, 200, 40), country("Chad", 1, 0, 0, 0).replace("\"Slug\":\"x\",", ""));
        Screens.swipe(screen.refData);
        Screens.waitFor(() -> screen.txtConfirmed.getText().toString().equals("2,800,000"));
        assertEquals(1, screen.recState.getChildCount());
        assertEquals("Spain", text(screen.recState.getChildAt(0), R.id.txtState));

        // app_share starts a share intent, which Screens.assertShare checks.
        shadowOf(screen).clickMenuItem(R.id.app_share);
        Screens.assertShare(shadowOf(screen).getNextStartedActivity());
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void offlineItShowsTheToastAndRequestsNothing() {
        // With the connection reported down, the screen shows the toast and opens no dialog.
        Screens.offline();
        Robolectric.buildActivity(World_Record_Activity.class).setup();
        assertEquals("Please check internet connection...", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
