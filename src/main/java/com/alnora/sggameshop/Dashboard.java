/*
 * Hosts the app's main screen: it shows a home or profile fragment, a side drawer, bottom
 * navigation, the wallet balance, the shop's open or closed state and a set of contact buttons.
 * onCreate wires the views and starts three independent Retrofit calls, for help links, user
 * details and shop status, whose callbacks fill fields that later click handlers read. Until a
 * call succeeds, the fields it fills stay null, so handlers fall back to a connectivity toast or a
 * default path. An in-app update check also starts from onCreate and reports back through the
 * InAppUpdateHandler callbacks.
 */
package com.alnora.sggameshop;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alnora.sggameshop.activity.AboutAActivity;
import com.alnora.sggameshop.activity.HistoryActivity;
import com.alnora.sggameshop.activity.OTPLoginActivity;
import com.alnora.sggameshop.activity.PrivacyPolicyActivity;
import com.alnora.sggameshop.common.CommonUtility;
import com.alnora.sggameshop.fragment.ProfileFragment;
import com.alnora.sggameshop.fragment.YourCurrentAmutInWalletActivity;
import com.alnora.sggameshop.new_respo.helpSetting.HelpSettingResponse;
import com.alnora.sggameshop.new_respo.shop_status.ShopStatusResponseModel;
import com.alnora.sggameshop.new_respo.user_profile.UserProfileResponseModel;
import com.alnora.sggameshop.pref.SharedpreferenceUtility;
import com.alnora.sggameshop.rest.RetrofitClient;
import com.alnora.sggameshop.rest.RetrofitInterface;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;

import eu.dkaratzas.android.inapp.update.Constants;
import eu.dkaratzas.android.inapp.update.InAppUpdateManager;
import eu.dkaratzas.android.inapp.update.InAppUpdateStatus;

import org.sufficientlysecure.htmltextview.HtmlTextView;
import org.sufficientlysecure.htmltextview.OnClickATagListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Dashboard extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, InAppUpdateManager.InAppUpdateHandler {
    private NavigationView navigationView;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private ImageView menuIcon, img_wallet_icon;
    private BottomNavigationView bnv;
    /**
     * Read from preferences in onCreate before apiForGetUserDetails runs, because that call sends
     * it as the user id.
     */
    String strUserId;
    private String strEmail;
    private String strUserName, strImg;
    private TextView dashboard_username_menuheader, shop_status_id;
    private ImageView dashboard_person_profile_id;
    private TextView dashboard_email_menuheader;
    String strMrp;
    private TextView tv_mrp_id;
    /**
     * Contact links filled by helpSettingApiCall; each stays null until that call succeeds, and
     * helpLinkMissing checks for that before any link is opened.
     */
    String whatsapp_url, telegram_url, insta_url, phone_uri;
    private FloatingActionButton whatsapp_chat, help_id, call_chat, insta_chat, telegram;
    /**
     * Tracks whether the four contact buttons are currently shown; help_id flips it on each click.
     */
    Boolean visible_flag = false;
    /**
     * Filled from the shop status response; walletstatus decides what the wallet icon opens, and
     * popupstatus decides whether the notice dialog is shown.
     */
    String popupstatus, text_popup, walletstatus, url_img_popup, wallet_close_msg,shop_close_msg;


    InAppUpdateManager inAppUpdateManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        // Request code 101 identifies the update flow's result; IMMEDIATE mode asks for a blocking
        // update rather than a background one.
        inAppUpdateManager = InAppUpdateManager.Builder(this, 101)
                .resumeUpdates(true) // Resume the update, if the update was stalled
                .mode(Constants.UpdateMode.IMMEDIATE)
                .snackBarMessage("An update has just been downloaded")
                .snackBarAction("RESTART")
                .handler(this);

        inAppUpdateManager.checkForAppUpdate();

        // The first HomeFragment is added without a back stack entry, so pressing back from it
        // reaches super.onBackPressed and leaves the activity.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameContainer_id, new HomeFragment()).commit();
        drawerLayout = findViewById(R.id.drawerlayout_id);
        navigationView = findViewById(R.id.navigation_id);
        menuIcon = findViewById(R.id.menu_icon_id);
        bnv = findViewById(R.id.nav_id);
        tv_mrp_id = findViewById(R.id.tv_mrp_id);
        shop_status_id = findViewById(R.id.shop_status_id);
        img_wallet_icon = findViewById(R.id.img_wallet_icon);
        whatsapp_chat = findViewById(R.id.whatsapp_chat);
        help_id = findViewById(R.id.help_id);
        call_chat = findViewById(R.id.call_chat);
        insta_chat = findViewById(R.id.insta_chat);
        telegram = findViewById(R.id.telegram);

        // The drawer header is a separate view, so its name, email and picture views must be found
        // through header 0 rather than through the activity.
        View headerView = navigationView.getHeaderView(0);
        dashboard_username_menuheader = headerView.findViewById(R.id.dashboard_username_menuheader);
        dashboard_person_profile_id = headerView.findViewById(R.id.dashboard_person_profile_id);
        dashboard_email_menuheader = headerView.findViewById(R.id.dashboard_email_menuheader);

        this.strUserId = SharedpreferenceUtility.getInstance(this).getString("USER_ID");
        // The three network calls are started in turn but not awaited; their callbacks may arrive
        // in any order.
        helpSettingApiCall();

        apiForGetUserDetails();
        strUserName = SharedpreferenceUtility.getInstance(this).getString("SIGN_NAME");
        strEmail = SharedpreferenceUtility.getInstance(this).getString("SIGN_SIGN_EMAIL");
        Log.e("TAG", "onCreate: str strEmail " + strEmail);
        Log.e("TAG", "onCreate: str strUserName " + strUserName);

        // Preference values may be absent, in which case the header keeps its layout text.
        if (strUserName != null) {
            dashboard_username_menuheader.setText(strUserName);
        }
        if (strEmail != null) {
            dashboard_email_menuheader.setText(strEmail);
        }

        img_wallet_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("TAG", "onClick:walletstatus " + walletstatus);
                // Until the shop status call returns, walletstatus is null, so a tap opens the
                // wallet activity; only the value "1" shows the wallet message dialog instead.
                if ("1".equals(walletstatus)) {
                    walletOfPopup();
                } else {
                    Intent i = new Intent(Dashboard.this, YourCurrentAmutInWalletActivity.class);
                    startActivity(i);
                }
            }
        });
        navigationDrawer();

        getShopStatusApiCall();

        // Home and profile swap fragments inside this activity, while the event tab opens the
        // history screen as a separate activity.
        bnv.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.home:
                        HomeFragment homeFragment = new HomeFragment();
                        replaceFragment(homeFragment);
                        break;

                    case R.id.event:
                        Intent intent_d = new Intent(Dashboard.this, HistoryActivity.class);
                        startActivity(intent_d);
                        break;

                    case R.id.profile:
                        ProfileFragment settingsFragment = new ProfileFragment();
                        replaceFragment(settingsFragment);
                        break;
                }

                // Returning false for the event tab leaves the previously selected tab
                // highlighted, since that tab only launches another screen; returning true for the
                // others marks the tapped tab as selected.
                return item.getItemId() != R.id.event;
            }
        });

        whatsapp_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("TAG", "onClick: Whatsapp");
                whatsappCall();

            }
        });

        call_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("TAG", "onClick: Call");
                dilaCall();
            }
        });

        telegram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("TAG", "onClick: insta");
                telegramCall();
            }
        });
        insta_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("TAG", "onClick: insta");
                instaCall();
            }
        });
        // Acts as a toggle for the four contact buttons: the first tap shows them and the next tap
        // hides them with GONE, which also frees their layout space.
        help_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!visible_flag) {
                    whatsapp_chat.setVisibility(View.VISIBLE);
                    call_chat.setVisibility(View.VISIBLE);
                    insta_chat.setVisibility(View.VISIBLE);
                    telegram.setVisibility(View.VISIBLE);
                    visible_flag = true;
                } else {
                    visible_flag = false;
                    whatsapp_chat.setVisibility(View.GONE);
                    call_chat.setVisibility(View.GONE);
                    insta_chat.setVisibility(View.GONE);
                    telegram.setVisibility(View.GONE);
                }

            }
        });


    }

    /**
     * Shows the wallet message from the shop status response in the same notice layout used by
     * NoticePopup, without the image or link handling.
     */
    private void walletOfPopup() {

        View layout1 = LayoutInflater.from(this).inflate(R.layout.noticepopup, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(layout1);
        AlertDialog alertD = builder.create();
        ImageView im_close = layout1.findViewById(R.id.img_close_popup);
        final ImageView icon = layout1.findViewById(R.id.icon);
        final HtmlTextView msg = layout1.findViewById(R.id.msg);
        msg.setHtml(wallet_close_msg);

        // The dialog cannot be dismissed by back or by an outside touch, so the close image is the
        // only way out.
        alertD.setCancelable(false);
        alertD.setCanceledOnTouchOutside(false);
        // A transparent window lets the inflated layout's own background and shape show instead of
        // the default dialog frame.
        alertD.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        alertD.show();

        im_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertD.dismiss();
            }
        });

    }

    /**
     * Returns true and shows a toast when the link has not arrived yet, which happens when the
     * help settings call failed or has not finished.
     */
    private boolean helpLinkMissing(String link) {
        if (link == null) {
            Toast.makeText(this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
        }
        return link == null;
    }

    /**
     * Opens the link in the app whose package is pinned on the intent; if that app is missing,
     * ActivityNotFoundException is caught and the same URI is sent unpinned so any handler, such
     * as a browser, can open it.
     */
    private void telegramCall() {
        if (helpLinkMissing(telegram_url)) {
            return;
        }
        Uri uri = Uri.parse(telegram_url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("org.telegram.messenger");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(telegram_url)));
        }
    }

    private void dilaCall() {
        if (helpLinkMissing(phone_uri)) {
            return;
        }
        // ACTION_DIAL only opens the dialer with the number filled in and places no call, so no
        // call permission is needed.
        Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
        phoneIntent.setData(Uri.parse(phone_uri));
        startActivity(phoneIntent);
    }

    /**
     * Follows the same pinned-then-unpinned pattern as telegramCall, with a different target
     * package.
     */
    private void instaCall() {
        if (helpLinkMissing(insta_url)) {
            return;
        }
        Uri uri = Uri.parse(insta_url);
        Intent instaIntent = new Intent(Intent.ACTION_VIEW, uri);
        instaIntent.setPackage("com.instagram.android");
        try {
            startActivity(instaIntent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(insta_url)));
        }

    }

    /**
     * Checks that the chat app is installed before opening its link; the intent itself is not
     * pinned to a package.
     */
    private void whatsappCall() {
        if (helpLinkMissing(whatsapp_url)) {
            return;
        }
        try {
            PackageManager pm = getApplicationContext().getPackageManager();
            // getPackageInfo throws NameNotFoundException when the package is absent, which sends
            // control to the toast below; the returned info is only used as that existence check.
            PackageInfo info = pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(whatsapp_url));
            startActivity(i);

        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(getApplicationContext(), "Whatsapp app not installed in your phone", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }

    /**
     * Fetches shop and popup settings, caches the two messages in preferences for other screens,
     * optionally shows the notice popup and colours the shop status label.
     */
    private void getShopStatusApiCall() {
        if (CommonUtility.isNetworkConnected(this)) {

            RetrofitInterface apiInterface = RetrofitClient.getClient().create(RetrofitInterface.class);
            Call<ShopStatusResponseModel> call = apiInterface.shop_status();
            call.enqueue(new Callback<ShopStatusResponseModel>() {
                @Override
                public void onResponse(Call<ShopStatusResponseModel> call, Response<ShopStatusResponseModel> response) {
                    // Only an HTTP 200 body is read; any other code leaves the popup and wallet
                    // fields unchanged.
                    if (response.isSuccessful() && response.code() == 200) {
                        ShopStatusResponseModel model = response.body();
                        text_popup = model.getPopupText();
                        url_img_popup = model.getPopupImage();
                        popupstatus = model.getPopupStatus();
                        walletstatus = model.getwallet_status();
                        wallet_close_msg = model.getclose_msg();
                        shop_close_msg = model.getopen_msg();

                         // Both messages are written to preferences on every successful response,
                         // even when null, so readers elsewhere see the latest values.
                         SharedpreferenceUtility.getInstance(Dashboard.this).putString("WALLET_STATUS_MSG", wallet_close_msg);
                         SharedpreferenceUtility.getInstance(Dashboard.this).putString("SHOP_STATUS_MSG", shop_close_msg);

                        Log.e("TAG", "onResponse:url_img_popup  " + url_img_popup + "  " + popupstatus + "  " + text_popup);
                        // A popup status of "1" shows the notice dialog as soon as the response
                        // arrives, on top of whatever is visible.
                        if (popupstatus.equals("1")) {
                            NoticePopup();
                        }

                        // The shop state is saved and shown only when the response's own status
                        // flag is true, separate from the HTTP check above.
                        if (model.isStatus()) {
                            SharedpreferenceUtility.getInstance(Dashboard.this).putString("Shop_status", model.getShopStatus().toString());
                            // A shop status of "0" means open and is shown in green; every other
                            // value, such as "1", is shown as closed in red.
                            if (model.getShopStatus().equalsIgnoreCase("0")) {
                                shop_status_id.setTextColor(getResources().getColor(R.color.greee));
                                shop_status_id.setText("Shop : Open");
                            } else {
                                shop_status_id.setTextColor(getResources().getColor(R.color.red));
                                shop_status_id.setText("Shop : Close");
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ShopStatusResponseModel> call, Throwable t) {
                    Toast.makeText(Dashboard.this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();

                }
            });

        } else {
            Toast.makeText(this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Sets up the side drawer, the listener for its menu items and the menu icon that opens and
     * closes it.
     */
    private void navigationDrawer() {
        // Raises the navigation view above its sibling views so it draws and receives touches on
        // top of the content.
        navigationView.bringToFront();
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setCheckedItem(R.id.home);

        menuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The same icon both opens and closes the drawer, depending on whether it is
                // currently visible.
                if (drawerLayout.isDrawerVisible(GravityCompat.START))
                    drawerLayout.closeDrawer(GravityCompat.START);

                else drawerLayout.openDrawer(GravityCompat.START);
            }
        });
    }

    /**
     * Handles side drawer items; most launch another screen and finish this one, so returning to
     * the dashboard recreates it.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        switch (item.getItemId()) {
            case R.id.history_menu:
                startActivity(new Intent(Dashboard.this, HistoryActivity.class));
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;

            case R.id.transaction_menu:
                startActivity(new Intent(Dashboard.this, TransactionHistory.class));
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;

            case R.id.about_menu:
                startActivity(new Intent(Dashboard.this, AboutAActivity.class));
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            // The share intent is pinned to one chat app package; if no such app exists,
            // startActivity throws and a toast is shown.
            case R.id.share_menu:
                Intent share = new Intent();
                share.setType("image/*");
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // setFlags replaces the flag set by the earlier addFlags, so the read-URI grant is
                // added again below.
                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                share.setAction(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "Click to download PixelMart  "
                        + Uri.parse("https://pixelmart.example/"));
                share.setPackage("com.whatsapp");
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                try {
                    startActivity(share);

                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(this, "Whatsapp have not been installed.",
                            Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.privacy_menu:
                startActivity(new Intent(Dashboard.this, PrivacyPolicyActivity.class));
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;

            // Sign out removes the six stored session keys and restarts at the OTP login screen.
            case R.id.signout_menu:

                Toast.makeText(this, "Successful Sign Out", Toast.LENGTH_SHORT).show();
                SharedpreferenceUtility.getInstance(this).DeleteSession("SIGN_SIGN_EMAIL");
                SharedpreferenceUtility.getInstance(this).DeleteSession("SIGN_IN_PASS");
                SharedpreferenceUtility.getInstance(this).DeleteSession("USER_ID");
                SharedpreferenceUtility.getInstance(this).DeleteSession("SIGN_MOBILE_NO");
                SharedpreferenceUtility.getInstance(this).DeleteSession("SIGN_NAME");
                SharedpreferenceUtility.getInstance(this).DeleteSession("USER_IMG");
                Intent intent = new Intent(Dashboard.this, OTPLoginActivity.class);
                // NEW_TASK together with CLEAR_TASK empties the task, so pressing back from the
                // login screen cannot return to this dashboard.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
        }

        // Runs after every case, including the ones that finish the activity.
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Back first closes an open drawer; only when the drawer is closed does it go through normal
     * back handling, which pops fragments or leaves the activity.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerVisible(GravityCompat.START))
            drawerLayout.closeDrawer(GravityCompat.START);
        else
            super.onBackPressed();
    }

    /**
     * Every finish of this activity plays the slide-in-from-left animation, including the finishes
     * in the drawer handlers and in sign out.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Uses the fragment's class name as its back stack name, so each fragment type has at most one
     * entry that can be returned to.
     */
    private void replaceFragment(Fragment fragment) {

        String name = fragment.getClass().getName();
        FragmentManager f = getSupportFragmentManager();
        // Pops back to the newest entry with this name and keeps it on top. For example, after
        // profile then home, the stack is [Profile, Home]; tapping profile again pops Home,
        // returns true and adds nothing.
        boolean fragmentPopped = f.popBackStackImmediate(name, 0);
        // The name was not found, so the new fragment replaces the container and its name is
        // pushed.
        if (!fragmentPopped) {
            FragmentTransaction fragmentTransaction = f.beginTransaction();
            fragmentTransaction.replace(R.id.frameContainer_id, fragment);
            fragmentTransaction.addToBackStack(name);
            fragmentTransaction.commit();
        }
    }

    /**
     * Loads the user's profile to show the wallet balance, and stores the balance in preferences
     * under WALLET_AMOUNT.
     */
    private void apiForGetUserDetails() {
        if (CommonUtility.isNetworkConnected(getApplicationContext())) {

            RetrofitInterface apiInterface = RetrofitClient.getClient().create(RetrofitInterface.class);
            // strUserId must already be set here; onCreate reads it from preferences just before
            // calling this method.
            Call<UserProfileResponseModel> call = apiInterface.getUserDataApiCall(strUserId);
            call.enqueue(new Callback<UserProfileResponseModel>() {
                @Override
                public void onResponse(Call<UserProfileResponseModel> call, Response<UserProfileResponseModel> response) {
                    if (response.isSuccessful() && response.code() == 200) {
                        UserProfileResponseModel model = response.body();
                        Log.e("TAG", "onResponse: model.getData().getWalletBalance()" + model.getData().getWalletBalance());
                        // The balance is shown and cached whenever the HTTP call succeeds, while
                        // email and strMrp below are updated only when the response status flag is
                        // true.
                        tv_mrp_id.setText("₹ " + model.getData().getWalletBalance().toString());

                        SharedpreferenceUtility.getInstance(getApplicationContext()).putString("WALLET_AMOUNT", model.getData().getWalletBalance().toString());

                        if (model.isStatus()) {
                            strEmail = model.getData().getEmail();
                            strMrp = model.getData().getWalletBalance();
                        }
                    }

                }

                @Override
                public void onFailure(Call<UserProfileResponseModel> call, Throwable t) {
                    Toast.makeText(getApplicationContext(), "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Builds the notice dialog from text_popup and url_img_popup; each part is filled only when
     * its field is non-null, so a missing image leaves the icon view as laid out.
     */
    private void NoticePopup() {
        View layout1 = LayoutInflater.from(this).inflate(R.layout.noticepopup, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(layout1);
        final AlertDialog alertD = builder.create();
        ImageView im_close = layout1.findViewById(R.id.img_close_popup);
        final ImageView icon = layout1.findViewById(R.id.icon);
        final HtmlTextView msg = layout1.findViewById(R.id.msg);
        // The text is rendered as HTML, and tapped links are passed to the listener, which only
        // logs the href.
        if (text_popup != null) {
            msg.setHtml(text_popup);
            msg.setOnClickATagListener(new OnClickATagListener() {
                @Override
                public boolean onClick(View widget, String spannedText, String href) {
                    Log.e("TAG", "onClick:href  " + href);
                    return false;
                }
            });

        }

        if (url_img_popup != null) {
                String httpsImg = url_img_popup.replace("http:", "https:");
                Picasso.get().load(httpsImg).into(icon);
        }
        alertD.setCancelable(false);
        alertD.setCanceledOnTouchOutside(false);
        alertD.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        alertD.show();

        im_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertD.dismiss();
            }
        });


    }

    @Override
    public void onInAppUpdateError(int code, Throwable error) {

    }

    /**
     * Once the update download finishes, an indefinite snackbar stays on screen until its RESTART
     * action calls completeUpdate to install the update.
     */
    @Override
    public void onInAppUpdateStatus(InAppUpdateStatus status) {

        if (status.isDownloaded()) {
            Snackbar.make(getWindow().getDecorView().findViewById(android.R.id.content),
                    "An update has been downloaded",
                    Snackbar.LENGTH_INDEFINITE).setAction("RESTART", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    inAppUpdateManager.completeUpdate();
                }
            }).show();
        }
    }

    /**
     * Loads the four contact links used by the help buttons; the buttons cannot open anything
     * until this call succeeds.
     */
    private void helpSettingApiCall() {
        if (CommonUtility.isNetworkConnected(this)) {
            RetrofitInterface apiInterface = RetrofitClient.getClient().create(RetrofitInterface.class);
            Call<HelpSettingResponse> call = apiInterface.helpSettingApi();
            call.enqueue(new Callback<HelpSettingResponse>() {
                @Override
                public void onResponse(Call<HelpSettingResponse> call, Response<HelpSettingResponse> response) {
                    if (response.isSuccessful() && response.code() == 200) {

                        HelpSettingResponse model = response.body();
                        // These fields are written in the callback and read by click handlers, and
                        // Retrofit on Android runs both on the main thread.
                        insta_url = model.getInstagramUrl();
                        phone_uri = model.getPhoneUrl();
                        telegram_url = model.getTelegramUrl();
                        whatsapp_url = model.getWhatsappUrl();


                    }

                }

                @Override
                public void onFailure(Call<HelpSettingResponse> call, Throwable t) {
                    Toast.makeText(Dashboard.this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            Toast.makeText(this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();

        }

    }


}
