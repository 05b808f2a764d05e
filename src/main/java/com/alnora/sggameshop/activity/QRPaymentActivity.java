/*
 * Shows a payment QR image for a given amount and terminal, with a five-minute countdown that
 * sends the user to the dashboard when it runs out. onCreate reads the QR image link, the amount
 * and the terminal from the starting intent. It loads the image with Picasso, picks a terminal
 * logo and starts the timer, which onDestroy cancels. The close button leaves for the wallet
 * amount screen. A yes/no popup can report the payment outcome to the server as "1" or "0" through
 * Retrofit, and an HTTP 200 reply opens the wallet amount screen.
 */
package com.alnora.sggameshop.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.alnora.sggameshop.Dashboard;
import com.alnora.sggameshop.R;
import com.alnora.sggameshop.common.CommonUtility;
import com.alnora.sggameshop.fragment.EnterAmutInWalletActivity;
import com.alnora.sggameshop.pref.SharedpreferenceUtility;
import com.alnora.sggameshop.response.TerminalTransaction.TransactionNotificationAPIResponse;
import com.alnora.sggameshop.rest.RetrofitClient;
import com.alnora.sggameshop.rest.RetrofitInterface;
import com.squareup.picasso.Picasso;

import dmax.dialog.SpotsDialog;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QRPaymentActivity extends AppCompatActivity {
    //Views

    ImageView idIVQrcode;

    CardView anyupi_id,paytm_id;

    TextView countdown, amount_tv;

    Button close;

    ImageView terminal_IV;

    RelativeLayout payment_mode;

    //String

    String get_url = "";

    String terminal = "";

    String amt = "";

    /**
     * Read from shared preferences under the USER_ID key in onCreate.
     */
    String strUserId;

    /**
     * URL of the QR image, taken from the final_link extra and loaded into idIVQrcode by Picasso.
     */
    String final_link = "";

    /**
     * Amount text from the amount extra, shown after a rupee sign, so 500 becomes ₹500.
     */
    String amount = "";

   //Progress
    private SpotsDialog progressDialog;

    /**
     * Kept as a field so that onDestroy can cancel the timer started in onCreate.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrpayment);


        //Intent

        final Intent intent = getIntent();

        final_link = intent.getStringExtra("final_link");


        amount = intent.getStringExtra("amount");

        terminal = intent.getStringExtra("terminal");

        //Shared Preference

        strUserId = SharedpreferenceUtility.getInstance(this).getString("USER_ID");

        // One progress dialog, shown while the payment notification request runs.
        progressDialog = new SpotsDialog(this, R.style.Custom);

        //ImageView
        idIVQrcode = findViewById(R.id.idIVQrcode);

        anyupi_id = findViewById(R.id.anyupi_id);
        paytm_id = findViewById(R.id.paytm_id);
        countdown = findViewById(R.id.countdown);

        payment_mode = findViewById(R.id.payment_mode);

        amount_tv = findViewById(R.id.amount_tv);

        close = findViewById(R.id.close);

        terminal_IV = findViewById(R.id.terminal_IV);

        amount_tv.setText("\u20b9" + amount);

        Picasso.get().load(final_link).into(idIVQrcode);

        // Exact, case-sensitive match: MERCHANTUPI shows the first terminal logo, and any other
        // value shows the second.
        if (terminal.equals("MERCHANTUPI")){

            //Here 1st Terminal

            terminal_IV.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.terminal1_logo));
        }
        else {

            //Here 2nd Terminal

            terminal_IV.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.terminal2_logo));

        }

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Default back handling finishes this screen first, and then the wallet amount
                // screen is started from its context.
                onBackPressed();

                Intent intent = new Intent(QRPaymentActivity.this, EnterAmutInWalletActivity.class);
                startActivity(intent);

            }
        });

        // Counts down 300000 ms in 1000 ms steps, so the message refreshes about once a second for
        // five minutes.
        countDownTimer = new CountDownTimer(300000, 1000) { // 5 minutes, ticking every second

            public void onTick(long millisUntilFinished) {

                NumberFormat f = new DecimalFormat("00");
                // For example, 299000 ms left gives min = 4 and sec = 59, shown as 04:59; within
                // five minutes the % 60 on minutes never changes the value.
                long min = (millisUntilFinished / 60000) % 60;
                long sec = (millisUntilFinished / 1000) % 60;

                String countdown_remaining_time = "You can close this page manually after successful payment or it will be closed automatically in next " + f.format(min) + ":" + f.format(sec) + " minutes.";

                Spannable spannable = new SpannableString(countdown_remaining_time);
                // Indexes 100 to 107 assume the fixed prefix is 101 characters long, so the blue
                // span covers the space before the MM:SS text, the text itself and the space after
                // it; rewording the message shifts the coloured range.
                spannable.setSpan(new ForegroundColorSpan(Color.BLUE), 100, 107, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                countdown.setText(spannable);


            }

            // Runs once after 300 seconds unless cancelled, and replaces this screen with the
            // dashboard.
            public void onFinish() {

                Intent intent = new Intent(QRPaymentActivity.this, Dashboard.class);
                startActivity(intent);
                finish();

            }

        }.start();


    }

    /**
     * Builds a popup from the yes_no_popup layout whose buttons report yes or no through
     * transactionNotification; tapping outside the popup or pressing back cancels it.
     */
    private void haveYouDonePayment(){

        LayoutInflater li = LayoutInflater.from(this);

        final View promptsView = li.inflate(R.layout.yes_no_popup, null);

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setView(promptsView);

        final AlertDialog alertDialog = alertDialogBuilder.create();


        Button btn_Yes = promptsView.findViewById(R.id.yes);

        Button btn_No = promptsView.findViewById(R.id.no);

        btn_Yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //Here Payment Request Notification Will come

                transactionNotification("1");

            }
        });


        btn_No.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //Here Payment Request Notification Will come

                transactionNotification("0");
            }
        });


        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);

        Window window = alertDialog.getWindow();

        // A transparent window background lets the layout's own shape show in place of the default
        // dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        alertDialog.show();


    }

    /**
     * Sends the answer only when a network is available; a failed call, or no network at all,
     * dismisses the progress dialog and shows a connection toast.
     */
    private void transactionNotification(String paymentStatus){

        // Payment Status --> Yes = "1"
        //                   No = "0"

        if (CommonUtility.isNetworkConnected(this)) {


            //Progress
            progressDialog.show();

            RetrofitInterface retro = RetrofitClient.getClient().create(RetrofitInterface.class);

            Call<TransactionNotificationAPIResponse> notificationAPIResponseCall = retro.transactionNotificationApiCall(paymentStatus);

            notificationAPIResponseCall.enqueue(new Callback<TransactionNotificationAPIResponse>() {
                @Override
                public void onResponse(Call<TransactionNotificationAPIResponse> call, Response<TransactionNotificationAPIResponse> response) {

                    // Both a successful status and code 200 are needed before the wallet amount
                    // screen opens.
                    if (response.isSuccessful() && (response.code() == 200)) {


                        //Here Start EnterAmountinWallet Activity

                        Intent intent = new Intent(QRPaymentActivity.this, EnterAmutInWalletActivity.class);
                        startActivity(intent);

                    }
                }

                @Override
                public void onFailure(Call<TransactionNotificationAPIResponse> call, Throwable t) {
                    progressDialog.dismiss();

                    Toast.makeText(QRPaymentActivity.this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();

                }
            });
        } else {
            progressDialog.dismiss();

            Toast.makeText(QRPaymentActivity.this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops onFinish from starting the dashboard after this screen is
        // destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
