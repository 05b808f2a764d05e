/*
 * Runs the checkout screen for one plan purchase. It reads the price, plan, account and wallet
 * details from the launching Intent and shows the plan image. If the price is "0" it records the
 * order at once; otherwise it waits for a tap on card_view to pay through the Paytm SDK. A tap
 * builds an order id, asks the backend through Retrofit for a transaction token, and hands order
 * id, token and amount to TransactionManager. The result comes back through the SDK callback or
 * onActivityResult; on TXN_SUCCESS the order is posted with one of two request shapes, chosen by
 * whether unique_id is empty, then a success or failure dialog closes the flow.
 */
package com.alnora.sggameshop.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alnora.sggameshop.Dashboard;
import com.alnora.sggameshop.R;
import com.alnora.sggameshop.common.CommonUtility;
import com.alnora.sggameshop.new_respo.paytm_model.PaytmResponseModel;
import com.alnora.sggameshop.new_respo.request.RequestResponseModel;
import com.alnora.sggameshop.pref.SharedpreferenceUtility;
import com.alnora.sggameshop.rest.RetrofitClient;
import com.alnora.sggameshop.rest.RetrofitInterface;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;
import com.paytm.pgsdk.TransactionManager;
import com.squareup.picasso.Picasso;

import dmax.dialog.SpotsDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener, so onClick dispatches on the clicked view's id; only the
 * card_view id starts a payment.
 */
public class PaymentActivity extends AppCompatActivity implements View.OnClickListener {
    private RelativeLayout card_view;
    private RelativeLayout reli;
    private String cat_id;
    private int randomInt = 0;
    private String TAG = "PaymentActivity";
    private String uId;
    private String planId;
    private String planName;
    /**
     * Set on each card_view tap as ddMMyyyy plus a four-digit random number, then used for the
     * token request, the PaytmOrder and the callback URL, so getToken must run after onClick
     * assigns it.
     */
    private String orderIdString;
    private RelativeLayout paykun;
    private String strId;
    private String strEmail;
    private String str_socaial;
    private String strDiamonds;
    private String payeeName = "Games";
    private String transactionNote = "Pay for Games";
    /**
     * Price as passed in the Intent, kept as text: compared with "0" to pick the free path, parsed
     * to a double for the token request, and passed unchanged to PaytmOrder and the order request.
     */
    private String MRPOF = "";
    private String payment_reference = "";
    private String transcId;
    /**
     * Overwritten in onCreate by the "Wallet_Amt" extra; it is forwarded unchanged in both order
     * requests.
     */
    private String wallet_amt="0";
    private String currencyUnit = "INR";
    private TextView tv_pay;
    private String playerId;
    private TextView textView;
    private SpotsDialog spotsDialog;
    private String strRendoNo;
    private String strUserMobile;
    final int UPI_PAYMENT = 0;
    /**
     * Merchant id given to PaytmOrder together with the token, so it has to match the merchant the
     * backend issued the token for.
     */
    private String midString = "YOUR_PAYTM_MID";
    /**
     * Holds the last token received from the backend so startPaytmPayment can build the order and
     * log details from one place.
     */
    private String txnTokenString = "";
    /**
     * Default text sent as the transaction id when an order is recorded without the gateway (the
     * zero-price path); replaced by the gateway's TXNID once a transaction result arrives.
     */
    private String txnId = "Transaction By Wallet";
    /**
     * Request code passed to startTransaction; onActivityResult handles only results carrying this
     * value (2).
     */
    private Integer ActivityRequestCode = 2;
    private String imgUrl;
    ImageView img_view_id;
    private String strCatId;
    private String account_id = "";
    private String account_pass;
    private String user_id;
    /**
     * Chooses the order request shape: non-empty sends isOrderApiCallingUID, empty sends
     * isOrderApiCalling.
     */
    private String unique_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_payment);
        card_view = findViewById(R.id.card_view);
        tv_pay = findViewById(R.id.tv_pay);
        textView = findViewById(R.id.textView);
        img_view_id = findViewById(R.id.img_view_id);
        // Both labels load the same bundled font from assets; each call creates a new Typeface.
        tv_pay.setTypeface(Typeface.createFromAsset(getAssets(), "font/customfont.ttf"));
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "font/customfont.ttf"));
        tv_pay.setOnClickListener(this);
        Random rand = new Random();
        randomInt = rand.nextInt(1000);
        card_view.setOnClickListener(this);
        reli = findViewById(R.id.reli);

        spotsDialog = new SpotsDialog(this, R.style.Custom);
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date resultdate = new Date();
        System.out.println(sdf.format(resultdate));

        // Six-digit zero-padded random string, produced by getRandomNumberString.
        strRendoNo = getRandomNumberString();

        Intent in = getIntent();

        // All Intent-driven fields are filled only inside this block, and everything after it
        // reads them.
        if (in != null) {

            Log.e(TAG, "onCreate: intent " + " intent " + in.toString());

            MRPOF = in.getStringExtra("strPrice");
            wallet_amt=in.getStringExtra("Wallet_Amt");
            strUserMobile = in.getStringExtra("strMobileNo");
            cat_id = in.getStringExtra("cat_mY_ID");
            strDiamonds = in.getStringExtra("strDiamonds");
            uId = in.getStringExtra("strUID");
            planId = in.getStringExtra("strPlanId");
            planName = in.getStringExtra("strPname");
            playerId = in.getStringExtra("strPlayarNameId");
            imgUrl = in.getStringExtra("imgurl");
            // Email and user id come from shared preferences rather than the Intent; user_id is
            // read again before each payment request.
            strEmail = SharedpreferenceUtility.getInstance(this).getString("SIGN_SIGN_EMAIL");
            user_id = SharedpreferenceUtility.getInstance(this).getString("USER_ID");
            account_id = in.getStringExtra("account_id");
            account_pass = in.getStringExtra("account_pass");
            str_socaial = in.getStringExtra("saccount_type");
            unique_id = in.getStringExtra("unique_ID");
            Log.e(TAG, "onCreate: str_socaial  " + str_socaial);
            Log.e(TAG, "onCreate: account_id  " + account_id);
            Log.e(TAG, "onCreate: strUserMobile  " + strUserMobile);
            Log.e(TAG, "onCreate: strCatId  " + cat_id);
            Log.e(TAG, "onCreate: strDiamonds  " + strDiamonds);
            Log.e(TAG, "onCreate: uId  " + uId);
            Log.e(TAG, "onCreate: planId  " + planId);
            Log.e(TAG, "onCreate: planName  " + planName);
            Log.e(TAG, "onCreate: playerId  " + playerId);
            Log.e(TAG, "onCreate: strEmail  " + strEmail);
            Log.e(TAG, "onCreate: MRPOF  " + MRPOF);
            Log.e(TAG, "onCreate: strId  " + strId);
            Log.e(TAG, "onCreate: unique_id  " + unique_id);
            Log.e(TAG, "onCreate: wallet_amt  " + wallet_amt);
        }
        Calendar c = Calendar.getInstance();
        Date date = c.getTime();
        SimpleDateFormat df = new SimpleDateFormat("ddMMyyyyHHmmss", Locale.getDefault());
        // Timestamp id with 14 digits, pattern ddMMyyyyHHmmss, taken at screen creation.
        transcId = df.format(date);
        imgUrl = imgUrl.replace("http:", "https:");
        Picasso.get().load(imgUrl).into(img_view_id);
        // Must run after the extras are read, because it branches on MRPOF and unique_id.
        checkZeroPayment();
    }

    /**
     * Records a free order without opening the gateway when the price text is exactly "0"; txnId
     * then still holds its default text. Any other price, including "0.00", matches neither
     * branch, and the screen waits for a card_view tap.
     */
    private void checkZeroPayment() {

        Log.e(TAG, "checkZeroPayment");
        Log.e(TAG, "checkZeroPayment=="+MRPOF+" "+unique_id+" "+wallet_amt);

        if(MRPOF.equals("0") && !unique_id.equals("")){
            Log.e(TAG, "onCreate: isOrderApiCallingUID call");
            isOrderApiCallingUID();
        }else if(MRPOF.equals("0") && unique_id.equals("")){
            isOrderApiCalling();
            Log.e(TAG, "onCreate: isOrderApiCalling call");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.card_view:
                final Calendar c = Calendar.getInstance();
                final SimpleDateFormat ht = new SimpleDateFormat("ddMMyyyy");
                // nextInt(9000) gives 0 to 8999, and adding 1000 maps it to 1000 to 9999, so the
                // suffix always has four digits and the whole id has twelve characters.
                orderIdString = ht.format(c.getTime()) + String.valueOf(new Random().nextInt(9000) + 1000);
                // Re-read on each tap so the latest stored user id goes into the token request.
                user_id = SharedpreferenceUtility.getInstance(this).getString("USER_ID");
                PaytmAPICalling();
                break;
        }
    }

    private void PaytmAPICalling() {

        try {
            Log.e(TAG, "PaytmAPICalling: API CALLING ");

            // The token is requested only when both the order id and the price text are non-empty;
            // otherwise the tap does nothing visible.
            if (!orderIdString.equalsIgnoreCase("") && !MRPOF.equalsIgnoreCase("")){
                getToken();
            }

        } catch (Exception e) {
            Log.e(TAG, "PaytmAPICalling: API CALLING Exception " + e.getMessage());
        }
    }

    private void getToken() {


        Log.e(TAG, " get token start  orderIdString  " + orderIdString);
        user_id = SharedpreferenceUtility.getInstance(this).getString("USER_ID");
        Log.e(TAG, "getToken: mid, order , amt ="+ midString+" "+orderIdString+MRPOF);

        // When offline, no request is made: the spinner is dismissed and a toast is shown, and the
        // user can tap again.
        if (!CommonUtility.isNetworkConnected(this)) {
            spotsDialog.dismiss();
            Toast.makeText(this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
            Log.e(TAG, "Internet  error Throwable ");

        }else {
            spotsDialog.show();
            RetrofitInterface retrofitInterface = RetrofitClient.getClient().create(RetrofitInterface.class);
            // The token request carries the user id, the order id, the price parsed with
            // Double.parseDouble and the fixed label "ORDER"; a price like "49" is sent as 49.0.
            Call<PaytmResponseModel> call = retrofitInterface.generateTokenCall(
                    user_id,
                    orderIdString,
                    Double.parseDouble(MRPOF),
                    "ORDER");


            // Retrofit runs the call in the background and delivers both callbacks on the Android
            // main thread, so the UI can be touched directly in them.
            call.enqueue(new Callback<PaytmResponseModel>() {
                @Override
                public void onResponse(Call<PaytmResponseModel> call, Response<PaytmResponseModel> response) {
                    // The spinner is dismissed before the body is inspected, so it closes whatever
                    // the response holds.
                    spotsDialog.dismiss();
                    try {
                        if (response.isSuccessful() && response.body() != null) {
                            {
                                Log.e("respone of my ", response.body().toString());
                                Log.e("LOG", "RESPONSE ===" + response.raw().toString());
                                // An empty token is logged and nothing more happens, leaving the
                                // user on this screen with the spinner closed.
                                if (!"".equals(response.body().getToken())) {
                                    Log.e(TAG, " transaction token : " + response.body().getToken());
                                    startPaytmPayment(response.body().getToken());
                                } else {
                                    Log.e(TAG, " Token status false");
                                }
                            }
                        }

                        // Logs the body a second time for any non-null response, including
                        // unsuccessful ones.
                        if (response.body() != null) {
                            Log.e("respone of my ", response.body().toString());
                            Log.e("LOG", "RESPONSE ===" + response.raw().toString());
                        }
                    } catch(Exception e) {
                        Log.e(TAG, " error in Token Res " + e.toString());
                    }
                }

                @Override
                public void onFailure(Call<PaytmResponseModel> call, Throwable t) {
                    // Network or conversion failures end here; the spinner closes and the user
                    // sees the connection toast.
                    spotsDialog.dismiss();
                    Log.e(TAG, " error Throwable " + t.toString());
                    Toast.makeText(PaymentActivity.this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                }

            });
        }
    }

    /**
     * Opens the Paytm payment flow for the current order and routes its outcome to the order
     * request or the failure dialog.
     */
    public void startPaytmPayment(String tokenString) {
        txnTokenString = tokenString;
        Log.e(TAG, "startPaytmPayment: Token : " + tokenString);

        String orderDetails = "MID: " + midString + ", OrderId: " + orderIdString + ", TxnToken: " + txnTokenString + ", Amount: " + MRPOF;

        Log.e(TAG, "isOrderApiCalling: in the fun==>"+planId+" "+user_id+" "+MRPOF+" "+txnId+" "+str_socaial+"  Game Name : "+playerId+" "+account_id+" "+wallet_amt);
        Log.e(TAG, "order details " + orderDetails);
        // The callback URL carries the same order id, so the gateway result can be tied to the
        // order the token was issued for.
        String callBackUrl = "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=" + orderIdString;
        Log.e(TAG, " callback URL " + callBackUrl);
        // Amount is sent as the original price text, not the double used for the token request.
        PaytmOrder paytmOrder = new PaytmOrder(String.valueOf(orderIdString), midString, txnTokenString, MRPOF, callBackUrl);
        TransactionManager transactionManager = new TransactionManager(paytmOrder, new PaytmPaymentTransactionCallback() {
            @Override
            public void onTransactionResponse(Bundle bundle) {
                Log.e("TAG", "onTransactionResponse: "+bundle.toString());
                // txnId is saved from the result bundle before the status check, so the order
                // request that follows sends the gateway's transaction id.
                String status=bundle.getString("STATUS");
                txnId=bundle.getString("TXNID");

                Log.e("TAG", "onTransactionResponse: "+status);
                // Only the exact status TXN_SUCCESS records the order; every other status shows
                // the failure dialog.
                if(status.equals("TXN_SUCCESS")){
                    if(!"".equals(unique_id)){
                        isOrderApiCallingUID();
                        Log.e(TAG, "onActivityResult: unique_id not null");
                    }else{
                        Log.e(TAG, "onActivityResult:  Order calll");
                        isOrderApiCalling();
                    }
                }else {
                    canclePaymentPopup();
                }
            }

            @Override
            public void networkNotAvailable() {
                Log.e(TAG, "network not available ");
                Toast.makeText(PaymentActivity.this, "network not available", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onErrorProceed(String s) {
                Log.e(TAG, " onErrorProcess " + s.toString());
                Toast.makeText(PaymentActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void clientAuthenticationFailed(String s) {
                Log.e(TAG, "Clientauth " + s);
                Toast.makeText(PaymentActivity.this, "Authentication Failed", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void someUIErrorOccurred(String s) {
                Log.e(TAG, " UI error " + s);
                Toast.makeText(PaymentActivity.this, "UI error", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onErrorLoadingWebPage(int i, String s, String s1) {
                Log.e(TAG, " error loading web " + s + "--" + s1);
                Toast.makeText(PaymentActivity.this, "Error Loading WebPage", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onBackPressedCancelTransaction() {
                Log.e(TAG, "backPress ");
                Toast.makeText(PaymentActivity.this, "Cancelled by user", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onTransactionCancel(String s, Bundle bundle) {
                Log.e(TAG, " transaction cancel " + s);
                Toast.makeText(PaymentActivity.this, "Transaction Cancel", Toast.LENGTH_SHORT).show();
            }


        });
        // Points the SDK at the hosted payment page endpoint used when the flow runs inside the
        // SDK rather than another app.
        transactionManager.setShowPaymentUrl("https://securegw.paytm.in/" + "theia/api/v1/showPaymentPage");

        // Launches the flow from this activity; results returned as an activity result arrive with
        // request code 2.
        transactionManager.startTransaction(this, ActivityRequestCode);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, " result code " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Results for other request codes, or without data, only reach the superclass.
            if (requestCode == ActivityRequestCode && data != null) {
                String nsdk = data.getStringExtra("nativeSdkForMerchantMessage");
                String response = data.getStringExtra("response");
                Log.e(TAG, " nsdk  " + nsdk + "    " + response);
                // The "response" extra is parsed as JSON; a missing or malformed value throws, and
                // the catch below shows the failure dialog.
                JSONObject jsonObject = new JSONObject(response);
                Log.e(TAG, " JSONOBJ  " + jsonObject.getString("STATUS"));
                // optString gives an empty string when TXNID is absent, unlike getString, so a
                // missing id does not abort the success path.
                txnId= jsonObject.optString("TXNID");
                if(jsonObject.getString("STATUS").equals("TXN_SUCCESS")){

                    if(!"".equals(unique_id)){
                        isOrderApiCallingUID();
                        Log.e(TAG, "onActivityResult: unique_id not null");
                    }else{
                        Log.e(TAG, "onActivityResult:  Order calll");
                        isOrderApiCalling();
                    }

                }else {
                    canclePaymentPopup();
                }
           }
        } catch (Exception e) {
            Log.e(TAG, "onActivityResult: "+e.getMessage());
            canclePaymentPopup();
        }
    }




    /**
     * Shows a dialog that cannot be dismissed by back or an outside touch; its only button opens
     * Dashboard and closes this screen.
     */
    private void sucessPaymentPopup() {

        LayoutInflater li = LayoutInflater.from(this);
        View dialogView = li.inflate(R.layout.pop_up_layout, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(dialogView);
        final AlertDialog alertDialog = alertDialogBuilder.create();
        Button bt_buy = dialogView.findViewById(R.id.btn_cancel);
        bt_buy.setTypeface(Typeface.createFromAsset(getApplication().getAssets(), "font/customfont.ttf"));
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);

        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();

        bt_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PaymentActivity.this, Dashboard.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                finish();
            }
        });



    }

    /**
     * Failure dialog with the same non-dismissable setup; its button just closes this screen and
     * returns to the previous one.
     */
    private void canclePaymentPopup() {

        LayoutInflater li = LayoutInflater.from(this);
        View dialogView = li.inflate(R.layout.pop_up_failed, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(dialogView);
        final AlertDialog alertDialog = alertDialogBuilder.create();
        Button bt_buy = dialogView.findViewById(R.id.btn_cancel);
        bt_buy.setTypeface(Typeface.createFromAsset(getApplication().getAssets(), "font/customfont.ttf"));
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);

        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();

        bt_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



    }

    /**
     * Returns true only when a connectivity service exists, an active network is present, and that
     * network reports connected, connecting-or-connected and available; every other case returns
     * false.
     */
    public static boolean isConnectionAvailable(Context c) {
        ConnectivityManager connectivityManager = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected()
                    && netInfo.isConnectedOrConnecting()
                    && netInfo.isAvailable()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Posts the order using the account id and password from the Intent; the description field
     * joins the social account type and player id, such as "google  Game Name : P1".
     */
    private void isOrderApiCalling() {

        Log.e(TAG, "isOrderApiCalling: in the fun");
        Log.e(TAG, "isOrderApiCalling: in the fun"+planId+" "+user_id+" "+MRPOF+" "+txnId+" "+str_socaial+"  Game Name : "+playerId+" "+account_id+" "+wallet_amt);

        if (!CommonUtility.isNetworkConnected(this)) {
            spotsDialog.dismiss();
            Toast.makeText(this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();

        } else {
            // The spinner shown here is dismissed on every outcome: success, rejected response or
            // failure.
            spotsDialog.show();
            RetrofitInterface retrofitInterface = RetrofitClient.getClient().create(RetrofitInterface.class);
            retrofit2.Call<RequestResponseModel> call = retrofitInterface.requestApiCall(
                    planId,
                    user_id,
                    MRPOF,
                    txnId,
                    str_socaial+"  Game Name : "+playerId,
                    account_id,
                    account_pass,
                    wallet_amt
            );

            call.enqueue(new Callback<RequestResponseModel>() {
                @Override
                public void onResponse(Call<RequestResponseModel> call, Response<RequestResponseModel> response) {
                    Log.e(TAG, "onResponse:-->  " +String.valueOf(response.body()));
                    // The order counts as placed only when the HTTP call succeeded, a body exists
                    // and its status flag is true; anything else shows a generic error toast and
                    // no dialog.
                    if (response.isSuccessful() && response.body() != null && response.body().isStatus()) {
                        spotsDialog.dismiss();

                        sucessPaymentPopup();
                    } else {
                        spotsDialog.dismiss();
                        Toast.makeText(PaymentActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                }
                @Override
                public void onFailure(Call<RequestResponseModel> call, Throwable t) {
                    spotsDialog.dismiss();
                    Toast.makeText(PaymentActivity.this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                }

            });
        }
    }
    /**
     * Posts the order using unique_id instead of the Intent account details: the account field
     * becomes unique_id plus " (latest)", so "A12" is sent as "A12 (latest)", and the password
     * field is the fixed text "LATEST".
     */
    private void isOrderApiCallingUID() {

        Log.e(TAG, "isOrderApiCallingUID: call ");

        if (!CommonUtility.isNetworkConnected(this)) {
            spotsDialog.dismiss();
            Toast.makeText(this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();

        } else {
            spotsDialog.show();
            RetrofitInterface retrofitInterface = RetrofitClient.getClient().create(RetrofitInterface.class);
            retrofit2.Call<RequestResponseModel> call = retrofitInterface.requestApiCall(
                    planId,
                    user_id,
                    MRPOF,
                    txnId,
                    "Game Name : "+playerId,
                    unique_id+" (latest)",
                    "LATEST",
                    wallet_amt
            );

            call.enqueue(new Callback<RequestResponseModel>() {
                @Override
                public void onResponse(Call<RequestResponseModel> call, Response<RequestResponseModel> response) {
                    Log.e(TAG, "onResponse: "+String.valueOf(response.body()));
                    if (response.isSuccessful() && response.body() != null && response.body().isStatus()) {
                       // Only after the backend accepts the order is unique_id stored under "U_ID"
                       // in shared preferences, so a failed request leaves the stored value
                       // unchanged.
                       SharedpreferenceUtility.getInstance(getApplicationContext()).
                               putString("U_ID", String.valueOf(unique_id));

                        spotsDialog.dismiss();
                        Log.e(TAG, "onResponse: Success ++");
                        sucessPaymentPopup();
                    } else {
                        spotsDialog.dismiss();
                        Toast.makeText(PaymentActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                }
                @Override
                public void onFailure(Call<RequestResponseModel> call, Throwable t) {
                    spotsDialog.dismiss();
                    Toast.makeText(PaymentActivity.this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                }

            });
        }
    }
    /**
     * Builds a six-digit numeric string from one random draw; for example a draw of 42 becomes
     * "000042".
     */
    public static String getRandomNumberString() {
        // Random number from 0 to 999998.
        Random rnd = new Random();
        int number = rnd.nextInt(999999);

        // Zero-padded to 6 digits.
        return String.format("%06d", number);
    }
}
