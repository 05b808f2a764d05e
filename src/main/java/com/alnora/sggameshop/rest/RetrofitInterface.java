/*
 * Declares the server endpoints as a Retrofit interface. Each method names a path resolved against
 * the base URL of whichever Retrofit instance creates it, and returns a Call whose body that
 * instance's converter turns into the named response class. Most methods send form-encoded fields,
 * five are parameterless GETs and two are multipart uploads. Several paths appear twice with
 * different response classes, so the caller picks the parsed shape by choosing the method. Nothing
 * is sent until a Call is executed or enqueued, and each Call can run only once.
 */
package com.alnora.sggameshop.rest;

import com.alnora.sggameshop.new_respo.UPIStatusCheckAndWalletUpdate.UPIStatusCheckAndWalletUpdate;
import com.alnora.sggameshop.new_respo.helpSetting.HelpSettingResponse;
import com.alnora.sggameshop.new_respo.master_category_list.MasterCategoryListResponse;
import com.alnora.sggameshop.new_respo.paytm_init.ResponsePaytmInit;
import com.alnora.sggameshop.new_respo.paytm_model.PaytmResponseModel;
import com.alnora.sggameshop.new_respo.request.RequestResponseModel;
import com.alnora.sggameshop.new_respo.request_histroy.RequestHistoryResponseModel;
import com.alnora.sggameshop.new_respo.shop_status.ShopStatusResponseModel;
import com.alnora.sggameshop.new_respo.transaction.TransactionHisModel;
import com.alnora.sggameshop.new_respo.transactionupdate.TransactionUpdateModel;
import com.alnora.sggameshop.new_respo.user_profile.UserProfileResponseModel;
import com.alnora.sggameshop.new_respo.validateid.Valiate_idAPIResponse;
import com.alnora.sggameshop.paytm.ModelPaytm;
import com.alnora.sggameshop.response.AddWalletAmt.AddToWalletResponseModel;
import com.alnora.sggameshop.response.EventsResponse;
import com.alnora.sggameshop.response.ForgetPasswordResponse;
import com.alnora.sggameshop.response.GetShopStatusResponse;
import com.alnora.sggameshop.response.NewLogin.NewLoginAPIResponse;
import com.alnora.sggameshop.response.NewRegister.NewRegisterResponse;
import com.alnora.sggameshop.response.QrPayment.CreateTerminalTransactionAPIResponse;
import com.alnora.sggameshop.response.RegisterResponse;
import com.alnora.sggameshop.response.ResponseAddToWallet;
import com.alnora.sggameshop.response.TerminalTransaction.TerminalAPIResponse;
import com.alnora.sggameshop.response.TerminalTransaction.TransactionNotificationAPIResponse;
import com.alnora.sggameshop.response.UPIGateway.UIPGatewayResponse;
import com.alnora.sggameshop.response.UpdateUserResponse;
import com.alnora.sggameshop.response.UserListResponse;
import com.alnora.sggameshop.response.catlist.CategoryListResponse;
import com.alnora.sggameshop.response.doubledimond2.DimondModel;
import com.alnora.sggameshop.response.event.EventListResponse;
import com.alnora.sggameshop.response.listofplan.ListOfPlanRespo;
import com.alnora.sggameshop.response.login.LoginAPIResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Instances come from Retrofit.create; the interface holds no state, so one instance can serve
 * every caller.
 */
public interface RetrofitInterface {
    //for login
    @FormUrlEncoded
    @POST("auth/login")
    Call<NewLoginAPIResponse> newUserLoginApiCall(@Field("mobile_no") String mobile);

    //for Register
    @FormUrlEncoded
    @POST("auth/register")
    Call<NewRegisterResponse> NewUserRegisterApiCall(@Field("mobile_no") String mobile,
                                                     @Field("name") String name,
                                                     @Field("referral_code") String ref);


    /**
     * Uses the same auth/login path as newUserLoginApiCall, but sends email and password and
     * parses into LoginAPIResponse.
     */
    @FormUrlEncoded
    @POST("auth/login")
    Call<LoginAPIResponse> userLoginApiCall(@Field("email") String email,
                                            @Field("password") String password);

    /**
     * Shares auth/register with NewUserRegisterApiCall; this variant adds email and password
     * fields and parses RegisterResponse.
     */
    @FormUrlEncoded
    @POST("auth/register")
    Call<RegisterResponse> userRegisterApiCall(@Field("name") String name,
                                               @Field("email") String email,
                                               @Field("mobile_no") String mobile,
                                               @Field("password") String password);

    /**
     * Sends the user_id field alone and parses ForgetPasswordResponse.
     */
    @FormUrlEncoded
    @POST("user/forgetPassword")
    Call<ForgetPasswordResponse> forgetPasswordApiCall(@Field("user_id") String id);

    @FormUrlEncoded
    @POST("user/update_transaction_status")
    Call<TransactionUpdateModel> transactionupdateApiCall(@Field("order_id") String id);

    /**
     * Differs from transactionupdateApiCall only in path and response class; both send one
     * order_id field.
     */
    @FormUrlEncoded
    @POST("user/update_upi_transaction_status")
    Call<UPIStatusCheckAndWalletUpdate> update_upi_transaction_statusApiCall(@Field("order_id") String id);

    /**
     * On a non-2xx status Retrofit still delivers a Response, with body() null and the error in
     * errorBody(), so callers check isSuccessful first.
     */
    @GET("user/userList")
    Call<UserListResponse> userListApiCall();


    @GET("user/event_list ")
    Call<EventListResponse> eventListApiCall();

    /**
     * Parameterless GET returning MasterCategoryListResponse; categoryListApiCall takes a
     * master_category value as one of its fields.
     */
    @GET("user/master_category_list ")
    Call<MasterCategoryListResponse> mastercategoryListApiCall();

    @FormUrlEncoded
    @POST("user/category_list ")
    Call<CategoryListResponse> categoryListApiCall(@Field("user_id") String user_id,
                                                   @Field("master_category") String master_category);

    /**
     * GET form of user/shop_status; getShopStatusApiCall posts user_id to the same path and
     * expects GetShopStatusResponse instead.
     */
    @GET("user/shop_status")
    Call<ShopStatusResponseModel> shop_status();

    /**
     * The single argument is sent as category_id.
     */
    @FormUrlEncoded
    @POST("user/plan_list")
    Call<ListOfPlanRespo> planListApiCall(@Field("category_id") String user_id);

    /**
     * POST to the path that eventListApiCall fetches with GET, sending ename and image and parsing
     * EventsResponse.
     */
    @FormUrlEncoded
    @POST("user/event_list ")
    Call<EventsResponse> eventsApiCall(@Field("ename") String name,
                                       @Field("image") String image);

    /**
     * Same request as addToWalletApiCall, with only the response class differing; the Java
     * parameter paymentType is sent as the remark field.
     */
    @FormUrlEncoded
    @POST("user/add_to_wallet")
    Call<ResponseAddToWallet> addToWallet(@Field("user_id") String user_id,
                                          @Field("amount") String amount,
                                          @Field("code") String code,
                                          @Field("remark") String paymentType);

    /**
     * Returns AddToWalletResponseModel for the identical four-field form body.
     */
    @FormUrlEncoded
    @POST("user/add_to_wallet")
    Call<AddToWalletResponseModel> addToWalletApiCall(@Field("user_id") String user_id,
                                                      @Field("amount") String amount,
                                                      @Field("code") String code,
                                                      @Field("remark") String paymentType);

    /**
     * The Double amount is form-encoded through its toString, so 100 is sent as "100.0" and 1e7 as
     * "1.0E7".
     */
    @FormUrlEncoded
    @POST("user/paytm_init")
    Call<PaytmResponseModel> generateTokenCall(@Field("USER_ID") String userId,
                                               @Field("ORDER_ID") String orderId,
                                               @Field("AMOUNT") Double amount,
                                               @Field("ACTION") String action);

    /**
     * Posts the same four fields to user/paytm_init as generateTokenCall but parses
     * ResponsePaytmInit.
     */
    @FormUrlEncoded
    @POST("user/paytm_init")
    Call<ResponsePaytmInit> isAddAmountInWalletApiCall(@Field("USER_ID") String userId,
                                                       @Field("ORDER_ID") String orderId,
                                                       @Field("AMOUNT") Double amount,
                                                       @Field("ACTION") String action);

    /**
     * All seven values travel as strings, including amount, which callers must format themselves.
     */
    @FormUrlEncoded
    @POST("user/generateUPIURL")
    Call<UIPGatewayResponse> generateUPIURLApiCall(@Field("user_id") String id,
                                                   @Field("client_txn_id") String client_txn_id,
                                                   @Field("amount") String amount,
                                                   @Field("p_info") String p_info,
                                                   @Field("customer_name") String customer_name,
                                                   @Field("customer_email") String customer_email,
                                                   @Field("customer_mobile") String customer_mobile
    );

    /**
     * Single-field POST; the profile arrives as UserProfileResponseModel.
     */
    @FormUrlEncoded
    @POST("user/user_data")
    Call<UserProfileResponseModel> getUserDataApiCall(@Field("user_id") String id
    );

    /**
     * Posts eight fields in one form body; paid_amount and paid_from_wallet are strings, so
     * callers format numbers before the call.
     */
    @FormUrlEncoded
    @POST("user/request")
    Call<RequestResponseModel> requestApiCall(@Field("plan_id") String plan_id,
                                              @Field("user_id") String user_id,
                                              @Field("paid_amount") String paid_amount,
                                              @Field("payment_reference") String payment_reference,
                                              @Field("saccount_type") String saccount_type,
                                              @Field("saccount_id") String saccount_id,
                                              @Field("saccount_password") String saccount_password,
                                              @Field("paid_from_wallet") String paid_from_wallet
    );

    /**
     * A form POST rather than a GET, so user_id travels in the body, not the query string.
     */
    @FormUrlEncoded
    @POST("user/get_transaction_list")
    Call<TransactionHisModel> transactionApiCall(@Field("user_id") String user_id);


    /**
     * Takes the same single user_id field as transactionApiCall but returns
     * RequestHistoryResponseModel.
     */
    @FormUrlEncoded
    @POST("user//get_request_list")
    Call<RequestHistoryResponseModel> getRequestHistory(@Field("user_id") String user_id);

    /**
     * The only endpoint keyed by game_id; it sends no user_id.
     */
    @FormUrlEncoded
    @POST("user/validate_id")
    Call<Valiate_idAPIResponse> validateUidApiCall(@Field("game_id") String game_id);


    /**
     * POST variant of user/shop_status; its user_id field and GetShopStatusResponse set it apart
     * from the GET shop_status.
     */
    @FormUrlEncoded
    @POST("user/shop_status")
    Call<GetShopStatusResponse> getShopStatusApiCall(@Field("user_id") String user_id);


    //Update USER  api
    @Multipart
    @POST("user/update_user")
    Call<UpdateUserResponse> updateUserApiCall(@Part("name") RequestBody name,
                                               @Part("email") RequestBody email,
                                               @Part("mobile_no") RequestBody mobileNo,
                                               @Part("user_id") RequestBody userId);

    //Terminal transaction create
    @FormUrlEncoded
    @POST("user/create_terminal_transaction")
    Call<CreateTerminalTransactionAPIResponse> create_terminal_transaction_ApiCall(@Field("amount") String amount,
                                                                                   @Field("terminal") String terminal,
                                                                                   @Field("user_id") String user_id);
    //terminal Transaction status call
    @FormUrlEncoded
    @POST("user/get_terminal_transaction_list")
    Call<TerminalAPIResponse> terminalTransactionApiCall(@Field("user_id") String user_id);

    //Transaction notification create
    @FormUrlEncoded
    @POST("/user/transaction_notification")
    Call<TransactionNotificationAPIResponse> transactionNotificationApiCall(@Field("status") String status);

    //Check Duplicate Plan
    @FormUrlEncoded
    @POST("user/CheckPlanExist")
    Call<DimondModel> CheckPlanExist(@Field("player_id") String user_id, @Field("category_id") String category_id);


    //help Config or shop config
    @GET("user/help")
    Call<HelpSettingResponse> helpSettingApi();

    @Multipart
    @POST("user/upload")
    Call<ResponseBody> postImage(@Part MultipartBody.Part image, @Part("upload") RequestBody name);

    /**
     * Posts six form fields to a path relative to the same base URL and parses ModelPaytm;
     * TXN_AMOUNT is a String here, unlike the Double AMOUNT of paytm_init.
     */
    @FormUrlEncoded
    @POST("paytm/generateChecksum.php")
    Call<ModelPaytm> getChecksum(@Field("MID") String mid, @Field("WEBSITE") String website, @Field("ORDER_ID") String order_id, @Field("CALLBACK_URL") String callback_url, @Field("TXN_AMOUNT") String Txn_amount, @Field("CUST_ID") String cust_id);

}
