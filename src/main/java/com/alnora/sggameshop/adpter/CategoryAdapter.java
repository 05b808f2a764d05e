/*
 * Binds category items to rows that show a name and an image, and turns a row tap into a
 * navigation flow: a shop-open check from preferences, an optional UID dialog, a local or server
 * check of the UID, then a start of the plan screen with a category id. Instance code fills two
 * static fields, the LayoutInflater in the constructor and the saved UID list in getView, and the
 * static popup and Retrofit callback helpers read them, so an adapter must be built and bound
 * before those helpers run. State reaches the next screen through intent extras and through the
 * preference keys uid_flag and UID_Enable. Server replies arrive asynchronously through Retrofit
 * enqueue, and within those callbacks only an HTTP 200 response leads to navigation or a popup.
 */
package com.alnora.sggameshop.adpter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alnora.sggameshop.R;
import com.alnora.sggameshop.common.CommonUtility;
import com.alnora.sggameshop.fragment.PlanFragment;
import com.alnora.sggameshop.new_respo.validateid.Valiate_idAPIResponse;
import com.alnora.sggameshop.pref.SharedpreferenceUtility;
import com.alnora.sggameshop.response.catlist.DataItem;
import com.alnora.sggameshop.response.doubledimond2.DimondModel;
import com.alnora.sggameshop.rest.RetrofitClient;
import com.alnora.sggameshop.rest.RetrofitInterface;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import dmax.dialog.SpotsDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CategoryAdapter extends BaseAdapter {

    public ArrayList<String> getArrayList;
    private int single_Order = 0;
    private int Purchased_order = 0;
    public Context context;
    /**
     * Static and overwritten by every constructor call, so the static helpers that call
     * inflater.getContext() use the context of the most recently built adapter; at least one
     * adapter must exist before they run.
     */
    private static LayoutInflater inflater;
    private List<DataItem> itemList;
    /**
     * Holds the UIDs saved under the U_ID key of the default preferences and is reloaded on every
     * getView call; it is null when nothing is stored, which the popups check before reading it.
     */
    public static ArrayList<String> Uid_list;
    private SpotsDialog spotsDialog;
    private String shopStatus;
    /**
     * Set on each row tap from the category name and mirrored into the uid_flag preference.
     */
    private Boolean uid_flag;


    /**
     * The context is later cast to Activity to start the plan screen with a slide transition, so
     * it must be an Activity.
     */
    public CategoryAdapter(Context context, List<DataItem> itemList, int single_Order, int purchased_order) {
        this.context = context;
        spotsDialog = new SpotsDialog(context, R.style.Custom);
        this.itemList = itemList;
        inflater = (LayoutInflater) this.context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.single_Order = single_Order;
        this.Purchased_order = purchased_order;
    }

    @Override
    public int getCount() {
        // itemList is held by reference, so it must be non-null, and changes the caller makes to
        // it show up the next time the view rebinds.
        return itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns 0 for every position; the click handlers pick their item by position.
        return 0;
    }

    /**
     * Holds the two views of a row; a new instance is made on each getView call and is not stored
     * on the row as a tag.
     */
    public class Holder {
        TextView tvName;
        ImageView image;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Holder holder = new Holder();
        View row;
        // A fresh row is inflated on every call and convertView is not read.
        row = inflater.inflate(R.layout.row_home, null);
        holder.tvName = row.findViewById(R.id.tv_name);
        holder.tvName.setText(itemList.get(position).getCname());
        holder.image = row.findViewById(R.id.image);
        String strNew = itemList.get(position).getImage().replace("http:", "https:");
        Picasso.get().load(strNew).into(holder.image);
        Log.e("img-> ", "getView: " + itemList.get(position).getImage());
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shop status is read when the row is tapped, not when it is bound, so a value
                // saved after the list is drawn still applies; only the exact string "0" lets the
                // tap continue, and any other value shows the closed-shop popup.
                shopStatus = SharedpreferenceUtility.getInstance(context).getString("Shop_status");
                Log.e("TAG", "onClick: shop----" + shopStatus);
                if (shopStatus.equals("0")) {
                    // The flag is true for three category names matched ignoring case, e.g. "uid
                    // topup" or "Bonus Topup", and false for all others; it is stored before any
                    // popup or navigation so the next screen can read it.
                    if (itemList.get(position).getCname().equalsIgnoreCase("Uid Topup")) {
                        uid_flag = true;
                        SharedpreferenceUtility.getInstance(context).putBoolean("uid_flag", uid_flag);
                    } else if (itemList.get(position).getCname().equalsIgnoreCase("UID TOPUP 1")) {
                        uid_flag = true;
                        SharedpreferenceUtility.getInstance(context).putBoolean("uid_flag", uid_flag);
                    } else if (itemList.get(position).getCname().equalsIgnoreCase("BONUS TOPUP")) {
                        uid_flag = true;
                        SharedpreferenceUtility.getInstance(context).putBoolean("uid_flag", uid_flag);
                    } else {
                        uid_flag = false;
                        SharedpreferenceUtility.getInstance(context).putBoolean("uid_flag", uid_flag);
                    }
                    Log.e("TAG", "onClick: " + itemList.get(position).getId());
                    // getSingleOrder must hold a decimal integer string or parseInt throws; a
                    // value of 1 sends the user through the UID dialog, and any other value opens
                    // the plan screen straight away with the category id and the original image
                    // URL.
                    if (Integer.parseInt(itemList.get(position).getSingleOrder()) == 1) {
                        showPopupDoubleDiamond1(context, itemList, position);
                    } else {
                        Activity activity = (Activity) context;
                        Intent intent = new Intent(context, PlanFragment.class);
                        intent.putExtra("Cat_Id", itemList.get(position).getId());
                        intent.putExtra("Img_url", itemList.get(position).getImage());
                        context.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                } else {
                    shopClosePopup();
                }
            }
        });
        // Runs on every bind, reloading the saved UID list into the static Uid_list so the static
        // popup methods see the latest stored UIDs.
        getArrayList = new ArrayList<>();
        Uid_list = new ArrayList<>();
        Uid_list = getUidArrayList("U_ID");
        return row;
    }

    /**
     * Shown when the shop status is not "0"; back press and outside touches are disabled, so the
     * dialog closes only through the close image or the cancel button.
     */
    private void shopClosePopup() {
        View alertLayout = LayoutInflater.from(context).inflate(R.layout.shop_popup, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setView(alertLayout);
        AlertDialog alertD = alert.create();
        ImageView closeImage = alertLayout.findViewById(R.id.img_close_popup);
        Button button = alertLayout.findViewById(R.id.btn_cancel);
        alertD.setCancelable(false);
        alertD.setCanceledOnTouchOutside(false);
        // The transparent window background lets the inflated layout's own background show instead
        // of the default dialog frame.
        alertD.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertD.show();
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertD.dismiss();

            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertD.dismiss();

            }
        });
    }


    /**
     * Static so the Retrofit callbacks can call it; it takes its context from the static inflater
     * and, with back press and outside touches disabled, closes only through the close image.
     */
    private static void singletimePopup() {
        View alertLayout = LayoutInflater.from(inflater.getContext()).inflate(R.layout.singletime_popup, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(inflater.getContext());
        alert.setView(alertLayout);
        AlertDialog alertD = alert.create();
        ImageView closeImage = alertLayout.findViewById(R.id.img_close_popup);
        Button button = alertLayout.findViewById(R.id.btn_cancel);
        alertD.setCancelable(false);
        alertD.setCanceledOnTouchOutside(false);
        alertD.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertD.show();
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertD.dismiss();

            }
        });
    }

    /**
     * Shown when the "(latest)" UID check returns valid as true; built the same way as
     * singletimePopup, from the static inflater's context.
     */
    private static void gotoBonousPopup() {
        Log.e("TAG", "onClick: new show pop");
        View alertLayout = LayoutInflater.from(inflater.getContext()).inflate(R.layout.bonouspopup, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(inflater.getContext());
        alert.setView(alertLayout);
        AlertDialog alertD = alert.create();
        ImageView closeImage = alertLayout.findViewById(R.id.img_close_popup);
        Button button = alertLayout.findViewById(R.id.btn_cancel);
        alertD.setCancelable(false);
        alertD.setCanceledOnTouchOutside(false);
        alertD.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertD.show();
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertD.dismiss();

            }
        });
    }


    //********************Pop Up Box for Diamond Topup*********************///
    public static void showPopup(final Context context, final List<DataItem> list, final int position) {
        // Prefills the UID field with the first saved UID when a list was loaded, then on submit
        // asks the server about that UID for the literal category "22" and opens the plan screen.
        View alertLayout = LayoutInflater.from(context).inflate(R.layout.pop_up_box, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setView(alertLayout);
        final AlertDialog alertD = alert.create();
        final Button button = alertLayout.findViewById(R.id.btn_submit);
        ImageView closeImage = alertLayout.findViewById(R.id.img_close_popup);
        EditText edt_id = alertLayout.findViewById(R.id.edt_id);

        // The font must exist at assets/font/customfont.ttf, because createFromAsset throws when
        // the asset cannot be found.
        Typeface myFont = Typeface.createFromAsset(context.getAssets(), "font/customfont.ttf");
        button.setTypeface(myFont);
        edt_id.setTypeface(myFont);

        alertD.setCancelable(false);
        alertD.setCanceledOnTouchOutside(false);
        alertD.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertD.show();

        // The prefill happens only when getUidArrayList found a stored list.
        if (Uid_list != null) {
            edt_id.setText(Uid_list.get(0));
        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("TAG", "EditText--: " + edt_id.getText().toString());
                // Accepts 6 to 11 characters: "abcde" (5) gets the field error, "abcdef" (6)
                // passes, and 12 or more fail again.
                if (edt_id.getText().length() > 5 && edt_id.getText().length() < 12) {
                    if (CommonUtility.isNetworkConnected(context)) {
                        Retrofit retrofit = RetrofitClient.getClient();
                        RetrofitInterface apiInterface = retrofit.create(RetrofitInterface.class);
                        // A status of true in the reply opens the tapped category's own id, while
                        // false opens the plan screen with the literal category "22" instead.
                        Call<DimondModel> call = apiInterface.CheckPlanExist(edt_id.getText().toString(), "22");
                        call.enqueue(new Callback<DimondModel>() {
                            @Override
                            public void onResponse(Call<DimondModel> call, Response<DimondModel> response) {
                                Log.e("RESPONSE--for Bouble ", new Gson().toJson(response));
                                // Only a successful response whose code is exactly 200 navigates;
                                // any other code, including other 2xx codes, leaves the dialog
                                // open with no message.
                                if (response.isSuccessful()) {
                                    if (response.code() == 200) {
                                        if (response.body().getStatus()) {
                                            Activity activity = (Activity) context;
                                            Intent intent = new Intent(context, PlanFragment.class);
                                            intent.putExtra("Cat_Id", list.get(position).getId());
                                            context.startActivity(intent);
                                            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                        } else {
                                            Activity activity = (Activity) context;
                                            Intent intent = new Intent(context, PlanFragment.class);
                                            intent.putExtra("Cat_Id", "22");
                                            context.startActivity(intent);
                                            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<DimondModel> call, Throwable t) {
                                // A network failure shows the same message as being offline, and
                                // the dialog stays open so the user can retry.
                                Toast.makeText(context, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        Toast.makeText(context, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    edt_id.setError("Please Enter Your Valid UID");
                }
            }
        });

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertD.dismiss();

            }
        });
    }


    /**
     * Entry point for a tapped row whose single order is 1. UID_Enable is reset to "0" before the
     * dialog shows, and the server-check paths set it to "1" only when they open the plan screen
     * with the entered UID, so a "1" left over from an earlier tap does not carry over.
     */
    public static void showPopupDoubleDiamond1(final Context context, final List<DataItem> list, final int position) {
        SharedpreferenceUtility.getInstance(context).getString("U_ID");
        SharedpreferenceUtility.getInstance(context).putString("UID_Enable", "0");
        View alertLayout = LayoutInflater.from(context).inflate(R.layout.pop_up_box, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setView(alertLayout);
        final AlertDialog alertD = alert.create();
        final Button button = alertLayout.findViewById(R.id.btn_submit);
        ImageView closeImage = alertLayout.findViewById(R.id.img_close_popup);
        // Declared final because the click listener below reads it.
        final EditText edt_id = alertLayout.findViewById(R.id.edt_id);

        Typeface myFont = Typeface.createFromAsset(context.getAssets(), "font/customfont.ttf");
        button.setTypeface(myFont);
        edt_id.setTypeface(myFont);

        alertD.setCancelable(false);
        alertD.setCanceledOnTouchOutside(false);
        alertD.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertD.show();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The saved U_ID is read on each submit, so the BONUS TOPUP branch compares the
                // entry against the current stored value.
                String uid = SharedpreferenceUtility.getInstance(context).getString("U_ID");
                Log.e("TAG", "SharedpreferenceUtility U_ID click : " + edt_id.getText());

                Log.d("TAG", "EditText--: " + edt_id.getText().toString());
                if (edt_id.getText().length() > 5 && edt_id.getText().length() < 12) {
                    // Branches are tried in order and the first match wins: "UID TOPUP 1" with
                    // single order 1 goes to the "(latest)" server check; "BONUS TOPUP" whose
                    // entry equals the saved U_ID, ignoring case, gets the single-time popup; any
                    // other single-order item with a purchased count above 0 goes to the plain
                    // server check; everything else is checked against the local UID list. These
                    // name tests are case-sensitive, unlike the ones in getView.
                    if (list.get(position).getCname().equals("UID TOPUP 1") && (Integer.parseInt(list.get(position).getSingleOrder()) == 1)) {
                        Log.e("TAG", "onClick: new" + list.get(position).getCname());
                        validateUid_forSingleTimeUid1(edt_id.getText().toString(), context, list, position);
                    } else if (list.get(position).getCname().equals("BONUS TOPUP") && uid.equalsIgnoreCase(edt_id.getText().toString())) {
                        singletimePopup();
                    } else if (Integer.parseInt(list.get(position).getSingleOrder()) == 1 && Integer.parseInt(list.get(position).getPurchased()) > 0) {
                        validateUid_forSingleTime(edt_id.getText().toString(), context, list, position);
                    } else {
                        // With no stored UID list there is nothing to compare against, so the plan
                        // screen opens at once.
                        if (Uid_list == null) {
                            Activity activity = (Activity) context;
                            Intent intent = new Intent(context, PlanFragment.class);
                            intent.putExtra("Cat_Id", list.get(position).getId());
                            context.startActivity(intent);
                            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            alertD.dismiss();
                        } else {
                            if (edt_id.getText().length() > 0) {
                                // Reject UIDs already stored on this device
                                int j;
                                // The scan ignores case: entering "ab12cd" while "AB12CD" is
                                // stored closes the dialog, shows the already-used toast and
                                // returns.
                                for (j = 0; j < Uid_list.size(); j++) {
                                    Log.e("TAG", "onClick: Uid_list---" + Uid_list.get(j));
                                    if (edt_id.getText().toString().equalsIgnoreCase(Uid_list.get(j))) {
                                        alertD.dismiss();
                                        Toast.makeText(context, "Sorry You Already Use this UId .Please Enter Anoter UID", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                }
                                // Reached with j equal to the list size when the loop finds no
                                // match; the plan screen opens, the dialog closes and the toast
                                // reports that the UID is not in the stored list.
                                if (j == Uid_list.size()) {
                                    Activity activity = (Activity) context;
                                    Intent intent = new Intent(context, PlanFragment.class);
                                    intent.putExtra("Cat_Id", list.get(position).getId());
                                    context.startActivity(intent);
                                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                    alertD.dismiss();
                                    Toast.makeText(context, "Uid  not Found", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                Toast.makeText(context, "Please Enter User ID", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } else {
                    edt_id.setError("Please Enter Your Valid UID");
                }
            }
        });

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertD.dismiss();

            }
        });
    }

    /**
     * Server check for single-order items with a purchased count above 0. The spinner and toasts
     * take their context from the static inflater, while navigation uses the context passed in,
     * which must be an Activity.
     */
    private static void validateUid_forSingleTime(String checkUid, final Context context, final List<DataItem> list, final int position) {
        final SpotsDialog spotsDialog = new SpotsDialog(inflater.getContext(), R.style.Custom);

        if (CommonUtility.isNetworkConnected(inflater.getContext())) {
            spotsDialog.show();
            Retrofit retrofit = RetrofitClient.getClient();
            RetrofitInterface apiInterface = retrofit.create(RetrofitInterface.class);
            Call<Valiate_idAPIResponse> call = apiInterface.validateUidApiCall(checkUid);
            call.enqueue(new Callback<Valiate_idAPIResponse>() {
                @Override
                public void onResponse(Call<Valiate_idAPIResponse> call, Response<Valiate_idAPIResponse> response) {
                    Log.e("TAG", "onResponse: " + response.body());
                    // The spinner is closed as soon as a response arrives, whatever its code, so
                    // it never stays up after a reply; the later dismiss calls repeat this.
                    spotsDialog.dismiss();
                    if (response.isSuccessful()) {
                        if (response.code() == 200) {
                            Valiate_idAPIResponse validResponse = response.body();
                            spotsDialog.dismiss();
                            // A valid flag of false shows the single-time popup and stays on the
                            // current screen; true opens the plan screen with the entered UID.
                            if (!(validResponse.getValid())) {
                                singletimePopup();
                            } else {
                                Log.e("TAG", "onResponse: jane roe " + checkUid);
                                spotsDialog.dismiss();
                                Activity activity = (Activity) context;
                                Intent intent = new Intent(context, PlanFragment.class);
                                intent.putExtra("Cat_Id", list.get(position).getId());
                                // The intent carries UID_Enable "0" while the preference is set to
                                // "1"; the plan screen receives both values along with the entered
                                // UID as uid_EDIT_FIELD.
                                intent.putExtra("UID_Enable", "0");
                                intent.putExtra("uid_EDIT_FIELD", checkUid);
                                SharedpreferenceUtility.getInstance(activity.getApplicationContext()).putString("UID_Enable", "1");
                                context.startActivity(intent);
                                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<Valiate_idAPIResponse> call, Throwable t) {
                    Toast.makeText(inflater.getContext(), "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(inflater.getContext(), "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Variant used for "UID TOPUP 1", with the outcome inverted relative to
     * validateUid_forSingleTime: a valid flag of true shows the bonus popup, and false opens the
     * plan screen with the UID and sets the UID_Enable preference to "1".
     */
    private static void validateUid_forSingleTimeUid1(String checkUid, final Context context, final List<DataItem> list, final int position) {
        final SpotsDialog spotsDialog = new SpotsDialog(inflater.getContext(), R.style.Custom);
        if (CommonUtility.isNetworkConnected(inflater.getContext())) {
            spotsDialog.show();
            Retrofit retrofit = RetrofitClient.getClient();
            RetrofitInterface apiInterface = retrofit.create(RetrofitInterface.class);
            // The literal suffix " (latest)" is appended before sending, e.g. "123456" goes to the
            // server as "123456 (latest)".
            Call<Valiate_idAPIResponse> call = apiInterface.validateUidApiCall(checkUid + " (latest)");
            call.enqueue(new Callback<Valiate_idAPIResponse>() {
                @Override
                public void onResponse(Call<Valiate_idAPIResponse> call, Response<Valiate_idAPIResponse> response) {
                    Log.e("TAG", "onResponse: new--+-- " + response.body());
                    spotsDialog.dismiss();
                    if (response.isSuccessful()) {
                        if (response.code() == 200) {
                            Valiate_idAPIResponse validResponse = response.body();
                            spotsDialog.dismiss();
                            if ((validResponse.getValid())) {
                                Log.e("TAG", "onClick: new popup");
                                gotoBonousPopup();
                            } else {
                                Log.e("TAG", "onClick: new not popup");
                                Log.e("TAG", "SharedpreferenceUtility U_ID : " + checkUid);
                                spotsDialog.dismiss();
                                Activity activity = (Activity) context;
                                Intent intent = new Intent(context, PlanFragment.class);
                                intent.putExtra("Cat_Id", list.get(position).getId());
                                intent.putExtra("UID_Enable", "0");
                                intent.putExtra("uid_EDIT_FIELD", checkUid);
                                SharedpreferenceUtility.getInstance(activity.getApplicationContext()).putString("UID_Enable", "1");
                                context.startActivity(intent);
                                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<Valiate_idAPIResponse> call, Throwable t) {
                    Toast.makeText(inflater.getContext(), "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(inflater.getContext(), "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }
    ///############                   Code for Double Dimond 2


    public static void showPopupDoubleDiamond2(final Context context, final List<DataItem> list, final int position) {
        // Builds the same UID dialog as the other popups, but submit hands the UID and the tapped
        // item's own category id to checkDubleDimoned2ApiCalling; the dialog is not closed by a
        // submit.
        View alertLayout = LayoutInflater.from(context).inflate(R.layout.pop_up_box, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setView(alertLayout);
        final AlertDialog alertD = alert.create();
        final Button button = alertLayout.findViewById(R.id.btn_submit);
        ImageView closeImage = alertLayout.findViewById(R.id.img_close_popup);
        final EditText edt_id = alertLayout.findViewById(R.id.edt_id);

        Typeface myFont = Typeface.createFromAsset(context.getAssets(), "font/customfont.ttf");
        button.setTypeface(myFont);
        edt_id.setTypeface(myFont);

        alertD.setCancelable(false);
        alertD.setCanceledOnTouchOutside(false);
        alertD.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertD.show();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The 6 to 11 length test runs on the untrimmed text and the value is trimmed only
                // when passed on, so " 12345" (6 characters) passes the check and is sent as
                // "12345".
                if (edt_id.getText().length() > 5 && edt_id.getText().length() < 12) {
                    checkDubleDimoned2ApiCalling(context, edt_id.getText().toString().trim(), list.get(position).getId());
                } else {
                    edt_id.setError("Please Enter Your Valid UID");
                }
            }
        });

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertD.dismiss();

            }
        });
    }

    /**
     * Reaches the server only when a network is available; the id argument is used only for the
     * lookup, not for the screen that opens.
     */
    private static void checkDubleDimoned2ApiCalling(final Context context, String s, final String id) {
        Log.e("TAG", "checkDubleDimoned2ApiCalling userId: " + s);
        Log.e("TAG", "checkDubleDimoned2ApiCalling cat_id: " + id);
        if (CommonUtility.isNetworkConnected(context)) {
            Retrofit retrofit = RetrofitClient.getClient();
            RetrofitInterface apiInterface = retrofit.create(RetrofitInterface.class);
            Call<DimondModel> call = apiInterface.CheckPlanExist(s, id);
            call.enqueue(new Callback<DimondModel>() {
                @Override
                public void onResponse(Call<DimondModel> call, Response<DimondModel> response) {
                    Log.e("RESPONSE--for Bouble ", new Gson().toJson(response));
                    if (response.isSuccessful()) {
                        if (response.code() == 200) {
                            // A status of true is treated as the UID having been used already and
                            // only shows a toast; false opens the plan screen with the literal
                            // category "25".
                            if (response.body().getStatus()) {
                                Toast.makeText(context, "You Have Already Use This UID..Please Enter Another UID", Toast.LENGTH_SHORT).show();
                            } else {
                                Activity activity = (Activity) context;
                                Intent intent = new Intent(context, PlanFragment.class);
                                intent.putExtra("Cat_Id", "25");
                                context.startActivity(intent);
                                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<DimondModel> call, Throwable t) {
                    Toast.makeText(context, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(context, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Offers a jump to the literal category "22": submit opens the plan screen and closes the
     * dialog, and the close image only closes it.
     */
    public static void showPopupToGoDoubleDimond(final Context context) {
        View alertLayout = LayoutInflater.from(context).inflate(R.layout.popup_to_doublediamond, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setView(alertLayout);
        final AlertDialog alertD = alert.create();
        Button button = alertLayout.findViewById(R.id.btn_submit);
        ImageView closeImage = alertLayout.findViewById(R.id.img_close_popup);

        Typeface myFont = Typeface.createFromAsset(context.getAssets(), "font/customfont.ttf");
        button.setTypeface(myFont);

        alertD.setCancelable(false);
        alertD.setCanceledOnTouchOutside(false);
        alertD.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertD.show();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = (Activity) context;
                Intent intent = new Intent(context, PlanFragment.class);
                intent.putExtra("Cat_Id", "22");
                context.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                alertD.dismiss();
            }
        });

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertD.dismiss();

            }
        });
    }


    // Reads a JSON-encoded list of strings from the default shared preferences
    public ArrayList<String> getUidArrayList(String key) {
        // Returns null when the key has never been written, because Gson.fromJson returns null for
        // a null string; otherwise a stored JSON array such as ["ab1234","cd5678"] becomes a
        // two-element list. The result also replaces the getArrayList field.
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        String json = mPrefs.getString(key, null);
        // The anonymous TypeToken subclass keeps the generic type ArrayList<String> at runtime, so
        // Gson builds a list of strings rather than a raw list.
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        Log.e("TAG", "getUidArrayList: " + json);
        getArrayList = gson.fromJson(json, type);
        return getArrayList;
    }

}
