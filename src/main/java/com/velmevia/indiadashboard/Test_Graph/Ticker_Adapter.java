/*
 * Binds each ticker entry to a row inflated from content_ticker_data and shows only its update
 * text, flattened to one line and prefixed with a bullet. It reads the list it is given in place,
 * so the activity's additions and doublings appear once the activity calls notifyDataSetChanged.
 */
package com.velmevia.indiadashboard.Test_Graph;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.velmevia.indiadashboard.R;

import java.util.ArrayList;

public class Ticker_Adapter extends RecyclerView.Adapter<Ticker_Adapter.SingleTestRowHolder> {

    Context context;
    ArrayList<Ticker_Data_Arraylist> ticker_data_arraylists = new ArrayList<>();

    public Ticker_Adapter(ArrayList<Ticker_Data_Arraylist> ticker_data_arraylists, Context context) {
        // Keeps the caller's list itself, which replaces the empty list from the field
        // initializer.
        this.ticker_data_arraylists=ticker_data_arraylists;
        this.context=context;
    }

    public class SingleTestRowHolder extends RecyclerView.ViewHolder {
        TextView txtTime,txtData;

        public SingleTestRowHolder(View view) {
            super(view);
            txtData = view.findViewById(R.id.txtData);
        }
    }

    @Override
    public SingleTestRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.content_ticker_data, null);
        return new SingleTestRowHolder(v);
    }

    @Override
    public void onBindViewHolder(SingleTestRowHolder holder, int i) {
        if(ticker_data_arraylists!=null && ticker_data_arraylists.size()!=0){
            Ticker_Data_Arraylist ticker_data_arraylist = ticker_data_arraylists.get(i);

            // Each newline becomes four spaces so the text stays on one line. For example, "A\nB"
            // is shown as "• A    B".
            String data = ticker_data_arraylist.getTickData().replace("\n","    ");
            holder.txtData.setText("\u2022 "+data);

        } else {
            Toast.makeText(context, "Please Refresh Page...", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if(ticker_data_arraylists!=null){
            return ticker_data_arraylists.size();
        } else {
            return 0;
        }
    }
}
