/*
 * Shows a UPI payment page inside a WebView and reports the result once the page signals that
 * payment is done. The payment URL and order string come in as intent extras. The page's scripts
 * call back through a JavaScript bridge. A success callback sends the order string to a
 * status-and-wallet endpoint through Retrofit, and the reply's status, transaction id, payment
 * info and time are shown in a popup. Closing that popup opens the dashboard and finishes this
 * screen. The back key opens the wallet amount screen instead.
 */
package com.alnora.sggameshop.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alnora.sggameshop.Dashboard;
import com.alnora.sggameshop.R;
import com.alnora.sggameshop.common.CommonUtility;
import com.alnora.sggameshop.fragment.EnterAmutInWalletActivity;
import com.alnora.sggameshop.new_respo.UPIStatusCheckAndWalletUpdate.UPIStatusCheckAndWalletUpdate;
import com.alnora.sggameshop.rest.RetrofitClient;
import com.alnora.sggameshop.rest.RetrofitInterface;

import dmax.dialog.SpotsDialog;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class WebViewUPIActivity extends AppCompatActivity {

    /**
     * Holds this activity so the bridge callbacks can show toasts; it is set in onCreate before
     * the page loads, so no callback runs before it exists.
     */
    Context context;

    WebView mWebView;
    /**
     * Filled from the intent in onCreate; if the extra is absent, getStringExtra returns null and
     * replaces this empty default.
     */
    String PAYMENT_URL="";
    private SpotsDialog spotsDialog;
    /**
     * The order key sent to the status endpoint after the page reports payment; it is read once
     * from the intent and never changed here.
     */
    String ORDER_STR = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_upiactivity);

        spotsDialog = new SpotsDialog(this, R.style.Custom);

        // Remote debugging of page contents is turned on only when the installed app carries the
        // debuggable flag.
        if( 0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) ) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        Intent intent = getIntent();

        if (intent != null) {
            PAYMENT_URL = intent.getStringExtra("PAYMENT_URL");
            ORDER_STR = intent.getStringExtra("ORDER_STR");
        }
        Log.e("TAG", "onCreate:===> "+PAYMENT_URL );

        context = this;
        mWebView = findViewById(R.id.payment_webview);

        // Must run before loadUrl so JavaScript, both clients and the bridge are in place for the
        // first page load.
        initWebView();

        mWebView.loadUrl(PAYMENT_URL);
    }

    private void initWebView() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new MyClientView());
        // Page scripts reach the bridge as the global object "Interface", e.g.
        // Interface.paymentResponse(a, b).
        mWebView.addJavascriptInterface(new WebviewInterface(), "Interface");
    }

    /**
     * Bridge methods are invoked from page JavaScript on a WebView background thread, so each one
     * posts its UI work through runOnUiThread.
     */
    public class WebviewInterface {
        @JavascriptInterface
        public void errorResponse() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "Transaction Error.", Toast.LENGTH_SHORT).show();
                }
            });
        }

        @JavascriptInterface
        public void paymentResponse(final String statusResponse, final String finalResponse) {
            Log.i("TAG", finalResponse);
            Log.i("TAG", statusResponse);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The status request is queued before this toast, and the toast shows whatever
                    // that request later returns.
                    walletAmtUpdateAndCheckOrderStatus();
                    Toast.makeText(context, "Payment has been Done.", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Keeps every navigation inside this WebView: the URL is loaded here, and returning true stops
     * the system from handling it elsewhere.
     */
    private class MyClientView extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Shows the loading dialog, then queues the status call; each branch of the callback dismisses
     * the dialog, so it never stays up after a reply or a failure.
     */
    private void walletAmtUpdateAndCheckOrderStatus() {
        if (CommonUtility.isNetworkConnected(WebViewUPIActivity.this)) {
            spotsDialog.show();
            Retrofit client = RetrofitClient.getClient();
            RetrofitInterface rInterface = client.create(RetrofitInterface.class);
            Call<UPIStatusCheckAndWalletUpdate> CheckAndWalletUpdate = rInterface.update_upi_transaction_statusApiCall(ORDER_STR);

            CheckAndWalletUpdate.enqueue(new Callback<UPIStatusCheckAndWalletUpdate>() {
                @Override
                public void onResponse(Call<UPIStatusCheckAndWalletUpdate> call, Response<UPIStatusCheckAndWalletUpdate> response) {
                    Log.e("TAG", "response: " + response.code());
                    Log.e("TAG", "response: " + response.body());
                    spotsDialog.dismiss();
                    // isSuccessful accepts 200–299, but the extra check allows only 200; a 204
                    // reply, for example, just dismisses the dialog with no popup or toast.
                    if (response.isSuccessful() && response.code() == 200) {
                        UPIStatusCheckAndWalletUpdate resDataUPISC = response.body();
                        // Expects a 200 body to contain both a result and its data; each field is
                        // passed on unchanged, nulls included.
                        String status = resDataUPISC.getResult().getData().getStatus();
                        String clientTxnId = resDataUPISC.getResult().getData().getClientTxnId();
                        String pInfo = resDataUPISC.getResult().getData().getpInfo();
                        String txnAt = resDataUPISC.getResult().getData().getTxnAt();

                        transactionStatusPopup(status,clientTxnId,pInfo,txnAt);
                    }
                }

                @Override
                public void onFailure(Call<UPIStatusCheckAndWalletUpdate> call, Throwable t) {
                    spotsDialog.dismiss();
                    Toast.makeText(WebViewUPIActivity.this, "Something Went Wrong.", Toast.LENGTH_SHORT).show();
                }
            });
        } else  {
            spotsDialog.dismiss();
            Toast.makeText(this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Builds a modal popup from the notice layout and lists the four transaction fields in it as
     * HTML lines.
     */
    private void transactionStatusPopup(String status, String clientTxnId, String pInfo, String txnAt) {
        View view = LayoutInflater.from(this).inflate(R.layout.noticepopup, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        final AlertDialog alertD = builder.create();
        final ImageView closeButton = view.findViewById(R.id.img_close_popup);
        final ImageView icon = view.findViewById(R.id.icon);
        HtmlTextView msg = view.findViewById(R.id.msg);
        msg.setHtml("Txn ID :"+clientTxnId+"<br>"+
                "Txn Date :"+txnAt+"<br>"+
                "Pay For :"+pInfo+"<br>"+
                "Txn Status :"+status+"<br>");
        // With back and outside touches disabled, the close icon is the only way out, and it
        // leaves this screen for the dashboard.
        alertD.setCancelable(false);
        alertD.setCanceledOnTouchOutside(false);
        // A transparent window background lets the inflated layout's own shape show without the
        // default dialog frame.
        alertD.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertD.show();

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertD.dismiss();
                Intent intent = new Intent(WebViewUPIActivity.this, Dashboard.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                // Finishing removes the payment page, so going back from the dashboard does not
                // return to it.
                finish();
            }
        });
    }
    @Override
    public void onBackPressed() {
        // super finishes this activity first. The wallet screen then starts; CLEAR_TOP removes any
        // activities above an existing instance of it in the task.
        super.onBackPressed();
        Intent intent = new Intent(this, EnterAmutInWalletActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

}
