/*
 * Main dashboard screen that fetches two JSON feeds through one lazily created Volley queue and
 * shows them. getNewData fills the summary text views and the opening_arraylists list, which
 * Covid_Main_Data_Adapter shares by reference; that list is sorted by confirmed count before the
 * adapter is notified. getTickerData refills ticker_data_arraylists for Ticker_Adapter. Both
 * fetches run from onCreate, pull-to-refresh and a toolbar item after a
 * Check_Connection.isNetworkAvailable test, and the ticker fetch also runs from onResume. onResume
 * rebuilds the horizontal ticker and starts a Handler loop that scrolls it every two seconds,
 * which onPause removes; the drawer and options menu open other activities, the store page or a
 * share chooser.
 */
package com.velmevia.indiadashboard;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velmevia.indiadashboard.Helper.Config;
import com.velmevia.indiadashboard.Map.Map_Activity;
import com.velmevia.indiadashboard.Test_Graph.Ticker_Adapter;
import com.velmevia.indiadashboard.Test_Graph.Ticker_Data_Arraylist;
import com.velmevia.indiadashboard.World_Record_Tracker.World_Record_Activity;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.navigation.NavigationView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Created on first use by getNewData or getTickerData and then reused by both, so both
     * requests go through a single queue.
     */
    RequestQueue queue;
    /**
     * Replaced by each getNewData call; the success, null-response and error paths of that request
     * each dismiss it.
     */
    ProgressDialog dialog;
    ArrayList<String> listValue;
    String countConfirm, countactive, countrecover, countdecease;

    Covid_Main_Data_Adapter covid_main_data_adapter;
    /**
     * The same list object is handed to Covid_Main_Data_Adapter in onCreate, so it must be cleared
     * and refilled in place rather than reassigned, or the adapter would keep showing the old
     * list.
     */
    public ArrayList<Opening_Arraylist> opening_arraylists;

    RecyclerView recMainData, recTicker;
    NavigationView navigationView;
    DrawerLayout drawer;
    LinearLayout linDeaths, linRecovered, linTotalCases;
    ActionBarDrawerToggle actionBarDrawerToggle;

    Ticker_Adapter ticker_adapter;
    /**
     * Shared by reference with the Ticker_Adapter built in onResume; getTickerData clears and
     * refills it, and the scroll loop appends it to itself.
     */
    ArrayList<Ticker_Data_Arraylist> ticker_data_arraylists;
    /**
     * Next adapter position the ticker scrolls to; reset to zero by autoScrollAnother and advanced
     * by one on each tick.
     */
    int scrollCount = 0;
    /**
     * Created during construction on the main thread, so posted runnables run on the UI thread and
     * may touch views.
     */
    Handler handler = new Handler();

    TextView tone, txtAddDecease, txtAddRecover, txtAddConfirm,
            txtAddTotalCase, totalTest, updatedTime;

    SharedPreferences pref;
    SharedPreferences.Editor editor;
    SwipeRefreshLayout refData;

    TextView txtActived, txtConfirmed, txtRecovered, txtDeceased;

    String DCon, DRec, DDec;

    /**
     * DecimalFormat uses only the interval after the last comma, so this groups digits in threes:
     * 1234567 prints as 1,234,567.
     */
    private DecimalFormat countFormat = new DecimalFormat("##,##,###");

    Toolbar stateToolbar;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        recMainData = findViewById(R.id.recMainData);
        recTicker = findViewById(R.id.recTicker);
        stateToolbar = findViewById(R.id.stateToolbar);

        txtConfirmed = findViewById(R.id.txtConfirmed);
        txtRecovered = findViewById(R.id.txtRecovered);
        txtDeceased = findViewById(R.id.txtDeceased);

        refData = findViewById(R.id.refData);
        txtAddDecease = findViewById(R.id.txtAddDecease);
        txtAddRecover = findViewById(R.id.txtAddRecover);
        txtAddConfirm = findViewById(R.id.txtAddConfirm);
        updatedTime = findViewById(R.id.updatedTime);
        totalTest = findViewById(R.id.totalTest);

        linTotalCases = findViewById(R.id.linTotalCases);
        linRecovered = findViewById(R.id.linRecovered);
        linDeaths = findViewById(R.id.linDeaths);

        tone = findViewById(R.id.tone);
        drawer = findViewById(R.id.drawer);
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // getSupportActionBar() below refers to this toolbar only after this call, so it must come
        // before setTitle.
        setSupportActionBar(stateToolbar);
        getSupportActionBar().setTitle("India Dashboard");
        stateToolbar.setTitleTextColor(getResources().getColor(R.color.color_white));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorApp));
        }

        // This constructor takes no toolbar, and onOptionsItemSelected never forwards to the
        // toggle, so the explicit listener below is what opens the drawer when the navigation icon
        // is tapped.
        actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawer,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);

        actionBarDrawerToggle.setDrawerIndicatorEnabled(true);
        drawer.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();

        // SRC_ATOP keeps the icon's alpha shape and replaces its colour with white before it is
        // installed as the home indicator.
        Drawable drawable = getResources().getDrawable(R.drawable.ic_menu_black_24dp);
        drawable.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(drawable);

        stateToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawer.openDrawer(Gravity.LEFT);
            }
        });


        // LinkMovementMethod lets any link spans in the resource text respond to taps.
        tone.setText(R.string.messageWithLink);
        tone.setMovementMethod(LinkMovementMethod.getInstance());

        pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        editor = pref.edit();

        category_data = new ArrayList<Covid_Data_Array>();
        new_data_array = new ArrayList<New_Data_Array>();

        listValue = new ArrayList<String>();
        statusData = new ArrayList<>();
        delta_arraylists = new ArrayList<>();
        // These lists must exist before the fetches below and before the adapters are built, since
        // the response handlers clear them first and the adapters hold them by reference.
        opening_arraylists = new ArrayList<>();
        ticker_data_arraylists = new ArrayList<>();


        // Requests are asynchronous, so the spinner is stopped at once and the progress dialog
        // from getNewData serves as the wait indicator; with no connection only a toast is shown.
        refData.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (Check_Connection.isNetworkAvailable(MainActivity.this, networkTypes)) {
                    getNewData();
                    getTickerData();
                } else {
                    Toast.makeText(MainActivity.this, "Please check internet connection...", Toast.LENGTH_SHORT).show();
                }
                refData.setRefreshing(false);
            }
        });

        // The adapter is created further down, but Volley delivers the response later on the main
        // thread, after onCreate has returned, so covid_main_data_adapter is set by the time
        // onResponse notifies it.
        if (Check_Connection.isNetworkAvailable(MainActivity.this, networkTypes)) {
            getNewData();
            getTickerData();
        } else {
            Toast.makeText(MainActivity.this, "Please check internet connection...", Toast.LENGTH_SHORT).show();
        }


        // Each tap swaps in the ripple drawable as background; setBackground needs API 16, so
        // older devices use setBackgroundDrawable. The recovered and deaths panels repeat the same
        // pattern.
        linTotalCases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    linTotalCases.setBackground(getResources().getDrawable(
                            R.drawable.ripple_bg_effect));
                } else {
                    linTotalCases.setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.ripple_bg_effect));
                }
            }
        });

        linRecovered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    linRecovered.setBackground(getResources().getDrawable(
                            R.drawable.ripple_bg_effect));
                } else {
                    linRecovered.setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.ripple_bg_effect));
                }
            }
        });

        linDeaths.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    linDeaths.setBackground(getResources().getDrawable(
                            R.drawable.ripple_bg_effect));
                } else {
                    linDeaths.setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.ripple_bg_effect));
                }
            }
        });



        covid_main_data_adapter = new Covid_Main_Data_Adapter(opening_arraylists, this);
        // Tells the RecyclerView that content changes do not change its own size, so it can skip a
        // relayout on updates.
        recMainData.setHasFixedSize(true);
        recMainData.setLayoutManager(new LinearLayoutManager(this));
        recMainData.setAdapter(covid_main_data_adapter);

        recMainData.addOnItemTouchListener(new RecyclerItemClickListener(this, recMainData,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onLongItemClick(View view, int position) {
                    }

                    @Override
                    public void onItemClick(View view, int position) {
                        // position indexes the list after sorting by confirmed count, so it
                        // matches the row shown; the state name is the only extra passed to
                        // Covid_State_Data.
                        Intent intent = new Intent(MainActivity.this, Covid_State_Data.class);
                        intent.putExtra("stateName", opening_arraylists.get(position).getState());
                        startActivity(intent);
                    }
                }));

    }


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // nav_rate and nav_Update_App both open the store listing. For any item, matched or not,
        // the drawer closes and true marks the event handled.
        switch (item.getItemId()) {
            case R.id.nav_rate:
                rateUs();
                break;
            case R.id.nav_Update_App:
                rateUs();
                break;
            case R.id.nav_share:
                shareApp();
                break;
            case R.id.nav_wc:
                startActivity(new Intent(MainActivity.this, World_Record_Activity.class));
                break;
            case R.id.nav_map:
                startActivity(new Intent(MainActivity.this, Map_Activity.class));
                break;
        }
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // action_share reruns both fetches like pull-to-refresh; app_share opens the share
        // chooser; other ids go to the superclass, whose result is returned instead of true.
        switch (item.getItemId()) {
            case R.id.action_share:
                if (Check_Connection.isNetworkAvailable(MainActivity.this, networkTypes)) {
                    getNewData();
                    getTickerData();
                } else {
                    Toast.makeText(MainActivity.this, "Please check internet connection...", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.app_share:
                shareApp();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }


    @Override
    public void onBackPressed() {
        // Back asks first; setCancelable(false) stops taps outside the dialog or the back key from
        // dismissing it, and "No" with a null listener just closes it.
        final AlertDialog.Builder ad = new AlertDialog.Builder(MainActivity.this);
        ad.setMessage("Are you sure you want to exit?").setCancelable(false).setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        MainActivity.this.finish();
                    }
                }).setNegativeButton("No", null).show();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu visible.
        getMenuInflater().inflate(R.menu.home_page_menu, menu);
        return true;
    }


    private void rateUs() {
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.velmevia.indiadashboard");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }


    private void shareApp() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "India Dashboard");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "#StopTheSpread \n\n I am sharing this App with you as I found it to be really helpful in tracking the cases in our country.\n\n https://play.google.com/store/apps/details?id=com.velmevia.indiadashboard");
        // createChooser shows the picker each time instead of reusing a remembered default app.
        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }

    public ArrayList<New_Data_Array> new_data_array;
    public ArrayList<Covid_Data_Array> category_data;
    public ArrayList<Status_Arraylist> statusData;
    public ArrayList<New_Delta_Arraylist> delta_arraylists;


    public void getNewData() {
        // Indeterminate and shown before the request is queued, it stays up until a response or
        // error path dismisses it.
        dialog = ProgressDialog.show(this, "", "Please wait...", true);
        if (queue == null) queue = Volley.newRequestQueue(this);
        String url = Config.LIST_URL;
        StringRequest stringReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                // Cleared before parsing so a refresh replaces the rows instead of appending; if
                // parsing fails midway, the list keeps only the rows added so far.
                opening_arraylists.clear();

                System.out.println("response is : " + response);
                if (response != null) {
                    dialog.dismiss();
                    try {
                        // Expects an object with "statewise" and "tested" arrays; a missing key
                        // throws and lands in the catch below, leaving the text views as they
                        // were.
                        JSONObject jsonObject = new JSONObject(response);
                        JSONArray jsonArray = jsonObject.getJSONArray("statewise");
                        JSONArray jsonArrayRT = jsonObject.getJSONArray("tested");

                        // Each pass reads the last entry of "tested", so the line shows that
                        // entry: totalsamplestested 1500000 and samplereportedtoday 25000 give
                        // "TOTAL TESTS:- 1,500,000  [+25,000]". An empty array leaves the text
                        // unchanged.
                        for (int k = 0; k < jsonArrayRT.length(); k++) {
                            JSONObject object = jsonArrayRT.getJSONObject(jsonArrayRT.length() - 1);

                            // A value that is not a plain integer, or one above Integer.MAX_VALUE,
                            // throws NumberFormatException and ends parsing in the catch.
                            int dataTestedCode = Integer.parseInt(object.getString("totalsamplestested"));
                            int dataReportedCode = Integer.parseInt(object.getString("samplereportedtoday"));

                            String testedText = countFormat.format(dataTestedCode);
                            String reportedText = countFormat.format(dataReportedCode);

                            totalTest.setText("TOTAL TESTS:- " + testedText + "  " + "[+" + reportedText + "]");
                        }


                        // Each pass reads entry 0 of "statewise", so the summary cards and delta
                        // badges come from the first entry; an empty array leaves them unchanged
                        // and also skips the row loop.
                        for (int j = 0; j < jsonArray.length(); j++) {

                            JSONObject dataObject = jsonArray.getJSONObject(0);

                            int dataConfirmedCode = Integer.parseInt(dataObject.getString("confirmed"));
                            int dataRecoveredCode = Integer.parseInt(dataObject.getString("recovered"));
                            int dataDeathCode = Integer.parseInt(dataObject.getString("deaths"));

                            String dateString = dataObject.getString("lastupdatedtime");
                            // Server times are expected as day/month/year with 24-hour hours. They
                            // are shown as, for example, "05 Apr 09:30 PM".
                            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                            Date date = null;
                            try {
                                // If parsing fails, date stays null and the server's text is
                                // shown as it is.
                                date = formatter.parse(dateString);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            SimpleDateFormat newFormat = new SimpleDateFormat("dd MMM hh:mm a");
                            String finalDateTime = date != null ? newFormat.format(date) : dateString;

                            String confirmedText = countFormat.format(dataConfirmedCode);
                            String recoveredText = countFormat.format(dataRecoveredCode);
                            String deathText = countFormat.format(dataDeathCode);


                            txtConfirmed.setText(confirmedText);
                            txtRecovered.setText(recoveredText);
                            txtDeceased.setText(deathText);
                            updatedTime.setText("Last Updated: " + finalDateTime);

                            // Parsed after the totals are shown, so a bad delta leaves the totals
                            // updated while the badges keep their old text.
                            int dataConfirmedDeltaCode = Integer.parseInt(dataObject.getString("deltaconfirmed"));
                            int dataDeathDeltaCode = Integer.parseInt(dataObject.getString("deltadeaths"));
                            int dataRecoveredDeltaCode = Integer.parseInt(dataObject.getString("deltarecovered"));

                            String confirmedDeltaText = countFormat.format(dataConfirmedDeltaCode);
                            String deathDeltaText = countFormat.format(dataDeathDeltaCode);
                            String recoveredDeltaText = countFormat.format(dataRecoveredDeltaCode);

                            txtAddConfirm.setText("[+" + confirmedDeltaText + "]");
                            txtAddRecover.setText("[+" + recoveredDeltaText + "]");
                            txtAddDecease.setText("[+" + deathDeltaText + "]");
                        }

                        // Builds one row per statewise entry in server order; the sort after the
                        // try puts them in display order.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject dataObject = jsonArray.getJSONObject(i);

                            Opening_Arraylist opening_arraylist = new Opening_Arraylist();

                            // An entry whose state equals "Total" in any letter case gets blank
                            // fields but is never added, so the list and adapter hold only the
                            // other entries.
                            if (dataObject.getString("state").equalsIgnoreCase("Total")){
                                opening_arraylist.setConfirmed("");
                                opening_arraylist.setActive("");
                                opening_arraylist.setRecovered("");
                                opening_arraylist.setDeaths("");
                                opening_arraylist.setDeltaconfirmed("");
                                opening_arraylist.setDeltarecovered("");
                                opening_arraylist.setDeltadeaths("");
                                opening_arraylist.setLastupdatedtime("");
                                opening_arraylist.setState("");
                                opening_arraylist.setStatecode("");
                                opening_arraylist.setStatenotes("");
                            }else {
                                opening_arraylist.setConfirmed(dataObject.getString("confirmed"));
                                opening_arraylist.setActive(dataObject.getString("active"));
                                opening_arraylist.setRecovered(dataObject.getString("recovered"));
                                opening_arraylist.setDeaths(dataObject.getString("deaths"));
                                opening_arraylist.setDeltaconfirmed(dataObject.getString("deltaconfirmed"));
                                opening_arraylist.setDeltarecovered(dataObject.getString("deltarecovered"));
                                opening_arraylist.setDeltadeaths(dataObject.getString("deltadeaths"));
                                opening_arraylist.setLastupdatedtime(dataObject.getString("lastupdatedtime"));
                                opening_arraylist.setState(dataObject.getString("state"));
                                opening_arraylist.setStatecode(dataObject.getString("statecode"));
                                opening_arraylist.setStatenotes(dataObject.getString("statenotes"));

                                // Daily change in active cases: deltaconfirmed 50, deltarecovered
                                // 30 and deltadeaths 2 give 50 - 30 - 2 = 18, stored as "18"; the
                                // result can be negative.
                                int activeDelta = Integer.parseInt(dataObject.getString("deltaconfirmed")) - Integer.parseInt(dataObject.getString("deltarecovered")) - Integer.parseInt(dataObject.getString("deltadeaths"));
                                opening_arraylist.setDeltaActive(String.valueOf(activeDelta));

                                // Reached only after every field parsed, so an entry that throws
                                // midway is not added.
                                opening_arraylists.add(opening_arraylist);
                            }

                        }


                    } catch (Exception e) {
                        // Any JSON or number error stops the loops at that point and shows a
                        // toast; execution then goes on to the sort and notify, so rows added
                        // before the error are still shown.
                        System.out.println("exc : " + e.toString());
                        Toast.makeText(MainActivity.this, "Please Refresh Page...", Toast.LENGTH_SHORT).show();
                    }

                    // Sorts by confirmed, largest first: o1 "120" and o2 "45" give compare(45,
                    // 120) < 0, so 120 comes first. Integer.compare needs API 19, so older devices
                    // use Integer.compareTo for the same result.
                    Collections.sort(opening_arraylists, new Comparator<Opening_Arraylist>() {
                        @Override
                        public int compare(Opening_Arraylist o1, Opening_Arraylist o2) {
                            int confirmed1 = Integer.parseInt(o1.getConfirmed());
                            int confirmed2 = Integer.parseInt(o2.getConfirmed());
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                return Integer.compare(confirmed2, confirmed1);
                            }
                            return Integer.valueOf(confirmed2).compareTo(confirmed1);
                        }
                    });

                    // Must follow the clear, refill and sort, since the adapter reads this same
                    // list when it rebinds.
                    covid_main_data_adapter.notifyDataSetChanged();

                } else {
                    dialog.dismiss();
                    Toast.makeText(MainActivity.this, "Connection Error...", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                // Network errors, timeouts and HTTP errors reach here; the dialog is dismissed and
                // the list keeps its previous rows because it is cleared only in onResponse.
                dialog.dismiss();
                Log.d("error", e.toString());
                Toast.makeText(MainActivity.this, "No Internet Connection...", Toast.LENGTH_SHORT).show();
            }
        });
        queue.add(stringReq);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The request is asynchronous, so the adapter built next starts with the list's current
        // contents and is notified when the response refills that same list.
        getTickerData();
        ticker_adapter = new Ticker_Adapter(ticker_data_arraylists, MainActivity.this);
        recTicker.setAdapter(ticker_adapter);

        // Overrides smoothScrollToPosition so each ticker step uses a slower custom scroller.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                LinearSmoothScroller smoothScroller = new LinearSmoothScroller(MainActivity.this) {
                    private static final float SPEED = 3500f;

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // Milliseconds per pixel: 3500 / 480 dpi is about 7.3 ms, so a 300-pixel
                        // move takes about 2.2 seconds, far slower than LinearSmoothScroller's
                        // default of 25 per dpi.
                        return SPEED / displayMetrics.densityDpi;
                    }
                };
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        };


        // Every call starts the handler loop again, which restarts the count at zero. onPause
        // stops it.
        autoScrollAnother();
        // The first tick fires two seconds after autoScrollAnother is called, by which time the
        // layout manager and adapter set here are attached.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recTicker.setLayoutManager(layoutManager);
        recTicker.setHasFixedSize(true);
        // Keeps up to 1000 off-screen item views cached so the repeatedly doubled list can scroll
        // without rebinding them.
        recTicker.setItemViewCacheSize(1000);
        recTicker.setDrawingCacheEnabled(true);
        recTicker.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recTicker.setAdapter(ticker_adapter);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Passing null removes every pending callback and message on this handler, which ends the
        // scroll loop until onResume starts it again.
        handler.removeCallbacksAndMessages(null);
    }


    /**
     * Each call posts another self-repeating runnable, so it relies on onPause removing the
     * previous one before onResume calls it again.
     */
    public void autoScrollAnother() {
        scrollCount = 0;
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Scrolls to the current count and then increments it, so ticks go to positions 0,
                // 1, 2 and onward.
                recTicker.smoothScrollToPosition(scrollCount++);

                // Once the scroll position is four short of the end, the list is appended to
                // itself so the ticker never runs out. For example, 10 items double to 20 when
                // scrollCount reaches 6.
                if (scrollCount >= (ticker_adapter.getItemCount() - 4)) {
                    ticker_data_arraylists.addAll(ticker_data_arraylists);
                    ticker_adapter.notifyDataSetChanged();
                }

                // Reposts itself every two seconds; only removal of the handler's callbacks ends
                // the loop.
                handler.postDelayed(this, 2000);
            }
        };
        handler.postDelayed(runnable, 2000);
    }


    public void getTickerData() {

        // Shares the queue with getNewData; no progress dialog is shown for the ticker.
        if (queue == null) queue = Volley.newRequestQueue(this);
        String url = Config.TICKER_API;
        StringRequest stringReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                // Cleared first so each response replaces the list; this also undoes any doubling
                // made by the scroll loop.
                ticker_data_arraylists.clear();

                System.out.println("response is : " + response);
                if (response != null) {
                    try {
                        // The feed is a top-level JSON array of objects, each holding "update" and
                        // "timestamp"; a missing key throws JSONException.
                        JSONArray jsonArray = new JSONArray(response);
                        for (int k = 0; k < jsonArray.length(); k++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(k);
                            Ticker_Data_Arraylist ticker_data_arraylist = new Ticker_Data_Arraylist();
                            ticker_data_arraylist.setTickData(jsonObject.getString("update"));
                            ticker_data_arraylist.setTimestamp(jsonObject.getString("timestamp"));

                            ticker_data_arraylists.add(ticker_data_arraylist);
                        }

                        // Orders by timestamp parsed as int, larger first, so 1586003600 comes
                        // before 1586000000; the same API 19 split as the state sort applies.
                        Collections.sort(ticker_data_arraylists, new Comparator<Ticker_Data_Arraylist>() {
                            @Override
                            public int compare(Ticker_Data_Arraylist o1, Ticker_Data_Arraylist o2) {
                                int timestamp1 = Integer.parseInt(o1.getTimestamp());
                                int timestamp2 = Integer.parseInt(o2.getTimestamp());
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                    return Integer.compare(timestamp2, timestamp1);
                                }
                                return Integer.valueOf(timestamp2).compareTo(timestamp1);
                            }
                        });


                        ticker_adapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Notified even on a parse error, so the adapter reflects the cleared or
                        // partly filled list.
                        ticker_adapter.notifyDataSetChanged();
                    }
                } else {
                    Toast.makeText(MainActivity.this, "Connection Error...", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                Log.d("error", e.toString());
                // The error's own text is shown as the toast.
                Toast.makeText(MainActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
            }
        });
        queue.add(stringReq);
    }

    /**
     * Initialized at construction, before onCreate runs, so it is ready for the first connection
     * check even though it is declared last.
     */
    int networkTypes[] = new int[]{
            ConnectivityManager.TYPE_MOBILE,
            ConnectivityManager.TYPE_WIFI
    };

}
