/*
 * Activity, despite its package, that lists the plans of one category. onCreate reads the popup
 * UID, category id, UID flag and image URL from the launching intent and saves the UID and
 * category id to preferences. When the intent has no category id, it falls back to the saved one.
 * apiHitForEventList then fetches the plans through Retrofit and binds them to a PlanListAdpter,
 * which also receives the image URL. The toolbar's Up button returns to Dashboard, and every
 * finish plays a reverse slide animation.
 */
package com.alnora.sggameshop.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import com.alnora.sggameshop.adpter.PlanListAdpter;
import com.alnora.sggameshop.common.CommonUtility;
import com.alnora.sggameshop.pref.SharedpreferenceUtility;
import com.alnora.sggameshop.new_respo.plan_list.DataItem;
import com.alnora.sggameshop.response.listofplan.ListOfPlanRespo;
import com.alnora.sggameshop.rest.RetrofitClient;
import com.alnora.sggameshop.rest.RetrofitInterface;
import com.google.gson.Gson;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlanFragment extends AppCompatActivity {
    private View view;
    private SpotsDialog spotsDialog;
    private RecyclerView recyclerView_id;
    private String Uid_popup_data, category_id, img_url;
    /**
     * Defaults to "0" but is replaced by the intent extra in onCreate, which is null when that
     * extra is absent.
     */
    private String UID_enable="0";

    /**
     * Replaced whole by each successful response; the adapter keeps the list it was built with.
     */
    private List<DataItem> dataItemList;
    private PlanListAdpter adpter;
    private View show_oneTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_plan_detais);
        recyclerView_id = findViewById(R.id.recyclerView_id);
        spotsDialog = new SpotsDialog(this, R.style.Custom);
        // Plans are shown in the plan_list_recycler_id view, which this assignment makes the
        // target of every later call on recyclerView_id.
        recyclerView_id = findViewById(R.id.plan_list_recycler_id);
        show_oneTime = findViewById(R.id.show_oneTime);

        recyclerView_id.setLayoutManager(new LinearLayoutManager(this));

        dataItemList = new ArrayList<>();


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        Intent intent = getIntent();
        if (intent != null) {
            Uid_popup_data = intent.getStringExtra("uid_EDIT_FIELD");

            // Saved under UID_LOCK even when the extra is missing, in which case null is handed to
            // the preference store.
            SharedpreferenceUtility.getInstance(getApplicationContext()).putString(CommonUtility.UID_LOCK, Uid_popup_data);

            Log.e("TAG", "onCreate: Uid_popup_data" + Uid_popup_data);
            category_id = intent.getStringExtra("Cat_Id");

            UID_enable = intent.getStringExtra("UID_Enable");
            // The preference flag is always written as "1", whatever the UID_Enable extra just
            // read holds.
            SharedpreferenceUtility.getInstance(getApplication()).putString(CommonUtility.UID_Enable, "1");
            img_url = intent.getStringExtra("Img_url");

            Log.e("TAG", "onCreate: category_id abcd  " + category_id);


        }

        // Without a Cat_Id extra, the category saved by an earlier launch is reused; with one, it
        // is saved first, so later launches lacking the extra load the same category. For example,
        // opening with Cat_Id "5" stores "5", and a later open with no extra fetches plans for
        // "5".
        if (intent.getStringExtra("Cat_Id") == null) {
            category_id = SharedpreferenceUtility.getInstance(getApplication()).getString(CommonUtility.Category_Id);
            apiHitForEventList(category_id);
            Log.e("TAG", "onCreate: category_id--===== " + category_id);
        } else if (intent != null) {
            category_id = intent.getStringExtra("Cat_Id");
            Log.e("TAG", "onCreate: category_id " + category_id);
            SharedpreferenceUtility.getInstance(getApplication()).putString(CommonUtility.Category_Id, category_id);
            apiHitForEventList(category_id);
        }
    }

    private void apiHitForEventList(String categoryId) {
        if (CommonUtility.isNetworkConnected(this)) {
            // The progress dialog stays up until a callback or the offline branch dismisses it.
            // Retrofit delivers these callbacks on the main thread, so views are touched directly.
            spotsDialog.show();

            RetrofitClient.getClient().create(RetrofitInterface.class).planListApiCall(categoryId)
                    .enqueue(new Callback<ListOfPlanRespo>() {
                        @Override
                        public void onResponse(Call<ListOfPlanRespo> call, Response<ListOfPlanRespo> response) {
                            spotsDialog.dismiss();
                            if (response.isSuccessful()) {
                                // isSuccessful accepts any 2xx code, but only 200 binds data, so
                                // other success codes just close the dialog. A 200 response is
                                // assumed to carry a body.
                                if (response.code() == 200) {

                                    dataItemList = new ArrayList<>();

                                    Log.e("TAG", "onResponse: Event--- EVENTGFGDGFDG  > " + new Gson().toJson(response.body()));

                                    spotsDialog.dismiss();

                                    dataItemList = response.body().getData();
                                    // A null data list leaves whatever adapter was set before in
                                    // place.
                                    if (dataItemList != null) {

                                        // A new adapter is built for each response instead of
                                        // updating the old one, and the layout manager is reset
                                        // along with it.
                                        adpter = new PlanListAdpter(PlanFragment.this, dataItemList, img_url);
                                        recyclerView_id.setHasFixedSize(true);
                                        recyclerView_id.setLayoutManager(new LinearLayoutManager(PlanFragment.this));
                                        recyclerView_id.setAdapter(adpter);

                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ListOfPlanRespo> call, Throwable t) {
                            spotsDialog.dismiss();
                            Toast.makeText(PlanFragment.this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {
            spotsDialog.dismiss();

            Toast.makeText(PlanFragment.this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the reverse slide to every finish, including the one called from
        // onOptionsItemSelected.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent intent = new Intent(this, Dashboard.class);
                // NEW_TASK with CLEAR_TOP closes activities above an existing Dashboard in its
                // task instead of stacking another copy on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
