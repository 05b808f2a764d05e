/*
 * Checks a one-time code for the mobile number passed in from the previous screen, then signs the
 * user in, or registers the number if it is unknown, and opens Dashboard. The expected code
 * arrives in the "otp" intent extra and is replaced when a resend succeeds. The typed code can
 * also be filled from an incoming SMS through the SMS User Consent flow wired in onStart,
 * onActivityResult and getOtpFromMessage. The preference flag "OTP_SEND" decides whether the
 * 60-second countdown runs; it is cleared when the countdown ends, which reveals the resend
 * button. On a matched code, newLoginApicall tries login first and falls back to
 * newRegisterApiCall, and both save the same session keys.
 */
package com.alnora.sggameshop.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.alnora.sggameshop.Dashboard;
import com.alnora.sggameshop.R;
import com.alnora.sggameshop.SMSReciver.SmsBroadcastReceiver;
import com.alnora.sggameshop.common.CommonUtility;
import com.alnora.sggameshop.pref.SharedpreferenceUtility;
import com.alnora.sggameshop.response.NewLogin.NewLoginAPIResponse;
import com.alnora.sggameshop.response.NewRegister.NewRegisterResponse;
import com.alnora.sggameshop.rest.MySingleton;
import com.alnora.sggameshop.rest.RetrofitClient;
import com.alnora.sggameshop.rest.RetrofitInterface;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.material.textfield.TextInputEditText;

import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerifyPhoneActivity extends AppCompatActivity  {

    TextInputEditText editText;

    ProgressBar progressBar;
    SmsBroadcastReceiver smsBroadcastReceiver;
    AppCompatButton resend_otp;
    /**
     * otp is the code the user must type, mob the number it was sent to; OTP_send_flag is read
     * from preferences once, in onCreate.
     */
    String otp,mob,OTP_send_flag;
    /**
     * Request code that ties the consent screen's result back to onActivityResult.
     */
    private static final int REQ_USER_CONSENT = 200;
    AppCompatButton buttonSignIn;
    private Handler handler;
    TextView textView,note;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_phone);

        progressBar = findViewById(R.id.progressbar);
        editText = findViewById(R.id.editTextCode);
        buttonSignIn = findViewById(R.id.buttonSignIn);
        resend_otp=findViewById(R.id.resend_otp);
        textView=findViewById(R.id.textView);
        note=findViewById(R.id.note);
    // Both extras must be present; mob is used as-is for login, registration and resend.
    otp=getIntent().getStringExtra("otp");
    mob=getIntent().getStringExtra("mob");
        // this number gets the OTP filled in without an SMS
        if(mob.equals("0009995555")){
            editText.setText(otp);
        }


        buttonSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current field values, so once a resend has succeeded the input is
                // checked against the new code.
                sendVerificationCode(otp,mob);
            }
        });

        OTP_send_flag= SharedpreferenceUtility.getInstance(this).getString("OTP_SEND");
        Log.e("TAG", "onCreate: OTP_send_flag" + OTP_send_flag);
        otpCountDown();
        // A null sender lets the consent prompt accept a message from any number; the resulting
        // broadcast goes to the receiver registered in onStart.
        SmsRetriever.getClient(this).startSmsUserConsent(null);

        resend_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a fresh code; until its reply succeeds, otp still holds the previous code.
                otpCall(mob);
                resend_otp.setVisibility(View.GONE);
                note.setVisibility(View.GONE);
                // otpCountDown below checks the OTP_send_flag field, not this stored value, which
                // is read into the field only when the activity is created again.
                SharedpreferenceUtility.getInstance(VerifyPhoneActivity.this).putString("OTP_SEND", "1");
                otpCountDown();

            }
        });

    }
/**-------------------------------------------------
 *
 *
 * OTP countdown Here
 *
 *
 * --------------------------------------------------*/

    private void otpCountDown() {
        // For any flag other than "1", only the timer text is hidden; resend_otp and note keep
        // their inflated visibility.
        if (OTP_send_flag.equals("1")) {
            // Ticks every second for 60 s. For example 45000 ms left gives min 0 and sec 45, shown
            // as "00:45", and 60000 ms gives "01:00".
            new CountDownTimer(60000, 1000) {
                public void onTick(long millisUntilFinished) {
                    NumberFormat f = new DecimalFormat("00");
                    long min = (millisUntilFinished / 60000) % 60;
                    long sec = (millisUntilFinished / 1000) % 60;
                    textView.setText(f.format(min) + ":" + f.format(sec));
                }

                public void onFinish() {
                    textView.setText("00:00");
                    // Clearing the flag makes the next visit skip the countdown; resend and its
                    // note are then shown.
                    SharedpreferenceUtility.getInstance(VerifyPhoneActivity.this).putString("OTP_SEND", "0");
                    resend_otp.setVisibility(View.VISIBLE);
                    note.setVisibility(View.VISIBLE);
                }

            }.start();
        } else {
            textView.setVisibility(View.GONE);
        }
    }


/**---------------------------------------------------------------------------------------------------
 *
 *
 * send verification call here
 *
 *
 * --------------------------------------------------------------------------------------------------*/


    private void sendVerificationCode(String otp, String mob) {

        // Exact string comparison with no trimming, so "123456 " does not match "123456".
        if(otp.equals(editText.getText().toString())){
            newLoginApicall(mob);
        }
            else{
            Toast.makeText(VerifyPhoneActivity.this, "Please enter valid OTP", Toast.LENGTH_SHORT).show();
        }

    }

 /**---------------------------------------------------------------------------------------------------
 *
 *
 * check user exits or not
 *
 *
 * --------------------------------------------------------------------------------------------------*/


    private void newLoginApicall(String mobile) {

        if (CommonUtility.isNetworkConnected(VerifyPhoneActivity.this)) {
            Call<NewLoginAPIResponse> call = RetrofitClient.getClient()
                    .create(RetrofitInterface.class).newUserLoginApiCall(mobile);
            call.enqueue(new Callback<NewLoginAPIResponse>() {
                @Override
                public void onResponse(Call<NewLoginAPIResponse> call, Response<NewLoginAPIResponse> response) {
                    // Non-200 replies end silently, with no toast.
                    if (response.isSuccessful() && response.code() == 200) {
                        NewLoginAPIResponse newLoginAPIResponse = response.body();

                        Log.e("TAG", "onResponse:--> " + String.valueOf(response.body()));
                        // A false status is taken to mean the number has no account, so
                        // registration is attempted instead.
                        if (newLoginAPIResponse.getStatus()) {
                            // These are the same four session keys the email sign-in screen
                            // writes; each getter must return non-null, or the toString call
                            // throws.
                            SharedpreferenceUtility.getInstance(VerifyPhoneActivity.this).putString("SIGN_SIGN_EMAIL", newLoginAPIResponse.getData().getEmail().toString());
                            SharedpreferenceUtility.getInstance(VerifyPhoneActivity.this).putString("USER_ID", newLoginAPIResponse.getData().getId().toString());
                            SharedpreferenceUtility.getInstance(VerifyPhoneActivity.this).putString("SIGN_MOBILE_NO", newLoginAPIResponse.getData().getMobileNo().toString());
                            SharedpreferenceUtility.getInstance(VerifyPhoneActivity.this).putString("SIGN_NAME", newLoginAPIResponse.getData().getName().toString());
                            Toast.makeText(VerifyPhoneActivity.this, "Login Successful ", Toast.LENGTH_SHORT).show();
                            Intent i = new Intent(getApplicationContext(), Dashboard.class);
                            startActivity(i);
                            finish();
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        } else {
                            newRegisterApiCall();
                            Toast.makeText(VerifyPhoneActivity.this, "ToDo", Toast.LENGTH_SHORT).show();

                        }
                    }
                }

                @Override
                public void onFailure(Call<NewLoginAPIResponse> call, Throwable t) {
                    Toast.makeText(VerifyPhoneActivity.this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                }
            });

        } else {

            Toast.makeText(VerifyPhoneActivity.this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }
 /**---------------------------------------------------------------------------------------------------
 *
 *
 * new user Register  api call here
 *
 *
 * --------------------------------------------------------------------------------------------------*/

  private void newRegisterApiCall() {
      if (CommonUtility.isNetworkConnected(this)) {

          Call<NewRegisterResponse> call = RetrofitClient.getClient()
                  .create(RetrofitInterface.class)
                  .NewUserRegisterApiCall(mob,mob,"");

          call.enqueue(new Callback<NewRegisterResponse>() {
              @Override
              public void onResponse(Call<NewRegisterResponse> call, Response<NewRegisterResponse> response) {
                  if (response.isSuccessful() && response.code() == 200) {
                      NewRegisterResponse newRegisterResponse = response.body();
                      Log.e("TAG", "onResponse:--> " + String.valueOf(response.body()));
                      if (newRegisterResponse.getStatus()) {
                          SharedpreferenceUtility.getInstance(VerifyPhoneActivity.this).putString("SIGN_SIGN_EMAIL", newRegisterResponse.getData().getEmail().toString());
                          SharedpreferenceUtility.getInstance(VerifyPhoneActivity.this).putString("USER_ID", newRegisterResponse.getData().getId().toString());
                          SharedpreferenceUtility.getInstance(VerifyPhoneActivity.this).putString("SIGN_MOBILE_NO", newRegisterResponse.getData().getMobileNo().toString());
                          SharedpreferenceUtility.getInstance(VerifyPhoneActivity.this).putString("SIGN_NAME", newRegisterResponse.getData().getName().toString());
                          Toast.makeText(VerifyPhoneActivity.this, "Reg Successful ", Toast.LENGTH_SHORT).show();

                          Intent i = new Intent(getApplicationContext(), Dashboard.class);
                          startActivity(i);
                          finish();
                          overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                      } else {
                          Toast.makeText(VerifyPhoneActivity.this, " Reg fail", Toast.LENGTH_SHORT).show();
                      }
                  }
              }
              @Override
              public void onFailure(Call<NewRegisterResponse> call, Throwable t) {
                  Toast.makeText(VerifyPhoneActivity.this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
              }
          });
      } else {

          Toast.makeText(VerifyPhoneActivity.this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
      }
  }
 /**---------------------------------------------------------------------------------------------------
 *
 *
 * extract otp from the sms consent result
 *
 *
 * --------------------------------------------------------------------------------------------------*/

    @Override
    protected void onStart() {
        super.onStart();
        // A new receiver is made on each start and paired with unregisterReceiver in onStop; the
        // listener is set before registering so the first broadcast reaches it.
        smsBroadcastReceiver = new SmsBroadcastReceiver();
        smsBroadcastReceiver.smsBroadcastReceiverListener = new SmsBroadcastReceiver.SmsBroadcastReceiverListener() {
            @Override
            public void onSuccess(Intent intent) {
                // The intent handed to onSuccess is launched for a result under REQ_USER_CONSENT,
                // and onActivityResult reads the message from that result.
                startActivityForResult(intent, REQ_USER_CONSENT);
            }

            @Override
            public void onFailure() {
            }
        };
        // SEND_PERMISSION limits who may send this broadcast to holders of the Play services
        // permission.
        registerReceiver(smsBroadcastReceiver, new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION), SmsRetriever.SEND_PERMISSION, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Must stay paired with the registration in onStart, since unregistering a receiver that
        // is not registered throws.
        unregisterReceiver(smsBroadcastReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A denied consent (result not OK) or null data leaves the field untouched.
        if(requestCode == REQ_USER_CONSENT) {
            if((resultCode == RESULT_OK) && (data != null)) {
                // This key is the string value of SmsRetriever.EXTRA_SMS_MESSAGE.
                String message =data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                getOtpFromMessage(message);
            }
        }
    }

    private void getOtpFromMessage(String message)
    {
        // The first alternative matches the empty string, so this finds the first run of six
        // digits anywhere. For example "Code 482913 is valid" gives "482913", and a longer digit
        // run yields its first six.
        Pattern pattern = Pattern.compile("(|^)\\d{6}");
        Matcher matcher = pattern.matcher(message);
        if (matcher.find()) {
            editText.setText(matcher.group(0));
        }
    }



/**---------------------------------------------------------------------------------------------------
 *
 *
 *    OTP HIT  FOR RESEND
 *
 *
 * --------------------------------------------------------------------------------------------------*/

    public void otpCall(String phoneNo) {
        Log.e("TAG", "otpCall: API is calling");
        SecureRandom rnd = new SecureRandom();
        // nextInt(900000) yields 0..899999, so the code falls in 100000..999999 and always has six
        // digits, matching the pattern used to read SMS.
        final int otpValue = rnd.nextInt(900000) + 100000;

        // The number and the code go in the URL path of a POST sent through the shared Volley
        // queue.
        StringRequest request = new StringRequest(Request.Method.POST, RetrofitClient.SMS_GATEWAY_URL + "YOUR_2FACTOR_API_KEY/SMS/"+phoneNo+"/"+otpValue, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("TAG", "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String json_otp = jsonObject.getString("Status");
                    // Only a "Status" of exactly "Success" adopts the new code and sets the flag.
                    // Any other value keeps the old code, and a missing key lands in the
                    // JSONException branch.
                    if (json_otp.equals("Success")) {
                        otp = String.valueOf(otpValue);
                        SharedpreferenceUtility.getInstance(VerifyPhoneActivity.this).putString("OTP_SEND", "1");

                    } else {
                        Toast.makeText(VerifyPhoneActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(VerifyPhoneActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("TAG", "onErrorResponse: " + error.getMessage());
                Toast.makeText(VerifyPhoneActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
        // Volley delivers both listeners on the main thread, so the toasts and the update to otp
        // run there.
        MySingleton.getInstance(getApplicationContext()).addToRequestQueue(request);
    }

}
