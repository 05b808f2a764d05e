/*
 * Drives the splash screen through its outcomes. With default server settings it shows the logo
 * and brand text and, no sooner than three seconds of looper time later, opens phone sign-in, or
 * the dashboard when a USER_ID is saved. The server's app_update, app_version and app_update_url
 * settings decide whether an update popup holds the launch instead. An unreachable server or a
 * missing network ends in a toast and then sign-in.
 */
package com.alnora.sggameshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnora.sggameshop.activity.OTPLoginActivity;
import com.alnora.sggameshop.pref.SharedpreferenceUtility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() throws Exception {
        Host.setUp();
    }

    private MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void showsBrandThenOpensPhoneSignInAfterThreeSeconds() throws Exception {
        // SystemClock is the looper clock, which runUntil moves on 100 ms per step, so the
        // three-second delay passes in far less real time.
        long start = SystemClock.uptimeMillis();
        MainActivity main = launch();
        assertTrue(main.<ImageView>findViewById(R.id.logo_id).isShown());
        assertEquals("PixelMart", main.<TextView>findViewById(R.id.brandText_id).getText().toString());
        Intent next = Host.started(10000);
        // The elapsed time is the failure message, so a failing run shows how soon the next screen
        // opened.
        assertTrue(String.valueOf(SystemClock.uptimeMillis() - start), SystemClock.uptimeMillis() - start >= 3000);
        assertEquals(OTPLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void savedUserOpensDashboard() throws Exception {
        SharedpreferenceUtility.getInstance(RuntimeEnvironment.getApplication()).putString("USER_ID", "1");
        launch();
        assertEquals(Dashboard.class.getName(), Host.started(10000).getComponent().getClassName());
    }

    @Test
    public void updateFlagWithSameVersionStillProceeds() throws Exception {
        // With only the flag set, app_version keeps its seeded value, and the test expects the app
        // to carry on to sign-in.
        Host.server.settings.put("app_update", "1");
        launch();
        assertEquals(OTPLoginActivity.class.getName(), Host.started(10000).getComponent().getClassName());
    }

    @Test
    public void updateFlagWithOtherVersionShowsUpdatePopupOnly() throws Exception {
        // A different version with the flag on shows the update popup and holds the launch. The
        // popup's Update and How to update buttons each start an ACTION_VIEW intent, the first one
        // for app_update_url.
        Host.server.settings.put("app_update", "1");
        Host.server.settings.put("app_version", "9.1");
        Host.server.settings.put("app_update_url", "https://example.com/app");
        launch();
        assertTrue(Host.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        List<String> texts = Host.texts(popup.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Exit", "Update", "How to update")));
        // started returns null when nothing starts in time, so this asserts that the launch is
        // held while the popup shows.
        assertNull(Host.started(1500));
        popup.findViewById(R.id.update).performClick();
        Intent view = Host.started(1000);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/app", view.getDataString());
        popup.findViewById(R.id.how_update).performClick();
        assertEquals(Intent.ACTION_VIEW, Host.started(1000).getAction());
    }

    @Test
    public void offlineOrUnreachableServerToastsThenOpensSignIn() throws Exception {
        // With the server stopped the request fails, and the app still moves on to sign-in after
        // the toast.
        Host.server.stop();
        launch();
        assertTrue(Host.runUntil(() -> "Please Check Your Internet Connection".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(OTPLoginActivity.class.getName(), Host.started(10000).getComponent().getClassName());

        // Clears the earlier toast so the next check can only pass on a new one.
        ShadowToast.reset();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the toast is already there right after setup, with no looper
        // stepping, unlike the unreachable-server case above.
        shadowOf(cm).setActiveNetworkInfo(null);
        launch();
        assertEquals("Please Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
        assertEquals(OTPLoginActivity.class.getName(), Host.started(10000).getComponent().getClassName());
    }
}
