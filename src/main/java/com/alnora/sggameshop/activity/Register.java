/*
 * Registers a new account from name, email, mobile and password fields and sends the user to
 * sign-in on success. onCreate calls init, setValues and then setEvent, in that order, because the
 * other two use the views that init looks up. A tap on register validates the trimmed input in
 * registerCallHere, which calls apiCallForRegister only when every check passes. That method sends
 * the four values through Retrofit and reads the reply's status flag to tell a new account from an
 * email or mobile number already in use. The sign-in link and a successful registration both
 * finish this screen with slide animations.
 */
package com.alnora.sggameshop.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alnora.sggameshop.R;
import com.alnora.sggameshop.common.CommonUtility;
import com.alnora.sggameshop.response.RegisterResponse;
import com.alnora.sggameshop.rest.RetrofitClient;
import com.alnora.sggameshop.rest.RetrofitInterface;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dmax.dialog.SpotsDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Register extends AppCompatActivity implements View.OnClickListener  {


    private TextView new_user_signup,textView;

    private TextInputEditText name_id,password_id,email_id,mobile_id;
    private TextInputLayout pass,mobile,email,name;

    private SpotsDialog progressDialog;

    private Button register_id;

    /**
     * Trimmed field values, set by registerCallHere just before apiCallForRegister sends them.
     */
    private String strName,strMobieNo,strEmail,strPass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        init();
        setValues();
        setEvent();
    }

    /**
     * register_id is routed to this activity's onClick, while the sign-in link has its own
     * listener that replaces this screen with Sign_in.
     */
    private void setEvent() {
        register_id.setOnClickListener(this);
        new_user_signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Register.this, Sign_in.class);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

            }
        });
    }

    /**
     * Applies the custom font from assets to each view found in init, including the input layouts;
     * each call loads the font file again.
     */
    private void setValues() {
        name_id.setTypeface(Typeface.createFromAsset(getAssets(),"font/customfont.ttf"));
        password_id.setTypeface(Typeface.createFromAsset(getAssets(),"font/customfont.ttf"));
        email_id.setTypeface(Typeface.createFromAsset(getAssets(),"font/customfont.ttf"));
        mobile_id.setTypeface(Typeface.createFromAsset(getAssets(),"font/customfont.ttf"));
        register_id.setTypeface(Typeface.createFromAsset(getAssets(),"font/customfont.ttf"));
        new_user_signup.setTypeface(Typeface.createFromAsset(getAssets(),"font/customfont.ttf"));
        textView.setTypeface(Typeface.createFromAsset(getAssets(),"font/customfont.ttf"));
        pass.setTypeface(Typeface.createFromAsset(getAssets(),"font/customfont.ttf"));
        mobile.setTypeface(Typeface.createFromAsset(getAssets(),"font/customfont.ttf"));
        email.setTypeface(Typeface.createFromAsset(getAssets(),"font/customfont.ttf"));
        name.setTypeface(Typeface.createFromAsset(getAssets(),"font/customfont.ttf"));
    }

    /**
     * Must run before setValues and setEvent, which call methods on these views.
     */
    private void init() {
        name_id = findViewById(R.id.name_id);
        password_id = findViewById(R.id.password_id);
        email_id = findViewById(R.id.email_id);
        mobile_id = findViewById(R.id.mobile_id);
        register_id = findViewById(R.id.register_id);

        progressDialog = new SpotsDialog(this,R.style.Custom);

        new_user_signup = findViewById(R.id.new_user_signup);
        textView = findViewById(R.id.textView);
        pass = findViewById(R.id.pass);
        mobile = findViewById(R.id.mobile);
        email = findViewById(R.id.email);
        name = findViewById(R.id.name);
    }

    @Override
    public void onClick(View view) {
        // Only the register button is routed here.
        if (view.getId() == R.id.register_id){
            registerCallHere();
        }

    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one toast shows; for
     * example, an empty name together with an empty email reports only the name.
     */
    private void registerCallHere() {

        strName = name_id.getText().toString().trim();
        strPass = password_id.getText().toString().trim();
        strMobieNo = mobile_id.getText().toString().trim();
        strEmail = email_id.getText().toString().trim();

        if (strName.equals("")){
            Toast.makeText(this, "Name Must be fill", Toast.LENGTH_SHORT).show();
        }
        else if (strEmail.equals("")){
            Toast.makeText(this, "Email Must be fill", Toast.LENGTH_SHORT).show();
        }
        else if (strMobieNo.equals("")){
            Toast.makeText(this, "Mobile No Must be fill", Toast.LENGTH_SHORT).show();
        }
        else if (strPass.equals("")){
            Toast.makeText(this, "Password Must be fill", Toast.LENGTH_SHORT).show();
        }
       else if (strPass.length() < 6){
            Toast.makeText(this, "Password Must be greater than 5 charaters", Toast.LENGTH_SHORT).show();
        }
        else apiCallForRegister();
    }

    private void apiCallForRegister() {
        Log.e("TAG", "apiCallForRegister: " );
        // Without a network no request is made, and only a toast is shown.
        if (CommonUtility.isNetworkConnected(this)) {
            Log.e("TAG", "apiCallForRegister: connection " );
            //Progress
            progressDialog.show();

            RetrofitInterface retro = RetrofitClient.getClient().create(RetrofitInterface.class);
            Call<RegisterResponse> call = retro.userRegisterApiCall(strName,strEmail,strMobieNo,strPass);

            call.enqueue(new Callback<RegisterResponse>() {
                @Override
                public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                    Log.e("TAG", "response: "+response.code() );
                    Log.e("TAG", "response: "+ response.body());
                    progressDialog.dismiss();
                    // HTTP 200 alone is not enough: the status flag in the body separates a newly
                    // created account from an email or mobile number already in use.
                    if (response.isSuccessful() && (response.code() == 200)) {
                        if (response.body().isStatus()){
                            progressDialog.dismiss();
                            Toast.makeText(Register.this, "Register Successful ", Toast.LENGTH_SHORT).show();

                            // Sign_in is opened and this screen is finished, so pressing back does
                            // not return to the form.
                            Intent intent = new Intent(getApplicationContext(), Sign_in.class);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        }else {
                            progressDialog.dismiss();
                            Toast.makeText(Register.this, "Email or Mobile number already exist.", Toast.LENGTH_SHORT).show();

                        }

                    } else {
                        // Any reply that is not a successful 200 gets this generic message.
                        Toast.makeText(Register.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<RegisterResponse> call, Throwable t) {
                    // Reached when the call itself fails, such as with no connectivity or a
                    // timeout, and reported as a connection problem.
                    progressDialog.dismiss();
                    Toast.makeText(Register.this, "Please Check Your Internet Connection..", Toast.LENGTH_SHORT).show();

                }
            });
        } else {
            progressDialog.dismiss();

            Toast.makeText(Register.this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
