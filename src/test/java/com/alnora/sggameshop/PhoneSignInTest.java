/*
 * Covers phone sign-in in two steps. The login screen checks the number, asks the server's gateway
 * to send a code and opens the verify screen with the code and number. The verify screen compares
 * the typed code, then signs in or registers the number and opens the dashboard. The OTP_SEND
 * preference links the two screens: "1" after a send starts a countdown that holds the continue
 * button or hides resend, and it becomes "0" when the countdown ends. Tests also cover the demo
 * number, server popups, gateway errors and filling the code from an SMS consent result.
 */
package com.alnora.sggameshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alnora.sggameshop.activity.OTPLoginActivity;
import com.alnora.sggameshop.activity.VerifyPhoneActivity;
import com.alnora.sggameshop.pref.SharedpreferenceUtility;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhoneSignInTest {
    /**
     * A ten-digit number; one digit fewer is refused below.
     */
    private static final String PHONE = "9876543210";
    private Application app;
    private SharedpreferenceUtility prefs;

    @Before
    public void setUp() throws Exception {
        Host.setUp();
        app = RuntimeEnvironment.getApplication();
        prefs = SharedpreferenceUtility.getInstance(app);
    }

    /**
     * Opens the login screen, types the number and taps continue, returning the screen for further
     * checks.
     */
    private OTPLoginActivity login(String phone) {
        OTPLoginActivity a = Robolectric.buildActivity(OTPLoginActivity.class).setup().get();
        a.<TextView>findViewById(R.id.editTextPhone).setText(phone);
        a.findViewById(R.id.buttonContinue).performClick();
        return a;
    }

    /**
     * Opens the verify screen as login would, with the expected code and the number as extras.
     */
    private VerifyPhoneActivity verify(String otp, String mob) {
        Intent i = new Intent(app, VerifyPhoneActivity.class).putExtra("otp", otp).putExtra("mob", mob);
        return Robolectric.buildActivity(VerifyPhoneActivity.class, i).setup().get();
    }

    private void signIn(Activity a, String code) {
        a.<TextView>findViewById(R.id.editTextCode).setText(code);
        a.findViewById(R.id.buttonSignIn).performClick();
    }

    /**
     * Class name of the next activity started within ten seconds, or null.
     */
    private static String next() throws Exception {
        Intent i = Host.started(10000);
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void numberSendsOtpAndOpensVerify() throws Exception {
        login(PHONE);
        Intent next = Host.started(10000);
        assertEquals(VerifyPhoneActivity.class.getName(), next.getComponent().getClassName());
        // The code passed on is the one the server last sent to this number, and OTP_SEND becomes
        // "1" to start the countdown.
        assertEquals(Host.server.lastOtp(PHONE), next.getStringExtra("otp"));
        assertEquals(PHONE, next.getStringExtra("mob"));
        assertEquals("1", prefs.getString("OTP_SEND"));
    }

    @Test
    public void shortNumberIsRefused() throws Exception {
        // Nine digits: the field shows an error, the button stays usable and no code is sent.
        OTPLoginActivity a = login("987654321");
        assertEquals("Valid number is required", a.<TextView>findViewById(R.id.editTextPhone).getError().toString());
        assertTrue(a.findViewById(R.id.buttonContinue).isEnabled());
        assertNull(Host.started(1000));
        assertNull(Host.server.lastOtp("987654321"));
    }

    @Test
    public void gatewayErrorFreesTheButtonToRetry() throws Exception {
        // Every request answers 500. The button is disabled while the request is out and enabled
        // again once the error toast shows.
        Host.failAll(500);
        OTPLoginActivity a = login(PHONE);
        View button = a.findViewById(R.id.buttonContinue);
        assertFalse(button.isEnabled());
        assertTrue(Host.runUntil(button::isEnabled, 4000));
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        assertNull(Host.started(500));
    }

    @Test
    public void demoNumberSkipsSms() throws Exception {
        // The demo number gets the fixed code 889900 with no gateway request, and only one screen
        // opens.
        login("0009995555");
        Intent next = Host.started(1000);
        assertEquals("889900", next.getStringExtra("otp"));
        assertEquals("0009995555", next.getStringExtra("mob"));
        assertNull(Host.started(1500));
        assertNull(Host.server.lastOtp("0009995555"));
    }

    @Test
    public void serverPopupsShow() throws Exception {
        // popup_status2 and a different app version each show a dialog, two in all. One holds the
        // server's popup_text2 and the other the update guide.
        Host.server.settings.put("popup_status2", "1");
        Host.server.settings.put("app_update", "1");
        Host.server.settings.put("app_version", "9.1");
        Robolectric.buildActivity(OTPLoginActivity.class).setup();
        assertTrue(Host.runUntil(() -> ShadowDialog.getShownDialogs().size() == 2));
        List<String> texts = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) texts.addAll(Host.texts(d.getWindow().getDecorView()));
        assertTrue(texts.toString(), texts.contains(Host.server.settings.get("popup_text2")));
        assertTrue(texts.toString(), texts.contains("How to update"));
    }

    @Test
    public void countdownAfterSentOtpHoldsTheButton() throws Exception {
        // A code was already sent, so the button starts disabled with the message shown. After the
        // countdown the clock reads 00:00, OTP_SEND is "0" and the button is enabled again.
        prefs.putString("OTP_SEND", "1");
        OTPLoginActivity a = Robolectric.buildActivity(OTPLoginActivity.class).setup().get();
        View button = a.findViewById(R.id.buttonContinue);
        TextView clock = a.findViewById(R.id.textView);
        assertFalse(button.isEnabled());
        assertTrue(a.findViewById(R.id.otp_msg).isShown());
        assertTrue(Host.runUntil(() -> "0".equals(prefs.getString("OTP_SEND")), 20000));
        assertEquals("00:00", clock.getText().toString());
        assertTrue(button.isEnabled());
    }

    @Test
    public void newNumberRegistersAndOpensDashboard() throws Exception {
        // The typed code matches the one passed in, so the unknown number is registered: the new
        // user id is saved, and the server holds a user with this mobile.
        signIn(verify("123456", PHONE), "123456");
        assertEquals(Dashboard.class.getName(), next());
        String id = prefs.getString("USER_ID");
        assertEquals(PHONE, Host.server.user(id).mobileNo);
        assertEquals(PHONE, prefs.getString("SIGN_MOBILE_NO"));
    }

    @Test
    public void knownNumberSignsIn() throws Exception {
        // The demo number matches seeded user 1. The code is prefilled, the profile is copied into
        // preferences and no new user is added.
        VerifyPhoneActivity a = verify("889900", "0009995555");
        assertEquals("889900", a.<TextView>findViewById(R.id.editTextCode).getText().toString());
        a.findViewById(R.id.buttonSignIn).performClick();
        assertEquals(Dashboard.class.getName(), next());
        assertEquals("1", prefs.getString("USER_ID"));
        assertEquals("Demo Player", prefs.getString("SIGN_NAME"));
        assertEquals("demo@pixelmart.example", prefs.getString("SIGN_SIGN_EMAIL"));
        assertEquals(1, Host.server.users.size());
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        // A code one digit off is refused with a toast; nothing opens and USER_ID stays empty.
        signIn(verify("123456", PHONE), "123457");
        assertEquals("Please enter valid OTP", ShadowToast.getTextOfLatestToast());
        assertNull(Host.started(1000));
        assertEquals("", prefs.getString("USER_ID"));
    }

    @Test
    public void resendAfterCountdownSendsNewCode() throws Exception {
        // With OTP_SEND at "1", the resend link stays hidden until the countdown ends.
        prefs.putString("OTP_SEND", "1");
        VerifyPhoneActivity a = verify("123456", PHONE);
        View resend = a.findViewById(R.id.resend_otp);
        assertFalse(resend.isShown());
        assertTrue(Host.runUntil(resend::isShown, 20000));
        assertTrue(a.findViewById(R.id.note).isShown());
        resend.performClick();
        assertFalse(resend.isShown());
        // Cleared so that the wait for "1" below can only succeed once the reply for the resent
        // code arrives.
        prefs.putString("OTP_SEND", "");
        // the gateway's answer sets OTP_SEND again, with the new code
        assertTrue(Host.runUntil(() -> "1".equals(prefs.getString("OTP_SEND"))));
        // The newly sent code is the one that signs in.
        String code = Host.server.lastOtp(PHONE);
        signIn(a, code);
        assertEquals(Dashboard.class.getName(), next());
    }

    @Test
    public void smsConsentFillsCode() throws Exception {
        VerifyPhoneActivity a = verify("654321", PHONE);
        // A SUCCESS broadcast carrying a consent intent makes the screen start that intent for
        // result with request code 200. The returned message's digits fill the code field, so
        // "Your code is 654321" gives 654321.
        Intent consent = new Intent("consent");
        app.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent), SmsRetriever.SEND_PERMISSION);
        // Delivers the broadcast on the main looper before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertNotNull(asked);
        assertEquals(200, asked.requestCode);
        assertEquals("consent", asked.intent.getAction());
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().putExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE", "Your code is 654321"));
        assertEquals("654321", a.<TextView>findViewById(R.id.editTextCode).getText().toString());
    }
}
