/*
 * Fills the rows of a RecyclerView list of order history entries from a list of DataItem objects.
 * Each row gets date, plan id, order id, price, status, user name and remarks. A coloured
 * order-status label is derived from the status code. Each bind also resets the fixed captions and
 * applies a custom asset font to most of the row's text views. The ViewHolder looks up all of the
 * row's views once when the row is inflated.
 */
package com.alnora.sggameshop.adpter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnora.sggameshop.R;
import com.alnora.sggameshop.new_respo.request_histroy.DataItem;

import java.util.List;

public class HistoryAdpter extends RecyclerView.Adapter<HistoryAdpter.ViewHolder> {
    private static final String TAG = "ListOfEventAdpter";

    /**
     * Kept by reference, so the row count and each bound row reflect the list's contents at the
     * time RecyclerView asks.
     */
    private List<DataItem> resDatatable;
    private Context context;
    public HistoryAdpter(Context context, List<DataItem> resDatatable) {
        this.context = context;
        this.resDatatable = resDatatable;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attach=false gives the row the parent's layout params, while
        // RecyclerView itself adds the view.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_history, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tv_date_show.setText(resDatatable.get(position).getCreatedAt());
        holder.tv_plan_id_show.setText(resDatatable.get(position).getPlanId());
        holder.tv_order_id_show.setText(resDatatable.get(position).getOrderId());
        // The rupee sign is prepended as text; a plan price of 99 shows as "₹99".
        holder.tv_amount_show.setText("₹" + resDatatable.get(position).getPlanPrice());
        holder.tv_status_show.setText(resDatatable.get(position).getStatus());
        holder.tv_username_show.setText(resDatatable.get(position).getName());

        holder.tv_remarks_show.setText(resDatatable.get(position).getRemark());
        // Maps the status code to a label: "1" → green "Success", "0" → blue "Pending", and any
        // other value, e.g. "2", → red "Refund". equals is called on the status, so it must be
        // non-null.
        if (resDatatable.get(position).getStatus().equals("1")){
            holder.tv_status_O_show.setText("Success");
            holder.tv_status_O_show.setTextColor(Color.GREEN);
        }else if (resDatatable.get(position).getStatus().equals("0")){
            holder.tv_status_O_show.setText("Pending");
            holder.tv_status_O_show.setTextColor(Color.BLUE);
        }else {
            holder.tv_status_O_show.setText("Refund");
            holder.tv_status_O_show.setTextColor(Color.RED);
        }
        // The captions are set on every bind rather than only at creation, so a recycled row
        // always shows the same labels.
        holder.tv_date_id.setText("Date & Time");
        holder.tv_plan_id.setText("Plan Id");
        holder.tv_order_id.setText("Order Id");
        holder.tv_amount.setText("Amount");
        holder.tv_status.setText("Status");
        holder.tv_player_id.setText("Player Id");
        holder.tv_username.setText("User Name");
        holder.tv_orderstatus.setText("Order Status");
        holder.tv_remarks.setText("Remarks");

        // A new Typeface is created from the asset on every call, for each view, on every bind;
        // createFromAsset throws if the font file is not in the app's assets.
        holder.tv_plan_id_show.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/customfont.ttf"));
        holder.tv_order_id_show.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/customfont.ttf"));
        holder.tv_amount_show.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/customfont.ttf"));
        holder.tv_diamonds_show.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/customfont.ttf"));
        holder.tv_status_show.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/customfont.ttf"));
        holder.tv_player_id_show.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/customfont.ttf"));
        holder.tv_username_show.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/customfont.ttf"));

        holder.tv_plan_id.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/customfont.ttf"));
        holder.tv_order_id.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/customfont.ttf"));
        holder.tv_amount.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/customfont.ttf"));
        holder.tv_diamonds.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/customfont.ttf"));
        holder.tv_status.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/customfont.ttf"));
        holder.tv_player_id.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/customfont.ttf"));
        holder.tv_username.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/customfont.ttf"));
        holder.tv_status_O_show.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/customfont.ttf"));
        holder.tv_orderstatus.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/customfont.ttf"));

    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must be non-null; an empty list shows no rows.
        return  resDatatable.size();
    }

    /**
     * Holds twenty TextViews found once per inflated row, so binding never repeats findViewById;
     * each id must exist in row_history or the field stays null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_plan_id;
        private TextView tv_plan_id_show;
        private TextView tv_order_id;
        private TextView tv_order_id_show;
        private TextView tv_amount;
        private TextView tv_amount_show;
        private TextView tv_diamonds;
        private TextView tv_diamonds_show;
        private TextView tv_status;
        private TextView tv_status_show;
        private TextView tv_player_id;
        private TextView tv_player_id_show;
        private TextView tv_username;
        private TextView tv_username_show;
        private TextView tv_status_O_show;
        private TextView tv_orderstatus;
        private TextView tv_date_id;
        private TextView tv_date_show;
        private TextView tv_remarks_show;
        private TextView tv_remarks;


        public ViewHolder(View itemView) {
            super(itemView);
            this.tv_plan_id = itemView.findViewById(R.id.tv_plan_id);
            this.tv_plan_id_show = itemView.findViewById(R.id.tv_plan_id_show);
            this.tv_order_id = itemView.findViewById(R.id.tv_order_id);
            this.tv_order_id_show = itemView.findViewById(R.id.tv_order_id_show);
            this.tv_amount = itemView.findViewById(R.id.tv_amount);
            this.tv_amount_show = itemView.findViewById(R.id.tv_amount_show);
            this.tv_diamonds = itemView.findViewById(R.id.tv_diamonds);
            this.tv_diamonds_show = itemView.findViewById(R.id.tv_diamonds_show);
            this.tv_status = itemView.findViewById(R.id.tv_status);
            this.tv_status_show = itemView.findViewById(R.id.tv_status_show);
            this.tv_player_id = itemView.findViewById(R.id.tv_player_id);
            this.tv_player_id_show = itemView.findViewById(R.id.tv_player_id_show);
            this.tv_username = itemView.findViewById(R.id.tv_username);
            this.tv_username_show = itemView.findViewById(R.id.tv_username_show);
            this.tv_status_O_show = itemView.findViewById(R.id.tv_status_O_show);
            this.tv_orderstatus = itemView.findViewById(R.id.tv_orderstatus);
            this.tv_date_id = itemView.findViewById(R.id.tv_date_id);
            this.tv_date_show = itemView.findViewById(R.id.tv_date_show);
            this.tv_remarks_show = itemView.findViewById(R.id.tv_remarks_show);
            this.tv_remarks = itemView.findViewById(R.id.tv_remarks);

        }
    }
}
