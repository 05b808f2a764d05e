/*
 * Lists wallet transactions in a RecyclerView from a list of Datum records. onCreateViewHolder
 * inflates row_transaction, the ViewHolder caches the row's text views and container, and
 * onBindViewHolder copies the id, rupee amount, creation time and transaction number into them.
 * The status chooses both the label and the row's background drawable.
 */
package com.alnora.sggameshop.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alnora.sggameshop.R;
import com.alnora.sggameshop.TransactionHistory;
import com.alnora.sggameshop.new_respo.transaction.Datum;

import java.util.List;

public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.ViewHolder> {

    private static final String TAG = "ListOfEventAdpter";
    private Context context;
    private List<Datum> resDatatable;

    /**
     * Takes the TransactionHistory screen as its context and keeps a reference to the caller's
     * list.
     */
    public TransactionAdapter(TransactionHistory context, List<Datum> resData) {
        this.context = context;
        this.resDatatable = resData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_transaction, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.tv_tran_id.setText(resDatatable.get(position).getTxnId());
        holder.tv_amount.setText("\u20B9"+resDatatable.get(position).getAmount());
        holder.tv_date.setText(resDatatable.get(position).getCreatedAt());
        holder.trno_id_value.setText(resDatatable.get(position).getTransactionNo());
        // The action column is set to Wallet for every row, whatever the record holds.
        holder.tv_action.setText("Wallet");

        // Only status "1" counts as Success, with the sucesstran background. Any other value,
        // including "0", shows Failed on the pending background, and a null status throws
        // NullPointerException. Both branches set the background, so a recycled row never keeps
        // its previous one.
        if(resDatatable.get(position).getStatus().equals("1")){
            holder.transaction_row.setBackgroundResource(R.drawable.sucesstran);
            holder.tv_satus.setText("Success");
        }else {
            holder.transaction_row.setBackgroundResource(R.drawable.pending);
            holder.tv_satus.setText("Failed");
        }
    }

    @Override
    public int getItemCount() {

        return resDatatable.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_tran_id,tv_satus,tv_amount,tv_date,tv_action,trno_id_value;
        LinearLayout transaction_row;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_tran_id = itemView.findViewById(R.id.tr_id_value);
            tv_satus = itemView.findViewById(R.id.tr_status_value);
            tv_amount = itemView.findViewById(R.id.tr_amount_value);
            tv_date = itemView.findViewById(R.id.tr_datetime_value);
            tv_action = itemView.findViewById(R.id.tr_action_value);
            transaction_row = itemView.findViewById(R.id.transaction_row);
            trno_id_value = itemView.findViewById(R.id.trno_id_value);
        }
    }
}
