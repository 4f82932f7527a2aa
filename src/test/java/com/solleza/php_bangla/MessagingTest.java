/*
 * Tests of the FCM service. Messages are built from bundles the way FCM delivers them and passed
 * to onMessageReceived, and posted notifications are read from Robolectric's NotificationManager
 * shadow. A tapped notification is followed into MainActivity, and onNewToken uploads are checked
 * at a local SaveTokenServer reached through MainActivity.saveTokenUrl.
 */
package com.solleza.php_bangla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.solleza.php_bangla.services.HeavenAppsBdMessagingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import savetoken.SaveTokenServer;

@RunWith(RobolectricTestRunner.class)
public class MessagingTest {
    private HeavenAppsBdMessagingService service;
    private NotificationManager notifications;

    @Before
    public void startService() {
        service = Robolectric.setupService(HeavenAppsBdMessagingService.class);
        notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** A message as FCM delivers it. */
    private static RemoteMessage message(String promoLink) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "/topics/test");
        // Keys with the gcm.notification prefix are what RemoteMessage exposes as the
        // notification's title and body.
        bundle.putString("gcm.notification.title", "নতুন অ্যাপ");
        bundle.putString("gcm.notification.body", "আমাদের নতুন অ্যাপটি দেখুন");
        // A null link leaves the key out, unlike an empty string, so the two cases are tested
        // separately.
        if (promoLink != null) {
            bundle.putString("promo_link", promoLink);
        }
        return new RemoteMessage(bundle);
    }

    @Test
    public void promoMessagePostsANotificationWhoseTapOpensTheLink() throws Exception {
        service.onMessageReceived(message("https://example.com/promo"));

        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("নতুন অ্যাপ", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("আমাদের নতুন অ্যাপটি দেখুন", notification.extras.getString(Notification.EXTRA_TEXT));
        // The channel that the notification names must exist in the notification manager.
        assertNotNull(notifications.getNotificationChannel(notification.getChannelId()));

        // Sending the content intent stands for a tap; the started activity is recorded on the
        // application's shadow.
        notification.contentIntent.send();
        Intent tapped = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), tapped.getComponent().getClassName());
        try (SaveTokenServer server = new SaveTokenServer()) {
            // MainActivity launched with the tapped intent must open the promo link, which shows
            // the extra was carried over. The server is needed because the start uploads a token,
            // and that upload is awaited before the server closes.
            MainActivity main = Start.launch(server, tapped).get();
            assertEquals("https://example.com/promo", shadowOf(main).getNextStartedActivity().getDataString());
            server.await(1, 5000);
        }
    }

    @Test
    public void messageWithoutOrWithAnEmptyPromoLinkPostsNothing() {
        service.onMessageReceived(message(null));
        service.onMessageReceived(message(""));
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void newTokenIsSentWithThePackageNameAndAnEmptyOneIsNot() throws Exception {
        try (SaveTokenServer server = new SaveTokenServer()) {
            MainActivity.saveTokenUrl = server.url();
            // The empty token goes first, so a result holding only token-1 shows the empty one was
            // skipped and that later calls still upload.
            service.onNewToken("");
            service.onNewToken("token-1");
            List<SaveTokenServer.Saved> saved = server.await(1, 5000);
            assertEquals(List.of(new SaveTokenServer.Saved("token-1", "com.solleza.php_bangla")), saved);
        }
    }
}
