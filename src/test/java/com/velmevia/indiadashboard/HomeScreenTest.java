/*
 * Starts MainActivity under Robolectric against documents served through Screens and checks what
 * the home screen shows and does. The checks cover the India header, states sorted by confirmed,
 * per-row changes, the ticker's order and two-second scroll loop, reloads by swipe and toolbar
 * item, offline and failed requests, the share and store intents, and the exit dialog. Config URLs
 * are set before each activity starts because it requests on creation, and Screens.waitFor idles
 * the main looper until the replies land.
 */
package com.velmevia.indiadashboard;

import static com.velmevia.indiadashboard.Screens.state;
import static com.velmevia.indiadashboard.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.platform.app.InstrumentationRegistry;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import com.velmevia.indiadashboard.Helper.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * The India entry: confirmed 1234567, active 100, recovered 200, deaths 300, changes 40, 50
     * and 6. The header shows these as "1,234,567", "200", "300", "[+40]", "[+50]" and "[+6]".
     */
    private static final String TOTAL = state("Total", 1234567, 100, 200, 300, 40, 50, 6);

    @Test
    public void dashboardShowsIndiaAndTheStatesByConfirmed() {
        // States are served in the order 500, 900, 700, so a list reading 900, 700, 500 proves a
        // sort by confirmed, largest first. Total is not a row, which is why there are three
        // children.
        MainActivity home = Screens.openHome(Screens.TICKER, TOTAL,
                state("Kerala", 500, 1, 1, 1, 1, 1, 1), state("Goa", 900, 1, 1, 1, 1, 1, 1),
                state("Delhi", 700, 1, 1, 1, 1, 1, 1));

        Screens.assertCounts(home, "1,234,567", "200", "300", "[+40]", "[+50]", "[+6]");
        assertEquals("Last Updated: 05 Apr 12:30 PM", home.updatedTime.getText().toString());
        // The feed has two "tested" entries. The header takes the second one, 2345678 with 34567
        // new, rather than the first, 1000 with 10.
        assertEquals("TOTAL TESTS:- 2,345,678  [+34,567]", home.totalTest.getText().toString());

        assertEquals(3, home.recMainData.getChildCount());
        assertEquals("Goa", text(home.recMainData.getChildAt(0), R.id.txtState));
        assertEquals("Delhi", text(home.recMainData.getChildAt(1), R.id.txtState));
        assertEquals("Kerala", text(home.recMainData.getChildAt(2), R.id.txtState));
        assertEquals("900", text(home.recMainData.getChildAt(0), R.id.txtConfirm));
    }

    @Test
    public void stateRowsHideZeroAndFallingDeltasAndPointTheActiveArrow() {
        // Confirmed counts of 900, 500 and 100 place Goa, Kerala and Delhi as rows 0 to 2,
        // matching the (5, 0, -1), (0, 3, 0) and (2, 1, 1) triples that assertDeltaRows expects.
        MainActivity home = Screens.openHome(Screens.TICKER, TOTAL,
                state("Goa", 900, 10, 20, 30, 5, 0, -1), state("Kerala", 500, 1, 1, 1, 0, 3, 0),
                state("Delhi", 100, 1, 1, 1, 2, 1, 1));

        Screens.assertDeltaRows(home.recMainData);
    }

    @Test
    public void tickerShowsNewestFirstAndScrollsEveryTwoSeconds() {
        MainActivity home = Screens.openHome(Screens.TICKER, TOTAL, state("Goa", 900, 1, 1, 1, 1, 1, 1));

        // Screens.TICKER serves older (100), newest (300) and middle (200), so this order proves a
        // sort by timestamp, newest first, with a bullet prefix on each item.
        assertEquals("\u2022 newest", ((TextView) home.recTicker.getChildAt(0)).getText().toString());
        assertEquals("\u2022 middle", ((TextView) home.recTicker.getChildAt(1)).getText().toString());
        assertEquals("\u2022 older", ((TextView) home.recTicker.getChildAt(2)).getText().toString());

        assertEquals(0, home.scrollCount);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, home.scrollCount);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, home.scrollCount);

        // a pause stops the loop, so a resume runs one loop only
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        // The counter reads 1 rather than 3 after resuming, so it also starts again from zero. If
        // the paused loop were still running, two loops would step it to 2 in two seconds.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, home.scrollCount);
    }

    @Test
    public void swipeAndToolbarReloadAndOfflineMakesNoRequest() throws Exception {
        MainActivity home = Screens.openHome(Screens.TICKER, TOTAL, state("Goa", 900, 1, 1, 1, 1, 1, 1));
        // Kept so the test can check later that reloads reuse the same RequestQueue.
        Object queue = home.queue;

        // New documents go up before the swipe, so the reload has to fetch both the list and the
        // ticker. The wait needs the new "2,000" total and the "fresh" ticker item.
        Screens.list(state("Total", 2000, 1, 1, 1, 1, 1, 1), state("Goa", 900, 1, 1, 1, 1, 1, 1));
        Screens.ticker("[{\"update\":\"fresh\",\"timestamp\":\"400\"}]");
        Screens.swipe(home.refData);
        Screens.waitFor(() -> home.txtConfirmed.getText().toString().equals("2,000")
                && home.ticker_data_arraylists.get(0).getTickData().equals("fresh"));

        Screens.list(state("Total", 3000, 1, 1, 1, 1, 1, 1), state("Goa", 900, 1, 1, 1, 1, 1, 1));
        // The menu item with id action_share reloads the home screen, as the new "3,000" total
        // shows.
        shadowOf(home).clickMenuItem(R.id.action_share);
        Screens.waitFor(() -> home.txtConfirmed.getText().toString().equals("3,000"));
        assertSame(queue, home.queue);

        // With no mobile or Wi-Fi NetworkInfo, Check_Connection returns false.
        Screens.offline();
        List<Request<?>> queued = new ArrayList<>();
        // Records every request queued from here on, so an empty list proves neither the swipe nor
        // the toolbar item sent anything.
        home.queue.addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) queued.add(request);
        });
        Screens.swipe(home.refData);
        shadowOf(home).clickMenuItem(R.id.action_share);
        assertTrue(queued.isEmpty());
        assertEquals("Please check internet connection...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFeedErrorShowsAToast() {
        Screens.ticker(Screens.TICKER);
        Screens.list(TOTAL);
        // Screens.list sets LIST_URL first, then the path is pointed at a document that is not
        // served, so the request fails while the network is up. The toast says "No Internet
        // Connection..." anyway, and no states are loaded.
        Config.LIST_URL = Config.LIST_URL.replace("data.json", "missing.json");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.waitFor(() -> ShadowToast.showedToast("No Internet Connection..."));
        assertTrue(home.opening_arraylists.isEmpty());
    }

    @Test
    public void shareRateAndUpdate() {
        MainActivity home = Screens.openHome(Screens.TICKER, TOTAL, state("Goa", 900, 1, 1, 1, 1, 1, 1));

        // The drawer's share item and the toolbar's app_share item must both start a plain-text
        // send chooser.
        Screens.assertShare(Screens.drawer(home, R.id.nav_share));
        shadowOf(home).clickMenuItem(R.id.app_share);
        Screens.assertShare(shadowOf(home).getNextStartedActivity());

        // Both the rate and the update items open the same store page with ACTION_VIEW.
        for (int item : new int[]{R.id.nav_rate, R.id.nav_Update_App}) {
            Intent store = Screens.drawer(home, item);
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=com.velmevia.indiadashboard",
                    store.getData().toString());
        }
    }

    @Test
    public void backAsksBeforeExiting() {
        MainActivity home = Screens.openHome(Screens.TICKER, TOTAL, state("Goa", 900, 1, 1, 1, 1, 1, 1));

        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to exit?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling lets the dialog's button handling run before the finishing state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.isFinishing());

        home.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }
}
