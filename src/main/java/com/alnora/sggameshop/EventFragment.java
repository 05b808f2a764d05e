/*
 * Builds the event screen: it inflates the layout, sets up a vertical RecyclerView and at once
 * asks the server for the event list through the shared Retrofit client. The reply arrives in a
 * callback, which closes the spinner. On an HTTP 200 reply, with the fragment still attached, the
 * callback wraps the returned items in a ListOfEventAdpter and attaches it to the list. When the
 * device is offline or the call fails, a toast asks the user to check the connection and the list
 * stays empty.
 */
package com.alnora.sggameshop;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnora.sggameshop.adpter.ListOfEventAdpter;
import com.alnora.sggameshop.common.CommonUtility;
import com.alnora.sggameshop.response.event.DataItem;
import com.alnora.sggameshop.response.event.EventListResponse;
import com.alnora.sggameshop.rest.RetrofitClient;
import com.alnora.sggameshop.rest.RetrofitInterface;
import com.google.gson.Gson;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventFragment extends Fragment {


    /**
     * Replaced with whatever list the last successful reply returned, not filled in place.
     */
    private List<DataItem> dataItemList = new ArrayList<>();
    private ListOfEventAdpter adpter;
    private SpotsDialog progressDialog;
    private RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event, container, false);

        // Created before apiHitForEventList runs, because that method shows the dialog straight
        // away.
        progressDialog = new SpotsDialog(getActivity(), R.style.Custom);
        recyclerView = view.findViewById(R.id.recyclerView_id);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        dataItemList = new ArrayList<>();

        // The request is asynchronous, so the view is returned empty and rows appear only once the
        // callback sets an adapter.
        apiHitForEventList();

        return view;
    }


    private void apiHitForEventList() {

        // When offline, no request is made and the user is told at once.
        if (CommonUtility.isNetworkConnected(getActivity())) {
            progressDialog.show();

            RetrofitInterface apiInterface = RetrofitClient.getClient().create(RetrofitInterface.class);
            Call<EventListResponse> call = apiInterface.eventListApiCall();
            call.enqueue(new Callback<EventListResponse>() {
                @Override
                public void onResponse(Call<EventListResponse> call, Response<EventListResponse> response) {
                    // Dismissed before any check, so the spinner closes for every status code,
                    // including non-200 replies that otherwise change nothing on screen.
                    progressDialog.dismiss();
                    // The getActivity() check skips all UI work if the fragment was detached while
                    // the call was in flight, because the adapter and layout manager both need a
                    // context.
                    if (response.isSuccessful() && response.code() == 200 && getActivity() != null) {
                        Log.e("TAG", "onResponse: Event---> " + (new Gson().toJson(response.body())));
                        progressDialog.dismiss();
                        // The adapter is given the response list itself, so the screen shows
                        // exactly what the server sent.
                        dataItemList = response.body().getData();
                        adpter = new ListOfEventAdpter(getActivity(), dataItemList);
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        recyclerView.setAdapter(adpter);
                    }

                }


                @Override
                public void onFailure(Call<EventListResponse> call, Throwable t) {
                    progressDialog.dismiss();
                    // A detached fragment gets no toast because there is no context to show it in.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            progressDialog.dismiss();
            Toast.makeText(getActivity(), "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
        }


    }

}
