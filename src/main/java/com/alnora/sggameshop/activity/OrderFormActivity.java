/*
 * Collects buyer and account details for one plan and hands them to OrderTimeUseWalletActivity.
 * onCreate reads the saved mobile, user id, stored UID and uid_flag from SharedpreferenceUtility,
 * then reads the plan fields from the launching Intent and shows them. uid_flag chooses one of two
 * forms: a UID form, with the social account layout hidden, or a social login form, with the UID
 * field hidden. The continue button validates whichever form is active. Only when every check
 * passes does moveToPayment copy the collected values into extras and open the next screen.
 */
package com.alnora.sggameshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.alnora.sggameshop.R;
import com.alnora.sggameshop.fragment.PlanFragment;
import com.alnora.sggameshop.pref.SharedpreferenceUtility;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.squareup.picasso.Picasso;

import dmax.dialog.SpotsDialog;

public class OrderFormActivity extends AppCompatActivity implements View.OnClickListener {
    private Button continuebtn_o_id;
    private SpotsDialog spotsDialog;
    private String strPrice, strPname, strPlanId, strCatId, strDiamonds, strUid, strPlayarNameId, strphone, strUID, imgUrl;
    private String strMobile, unique_id,account_id,account_pass;
    private String Uid_popup_data;
    private TextView tv_plan_name_txt, tv_plan_normal, textView, tv_plan_dimonds,tv_acount_type;
    /**
     * Read once in onCreate and checked again on every submit, so the form shown and the
     * validation rules applied always match.
     */
    private Boolean uid_flag_ord;
    private TextInputEditText plyername_o_id, mobile_o_id, username_o_id,tvsocial_id, social_pass;
    private TextInputLayout play_id, mobile, user;
    private String str = "";
    //social radio group
    private RadioGroup socialAccount_radiogroup;
    private RadioButton socialRadioBtn;
    /**
     * str_socaial is set only by the radio group listener, so it stays null until the user picks
     * an account type and is forwarded as it stands.
     */
    private String str_socaial,strPass;
    private String single_check = "0";
    public static final String TAG = "OrderFormActivity";
    private ImageView plan_img_id;
    private LinearLayout uid_latout, accountlayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_form);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The up arrow this enables is handled in onOptionsItemSelected, not by the default parent
        // navigation.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The preferences are read before init(), but none of them are applied to views until
        // after it runs.
        strphone = SharedpreferenceUtility.getInstance(OrderFormActivity.this).getString("SIGN_MOBILE_NO");
        strUID = SharedpreferenceUtility.getInstance(OrderFormActivity.this).getString("USER_ID");

        Uid_popup_data = SharedpreferenceUtility.getInstance(OrderFormActivity.this).getString("uID_LOCK");
        uid_flag_ord = SharedpreferenceUtility.getInstance(OrderFormActivity.this).getBoolean("uid_flag");
        Log.e(TAG, "onCreate: UID cat-->"+uid_flag_ord);
        Log.e(TAG, "onCreate: UID strUID  -->"+strUID);
        Log.e(TAG, "onCreate: UID Uid_popup_data  Sam-->"+Uid_popup_data);

        // init() must run before anything below, because every view field stays null until
        // findViewById fills it.
        init();
        // True shows the UID form and hides the social account block; false hides only the UID
        // input.
        if(uid_flag_ord)
        {
            accountlayout.setVisibility(View.GONE);
        }
        else{
            username_o_id.setVisibility(View.GONE);
        }
        Intent getDataIntent = getIntent();
        if (getDataIntent != null) {
            strPlanId = getDataIntent.getStringExtra("Plan_Id");
            strCatId = getDataIntent.getStringExtra("cat_id");
            strPname = getDataIntent.getStringExtra("pname");
            strPrice = getDataIntent.getStringExtra("price");
            strDiamonds = getDataIntent.getStringExtra("diamonds");
            imgUrl = getDataIntent.getStringExtra("imgurl");
            // Category "24" enables the UID field here. Lines further down may enable it again or
            // lock it, so the last of those steps decides its final state.
            if (strCatId.equals("24")) {
                username_o_id.setEnabled(true);
            }

            Log.e(TAG, "onCreate: strDiamonds -->" + strDiamonds);
            Log.e(TAG, "onCreate: strPlanId -->" + strPlanId);
            Log.e(TAG, "onCreate: imgUrl -->" + imgUrl);
            Log.e(TAG, "onCreate: strCatId -->" + strCatId);
            Log.e(TAG, "init: image--- " + imgUrl);

            if (imgUrl != null) {
                String result = imgUrl.replace("http:", "https:");
                Picasso.get().load(result).into(plan_img_id);
            }

        }


        //Social account type
        socialAccount_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every case does the same three things: it takes the checked button's label,
                // stores it in str_socaial, and shows it as the hint of the account id field. Ids
                // not listed are ignored.
                switch (checkedId) {
                    case R.id.fb_o_id:
                        socialRadioBtn = findViewById(checkedId);
                        str_socaial = socialRadioBtn.getText().toString();
                        tvsocial_id.setHint(str_socaial);
                        Log.e(TAG, "onCheckedChanged: " + str_socaial);
                        break;
                    case R.id.google_o_id:
                        socialRadioBtn = findViewById(checkedId);
                        str_socaial = socialRadioBtn.getText().toString();
                        tvsocial_id.setHint(str_socaial);

                        Log.e(TAG, "onCheckedChanged: " + str_socaial);
                        break;
                    case R.id.vk_o_id:
                        socialRadioBtn = findViewById(checkedId);
                        str_socaial = socialRadioBtn.getText().toString();
                        tvsocial_id.setHint(str_socaial);
                        Log.e(TAG, "onCheckedChanged: " + str_socaial);

                        break;
                    case R.id.tw_o_id:
                        socialRadioBtn = findViewById(checkedId);
                        str_socaial = socialRadioBtn.getText().toString();
                        tvsocial_id.setHint(str_socaial);
                        Log.e(TAG, "onCheckedChanged: " + str_socaial);

                        break;
                }
            }
        });

        // A stored UID re-enables the field even when the category check above did not.
        if (Uid_popup_data != null) {
            username_o_id.setEnabled(true);
        }

        // The stored UID and saved mobile are filled in so the user does not have to type them
        // again.
        username_o_id.setText(Uid_popup_data);
        mobile_o_id.setText(strphone);
        tv_plan_name_txt.setText(strPname);
        // The price string is shown as received, with a rupee prefix: "99" shows as "₹ 99".
        tv_plan_normal.setText("₹ " + strPrice);
        tv_plan_dimonds.setText(strDiamonds);
        // When a UID was filled in, the field is locked so it cannot be edited. With no stored UID
        // it stays in whatever enabled state the steps above left it.
        if (!username_o_id.getText().toString().equals("")) {
            username_o_id.setEnabled(false);
        }
        setValues();
    }

    private void setValues() {
        // The click listener is attached last, after every field has been filled, so a submit
        // always sees the prefilled values.
        continuebtn_o_id.setOnClickListener(this);
    }

    private void init() {
        continuebtn_o_id = findViewById(R.id.continuebtn_o_id);
        tv_plan_name_txt = findViewById(R.id.tv_plan_name_txt);
        tv_plan_normal = findViewById(R.id.tv_plan_normal);
        textView = findViewById(R.id.textView);
        tv_plan_dimonds = findViewById(R.id.tv_plan_dimonds);
        spotsDialog = new SpotsDialog(this, R.style.Custom);

        plyername_o_id = findViewById(R.id.plyername_o_id);
        mobile_o_id = findViewById(R.id.mobile_o_id);
        username_o_id = findViewById(R.id.username_o_id);

        play_id = findViewById(R.id.play_id);
        mobile = findViewById(R.id.mobile);
        user = findViewById(R.id.user);

        tvsocial_id =  findViewById(R.id.tvsocial_id);
        social_pass =  findViewById(R.id.social_pass);
        socialAccount_radiogroup = findViewById(R.id.account_o_id);
        accountlayout=findViewById(R.id.accountlayout);
        uid_latout=findViewById(R.id.uid_latout);
        plan_img_id=findViewById(R.id.plan_img_id);

    }

    @Override
    public void onClick(View v) {

        // Only the continue button is registered with this listener, so every other id falls
        // through and nothing happens.
        if (v.getId() == R.id.continuebtn_o_id) {
            getValuesAndCallApi();
        }

    }

    private void getValuesAndCallApi() {

        // These three values are trimmed. The account id read below is not trimmed, but the
        // password is.
        strMobile = mobile_o_id.getText().toString().trim();
        unique_id = username_o_id.getText().toString().trim();
        strPlayarNameId = plyername_o_id.getText().toString().trim();
        // Checks run in a fixed order, and the first one that fails shows its toast and stops.
        // Only the trimmed length of the mobile is tested: "9876543210" passes and "98765" fails.
        if(uid_flag_ord) {
            if (strPlayarNameId.equalsIgnoreCase("")) {
                Toast.makeText(OrderFormActivity.this, "Please Enter Player Name", Toast.LENGTH_SHORT).show();
            } else if (strMobile.equalsIgnoreCase("")) {
                Toast.makeText(OrderFormActivity.this, "Please Enter Mobile No", Toast.LENGTH_SHORT).show();
            } else if (strMobile.length() != 10) {
                Toast.makeText(OrderFormActivity.this, "Please Enter Valid Mobile No", Toast.LENGTH_SHORT).show();
            } else if (unique_id.equalsIgnoreCase("")) {
                Toast.makeText(OrderFormActivity.this, "Please Enter UID", Toast.LENGTH_SHORT).show();
            } else {

                moveToPayment();
            }
        }
         // This is a separate if rather than an else. The flag does not change between the two
         // checks, so exactly one branch runs.
         if(!uid_flag_ord) {
            // In social mode an empty mobile is caught only by the length check, so it gets the
            // "Valid Mobile" message, and the UID is never required.
            if (tvsocial_id.getText().toString().equalsIgnoreCase("")) {
                Toast.makeText(OrderFormActivity.this, "Please Enter Account id", Toast.LENGTH_SHORT).show();
            }
            else if(social_pass.getText().toString().trim().equalsIgnoreCase(""))
             {
                     Toast.makeText(OrderFormActivity.this, "Please Enter Password", Toast.LENGTH_SHORT).show();
             }
            else if (strPlayarNameId.equalsIgnoreCase("")) {
                Toast.makeText(OrderFormActivity.this, "Please Enter Player Name", Toast.LENGTH_SHORT).show();
            } else if (strMobile.length() != 10) {
                Toast.makeText(OrderFormActivity.this, "Please Enter Valid Mobile No", Toast.LENGTH_SHORT).show();
            }
             else {
                moveToPayment();
            }
        }
        }

    /**
     * Runs only after validation passes. strUID is the saved user id and unique_ID is the UID
     * typed into the form; they travel under separate keys.
     */
    private void moveToPayment() {
        Log.e(TAG, "moveToPayment: strUID " + strUID);
        Log.e(TAG, "moveToPayment: strDiamonds " + strDiamonds);
        Log.e(TAG, "moveToPayment: Unique ID " + unique_id);

        Intent purchaseNowIntent = new Intent(OrderFormActivity.this, OrderTimeUseWalletActivity.class);
        purchaseNowIntent.putExtra("strPrice", strPrice);
        purchaseNowIntent.putExtra("strMobileNo", strMobile);
        purchaseNowIntent.putExtra("strDiamonds", strDiamonds);
        purchaseNowIntent.putExtra("strPlanId", strPlanId);
        purchaseNowIntent.putExtra("strPname", strPname);
        purchaseNowIntent.putExtra("strPlayarNameId", strPlayarNameId);
        purchaseNowIntent.putExtra("strUID", strUID);
        purchaseNowIntent.putExtra("unique_ID", unique_id);
        purchaseNowIntent.putExtra("cat_mY_ID", strCatId);
        purchaseNowIntent.putExtra("saccount_type", str_socaial);
        purchaseNowIntent.putExtra("imgurl", imgUrl);
        // The account id and password are read here, at submit time. In UID mode they carry
        // whatever the hidden fields hold.
        account_id=tvsocial_id.getText().toString();
        account_pass=social_pass.getText().toString().trim();
        purchaseNowIntent.putExtra("account_id",account_id);
        purchaseNowIntent.putExtra("account_pass",account_pass);
        startActivity(purchaseNowIntent);
        // The forward transition slides in from the right; finish() below applies the reverse
        // slide when this screen closes.
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);

    }


    @Override
    public void finish() {
        super.finish();
        // The reverse animation is applied on every finish, whether the screen closes through the
        // up arrow or through the system back button.
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow builds an intent for PlanFragment with NEW_TASK and CLEAR_TOP,
                // starts it, and then closes this screen.
                Intent backIntent = new Intent(OrderFormActivity.this, PlanFragment.class);
                backIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(backIntent);
                finish();
                overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
                return true;
        }
        // Any other menu item goes to the default AppCompat handling.
        return super.onOptionsItemSelected(item);
    }
}
