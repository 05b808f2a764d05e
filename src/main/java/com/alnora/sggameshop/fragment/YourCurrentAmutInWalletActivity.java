/*
 * Shows the user's wallet balance and sends them on to the amount-entry screen. onCreate sets up
 * the toolbar with an up arrow, then calls init() and setValues() in that order, because
 * setValues() writes to the views that init() binds. init() opens EnterAmutInWalletActivity
 * straight away and also wires the checkbox to open it again. setValues() reads the balance string
 * saved under "WALLET_AMOUNT" in SharedpreferenceUtility and colours it by value. The up arrow
 * returns to Dashboard, and finish() plays the reverse slide.
 */
package com.alnora.sggameshop.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.alnora.sggameshop.Dashboard;
import com.alnora.sggameshop.R;
import com.alnora.sggameshop.pref.SharedpreferenceUtility;

import dmax.dialog.SpotsDialog;

public class YourCurrentAmutInWalletActivity extends AppCompatActivity {

    public static final String TAG = "YourCurrentAmutInWalletFragment";
    private TextView tv_current_amount;
    /**
     * Balance exactly as stored in preferences; it is only compared as text and never parsed as a
     * number.
     */
    private String strMrp;
    private CheckBox check_add_amount;
    private TextView tv_pay;
    private SpotsDialog spotsDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_current_amount_in_wallet);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Must stay after init(), since setValues() uses tv_pay, tv_current_amount and
        // check_add_amount, which are only assigned there.
        init();
        setValues();
    }

    /**
     * The zero test is plain string equality, so only the exact text "0" counts as empty. "0"
     * shows "₹ 0" in red, "150" shows "₹ 150" in green, and "0.00" also shows in green.
     */
    private void setValues() {
        // Each of these three calls loads the font file from assets separately.
        tv_pay.setTypeface(Typeface.createFromAsset(getAssets(), "font/customfont.ttf"));
        tv_current_amount.setTypeface(Typeface.createFromAsset(getAssets(), "font/customfont.ttf"));
        check_add_amount.setTypeface(Typeface.createFromAsset(getAssets(), "font/customfont.ttf"));
        strMrp = SharedpreferenceUtility.getInstance(this).getString("WALLET_AMOUNT");
        Log.e("TAG", "init: strMrp " + strMrp);
        if (strMrp.equals("0")) {
            tv_current_amount.setText("₹ 0");
            tv_current_amount.setTextColor(Color.parseColor("#FF0000"));
        } else {
            tv_current_amount.setTextColor(Color.parseColor("#008000"));
            tv_current_amount.setText("₹ " + strMrp);
        }
    }


    private void init() {
        spotsDialog = new SpotsDialog(this, R.style.Custom);
        tv_pay = findViewById(R.id.tv_pay);
        tv_current_amount = findViewById(R.id.tv_current_amount);
        check_add_amount = findViewById(R.id.check_add_amount);

        // Runs on every creation of this screen, before the user touches anything, so the entry
        // screen opens on top and this one stays under it in the back stack.
        Intent in_raziapay = new Intent(this, EnterAmutInWalletActivity.class);
        startActivity(in_raziapay);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        // Only a change to checked opens the entry screen; unchecking does nothing.
        check_add_amount.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (check_add_amount.isChecked() == true) {
                    Intent in_raziapay = new Intent(YourCurrentAmutInWalletActivity.this, EnterAmutInWalletActivity.class);
                    startActivity(in_raziapay);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            }
        });
    }

    /**
     * The up arrow starts Dashboard with CLEAR_TOP, which removes any activities above an existing
     * Dashboard in the task. It returns true so the event goes no further, and every other item
     * falls through to the superclass.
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
     * Every call to finish() plays the left-to-right slide, matching the animation used for the up
     * arrow.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }



}
