/*
 * Starts Test_Graph_Activity under Robolectric on a two-entry ticker feed given to Screens.ticker.
 * It waits for the feed to be read, then checks the strip's rows and how many scroll loops run
 * after a pause and resume.
 */
package com.velmevia.indiadashboard.Test_Graph;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.velmevia.indiadashboard.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TickerScreenTest {

    @Test
    public void showsTheTickerFeedInAStrip() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Throws NameNotFoundException, failing the test, unless the manifest declares the
        // activity.
        app.getPackageManager().getActivityInfo(new ComponentName(app, Test_Graph_Activity.class), 0);
        Screens.ticker("[{\"update\":\"First line\\nsecond line\",\"timestamp\":\"100\"},"
                + "{\"update\":\"Another\",\"timestamp\":\"200\"}]");
        ActivityController<Test_Graph_Activity> controller = Robolectric.buildActivity(Test_Graph_Activity.class).setup();
        Test_Graph_Activity screen = controller.get();
        // The feed is read asynchronously, so the rows exist only once this list has been filled.
        Screens.waitFor(() -> !screen.ticker_data_arraylists.isEmpty());

        assertEquals(2, screen.recTicker.getChildCount());
        // Each row gets a bullet prefix, and the newline inside an update shows as four spaces.
        assertEquals("\u2022 First line    second line", ((TextView) screen.recTicker.getChildAt(0)).getText().toString());
        assertEquals("\u2022 Another", ((TextView) screen.recTicker.getChildAt(1)).getText().toString());

        // a pause stops the loop, so a resume runs one loop only
        controller.pause().resume();
        // Moves the main looper's clock on two seconds so that delayed scroll posts run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, screen.scrollCount);
    }
}
