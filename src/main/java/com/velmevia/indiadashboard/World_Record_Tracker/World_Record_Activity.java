/*
 * Shows a world summary: global totals and daily increases at the top, and a list of countries
 * sorted by total confirmed cases. getWorldCount does all the loading. onCreate, the swipe refresh
 * and the action_share menu item call it only when Check_Connection.isNetworkAvailable returns
 * true for networkTypes. Its listener clears category_data, refills it from the JSON response,
 * sorts it and notifies the adapter that onCreate built over the same list. A ProgressDialog is
 * shown while a request is outstanding, and every callback path dismisses it.
 */
package com.velmevia.indiadashboard.World_Record_Tracker;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velmevia.indiadashboard.Check_Connection;
import com.velmevia.indiadashboard.Helper.Config;
import com.velmevia.indiadashboard.R;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class World_Record_Activity extends AppCompatActivity {

    TextView txtConfirmed,txtRecovered,txtDeceased,updatedTime,txtAddDecease,txtAddRecover,txtAddConfirm;
    RecyclerView recState;
    SwipeRefreshLayout refData;
    Toolbar stateDataToolbar;
    /**
     * Shared by reference with world_record_adapter. It is emptied at the start of each response
     * and rebuilt from it.
     */
    public ArrayList<World_Record_Arraylist> category_data;
    /**
     * Created lazily by the first getWorldCount call and reused by later requests.
     */
    RequestQueue queue;
    /**
     * Replaced on each getWorldCount call. A callback dismisses whichever dialog the field holds
     * when it runs.
     */
    ProgressDialog dialog;
    World_Record_Adapter world_record_adapter;
    /**
     * DecimalFormat uses only the grouping size after the last separator, so this pattern groups
     * every three digits. In an English locale, 1234567 becomes "1,234,567".
     */
    private DecimalFormat countFormat = new DecimalFormat("##,##,###");

    /**
     * The network types passed to Check_Connection.isNetworkAvailable before every load.
     */
    int networkTypes[] ={ ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_world_record);
        recState = findViewById(R.id.recState);
        stateDataToolbar = findViewById(R.id.stateDataToolbar);
        refData = findViewById(R.id.refData);
        txtConfirmed = findViewById(R.id.txtConfirmed);
        txtRecovered = findViewById(R.id.txtRecovered);
        txtDeceased = findViewById(R.id.txtDeceased);
        updatedTime = findViewById(R.id.updatedTime);
        txtAddDecease = findViewById(R.id.txtAddDecease);
        txtAddRecover = findViewById(R.id.txtAddRecover);
        txtAddConfirm = findViewById(R.id.txtAddConfirm);
        category_data = new ArrayList<>();

        setSupportActionBar(stateDataToolbar);
        getSupportActionBar().setTitle("World Dashboard");
        stateDataToolbar.setTitleTextColor(getResources().getColor(R.color.color_white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Loads on open only when the check passes. Otherwise a toast is shown and the list stays
        // empty until a refresh.
        if (Check_Connection.isNetworkAvailable(this, networkTypes)) {
            getWorldCount();
        } else {
            Toast.makeText(this, "Please check internet connection...", Toast.LENGTH_SHORT).show();
        }

        refData.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (Check_Connection.isNetworkAvailable(World_Record_Activity.this, networkTypes)) {
                    getWorldCount();
                } else {
                    Toast.makeText(World_Record_Activity.this, "Please check internet connection...", Toast.LENGTH_SHORT).show();
                }
                // Runs right after the request is queued, so the swipe spinner hides at once and
                // the ProgressDialog shows progress instead.
                refData.setRefreshing(false);
            }
        });

        Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp);
        // Tints the back arrow white. SRC_ATOP keeps the arrow's shape and replaces its colour.
        drawable.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(drawable);

        // setStatusBarColor exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorApp));
        }

        // getWorldCount above only queues the request. Its callbacks run later and use this
        // adapter, which is assigned here.
        world_record_adapter=new World_Record_Adapter(category_data,World_Record_Activity.this);
        recState.setHasFixedSize(true);
        recState.setLayoutManager(new LinearLayoutManager(World_Record_Activity.this));
        recState.setAdapter(world_record_adapter);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home_page_menu, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }
    /**
     * Shows a blocking dialog, creates the request queue on the first call, and fetches the world
     * summary. Every callback path dismisses the dialog.
     */
    public void getWorldCount(){

        // Indeterminate and not cancelable by the user, so the screen waits until a callback
        // dismisses it.
        dialog = ProgressDialog.show(World_Record_Activity.this, "", "Please wait...", true);
        if (queue == null) queue = Volley.newRequestQueue(World_Record_Activity.this);


        StringRequest stringRequest = new StringRequest(Request.Method.GET, Config.WORLD_API, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Cleared before parsing so that a refresh replaces the countries instead of
                // appending to them.
                category_data.clear();
                System.out.println("response is : " + response);
                if(response!=null){
                    // Dismissed before parsing, so the dialog closes even if the JSON handling
                    // below throws.
                    dialog.dismiss();
                    try {
                        JSONObject jsonObject_lok = new JSONObject(response);

                        String worlUp = jsonObject_lok.getString("Date");
                        // Removing "T" and "Z" makes the text match "yyyy-MM-ddHH:mm:ss". With the
                        // "Z" gone, the input format is set to UTC, the zone the server writes.
                        worlUp = worlUp.replace("T","").replace("Z","");
                        System.out.println("world up : "+worlUp);

                        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
                        inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                        Date date = null;
                        try {
                            // On a parse failure date stays null, and the output below falls back
                            // to the stripped text.
                            date = inputFormat.parse(worlUp);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Formats in the device's default zone as day, short month, 12-hour time
                        // and an AM/PM marker.
                        SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM hh:mm a");
                        String outputDateStr = date != null ? outputFormat.format(date) : worlUp;
                        System.out.println("new date is :"+outputDateStr);
                        updatedTime.setText("Last Updated: "+outputDateStr);


                        JSONObject jsonObject_Global = jsonObject_lok.getJSONObject("Global");
                        String totalConfirmed = jsonObject_Global.getString("TotalConfirmed");
                        String totalRecovered = jsonObject_Global.getString("TotalRecovered");
                        String totalDeaths = jsonObject_Global.getString("TotalDeaths");
                        String newConfirmed = jsonObject_Global.getString("NewConfirmed");
                        String newRecovered = jsonObject_Global.getString("NewRecovered");
                        String newDeaths = jsonObject_Global.getString("NewDeaths");

                        // A value above 2147483647 or with a decimal part makes parseInt throw
                        // NumberFormatException, which the JSONException handler does not catch.
                        int tot_count = Integer.parseInt(totalConfirmed);
                        int rec_count = Integer.parseInt(totalRecovered);
                        int decease_count = Integer.parseInt(totalDeaths);
                        int new_confirm_count = Integer.parseInt(newConfirmed);
                        int new_recovered_count = Integer.parseInt(newRecovered);
                        int new_deaths_count = Integer.parseInt(newDeaths);

                        // With countFormat, a count of 1234567 is shown as "1,234,567".
                        String tot_val = countFormat.format(tot_count);
                        String rec_val = countFormat.format(rec_count);
                        String dec_val = countFormat.format(decease_count);
                        txtConfirmed.setText(tot_val);
                        txtRecovered.setText(rec_val);
                        txtDeceased.setText(dec_val);

                        String new_confirm_val = countFormat.format(new_confirm_count);
                        String new_recovered_val = countFormat.format(new_recovered_count);
                        String new_deaths_val = countFormat.format(new_deaths_count);
                        // Renders the increase in brackets with a plus sign. For example, 5000
                        // gives "[+5,000]" and zero gives "[+0]".
                        txtAddConfirm.setText("["+"+"+new_confirm_val+"]");
                        txtAddRecover.setText("["+"+"+new_recovered_val+"]");
                        txtAddDecease.setText("["+"+"+new_deaths_val+"]");


                        JSONArray jsonArrayState = jsonObject_lok.getJSONArray("Countries");

                        for(int i=0;i<jsonArrayState.length(); i++ ){
                            JSONObject c = jsonArrayState.getJSONObject(i);

                            // One model per country. All of its values are stored as the raw
                            // strings from the JSON.
                            World_Record_Arraylist category_data_model=new World_Record_Arraylist();

                            String countryName = c.getString("Country");
                            category_data_model.setCountryname(countryName);

                            String countryCode = c.getString("CountryCode");
                            category_data_model.setCountryCode(countryCode);

                            String slug = c.getString("Slug");
                            category_data_model.setSlug(slug);

                            String new_case = c.getString("NewConfirmed");
                            category_data_model.setNewConfirmed(new_case);

                            String tot_case = c.getString("TotalConfirmed");
                            category_data_model.setTotalConfirmed(tot_case);

                            String newdeaths = c.getString("NewDeaths");
                            category_data_model.setNewDeaths(newdeaths);

                            String totaldeaths = c.getString("TotalDeaths");
                            category_data_model.setTotalDeaths(totaldeaths);

                            String newrecovered = c.getString("NewRecovered");
                            category_data_model.setNewRecovered(newrecovered);

                            String totalrecovered = c.getString("TotalRecovered");
                            category_data_model.setTotalRecovered(totalrecovered);

                            String datetime = c.getString("Date");
                            category_data_model.setDate(datetime);

                            // Active is confirmed minus recovered and deaths. For example, 1000 −
                            // (600 + 50) = 350. If recovered plus deaths exceeds confirmed, the
                            // negative result is stored as it is.
                            int tot_active = (Integer.parseInt(c.getString("TotalConfirmed")) -
                                    (Integer.parseInt(c.getString("TotalRecovered")) +
                                            Integer.parseInt(c.getString("TotalDeaths"))));

                            System.out.println("totAct :- "+tot_active);
                            category_data_model.setAtive(String.valueOf(tot_active));

                            category_data.add(category_data_model);

                        }

                        // Highest total confirmed first
                        Collections.sort(category_data, new Comparator<World_Record_Arraylist>()
                        {
                            @Override
                            public int compare(World_Record_Arraylist lhs, World_Record_Arraylist rhs) {

                                // The totals are parsed again on every comparison because the
                                // model keeps them as strings.
                                int lhstotConfirm = Integer.parseInt(lhs.getTotalConfirmed());
                                int rhstotConfirm = Integer.parseInt(rhs.getTotalConfirmed());

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                    // Arguments are swapped for descending order. With lhs 500 and
                                    // rhs 900, compare(900, 500) is positive, so the 900 country
                                    // comes first.
                                    return Integer.compare(rhstotConfirm, lhstotConfirm);
                                }
                                // Same result as Integer.compare, used below API 19, where
                                // Integer.compare is not available.
                                return Integer.valueOf(rhstotConfirm).compareTo(lhstotConfirm);
                            }
                        });


                        // Notified after sorting so that rows appear in sorted order.
                        world_record_adapter.notifyDataSetChanged();

                    }
                    catch (JSONException e) {
                        // A missing key stops parsing partway. The list may then hold only some
                        // countries, and the adapter is notified of them.
                        e.printStackTrace();
                        world_record_adapter.notifyDataSetChanged();
                    }
                } else {
                    // A null body closes the dialog and asks the user to refresh.
                    dialog.dismiss();
                    Toast.makeText(World_Record_Activity.this, "Please Refresh Page...", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP error the listener above never runs, so the earlier
                // countries stay in the list.
                dialog.dismiss();
                Log.d("error", error.toString());
                Toast.makeText(World_Record_Activity.this, "Please Refresh Page...", Toast.LENGTH_SHORT).show();
            }
        });
        queue.add(stringRequest);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            case android.R.id.home:
                // The toolbar's up arrow closes this screen.
                finish();
                break;

            case R.id.action_share:
                // The item with id action_share reloads the data under the same connection check
                // as onCreate.
                if (Check_Connection.isNetworkAvailable(this, networkTypes)) {
                    getWorldCount();
                } else {
                    Toast.makeText(this, "Please check internet connection...", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.app_share:
                shareApp();
                break;

            default:
                // Items not handled here go to the superclass, and its result is returned as it
                // stands.
                return super.onOptionsItemSelected(item);
        }
        // Reached after a handled item, to mark the event as consumed.
        return true;
    }
    private void shareApp(){
        // A plain-text ACTION_SEND with a subject and body goes through a chooser, so the user
        // picks the target app each time.
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBodyText = "#StopTheSpread \n\n I am sharing this App with you as I found it to be really helpful in tracking the cases in our country."+"\n\n"+" https://play.google.com/store/apps/details?id=com.velmevia.indiadashboard";

        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "India Dashboard");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText);

        startActivity(Intent.createChooser(sharingIntent,"Share via"));
    }
}
