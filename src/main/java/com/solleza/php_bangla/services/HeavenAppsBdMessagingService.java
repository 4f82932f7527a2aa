package com.solleza.php_bangla.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.solleza.php_bangla.MainActivity;
import com.solleza.php_bangla.R;

import app.http.q;
import app.http.w;
import app.http.z;

import java.io.IOException;

public class HeavenAppsBdMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message){

        String promo_link = (String) message.b().get("promo_link");
        if(promo_link != null && promo_link.length() > 0){
            showPromoNotification(message.c().a(),message.c().b(),(String) message.b().get("promo_link"));
        }
    }

    //This method is only generating push notification
    public void showPromoNotification(String title, String messageBody, String promo_link) {

        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        intent.putExtra("promo_link", promo_link);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);
        notificationBuilder.a(true);
        notificationBuilder.b(messageBody);
        notificationBuilder.a((CharSequence) title);
        notificationBuilder.e(R.drawable.common_google_signin_btn_icon_dark);
        notificationBuilder.a(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(0 /* ID of notification */, notificationBuilder.a());
    }


    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        if(token.length() > 0){
            sendTokenToServer(token);
        }

    }

    public void sendTokenToServer(String token) {

        Log.i("TOKEN", "Service:" + token);

        w client = new w();
        q.a_2 headersBuilder = new q.a_2();
        headersBuilder.a("token",token);
        headersBuilder.a("package_name",getApplicationContext().getPackageName());

        q headers = headersBuilder.a();
        z.a_2 requestBuilder = new z.a_2();
        requestBuilder.b(MainActivity.saveTokenUrl);
        requestBuilder.a(headers);
        z request = requestBuilder.a();

        try {
            client.a(request).a();
        }catch (IOException e){
            e.printStackTrace();
        }
    }

}
