/*
 * Phone-number login screen that sends a one-time code by SMS and passes it to
 * VerifyPhoneActivity. On start it sends two separate shop-status requests. One compares the
 * server's app version with the built-in version and may show a blocking update dialog. The other
 * may show a notice popup. A preference flag set after a successful send disables the continue
 * button behind a one-minute countdown the next time this screen opens. Pressing continue checks
 * the number, then either takes a fixed demo path or posts a random six-digit code to the SMS
 * gateway through Volley.
 */
package com.alnora.sggameshop.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.alnora.sggameshop.R;
import com.alnora.sggameshop.common.CommonUtility;
import com.alnora.sggameshop.new_respo.shop_status.ShopStatusResponseModel;
import com.alnora.sggameshop.pref.SharedpreferenceUtility;
import com.alnora.sggameshop.rest.MySingleton;
import com.alnora.sggameshop.rest.RetrofitClient;
import com.alnora.sggameshop.rest.RetrofitInterface;
import com.google.android.material.textfield.TextInputEditText;
import com.squareup.picasso.Picasso;

import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.json.JSONException;
import org.json.JSONObject;
import org.sufficientlysecure.htmltextview.HtmlTextView;
import org.sufficientlysecure.htmltextview.OnClickATagListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OTPLoginActivity extends AppCompatActivity {

    TextInputEditText editTextCountryCode;
    TextInputEditText editTextPhone;
    AppCompatButton buttonContinue;
    TextView textView;
    TextView otp_msg;
    /**
     * Set on each click and read later by the Volley callback, so the verification screen gets the
     * number without the country code.
     */
    String number;
    /**
     * Compared for string equality with the server's version, so any difference, higher or lower,
     * counts as needing an update.
     */
    String APP_VERSION = "9.0";
    /**
     * Filled by getShopStatusApiCall before NoticePopup reads them.
     */
    String text_popup,url_img_popup,popupstatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otplogin);

        editTextCountryCode = findViewById(R.id.editTextCountryCode);
        editTextPhone = findViewById(R.id.editTextPhone);
        buttonContinue = findViewById(R.id.buttonContinue);
        textView = findViewById(R.id.textView);
        otp_msg = findViewById(R.id.otp_msg);


        // Both methods call the same shop status endpoint separately. Their replies can arrive in
        // either order, so the update and notice dialogs may appear on top of each other.
        updatePopupApi();
        getShopStatusApiCall();

        String flag_otp_send = SharedpreferenceUtility.getInstance(OTPLoginActivity.this).getString("OTP_SEND");

        Log.e("TAG", "onCreate: OTP_send_flag"+flag_otp_send);

        // The flag holds only "1" or "0", not a time. Reopening this screen therefore restarts the
        // countdown from a full minute, however long ago the code was sent.
        if (flag_otp_send.equals("1")) {
            // Counts down 60 seconds and ticks each second. Example: 45000 ms left gives min 0 and
            // sec 45, shown as 00:45. Every tick keeps the button disabled.
            new CountDownTimer(60000, 1000) {
                public void onTick(long millisUntilFinished) {


                    NumberFormat f = new DecimalFormat("00");
                    long min = (millisUntilFinished / 60000) % 60;
                    long sec = (millisUntilFinished / 1000) % 60;
                    textView.setText(f.format(min) + ":" + f.format(sec));


                    buttonContinue.setEnabled(false);
                    otp_msg.setVisibility(View.VISIBLE);
                    buttonContinue.setBackgroundResource(R.drawable.round_btn_desable);
                }

                public void onFinish() {
                    textView.setText("00:00");
                    // Clearing the flag lets the next launch skip the countdown.
                    SharedpreferenceUtility.getInstance(OTPLoginActivity.this).putString("OTP_SEND", "0");
                    buttonContinue.setBackgroundResource(R.drawable.round_color);
                    buttonContinue.setEnabled(true);
                }
            }.start();
        } else {
            buttonContinue.setEnabled(true);
            textView.setVisibility(View.GONE);
            otp_msg.setVisibility(View.GONE);
        }

        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String code = editTextCountryCode.getText().toString().trim();
                number = editTextPhone.getText().toString().trim();

                // Rejects empty input or fewer than 10 characters; longer input passes.
                if (number.isEmpty() || number.length() < 10) {
                    editTextPhone.setError("Valid number is required");
                    editTextPhone.requestFocus();
                    return;
                }
                // Disabled before the request so repeated taps cannot send a second code;
                // otpNotSent enables the button again on failure.
                buttonContinue.setEnabled(false);
                buttonContinue.setBackgroundResource(R.drawable.round_btn_desable);

                // Only the gateway call gets the country code; the verification screen receives
                // the number alone.
                String phoneNumber = code + number;

                // This number skips the gateway and goes to verification with a fixed code. The
                // OTP_SEND flag is left unchanged, so no countdown follows.
                if (number.equals("0009995555")) {
                    demoAcountCall(number);
                    return;
                }
                otpCall(phoneNumber);
            }
        });
    }


    /**
     * finish removes the login screen from the back stack, so pressing back does not return to it.
     */
    private void demoAcountCall(String number) {

        Intent i = new Intent(OTPLoginActivity.this, VerifyPhoneActivity.class);
        i.putExtra("otp", "889900");
        i.putExtra("mob", number);
        startActivity(i);
        finish();
    }


    private void updatePopupApi() {
        if (CommonUtility.isNetworkConnected(OTPLoginActivity.this)) {

            RetrofitInterface apiInterface = RetrofitClient.getClient().create(RetrofitInterface.class);
            Call<ShopStatusResponseModel> call = apiInterface.shop_status();
            call.enqueue(new Callback<ShopStatusResponseModel>() {
                @Override
                public void onResponse(Call<ShopStatusResponseModel> call, Response<ShopStatusResponseModel> response) {
                    if (response.isSuccessful() && response.code() == 200) {
                        ShopStatusResponseModel responseModel = response.body();

                        String update_status = responseModel.getapp_update();
                        String app_update_url = responseModel.getapp_update_url();
                        String app_version = responseModel.getapp_version();


                        Log.e("TAG---", "onResponse: update ==>" + update_status + " " + app_update_url + " " + app_version);

                        // The dialog appears only when the server flags an update and its version
                        // string differs from APP_VERSION. Example: server version 9.1 with update
                        // flag 1 shows it, while update flag 0 never does.
                        if (update_status.equals("1")) {
                            if (!APP_VERSION.equals(app_version)) {
                                updatePopup(app_update_url);
                            }
                        }


                    }
                }

                @Override
                public void onFailure(Call<ShopStatusResponseModel> call, Throwable t) {
                    Toast.makeText(OTPLoginActivity.this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(OTPLoginActivity.this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }


    public void otpCall(String phoneNumber) {
        Log.e("TAG", "otpCall: API is calling");
        SecureRandom rand = new SecureRandom();

        // nextInt(900000) gives 0 to 899999, so adding 100000 gives a code from 100000 to 999999.
        String otp = String.valueOf(rand.nextInt((999999 - 100000) + 1) + 100000);  // random six-digit otp


        // The phone number and the code are sent as path segments of the gateway URL.
        String url = RetrofitClient.SMS_GATEWAY_URL + "YOUR_API_KEY/SMS/" + phoneNumber + "/" + otp;


        // Volley delivers both listeners on the main thread, so they can start activities and
        // change views.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("TAG", "onResponse: " + response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            // getString throws JSONException when the Status key is missing, and
                            // the catch below treats that as a failed send.
                            String status = jsonObject.getString("Status");
                            if (status.equals("Success")) {

                                // Set only after the gateway reports success, so the countdown
                                // starts on the next visit to this screen.
                                SharedpreferenceUtility.getInstance(OTPLoginActivity.this).putString("OTP_SEND", "1");
                                Intent i = new Intent(OTPLoginActivity.this, VerifyPhoneActivity.class);
                                i.putExtra("otp", otp);
                                i.putExtra("mob", number);
                                startActivity(i);
                                finish();
                            } else {
                                otpNotSent();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            otpNotSent();
                        }
                    }

                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("TAG", "onErrorResponse: " + error.getMessage());
                otpNotSent();
            }
        });

        // Queued on the app-wide MySingleton queue using the application context rather than this
        // activity.
        MySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);
    }

    /**
     * Shared failure path for a status other than Success, an unparseable body or a network error.
     * It enables the button again so the user can retry.
     */
    private void otpNotSent() {
        Toast.makeText(OTPLoginActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
        buttonContinue.setBackgroundResource(R.drawable.round_color);
        buttonContinue.setEnabled(true);
    }

    private void getShopStatusApiCall() {
        if (CommonUtility.isNetworkConnected(OTPLoginActivity.this)) {

            RetrofitInterface apiInterface = RetrofitClient.getClient().create(RetrofitInterface.class);
            Call<ShopStatusResponseModel> call = apiInterface.shop_status();
            call.enqueue(new Callback<ShopStatusResponseModel>() {
                @Override
                public void onResponse(Call<ShopStatusResponseModel> call, Response<ShopStatusResponseModel> response) {
                    if (response.isSuccessful() && response.code() == 200) {
                        ShopStatusResponseModel shopResponse = response.body();

                        text_popup = shopResponse.getPopupText2();
                        url_img_popup = shopResponse.getPopupImage2();
                        popupstatus = shopResponse.getPopupStatus2();
                        Log.e("TAG", "onResponse:url_img_popup  " + url_img_popup+ "  " +popupstatus + "  "+text_popup );

                        // Only status "1" shows the notice. A failed or offline request shows
                        // nothing here, unlike the update check.
                        if (popupstatus.equals("1")){
                            NoticePopup();
                        }
                    }

                }

                @Override
                public void onFailure(Call<ShopStatusResponseModel> call, Throwable t) {

                }
            });


        }

    }

    /**
     * Built from the three fields set in getShopStatusApiCall; a null text or image leaves that
     * view as it was inflated.
     */
    private void NoticePopup() {


        LayoutInflater li = LayoutInflater.from(OTPLoginActivity.this);
        View dialogView = li.inflate(R.layout.noticepopup, null);


        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(OTPLoginActivity.this);
        alertDialogBuilder.setView(dialogView);

        final AlertDialog alertD = alertDialogBuilder.create();


        ImageView close = dialogView.findViewById(R.id.img_close_popup);
        ImageView iv = dialogView.findViewById(R.id.icon);
        HtmlTextView msg = dialogView.findViewById(R.id.msg);

        if (text_popup != null) {
            msg.setHtml(text_popup);
            msg.setOnClickATagListener(new OnClickATagListener() {
                @Override
                public boolean onClick(View widget, String spannedText, String href) {

                    Log.e("TAG", "onClick:href  " + href);
                    return false;
                }
            });

        }
        if (url_img_popup != null) {
            // Switches the image address to https before Picasso loads it into the icon
            // asynchronously.
            String  url=url_img_popup.replace("http:","https:");
            Picasso.get().load(url).into(iv);
        }


        // Back presses and outside taps are blocked, so only the close icon dismisses the notice.
        alertD.setCancelable(false);
        alertD.setCanceledOnTouchOutside(false);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        alertD.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertD.show();

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertD.dismiss();
            }
        });
    }

    /**
     * Blocking dialog with no cancel path: the user can only exit, open the update address, or
     * open the help video.
     */
    private void updatePopup(String app_update_url) {

        LayoutInflater li = LayoutInflater.from(OTPLoginActivity.this);
        View dialogView = li.inflate(R.layout.app_update_popup, null);

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(OTPLoginActivity.this);
        alertDialogBuilder.setView(dialogView);

        final AlertDialog alertD = alertDialogBuilder.create();

        Button Exit = dialogView.findViewById(R.id.exit);
        Button Update = dialogView.findViewById(R.id.update);
        Button How_Update = dialogView.findViewById(R.id.how_update);


        alertD.setCancelable(false);
        alertD.setCanceledOnTouchOutside(false);
        alertD.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertD.show();

        Exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertD.dismiss();
                finish();
                // System.exit ends the whole process, not only this activity.
                System.exit(0);
            }
        });

        Update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(app_update_url);
                // The dialog stays open while another app handles the address, so it is still
                // shown when the user returns.
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        });

        How_Update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("https://youtu.be/D10qvqzrhPM");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }

        });
    }
}
