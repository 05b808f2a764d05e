/*
 * Fragment that only inflates the plan-details layout without attaching it to the container; it
 * loads no data and sets no listeners.
 */
package com.alnora.sggameshop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.alnora.sggameshop.R;

public class PlanDetailsFragment extends Fragment  {
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_plan_detais, container, false);

        return view;
    }
}
