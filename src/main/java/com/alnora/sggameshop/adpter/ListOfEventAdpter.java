/*
 * Binds a list of events into RecyclerView rows. Each row shows the event name, its HTML
 * description rendered by HtmlTextView, and an image loaded by Picasso after "http:" is switched
 * to "https:". The share icon sends the event name, a store link and the description as plain text
 * to WhatsApp. A toast appears when WhatsApp cannot be found.
 */
package com.alnora.sggameshop.adpter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alnora.sggameshop.R;
import com.alnora.sggameshop.response.event.DataItem;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;
import org.sufficientlysecure.htmltextview.OnClickATagListener;

public class ListOfEventAdpter extends RecyclerView.Adapter<ListOfEventAdpter.ViewHolder> {

    private static final String TAG = "ListOfEventAdpter";
    private String imgUrl;
    private String title;
    private Context context;
    private List<DataItem> itemList;

    /**
     * The activity is kept as the context used to start the share intent and show toasts.
     */
    public ListOfEventAdpter(FragmentActivity mainActivity, List<DataItem> itemList) {
        this.context = mainActivity;
        this.itemList = itemList;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_event_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.tv_name_of_event.setText(itemList.get(position).getEname());
        // The description is HTML and is rendered as styled text.
        holder.tv_details_of_event.setHtml(itemList.get(position).getDescription());

        String imgUrl = itemList.get(position).getImage().replace("http:", "https:");
        Picasso.get().load(imgUrl).into(holder.image_event);


        // Logs each tapped link's href.
        holder.tv_details_of_event.setOnClickATagListener(new OnClickATagListener() {
            @Override
            public boolean onClick(View widget, String spannedText, String href) {
                Log.e("TAG", "onClick:href  " + href);
                // false lets the library process the link
                return false;
            }
        });

        holder.image_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent waIntent = new Intent();
                waIntent.setType("image/*");
                waIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                waIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                waIntent.setAction(Intent.ACTION_SEND);
                waIntent.setType("text/plain");

                // The shared text is the event name, a download line with the store URL, then the
                // description string as stored, HTML markup included.
                waIntent.putExtra(Intent.EXTRA_TEXT,itemList.get(position).getEname()+"\n\nClick to download SGGameShop  "+ Uri.parse("https://play.google.com/store/apps/details?id=com.alnora.sggameshop")+"\n\n"+itemList.get(position).getDescription() );
                // Restricting the intent to WhatsApp makes startActivity throw
                // ActivityNotFoundException when it is not installed, which the catch below turns
                // into a toast.
                waIntent.setPackage("com.whatsapp");
                waIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    context.startActivity(waIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }


    /**
     * Looks up the row's views once when the holder is created. onBindViewHolder then reuses them
     * for each position it shows.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_name_of_event;
        private HtmlTextView tv_details_of_event;
        private ImageView image_share, image_event;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name_of_event = itemView.findViewById(R.id.tv_name_of_event);
            tv_details_of_event = itemView.findViewById(R.id.tv_details_of_event);
            image_share = itemView.findViewById(R.id.image_share);
            image_event = itemView.findViewById(R.id.image_event);
        }
    }
}
