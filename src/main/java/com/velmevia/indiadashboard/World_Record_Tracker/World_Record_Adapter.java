/*
 * Binds each country record to a row inflated from content_covid_state_data. The name, total
 * confirmed, active, recovered and deaths are shown as the raw strings stored in the model,
 * together with a daily increase for confirmed, recovered and deaths. Each increase and its icon
 * are shown only when its string is not "0"; otherwise the text is cleared and the icon is removed
 * from the layout. The adapter reads the activity's list by reference, so the clear, refill and
 * sort done there appear once the activity calls notifyDataSetChanged.
 */
package com.velmevia.indiadashboard.World_Record_Tracker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.velmevia.indiadashboard.R;

import java.util.ArrayList;

public class World_Record_Adapter extends RecyclerView.Adapter<World_Record_Adapter.SingleTestRowHolder> {

    Context context;
    ArrayList<World_Record_Arraylist> countries = new ArrayList<>();

    public World_Record_Adapter(ArrayList<World_Record_Arraylist> countries, Context context) {
        // Keeps the activity's list itself, replacing the empty list from the field initializer,
        // so later changes made by the activity are seen here.
        this.countries=countries;
        this.context=context;
    }

    /**
     * Looks up each row's views once when the row is inflated, so binding a recycled row needs no
     * further findViewById calls.
     */
    public class SingleTestRowHolder extends RecyclerView.ViewHolder {
        TextView txtState,txtConfirm,txtActive,txtRecover,txtDecease,
                txtDeltaRec,txtDeltaDec;
        LinearLayout frmState,linRow;
        RelativeLayout frmConfirm,frmActive,frmRecover,frmDecease;
        ImageView imgConfirm,imgRecover,imgDecease;
        TextView txtDeltaConfirm;

        public SingleTestRowHolder(View view) {
            super(view);
            txtState = view.findViewById(R.id.txtState);
            txtConfirm = view.findViewById(R.id.txtConfirm);
            txtActive = view.findViewById(R.id.txtActive);
            txtRecover = view.findViewById(R.id.txtRecover);
            txtDecease = view.findViewById(R.id.txtDecease);
            txtDeltaConfirm = view.findViewById(R.id.txtDeltaCon);
            txtDeltaRec = view.findViewById(R.id.txtDeltaRec);
            txtDeltaDec = view.findViewById(R.id.txtDeltaDec);
            imgConfirm = view.findViewById(R.id.imgConfirm);
            imgRecover = view.findViewById(R.id.imgRecover);
            imgDecease = view.findViewById(R.id.imgDecease);
            frmConfirm = view.findViewById(R.id.frmConfirm);
            frmActive = view.findViewById(R.id.frmActive);
            frmRecover = view.findViewById(R.id.frmRecover);
            frmDecease = view.findViewById(R.id.frmDecease);


        }
    }

    @Override
    public SingleTestRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.content_covid_state_data, null);
        return new SingleTestRowHolder(v);
    }

    @Override
    public void onBindViewHolder(SingleTestRowHolder holder, int i) {
        if(countries!=null && countries.size()!=0){
            World_Record_Arraylist world_record_arraylist = countries.get(i);
            holder.txtState.setText(world_record_arraylist.getCountryname());
            // Totals are shown unformatted, unlike the activity's header. A value of 1234567
            // appears as "1234567".
            holder.txtConfirm.setText(world_record_arraylist.getTotalConfirmed());
            holder.txtActive.setText(world_record_arraylist.getAtive());
            holder.txtRecover.setText(world_record_arraylist.getTotalRecovered());
            holder.txtDecease.setText(world_record_arraylist.getTotalDeaths());
            // Both branches set the text and the visibility because holders are recycled: a row
            // that earlier showed an icon must hide it again. Only the exact text "0" counts as no
            // change, so a value such as "00" would still be shown with its icon.
            if(world_record_arraylist.getNewConfirmed().equalsIgnoreCase("0")){
                holder.txtDeltaConfirm.setText("");
                holder.imgConfirm.setVisibility(View.GONE);
            } else {
                String deltaconfirm=world_record_arraylist.getNewConfirmed();
                holder.txtDeltaConfirm.setText(deltaconfirm);
                holder.imgConfirm.setVisibility(View.VISIBLE);
            }
            // Same rule for recovered: "0" clears the text and hides the icon, any other value
            // shows both.
            if(world_record_arraylist.getNewRecovered().equalsIgnoreCase("0")){
                holder.txtDeltaRec.setText("");
                holder.imgRecover.setVisibility(View.GONE);
            } else {
                String deltaconfirm=world_record_arraylist.getNewRecovered();
                holder.txtDeltaRec.setText(deltaconfirm);
                holder.imgRecover.setVisibility(View.VISIBLE);
            }
            // Same rule for deaths.
            if(world_record_arraylist.getNewDeaths().equalsIgnoreCase("0")){
                holder.txtDeltaDec.setText("");
                holder.imgDecease.setVisibility(View.GONE);
            } else {
                String deltaconfirm=world_record_arraylist.getNewDeaths();
                holder.txtDeltaDec.setText(deltaconfirm);
                holder.imgDecease.setVisibility(View.VISIBLE);
            }
        } else {
            // Shown when the list is null or empty while a row is being bound.
            Toast.makeText(context, "Please Refresh Page...", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so nothing is bound.
        if(countries!=null){
            return countries.size();
        } else {
            return 0;
        }
    }

}
