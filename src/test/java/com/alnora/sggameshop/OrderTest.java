/*
 * Covers placing an order end to end with user 1 signed in. The order form validates its fields
 * and passes plan, price and player details on. The wallet screen then splits the price between
 * the wallet balance and the amount still to pay, and the payment screen posts the order and shows
 * a result dialog. Tests check both the screens and the server's records: orders, payment tokens
 * and wallet balance. Several expected texts depend on the seeded balance of 500, and Host.setUp
 * and Host.signIn must run before each test.
 */
package com.alnora.sggameshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.alnora.sggameshop.activity.OrderFormActivity;
import com.alnora.sggameshop.activity.OrderTimeUseWalletActivity;
import com.alnora.sggameshop.activity.PaymentActivity;
import com.alnora.sggameshop.fragment.EnterAmutInWalletActivity;
import com.alnora.sggameshop.pref.SharedpreferenceUtility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dmax.dialog.SpotsDialog;
import stubserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Preferences the screens read; tests set uid_flag, uID_LOCK and SIGN_MOBILE_NO through it
     * before opening a form.
     */
    private SharedpreferenceUtility prefs;

    @Before
    public void setUp() throws Exception {
        Host.setUp();
        prefs = SharedpreferenceUtility.getInstance(app);
        Host.signIn();
    }

    /**
     * Opens the order form for a plan in category 11, using the first seeded plan's image as
     * imgurl. Only the plan id and price vary between tests.
     */
    private OrderFormActivity form(String plan, String price) {
        Intent i = new Intent(app, OrderFormActivity.class).putExtra("Plan_Id", plan).putExtra("cat_id", "11")
                .putExtra("pname", "Diamonds").putExtra("price", price).putExtra("diamonds", "some diamonds")
                .putExtra("imgurl", Host.server.plans.get(0).image);
        return Robolectric.buildActivity(OrderFormActivity.class, i).setup().get();
    }

    private static void type(android.app.Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * Taps continue and returns the latest toast, which is how each validation message is read. If
     * this tap raised no toast, the previous toast's text comes back.
     */
    private static String submit(android.app.Activity a) {
        a.findViewById(R.id.continuebtn_o_id).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Opens the wallet screen for a price and waits until it has loaded the balance of 500, so
     * later checks start from a fetched wallet.
     */
    private OrderTimeUseWalletActivity wallet(String price) throws InterruptedException {
        Intent i = new Intent(app, OrderTimeUseWalletActivity.class).putExtra("strPrice", price);
        OrderTimeUseWalletActivity w = Robolectric.buildActivity(OrderTimeUseWalletActivity.class, i).setup().get();
        assertTrue(Host.runUntil(() -> text(w, R.id.tv_pay_have).equals("Wallet Amount : ₹ 500")));
        return w;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Opens the payment screen with 80 already taken from the wallet, plan 101 and player Hero.
     * The price is what is still to pay, and a non-empty uid makes it a UID order.
     */
    private PaymentActivity payment(String price, String uid) {
        Intent i = new Intent(app, PaymentActivity.class).putExtra("strPrice", price).putExtra("Wallet_Amt", "80")
                .putExtra("strPlanId", "101").putExtra("strPlayarNameId", "Hero").putExtra("unique_ID", uid)
                .putExtra("imgurl", "http://127.0.0.1/x.png");
        return Robolectric.buildActivity(PaymentActivity.class, i).setup().get();
    }

    @Test
    public void ordersPlanPaidFromWallet() throws Exception {
        OrderFormActivity f = form("101", "80");
        // Without uid_flag the UID field is hidden, and the mobile field is filled from the
        // signed-in user's SIGN_MOBILE_NO.
        assertEquals(View.GONE, f.findViewById(R.id.username_o_id).getVisibility());
        assertEquals("₹ 80", text(f, R.id.tv_plan_normal));
        assertEquals("0009995555", text(f, R.id.mobile_o_id));
        // This account type becomes the prefix of the order's saccountType, two spaces before
        // "Game Name".
        f.findViewById(R.id.google_o_id).performClick();
        type(f, R.id.tvsocial_id, "hero@example.com");
        type(f, R.id.social_pass, "secret");
        type(f, R.id.plyername_o_id, "Hero");
        submit(f);
        // follow waits for the form to start the wallet screen and then opens it.
        OrderTimeUseWalletActivity w = Host.follow();
        assertTrue(Host.runUntil(() -> text(w, R.id.tv_pay_have).equals("Wallet Amount : ₹ 500")));
        ((CheckBox) w.findViewById(R.id.check_use_wallet)).setChecked(true);
        assertEquals("₹ 80", text(w, R.id.tv_wallet_amt));
        assertEquals("₹ 0", text(w, R.id.tv_pay_total));
        assertEquals("Wallet Amount : ₹ 420", text(w, R.id.tv_pay_have));
        w.findViewById(R.id.btn_pay_now).performClick();
        // The payment screen receives the remaining price and the wallet share as strings.
        Intent pay = Host.started(2000);
        assertEquals("0", pay.getStringExtra("strPrice"));
        assertEquals("80", pay.getStringExtra("Wallet_Amt"));
        Host.open(pay);
        // With nothing left to pay, the payment screen places the order directly and shows the
        // result dialog holding tv_message.
        assertTrue(Host.runUntil(() -> Host.dialogWith(R.id.tv_message) != null, 4000));
        assertTrue(Host.texts(Host.dialogWith(R.id.tv_message).getWindow().getDecorView()).contains("Order placed"));
        assertEquals(1, Host.server.orders.size());
        ShopServer.Order o = Host.server.orders.get(0);
        assertEquals("101", o.planId);
        // The server records the wallet share and deducts it: 500 - 80 = 420.
        assertEquals("80", o.paidFromWallet);
        assertEquals("hero@example.com", o.saccountId);
        assertEquals("Google  Game Name : Hero", o.saccountType);
        assertEquals(420, Host.server.user("1").walletBalance);
        // Closing the dialog leads to the dashboard, which fetches the new balance and fills the
        // plan grid, expected here to hold 2 cells.
        Host.dialogWith(R.id.tv_message).findViewById(R.id.btn_cancel).performClick();
        Dashboard d = Host.follow();
        assertTrue(Host.runUntil(() -> text(d, R.id.tv_mrp_id).equals("₹ 420"), 4000));
        assertTrue(Host.runUntil(() -> ((GridView) d.findViewById(R.id.gridview)).getChildCount() == 2, 4000));
    }

    @Test
    public void uidFormChecksInOrder() throws Exception {
        // uid_flag switches the form to UID mode: the account layout is hidden, and player name,
        // mobile and UID are checked in that order, one message per tap. The mobile number is
        // emptied so that its checks are reached.
        prefs.putBoolean("uid_flag", true);
        prefs.putString("SIGN_MOBILE_NO", "");
        OrderFormActivity f = form("101", "80");
        assertEquals(View.GONE, f.findViewById(R.id.accountlayout).getVisibility());
        assertEquals("Please Enter Player Name", submit(f));
        type(f, R.id.plyername_o_id, "Hero");
        assertEquals("Please Enter Mobile No", submit(f));
        // A five-digit number is refused as not valid, while ten digits pass.
        type(f, R.id.mobile_o_id, "98765");
        assertEquals("Please Enter Valid Mobile No", submit(f));
        type(f, R.id.mobile_o_id, "9876543210");
        assertEquals("Please Enter UID", submit(f));
        // No screen may open while any check fails.
        assertNull(Host.started(200));
        // Surrounding spaces are trimmed before the UID is passed on as unique_ID.
        type(f, R.id.username_o_id, " 7654321 ");
        submit(f);
        Intent next = Host.started(2000);
        assertEquals("7654321", next.getStringExtra("unique_ID"));
        assertEquals("9876543210", next.getStringExtra("strMobileNo"));
        assertEquals("80", next.getStringExtra("strPrice"));
    }

    @Test
    public void uidFromPopupIsFilledAndLocked() throws Exception {
        // A UID saved under uID_LOCK is filled in, and the field is disabled so it cannot be
        // edited.
        prefs.putBoolean("uid_flag", true);
        prefs.putString("uID_LOCK", "7654321");
        OrderFormActivity f = form("121", "20");
        assertEquals("7654321", text(f, R.id.username_o_id));
        assertFalse(f.findViewById(R.id.username_o_id).isEnabled());
    }

    @Test
    public void socialFormChecksInOrder() throws Exception {
        // Without UID mode the form checks account id, password, player name, then mobile. With
        // the mobile emptied, the last check reports it as not valid rather than missing.
        prefs.putString("SIGN_MOBILE_NO", "");
        OrderFormActivity f = form("101", "80");
        assertEquals("Please Enter Account id", submit(f));
        type(f, R.id.tvsocial_id, "hero@example.com");
        assertEquals("Please Enter Password", submit(f));
        type(f, R.id.social_pass, "secret");
        assertEquals("Please Enter Player Name", submit(f));
        type(f, R.id.plyername_o_id, "Hero");
        assertEquals("Please Enter Valid Mobile No", submit(f));
        assertNull(Host.started(200));
    }

    @Test
    public void walletMustBeChosenAndCoverThePrice() throws Exception {
        // Price 800 against the balance of 500.
        OrderTimeUseWalletActivity w = wallet("800");
        assertEquals("₹ 800", text(w, R.id.tv_pay_total));
        // Paying without ticking the wallet box is refused with a toast.
        w.findViewById(R.id.btn_pay_now).performClick();
        assertEquals("Please click on use wallet.", ShadowToast.getTextOfLatestToast());
        CheckBox use = w.findViewById(R.id.check_use_wallet);
        // Ticked, the wallet covers 500, leaving 300 to pay and 0 in the wallet. This balance text
        // ends with a space, unlike the others.
        use.setChecked(true);
        assertEquals("₹ 500", text(w, R.id.tv_wallet_amt));
        assertEquals("₹ 300", text(w, R.id.tv_pay_total));
        assertEquals("Wallet Amount : ₹ 0 ", text(w, R.id.tv_pay_have));
        // A shortfall shows the add-money popup instead of starting payment.
        w.findViewById(R.id.btn_pay_now).performClick();
        Dialog popup = Host.dialogWith(R.id.addamtwallet);
        assertTrue(popup.isShowing());
        assertNull(Host.started(200));
        // The popup's button opens the wallet top-up screen.
        popup.findViewById(R.id.addamtwallet).performClick();
        assertEquals(EnterAmutInWalletActivity.class.getName(), Host.started(2000).getComponent().getClassName());
        // Unticking puts the full 800 back as the total and restores the shown balance of 500.
        use.setChecked(false);
        assertEquals("₹ 0", text(w, R.id.tv_wallet_amt));
        assertEquals("₹ 800", text(w, R.id.tv_pay_total));
        assertEquals("Wallet Amount : ₹ 500", text(w, R.id.tv_pay_have));
    }

    @Test
    public void uidOrderIsMarkedLatestAndRemembered() throws Exception {
        // With nothing left to pay and a UID given, the order is placed as soon as the screen
        // opens.
        payment("0", "7654321");
        assertTrue(Host.runUntil(() -> Host.dialogWith(R.id.tv_message) != null));
        ShopServer.Order o = Host.server.orders.get(0);
        // A UID order is saved with " (latest)" after the UID, LATEST as the password and no
        // account-type prefix. The UID is also remembered under U_ID.
        assertEquals("7654321 (latest)", o.saccountId);
        assertEquals("LATEST", o.saccountPassword);
        assertEquals("Game Name : Hero", o.saccountType);
        assertEquals("7654321", prefs.getString("U_ID"));
    }

    @Test
    public void paytmPaymentAnswersUnpaid() throws Exception {
        // A price of 80 leaves money to pay, so opening the screen alone places no order; the
        // short wait shows none arrives.
        PaymentActivity p = payment("80", "");
        Host.runUntil(() -> false, 300);
        assertTrue(Host.server.orders.isEmpty());
        // Tapping the card asks the server for one payment token. The reply counts as unpaid, so
        // the failed dialog shows, no order is made and the wallet stays at 500.
        p.findViewById(R.id.card_view).performClick();
        assertTrue(Host.runUntil(() -> Host.dialogWith(R.id.btn_cancel) != null));
        Dialog failed = Host.dialogWith(R.id.btn_cancel);
        assertTrue(Host.texts(failed.getWindow().getDecorView()).contains("Payment failed"));
        assertEquals(1, Host.server.paytmTokens.size());
        assertTrue(Host.server.orders.isEmpty());
        assertEquals(500, Host.server.user("1").walletBalance);
        // Cancelling the failed dialog finishes the payment screen.
        failed.findViewById(R.id.btn_cancel).performClick();
        assertTrue(p.isFinishing());
    }

    @Test
    public void toppedUpWalletCountsOnReturn() throws Exception {
        // Kept as a controller so the screen can be stopped and restarted as if returning from the
        // top-up screen.
        Intent i = new Intent(app, OrderTimeUseWalletActivity.class).putExtra("strPrice", "800");
        ActivityController<OrderTimeUseWalletActivity> c = Robolectric.buildActivity(OrderTimeUseWalletActivity.class, i).setup();
        OrderTimeUseWalletActivity w = c.get();
        assertTrue(Host.runUntil(() -> text(w, R.id.tv_pay_have).equals("Wallet Amount : ₹ 500")));
        CheckBox use = w.findViewById(R.id.check_use_wallet);
        use.setChecked(true);
        w.findViewById(R.id.btn_pay_now).performClick();
        Host.dialogWith(R.id.addamtwallet).findViewById(R.id.addamtwallet).performClick();
        assertEquals(EnterAmutInWalletActivity.class.getName(), Host.started(2000).getComponent().getClassName());
        // While the screen is stopped the server balance is raised to 1000. On restart the screen
        // refetches it, and the add-money popup is gone.
        c.pause().stop();
        Host.server.user("1").walletBalance = 1000;
        c.restart().resume();
        assertTrue(Host.runUntil(() -> text(w, R.id.tv_pay_have).equals("Wallet Amount : ₹ 1000")));
        assertNull(Host.dialogWith(R.id.addamtwallet));
        use.setChecked(true);
        w.findViewById(R.id.btn_pay_now).performClick();
        // With 1000 available, the wallet covers the whole 800.
        assertEquals("800", Host.started(2000).getStringExtra("Wallet_Amt"));
    }

    @Test
    public void failedOrderIsReportedNotPlaced() throws Exception {
        // A balance of 10 cannot cover the 80 wallet share, so the order is expected to fail with
        // a toast and no success dialog.
        Host.server.user("1").walletBalance = 10;
        payment("0", "");
        assertTrue(Host.runUntil(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(Host.dialogWith(R.id.tv_message));
        // From here every request answers 500, for both the plain and the UID paths. Each path
        // must toast and leave no loading dialog showing.
        Host.failAll(500);
        for (String uid : new String[]{"", "7654321"}) {
            ShadowToast.reset();
            payment("0", uid);
            assertTrue(Host.runUntil(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast())));
            assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof SpotsDialog && d.isShowing()));
        }
    }

    @Test
    public void paytmResultWithoutResponseOrTxnId() throws Exception {
        PaymentActivity p = payment("80", "");
        // Request code 2 with a result holding neither a response nor a transaction id counts as
        // failed. A response of TXN_SUCCESS alone is enough to place the order.
        shadowOf(p).callOnActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("nativeSdkForMerchantMessage", "Cancelled"));
        assertTrue(Host.texts(Host.dialogWith(R.id.btn_cancel).getWindow().getDecorView()).contains("Payment failed"));
        p = payment("80", "");
        shadowOf(p).callOnActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("response", "{\"STATUS\":\"TXN_SUCCESS\"}"));
        assertTrue(Host.runUntil(() -> Host.server.orders.size() == 1));
    }
}
