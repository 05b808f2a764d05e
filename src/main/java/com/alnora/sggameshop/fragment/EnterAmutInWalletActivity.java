/*
 * Lets the user enter an amount and start a wallet top-up through one of three server-backed
 * payment paths, with past terminal transactions listed below. onCreate builds the views and
 * fetches that history at once. Each button click validates the amount. It then either requests a
 * terminal QR transaction and opens QRPaymentActivity, or requests a UPI gateway link and opens
 * WebViewUPIActivity. All three requests share one progress dialog and the user id that init reads
 * from preferences, so init must run before any request. Network failures and offline state show
 * only as toasts.
 */
package com.alnora.sggameshop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnora.sggameshop.Dashboard;
import com.alnora.sggameshop.R;
import com.alnora.sggameshop.activity.QRPaymentActivity;
import com.alnora.sggameshop.activity.WebViewUPIActivity;
import com.alnora.sggameshop.adpter.TerminalTransactionAdapter;
import com.alnora.sggameshop.common.CommonUtility;
import com.alnora.sggameshop.pref.SharedpreferenceUtility;
import com.alnora.sggameshop.response.QrPayment.CreateTerminalTransactionAPIResponse;
import com.alnora.sggameshop.response.TerminalTransaction.TerminalAPIResponse;
import com.alnora.sggameshop.response.UPIGateway.UIPGatewayResponse;
import com.alnora.sggameshop.rest.RetrofitClient;
import com.alnora.sggameshop.rest.RetrofitInterface;

import dmax.dialog.SpotsDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EnterAmutInWalletActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText edt_amount;
    private Button terminal1, terminal2, btn_upi_gateway;
    private RecyclerView recycler;
    /**
     * One progress dialog shared by all three requests; each callback dismisses it on both
     * response and failure.
     */
    private SpotsDialog spotsDialog;
    /**
     * Read once in init from the stored USER_ID and sent as the user id in every request.
     */
    private String strUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_amut_in_wallet);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // init must come before the history call, which uses the dialog and user id that init sets
        // up.
        init();
        terminalTransactionApiCall();
    }

    /**
     * Caches the views and the user id, and routes all three buttons to this activity's onClick,
     * which dispatches on view id.
     */
    private void init() {
        spotsDialog = new SpotsDialog(this, R.style.Custom);
        strUserId = SharedpreferenceUtility.getInstance(this).getString("USER_ID");
        edt_amount = findViewById(R.id.edt_amount);
        terminal1 = findViewById(R.id.terminal1);
        terminal2 = findViewById(R.id.terminal2);
        btn_upi_gateway = findViewById(R.id.btn_upi_gateway);
        recycler = findViewById(R.id.recycler);
        terminal1.setOnClickListener(this);
        terminal2.setOnClickListener(this);
        btn_upi_gateway.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        String amount = edt_amount.getText().toString().trim();
        // Rejects blank input and any value that parses to zero, such as 0 or 0.00. Negative
        // values such as -5 pass, and non-numeric text makes parseDouble throw
        // NumberFormatException.
        if (amount.isEmpty() || Double.parseDouble(amount) == 0) {
            Toast.makeText(this, "Please Enter Amount", Toast.LENGTH_SHORT).show();
            return;
        }
        // The two terminal buttons differ only in the terminal code sent to the server.
        switch (view.getId()) {
            case R.id.terminal1:
                createTerminalTransaction(amount, "MERCHANTUPI");
                break;
            case R.id.terminal2:
                createTerminalTransaction(amount, "UPITERMINAL");
                break;
            case R.id.btn_upi_gateway:
                generateUPIURL(amount);
                break;
        }
    }

    /**
     * Asks the server to create a terminal transaction for the amount and terminal code. On a true
     * status it opens the QR screen with the returned link, the amount and the terminal. On a
     * false status it toasts the server message.
     */
    private void createTerminalTransaction(final String amount, final String terminal) {
        if (CommonUtility.isNetworkConnected(this)) {
            spotsDialog.show();
            RetrofitInterface retro = RetrofitClient.getClient().create(RetrofitInterface.class);
            retro.create_terminal_transaction_ApiCall(amount, terminal, strUserId).enqueue(new Callback<CreateTerminalTransactionAPIResponse>() {
                @Override
                public void onResponse(Call<CreateTerminalTransactionAPIResponse> call, Response<CreateTerminalTransactionAPIResponse> response) {
                    spotsDialog.dismiss();
                    // An unsuccessful or non-200 response only closes the dialog and shows the
                    // user nothing.
                    if (response.isSuccessful() && response.code() == 200) {
                        CreateTerminalTransactionAPIResponse res = response.body();
                        if (res.isStatus()) {
                            Intent intent = new Intent(EnterAmutInWalletActivity.this, QRPaymentActivity.class);
                            intent.putExtra("final_link", res.getData().getQrLink());
                            intent.putExtra("amount", amount);
                            intent.putExtra("terminal", terminal);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        } else {
                            Toast.makeText(EnterAmutInWalletActivity.this, res.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<CreateTerminalTransactionAPIResponse> call, Throwable t) {
                    spotsDialog.dismiss();
                    Toast.makeText(EnterAmutInWalletActivity.this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a client transaction id from TXN plus the current millisecond count, and requests a
     * UPI payment link that carries the user's stored name, email and mobile number. On success
     * the link and that same id go to the web-view screen.
     */
    private void generateUPIURL(String amount) {
        if (CommonUtility.isNetworkConnected(this)) {
            spotsDialog.show();
            // Declared final so the anonymous callback can pass this exact id on as ORDER_STR.
            final String client_txn_id = "TXN" + System.currentTimeMillis();
            SharedpreferenceUtility pref = SharedpreferenceUtility.getInstance(this);
            RetrofitInterface retro = RetrofitClient.getClient().create(RetrofitInterface.class);
            // The description text is fixed; name, email and mobile come from preferences under
            // the SIGN_ keys.
            retro.generateUPIURLApiCall(strUserId, client_txn_id, amount, "Add money to wallet", pref.getString("SIGN_NAME"),
                    pref.getString("SIGN_SIGN_EMAIL"), pref.getString("SIGN_MOBILE_NO")).enqueue(new Callback<UIPGatewayResponse>() {
                @Override
                public void onResponse(Call<UIPGatewayResponse> call, Response<UIPGatewayResponse> response) {
                    spotsDialog.dismiss();
                    if (response.isSuccessful() && response.code() == 200) {
                        UIPGatewayResponse res = response.body();
                        if (res.isStatus()) {
                            Intent intent = new Intent(EnterAmutInWalletActivity.this, WebViewUPIActivity.class);
                            intent.putExtra("PAYMENT_URL", res.getData().getPaymentUrl());
                            intent.putExtra("ORDER_STR", client_txn_id);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        } else {
                            Toast.makeText(EnterAmutInWalletActivity.this, res.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<UIPGatewayResponse> call, Throwable t) {
                    spotsDialog.dismiss();
                    Toast.makeText(EnterAmutInWalletActivity.this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches this user's terminal transactions. When the body carries a data list, binds it to
     * the recycler with a vertical linear layout; a missing list leaves the recycler empty.
     */
    private void terminalTransactionApiCall() {
        if (CommonUtility.isNetworkConnected(this)) {
            spotsDialog.show();
            RetrofitInterface retro = RetrofitClient.getClient().create(RetrofitInterface.class);
            retro.terminalTransactionApiCall(strUserId).enqueue(new Callback<TerminalAPIResponse>() {
                @Override
                public void onResponse(Call<TerminalAPIResponse> call, Response<TerminalAPIResponse> response) {
                    spotsDialog.dismiss();
                    // The && chain short-circuits, so getData is reached only after a successful
                    // 200 response.
                    if (response.isSuccessful() && response.code() == 200 && response.body().getData() != null) {
                        recycler.setLayoutManager(new LinearLayoutManager(EnterAmutInWalletActivity.this));
                        recycler.setAdapter(new TerminalTransactionAdapter(EnterAmutInWalletActivity.this, response.body().getData()));
                    }
                }

                @Override
                public void onFailure(Call<TerminalAPIResponse> call, Throwable t) {
                    spotsDialog.dismiss();
                    Toast.makeText(EnterAmutInWalletActivity.this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Up navigation starts the dashboard with clear-top but does not call finish here. If the
     * dashboard already sits below in the task, clear-top removes this screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent intent = new Intent(this, Dashboard.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Overridden so every finish, including the default back handling, plays the reverse slide
     * animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
