/*
 * Covers the wallet flow against the Host server: the balance screen, the amount entry screen with
 * its checks, QR terminal payment and its countdown, the UPI web gateway and its JavaScript
 * bridge, and the terminal transaction list. setUp resets Host and signs in. enter() builds the
 * entry screen with an amount typed in. Tests follow started intents with Host.started and open
 * them with Host.open. status() and the shared popups list let a test wait for the nth status
 * dialog and read its message.
 */
package com.alnora.sggameshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnora.sggameshop.activity.QRPaymentActivity;
import com.alnora.sggameshop.activity.WebViewUPIActivity;
import com.alnora.sggameshop.fragment.EnterAmutInWalletActivity;
import com.alnora.sggameshop.fragment.YourCurrentAmutInWalletActivity;
import com.alnora.sggameshop.pref.SharedpreferenceUtility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Before
    public void setUp() throws Exception {
        Host.setUp();
        Host.signIn();
    }

    private EnterAmutInWalletActivity enter(String amount) {
        EnterAmutInWalletActivity a = Robolectric.buildActivity(EnterAmutInWalletActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.edt_amount)).setText(amount);
        return a;
    }

    /**
     * Filled by status(). It keeps its contents after the call, so a test can still reach a
     * popup's views, as the UPI test does to close the second popup.
     */
    private final List<Dialog> popups = new ArrayList<>();

    /**
     * Polls until exactly n showing dialogs contain an R.id.msg view, then returns the text of the
     * nth one. The list is rebuilt on every poll, so dialogs closed in between are not counted.
     */
    private String status(int n) throws InterruptedException {
        Host.runUntil(() -> {
            popups.clear();
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.msg) != null) popups.add(d);
            return popups.size() == n;
        });
        return ((TextView) popups.get(n - 1).findViewById(R.id.msg)).getText().toString();
    }

    /**
     * Returns null for a null intent, so assertEquals can compare the result when Host.started
     * found nothing.
     */
    private static String component(Intent i) {
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void balanceShowsAndOpensTheEntryScreen() throws Exception {
        SharedpreferenceUtility.getInstance(RuntimeEnvironment.getApplication()).putString("WALLET_AMOUNT", "500");
        YourCurrentAmutInWalletActivity a = Robolectric.buildActivity(YourCurrentAmutInWalletActivity.class).setup().get();
        TextView amount = a.findViewById(R.id.tv_current_amount);
        // A balance of 500 is shown with the rupee sign and in green (#008000); the zero balance
        // further down shows in red.
        assertEquals("₹ 500", amount.getText().toString());
        assertEquals(Color.parseColor("#008000"), amount.getCurrentTextColor());
        // Opening the balance screen already starts the entry screen, and checking the box starts
        // it again.
        assertEquals(EnterAmutInWalletActivity.class.getName(), component(Host.started(2000)));
        ((CheckBox) a.findViewById(R.id.check_add_amount)).setChecked(true);
        assertEquals(EnterAmutInWalletActivity.class.getName(), component(Host.started(2000)));

        SharedpreferenceUtility.getInstance(RuntimeEnvironment.getApplication()).putString("WALLET_AMOUNT", "0");
        amount = Robolectric.buildActivity(YourCurrentAmutInWalletActivity.class).setup().get().findViewById(R.id.tv_current_amount);
        assertEquals("₹ 0", amount.getText().toString());
        assertEquals(Color.RED, amount.getCurrentTextColor());
    }

    @Test
    public void amountChecksCallNothingOrShowTheServersMessage() throws Exception {
        // Both an empty field and 0 must give exactly one toast. ShadowToast.reset after the 500
        // ms idle drops toasts from building the screen, so shownToastCount counts only the
        // click's toasts.
        for (String bad : new String[]{"", "0"}) {
            EnterAmutInWalletActivity a = enter(bad);
            Host.runUntil(() -> false, 500);
            ShadowToast.reset();
            a.findViewById(R.id.terminal1).performClick();
            Host.runUntil(() -> false, 500);
            assertEquals(1, ShadowToast.shownToastCount());
            assertEquals("Please Enter Amount", ShadowToast.getTextOfLatestToast());
        }
        // A ten-digit amount on the gateway button gets a different message, "Enter an amount". It
        // starts no screen and creates no terminal record or UPI order on the server.
        enter("1234567890").findViewById(R.id.btn_upi_gateway).performClick();
        assertTrue(Host.runUntil(() -> "Enter an amount".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(Host.started(500));
        assertTrue(Host.server.terminals.isEmpty() && Host.server.upiOrders.isEmpty());
    }

    @Test
    public void offlineAddsNothing() throws Exception {
        EnterAmutInWalletActivity a = enter("100");
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the click toasts at once. The 500 ms idle gives any stray request
        // time to reach the server, whose terminal list must stay empty.
        shadowOf(cm).setActiveNetworkInfo(null);
        a.findViewById(R.id.terminal2).performClick();
        assertEquals("Please Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
        Host.runUntil(() -> false, 500);
        assertTrue(Host.server.terminals.isEmpty());
    }

    @Test
    public void qrTerminalPaymentCountsDownAndCloses() throws Exception {
        enter("150").findViewById(R.id.terminal1).performClick();
        // The click creates a terminal record on the server with status 0 and amount 150. It then
        // starts QRPaymentActivity with the amount, the terminal name and a QR image link built
        // from the record's transaction ID.
        Intent next = Host.started(10000);
        assertEquals(QRPaymentActivity.class.getName(), component(next));
        assertEquals("150", next.getStringExtra("amount"));
        assertEquals("MERCHANTUPI", next.getStringExtra("terminal"));
        ShopServer.Terminal t = Host.server.terminals.get(0);
        assertEquals("0", t.status);
        assertEquals("150", t.amount);
        assertTrue(next.getStringExtra("final_link").endsWith("qr/" + t.transactionId + ".png"));

        QRPaymentActivity qr = (QRPaymentActivity) Host.open(next);
        assertEquals("₹150", ((TextView) qr.findViewById(R.id.amount_tv)).getText().toString());
        // After two seconds of main-looper time the countdown reads 04:5x, counting down from five
        // minutes. Five more minutes let it run out, and it then starts the Dashboard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(((TextView) qr.findViewById(R.id.countdown)).getText().toString().matches(".* closed automatically in next 04:5\\d minutes\\."));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals(Dashboard.class.getName(), component(Host.started(1000)));

        // A second instance closed by hand must finish and return to the entry screen. After it is
        // destroyed, its countdown must start nothing even when five more minutes pass.
        ActivityController<QRPaymentActivity> closed = Robolectric.buildActivity(QRPaymentActivity.class, next).setup();
        closed.get().findViewById(R.id.close).performClick();
        assertTrue(closed.get().isFinishing());
        assertEquals(EnterAmutInWalletActivity.class.getName(), component(Host.started(1000)));
        closed.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertNull(Host.started(1000));
    }

    @Test
    public void upiGatewayShowsStatusAndCreditsOncePaid() throws Exception {
        // The gateway creates a UPI order on the server, keyed by the ORDER_STR extra, that holds
        // the amount and the signed-in user's name. The web screen then loads a PAYMENT_URL ending
        // in pay/ and that ID.
        enter("200").findViewById(R.id.btn_upi_gateway).performClick();
        Intent next = Host.started(10000);
        assertEquals(WebViewUPIActivity.class.getName(), component(next));
        String id = next.getStringExtra("ORDER_STR");
        ShopServer.UpiOrder order = Host.server.upiOrders.get(id);
        assertEquals("200", order.amount);
        assertEquals("Demo Player", order.customerName);
        assertTrue(next.getStringExtra("PAYMENT_URL").endsWith("pay/" + id));

        WebViewUPIActivity web = (WebViewUPIActivity) Host.open(next);
        WebView view = web.findViewById(R.id.payment_webview);
        assertEquals(next.getStringExtra("PAYMENT_URL"), shadowOf(view).getLastLoadedUrl());
        // Payment results come in through the JavaScript interface registered as Interface, so the
        // test calls it the way the page would.
        WebViewUPIActivity.WebviewInterface js = (WebViewUPIActivity.WebviewInterface) shadowOf(view).getJavascriptInterface("Interface");
        // The first report passes the order's current status. The popup shows pending and the
        // balance stays 500, so nothing is credited before success.
        js.paymentResponse(order.status, id);
        assertEquals("Payment has been Done.", ShadowToast.getTextOfLatestToast());
        String text = status(1);
        assertTrue(text, text.contains("Txn ID :" + id) && text.contains("Txn Status :pending"));
        assertEquals(500, Host.server.user("1").walletBalance);

        // Once the server's order says success, a second report opens a second popup and credits
        // 200, taking the balance from 500 to 700.
        order.status = "success";
        js.paymentResponse(order.status, id);
        assertTrue(status(2).contains("Txn Status :success"));
        assertEquals(700, Host.server.user("1").walletBalance);
        // Closing the popup starts the Dashboard and finishes the web screen.
        popups.get(1).findViewById(R.id.img_close_popup).performClick();
        assertEquals(Dashboard.class.getName(), component(Host.started(1000)));
        assertTrue(web.isFinishing());
    }

    @Test
    public void paymentReportFromTheBridgeThread() throws Exception {
        enter("200").findViewById(R.id.btn_upi_gateway).performClick();
        Intent next = Host.started(10000);
        String id = next.getStringExtra("ORDER_STR");
        WebView view = Host.open(next).findViewById(R.id.payment_webview);
        WebViewUPIActivity.WebviewInterface js = (WebViewUPIActivity.WebviewInterface) shadowOf(view).getJavascriptInterface("Interface");
        // The report is made on a separate thread, not the main one, and the popup and toast must
        // still appear.
        Thread bridge = new Thread(() -> js.paymentResponse("pending", id));
        bridge.start();
        bridge.join();
        assertTrue(status(1).contains("Txn ID :" + id));
        assertEquals("Payment has been Done.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void terminalTransactionsListWithCopy() throws Exception {
        String[] statuses = {"0", "1", "2"};
        for (String s : statuses) {
            ShopServer.Terminal t = new ShopServer.Terminal();
            t.transactionId = "QR" + s;
            t.userId = "1";
            t.amount = "50";
            t.terminal = "UPITERMINAL";
            // The day digit is the status digit plus one; for example, status "2" gives day 3.
            t.createdAt = "2024-01-0" + (s.charAt(0) - '0' + 1) + " 10:00:00";
            t.status = s;
            Host.server.terminals.add(t);
        }
        EnterAmutInWalletActivity a = enter("");
        RecyclerView list = a.findViewById(R.id.recycler);
        assertTrue(Host.runUntil(() -> list.getChildCount() == 3));
        // Statuses map to labels: 0 is Processing, 1 is Success and 2 is Cancelled. A row's texts
        // run ID, status label, amount with the rupee sign, then the created time.
        assertEquals("[QR0, Processing, ₹50, 2024-01-01 10:00:00]", Host.texts(list.getChildAt(0)).toString());
        assertEquals("Success", Host.texts(list.getChildAt(1)).get(1));
        assertEquals("Cancelled", Host.texts(list.getChildAt(2)).get(1));
        // The copy button puts that row's transaction ID, here QR2, on the clipboard and shows a
        // toast.
        list.getChildAt(2).findViewById(R.id.copy).performClick();
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("QR2", cm.getText().toString());
        assertEquals("Transaction ID Have Copied.", ShadowToast.getTextOfLatestToast());
    }
}
