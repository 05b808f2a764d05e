/*
 * Lists terminal transactions in a RecyclerView, each row showing the transaction id, a coloured
 * status label, the amount with a rupee sign and the creation time. onCreateViewHolder inflates
 * terminal_transaction_row, the ViewHolder looks up the views once, and onBindViewHolder fills
 * them from the Datum at that position. Each row's copy icon puts that row's transaction id on the
 * system clipboard, using the context passed to the constructor.
 */
package com.alnora.sggameshop.adpter;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alnora.sggameshop.R;
import com.alnora.sggameshop.fragment.EnterAmutInWalletActivity;
import com.alnora.sggameshop.response.TerminalTransaction.Datum;

import java.util.List;

public class TerminalTransactionAdapter extends RecyclerView.Adapter<TerminalTransactionAdapter.ViewHolder> {

    private static final String TAG = "ListOfEventAdpter";
    private Context context;
    /**
     * The caller's list is used directly, and binding and getItemCount read it on each call.
     */
    private List<Datum> resDatatable;

    public TerminalTransactionAdapter(EnterAmutInWalletActivity context, List<Datum> resData) {
        this.context = context;
        this.resDatatable = resData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.terminal_transaction_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TerminalTransactionAdapter.ViewHolder holder, int position) {

       // Status codes map to labels: 0 is Processing in blue, 1 is Success in green and 2 is
       // Cancelled in red. Only these three strings set the label. A null status throws
       // NullPointerException, because a switch on a String dereferences it.
       switch (resDatatable.get(position).getStatus()) {
            case "0":
                holder.tv_satus.setText("Processing");
                holder.tv_satus.setTextColor(Color.BLUE);
                break;
            case "1":
                holder.tv_satus.setText("Success");
                holder.tv_satus.setTextColor(Color.GREEN);
                break;
            case "2":
                holder.tv_satus.setText("Cancelled");
                holder.tv_satus.setTextColor(Color.RED);
                break;
        }

        holder.tv_tran_id.setText(resDatatable.get(position).getTransactionId());
        // The rupee sign is prefixed with no space, so an amount of 150 shows as ₹150.
        holder.tv_amount.setText("\u20B9"+resDatatable.get(position).getAmount());
        holder.tv_date.setText(resDatatable.get(position).getCreatedAt());

        holder.iv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //to copy text to clipboard
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the text already shown in this row's id view rather than reading the list
                // again, so the clipboard gets exactly what the row displays.
                cm.setText(holder.tv_tran_id.getText());
                Toast.makeText(context, "Transaction ID Have Copied.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {

        return resDatatable.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_tran_id,tv_satus,tv_amount,tv_date,tv_time;
        ImageView iv_copy;
        LinearLayout transaction_row;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_tran_id = itemView.findViewById(R.id.tr_id_value);
            tv_satus = itemView.findViewById(R.id.tr_status_value);
            tv_amount = itemView.findViewById(R.id.tr_amount_value);
            tv_date = itemView.findViewById(R.id.date);

            iv_copy = itemView.findViewById(R.id.copy);
        }
    }
}
