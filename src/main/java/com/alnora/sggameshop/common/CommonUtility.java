/*
 * Holds preference keys and payment constants, plus static helpers that the screens call directly.
 * reStart relaunches the app's launch activity from an Activity context. isNetworkConnected gates
 * every Retrofit call in PlanFragment and ProfileFragment. showPopupWindow shows a centered
 * message popup in the bundled custom font. The class keeps no state beyond its constants, so the
 * helpers can be called in any order.
 */
package com.alnora.sggameshop.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnora.sggameshop.R;

public class CommonUtility {



    /**
     * Keys for values kept through SharedpreferenceUtility. Stored entries are found by the string
     * value, not by the constant name, so changing a value (SIGN_EMAIL's, for example, which
     * differs from its name) makes data saved earlier unreachable.
     */
    public static final String USER_ID = "USER_ID";
    public static final String Category_Id = "category_id";
    public static final String SIGN_NAME = "SIGN_NAME";
    public static final String SIGN_EMAIL = "SIGN_SIGN_EMAIL";
    public static final String SIGN_MOBILE_NO = "SIGN_MOBILE_NO";
    public static final String SIGN_IN_PASS = "SIGN_IN_PASS";
    public static final String SHOP_STATUS_MSG = "SHOP_STATUS_MSG";
    public static final String WALLET_STATUS_MSG = "WALLET_STATUS_MSG";

    public static final String U_ID = "U_ID";

    public static final String WALLET_AMOUNT = "WALLET_AMOUNT";
    public static final String USER_IMG = "USER_IMG";
    public static final String OTP_SEND_FLAG = "OTP_SEND";
    public static final String SHOP_STATUS = "Shop_status";

    public static void reStart(Context context) {

       // The cast needs an Activity context and throws ClassCastException for an application or
       // service context; the activity is used for the transition call below.
       Activity activity= (Activity) context;
        Intent mStartActivity = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // CLEAR_TOP closes any activities above an existing instance of the launch activity in the
        // task, so the app reopens at its entry screen.
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(mStartActivity);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public static boolean isNetworkConnected(Context mContext) {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(mContext.CONNECTIVITY_SERVICE);
        // True only when an active network exists and reports itself connected; when there is no
        // active network, the result is false without isConnected being called.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    public static final String DobleDD1 = "DobleDD1";
    public static final String DobleDD2 = "DobleDD2";

    public static final String UID_Enable = "UID_Enable";

    public static final String UID_LOCK = "uID_LOCK";

    public static final String SAVE_RESPONSE_FOR_PAYMENT = "SAVE_RESPONSE_FOR_PAYMENT";

  public static void showPopupWindow(RelativeLayout relativeLayout,Context context,String msg,String title){

      LayoutInflater inflater = (LayoutInflater) context
              .getSystemService( Context.LAYOUT_INFLATER_SERVICE );


      View customView = inflater.inflate(R.layout.pop_up_layout,null);
      final Button btn_cancel = customView.findViewById( R.id.btn_cancel);
      final TextView tv_message= customView.findViewById( R.id.tv_message);
      final TextView tv_title_of_popup= customView.findViewById( R.id.tv_title_of_popup);
      final PopupWindow popupWindow = new PopupWindow(
              customView,
              ViewGroup.LayoutParams.WRAP_CONTENT,
              ViewGroup.LayoutParams.WRAP_CONTENT
      );

      // The popup is shown before its text and fonts are set, and the views update in place
      // because they are already attached. The layout only supplies the window token for centering
      // at offset 0,0, so it must be attached to a window.
      popupWindow.showAtLocation(relativeLayout, Gravity.CENTER, 0, 0);

      Typeface myFont= Typeface.createFromAsset(context.getAssets(),"font/customfont.ttf");
      tv_title_of_popup.setTypeface(myFont);

      tv_message.setTypeface(myFont);
      btn_cancel.setTypeface(myFont);

      tv_message.setText(msg);
      tv_title_of_popup.setText(title);
      tv_title_of_popup.setGravity(Gravity.CENTER);
      btn_cancel.setOnClickListener( new View.OnClickListener() {
          @Override
          public void onClick(View view) {

              // Dismissal is wired only to the cancel button here.
              popupWindow.dismiss();
          }
      });
  }


    public static final String M_ID = "YOUR_MERCHANT_ID";

    public static final String CHANNEL_ID = "WEP";

    public static final String WEBSITE = "DEFAULT";
    public static final String INDUSTRY_TYPE_ID = "Retail";

    public static final int SPLASH_TIME = 3000;

    public static final String CALLBACK_URL = "https://securegw.paytm.in/paytmchecksum/paytmCallback.jsp";


}
