/*
 * Shows an order's price, fetches the user's wallet balance from the server and lets the user
 * apply that balance with a checkbox before paying. onCreate reads the order details from the
 * launching intent, and the profile response fills the balance labels and registers the checkbox
 * listener, which splits the price into a wallet part (finalWalletamt) and a remaining part
 * (TOTAL_PAY_AMT). Pay now requires the checkbox to be ticked and opens PaymentActivity only when
 * the wallet part reaches the full price, passing on every order extra. Otherwise a popup offers
 * the add-money screen, and coming back from it unticks the checkbox and fetches the balance
 * again.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.alnora.sggameshop.R;
import com.alnora.sggameshop.common.CommonUtility;
import com.alnora.sggameshop.fragment.EnterAmutInWalletActivity;
import com.alnora.sggameshop.new_respo.user_profile.UserProfileResponseModel;
import com.alnora.sggameshop.pref.SharedpreferenceUtility;
import com.alnora.sggameshop.rest.RetrofitClient;
import com.alnora.sggameshop.rest.RetrofitInterface;

import dmax.dialog.SpotsDialog;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderTimeUseWalletActivity extends AppCompatActivity implements View.OnClickListener {

    public static final String TAG = "EnterAmutInWalletFragment";
    private SpotsDialog progressDialog;
    private TextView tv_wallet_amt,tv_total_amt,tv_total_show,tv_pay_have,tv_wallet,tv_total_pay,tv_pay_total;
    private CheckBox check_use_wallet;
    private Button btn_pay_now;
    /**
     * Order price taken from the strPrice extra. It is shown as is and parsed with
     * Integer.parseInt in every amount calculation, so it must be a whole-number string or a
     * NumberFormatException is thrown.
     */
    private String MRPOF="";
    /**
     * wallet_amt is the balance being applied while the checkbox is ticked and "0" otherwise.
     * finalWalletamt is the amount actually drawn from the wallet, capped at the price.
     * TOTAL_PAY_AMT is the part of the price still left to pay.
     */
    private String wallet_amt="0",TOTAL_PAY_AMT="",finalWalletamt="0";
    private String strUserMobile, strId, cat_id, strDiamonds, uId, planId, planName, playerId, account_id,
            account_pass, str_socaial, unique_id, imgUrl, strEmail,strGetAmutFromWallet,strCalculateAmt,strTotalAmount;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_time_use_wallet);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // init must run first, because setValues styles the views it finds and the profile request
        // needs strId and MRPOF, which it reads.
        init();
        setValues();
        apiForGetUserDetails();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from adding money: the wallet choice is cleared and the balance read again.
        check_use_wallet.setChecked(false);
        apiForGetUserDetails();
    }

    private void setValues() {
        btn_pay_now.setOnClickListener(this);
        btn_pay_now.setTypeface(Typeface.createFromAsset(this.getAssets(),  "font/customfont.ttf"));
        tv_total_pay.setTypeface(Typeface.createFromAsset(this.getAssets(),  "font/customfont.ttf"));
        tv_pay_total.setTypeface(Typeface.createFromAsset(this.getAssets(),  "font/customfont.ttf"));
        tv_wallet.setTypeface(Typeface.createFromAsset(this.getAssets(),  "font/customfont.ttf"));
        tv_wallet_amt.setTypeface(Typeface.createFromAsset(this.getAssets(),  "font/customfont.ttf"));
        tv_total_amt.setTypeface(Typeface.createFromAsset(this.getAssets(),  "font/customfont.ttf"));
        tv_total_show.setTypeface(Typeface.createFromAsset(this.getAssets(),  "font/customfont.ttf"));
        check_use_wallet.setTypeface(Typeface.createFromAsset(this.getAssets(),  "font/customfont.ttf"));
        tv_pay_have.setTypeface(Typeface.createFromAsset(this.getAssets(),  "font/customfont.ttf"));
    }

    private void init() {
        progressDialog = new SpotsDialog(this, R.style.Custom);
        btn_pay_now=findViewById(R.id.btn_pay_now);
        tv_total_pay=findViewById(R.id.tv_total_pay);
        tv_pay_total=findViewById(R.id.tv_pay_total);
        tv_wallet=findViewById(R.id.tv_wallet);
        tv_wallet_amt=findViewById(R.id.tv_wallet_amt);
        tv_total_amt=findViewById(R.id.tv_total_amt);
        tv_total_show=findViewById(R.id.tv_total_show);
        check_use_wallet=findViewById(R.id.check_use_wallet);
        tv_pay_have=findViewById(R.id.tv_pay_have);
        Intent intent = getIntent();
        if (intent != null) {
            Log.e("TAG", "onCreate: intent  intent  " + intent.toString());
            MRPOF=intent.getStringExtra("strPrice");
            strUserMobile=intent.getStringExtra("strMobileNo");
            cat_id=intent.getStringExtra("cat_mY_ID");
            strDiamonds =intent.getStringExtra("strDiamonds");
            uId =intent.getStringExtra("strUID");
            planId =intent.getStringExtra("strPlanId");
            planName =intent.getStringExtra("strPname");
            playerId =intent.getStringExtra("strPlayarNameId");
            // The email and user id come from shared preferences, not from the intent. strId is
            // the key sent with the profile request.
            strEmail =SharedpreferenceUtility.getInstance(this).getString("SIGN_SIGN_EMAIL");
            strId =SharedpreferenceUtility.getInstance(this).getString("USER_ID");
            account_id =intent.getStringExtra("account_id");
            account_pass =intent.getStringExtra("account_pass");
            str_socaial =intent.getStringExtra("saccount_type");
            unique_id =intent.getStringExtra("unique_ID");
            imgUrl =intent.getStringExtra("imgurl");

            tv_total_show.setText("₹ "+MRPOF);
            Log.e("TAG", "onCreate: MRPOF   "+ MRPOF);
            Log.e("TAG", "onCreate:  cat_id   "+cat_id);
            Log.e("TAG", "onCreate:   strDiamonds   "+ strDiamonds);
            Log.e("TAG", "onCreate:   planId   "+ planId);
            Log.e("TAG", "onCreate:  planName   "+ planName);
            Log.e("TAG", "onCreate: str_socaial    "+ str_socaial);
            Log.e("TAG", "onCreate: imgurl    "+ imgUrl);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pay_now:
                // Paying is only allowed through the wallet path. An unticked box gives a toast
                // and never reaches the balance check.
                if (check_use_wallet.isChecked())
                {
                    isPayNowFunc();
                }
                else
                {
                    Toast.makeText(OrderTimeUseWalletActivity.this, "Please click on use wallet.", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void isPayNowFunc() {

        Log.e("TAG", "isPayNowFunc: wallet_amt"+finalWalletamt);
        // finalWalletamt reaches MRPOF only when the listener has capped the wallet part at the
        // full price. For example, a price of 500 with a balance of 800 gives 500 >= 500 and opens
        // payment, while a balance of 200 gives 200 < 500 and shows the popup.
        if (Integer.parseInt(finalWalletamt) >= Integer.parseInt(MRPOF))
        {
            Intent intent = new Intent(OrderTimeUseWalletActivity.this, PaymentActivity.class);
            // In the passing case TOTAL_PAY_AMT is "0", so strPrice carries the remainder and
            // Wallet_Amt carries the amount taken from the wallet.
            intent.putExtra("strPrice", TOTAL_PAY_AMT);
            intent.putExtra("Wallet_Amt", finalWalletamt);
            intent.putExtra("strMobileNo",strUserMobile);
            intent.putExtra("strDiamonds", strDiamonds);
            intent.putExtra("strPlanId", planId);
            intent.putExtra("strPname", planName);
            intent.putExtra("strPlayarNameId", playerId);
            intent.putExtra("strUID", uId);
            intent.putExtra("cat_mY_ID", cat_id);
            intent.putExtra("saccount_type", str_socaial);
            intent.putExtra("account_id", account_id);
            intent.putExtra("account_pass", account_pass);
            intent.putExtra("unique_ID", unique_id);
            intent.putExtra("imgurl", imgUrl);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
        else
        {
            insufficientPopup();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Slides the other way from the forward transition used when opening payment, so leaving
        // this screen looks like going back.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
    private void apiForGetUserDetails() {
        // When there is no network the request is skipped silently: no toast, and the labels keep
        // their old values.
        if (CommonUtility.isNetworkConnected(getApplicationContext())) {

            RetrofitInterface service = RetrofitClient.getClient().create(RetrofitInterface.class);
            Call<UserProfileResponseModel> call = service.getUserDataApiCall(strId);

            call.enqueue(new Callback<UserProfileResponseModel>() {
                @Override
                public void onResponse(Call<UserProfileResponseModel> call, Response<UserProfileResponseModel> response) {
                    // The body is read only on an HTTP 200 success. Any other status just shows a
                    // toast and registers no checkbox listener.
                    if (response.isSuccessful() && response.code() == 200) {
                        UserProfileResponseModel model=response.body();
                        Log.e("TAG", "onResponse: model.getData().getWalletBalance()"+ model.getData().getWalletBalance());
                        tv_wallet_amt.setText("₹ "+0);
                        tv_pay_have.setText("Wallet Amount : ₹ "+model.getData().getWalletBalance().toString());
                        // wallet_amt is "0" on the first load and after an untick, so this shows
                        // the full price as the amount to pay.
                        tv_pay_total.setText("₹ "+String.valueOf(Integer.parseInt(MRPOF)-Integer.parseInt(wallet_amt)));
                        TOTAL_PAY_AMT=String.valueOf(Integer.parseInt(MRPOF)-Integer.parseInt(wallet_amt));
                        // The latest balance is cached under WALLET_AMOUNT for other screens that
                        // read shared preferences.
                        SharedpreferenceUtility.getInstance(getApplicationContext()).putString("WALLET_AMOUNT", model.getData().getWalletBalance().toString());
                        strEmail=model.getData().getEmail();
                        // Each successful response replaces the previous listener with one tied to
                        // its own model. Until the first response arrives, ticking the box changes
                        // nothing and finalWalletamt stays "0".
                        check_use_wallet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (check_use_wallet.isChecked())
                                {
                                    wallet_amt=model.getData().getWalletBalance();
                                    tv_wallet_amt.setText("₹ "+model.getData().getWalletBalance().toString());
                                    //wallet amount covers the MRP
                                    if (Integer.parseInt(MRPOF)<=Integer.parseInt(wallet_amt))
                                    {
                                        // Example: with a price of 500 and a balance of 800, the
                                        // amount to pay shows 0, the wallet part shows 500, the
                                        // remaining balance shows 300, and finalWalletamt becomes
                                        // 500.
                                        tv_pay_total.setText("₹ "+0);
                                        TOTAL_PAY_AMT=String.valueOf(Integer.parseInt(MRPOF)-Integer.parseInt(MRPOF));
                                        tv_wallet_amt.setText("₹ "+Integer.parseInt(MRPOF));
                                        tv_pay_have.setText("Wallet Amount : ₹ "+String.valueOf(Integer.parseInt(wallet_amt)-Integer.parseInt(MRPOF)));
                                        finalWalletamt=MRPOF;
                                    }
                                    //wallet amount is less than the MRP
                                    else
                                    {
                                        // Example: with a price of 500 and a balance of 200, the
                                        // amount to pay and TOTAL_PAY_AMT are 300, the remaining
                                        // balance shows 0, and finalWalletamt is 200, so Pay now
                                        // then shows the insufficient-balance popup.
                                        tv_pay_total.setText("₹ "+String.valueOf(Integer.parseInt(MRPOF)-Integer.parseInt(wallet_amt)));
                                        TOTAL_PAY_AMT=String.valueOf(Integer.parseInt(MRPOF)-Integer.parseInt(wallet_amt));
                                        tv_pay_have.setText("Wallet Amount : ₹ "+0+" ");
                                        finalWalletamt=wallet_amt;
                                    }
                                }
                                else
                                {
                                    // Unticking restores the untouched state: nothing is drawn
                                    // from the wallet, the full price is due, and the whole
                                    // balance is shown again.
                                    wallet_amt="0";
                                    finalWalletamt="0";
                                    tv_wallet_amt.setText("₹ "+0);
                                    tv_pay_total.setText("₹ "+String.valueOf(Integer.parseInt(MRPOF)-Integer.parseInt(wallet_amt)));
                                    TOTAL_PAY_AMT=String.valueOf(Integer.parseInt(MRPOF)-Integer.parseInt(wallet_amt));
                                    tv_pay_have.setText("Wallet Amount : ₹ "+model.getData().getWalletBalance().toString());
                                }
                            }
                        });
                    } else {
                        Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<UserProfileResponseModel> call, Throwable t) {
                    // Any transport failure gets the same connection message, whatever the cause
                    // was.
                    Toast.makeText(getApplicationContext(),
                            "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
    /**
     * Builds a popup that the back button and outside taps cannot dismiss. Only the close icon
     * closes it, or the add-money button, which also opens the add-money screen.
     */
    private void insufficientPopup() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.insufficientpopup, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(popupView);
        final AlertDialog alertDialog = builder.create();

        ImageView imgClosePopup= popupView.findViewById(R.id.img_close_popup);
        ImageView icon= popupView.findViewById(R.id.icon);
        HtmlTextView msg= popupView.findViewById(R.id.msg);

        Button addAmtWallet= popupView.findViewById(R.id.addamtwallet);
        msg.setHtml("Your wallet have insufficient amount to buy. Please add sufficient amount in wallet. ");

        addAmtWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                // Coming back from the add-money screen restarts this activity, and onRestart then
                // re-reads the balance.
                Intent intent = new Intent(getApplicationContext(), EnterAmutInWalletActivity.class);
                startActivity(intent);
            }
        });
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);

        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        imgClosePopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });


    }
}
