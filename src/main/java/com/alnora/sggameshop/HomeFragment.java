/*
 * Shows the home screen as a grid of master categories loaded from the server. onCreateView calls
 * init first, then sends the request asynchronously and returns the view before any data arrives.
 * When a reply comes back, the stored category list is wrapped in a HomeRowAdpter and set on the
 * grid. A failed call or no connection leaves the grid empty and shows a toast.
 */
package com.alnora.sggameshop;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.alnora.sggameshop.adpter.HomeRowAdpter;
import com.alnora.sggameshop.common.CommonUtility;
import com.alnora.sggameshop.new_respo.master_category_list.MasterCategoryListResponse;
import com.alnora.sggameshop.response.catlist.DataItem;
import com.alnora.sggameshop.rest.RetrofitClient;
import com.alnora.sggameshop.rest.RetrofitInterface;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment implements View.OnClickListener {


    private GridView gridview ;
    private SpotsDialog progressDialog;
    /**
     * Null until the first successful reply sets it; the callback reads it for every reply,
     * including failed ones.
     */
    private List<DataItem> dataItemList;



    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);


        // init must run before apiCallHere, because the request shows progressDialog and the
        // callback sets the adapter on gridview.
        init(view);
        apiCallHere();
        setClickEvent();
        setValues();
        return view;
    }



    private void apiCallHere() {
        // With no connection, no request is made; the toast below is shown instead.
        if( CommonUtility.isNetworkConnected( getActivity())) {
            progressDialog.show();
            RetrofitInterface apiInterface = RetrofitClient.getClient().create(RetrofitInterface.class);
            Call<MasterCategoryListResponse> call = apiInterface.mastercategoryListApiCall();
            call.enqueue(new Callback<MasterCategoryListResponse>() {
                @Override
                public void onResponse(Call<MasterCategoryListResponse> call, Response<MasterCategoryListResponse> response) {
                    // The body is null for non-success replies, so this line can log null.
                    Log.e("TAG", "onResponse: " + response.body());
                    progressDialog.dismiss();
                    // Only a 200 reply replaces the list; any other status leaves dataItemList as
                    // it was.
                    if (response.isSuccessful() && response.code() == 200) {
                        // The empty list made here is replaced at once by the server's list on the
                        // next line.
                        dataItemList = new ArrayList<>();
                        dataItemList = response.body().getData();

                    }

                    // Runs for every reply. After a non-200 reply on first load, or when the
                    // server sends no data, dataItemList is null and no adapter is set.
                    if(dataItemList != null){
                        // Skips the adapter when the fragment has been detached, since
                        // HomeRowAdpter is built with the activity as its context.
                        if(getActivity() != null) {
                            HomeRowAdpter adpter;
                            adpter = new HomeRowAdpter(getActivity(), dataItemList);
                            gridview.setAdapter(adpter);
                        }
                    }
                }


                @Override
                public void onFailure(Call<MasterCategoryListResponse> call, Throwable t) {
                    progressDialog.dismiss();
                    // The toast needs an attached activity; if the fragment is gone, the failure
                    // is dropped silently.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                    }

                }
            });
        }
        else
        { progressDialog.dismiss();
            Toast.makeText(getActivity(), "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();

        }

    }

    private void init(View view) {
        progressDialog = new SpotsDialog(getActivity(), R.style.Custom);
        gridview = view.findViewById(R.id.gridview);
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }

    }

    private void setClickEvent() {

    }



    private void setValues() {

    }




}
