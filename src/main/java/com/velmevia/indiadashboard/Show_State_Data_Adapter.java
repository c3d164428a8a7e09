/*
 * Binds a list of district records to RecyclerView rows, showing each district's name, four totals
 * and their daily changes. onCreateViewHolder inflates one row layout, and the holder looks up its
 * child views once; onBindViewHolder then fills those cached views from the record at the given
 * position. Changes for confirmed, recovered and deceased are shown with an arrow only when the
 * string is not "0" and has no minus sign. The active change is shown either way, with an up or
 * down arrow. The Context given to the constructor supplies the colours, the drawables and the
 * toast.
 */
package com.velmevia.indiadashboard;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class Show_State_Data_Adapter extends RecyclerView.Adapter<Show_State_Data_Adapter.SingleTestRowHolder> {

    /**
     * The empty list set here is replaced by whatever the constructor receives, which may be null;
     * getItemCount and onBindViewHolder both allow for that.
     */
    ArrayList<Covid_Data_Array> districts=new ArrayList<>();
    Context context;

    /**
     * The list reference is kept, not copied, so every bind reads the caller's current list.
     */
    public Show_State_Data_Adapter(ArrayList<Covid_Data_Array> covidData, Context c)
    {
        this.districts=covidData;
        context=c;

    }

    @NonNull
    @Override
    public SingleTestRowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Inflating with a null root ignores the layout_* attributes on the row's top element,
        // since there is no parent to resolve them against.
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.content_covid_state_data,null);
        return new SingleTestRowHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull SingleTestRowHolder holder, int position)
    {

        // If the list is null or empty, the row is left unfilled and a short toast asks the user
        // to refresh.
        if (districts!=null && districts.size()!=0)
        {
            // The delta getters must return non-null strings, since equalsIgnoreCase is called on
            // each result.
            Covid_Data_Array district= districts.get(position);

            holder.txtState.setText(district.getDistrictName());
            holder.txtConfirm.setText(district.getConfirmed());
            holder.txtActive.setText(district.getActive());
            holder.txtRecover.setText(district.getRecovered());
            holder.txtDecease.setText(district.getDeceased());

            // Only the exact string "0" counts as no change here. For example, "0" and "-2" both
            // hide the arrow and blank the text, while "12" shows "12" with the arrow.
            if (district.getDeltaCon().equalsIgnoreCase("0"))
            {
                // Each branch sets both the text and the arrow visibility, because a recycled
                // holder still carries the values from the row it last showed.
                holder.txtDeltaConfirm.setText("");
                holder.imgConfirm.setVisibility(View.GONE);

            }
            else
            {
                String confirm_value = district.getDeltaCon();
                // A minus sign anywhere in the string marks the value as negative, and negative
                // changes are hidden rather than shown.
                if (confirm_value.contains("-"))
                {
                    holder.txtDeltaConfirm.setText("");
                    holder.imgConfirm.setVisibility(View.GONE);
                }
                else {
                    holder.txtDeltaConfirm.setText(confirm_value);
                    holder.imgConfirm.setVisibility(View.VISIBLE);
                }
            }

            // The recovered change uses the same rule as confirmed: text and arrow appear only for
            // a value that is neither "0" nor contains a minus.
            if (district.getDeltaRec().equalsIgnoreCase("0"))
            {
                holder.txtDeltaRec.setText("");
                holder.imgRecover.setVisibility(View.GONE);
            }
            else
            {
                String recover_value = district.getDeltaRec();
                if (recover_value.contains("-"))
                {
                    holder.txtDeltaRec.setText("");
                    holder.imgRecover.setVisibility(View.GONE);
                }
                else {
                    holder.txtDeltaRec.setText(recover_value);
                    holder.imgRecover.setVisibility(View.VISIBLE);
                }
            }

            // The deceased change follows the same zero and minus-sign rule.
            if (district.getDeltaDec().equalsIgnoreCase("0"))
            {
                holder.txtDeltaDec.setText("");
                holder.imgDecease.setVisibility(View.GONE);
            }
            else
            {
                String decease_value = district.getDeltaDec();
                if (decease_value.contains("-"))
                {
                    holder.txtDeltaDec.setText("");
                    holder.imgDecease.setVisibility(View.GONE);
                }
                else {
                    holder.txtDeltaDec.setText(decease_value);
                    holder.imgDecease.setVisibility(View.VISIBLE);
                }
            }

            //activecase

            if (district.getDeltaAct().equalsIgnoreCase("0"))
            {
                holder.txtDeltaAct.setText("");
                holder.imgActive.setVisibility(View.GONE);
            }
            else
            {
                String deltaactive_value = district.getDeltaAct();//a negative delta gets a downward arrow
                if (deltaactive_value.contains("-"))
                {
                    // Unlike the other three, a negative active change is displayed with its minus
                    // sign, so "-5" shows "-5" over a down arrow.
                    holder.txtDeltaAct.setText(deltaactive_value);
                    holder.imgActive.setVisibility(View.VISIBLE);

                    // setBackground(Drawable) exists only from API 16 (Jelly Bean); older devices
                    // take the resource id through setBackgroundResource instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    {
                        holder.imgActive.setBackground(context.getResources().getDrawable(R.drawable.ic_arrow_downward_black_24dp));
                    }
                    else {
                        holder.imgActive.setBackgroundResource(R.drawable.ic_arrow_downward_black_24dp);
                    }
                }
                else
                {
                    holder.txtDeltaAct.setText(deltaactive_value);
                    holder.imgActive.setVisibility(View.VISIBLE);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    {
                        // The arrow drawable is set on every bind, so a recycled row that showed a
                        // down arrow gets the up arrow back.
                        holder.imgActive.setBackground(context.getResources().getDrawable(R.drawable.ic_arrow_upward_black_24dp));
                    }
                    else {
                        holder.imgActive.setBackgroundResource(R.drawable.ic_arrow_upward_black_24dp);
                    }
                }
            }

            // colour the district name by its confirmed count
            int confirm_check=Integer.parseInt(district.getConfirmed());
            // parseInt throws on a blank or non-numeric count. Ranges: above 15 red, 4 to 15
            // orange, 3 and below green.
            if (confirm_check>15)
            {
                holder.txtState.setTextColor(context.getResources().getColor(R.color.color_red));
            }
            else if (confirm_check<=15 && confirm_check>3)
            {
                holder.txtState.setTextColor(context.getResources().getColor(R.color.color_orange));
            }
            else if (confirm_check<=3)
            {
                // The three ranges together cover every int, so each bind sets a colour and a
                // recycled row never keeps the previous district's colour.
                holder.txtState.setTextColor(context.getResources().getColor(R.color.color_green));
            }

        }
        else
        {
            Toast.makeText(context, "Please Refresh Page...", Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public int getItemCount()
    {
        // A null list counts as zero rows.
        if (districts!=null)
        return districts.size();
        else
            return 0;
    }

    /**
     * Caches the row's child views so each bind sets them without searching the view tree again.
     */
    public class SingleTestRowHolder extends RecyclerView.ViewHolder
    {
        TextView txtState;TextView txtConfirm;TextView txtActive;TextView txtRecover; TextView txtDecease;
        TextView txtDeltaConfirm;TextView txtDeltaRec;TextView txtDeltaDec;TextView txtDeltaAct;
        ImageView imgConfirm;ImageView imgRecover;ImageView imgDecease;ImageView imgActive;
        RelativeLayout frmConfirm;RelativeLayout frmActive;RelativeLayout frmRecover; RelativeLayout frmDecease; LinearLayout frmState;
        LinearLayout linRow;

        public SingleTestRowHolder(View view)
        {
            super(view);

            // Each id must exist in content_covid_state_data, or the field stays null and the
            // first setText or setVisibility call on it in onBindViewHolder fails.
            this.txtState=view.findViewById(R.id.txtState);
            this.txtConfirm=view.findViewById(R.id.txtConfirm);
            this.txtActive=view.findViewById(R.id.txtActive);
            this.txtRecover=view.findViewById(R.id.txtRecover);
            this.txtDecease=view.findViewById(R.id.txtDecease);

            this.txtDeltaConfirm=view.findViewById(R.id.txtDeltaCon);
            this.txtDeltaRec=view.findViewById(R.id.txtDeltaRec);
            this.txtDeltaDec=view.findViewById(R.id.txtDeltaDec);
            this.txtDeltaAct=view.findViewById(R.id.txtDeltaAct);

            this.imgConfirm=view.findViewById(R.id.imgConfirm);
            this.imgRecover=view.findViewById(R.id.imgRecover);
            this.imgDecease=view.findViewById(R.id.imgDecease);
            this.imgActive=view.findViewById(R.id.imgActive);

            this.frmConfirm=view.findViewById(R.id.frmConfirm);
            this.frmActive=view.findViewById(R.id.frmActive);
            this.frmRecover=view.findViewById(R.id.frmRecover);
            this.frmDecease=view.findViewById(R.id.frmDecease);

        }
    }
}
