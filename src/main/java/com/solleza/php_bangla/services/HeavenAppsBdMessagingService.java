/*
 * Handles Firebase Cloud Messaging callbacks. A message whose data holds a non-empty promo_link
 * becomes a notification that opens MainActivity with that link. Each new registration token is
 * posted, with the app's package name, as a form to MainActivity.saveTokenUrl.
 */
package com.solleza.php_bangla.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.solleza.php_bangla.MainActivity;
import com.solleza.php_bangla.R;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.io.IOException;

public class HeavenAppsBdMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message){

        String promo_link = message.getData().get("promo_link");
        // Messages without promo_link, or with an empty one, are ignored; the title and body come
        // from the message's notification part.
        if(promo_link != null && promo_link.length() > 0){
            showPromoNotification(message.getNotification().getTitle(),message.getNotification().getBody(),message.getData().get("promo_link"));
        }
    }

    //This method is only generating push notification
    public void showPromoNotification(String title, String messageBody, String promo_link) {

        Intent intent = new Intent(this, MainActivity.class);
        // If MainActivity is already in the task, the activities above it are cleared so that it
        // comes to the front.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        intent.putExtra("promo_link", promo_link);

        // FLAG_UPDATE_CURRENT with the fixed request code 0 makes the pending intent carry this
        // message's promo_link, not one from an earlier notification.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "promo");
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentText(messageBody);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setSmallIcon(R.drawable.common_google_signin_btn_icon_dark);
        notificationBuilder.setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Android 8.0 and later need a channel before the notification can show; calling this
        // again for the existing "promo" channel does not create a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel("promo", getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }

        // The fixed ID 0 makes each promo notification replace the previous one instead of adding
        // another.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }


    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        // An empty token is not sent.
        if(token.length() > 0){
            sendTokenToServer(token);
        }

    }

    public void sendTokenToServer(String token) {

        Log.i("TOKEN", "Service:" + token);

        OkHttpClient client = new OkHttpClient();
        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        formBodyBuilder.add("token",token);
        formBodyBuilder.add("package_name",getApplicationContext().getPackageName());

        FormBody formBody = formBodyBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(MainActivity.saveTokenUrl);
        requestBuilder.post(formBody);
        Request request = requestBuilder.build();

        try {
            // execute() blocks the calling thread until the server replies; the response is not
            // read, and a network failure is only printed.
            client.newCall(request).execute();
        }catch (IOException e){
            e.printStackTrace();
        }
    }

}
