/*
 * Shows district-level figures for one state, whose name arrives in the launching Intent under
 * "stateName" and also becomes the toolbar title. Two Volley GET requests share one queue and are
 * sent together on create, on swipe-to-refresh and from the refresh menu item. getCovidData
 * fetches every state's district array, keeps the districts of the matching state, derives each
 * district's active change, sorts them by confirmed count and refreshes the list adapter.
 * getDailyCount fetches the state-wise summary and writes the matching state's totals and daily
 * increases into the header text views. The adapter is built over category_data, which the
 * response handler clears and refills in place, so that list object must never be replaced.
 */
package com.velmevia.indiadashboard;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velmevia.indiadashboard.Helper.Config;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Covid_State_Data extends AppCompatActivity {

    RecyclerView recState;
    Toolbar stateDataToolbar;
    SwipeRefreshLayout refData;
    RequestQueue queue;
    TextView txtConfirmed, txtRecovered, txtDeceased, txtAddConfirm, txtAddRecover, txtAddDecease;
    TextView txtActived, txtAddActive;

    /**
     * Shared by reference with show_state_data_adapter. It is cleared and refilled on each
     * response and never reassigned, so the adapter always sees the current districts.
     */
    public ArrayList<Covid_Data_Array> category_data;
    Show_State_Data_Adapter show_state_data_adapter;
    ProgressDialog dialog;

    String stateCode;
    String stateName;

    SharedPreferences pref;
    SharedPreferences.Editor editor;

    /**
     * DecimalFormat applies only the last grouping size in a pattern, here three, so 1234567
     * formats as "1,234,567". A negative value keeps its leading minus, as in "-5", which the "-"
     * check in getDailyCount relies on.
     */
    private DecimalFormat countFormat = new DecimalFormat("##,##,###");
    /**
     * Passed to Check_Connection.isNetworkAvailable before every fetch: at start, on swipe and
     * from the refresh menu item.
     */
    int[] networkTypes = {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_state_data);

        recState = findViewById(R.id.recState);
        stateDataToolbar = findViewById(R.id.stateDataToolbar);
        refData = findViewById(R.id.refData);

        txtConfirmed = findViewById(R.id.txtConfirmed);
        txtRecovered = findViewById(R.id.txtRecovered);
        txtDeceased = findViewById(R.id.txtDeceased);
        txtAddDecease = findViewById(R.id.txtAddDecease);
        txtAddRecover = findViewById(R.id.txtAddRecover);
        txtAddConfirm = findViewById(R.id.txtAddConfirm);

        // Null if the launching Intent lacks the extra. Both response handlers call
        // equalsIgnoreCase on this value, so the caller must always supply it.
        stateName = getIntent().getStringExtra("stateName");

        setSupportActionBar(stateDataToolbar);
        getSupportActionBar().setTitle(stateName);
        stateDataToolbar.setTitleTextColor(getResources().getColor(R.color.color_white));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        editor = pref.edit();

        // Tints the back arrow white with SRC_ATOP so it matches the white toolbar title set
        // above.
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp);
        upArrow.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        // setStatusBarColor exists only from API 21 (LOLLIPOP), and the window draws the bar
        // background itself only when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.colorApp));
        }

        category_data = new ArrayList<>();

        // setRefreshing(false) runs right after the requests are queued, not when they finish. The
        // swipe spinner therefore stops at once, and the progress dialog from getCovidData covers
        // the wait.
        refData.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (Check_Connection.isNetworkAvailable(Covid_State_Data.this, networkTypes)) {
                    getCovidData();
                    getDailyCount();
                } else {
                    Toast.makeText(Covid_State_Data.this, "Please check internet connection...", Toast.LENGTH_SHORT).show();
                }
                refData.setRefreshing(false);
            }
        });

        // The requests are queued before the adapter is attached below. This works because Volley
        // delivers responses on the main thread, and that cannot happen until onCreate returns, by
        // which time show_state_data_adapter is set.
        if (Check_Connection.isNetworkAvailable(this, networkTypes)) {
            getCovidData();
            getDailyCount();
        } else {
            Toast.makeText(this, "Please check internet connection...", Toast.LENGTH_SHORT).show();
        }

        show_state_data_adapter = new Show_State_Data_Adapter(category_data, this);
        // Row height does not depend on the content, so adapter changes do not force the
        // RecyclerView itself to re-measure.
        recState.setHasFixedSize(true);
        recState.setLayoutManager(new LinearLayoutManager(this));
        recState.setAdapter(show_state_data_adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // home_page_menu supplies the action_share and app_share items that onOptionsItemSelected
        // handles.
        getMenuInflater().inflate(R.menu.home_page_menu, menu);
        return true;
    }

    /**
     * Each call opens a new blocking dialog; the queue is made once. The dialog is dismissed on
     * any non-null response or on error.
     */
    public void getCovidData() {
        dialog = ProgressDialog.show(this, "", "Please wait...", true);
        if (queue == null) queue = Volley.newRequestQueue(this);
        String url = Config.DISTRICT_DATA_URL;

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // The list is cleared before parsing starts. A failed parse therefore leaves an
                // empty list, which the JSONException branch then pushes to the adapter.
                category_data.clear();
                System.out.println("response is : " + response);
                // Checking response null or not
                if (response != null) {
                    dialog.dismiss();
                    JSONArray jsonArray;
                    try {
                        // The body must be a JSON array of state objects, each with a "state" name
                        // and a "districtData" array. A missing key throws JSONException and stops
                        // the whole parse.
                        JSONArray jsonArray1 = new JSONArray(response);
                        for (int i = 0; i < jsonArray1.length(); i++) {
                            JSONObject jsonObject = jsonArray1.getJSONObject(i);
                            // districtData is read before the name check, so every state object in
                            // the response must have it, not only the matching one.
                            jsonArray = jsonObject.getJSONArray("districtData");
                            String name = jsonObject.getString("state");

                            // Case-insensitive match against the name from the Intent. If no entry
                            // matches, the list stays empty and the adapter shows no rows.
                            if (stateName.equalsIgnoreCase(name)) {
                                for (int j = 0; j < jsonArray.length(); j++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(j);
                                    Covid_Data_Array cda = new Covid_Data_Array();
                                    cda.setDistrictName(jsonObject1.getString("district"));
                                    cda.setNotes(jsonObject1.getString("notes"));
                                    cda.setActive(jsonObject1.getString("active"));
                                    cda.setConfirmed(jsonObject1.getString("confirmed"));
                                    cda.setDeceased(jsonObject1.getString("deceased"));
                                    cda.setRecovered(jsonObject1.getString("recovered"));

                                    JSONObject delta = jsonObject1.getJSONObject("delta");
                                    cda.setDeltaCon(delta.getString("confirmed"));
                                    cda.setDeltaDec(delta.getString("deceased"));
                                    cda.setDeltaRec(delta.getString("recovered"));

                                    // Active change = confirmed − (recovered + deceased), all from
                                    // the same delta object. For example, 50 − (30 + 2) gives
                                    // "18", while 10 − (15 + 2) gives "-7", which the district row
                                    // adapter can then treat as a drop. All three values must be
                                    // plain integer strings.
                                    cda.setDeltaAct(String.valueOf(Integer.parseInt(delta.getString("confirmed"))
                                            - (Integer.parseInt(delta.getString("recovered"))
                                            + Integer.parseInt(delta.getString("deceased")))));

                                    category_data.add(cda);
                                }

                                // Sums the matched districts into running totals. This inner try
                                // catches any Exception, so a non-numeric district value stops the
                                // summing while leaving the list that was already built.
                                try {
                                    int confirm = 0;
                                    int active = 0;
                                    int recover = 0;
                                    int decease = 0;
                                    int confirmIn = 0;
                                    int recoverIn = 0;
                                    int deceaseIn = 0;

                                    Iterator<Covid_Data_Array> iterator = category_data.iterator();
                                    while (iterator.hasNext()) {
                                        Covid_Data_Array district = iterator.next();

                                        confirm = confirm + Integer.parseInt(district.getConfirmed());
                                        active = active + Integer.parseInt(district.getActive());
                                        recover = recover + Integer.parseInt(district.getRecovered());
                                        decease = decease + Integer.parseInt(district.getDeceased());

                                        confirmIn = confirmIn + Integer.parseInt(district.getDeltaCon());
                                        recoverIn = recoverIn + Integer.parseInt(district.getDeltaRec());
                                        deceaseIn = deceaseIn + Integer.parseInt(district.getDeltaDec());

                                        String confirmNo = countFormat.format(confirm);
                                        String activeNo = countFormat.format(active);
                                        String recoveredNo = countFormat.format(recover);
                                        String deceasedNo = countFormat.format(decease);

                                        String confirmIncrese = countFormat.format(confirmIn);
                                        String recoveredIncrese = countFormat.format(recoverIn);
                                        String deceasedIncrese = countFormat.format(deceaseIn);
                                    }
                                } catch (Exception ee) {
                                    System.out.println("exc : " + ee.toString());
                                }
                            }
                        }

                        // Sorting the list by confirmed count, highest first
                        Collections.sort(category_data, new Comparator<Covid_Data_Array>() {
                            @Override
                            public int compare(Covid_Data_Array i1, Covid_Data_Array i2) {
                                // Both branches sort by confirmed count, highest first, so 500
                                // comes before 120. The second form serves devices below KITKAT
                                // (API 19), where Integer.compare is unavailable. Values are
                                // parsed on every comparison, so each district's confirmed string
                                // must be an integer.
                                int confirmed1 = Integer.parseInt(i1.getConfirmed());
                                int confirmed2 = Integer.parseInt(i2.getConfirmed());
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                    return Integer.compare(confirmed2, confirmed1);
                                } else
                                    return Integer.valueOf(confirmed2).compareTo(confirmed1);
                            }
                        });

                        // Updating the district list
                        show_state_data_adapter.notifyDataSetChanged();

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Notifying here shows the list that was cleared at the start of
                        // onResponse, so the screen does not keep stale districts.
                        show_state_data_adapter.notifyDataSetChanged();
                    }
                } else {
                    // The dialog is closed on this path as well, so a null body never leaves the
                    // blocking dialog open.
                    dialog.dismiss();
                    Toast.makeText(Covid_State_Data.this, "Connection Error...", Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // category_data is cleared only in onResponse, so on error the list and adapter
                // keep the previous districts.
                dialog.dismiss();
                Log.d("error", error.toString());
                Toast.makeText(Covid_State_Data.this, error.toString(), Toast.LENGTH_SHORT).show();
            }
        });

        // Only queues the request. Volley runs it off the main thread and calls the listeners
        // above back on the main thread.
        queue.add(stringRequest);
    }

    public void getDailyCount() {
        // This request shares the queue of getCovidData. It shows no progress dialog.
        if (queue == null) queue = Volley.newRequestQueue(this);
        String url = Config.LIST_URL;

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                System.out.println("response is : " + response);

                // Checking response null or not
                if (response != null) {
                    try {
                        // Expects an object with a "statewise" array. Each entry must carry
                        // "state", "confirmed", "recovered", "deaths" and the three "delta" fields
                        // as integer strings.
                        JSONObject mainObj = new JSONObject(response);
                        JSONArray jsonArray1 = mainObj.getJSONArray("statewise");
                        for (int l = 0; l < jsonArray1.length(); l++) {
                            JSONObject jsonObject = jsonArray1.getJSONObject(l);
                            String name = jsonObject.getString("state");

                            if (stateName.equalsIgnoreCase(name)) {

                                // Each counter starts at 0 and takes one entry's value, so it
                                // equals that entry's figure. A second entry with the same name
                                // would overwrite the header text rather than add to it.
                                int confirm = 0, recover = 0, decease = 0, confirmIn = 0, recoverIn = 0, deceaseIn = 0;

                                // Total Count
                                confirm = confirm + Integer.parseInt(jsonObject.getString("confirmed"));
                                recover = recover + Integer.parseInt(jsonObject.getString("recovered"));
                                decease = decease + Integer.parseInt(jsonObject.getString("deaths"));

                                // Formatted with countFormat, so 1234567 becomes "1,234,567".
                                String confirmNo = countFormat.format(confirm);
                                String recoveredNo = countFormat.format(recover);
                                String deceasedNo = countFormat.format(decease);

                                txtConfirmed.setText(confirmNo);
                                txtRecovered.setText(recoveredNo);
                                txtDeceased.setText(deceasedNo);

                                //Increase Count
                                confirmIn = confirmIn + Integer.parseInt(jsonObject.getString("deltaconfirmed"));
                                deceaseIn = deceaseIn + Integer.parseInt(jsonObject.getString("deltadeaths"));
                                recoverIn = recoverIn + Integer.parseInt(jsonObject.getString("deltarecovered"));

                                String confirmIncrese = countFormat.format(confirmIn);
                                String deceasedIncrese = countFormat.format(deceaseIn);
                                String recoveredIncrese = countFormat.format(recoverIn);

                                // If any one of the three increases formats with a minus sign, for
                                // example deltarecovered "-3", all three show "[+0]" together.
                                // Otherwise each is wrapped, so 1234 shows as "[+1,234]".
                                if (confirmIncrese.contains("-") || deceasedIncrese.contains("-") || recoveredIncrese.contains("-")) {
                                    txtAddConfirm.setText("[+0]");
                                    txtAddRecover.setText("[+0]");
                                    txtAddDecease.setText("[+0]");
                                } else {
                                    txtAddConfirm.setText("[+" + confirmIncrese + "]");
                                    txtAddRecover.setText("[+" + recoveredIncrese + "]");
                                    txtAddDecease.setText("[+" + deceasedIncrese + "]");
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Unlike getCovidData, this path has no dialog to close, and the header keeps
                    // its earlier figures.
                    Toast.makeText(Covid_State_Data.this, "Connection Error...", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // The header text views keep their previous values. Only the toast reports the
                // failure.
                Log.d("error", error.toString());
                Toast.makeText(Covid_State_Data.this, error.toString(), Toast.LENGTH_SHORT).show();
            }
        });

        queue.add(stringRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // Go back button
            case android.R.id.home:
                // The up arrow ends this activity, so the user returns to whatever launched it.
                finish();
                return true;

            // Refresh data
            case R.id.action_share:
                // Same path as swipe-to-refresh: both requests after the network check. A new
                // progress dialog opens for each tap.
                if (Check_Connection.isNetworkAvailable(this, networkTypes)) {
                    getCovidData();
                    getDailyCount();
                } else {
                    Toast.makeText(this, "Please check internet connection...", Toast.LENGTH_SHORT).show();
                }
                return true;

            // To Share app
            case R.id.app_share:
                shareApp();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void shareApp() {
        // ACTION_SEND with text/plain is wrapped in createChooser, so the user picks a target app
        // every time instead of a remembered default.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, "India Dashboard");

        share.putExtra(Intent.EXTRA_TEXT, "#StopTheSpread \n\n I am sharing this App with you as I found it to be really helpful in tracking the cases in our country." + "\n\n https://play.google.com/store/apps/details?id=com.velmevia.indiadashboard");

        startActivity(Intent.createChooser(share, "Share via"));
    }
}
