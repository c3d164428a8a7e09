/*
 * Shows one row per entry of the list given to the constructor, with a state's totals and, beside
 * them, daily changes for confirmed, recovered, deceased and active counts. onCreateViewHolder
 * inflates the row layout, and SingleTestRowHolder looks up its child views once per inflated row.
 * onBindViewHolder then fills them from the entry at the bound position, hiding a change and its
 * arrow icon when the value is "0" or negative. The row count comes from the same list, so a null
 * list yields no rows and no bind calls.
 */
package com.velmevia.indiadashboard;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class Covid_Main_Data_Adapter extends RecyclerView.Adapter<Covid_Main_Data_Adapter.SingleTestRowHolder> {

    ArrayList<New_Data_Array> newData = new ArrayList<>();
    ArrayList<Status_Arraylist> listDataAll = new ArrayList<>();
    ArrayList<New_Delta_Arraylist> deltaArr = new ArrayList<>();
    ArrayList<Opening_Arraylist> openArr = new ArrayList<>();
    Context context;

    /**
     * Keeps the caller's list by reference, so entries the caller adds or removes later show up
     * after a notify call on this adapter.
     */
    public Covid_Main_Data_Adapter(ArrayList<Opening_Arraylist> openArr, Context context) {
        this.openArr = openArr;
        this.context = context;
    }

    @Override
    public SingleTestRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated without a parent, so layout_ attributes on the XML root are not
        // applied and the RecyclerView gives the row default layout params.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.content_covid_data, null);
        return new SingleTestRowHolder(v);
    }

    @Override
    public void onBindViewHolder(SingleTestRowHolder customViewHolder, int i) {
        // When the list is null or empty, only the confirmed, recovered and deceased change views
        // are cleared and a toast asks for a refresh. The active change and the totals keep
        // whatever a recycled row last held.
        if (openArr != null && openArr.size() != 0) {
            Opening_Arraylist bean = openArr.get(i);
            System.out.println("deltaact : - " + bean.getDeltaActive());
            // A change of exactly "0" hides both the figure and its arrow. equalsIgnoreCase acts
            // as plain equals for digit strings. A getter returning null would throw here.
            if (bean.getDeltaconfirmed().equalsIgnoreCase("0")) {
                customViewHolder.txtDeltaCon.setText("");
                customViewHolder.imgConfirm.setVisibility(View.GONE);
            } else {
                String confirm = bean.getDeltaconfirmed();
                // Any value holding a minus sign, for example "-12", is hidden the same way as
                // zero, so only increases such as "35" appear together with their icon.
                if (confirm.contains("-")){
                    customViewHolder.txtDeltaCon.setText("");
                    customViewHolder.imgConfirm.setVisibility(View.GONE);
                } else {
                    customViewHolder.txtDeltaCon.setText(confirm);
                    customViewHolder.imgConfirm.setVisibility(View.VISIBLE);
                }
            }

            // Same rule as for confirmed: "0" and negative recovered changes are hidden, and
            // positive ones are shown with the icon.
            if (bean.getDeltarecovered().equalsIgnoreCase("0")) {
                customViewHolder.txtDeltaRec.setText("");
                customViewHolder.imgRecover.setVisibility(View.GONE);
            } else {
                String confirm = bean.getDeltarecovered();
                if (confirm.contains("-")){
                    customViewHolder.txtDeltaRec.setText("");
                    customViewHolder.imgRecover.setVisibility(View.GONE);
                } else {
                    customViewHolder.txtDeltaRec.setText(confirm);
                    customViewHolder.imgRecover.setVisibility(View.VISIBLE);
                }
            }

            // Same rule again for deaths: "0" and negative changes are hidden, and positive ones
            // are shown with the icon.
            if (bean.getDeltadeaths().equalsIgnoreCase("0")) {
                customViewHolder.txtDeltaDec.setText("");
                customViewHolder.imgDecease.setVisibility(View.GONE);
            } else {
                String confirm = bean.getDeltadeaths();
                if (confirm.contains("-")){
                    customViewHolder.txtDeltaDec.setText("");
                    customViewHolder.imgDecease.setVisibility(View.GONE);
                } else {
                    customViewHolder.txtDeltaDec.setText(confirm);
                    customViewHolder.imgDecease.setVisibility(View.VISIBLE);
                }
            }

            // Only "0" hides the active change. A negative value is still shown, with a downward
            // arrow: "-4" shows "-4" and the down icon, while "7" shows the up icon.
            if (bean.getDeltaActive().equalsIgnoreCase("0")) {
                customViewHolder.txtDeltaAct.setText("");
                customViewHolder.imgActive.setVisibility(View.GONE);
            } else {
                String active = bean.getDeltaActive();
                if (active.contains("-")) {
                    customViewHolder.txtDeltaAct.setText(active);
                    customViewHolder.imgActive.setVisibility(View.VISIBLE);
                    // View.setBackground exists only from API 16 (JELLY_BEAN), so older devices
                    // set the same drawable through setBackgroundResource.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        customViewHolder.imgActive.setBackground(context.getResources().getDrawable(R.drawable.ic_arrow_downward_black_24dp));
                    } else {
                        customViewHolder.imgActive.setBackgroundResource(R.drawable.ic_arrow_downward_black_24dp);
                    }
                } else {
                    customViewHolder.txtDeltaAct.setText(active);
                    customViewHolder.imgActive.setVisibility(View.VISIBLE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        customViewHolder.imgActive.setBackground(context.getResources().getDrawable(R.drawable.ic_arrow_upward_black_24dp));
                    } else {
                        customViewHolder.imgActive.setBackgroundResource(R.drawable.ic_arrow_upward_black_24dp);
                    }
                }
            }

            // Totals are written as the raw strings from the entry, with no number formatting.
            // They are set on every bind, so a recycled row never keeps an old state's figures.
            customViewHolder.txtState.setText(bean.getState());
            customViewHolder.txtConfirm.setText(bean.getConfirmed());
            customViewHolder.txtActive.setText(bean.getActive());
            customViewHolder.txtRecover.setText(bean.getRecovered());
            customViewHolder.txtDecease.setText(bean.getDeaths());
        } else {
            customViewHolder.txtDeltaCon.setText("");
            customViewHolder.imgConfirm.setVisibility(View.GONE);
            customViewHolder.txtDeltaRec.setText("");
            customViewHolder.imgRecover.setVisibility(View.GONE);
            customViewHolder.txtDeltaDec.setText("");
            customViewHolder.imgDecease.setVisibility(View.GONE);
            Toast.makeText(context, "Please Refresh Page...", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        // RecyclerView binds only positions below this count, so the index passed to
        // onBindViewHolder is always valid for openArr.
        return (openArr != null ? openArr.size() : 0);
    }

    /**
     * Caches the row's child views, so findViewById runs once per inflated row rather than on
     * every bind.
     */
    public class SingleTestRowHolder extends RecyclerView.ViewHolder {

        TextView txtState, txtConfirm, txtActive, txtRecover, txtDecease,
                txtDeltaCon, txtDeltaRec, txtDeltaDec, txtDeltaAct;

        RelativeLayout frmState, frmConfirm, frmActive,
                frmRecover, frmDecease;

        ImageView imgConfirm, imgActive, imgRecover, imgDecease;

        public SingleTestRowHolder(View view) {
            super(view);

            // findViewById returns null for an id that is not in content_covid_data, and a bind
            // that uses that field would then throw.
            this.txtState = view.findViewById(R.id.txtState);
            this.txtConfirm = view.findViewById(R.id.txtConfirm);
            this.txtActive = view.findViewById(R.id.txtActive);
            this.txtRecover = view.findViewById(R.id.txtRecover);
            this.txtDecease = view.findViewById(R.id.txtDecease);
            this.txtDeltaCon = view.findViewById(R.id.txtDeltaCon);
            this.txtDeltaRec = view.findViewById(R.id.txtDeltaRec);
            this.txtDeltaDec = view.findViewById(R.id.txtDeltaDec);
            this.txtDeltaAct = view.findViewById(R.id.txtDeltaAct);

            this.frmState = view.findViewById(R.id.frmState);
            this.frmConfirm = view.findViewById(R.id.frmConfirm);
            this.frmActive = view.findViewById(R.id.frmActive);
            this.frmRecover = view.findViewById(R.id.frmRecover);
            this.frmDecease = view.findViewById(R.id.frmDecease);

            this.imgConfirm = view.findViewById(R.id.imgConfirm);
            this.imgRecover = view.findViewById(R.id.imgRecover);
            this.imgDecease = view.findViewById(R.id.imgDecease);
            this.imgActive = view.findViewById(R.id.imgActive);
        }
    }
}
