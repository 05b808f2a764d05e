/*
 * Lists the signed-in user's request history. onCreate sets up the toolbar and the list view, then
 * isOrderApiCalling fetches the history for the stored user id. When a successful reply holds
 * data, the list is reversed, each item's user id is saved as a JSON array, and the list is bound
 * to a RecyclerView. An empty list or a false status shows the not-found image instead. The
 * toolbar's up arrow returns to Dashboard.
 */
package com.alnora.sggameshop.activity;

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

import com.alnora.sggameshop.Dashboard;
import com.alnora.sggameshop.R;
import com.alnora.sggameshop.adpter.HistoryAdpter;
import com.alnora.sggameshop.common.CommonUtility;
import com.alnora.sggameshop.new_respo.request_histroy.DataItem;
import com.alnora.sggameshop.new_respo.request_histroy.RequestHistoryResponseModel;
import com.alnora.sggameshop.pref.SharedpreferenceUtility;
import com.alnora.sggameshop.rest.RetrofitClient;
import com.alnora.sggameshop.rest.RetrofitInterface;
import com.google.gson.Gson;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HistoryActivity extends AppCompatActivity {
    private RecyclerView recycler;
    private Toolbar toolbar;
    private HistoryAdpter adpter;
    private String strId;
    /**
     * Holds the response list after it has been reversed; the adapter receives this same list
     * object.
     */
    private List<DataItem> dataItemList;
    private List<DataItem> dataItemList2;

    private String doubleDimond1, doubleDimond2;
    private GifImageView img_data_not_found;
    private SpotsDialog spotsDialog;
    /**
     * Rebuilt on each successful reply. It gets one user id per history item, in the reversed
     * order, and repeated ids are kept.
     */
    private ArrayList<String> uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        init();
        isOrderApiCalling();
    }

    private void init() {
        spotsDialog = new SpotsDialog(this, R.style.Custom);
        recycler = findViewById(R.id.recycler);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar here only because setSupportActionBar ran just
        // before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        img_data_not_found = findViewById(R.id.img_data_not_found);

    }

    private void isOrderApiCalling() {
        // With no stored id, nothing is fetched and no message is shown.
        strId = SharedpreferenceUtility.getInstance(HistoryActivity.this).getString("USER_ID");
        if (strId != null) {
            Log.e("TAG", "isOrderApiCalling: strId strId  " + strId);
            if (CommonUtility.isNetworkConnected(HistoryActivity.this)) {
                spotsDialog.show();
                RetrofitInterface apiInterface = RetrofitClient.getClient().create(RetrofitInterface.class);
                Call<RequestHistoryResponseModel> call = apiInterface.getRequestHistory(strId);
                call.enqueue(new Callback<RequestHistoryResponseModel>() {
                    @Override
                    public void onResponse(Call<RequestHistoryResponseModel> call, Response<RequestHistoryResponseModel> response) {
                        spotsDialog.dismiss();
                        if (response.isSuccessful() && response.code() == 200) {
                            uid = new ArrayList<>();
                            RequestHistoryResponseModel responseHistory = response.body();
                            Log.e("TAG", "onResponse:==" + response.body());

                            // A 200 reply can still report failure through its status flag; that
                            // case shows the not-found image.
                            if (responseHistory.isStatus()) {

                                dataItemList = new ArrayList<>();
                                dataItemList2 = new ArrayList<>();

                                dataItemList = response.body().getData();
                                // Reverses in place, so the item the server lists last is shown
                                // first and its user id is saved first. Example: items A, B, C
                                // display as C, B, A.
                                Collections.reverse(dataItemList);

                                if (dataItemList.size() > 0) {
                                    for (int c=0;c<dataItemList.size();c++){
                                        uid.add(dataItemList.get(c).getUserId());
                                    }

                                    // Runs on every load that has items and replaces the value
                                    // previously stored under the same key.
                                    saveUidArrayList(uid,"U_ID");

                                    // Stores a fixed label under this key each time the list has
                                    // items.
                                    SharedpreferenceUtility.getInstance(HistoryActivity.this).putString("DobleDD1", "Double Diamond 1");

                                    img_data_not_found.setVisibility(View.GONE);

                                    adpter = new HistoryAdpter(HistoryActivity.this, dataItemList);
                                    // Tells RecyclerView that its own size does not depend on the
                                    // adapter's contents, so item changes do not force a relayout
                                    // of the whole view.
                                    recycler.setHasFixedSize(true);
                                    recycler.setLayoutManager(new LinearLayoutManager(HistoryActivity.this));
                                    recycler.setAdapter(adpter);
                                } else {
                                    img_data_not_found.setVisibility(View.VISIBLE);
                                }

                            } else {
                                img_data_not_found.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<RequestHistoryResponseModel> call, Throwable t) {
                        spotsDialog.dismiss();
                        Toast.makeText(HistoryActivity.this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                spotsDialog.dismiss();
                Toast.makeText(HistoryActivity.this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // CLEAR_TOP brings an existing Dashboard forward and removes the activities above
                // it instead of stacking a new one. finish then removes this screen, and the
                // transition slides it out to the right.
                startActivity(new Intent(HistoryActivity.this, Dashboard.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Stores the list as one JSON array string, such as ["12","12","15"], in the default shared
     * preferences. apply writes to disk in the background, but a read right afterwards already
     * sees the new value from memory.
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
