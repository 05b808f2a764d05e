/*
 * Lets a user sign in with email and password, ask for a forgotten-password mail, or go to
 * registration. On start it also shows a notice popup when the shop-status service asks for one.
 * onCreate wires the views and fires the status call at once, and its async reply fills the popup
 * fields that NoticePopup reads. The login button checks the input locally, then loginApiCallHere
 * posts it and on success stores id, name, mobile and email in shared preferences before opening
 * Dashboard. The forgot-password and login calls show spotsDialog while waiting and dismiss it in
 * each callback branch.
 */
package com.alnora.sggameshop.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alnora.sggameshop.Dashboard;
import com.alnora.sggameshop.R;
import com.alnora.sggameshop.common.CommonUtility;
import com.alnora.sggameshop.new_respo.shop_status.ShopStatusResponseModel;
import com.alnora.sggameshop.pref.SharedpreferenceUtility;
import com.alnora.sggameshop.response.ForgetPasswordResponse;
import com.alnora.sggameshop.response.login.LoginAPIResponse;
import com.alnora.sggameshop.rest.RetrofitClient;
import com.alnora.sggameshop.rest.RetrofitInterface;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.squareup.picasso.Picasso;

import dmax.dialog.SpotsDialog;

import org.sufficientlysecure.htmltextview.HtmlTextView;
import org.sufficientlysecure.htmltextview.OnClickATagListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Sign_in extends AppCompatActivity {
    private TextInputEditText password, email;
    private TextInputLayout pass, unsma;
    private Button register, login;
    private TextView textView;
    private TextView tv_forgot_pass;
    private Button skip;
    private SpotsDialog spotsDialog;
    /**
     * Bound in onCreate and read, trimmed, by the login click handler.
     */
    private TextInputEditText password_signin_id,email_signin_id;
    private Button register_id,login_button_id;
    /**
     * strEmail and strPass come from the form; strId, strName and strMobile come from the login
     * reply. All are then saved to preferences, and they are fields because the async callback
     * reads them after the click handler returns.
     */
    private String strPass,strName,strId,strEmail,strMobile;
    /**
     * Set by the shop-status reply and read by NoticePopup; a popupstatus of "1" opens the popup.
     */
    String popupstatus,url_img_popup,text_popup;
    private  Button skip_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        textView = findViewById(R.id.textView);
        register_id = findViewById(R.id.register_id);
        login_button_id = findViewById(R.id.login_button_id);
        pass =  findViewById(R.id.pass);
        unsma =  findViewById(R.id.unsma);
        password_signin_id =  findViewById(R.id.password_signin_id);
        email_signin_id =  findViewById(R.id.email_signin_id);

        tv_forgot_pass =  findViewById(R.id.tv_forgot_pass);
        tv_forgot_pass.setTypeface(Typeface.createFromAsset(getAssets(), "font/customfont.ttf"));
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "font/customfont.ttf"));
        register_id.setTypeface(Typeface.createFromAsset(getAssets(), "font/customfont.ttf"));
        login_button_id.setTypeface(Typeface.createFromAsset(getAssets(), "font/customfont.ttf"));
        pass.setTypeface(Typeface.createFromAsset(getAssets(), "font/customfont.ttf"));
        unsma.setTypeface(Typeface.createFromAsset(getAssets(), "font/customfont.ttf"));
        password_signin_id.setTypeface(Typeface.createFromAsset(getAssets(), "font/customfont.ttf"));
        email_signin_id.setTypeface(Typeface.createFromAsset(getAssets(), "font/customfont.ttf"));
        // Starts the async status request before spotsDialog exists; the status path never uses
        // the dialog, so this order works.
        getShopStatusApiCall();
        // Must exist before any click can reach forgotPassApiCall or loginApiCallHere, both of
        // which call show on it.
        spotsDialog = new SpotsDialog(this, R.style.Custom);

        tv_forgot_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                forgotPassApiCall();
            }
        });

        register_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), Register.class);
                startActivity(i);
                // Closing this screen means Back from Register does not return here; the
                // overridden finish adds the reverse slide.
                finish();

            }
        });
        login_button_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are trimmed, so "  abc123 " is sent as "abc123".
                strPass = password_signin_id.getText().toString().trim();
                strEmail = email_signin_id.getText().toString().trim();
                Log.e("TAG", "onClick: Login "+strEmail );
                // Checks run in order and only the first failing one shows a toast: empty email,
                // then empty password, then a password under six characters. For example "abc12"
                // (5 chars) is rejected while "abc123" (6) passes.
                if(strEmail.equals("")){
                    Toast.makeText(Sign_in.this, "Email Must be fill", Toast.LENGTH_SHORT).show();
                }else if(strPass.equals("")){
                    Toast.makeText(Sign_in.this, "Password Must be fill", Toast.LENGTH_SHORT).show();
                }else if (strPass.length()<6){
                    Toast.makeText(Sign_in.this, "Password Must be greater than 5 charaters", Toast.LENGTH_SHORT).show();
                }
                else {
                    loginApiCallHere();
                }

            }
        });

    }

    /**---------------------------------------------------------------------------------------------------
     *
     *
     * forgot pass api call here
     *
     *
     * --------------------------------------------------------------------------------------------------*/

    private void forgotPassApiCall() {

        // Offline, no request is made; only the connectivity toast is shown.
        if (CommonUtility.isNetworkConnected(Sign_in.this)) {
            spotsDialog.show();
            // Uses the USER_ID saved by an earlier successful login, so the request targets the
            // stored account rather than what is typed in the email field.
            String user_id = SharedpreferenceUtility.getInstance(Sign_in.this).getString("USER_ID");
            Log.e("TAG", "forgotPassApiCall: user id== "+user_id );

            Call<ForgetPasswordResponse> call = RetrofitClient.getClient()
                    .create(RetrofitInterface.class)
                    .forgetPasswordApiCall(user_id);

            call.enqueue(new Callback<ForgetPasswordResponse>() {
                @Override
                public void onResponse(Call<ForgetPasswordResponse> call, Response<ForgetPasswordResponse> response) {
                    // Any reply other than a successful 200 falls to the generic error toast.
                    if (response.isSuccessful() && response.code() == 200) {
                        ForgetPasswordResponse forgetPasswordResponse = response.body();
                        // A false status only closes the progress dialog, with no message to the
                        // user.
                        if (forgetPasswordResponse.isStatus()) {
                            spotsDialog.dismiss();
                            Toast.makeText(Sign_in.this, "Send mail for new password", Toast.LENGTH_SHORT).show();
                        } else {
                            spotsDialog.dismiss();
                        }
                    } else {
                        spotsDialog.dismiss();
                        Toast.makeText(Sign_in.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                }

                // Reached when no HTTP response arrives at all; HTTP error codes go through
                // onResponse instead.
                @Override
                public void onFailure(Call<ForgetPasswordResponse> call, Throwable t) {
                    spotsDialog.dismiss();
                    Toast.makeText(Sign_in.this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            spotsDialog.dismiss();
            Toast.makeText(Sign_in.this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }



    /**---------------------------------------------------------------------------------------------------
     *
     *
     * MAKE Login API CALL
     *
     *
     * --------------------------------------------------------------------------------------------------*/
    private void loginApiCallHere() {
        if (CommonUtility.isNetworkConnected(Sign_in.this)) {
            spotsDialog.show();
            Call<LoginAPIResponse> call = RetrofitClient.getClient()
                    .create(RetrofitInterface.class)
                    .userLoginApiCall(strEmail, strPass);

            call.enqueue(new Callback<LoginAPIResponse>() {
                @Override
                public void onResponse(Call<LoginAPIResponse> call, Response<LoginAPIResponse> response) {
                    if (response.isSuccessful() && response.code() == 200) {
                        LoginAPIResponse loginAPIResponse = response.body();
                        // A 200 reply with status false is treated as rejected credentials.
                        if (loginAPIResponse.isStatus()) {
                            strId=loginAPIResponse.getData().getId();
                            strName=loginAPIResponse.getData().getName();
                            strMobile=loginAPIResponse.getData().getMobileNo();
                            Log.e("TAG", "onResponse: UID---> "+strId );
                            Log.e("TAG", "onResponse: strName---> "+strName );
                            Log.e("TAG", "onResponse: strMobile---> "+strMobile );
                            Log.e("TAG", "onResponse: strEmail---> "+strEmail );
                            spotsDialog.dismiss();
                            // These four keys make up the signed-in session; USER_ID is what
                            // forgotPassApiCall reads back.
                            SharedpreferenceUtility.getInstance(Sign_in.this).putString("SIGN_SIGN_EMAIL",strEmail);
                            SharedpreferenceUtility.getInstance(Sign_in.this).putString("USER_ID",strId);
                            SharedpreferenceUtility.getInstance(Sign_in.this).putString("SIGN_MOBILE_NO",strMobile);
                            SharedpreferenceUtility.getInstance(Sign_in.this).putString("SIGN_NAME",strName);
                            Toast.makeText(Sign_in.this, "Login Successful ", Toast.LENGTH_SHORT).show();
                            Intent i = new Intent(getApplicationContext(), Dashboard.class);
                            startActivity(i);
                            // finish() runs first and sets the reverse slide; the next call then
                            // sets a forward slide toward Dashboard in its place.
                            finish();
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        } else {
                            spotsDialog.dismiss();
                            Toast.makeText(Sign_in.this, "Email or Password Not Matched", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        spotsDialog.dismiss();
                        Toast.makeText(Sign_in.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<LoginAPIResponse> call, Throwable t) {
                    spotsDialog.dismiss();
                    Toast.makeText(Sign_in.this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            spotsDialog.dismiss();
            Toast.makeText(Sign_in.this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }
 /**---------------------------------------------------------------------------------------------------
 *
 *
 * email and password validation
 *
 *
 * --------------------------------------------------------------------------------------------------*/

    public boolean registerUser(View v) {
        // Uses the non-short-circuit | so both validators run and both fields get their error
        // text, even when the password has already failed.
        if (!validatePassword() | !validateEmail()) {
            return false;
        } else {
            return true;
        }
    }
    private Boolean validateEmail() {
        String val = email.getText().toString();
        boolean ret=false;
        if (val.isEmpty()) {
            email.setError("Field cannot be empty");

        } else if (!val.matches("[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+")) {
            email.setError("Invalid email address");
        } else {
            email.setError(null);
            ret = true;
        }
        return ret;
    }

    private Boolean validatePassword() {
        String val = password.getText().toString();
        // Only emptiness is checked here; the six-character minimum lives in the login click
        // handler.
        if (val.isEmpty()) {
            password.setError("Field cannot be empty");
            return false;
        } else {
            password.setError(null);
            return true;
        }
    }
    /**---------------------------------------------------------------------------------------------------
     *
     *
     * On Finish Animation Here
     *
     *
     * --------------------------------------------------------------------------------------------------*/
    @Override
    public void finish() {
        // Every finish on this screen plays a left-to-right slide unless a later
        // overridePendingTransition replaces it.
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


    /**---------------------------------------------------------------------------------------------------
     *
     *
     * MAKE SHOP STATUS API CALL
     *
     *
     * --------------------------------------------------------------------------------------------------*/
    private void getShopStatusApiCall() {
        if (CommonUtility.isNetworkConnected(Sign_in.this)) {
            Call<ShopStatusResponseModel> call = RetrofitClient.getClient()
                    .create(RetrofitInterface.class)
                    .shop_status();
            call.enqueue(new Callback<ShopStatusResponseModel>() {
                @Override
                public void onResponse(Call<ShopStatusResponseModel> call, Response<ShopStatusResponseModel> response) {
                    // Non-200 replies are ignored silently, so no popup appears.
                    if (response.isSuccessful() && response.code() == 200) {
                        ShopStatusResponseModel shopStatusResponseModel =  response.body();
                         // Stored in fields before the check below so NoticePopup can read them.
                         text_popup=shopStatusResponseModel.getPopupText2();
                         url_img_popup=shopStatusResponseModel.getPopupImage2();
                         popupstatus=shopStatusResponseModel.getPopupStatus2();
                        Log.e("TAG", "onResponse:url_img_popup  "+url_img_popup+"  "+popupstatus+"  "+text_popup );
                        // Only the exact string "1" opens the popup.
                        if(popupstatus.equals("1")){
                            NoticePopup();
                        }

                    }
                }
                @Override
                public void onFailure(Call<ShopStatusResponseModel> call, Throwable t) {
                    Toast.makeText(Sign_in.this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();

                }
            });

        } else {
            Toast.makeText(Sign_in.this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }




    /**-------------------------------------------------
     *
     *
     * Create Popup Dialog box
     *
     *
     * --------------------------------------------------*/

    private void NoticePopup() {
        // Inflated with a null parent because the AlertDialog supplies the container.
        View popupView = LayoutInflater.from(Sign_in.this).inflate(R.layout.noticepopup, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(Sign_in.this);
        builder.setView(popupView);

        AlertDialog alertD = builder.create();
        ImageView imageViewX = popupView.findViewById(R.id.img_close_popup);
        ImageView imageView = popupView.findViewById(R.id.icon);
        HtmlTextView htmlTextView = popupView.findViewById(R.id.msg);
        // Text and image are each optional: a null value leaves that view as inflated.
        if(text_popup!=null) {
            htmlTextView.setHtml(text_popup);
            // The link listener only logs the tapped href.
            htmlTextView.setOnClickATagListener(new OnClickATagListener() {

                @Override
                public boolean onClick(View widget, String spannedText, String href) {
                    Log.e("TAG", "onClick:href  "+href );
                    return false;
                }
            });
        }
        if(url_img_popup!=null) {
            String newURL=url_img_popup.replace("http:","https:");
            Picasso.get().load(newURL).into(imageView);
        }
        // Back and outside taps cannot close the dialog, so the close icon is the only way out.
        alertD.setCancelable(false);
        alertD.setCanceledOnTouchOutside(false);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        alertD.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertD.show();

        // The listener is set after show, which still works because the view already belongs to
        // alertD.
        imageViewX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertD.dismiss();
            }
        });
    }


}
