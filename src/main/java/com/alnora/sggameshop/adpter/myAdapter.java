/*
 * Shows a filterable list of named images, loading each picture with Glide, and reports row taps
 * to an optional listener. Binding fills a row's name and image from the Datum at that position,
 * and filteredList swaps in a new list and redraws everything. A tap goes from the row's view to
 * its view holder and then to whichever ClickListner was registered.
 */
package com.alnora.sggameshop.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alnora.sggameshop.Model.Datum;
import com.alnora.sggameshop.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class myAdapter extends RecyclerView.Adapter<myAdapter.myviewholder> {

    /**
     * Built once from the constructor's context and reused for every row.
     */
    LayoutInflater inflater;
    List<Datum> data;

    public myAdapter(Context ctx, List<Datum> data) {
        inflater = LayoutInflater.from(ctx);
        this.data = data;
    }


    /**
     * Leaves the inflater and list null. Only the other constructor sets the inflater that
     * onCreateViewHolder needs.
     */
    public myAdapter() {
    }

    @NonNull
    @Override
    public myviewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.event_sample_layout, parent, false);
        myviewholder holder = new myviewholder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull myviewholder holder, int position) {

        holder.tv.setText(data.get(position).getName());

        Glide.with(holder.img.getContext()).load(data.get(position).getImgURL()
                ).into(holder.img);


    }

    @Override
    public int getItemCount() {

        return data.size();
    }

    public class myviewholder extends RecyclerView.ViewHolder implements View.OnClickListener

    {
        TextView tv;
        ImageView img;

        public myviewholder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id._pic_id);
            tv = itemView.findViewById(R.id.name_id);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (clickListner != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the adapter has
                // pending updates, so a listener can receive -1.
                clickListner.onItemClick(getAdapterPosition(),view);
            }
        }
    }
    /**
     * Replaces the list reference and calls notifyDataSetChanged, so every visible row is bound
     * again from the filtered list.
     */
    public void filteredList(ArrayList<Datum>  filterList) {
        data = filterList;
        notifyDataSetChanged();
    }

    /**
     * Stays null until setOnItemClickListner is called, and taps before then are ignored.
     */
    private ClickListner clickListner;

    public void setOnItemClickListner(ClickListner clickListner){
        this.clickListner = clickListner;
    }

    public  interface ClickListner{

        void onItemClick(int position , View view);
    }
}
