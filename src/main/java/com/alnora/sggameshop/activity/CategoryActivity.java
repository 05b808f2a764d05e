/*
 * Shows the items of one category in a grid. onCreate reads the stored user id and the category id
 * from the launching intent, then requests the category list over Retrofit. The callback picks two
 * order flags from the list and hands the list and flags to the grid adapter. Both ids are stored
 * before apiCallHere runs because the request uses them.
 */
package com.alnora.sggameshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alnora.sggameshop.R;
import com.alnora.sggameshop.adpter.CategoryAdapter;
import com.alnora.sggameshop.common.CommonUtility;
import com.alnora.sggameshop.pref.SharedpreferenceUtility;
import com.alnora.sggameshop.response.catlist.CategoryListResponse;
import com.alnora.sggameshop.response.catlist.DataItem;
import com.alnora.sggameshop.rest.RetrofitClient;
import com.alnora.sggameshop.rest.RetrofitInterface;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryActivity extends AppCompatActivity {


    private List<DataItem> dataItemList;
    private String strUserId;
    private SpotsDialog spotsDialog;
    private GridView gridview;

    /**
     * Both flags are passed to the adapter for the whole grid. They are set from the first item
     * whose single-order value is 1, or from the last item if no item has that value.
     */
    private int singleOrder;
    private int Purchased;

    private String category_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        strUserId = SharedpreferenceUtility.getInstance(this).getString("USER_ID");

        Intent intent = getIntent();
        if (intent != null) {
            // Kept in a field so the asynchronous request built in apiCallHere can send it.
            category_id = intent.getStringExtra("Cat_Id");
            Log.e("TAG", "onCreate: category_id abcd  " + category_id);
        }


        init();
        apiCallHere();
        setClickEvent();
        setValues();
    }

    private void init() {

        spotsDialog = new SpotsDialog(this, R.style.Custom);


        gridview = findViewById(R.id.gridview);


    }


    private void apiCallHere() {
        if (CommonUtility.isNetworkConnected(getApplicationContext())) {
            spotsDialog.show();
            RetrofitInterface apiInterface = RetrofitClient.getClient().create(RetrofitInterface.class);
            Call<CategoryListResponse> call = apiInterface.categoryListApiCall(strUserId, category_id);
            // Runs asynchronously, and Retrofit on Android delivers these callbacks on the main
            // thread, so they can update views directly.
            call.enqueue(new Callback<CategoryListResponse>() {
                @Override
                public void onResponse(Call<CategoryListResponse> call, Response<CategoryListResponse> response) {
                    spotsDialog.dismiss();
                    if (response.isSuccessful() && response.code() == 200) {
                        dataItemList = new ArrayList<>();
                        dataItemList = response.body().getData();
                        // Both values are parsed from strings on each pass until an item has
                        // single order 1. Example: flags "0","1","0" stop at index 1, so the
                        // adapter gets that item's purchased value; flags "0","0" leave the last
                        // item's values in place.
                        for (int n = 0; n < dataItemList.size(); n++) {
                            singleOrder = Integer.parseInt(dataItemList.get(n).getSingleOrder());
                            Purchased = Integer.parseInt(dataItemList.get(n).getPurchased());
                            if (singleOrder == 1) {
                                break;
                            }
                        }


                    }


                    // Also reached after a non-200 reply. The grid is then set only if a list was
                    // loaded earlier, because the field starts as null.
                    if (dataItemList != null) {
                        CategoryAdapter categoryAdapter = new CategoryAdapter(CategoryActivity.this, dataItemList, singleOrder, Purchased);
                        gridview.setAdapter(categoryAdapter);


                    }
                }

                @Override
                public void onFailure(Call<CategoryListResponse> call, Throwable t) {
                    spotsDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Offline, no request is made and the user only sees a toast.
            spotsDialog.dismiss();
            Toast.makeText(getApplicationContext(), "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Empty hooks that run at the end of onCreate, after the request has been queued.
     */
    private void setClickEvent() {
    }

    private void setValues() {
    }
}
