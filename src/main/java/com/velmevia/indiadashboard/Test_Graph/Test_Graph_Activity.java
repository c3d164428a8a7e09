/*
 * Shows a horizontal ticker of text updates that scrolls by itself. onCreate sends one GET request
 * whose JSON array of entries is parsed into Ticker_Data_Arraylist objects and appended to
 * ticker_data_arraylists; each entry has an "update" text and a millisecond "timestamp". onResume
 * wraps that same list in a new Ticker_Adapter, installs a horizontal layout manager with a slowed
 * smooth scroller and starts the scroll chain on handler. onPause removes every pending callback
 * from that handler. The adapter holds the list by reference, so the network callback and the
 * scroll loop both change it in place and then call notifyDataSetChanged.
 */
package com.velmevia.indiadashboard.Test_Graph;

import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.velmevia.indiadashboard.Helper.Config;
import com.velmevia.indiadashboard.R;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Test_Graph_Activity extends AppCompatActivity {

    RecyclerView recTicker;
    /**
     * Shared by reference with each adapter built in onResume. The response listener appends to it
     * and the scroll loop doubles it, so it only grows while the activity lives.
     */
    ArrayList<Ticker_Data_Arraylist> ticker_data_arraylists;
    Ticker_Adapter ticker_adapter;
    RequestQueue queue;
    /**
     * Next adapter position to scroll to. It is reset to 0 each time autoScrollAnother starts.
     */
    int scrollCount=0;
    /**
     * Created on the thread that constructs the activity, so posted runnables run on that thread's
     * looper.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_graph);
        recTicker = findViewById(R.id.recTicker);
        ticker_data_arraylists = new ArrayList<>();
        // The request is asynchronous. Its listener notifies ticker_adapter, which is assigned in
        // onResume, not here.
        getTickerData();
    }

    /**
     * Scrolls one item forward every 2000 ms and reschedules itself after each run. onResume calls
     * this every time, and onPause stops the chain.
     */
    public void autoScrollAnother() {

        scrollCount=0;
        final int speedScroll = 2000;
        final Runnable runnable = new Runnable() {

            @Override
            public void run() {

                // The post-increment scrolls to the current value and then advances it, so the
                // first run targets position 0, the next position 1, and so on.
                recTicker.smoothScrollToPosition(scrollCount++);
                // Near the end of the list, append the items again so the ticker keeps running
                if (scrollCount >= ticker_adapter.getItemCount()-4) {
                    // Doubles the list in place. For example, 10 items become 20, and the next
                    // append comes when scrollCount reaches 16.
                    ticker_data_arraylists.addAll(ticker_data_arraylists);
                    ticker_adapter.notifyDataSetChanged();
                }

                // Reposting this same runnable keeps the chain going until onPause clears the
                // handler.
                handler.postDelayed(this, speedScroll);
            }
        };


        handler.postDelayed(runnable, speedScroll);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A null token removes every callback and message on handler, which ends the chain started
        // by autoScrollAnother.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Every resume builds a new adapter over the same list, and it replaces the previous one.
        ticker_adapter=new Ticker_Adapter(ticker_data_arraylists,Test_Graph_Activity.this);
        recTicker.setAdapter(ticker_adapter);
        // Overriding smoothScrollToPosition routes recTicker.smoothScrollToPosition through the
        // custom scroller below.
        LinearLayoutManager ticker_list = new LinearLayoutManager(Test_Graph_Activity.this) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                LinearSmoothScroller smoothScroller = new LinearSmoothScroller(Test_Graph_Activity.this) {
                    private static final float SPEED = 3500f;

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // The returned value is milliseconds per pixel. At 480 dpi it is 3500 /
                        // 480 ≈ 7.3 ms, so a 300-pixel move takes about 2.2 s.
                        return SPEED / displayMetrics.densityDpi;
                    }
                };
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        };
        // The runnable first fires 2000 ms later, after the rest of onResume has set the layout
        // manager below.
        autoScrollAnother();
        ticker_list.setOrientation(LinearLayoutManager.HORIZONTAL);
        recTicker.setLayoutManager(ticker_list);
        recTicker.setHasFixedSize(true);
        // Keeps up to 1000 off-screen item views so they can be reused without being bound again.
        recTicker.setItemViewCacheSize(1000);
        recTicker.setDrawingCacheEnabled(true);
        recTicker.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recTicker.setAdapter(ticker_adapter);
    }

    public void getTickerData(){

        queue = Volley.newRequestQueue(Test_Graph_Activity.this);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, Config.TICKER_API, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("response is : " + response);
                if(response!=null){
                    try {
                        JSONArray jsonArray_root = new JSONArray(response);
                        for(int i=0;i < jsonArray_root.length(); i++ ) {

                            JSONObject jsonObject = jsonArray_root.getJSONObject(i);
                            Ticker_Data_Arraylist arraylist = new Ticker_Data_Arraylist();
                            String tickData = jsonObject.getString("update");
                            arraylist.setTickData(tickData);

                            String time =jsonObject.getString("timestamp");
                            // The millisecond value is formatted in the device's default zone as
                            // 12-hour "hh:mm" with no AM/PM marker, so in a UTC zone 3600000 gives
                            // "01:00". A non-numeric value throws NumberFormatException, which the
                            // JSONException handler does not catch.
                            String new_time = new SimpleDateFormat("hh:mm").format(new Date(Long.parseLong(time)));
                            arraylist.setTimestamp(new_time);

                            // Each entry is appended to whatever the list already holds.
                            ticker_data_arraylists.add(arraylist);
                        }
                        ticker_adapter.notifyDataSetChanged();
                    }
                    catch (JSONException e) {
                        // A malformed entry ends the loop. Items parsed before it stay in the
                        // list and are shown.
                        e.printStackTrace();
                        ticker_adapter.notifyDataSetChanged();
                    }
                } else {
                    Toast.makeText(Test_Graph_Activity.this, "Connection Error...", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("error", error.toString());
                Toast.makeText(Test_Graph_Activity.this, error.toString(), Toast.LENGTH_SHORT).show();
            }
        });
        queue.add(stringRequest);
    }
}
