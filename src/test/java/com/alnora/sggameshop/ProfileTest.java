/*
 * Drives the profile tab of the Dashboard activity under Robolectric against the Host server.
 * setUp resets Host, signs in and then builds the Dashboard. Each test opens the tab through
 * profile() and waits for the loaded name before acting. Results are checked in three places: the
 * views and toasts, the user record held by Host.server, and the values the app keeps in
 * SharedpreferenceUtility.
 */
package com.alnora.sggameshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;

import com.alnora.sggameshop.pref.SharedpreferenceUtility;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private SharedpreferenceUtility prefs;
    private Dashboard dashboard;

    @Before
    public void setUp() throws Exception {
        Host.setUp();
        prefs = SharedpreferenceUtility.getInstance(RuntimeEnvironment.getApplication());
        // Signing in before the Dashboard is built means the Dashboard starts as the signed-in
        // user. The profile values asserted later, such as the name Demo Player and wallet 500,
        // belong to that user.
        Host.signIn();
        dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
    }

    /**
     * Selects the profile item in the bottom navigation and waits until the name field exists,
     * because the tab's views are not there the moment the item is selected. Returns the fragment
     * container so later lookups stay inside the profile views.
     */
    private View profile() throws InterruptedException {
        ((BottomNavigationView) dashboard.findViewById(R.id.nav_id)).setSelectedItemId(R.id.profile);
        Host.runUntil(() -> dashboard.findViewById(R.id.edt_uname) != null);
        return dashboard.findViewById(R.id.frameContainer_id);
    }

    private static String text(View root, int id) {
        return ((EditText) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsEditsAndSavesTheNameThenRestarts() throws Exception {
        View root = profile();
        // The name is filled only after the profile data arrives, so the test polls for it instead
        // of reading it at once.
        assertTrue(Host.runUntil(() -> text(root, R.id.edt_uname).equals("Demo Player")));
        assertEquals("demo@pixelmart.example", text(root, R.id.edt_email));
        assertEquals("0009995555", text(root, R.id.edt_mobile_no));
        assertEquals("500", prefs.getString("WALLET_AMOUNT"));
        EditText name = root.findViewById(R.id.edt_uname);
        // Until the edit icon is clicked, the name is read-only and the update button is hidden.
        assertFalse(name.isEnabled());
        assertEquals(View.GONE, root.findViewById(R.id.btn_update).getVisibility());

        // Clicking the edit icon enables the name alone; the email stays disabled.
        root.findViewById(R.id.img_edt).performClick();
        assertTrue(name.isEnabled());
        assertFalse(root.findViewById(R.id.edt_email).isEnabled());
        assertEquals(View.VISIBLE, root.findViewById(R.id.btn_update).getVisibility());
        // The padded input checks trimming: "  Star Player " must be saved as "Star Player", both
        // on the server and in SIGN_NAME.
        name.setText("  Star Player ");
        root.findViewById(R.id.btn_update).performClick();
        // Started intents are drained until one targets the launcher activity, and any others are
        // skipped. A null from Host.started(10000) ends the loop, so the assert below fails
        // instead of waiting forever.
        Intent launch = dashboard.getPackageManager().getLaunchIntentForPackage(dashboard.getPackageName());
        Intent next;
        do {
            next = Host.started(10000);
        } while (next != null && !launch.getComponent().equals(next.getComponent()));
        // The restart is recognised by FLAG_ACTIVITY_CLEAR_TOP on the launcher intent.
        assertTrue(next != null && (next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals("Star Player", Host.server.user("1").name);
        assertEquals("Star Player", prefs.getString("SIGN_NAME"));
        assertEquals("Data Update Successfully & App Auto Restart ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverErrorStatusClosesTheSpinner() throws Exception {
        View root = profile();
        assertTrue(Host.runUntil(() -> text(root, R.id.edt_uname).equals("Demo Player")));
        // After this call every request to the Host server fails with status 500, as the test's
        // name says.
        Host.failAll(500);
        root.findViewById(R.id.img_edt).performClick();
        ((EditText) root.findViewById(R.id.edt_uname)).setText("Star Player");
        root.findViewById(R.id.btn_update).performClick();
        // The spinner shows at once on update and must close within 4000 ms once the request
        // fails, followed by the generic error toast.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(Host.runUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 4000));
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());

        ((BottomNavigationView) dashboard.findViewById(R.id.nav_id)).setSelectedItemId(R.id.home);
        // Reopening the tab reloads the profile under the same failing server, and the loading
        // spinner must close in that case too.
        profile();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(Host.runUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 4000));
    }

    @Test
    public void emptyNameOrOfflineChangesNothing() throws Exception {
        View root = profile();
        assertTrue(Host.runUntil(() -> text(root, R.id.edt_uname).equals("Demo Player")));
        root.findViewById(R.id.img_edt).performClick();
        ((EditText) root.findViewById(R.id.edt_uname)).setText("   ");
        root.findViewById(R.id.btn_update).performClick();
        assertEquals("User Name Must Be Fill", ShadowToast.getTextOfLatestToast());

        ((EditText) root.findViewById(R.id.edt_uname)).setText("Offline Name");
        // Clearing the active network makes the app's connectivity check fail before any request
        // is made.
        shadowOf((ConnectivityManager) dashboard.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        root.findViewById(R.id.btn_update).performClick();
        assertEquals("Please Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
        // A condition that is never true just lets 500 ms of queued work run, so a late request
        // would show up in the server and preference checks below.
        Host.runUntil(() -> false, 500);
        assertEquals("Demo Player", Host.server.user("1").name);
        assertEquals("Demo Player", prefs.getString("SIGN_NAME"));
    }
}
