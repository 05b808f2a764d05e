/*
 * Shows the signed-in user's transaction history. onCreate sets up the toolbar and views in init,
 * then isOrderApiCalling reads the stored USER_ID and requests that user's transactions. A 200
 * reply with status true and at least one item goes into a TransactionAdapter and hides the "not
 * found" GIF; status false or an empty list shows the GIF. The toolbar's up button returns to
 * Dashboard and clears the activities above it.
 */
package com.alnora.sggameshop;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnora.sggameshop.adpter.TransactionAdapter;
import com.alnora.sggameshop.common.CommonUtility;
import com.alnora.sggameshop.new_respo.transaction.Datum;
import com.alnora.sggameshop.new_respo.transaction.TransactionHisModel;
import com.alnora.sggameshop.pref.SharedpreferenceUtility;
import com.alnora.sggameshop.rest.RetrofitClient;
import com.alnora.sggameshop.rest.RetrofitInterface;
import com.google.gson.Gson;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransactionHistory extends AppCompatActivity {


    private TransactionAdapter adpter;
    private List<Datum> dataItemList = new ArrayList<>();
    private RecyclerView recycler;
    private ArrayList<String> uid = new ArrayList<>();
    private List<Datum> dataItemList2;
    private SpotsDialog progressDialog;
    private String doubleDimond1;
    private String doubleDimond2;
    private String strId;
    /**
     * The placeholder shown when there is nothing to list.
     */
    private GifImageView img_data_not_found;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_history);
        // init must come first because the request and its callback use progressDialog, recycler
        // and img_data_not_found.
        init();

        isOrderApiCalling();
    }

    private void init() {

        progressDialog = new SpotsDialog(TransactionHistory.this, R.style.Custom);
        recycler = findViewById(R.id.recycler);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The up arrow enabled here is handled in onOptionsItemSelected as a return to Dashboard.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        img_data_not_found=findViewById(R.id.img_data_not_found);

    }

    private void isOrderApiCalling() {
        // The same key splashWork checks to decide whether the user is signed in.
        strId = SharedpreferenceUtility.getInstance(this).getString("USER_ID");

        // A null id skips the request with no message and leaves the screen blank; an empty string
        // is not null, so it is still sent.
        if (strId != null) {
            Log.e("TAG", "isOrderApiCalling: strId strId  " + strId);

            if( CommonUtility.isNetworkConnected( this))
            {
                progressDialog.show();
            RetrofitInterface apiInterface = RetrofitClient.getClient().create(RetrofitInterface.class);
            Call<TransactionHisModel> call = apiInterface.transactionApiCall(strId);
            call.enqueue(new Callback<TransactionHisModel>() {
                @Override
                public void onResponse(Call<TransactionHisModel> call, Response<TransactionHisModel> response) {

                    // Closed for every reply. A non-200 status leaves the screen unchanged, with
                    // no placeholder and no toast.
                    progressDialog.dismiss();
                    if (response.isSuccessful() && response.code() == 200) {
                        uid = new ArrayList<>();
                        TransactionHisModel model = response.body();
                        Log.e("TAG", "onResponse:==" + response.body());
                        if( model.getStatus())
                        {
                            dataItemList = new ArrayList<>();
                            dataItemList2 = new ArrayList<>();
                            // The fresh list from the line above is replaced by the server's data.
                            dataItemList = response.body().getData();

                            // Status true with zero items shows the placeholder, just like status
                            // false does.
                            if(dataItemList.size()>0 ){
                                if (!uid.isEmpty()) {
                                    saveUidArrayList(uid, "U_ID");
                                }
                                // Stores a fixed label under "DobleDD1" on every non-empty load.
                                SharedpreferenceUtility.getInstance(TransactionHistory.this).putString("DobleDD1", "Double Diamond 1");

                                img_data_not_found.setVisibility(View.GONE);

                                // A new adapter is built for each load and replaces any earlier
                                // one on the RecyclerView.
                                adpter = new TransactionAdapter(TransactionHistory.this, dataItemList);
                                recycler.setHasFixedSize(true);
                                recycler.setLayoutManager(new LinearLayoutManager(TransactionHistory.this));
                                recycler.setAdapter(adpter);
                            }
                            else
                            {
                                img_data_not_found.setVisibility(View.VISIBLE);
                            }

                        }
                        else {
                            img_data_not_found.setVisibility(View.VISIBLE);
                        }

                    }


                }


                @Override
                public void onFailure(Call<TransactionHisModel> call, Throwable t) {
                    progressDialog.dismiss();
                    Toast.makeText(TransactionHistory.this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                }
            });

        }
        else
        {
            progressDialog.dismiss();
            Toast.makeText(this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
        }
        }

    }




    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent intent = new Intent(TransactionHistory.this, Dashboard.class);
                // CLEAR_TOP brings an existing Dashboard forward and removes the activities above
                // it, so this screen is not left behind.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);

                startActivity(intent);
                finish();
                // The slide directions are the reverse of the forward ones, so the transition
                // reads as going back.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Serialises the list to a JSON array string with Gson, so ["a","b"] is stored as the text
     * ["a","b"] under key in the default shared preferences. apply() writes it in the background.
     */
    public void saveUidArrayList(ArrayList<String> list, String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(key, json);
        editor.apply();
    }

}
