/*
 * Hands FCM messages straight to MyFirebaseMessagingService.onMessageReceived and checks what the
 * NotificationManager shadow records. A message with a notification title and body yields one
 * notification on game_channel with that title and text. A data-only message posts nothing and
 * must not throw. Host.setUp resets shared test state before each case.
 */
package com.alnora.sggameshop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Before
    public void setUp() throws Exception {
        Host.setUp();
    }

    @Test
    public void pushMessagePostsNotification() {
        // The service is built and created through Robolectric, so its onCreate has run before the
        // message arrives.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Bundle fcm = new Bundle();
        fcm.putString("gcm.n.e", "1");
        fcm.putString("gcm.notification.title", "New event");
        fcm.putString("gcm.notification.body", "Double diamonds this weekend");
        // The RemoteMessage is built directly from the bundle, so no Firebase delivery is
        // involved.
        service.onMessageReceived(new RemoteMessage(fcm));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        assertEquals("game_channel", n.getChannelId());
        assertEquals("New event", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Double diamonds this weekend", n.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void dataOnlyPushIsTakenWithoutCrash() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Bundle fcm = new Bundle();
        fcm.putString("event", "Double diamonds this weekend");
        // Only a plain data key is set, so the message has no notification part and zero
        // notifications are expected.
        service.onMessageReceived(new RemoteMessage(fcm));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
    }
}
