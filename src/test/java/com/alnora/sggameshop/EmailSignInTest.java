/*
 * Robolectric tests of email sign-in, forgotten password and registration against the stub server
 * held by Host. Each helper builds a fresh activity, types into its fields and clicks its button.
 * Results are read from toasts, preferences, the server's user list and the next started activity.
 * toastAfter and next wait for the asynchronous replies, so every assertion reads a settled
 * result.
 */
package com.alnora.sggameshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alnora.sggameshop.activity.Register;
import com.alnora.sggameshop.activity.Sign_in;
import com.alnora.sggameshop.pref.SharedpreferenceUtility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EmailSignInTest {
    private SharedpreferenceUtility prefs;

    @Before
    public void setUp() throws Exception {
        Host.setUp();
        prefs = SharedpreferenceUtility.getInstance(RuntimeEnvironment.getApplication());
    }

    private static void type(Activity a, int id, String text) {
        a.<TextView>findViewById(id).setText(text);
    }

    /**
     * Builds a new Sign_in each call, so the successive checks in one test never share field
     * contents.
     */
    private static Sign_in signIn(String email, String password) {
        Sign_in a = Robolectric.buildActivity(Sign_in.class).setup().get();
        type(a, R.id.email_signin_id, email);
        type(a, R.id.password_signin_id, password);
        a.findViewById(R.id.login_button_id).performClick();
        return a;
    }

    private static Register register(String name, String email, String mobile, String password) {
        Register a = Robolectric.buildActivity(Register.class).setup().get();
        type(a, R.id.name_id, name);
        type(a, R.id.email_id, email);
        type(a, R.id.mobile_id, mobile);
        type(a, R.id.password_id, password);
        a.findViewById(R.id.register_id).performClick();
        return a;
    }

    /**
     * Returns null when no activity starts within ms, which the tests use to assert that the flow
     * stayed put.
     */
    private static String next(long ms) throws Exception {
        Intent i = Host.started(ms);
        return i == null ? null : i.getComponent().getClassName();
    }

    /**
     * The reset comes first so a toast from an earlier action cannot satisfy the wait. If no toast
     * appears in time, the result is null and the caller's assertEquals fails.
     */
    private static String toastAfter(Runnable action) throws Exception {
        ShadowToast.reset();
        action.run();
        Host.runUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void emailSignInSavesSessionAndOpensDashboard() throws Exception {
        signIn("demo@pixelmart.example", "demo1234");
        assertEquals(Dashboard.class.getName(), next(10000));
        assertEquals("Login Successful ", ShadowToast.getTextOfLatestToast());
        assertEquals("1", prefs.getString("USER_ID"));
        assertEquals("Demo Player", prefs.getString("SIGN_NAME"));
        assertEquals("0009995555", prefs.getString("SIGN_MOBILE_NO"));
        // After a successful sign-in, the user id, name and mobile are saved, but SIGN_IN_PASS
        // stays empty.
        assertEquals("", prefs.getString("SIGN_IN_PASS"));
    }

    @Test
    public void signInChecksFieldsAndPassword() throws Exception {
        // Checks run in this order: empty email, empty password, a five-character password that is
        // too short, then a wrong password that the server rejects.
        assertEquals("Email Must be fill", toastAfter(() -> signIn("", "demo1234")));
        assertEquals("Password Must be fill", toastAfter(() -> signIn("demo@pixelmart.example", "")));
        assertEquals("Password Must be greater than 5 charaters", toastAfter(() -> signIn("demo@pixelmart.example", "demo1")));
        assertEquals("Email or Password Not Matched", toastAfter(() -> signIn("demo@pixelmart.example", "demo12345")));
        assertNull(next(500));
        // None of the failed attempts saves a user id.
        assertEquals("", prefs.getString("USER_ID"));
    }

    @Test
    public void forgottenPasswordAsksServerForSavedUser() throws Exception {
        // With a saved USER_ID, the forgotten-password request shows a toast and then dismisses
        // the progress dialog.
        prefs.putString("USER_ID", "1");
        Sign_in a = Robolectric.buildActivity(Sign_in.class).setup().get();
        assertEquals("Send mail for new password", toastAfter(() -> a.findViewById(R.id.tv_forgot_pass).performClick()));
        assertTrue(Host.runUntil(() -> !ShadowDialog.getLatestDialog().isShowing()));
    }

    @Test
    public void forgottenPasswordWithoutUserOnlyStopsWaiting() throws Exception {
        Sign_in a = Robolectric.buildActivity(Sign_in.class).setup().get();
        a.findViewById(R.id.tv_forgot_pass).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Without a saved user, the spinner still closes but no toast appears.
        assertTrue(Host.runUntil(() -> !ShadowDialog.getLatestDialog().isShowing()));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverErrorStatusClosesTheSpinnerWithMessage() throws Exception {
        prefs.putString("USER_ID", "1");
        Sign_in a = Robolectric.buildActivity(Sign_in.class).setup().get();
        // From here on, requests fail. Both the login button and the forgotten-password link must
        // close their spinner and show "Something went wrong".
        Host.failAll(500);
        type(a, R.id.email_signin_id, "demo@pixelmart.example");
        type(a, R.id.password_signin_id, "demo1234");
        for (int id : new int[]{R.id.login_button_id, R.id.tv_forgot_pass}) {
            ShadowToast.reset();
            a.findViewById(id).performClick();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertTrue(Host.runUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 4000));
            assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        }
        assertNull(next(500));
    }

    @Test
    public void signInShowsShopPopupAndLinksToRegister() throws Exception {
        // popup_status2 "1" makes the sign-in screen show a dialog containing popup_text2.
        Host.server.settings.put("popup_status2", "1");
        Sign_in a = Robolectric.buildActivity(Sign_in.class).setup().get();
        assertTrue(Host.runUntil(() -> ShadowDialog.getLatestDialog() != null));
        assertTrue(Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(Host.server.settings.get("popup_text2")));
        a.findViewById(R.id.register_id).performClick();
        assertEquals(Register.class.getName(), next(1000));
    }

    @Test
    public void registrationAddsUserAndOpensSignIn() throws Exception {
        register("New Player", "new@pixelmart.example", "9876543210", "secret1");
        assertEquals(Sign_in.class.getName(), next(10000));
        assertEquals("Register Successful ", ShadowToast.getTextOfLatestToast());
        // The stub server starts with one user, and a successful registration appends the new one
        // at index 1.
        assertEquals(2, Host.server.users.size());
        assertEquals("new@pixelmart.example", Host.server.users.get(1).email);
        assertEquals("secret1", Host.server.users.get(1).password);
    }

    @Test
    public void registrationChecksFieldsAndDuplicates() throws Exception {
        // Registration checks run in this order: name, email, mobile, password, a five-character
        // password that is too short, then an email that already exists on the server. The user
        // count stays at 1 throughout.
        assertEquals("Name Must be fill", toastAfter(() -> register("", "a@b.example", "9876543210", "secret1")));
        assertEquals("Email Must be fill", toastAfter(() -> register("A", "", "9876543210", "secret1")));
        assertEquals("Mobile No Must be fill", toastAfter(() -> register("A", "a@b.example", "", "secret1")));
        assertEquals("Password Must be fill", toastAfter(() -> register("A", "a@b.example", "9876543210", "")));
        assertEquals("Password Must be greater than 5 charaters", toastAfter(() -> register("A", "a@b.example", "9876543210", "secre")));
        assertEquals("Email or Mobile number already exist.", toastAfter(() -> register("A", "demo@pixelmart.example", "9876543210", "secret1")));
        assertNull(next(500));
        assertEquals(1, Host.server.users.size());
    }

    @Test
    public void registerLinksToSignIn() throws Exception {
        Register a = Robolectric.buildActivity(Register.class).setup().get();
        a.findViewById(R.id.new_user_signup).performClick();
        assertEquals(Sign_in.class.getName(), next(1000));
    }
}
