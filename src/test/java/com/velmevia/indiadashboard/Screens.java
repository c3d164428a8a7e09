package com.velmevia.indiadashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velmevia.indiadashboard.Helper.Config;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import feedserver.FeedServer;

/**
 * Serves the tests' own documents through the feed stand-in and points Config at them, opens the
 * home screen as the launcher does, and waits for Volley's replies while idling the main looper.
 */
public final class Screens {

    public static final String TICKER = "[{\"update\":\"older\",\"timestamp\":\"100\"},"
            + "{\"update\":\"newest\",\"timestamp\":\"300\"},{\"update\":\"middle\",\"timestamp\":\"200\"}]";

    static final FeedServer SERVER = start();

    private static FeedServer start() {
        try {
            return new FeedServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The "statewise" feed, India's totals first, with two "tested" entries. */
    public static void list(String... states) {
        Config.LIST_URL = SERVER.serve("/data.json", "{\"statewise\":[" + String.join(",", states) + "],"
                + "\"tested\":[{\"totalsamplestested\":\"1000\",\"samplereportedtoday\":\"10\"},"
                + "{\"totalsamplestested\":\"2345678\",\"samplereportedtoday\":\"34567\"}]}");
    }

    /** A "statewise" entry: totals, then the day's changes in confirmed, recovered and deaths. */
    public static String state(String name, int confirmed, int active, int recovered, int deaths,
                               int deltaConfirmed, int deltaRecovered, int deltaDeaths) {
        return String.format("{\"state\":\"%s\",\"statecode\":\"XX\",\"statenotes\":\"\","
                        + "\"lastupdatedtime\":\"05/04/2020 12:30:00\",\"confirmed\":\"%d\",\"active\":\"%d\","
                        + "\"recovered\":\"%d\",\"deaths\":\"%d\",\"deltaconfirmed\":\"%d\","
                        + "\"deltarecovered\":\"%d\",\"deltadeaths\":\"%d\"}",
                name, confirmed, active, recovered, deaths, deltaConfirmed, deltaRecovered, deltaDeaths);
    }

    public static void ticker(String json) {
        Config.TICKER_API = SERVER.serve("/updatelog/log.json", json);
    }

    public static void districts(String json) {
        Config.DISTRICT_DATA_URL = SERVER.serve("/v2/state_district_wise.json", json);
    }

    public static void world(String json) {
        Config.WORLD_API = SERVER.serve("/summary", json);
    }

    /** Serves the ticker and the states, and starts the manifest's launcher activity. */
    public static MainActivity openHome(String ticker, String... states) {
        ticker(ticker);
        list(states);
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        waitFor(() -> !home.opening_arraylists.isEmpty() && !home.ticker_data_arraylists.isEmpty());
        return home;
    }

    /** Chooses the drawer's item and returns the intent that the home screen started. */
    public static Intent drawer(MainActivity home, int item) {
        home.navigationView.getMenu().performIdentifierAction(item, 0);
        return shadowOf(home).getNextStartedActivity();
    }

    /** Idles the main looper until the condition holds, for ten seconds at most. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the screen did not get the feed's reply");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap at the point, in the view's own coordinates. */
    public static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The text of the view with that id inside the row. */
    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** What a pull-down on the list does: SwipeRefreshLayout calls its listener. */
    public static void swipe(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** A chooser for a plain-text ACTION_SEND. */
    public static void assertShare(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("#StopTheSpread"));
    }

    /**
     * The first three rows of a list fed the day's changes (5, 0, -1), (0, 3, 0) and (2, 1, 1) in
     * confirmed, recovered and deaths: zero and falling changes show nothing, and the active change
     * shows its sign with an arrow up or down.
     */
    public static void assertDeltaRows(RecyclerView list) {
        View first = list.getChildAt(0);
        assertEquals("5", text(first, R.id.txtDeltaCon));
        assertEquals(View.VISIBLE, first.findViewById(R.id.imgConfirm).getVisibility());
        assertEquals("", text(first, R.id.txtDeltaRec));
        assertEquals(View.GONE, first.findViewById(R.id.imgRecover).getVisibility());
        assertEquals("", text(first, R.id.txtDeltaDec));
        assertEquals(View.GONE, first.findViewById(R.id.imgDecease).getVisibility());
        assertEquals("6", text(first, R.id.txtDeltaAct));
        assertEquals(R.drawable.ic_arrow_upward_black_24dp, arrow(first));

        View second = list.getChildAt(1);
        assertEquals("-3", text(second, R.id.txtDeltaAct));
        assertEquals(R.drawable.ic_arrow_downward_black_24dp, arrow(second));

        View third = list.getChildAt(2);
        assertEquals("", text(third, R.id.txtDeltaAct));
        assertEquals(View.GONE, third.findViewById(R.id.imgActive).getVisibility());
    }

    private static int arrow(View row) {
        View image = row.findViewById(R.id.imgActive);
        assertEquals(View.VISIBLE, image.getVisibility());
        return shadowOf(image.getBackground()).getCreatedFromResId();
    }

    /** The screen's confirmed, recovered and deceased totals, then their day's changes. */
    public static void assertCounts(Activity screen, String... expected) {
        int[] ids = {R.id.txtConfirmed, R.id.txtRecovered, R.id.txtDeceased,
                R.id.txtAddConfirm, R.id.txtAddRecover, R.id.txtAddDecease};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(expected[i], ((TextView) screen.findViewById(ids[i])).getText().toString());
        }
    }

    /** Takes the mobile and Wi-Fi networks away. */
    public static void offline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
    }
}
