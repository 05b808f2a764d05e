/*
 * Robolectric tests of the Dashboard screen: wallet and profile header, shop status and notice
 * popup, wallet access, help links, bottom bar, drawer items, sign-out and offline handling. Each
 * test runs Host.setUp and Host.signIn first. The open() helper blanks Shop_status, builds the
 * dashboard, and waits until both the shop status and the wallet balance have arrived. It then
 * idles 300 ms so late callbacks land before the assertions. Server settings are changed before
 * open() so the new dashboard reads them.
 */
package com.alnora.sggameshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alnora.sggameshop.activity.AboutAActivity;
import com.alnora.sggameshop.activity.HistoryActivity;
import com.alnora.sggameshop.activity.OTPLoginActivity;
import com.alnora.sggameshop.activity.PrivacyPolicyActivity;
import com.alnora.sggameshop.fragment.ProfileFragment;
import com.alnora.sggameshop.fragment.YourCurrentAmutInWalletActivity;
import com.alnora.sggameshop.pref.SharedpreferenceUtility;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Host.setUp();
        Host.signIn();
    }

    /**
     * Fires the menu action directly on the NavigationView's menu, without opening the drawer.
     */
    private static void drawer(Dashboard d, int item) {
        ((NavigationView) d.findViewById(R.id.navigation_id)).getMenu().performIdentifierAction(item, 0);
    }

    private Dashboard open() throws Exception {
        SharedpreferenceUtility p = SharedpreferenceUtility.getInstance(app);
        // Blanking the value makes the wait below depend on a status fetched by this launch, not
        // one left over from an earlier open().
        p.putString("Shop_status", "");
        Dashboard d = Robolectric.buildActivity(Dashboard.class).setup().get();
        TextView wallet = d.findViewById(R.id.tv_mrp_id);
        // "₹ 0" is the wallet text before any balance loads, as the offline test shows, so a
        // change from it means the balance arrived.
        assertTrue(Host.runUntil(() -> !p.getString("Shop_status").isEmpty() && !wallet.getText().toString().equals("₹ 0")));
        // A condition that is always false turns runUntil into a fixed 300 ms wait; its result is
        // deliberately not asserted.
        Host.runUntil(() -> false, 300);
        return d;
    }

    @Test
    public void showsUserWalletAndOpenShop() throws Exception {
        Dashboard d = open();
        View header = ((NavigationView) d.findViewById(R.id.navigation_id)).getHeaderView(0);
        assertEquals("Demo Player", ((TextView) header.findViewById(R.id.dashboard_username_menuheader)).getText().toString());
        assertEquals("demo@pixelmart.example", ((TextView) header.findViewById(R.id.dashboard_email_menuheader)).getText().toString());
        assertEquals("₹ 500", ((TextView) d.findViewById(R.id.tv_mrp_id)).getText().toString());
        TextView shop = d.findViewById(R.id.shop_status_id);
        assertEquals("Shop : Open", shop.getText().toString());
        // The open state uses the greee colour resource, and the closed state below uses red.
        assertEquals(ContextCompat.getColor(d, R.color.greee), shop.getCurrentTextColor());
        assertEquals("0", SharedpreferenceUtility.getInstance(app).getString("Shop_status"));
        // No notice popup appears unless popup_status is set to "1".
        assertNull(Host.dialogWith(R.id.img_close_popup));
        assertTrue(d.getSupportFragmentManager().findFragmentById(R.id.frameContainer_id) instanceof HomeFragment);
    }

    @Test
    public void closedShopAndNoticePopup() throws Exception {
        Host.server.settings.put("shop_status", "1");
        Host.server.settings.put("popup_status", "1");
        Dashboard d = open();
        TextView shop = d.findViewById(R.id.shop_status_id);
        assertEquals("Shop : Close", shop.getText().toString());
        assertEquals(ContextCompat.getColor(d, R.color.red), shop.getCurrentTextColor());
        // The closed message is also stored in SHOP_STATUS_MSG, where other screens can read it
        // without asking the server again.
        assertEquals("The shop is closed now. It opens daily at 10:00.", SharedpreferenceUtility.getInstance(app).getString("SHOP_STATUS_MSG"));
        Dialog notice = Host.dialogWith(R.id.msg);
        assertNotNull(notice);
        assertEquals(Host.server.settings.get("popup_text"), ((TextView) notice.findViewById(R.id.msg)).getText().toString());
        notice.findViewById(R.id.img_close_popup).performClick();
        assertTrue(!notice.isShowing());
    }

    @Test
    public void walletIconOpensWalletOrClosedPopup() throws Exception {
        Dashboard d = open();
        d.findViewById(R.id.img_wallet_icon).performClick();
        assertEquals(YourCurrentAmutInWalletActivity.class.getName(), Host.started(2000).getComponent().getClassName());
        // A second dashboard is built after wallet_status changes. That instance shows close_msg
        // instead of starting the wallet screen.
        Host.server.settings.put("wallet_status", "1");
        Dashboard closed = open();
        closed.findViewById(R.id.img_wallet_icon).performClick();
        Dialog popup = Host.dialogWith(R.id.msg);
        assertEquals(Host.server.settings.get("close_msg"), ((TextView) popup.findViewById(R.id.msg)).getText().toString());
        assertNull(Host.started(500));
    }

    @Test
    public void helpButtonsToggleAndOpenLinks() throws Exception {
        Dashboard d = open();
        int[] ids = {R.id.whatsapp_chat, R.id.call_chat, R.id.insta_chat, R.id.telegram};
        d.findViewById(R.id.help_id).performClick();
        for (int id : ids) assertEquals(View.VISIBLE, d.findViewById(id).getVisibility());
        // Before WhatsApp is installed, this button only shows a toast and starts nothing.
        d.findViewById(R.id.whatsapp_chat).performClick();
        assertEquals("Whatsapp app not installed in your phone", ShadowToast.getTextOfLatestToast());
        assertNull(Host.started(300));
        PackageInfo wa = new PackageInfo();
        wa.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(wa);
        // Index 1 is the call button, which dials a tel: link. The others view https links, and
        // only the Instagram and Telegram intents name a target package.
        String[] links = {"https://example.com/pixelmart/chat", "tel:0001112222", "https://example.com/pixelmart/photos", "https://example.com/pixelmart/channel"};
        String[] apps = {null, null, "com.instagram.android", "org.telegram.messenger"};
        for (int i = 0; i < 4; i++) {
            d.findViewById(ids[i]).performClick();
            Intent link = Host.started(2000);
            assertEquals(i == 1 ? Intent.ACTION_DIAL : Intent.ACTION_VIEW, link.getAction());
            assertEquals(links[i], link.getDataString());
            assertEquals(apps[i], link.getPackage());
        }
        // A second click on help hides the four buttons again, so help toggles their visibility.
        d.findViewById(R.id.help_id).performClick();
        for (int id : ids) assertEquals(View.GONE, d.findViewById(id).getVisibility());
    }

    @Test
    public void bottomBarSwitchesScreens() throws Exception {
        Dashboard d = open();
        BottomNavigationView bar = d.findViewById(R.id.nav_id);
        // The event item starts HistoryActivity, while profile and home swap the fragment in
        // frameContainer_id and get 300 ms to commit.
        bar.setSelectedItemId(R.id.event);
        assertEquals(HistoryActivity.class.getName(), Host.started(2000).getComponent().getClassName());
        bar.setSelectedItemId(R.id.profile);
        Host.runUntil(() -> false, 300);
        assertTrue(d.getSupportFragmentManager().findFragmentById(R.id.frameContainer_id) instanceof ProfileFragment);
        bar.setSelectedItemId(R.id.home);
        Host.runUntil(() -> false, 300);
        assertTrue(d.getSupportFragmentManager().findFragmentById(R.id.frameContainer_id) instanceof HomeFragment);
    }

    @Test
    public void drawerOpensItsScreens() throws Exception {
        int[] items = {R.id.history_menu, R.id.transaction_menu, R.id.about_menu, R.id.privacy_menu};
        Class<?>[] screens = {HistoryActivity.class, TransactionHistory.class, AboutAActivity.class, PrivacyPolicyActivity.class};
        // Each of these drawer items finishes the dashboard, so every item needs a freshly opened
        // one.
        for (int i = 0; i < items.length; i++) {
            Dashboard d = open();
            drawer(d, items[i]);
            assertEquals(screens[i].getName(), Host.started(2000).getComponent().getClassName());
            assertTrue(d.isFinishing());
        }
        Dashboard d = open();
        drawer(d, R.id.share_menu);
        Intent share = Host.started(2000);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Click to download PixelMart"));
    }

    @Test
    public void signOutClearsSessionAndOpensLogin() throws Exception {
        Dashboard d = open();
        drawer(d, R.id.signout_menu);
        Intent login = Host.started(2000);
        assertEquals(OTPLoginActivity.class.getName(), login.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK replaces the back stack, and the stored user id and name are
        // blanked as well.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("Successful Sign Out", ShadowToast.getTextOfLatestToast());
        assertEquals("", SharedpreferenceUtility.getInstance(app).getString("USER_ID"));
        assertEquals("", SharedpreferenceUtility.getInstance(app).getString("SIGN_NAME"));
        assertTrue(d.isFinishing());
    }

    @Test
    public void offlineSaysCheckConnection() throws Exception {
        // A null active network makes the device look offline, so the wallet stays at "₹ 0" and a
        // toast asks for a connection.
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Dashboard d = Robolectric.buildActivity(Dashboard.class).setup().get();
        Host.runUntil(() -> false, 500);
        assertEquals("Please Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
        assertEquals("₹ 0", ((TextView) d.findViewById(R.id.tv_mrp_id)).getText().toString());
    }

    @Test
    public void helpButtonsWithoutLinksSayCheckConnection() throws Exception {
        // With server requests failing, the help buttons have no links, so even an installed
        // WhatsApp only produces the connection toast.
        Host.failAll(500);
        PackageInfo wa = new PackageInfo();
        wa.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(wa);
        Dashboard d = Robolectric.buildActivity(Dashboard.class).setup().get();
        Host.runUntil(() -> false, 500);
        d.findViewById(R.id.help_id).performClick();
        for (int id : new int[]{R.id.whatsapp_chat, R.id.call_chat, R.id.insta_chat, R.id.telegram}) {
            // The toast is reset before each click, so each assertion reads the toast from that
            // button alone.
            ShadowToast.reset();
            d.findViewById(id).performClick();
            assertEquals("Please Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
        }
        assertNull(Host.started(300));
    }
}
