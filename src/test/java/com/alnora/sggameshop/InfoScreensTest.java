/*
 * Checks the two text-only information screens. Each must show its string resource somewhere in
 * its view tree. Tapping the home (up) item must then start the dashboard with exactly the
 * NEW_TASK and CLEAR_TOP flags and finish the screen.
 */
package com.alnora.sggameshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alnora.sggameshop.activity.AboutAActivity;
import com.alnora.sggameshop.activity.PrivacyPolicyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    @Before
    public void setUp() throws Exception {
        Host.setUp();
    }

    /**
     * Host.started waits at most one second of real time here. getFlags must equal the two flags
     * exactly, so any extra flag fails the check.
     */
    private static void check(Class<? extends Activity> type, int text) throws Exception {
        Activity a = Robolectric.buildActivity(type).setup().get();
        assertTrue(Host.texts(a.getWindow().getDecorView()).contains(a.getString(text)));
        assertTrue(shadowOf(a).clickMenuItem(android.R.id.home));
        Intent next = Host.started(1000);
        assertEquals(Dashboard.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
        assertTrue(a.isFinishing());
    }

    @Test
    public void aboutShowsItsTextAndGoesUpToDashboard() throws Exception {
        check(AboutAActivity.class, R.string.about_text);
    }

    @Test
    public void privacyShowsItsTextAndGoesUpToDashboard() throws Exception {
        check(PrivacyPolicyActivity.class, R.string.privacy_policy_text);
    }
}
