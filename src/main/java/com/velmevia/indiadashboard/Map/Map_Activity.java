/*
 * Shows a map with a marker for each Indian state, plus a footer with confirmed, recovered and
 * death counts and their daily changes. onCreate wires up the views and toolbar, calls
 * getTotalCount to fill the footer from the first entry of the "statewise" feed, and builds
 * mapArrays with state names and coordinates. When the map is ready, onMapReady styles it, locks
 * most gestures, places one marker per MapArray and frames them all. Tapping a marker stores its
 * title in stateName and calls getDailyCount, which fetches the same feed again and overwrites the
 * footer with that state's row. Both fetches share one Volley queue and update views from their
 * response listeners.
 */
package com.velmevia.indiadashboard.Map;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.velmevia.indiadashboard.Helper.Config;
import com.velmevia.indiadashboard.R;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Map_Activity extends AppCompatActivity implements OnMapReadyCallback {

    Context context;
    Toolbar stateDataToolbar;
    /**
     * Formats every count in the footer. DecimalFormat applies the spacing after the last grouping
     * comma to all groups, so this pattern groups by threes: 1234567 becomes "1,234,567". Negative
     * values keep a leading "-", which getDailyCount checks for.
     */
    private DecimalFormat countFormat = new DecimalFormat("##,##,###");
    /**
     * Set in onMapReady and null until the map callback arrives.
     */
    GoogleMap map;
    /**
     * State names and coordinates, filled at the end of onCreate and read in onMapReady to place
     * one marker each. The names become marker titles, so they must match the feed's "state"
     * values for getDailyCount to find a row.
     */
    MapArray[] mapArrays;
    Marker myMarker;
    TextView txtConfirmed, txtRecovered, txtDeceased, txtAddDecease, txtAddRecover, txtAddConfirm, txtMapState;
    TextView txtActived;
    LinearLayout linFooter;
    ScrollView srcMap;
    /**
     * Bounds builder and the camera move made from it. cu is kept as a field so that the
     * map-loaded callback can apply it later.
     */
    LatLngBounds.Builder builder;
    CameraUpdate cu;
    /**
     * Title of the most recently tapped marker. getDailyCount reads it when the response arrives,
     * not when the request is sent, so a second tap before then makes the earlier response use the
     * newer name too.
     */
    String stateName;
    /**
     * Created by getTotalCount in onCreate and reused by getDailyCount on each marker tap.
     */
    RequestQueue queue;
    /**
     * Markers in mapArrays order, kept so that onMapReady can compute bounds around their
     * positions.
     */
    List<Marker> markersList = new ArrayList<>();
    LinearLayout linTotalCases, linRecovered, linDeaths;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_activity);
        // Get the SupportMapFragment and request notification
        // when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady is called later on the main thread, so it cannot run in the middle of
        // onCreate. mapArrays, assigned at the end of onCreate, is therefore set before the
        // markers are placed.
        mapFragment.getMapAsync(this);

        //text views added
        txtConfirmed = findViewById(R.id.txtConfirmed);
        txtRecovered = findViewById(R.id.txtRecovered);
        txtDeceased = findViewById(R.id.txtDeceased);
        txtAddDecease = findViewById(R.id.txtAddDecease);
        txtAddRecover = findViewById(R.id.txtAddRecover);
        txtAddConfirm = findViewById(R.id.txtAddConfirm);
        txtMapState = findViewById(R.id.txtMapState);
        linFooter = findViewById(R.id.linFooter);
        srcMap = findViewById(R.id.srcMap);

        //linear layout added
        linTotalCases = findViewById(R.id.linTotalCases);
        linRecovered = findViewById(R.id.linRecovered);
        linDeaths = findViewById(R.id.linDeaths);

        //tool bar
        stateDataToolbar = findViewById(R.id.mapToolbar);
        // The toolbar must be installed as the action bar before the getSupportActionBar calls
        // below, or there is no action bar for them to configure.
        setSupportActionBar(stateDataToolbar);
        getSupportActionBar().setTitle("Map");
        stateDataToolbar.setTitleTextColor(getResources().getColor(R.color.color_white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The back arrow is tinted white with SRC_ATOP, which keeps the icon's shape and replaces
        // its colour.
        final Drawable upArrow = getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp);
        upArrow.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        // status bar color change
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = Map_Activity.this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Map_Activity.this.getResources().getColor(R.color.colorApp));
        }

        //ripple effect
        linTotalCases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // from api level 16 onwards:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    linTotalCases.setBackground(getResources().getDrawable(R.drawable.ripple_bg_effect));

                } else {
                    // but for backward compatability this code:
                    linTotalCases.setBackgroundDrawable(getResources().getDrawable(R.drawable.ripple_bg_effect));
                }
            }
        });

        //ripple effect
        linRecovered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // from api level 16 onwards:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    linRecovered.setBackground(getResources().getDrawable(R.drawable.ripple_bg_effect));

                } else {
                    // but for backward compatability this code:
                    linRecovered.setBackgroundDrawable(getResources().getDrawable(R.drawable.ripple_bg_effect));
                }
            }
        });

        //ripple effect
        linDeaths.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // from api level 16 onwards:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    linDeaths.setBackground(getResources().getDrawable(R.drawable.ripple_bg_effect));

                } else {
                    // but for backward compatability this code:
                    linDeaths.setBackgroundDrawable(getResources().getDrawable(R.drawable.ripple_bg_effect));
                }
            }
        });

        //getting total count
        getTotalCount();

        //latitude and longitude of states
        mapArrays = new MapArray[]{
                new MapArray("Maharashtra", 19.66328, 75.300293),
                new MapArray("Tamil Nadu", 11.059821, 78.387451),
                new MapArray("Telangana", 17.123184, 79.208824),
                new MapArray("Delhi", 28.7041, 77.1025),
                new MapArray("Madhya Pradesh", 23.473324, 77.947998),
                new MapArray("Haryana", 29.238478, 76.431885),
                new MapArray("Tripura", 23.745127, 91.746826),
                new MapArray("Karnataka", 15.317277, 75.713890),
                new MapArray("Kerala", 10.850516, 76.271080),
                new MapArray("Uttar Pradesh", 28.207609, 79.826660),
                new MapArray("Assam", 26.244156, 92.537842),
                new MapArray("Goa", 15.2993, 74.1240),
                new MapArray("Lakshadweep", 13.7, 72.1833),
                new MapArray("Andaman and Nicobar Islands", 11.7401, 92.6586),
                new MapArray("Puducherry", 11.9416, 79.8083),
                new MapArray("Ladakh", 34.152588, 77.577049),
                new MapArray("Jammu and Kashmir", 33.7782, 76.5762),
                new MapArray("Punjab", 31.1471, 75.3412),
                new MapArray("Rajasthan", 27.0238, 74.2179),
                new MapArray("Gujarat", 22.2587, 71.1924),
                new MapArray("Bihar", 25.0961, 85.3131),
                new MapArray("Andhra Pradesh", 15.9129, 79.7400),
                new MapArray("Chattisgarh", 21.2787, 81.8661),
                new MapArray("West Bengal", 22.9868, 87.8550),
                new MapArray("Odisha", 20.9517, 85.0985),
                new MapArray("Jharkhand", 23.6102, 85.2799),
                new MapArray("Himachal Pradesh", 31.1048, 77.1434),
                new MapArray("Arunachal Pradesh", 28.2180, 94.7278),
                new MapArray("Nagaland", 26.1584, 94.5624),
                new MapArray("Meghalaya", 25.4670, 91.3662),
                new MapArray("Sikkim", 27.5330, 88.5122),
                new MapArray("Manipur", 24.6637, 93.9063),
                new MapArray("Mizoram", 23.1645, 92.9376),
                new MapArray("Uttarakhand", 30.0668, 79.0193),
        };
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.save_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        switch (item.getItemId()) {
            // home is the toolbar up arrow enabled in onCreate. Finishing the activity returns to
            // the previous screen.
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_share:
                shareApp();
                return true;
        }

        // Items not handled above go to the default handling.
        return super.onOptionsItemSelected(item);
    }

    // share app link
    private void shareApp() {
        // A plain-text ACTION_SEND is wrapped in a chooser, so the user picks the target app each
        // time.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "India Dashboard");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "#StopTheSpread \n\n" + " I am sharing this App with you as I found it to be really helpful in tracking the cases in our country.\n\n " + "https://play.google.com/store/apps/details?id=com.velmevia.indiadashboard");
        startActivity(Intent.createChooser(sendIntent, "Share via"));
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // setMapStyle returns false when the style JSON cannot be applied. The gestures, markers,
        // click listener and camera moves are all in the else branch, so they run only when the
        // style succeeds.
        boolean success = googleMap.setMapStyle(
                new MapStyleOptions(getResources()
                        .getString(R.string.style_json)));
        if (!success) {
            System.out.println("Failed...");
        } else {
            //disable map gestures
            googleMap.getUiSettings().setScrollGesturesEnabled(false);
            googleMap.getUiSettings().setTiltGesturesEnabled(false);
            googleMap.getUiSettings().setRotateGesturesEnabled(false);
            googleMap.getUiSettings().setMapToolbarEnabled(false);

            //setting position of india and zoom level at start
            LatLngBounds india = new LatLngBounds(new LatLng(23.63936, 68.14712), new LatLng(28.20453, 97.34466));
            int padding = 0; // offset from edges of the map in pixels
            CameraUpdate update = CameraUpdateFactory.newLatLngBounds(india, padding);
            map.animateCamera(update);

            //loop for adding multiple markers
            for (MapArray co : mapArrays) {
                Marker marker =
                        map.addMarker(new MarkerOptions()
                                .position(new LatLng(co.getLatitude(), co.getLongitude()))
                                .title(co.getState())
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_virus)));
                markersList.add(marker);
            }

            //set on marker click listener on marker
            googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    // stateName is set before getDailyCount so that the response looks up this
                    // state. The footer keeps its previous figures until that response arrives.
                    stateName = marker.getTitle();
                    txtMapState.setText(stateName);
                    getDailyCount();
                    // Scrolls the page down to the footer, which shows the tapped state's name at
                    // once and its figures when the request completes.
                    srcMap.scrollTo(0, linFooter.getBottom());
                    linFooter.requestFocus();
                    // Returning false lets the map also handle the tap in its default way,
                    // centring on the marker and opening its info window with the title.
                    return false;
                }
            });

            //bounds covering all markers
            builder = new LatLngBounds.Builder();
            //the include method will calculate the min and max bound.
            for (Marker m : markersList) {
                builder.include(m.getPosition());
            }
            // The 50 px padding keeps the edge markers away from the map border.
            cu = CameraUpdateFactory.newLatLngBounds(builder.build(), 50);

            // onMapLoaded fires once the map has finished rendering. The view then animates from
            // the fixed India bounds to the bounds of all the markers.
            googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    map.animateCamera(cu);
                }
            });
        }
    }

    /**
     * Fetches the feed and looks for the row whose "state" equals stateName, ignoring case, then
     * writes that row's totals and daily changes to the footer. If no row matches, the footer
     * keeps its earlier figures while txtMapState already shows the new name.
     */
    public void getDailyCount() {
        // The queue is made once. The request is only queued here; the views change later, in
        // the listener.
        if (queue == null) queue = Volley.newRequestQueue(this);
        String url = Config.LIST_URL;
        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("response is : " + response);
                        if (response != null) {
                            try {
                                JSONObject json = new JSONObject(response);
                                JSONArray dev = json.getJSONArray("statewise");
                                // Scans every row and does not stop at the first match. If two
                                // rows matched, the last one would set the views.
                                for (int m = 0; m < dev.length(); m++) {
                                    JSONObject rec2 = dev.getJSONObject(m);
                                    if (stateName.equalsIgnoreCase(rec2.getString("state"))) {
                                        // Counts arrive as JSON strings and are parsed to int
                                        // before formatting.
                                        int confirmed = Integer.parseInt(rec2.getString("confirmed"));
                                        int recover = Integer.parseInt(rec2.getString("recovered"));
                                        int deaths = Integer.parseInt(rec2.getString("deaths"));
                                        String stringconf = countFormat.format(confirmed);
                                        String stringreco = countFormat.format(recover);
                                        String stringdeath = countFormat.format(deaths);
                                        txtConfirmed.setText(stringconf);
                                        txtRecovered.setText(stringreco);
                                        txtDeceased.setText(stringdeath);

                                        int addConf = Integer.parseInt(rec2.getString("deltaconfirmed"));
                                        int addDead = Integer.parseInt(rec2.getString("deltadeaths"));
                                        int addrecov = Integer.parseInt(rec2.getString("deltarecovered"));
                                        String addconfirm = countFormat.format(addConf);
                                        String adddecease = countFormat.format(addDead);
                                        String addrecover = countFormat.format(addrecov);

                                        // any negative delta shows zeros for all
                                        if (addconfirm.contains("-") || adddecease.contains("-") || addrecover.contains("-")) {
                                            txtAddConfirm.setText("[+0]");
                                            txtAddRecover.setText("[+0]");
                                            txtAddDecease.setText("[+0]");
                                        } else {
                                            txtAddConfirm.setText("[+" + addconfirm + "]");
                                            txtAddRecover.setText("[+" + addrecover + "]");
                                            txtAddDecease.setText("[+" + adddecease + "]");
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A null body is reported with a short toast, and the views are left
                            // unchanged.
                            Toast.makeText(Map_Activity.this, "Connection Error...", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP failures are logged and shown to the user with Volley's error
                // text.
                Log.d("error", error.toString());
                Toast.makeText(Map_Activity.this, error.toString(), Toast.LENGTH_SHORT).show();
            }
        });

        // Add the request to the RequestQueue.
        queue.add(stringRequest);
    }

    /**
     * Creates the request queue and fetches the feed. It fills the footer from the first
     * "statewise" row, with totals and bracketed daily changes in the same format that
     * getDailyCount uses.
     */
    public void getTotalCount() {
        queue = Volley.newRequestQueue(this);
        String url = Config.LIST_URL;
        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("response is : " + response);
                        if (response != null) {
                            try {
                                JSONObject json = new JSONObject(response);
                                JSONArray dev = json.getJSONArray("statewise");
                                for (int b = 0; b < dev.length(); b++) {
                                    JSONObject rec2 = dev.getJSONObject(0);
                                    int confirmed = Integer.parseInt(rec2.getString("confirmed"));
                                    int recover = Integer.parseInt(rec2.getString("recovered"));
                                    int deaths = Integer.parseInt(rec2.getString("deaths"));

                                    String lastupdate = rec2.getString("lastupdatedtime");
                                    SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss");
                                    Date dateupdate = null;
                                    try {
                                        dateupdate = inputFormat.parse(lastupdate);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM hh:mm a");
                                    // If lastupdatedtime does not match the input pattern,
                                    // dateupdate stays null and the raw text is kept.
                                    String dateString = dateupdate != null ? outputFormat.format(dateupdate) : lastupdate;

                                    String stringconf = countFormat.format(confirmed);
                                    String stringreco = countFormat.format(recover);
                                    String stringdeath = countFormat.format(deaths);
                                    txtConfirmed.setText(stringconf);
                                    txtRecovered.setText(stringreco);
                                    txtDeceased.setText(stringdeath);

                                    int addConf = Integer.parseInt(rec2.getString("deltaconfirmed"));
                                    int addDead = Integer.parseInt(rec2.getString("deltadeaths"));
                                    int addrecov = Integer.parseInt(rec2.getString("deltarecovered"));
                                    String addconfirm = countFormat.format(addConf);
                                    String adddecease = countFormat.format(addDead);
                                    String addrecover = countFormat.format(addrecov);
                                    txtAddConfirm.setText("[+" + addconfirm + "]");
                                    txtAddRecover.setText("[+" + addrecover + "]");
                                    txtAddDecease.setText("[+" + adddecease + "]");

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(Map_Activity.this, "Connection Error...", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("error", error.toString());
                Toast.makeText(Map_Activity.this, error.toString(), Toast.LENGTH_SHORT).show();
            }
        });

        // Add the request to the RequestQueue.
        queue.add(stringRequest);
    }
}
