/*
 * Acts as the splash screen: it animates the logo and brand text, subscribes to a push topic and
 * asks the server for shop status before going on. The reply's app_update flag and version are
 * compared with the fixed APP_VERSION. If the flag is "1" and the versions differ, a dialog that
 * cannot be dismissed by back press or an outside tap offers exit or update; otherwise splashWork
 * waits SPLASH_TIME and opens OTP login or the Dashboard, depending on the stored user id. Network
 * failures and non-200 replies also go to splashWork, so the app still starts. The Handler is
 * shared by splashWork and onDestroy so that pending navigation is dropped when the activity is
 * destroyed.
 */
package com.alnora.sggameshop;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alnora.sggameshop.activity.OTPLoginActivity;
import com.alnora.sggameshop.common.CommonUtility;
import com.alnora.sggameshop.new_respo.shop_status.ShopStatusResponseModel;
import com.alnora.sggameshop.pref.SharedpreferenceUtility;
import com.alnora.sggameshop.rest.RetrofitClient;
import com.alnora.sggameshop.rest.RetrofitInterface;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {

    private ImageView logo;
    private Animation logoAnimation;
    private TextView brandName;
    private Animation brandNameAnim;
    private TextView textView;
    private TextView brandText_id;
    /**
     * Filled from preferences in splashWork; an empty value means no signed-in user.
     */
    String uid = "";
    /**
     * Compared with the server's version by string equality, so "9.0" and "9" count as different.
     */
    String APP_VERSION = "9.0";
    /**
     * Overwritten by the app_update value from the shop-status reply.
     */
    String app_update = "0";
    /**
     * Kept as a field so onDestroy can cancel the delayed navigation that splashWork posts.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        brandName = findViewById(R.id.brandText_id);
        logo = findViewById(R.id.logo_id);
        brandText_id=findViewById(R.id.brandText_id);

        brandText_id.setTypeface(Typeface.createFromAsset(this.getAssets(), "font/customfont.ttf"));
        brandNameAnim = AnimationUtils.loadAnimation(this, R.anim.text_move);
        brandName.setAnimation(brandNameAnim);
        logoAnimation = AnimationUtils.loadAnimation(this, R.anim.logo_zoom);
        logo.setAnimation(logoAnimation);
        brandName.setTypeface(Typeface.createFromAsset(this.getAssets(), "font/customfont.ttf"));

        // Every path from here ends in either splashWork or the update dialog; nothing else moves
        // the user off the splash screen.
        updatePopupApi();
        // Subscribes this device to a messaging topic, so messages sent to that topic reach it;
        // the splash flow does not wait for the result.
        FirebaseMessaging.getInstance().subscribeToTopic("weather")
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        task.isSuccessful();
                    }
                });
        if(app_update.equals("0")){

        }
    }

    private void updatePopupApi() {
        // When offline the status check is skipped and the app goes on to splashWork after a
        // toast.
        if( CommonUtility.isNetworkConnected( this))
        {
        RetrofitInterface apiInterface = RetrofitClient.getClient().create(RetrofitInterface.class);
        Call<ShopStatusResponseModel> call = apiInterface.shop_status();

        call.enqueue(new Callback<ShopStatusResponseModel>() {
            @Override
            public void onResponse(Call<ShopStatusResponseModel> call, Response<ShopStatusResponseModel> response) {

                // A non-200 reply goes to splashWork in the else branch below, so a server error
                // does not block start-up.
                if (response.isSuccessful() && response.code() == 200) {

                    ShopStatusResponseModel model = response.body();
                    app_update = model.getapp_update();
                    String app_update_url = model.getapp_update_url();
                    String version_app = model.getapp_version();
                    Log.e("TAG", "onResponse: ==>" + app_update+" "+app_update_url+" "+version_app);
                    Log.e("TAG", "onResponse: ==**>" + APP_VERSION);
                    Log.e("TAG", "onResponse: ==**>" + version_app);
                    // If the server sends app_update "1" and version "9.0", it matches APP_VERSION
                    // and splashWork runs. If it sends "1" and "9.1", the versions differ and only
                    // the update dialog is shown; no navigation is scheduled.
                    if (app_update.equals("1") && APP_VERSION.equals(version_app)) {
                        Log.e("TAG", " equl: ==**>" + version_app);
                        splashWork();
                    } else if (app_update.equals("1") && !APP_VERSION.equals(version_app)) {
                        Log.e("TAG", "not equl: ==**>" + version_app);
                        updatePopup(app_update_url);
                    }
                    // Covers every flag other than "1". Together with the two branches above,
                    // exactly one of splashWork or updatePopup runs for a 200 reply.
                    if(!app_update.equals("1")){
                        splashWork();
                    }
                } else {
                    splashWork();
                }
            }

            @Override
            public void onFailure(Call<ShopStatusResponseModel> call, Throwable t) {
                Toast.makeText(MainActivity.this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                // A failed call still proceeds to the next screen after the toast.
                splashWork();
            }
        });
        }
        else
        {
            Toast.makeText(this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
            splashWork();
        }
    }

    /**
     * Shows the update dialog, which offers three buttons: exit, update and how to update.
     */
    private void updatePopup(String app_update_url) {

        Log.e("TAG", "updatePopup: yy");

        LayoutInflater factory = LayoutInflater.from(this);
        final View exitdialogView = factory.inflate(R.layout.app_update_popup, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(exitdialogView);
        final AlertDialog alertD = alertDialogBuilder.create();

        Button exit,update,how_update;

        exit = exitdialogView.findViewById(R.id.exit);
        update = exitdialogView.findViewById(R.id.update);
        how_update = exitdialogView.findViewById(R.id.how_update);


        // With both of these off, back press and outside taps cannot close the dialog; only the
        // exit button dismisses it.
        alertD.setCancelable(false);
        alertD.setCanceledOnTouchOutside(false);
        alertD.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        alertD.show();

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertD.dismiss();
                // finish() closes the activity, then System.exit(0) ends the whole process.
                finish();
                System.exit(0);
            }
        });
        // The dialog stays open after this button opens the server-supplied link, so when the user
        // returns it is still showing.
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse(app_update_url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        // Opens a fixed help video with ACTION_VIEW; the dialog stays up.
        how_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("https://youtu.be/D10qvqzrhPM");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
    }

    /**
     * Posts one delayed task of CommonUtility.SPLASH_TIME ms. When it runs, the task reads the
     * stored USER_ID and starts either OTPLoginActivity or Dashboard, then finishes the splash so
     * back press cannot return to it.
     */
    public void splashWork(){
        Log.e("TAG", "splashWork: yes");
        handler.postDelayed(new Runnable() {

                 @Override

                 public void run() {
                     // The email is read only for the log line below.
                     String email= SharedpreferenceUtility.getInstance(MainActivity.this).getString("SIGN_SIGN_EMAIL");
                     String password= SharedpreferenceUtility.getInstance(MainActivity.this).getString("SIGN_IN_PASS");
                     uid= SharedpreferenceUtility.getInstance(MainActivity.this).getString("USER_ID");

                     Log.e("TAG", "run: uname & pass"+email);

                     Log.e("TAG", "onResponse: UID---> " + uid);

                     // Only an empty stored id sends the user to OTP login; any other value is
                     // treated as signed in.
                     if (uid.equals(""))
                     {
                         Intent i = new Intent(MainActivity.this, OTPLoginActivity.class);
                         startActivity(i);
                         finish();
                         overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                     }
                     else
                     {

                         Intent i = new Intent(MainActivity.this, Dashboard.class);
                         startActivity(i);
                         // finish() after startActivity removes the splash from the back stack;
                         // the slide transition runs after it.
                         finish();
                         overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                     }

                 }
             },
                CommonUtility.SPLASH_TIME);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message, so the delayed task cannot
        // start an activity after the splash is gone.
        handler.removeCallbacksAndMessages(null);
    }


}
