/*
 * Profile screen that loads the signed-in user's details, caches them in preferences and lets only
 * the name be edited and sent back. onCreateView reads USER_ID from preferences. init must run
 * before apiForGetUserDetails and setValues, because it creates the progress dialog and finds
 * every view they use. The fetch fills the read-only fields through setData, and the edit icon
 * unlocks the name field and reveals the update button. That button validates the three fields and
 * calls apiCallHere; a successful update rewrites the cached name, email and mobile number and
 * restarts the app through CommonUtility.reStart.
 */
package com.alnora.sggameshop.fragment;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.alnora.sggameshop.R;
import com.alnora.sggameshop.common.CommonUtility;
import com.alnora.sggameshop.new_respo.user_profile.UserProfileResponseModel;
import com.alnora.sggameshop.pref.SharedpreferenceUtility;
import com.alnora.sggameshop.response.UpdateUserResponse;
import com.alnora.sggameshop.rest.RetrofitClient;
import com.alnora.sggameshop.rest.RetrofitInterface;

import dmax.dialog.SpotsDialog;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileFragment extends Fragment implements View.OnClickListener {

    public static final String TAG = "ProfileFragment";


    private View view;
    private ImageView img_edt, profile_img;
    private EditText edt_uname, edt_email, edt_mobile_no;
    private Button btn_update;
    /**
     * Shared by the fetch, validation and update paths: the fetch sets them from the server, and
     * isUpdateApiCallingHere overwrites them with the trimmed field contents before sending.
     */
    private String strName, strEmail, strMrp, strMobileNo, strUserId, strImgUrl;


    public static final int RequestPermissionCode = 11233;
    private Uri photoUri;
    private SpotsDialog spotsDialog;
    private TextView tv_name, tv_email, tv_mobile;
    MultipartBody.Part body;
    Uri file;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_profile, container, false);
        // Read once per view creation; the profile request is made for this id.
        strUserId = SharedpreferenceUtility.getInstance(getActivity()).getString(CommonUtility.USER_ID);
        init(view);

        apiForGetUserDetails();

        setValues();

        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isUpdateApiCallingHere();

            }
        });

        return view;
    }

    private void apiForGetUserDetails() {

        if (CommonUtility.isNetworkConnected(getActivity())) {
            // Dismissed on failure, on an error or false status, or once the data is applied.
            spotsDialog.show();

            RetrofitClient.getClient().create(RetrofitInterface.class).getUserDataApiCall(strUserId)
                    .enqueue(new Callback<UserProfileResponseModel>() {
                        @Override
                        public void onResponse(Call<UserProfileResponseModel> call, Response<UserProfileResponseModel> response) {
                            if (response.isSuccessful()) {
                                if (response.code() == 200) {
                                    UserProfileResponseModel model = response.body();
                                    // A 200 response is assumed to have a body; only a true status
                                    // updates the cache and the fields.
                                    if (model.isStatus()) {
                                        spotsDialog.dismiss();

                                        strEmail = model.getData().getEmail();
                                        strMobileNo = model.getData().getMobileNo();
                                        strName = model.getData().getName();
                                        strMrp = model.getData().getWalletBalance();
                                        // All four values are cached before the null check below,
                                        // so a null from the server is written to preferences too.
                                        SharedpreferenceUtility.getInstance(getActivity()).putString(CommonUtility.WALLET_AMOUNT, strMrp);
                                        SharedpreferenceUtility.getInstance(getActivity()).putString(CommonUtility.SIGN_EMAIL, strEmail);
                                        SharedpreferenceUtility.getInstance(getActivity()).putString(CommonUtility.SIGN_MOBILE_NO, strMobileNo);
                                        SharedpreferenceUtility.getInstance(getActivity()).putString(CommonUtility.SIGN_NAME, strName);

                                        // The fields are filled only when name, email and mobile
                                        // are all present; a single missing value leaves all three
                                        // untouched.
                                        if (strName != null && strEmail != null && strMobileNo != null) {

                                            setData(strName, strEmail, strMobileNo);

                                        }

                                    } else {

                                        spotsDialog.dismiss();
                                    }

                                }
                            } else {
                                spotsDialog.dismiss();
                            }
                        }

                        @Override
                        public void onFailure(Call<UserProfileResponseModel> call, Throwable t) {
                            spotsDialog.dismiss();
                            Toast.makeText(getActivity(), "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();

                        }
                    });

        } else {
            spotsDialog.dismiss();
            Toast.makeText(getActivity(), "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Reads the strName, strEmail and strMobileNo fields rather than its parameters; the only
     * caller passes those same fields, so both hold the same values.
     */
    private void setData(String name, String email, String mobileNo) {

        if (strEmail != null) {
            edt_email.setText(strEmail);
        }

        if (strMobileNo != null) {
            edt_mobile_no.setText(strMobileNo);
        }

        if (strName != null) {
            edt_uname.setText(strName);
        }


    }

    private void setValues() {
        img_edt.setOnClickListener(this);

        // The custom font is loaded from assets separately for each label, field and button.
        tv_name.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "font/customfont.ttf"));
        edt_uname.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "font/customfont.ttf"));

        tv_email.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "font/customfont.ttf"));
        edt_email.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "font/customfont.ttf"));

        tv_mobile.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "font/customfont.ttf"));
        edt_mobile_no.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "font/customfont.ttf"));

        btn_update.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "font/customfont.ttf"));

    }

    private void init(View view) {
        spotsDialog = new SpotsDialog(getActivity(), R.style.Custom);
        img_edt = view.findViewById(R.id.img_edt);
        profile_img = view.findViewById(R.id.profile_img);

        edt_uname = view.findViewById(R.id.edt_uname);
        edt_email = view.findViewById(R.id.edt_email);
        edt_mobile_no = view.findViewById(R.id.edt_mobile_no);
        btn_update = view.findViewById(R.id.btn_update);

        // Every field starts read-only. Email and mobile are never enabled anywhere in this class,
        // so they hold only what the profile fetch put there.
        edt_email.setEnabled(false);
        edt_mobile_no.setEnabled(false);
        edt_uname.setEnabled(false);
        profile_img.setEnabled(false);

        tv_name = view.findViewById(R.id.tv_name);
        tv_email = view.findViewById(R.id.tv_email);
        tv_mobile = view.findViewById(R.id.tv_mobile);


        edt_email.setEnabled(false);
    }

    @Override
    public void onClick(View view) {

        // Only the edit icon is registered with this listener; the update button gets its own
        // listener in onCreateView.
        switch (view.getId()) {
            case R.id.img_edt:

                edt_email.setEnabled(false);
                edt_mobile_no.setEnabled(false);
                // Unlocks just the name, so the update sends email and mobile exactly as fetched.
                edt_uname.setEnabled(true);
                Drawable drawable = getResources().getDrawable(R.drawable.ic_baseline_edit_24_uppdate);
                img_edt.setImageDrawable(drawable);
                btn_update.setVisibility(View.VISIBLE);

                break;

        }


    }


    private void isUpdateApiCallingHere() {
        // Trimmed values replace the fetched ones, so a name of only spaces becomes empty and
        // fails the check below.
        strEmail = edt_email.getText().toString().trim();
        strMobileNo = edt_mobile_no.getText().toString().trim();
        strName = edt_uname.getText().toString().trim();


        // Checks run in the order name, email, mobile and report only the first empty one; email
        // or mobile can be empty here only if the fetch never filled it.
        if (strName.equals("")) {
            Toast.makeText(getActivity(), "User Name Must Be Fill", Toast.LENGTH_SHORT).show();
        } else if (strEmail.equals("")) {
            Toast.makeText(getActivity(), "Email Must Be Fill", Toast.LENGTH_SHORT).show();
        } else if (strMobileNo.equals("")) {
            Toast.makeText(getActivity(), "Mobile No Must Be Fill", Toast.LENGTH_SHORT).show();
        }
        else {
            apiCallHere();
        }

    }

    private void apiCallHere() {

        Log.e("TAG", "apiCallHere: ID ....> "+ strUserId );
        Log.e("TAG", "apiCallHere: Name ....> "+ strName );

        Log.e("TAG", "apiCallHere: email ....> "+ strEmail );
        Log.e("TAG", "apiCallHere: mobile ....> "+ strMobileNo );

        // Each text value is sent as a text/plain multipart part, matching the multipart update
        // call.
        RequestBody id = RequestBody.create(MediaType.parse("text/plain"), strUserId);
        RequestBody name = RequestBody.create(MediaType.parse("text/plain"), strName);
        RequestBody email = RequestBody.create(MediaType.parse("text/plain"), strEmail);
        RequestBody mobile_no = RequestBody.create(MediaType.parse("text/plain"), strMobileNo);
        Log.e("TAG", "apiCallHere: body ....IMG > "+ body);

        // The connectivity check comes after the parts are built, so they are simply dropped when
        // offline.
        if (CommonUtility.isNetworkConnected(getActivity())) {
            spotsDialog.show();

            RetrofitClient.getClient().create(RetrofitInterface.class).updateUserApiCall(name, email,
                    mobile_no,id)
                    .enqueue(new Callback<UpdateUserResponse>() {
                        @Override
                        public void onResponse(Call<UpdateUserResponse> call, Response<UpdateUserResponse> response) {

                            if (response.isSuccessful()) {
                                if (response.code() == 200) {

                                    // A 200 response is assumed to have a body; a false status
                                    // only closes the dialog and keeps the old cached values.
                                    if (response.body().isStatus()) {


                                        // The cache is updated from the submitted values, not from
                                        // the response, before the restart reloads the app.
                                        SharedpreferenceUtility.getInstance(getActivity()).putString(CommonUtility.SIGN_EMAIL, strEmail);
                                        SharedpreferenceUtility.getInstance(getActivity()).putString(CommonUtility.SIGN_MOBILE_NO, strMobileNo);
                                        SharedpreferenceUtility.getInstance(getActivity()).putString(CommonUtility.SIGN_NAME, strName);

                                        spotsDialog.dismiss();
                                        Toast.makeText(getActivity(), "Data Update Successfully & App Auto Restart ", Toast.LENGTH_SHORT).show();
                                        // reStart needs the hosting Activity, so the fragment must
                                        // still be attached when this callback runs.
                                        CommonUtility.reStart(getActivity());

                                    } else {

                                        spotsDialog.dismiss();
                                    }

                                }
                            } else {
                                spotsDialog.dismiss();
                                Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<UpdateUserResponse> call, Throwable t) {
                            Log.e(TAG, "onFailure: errorr  "+t.getMessage());
                            spotsDialog.dismiss();
                            Toast.makeText(getActivity(), "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();

                        }
                    });

        } else {
            spotsDialog.dismiss();
            Toast.makeText(getActivity(), "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
        }

    }
}
