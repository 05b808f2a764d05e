/*
 * Shows a list of purchasable plans in a RecyclerView, one row per DataItem, and opens
 * OrderFormActivity when a row's button is pressed. The constructor keeps the caller's list and
 * context, onCreateViewHolder inflates row_plan_list, the ViewHolder caches its child views once,
 * and onBindViewHolder fills them from the item at the given position. The click handler uses the
 * stored context both to start the order screen and, cast to Activity, to set the slide
 * transition, so the adapter has to be built with an activity.
 */
package com.alnora.sggameshop.adpter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alnora.sggameshop.R;
import com.alnora.sggameshop.activity.OrderFormActivity;
import com.alnora.sggameshop.new_respo.plan_list.DataItem;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PlanListAdpter extends RecyclerView.Adapter<PlanListAdpter.ViewHolder> {

    private static final String TAG = "ListOfEventAdpter";
    /**
     * Declared as Context, but the only constructor stores a FragmentActivity here, which is what
     * makes the Activity cast in the click handler hold.
     */
    private Context context;
    private String title,imgUrl;
    /**
     * The caller's list itself is kept, so changes the caller makes to it appear on the next bind
     * or item count.
     */
    private List<DataItem> resDatatable;

    public PlanListAdpter(FragmentActivity context, List<DataItem> resData, String imgUrl) {
        this.context = context;
        this.resDatatable = resData;
        this.imgUrl = imgUrl;
        // Guards the log of the first plan's name, since get(0) on an empty list would throw.
        if (!resDatatable.isEmpty()) {
            Log.e(TAG, "PlanListAdpter: "+resDatatable.get(0).getPname() );
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_plan_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Category ids 22 and 25 show the show_oneTime view and every other id hides it, so a
        // recycled row is always reset. The id is compared as a string and must not be null.
        if(resDatatable.get(position).getCategoryId().equals("22") || resDatatable.get(position).getCategoryId().equals("25")){
            holder.show_oneTime.setVisibility(View.VISIBLE);
        }else {
            holder.show_oneTime.setVisibility(View.GONE);
        }
        holder.tv_plan_name_txt.setText(resDatatable.get(position).getPname());
        holder.tv_plan_normal.setText("\u20B9 "+resDatatable.get(position).getPrice());
        holder.tv_plan_dimonds.setText(resDatatable.get(position).getDescription());
        // The status is parsed as an integer: 0 disables the button as Out of Stock, and any other
        // number enables it as Buy. Text that is not a number throws NumberFormatException.
        if(Integer.parseInt(resDatatable.get(position).getStatus()) == 0){
            holder.order_button_id.setText("Out of Stock");
            holder.order_button_id.setEnabled(false);
        }else {
            holder.order_button_id.setText("Buy");
            holder.order_button_id.setEnabled(true);
        }
        String imgURL = resDatatable.get(position).getImage().replace("http:","https:");
        Picasso.get().load(imgURL).into(holder.img_id);
        holder.order_button_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (resDatatable!= null) {
                    Log.e(TAG, "onCreate: strDiamonds -->" +resDatatable.get(position).getDescription());
                    Activity activity = (Activity) context;
                    // The order screen receives the plan's id, category, name, price, description
                    // (under the key diamonds) and raw image URL under these extra keys.
                    Intent in = new Intent(context, OrderFormActivity.class);
                    in.putExtra("Plan_Id", resDatatable.get(position).getPlansId());
                    in.putExtra("cat_id", resDatatable.get(position).getCategoryId());
                    in.putExtra("pname", resDatatable.get(position).getPname());
                    in.putExtra("price", resDatatable.get(position).getPrice());
                    in.putExtra("diamonds", resDatatable.get(position).getDescription());
                    in.putExtra("imgurl", resDatatable.get(position).getImage());
                    Log.e(TAG, "onCreate: img_url -->" +resDatatable.get(position).getImage());
                    context.startActivity(in);
                    // Called after startActivity so the slide animations apply to this transition.
                    activity.overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                }
            }
        });
    }

    @Override
    public int getItemCount() {

       return resDatatable.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_plan_name_txt,tv_plan_normal,tv_plan_dimonds;
        Button order_button_id;
        ImageView img_id;
        View show_oneTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            show_oneTime = itemView.findViewById(R.id.show_oneTime);
            tv_plan_name_txt = itemView.findViewById(R.id.tv_plan_name_txt);
            tv_plan_normal = itemView.findViewById(R.id.tv_plan_normal);
            tv_plan_dimonds = itemView.findViewById(R.id.tv_plan_dimonds);
            order_button_id = itemView.findViewById(R.id.order_button_id);
            img_id = itemView.findViewById(R.id.img_id);
        }
    }
}
