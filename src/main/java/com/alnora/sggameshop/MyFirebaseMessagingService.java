/*
 * Turns incoming push messages that carry a notification payload into a local notification on the
 * "game_channel" channel. Messages without that payload are ignored.
 */
package com.alnora.sggameshop;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {




    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        if (remoteMessage.getNotification() != null) {
            String title = remoteMessage.getNotification().getTitle();
            String message = remoteMessage.getNotification().getBody();
            getFirebasemsg(title, message);
        }
    }

    public void  getFirebasemsg(String title, String message){
        // Channels exist only from Android O; creating one again with the same id on each message
        // does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel("game_channel", "game_channel", NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this,"game_channel")
                .setSmallIcon(R.drawable.sg_logo)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true);


        NotificationManagerCompat managerCompat= NotificationManagerCompat.from(this);
        // The fixed id 101 makes each new message replace the previous notification instead of
        // stacking under it.
        managerCompat.notify(101,builder.build());
    }


}
