/*
 * Shows a grid of categories loaded from the network. onCreateView creates the loading dialog and
 * finds the grid in init, then apiCallHere requests the category list through Retrofit with two
 * empty arguments. The asynchronous callback dismisses the dialog and, when a list arrived and the
 * fragment still has an activity, wraps that list in HomeRowAdpter for the grid. A failed request,
 * or no connection at the time of the call, shows a toast instead.
 */
package com.alnora.sggameshop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.alnora.sggameshop.adpter.HomeRowAdpter;
import com.alnora.sggameshop.common.CommonUtility;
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

public class CategoryFragment extends Fragment implements View.OnClickListener {
    private GridView gridview;
    private List<DataItem> dataItemList;
    private SpotsDialog spotsDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_category, container, false);

        // init must run before apiCallHere, because apiCallHere shows and dismisses spotsDialog,
        // which only init creates; swapping the calls would leave the dialog null.
        init(view);
        apiCallHere();
        setClickEvent();
        setValues();
        return view;
    }

    private void apiCallHere() {
        if (CommonUtility.isNetworkConnected(getActivity())) {
            spotsDialog.show();
            RetrofitInterface retrofitInterface = RetrofitClient.getClient().create(RetrofitInterface.class);
            Call<CategoryListResponse> call = retrofitInterface.categoryListApiCall("", "");
            call.enqueue(new Callback<CategoryListResponse>() {
                @Override
                public void onResponse(Call<CategoryListResponse> call, Response<CategoryListResponse> response) {
                    spotsDialog.dismiss();
                    if (response.isSuccessful()) {
                        if (response.code() == 200) {
                            // The empty list made here is replaced at once by the body's data, so
                            // the grid shows exactly what getData returns.
                            dataItemList = new ArrayList<>();
                            CategoryListResponse mainResponse = response.body();
                            dataItemList = mainResponse.getData();
                        }
                    }
                    // A reply that is not a successful 200 leaves dataItemList unchanged, so no
                    // adapter is set and no message is shown; the getActivity check skips the grid
                    // once the fragment has lost its activity before the reply arrives.
                    if (dataItemList != null && getActivity() != null) {
                        HomeRowAdpter adpter = new HomeRowAdpter(getActivity(), dataItemList);
                        gridview.setAdapter(adpter);
                    }

                }

                @Override
                public void onFailure(Call<CategoryListResponse> call, Throwable t) {
                    spotsDialog.dismiss();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            spotsDialog.dismiss();
            Toast.makeText(getActivity(), "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }


    private void setValues() {

    }

    private void setClickEvent() {

    }

    private void init(View view) {
        spotsDialog = new SpotsDialog(getActivity(), R.style.Custom);
        gridview = view.findViewById(R.id.gridview);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
