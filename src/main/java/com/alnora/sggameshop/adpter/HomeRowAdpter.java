/*
 * Shows shop categories in an adapter view and holds the UID entry dialogs that lead to the plan
 * screen. Each row shows a category name and image. Tapping a row opens CategoryActivity with that
 * category's id, or shows a shop-closed dialog when the stored shop status is not "0". getView
 * also reloads the static Uid_list from the default preferences, so the static dialog methods see
 * saved UIDs only after at least one row has been bound. The dialogs accept a UID of 6 to 11
 * characters, save it under "U_ID", and may check it with the CheckPlanExist call before starting
 * PlanFragment with a category id. Every Context handed to this class is cast to Activity, so it
 * must be one.
 */
package com.alnora.sggameshop.adpter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.alnora.sggameshop.activity.CategoryActivity;
import com.alnora.sggameshop.common.CommonUtility;
import com.alnora.sggameshop.fragment.PlanFragment;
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

public class HomeRowAdpter extends BaseAdapter {

    /**
     * Static, so it is shared by every adapter instance and by the static popup methods. Each
     * getView call replaces it. It is null when no "U_ID" JSON is stored, because Gson returns
     * null for null input.
     */
    public static ArrayList<String> Uid_list;
    /**
     * Static and reassigned by every constructor, so all instances inflate rows with the service
     * of the most recently created adapter's context.
     */
    private static LayoutInflater inflater = null;
    /**
     * Points to the same list that getUidArrayList last returned.
     */
    public ArrayList<String> getArrayList;
    private Context context;
    /**
     * Filled at tap time rather than bind time, so a status change after the rows were drawn still
     * takes effect.
     */
    private String shopStatus;
    /**
     * Mirrors the value last written under the "uid_flag" preference.
     */
    private Boolean uid_flag;
    private SpotsDialog spotsDialog;
    private List<DataItem> itemList;

    /**
     * The context must be an Activity, because row clicks cast it to start CategoryActivity with a
     * transition.
     */
    public HomeRowAdpter(Context context, List<DataItem> itemList) {
        this.context = context;
        spotsDialog = new SpotsDialog(context, R.style.Custom);
        this.itemList = itemList;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so callers cannot tell rows apart by id.
        return 0;
    }


    /**
     * Inflates a new row on every call instead of reusing convertView. Each row therefore gets
     * fresh views and a click listener bound to its own position.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = new Holder();
        View rowView;

        rowView = inflater.inflate(R.layout.row_home, null);
        holder.tvName = rowView.findViewById(R.id.tv_name);

        holder.tvName.setText(itemList.get(position).getCname());
        holder.image = rowView.findViewById(R.id.image);

        String imgUrl = itemList.get(position).getImage().replace("http:", "https:");
        Picasso.get().load(imgUrl).into(holder.image);
        Log.e("img-> ", "getView: " + itemList.get(position).getImage());

        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Read from preferences at click time, not cached from construction.
                shopStatus = SharedpreferenceUtility.getInstance(context).getString("Shop_status");
                Log.e("TAG", "onClick: shop----" + shopStatus);
                // Only the exact string "0" lets the user in. Any other value, such as "1", shows
                // the closed dialog instead.
                if (shopStatus.equals("0")) {
                    // The match ignores case, so "UID TOPUP" also sets the flag to true. Both
                    // branches write the flag, so a true value from an earlier tap never carries
                    // over to another category.
                    if (itemList.get(position).getCname().equalsIgnoreCase("Uid Topup")) {
                        uid_flag = true;
                        SharedpreferenceUtility.getInstance(context).putBoolean("uid_flag", uid_flag);
                    } else {
                        uid_flag = false;
                        SharedpreferenceUtility.getInstance(context).putBoolean("uid_flag", uid_flag);
                    }
                    Log.e("TAG", "onClick: " + itemList.get(position).getId());
                    // The cast fails if the adapter was built with a non-Activity context.
                    // overridePendingTransition must run right after startActivity for the slide
                    // animation to apply.
                    Activity activity = (Activity) context;
                    Intent intent = new Intent(context, CategoryActivity.class);
                    intent.putExtra("Cat_Id", itemList.get(position).getId());
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } else {
                    shopClosePopup();
                }


            }
        });


        getArrayList = new ArrayList<String>();
        Uid_list = new ArrayList<String>();
        Uid_list = getUidArrayList("U_ID");

        return rowView;
    }

    /**
     * Shows the message stored under "SHOP_STATUS_MSG". The dialog cannot be cancelled by the back
     * key or an outside touch, so the close icon and the cancel button are the only ways out, and
     * both dismiss it.
     */
    private void shopClosePopup() {
        String msg = SharedpreferenceUtility.getInstance(context).getString("SHOP_STATUS_MSG");
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View popupView = layoutInflater.inflate(R.layout.shop_popup, null);
        final AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(context);
        alertDialogBuilderUserInput.setView(popupView);
        AlertDialog alertD = alertDialogBuilderUserInput.create();
        ImageView closeImage = popupView.findViewById(R.id.img_close_popup);
        Button button = popupView.findViewById(R.id.btn_cancel);
        TextView tv = popupView.findViewById(R.id.msg);
        tv.setText(msg);
        alertD.setCancelable(false);
        alertD.setCanceledOnTouchOutside(false);
        // A transparent window background lets the popup layout's own shape show instead of the
        // default dialog frame.
        alertD.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertD.show();

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertD.dismiss();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertD.dismiss();
            }
        });
    }

    /**
     * Prefills the field with the first saved UID. A valid submit saves the UID and asks the
     * server whether a plan exists under category "22". This dialog is not dismissed on submit;
     * only the close icon closes it.
     */
    public static void showPopup(Context context, List<DataItem> itemList, int position) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View popupView = layoutInflater.inflate(R.layout.pop_up_box, null);
        final AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(context);
        alertDialogBuilderUserInput.setView(popupView);
        AlertDialog alertD = alertDialogBuilderUserInput.create();
        Button button = popupView.findViewById(R.id.btn_submit);
        ImageView closeImage = popupView.findViewById(R.id.img_close_popup);
        EditText edt_id = popupView.findViewById(R.id.edt_id);

        Typeface regularFont = Typeface.createFromAsset(context.getAssets(), "font/customfont.ttf");
        button.setTypeface(regularFont);
        edt_id.setTypeface(regularFont);
        alertD.setCancelable(false);
        alertD.setCanceledOnTouchOutside(false);
        alertD.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertD.show();

        // Only a null list is checked here. A non-null list fills the field with its first entry.
        if (Uid_list != null)
            edt_id.setText(Uid_list.get(0));

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("TAG", "EditText--: " + edt_id.getText().toString());
                // Accepts 6 to 11 characters. "12345" (5) is rejected and "123456" (6) passes.
                if (edt_id.getText().length() > 5 && edt_id.getText().length() < 12) {


                    // Saved before the network check, so the UID is kept even when no request is
                    // sent.
                    SharedpreferenceUtility.getInstance(context).putString("U_ID", String.valueOf(edt_id.getText()));
                    if (CommonUtility.isNetworkConnected(context)) {
                        RetrofitClient.getClient()
                                .create(RetrofitInterface.class)
                                .CheckPlanExist(edt_id.getText().toString(), "22")
                                .enqueue(new Callback<DimondModel>() {
                                    @Override
                                    public void onResponse(Call<DimondModel> call, Response<DimondModel> response) {
                                        Log.e("RESPONSE--for Bouble ", new Gson().toJson(response));
                                        // Only a successful 200 reply moves on. Any other code
                                        // leaves the user in the dialog with no message.
                                        if (response.isSuccessful() && response.code() == 200) {
                                            // A true status opens the plan screen with this row's
                                            // category id. A false status opens it with the fixed
                                            // id "22".
                                            if (response.body().getStatus()) {

                                                Activity activity = (Activity) context;
                                                Intent intent = new Intent(context, PlanFragment.class);
                                                intent.putExtra("Cat_Id", itemList.get(position).getId());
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

                                    @Override
                                    public void onFailure(Call<DimondModel> call, Throwable t) {
                                        // Retrofit calls this on transport or conversion failures,
                                        // which are all reported to the user as a connectivity
                                        // problem.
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
            public void onClick(View view) {
                alertD.dismiss();
            }
        });
    }

    /**
     * Checks the entered UID only against the locally saved Uid_list, with no network call. A UID
     * already in the list is refused, and any other valid UID opens the plan screen with this
     * row's category id.
     */
    public static void showPopupDoubleDiamond1(Context context, List<DataItem> itemList, int position) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View popupView = layoutInflater.inflate(R.layout.pop_up_box, null);
        final AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(context);
        alertDialogBuilderUserInput.setView(popupView);
        AlertDialog alertD = alertDialogBuilderUserInput.create();
        Button button = popupView.findViewById(R.id.btn_submit);
        ImageView closeImage = popupView.findViewById(R.id.img_close_popup);
        EditText edt_id = popupView.findViewById(R.id.edt_id);

        Typeface regularFont = Typeface.createFromAsset(context.getAssets(), "font/customfont.ttf");
        button.setTypeface(regularFont);
        edt_id.setTypeface(regularFont);
        alertD.setCancelable(false);
        alertD.setCanceledOnTouchOutside(false);
        alertD.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertD.show();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("TAG", "EditText--: " + edt_id.getText().toString());
                if (edt_id.getText().length() > 5 && edt_id.getText().length() < 12) {


                    SharedpreferenceUtility.getInstance(context).putString("U_ID", String.valueOf(edt_id.getText()));


                    // Null means no saved list, or getView has not run yet. In that case any valid
                    // UID goes straight through.
                    if (Uid_list == null) {

                        Activity activity = (Activity) context;
                        Intent intent = new Intent(context, PlanFragment.class);
                        intent.putExtra("Cat_Id", itemList.get(position).getId());
                        context.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        alertD.dismiss();

                    } else if (edt_id.getText().length() > 0) {


                        int i;
                        for (i = 0; i < Uid_list.size(); i++) {

                            Log.e("TAG", "onClick: Uid_list---" + Uid_list.get(i));

                            // The comparison ignores case. For example, "abc123" matches a saved
                            // "ABC123", so the dialog closes with a refusal message and the method
                            // returns.
                            if (edt_id.getText().toString().equalsIgnoreCase(Uid_list.get(i))) {
                                alertD.dismiss();
                                Toast.makeText(context, "Sorry You Already Use this UId .Please Enter Anoter UID", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        // No stored UID matched the entered one
                        if (i == Uid_list.size()) {
                            // After a full scan with no match, i equals the list size, so this
                            // branch opens the plan screen. It still shows the "not Found" toast.
                            Activity activity = (Activity) context;
                            Intent intent = new Intent(context, PlanFragment.class);
                            intent.putExtra("Cat_Id", itemList.get(position).getId());
                            context.startActivity(intent);
                            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            alertD.dismiss();
                            Toast.makeText(context, "Uid  not Found", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Toast.makeText(context, "Please Enter User ID", Toast.LENGTH_SHORT).show();
                        return;

                    }
                } else {
                    edt_id.setError("Please Enter Your Valid UID");
                }
            }
        });

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertD.dismiss();
            }
        });
    }

    /**
     * Hands the UID to a server check that uses this row's category id. The dialog stays open
     * after submit, so the user can try another UID.
     */
    public static void showPopupDoubleDiamond2(Context context, List<DataItem> itemList, int position) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View popupView = layoutInflater.inflate(R.layout.pop_up_box, null);
        final AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(context);
        alertDialogBuilderUserInput.setView(popupView);
        AlertDialog alertD = alertDialogBuilderUserInput.create();
        Button button = popupView.findViewById(R.id.btn_submit);
        ImageView closeImage = popupView.findViewById(R.id.img_close_popup);
        EditText edt_id = popupView.findViewById(R.id.edt_id);

        Typeface regularFont = Typeface.createFromAsset(context.getAssets(), "font/customfont.ttf");
        button.setTypeface(regularFont);
        edt_id.setTypeface(regularFont);
        alertD.setCancelable(false);
        alertD.setCanceledOnTouchOutside(false);
        alertD.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertD.show();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (edt_id.getText().length() > 5 && edt_id.getText().length() < 12) {
                    SharedpreferenceUtility.getInstance(context).putString("U_ID", String.valueOf(edt_id.getText()));
                    // The trimmed text is sent, but the untrimmed text was length-checked and
                    // saved. For example, " 123456" (7 chars) passes the check, is saved with its
                    // leading space, and is sent as "123456".
                    checkDubleDimoned2ApiCalling(context,edt_id.getText().toString().trim(),itemList.get(position).getId());

                } else {
                    edt_id.setError("Please Enter Your Valid UID");
                }
            }
        });

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertD.dismiss();
            }
        });
    }

    /**
     * Reads the CheckPlanExist status the opposite way from showPopup. A true status means the UID
     * has already been used and only shows a toast. A false status opens PlanFragment with the
     * fixed id "25", whatever catId was sent.
     */
    private static void checkDubleDimoned2ApiCalling(Context context, String userId, String catId) {
        Log.e("TAG", "checkDubleDimoned2ApiCalling userId: "+userId );
        Log.e("TAG", "checkDubleDimoned2ApiCalling cat_id: "+catId );
        if (CommonUtility.isNetworkConnected(context)) {
            RetrofitClient.getClient()
                    .create(RetrofitInterface.class)
                    .CheckPlanExist(userId, catId)
                    .enqueue(new Callback<DimondModel>() {
                        @Override
                        public void onResponse(Call<DimondModel> call, Response<DimondModel> response) {
                            // Serialises the whole Retrofit Response object for the log, not just
                            // its body.
                            Log.e("RESPONSE--for Bouble ", new Gson().toJson(response));
                            if (response.isSuccessful() && response.code() == 200) {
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
     * Takes no input. Submit opens PlanFragment with the fixed category "22" and dismisses the
     * dialog, and the close icon only dismisses it.
     */
    public static void showPopupToGoDoubleDimond(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View popupView = layoutInflater.inflate(R.layout.popup_to_doublediamond, null);
        final AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(context);
        alertDialogBuilderUserInput.setView(popupView);
        AlertDialog alertD = alertDialogBuilderUserInput.create();
        Button button = popupView.findViewById(R.id.btn_submit);
        ImageView closeImage = popupView.findViewById(R.id.img_close_popup);

        // The font is loaded from assets again on each call.
        Typeface regularFont = Typeface.createFromAsset(context.getAssets(), "font/customfont.ttf");
        button.setTypeface(regularFont);
        alertD.setCancelable(false);
        alertD.setCanceledOnTouchOutside(false);
        alertD.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertD.show();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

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
            public void onClick(View view) {
                alertD.dismiss();
            }
        });
    }

    /**
     * Reads a JSON string from the default SharedPreferences under key and parses it as a list of
     * strings. The TypeToken is needed because generic types are erased at runtime. The method
     * returns null when the key is absent, and Gson throws JsonSyntaxException on malformed JSON.
     * The result is also kept in getArrayList.
     */
    public ArrayList<String> getUidArrayList(String key) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        String json = prefs.getString(key, null);
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        Log.e("TAG", "getUidArrayList: " + json);
        return getArrayList = gson.fromJson(json, type);
    }

    /**
     * A new Holder is built on each getView call and is not attached to the row as a tag.
     */
    public class Holder {
        TextView tvName;
        ImageView image;


    }

}
