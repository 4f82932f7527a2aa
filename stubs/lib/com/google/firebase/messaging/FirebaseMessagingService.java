// Stand-in for Firebase Messaging's service: an Android Service whose
// callbacks do nothing until the app's service overrides them. FCM calls them; a test plays FCM.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
