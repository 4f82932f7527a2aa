/*
 * Tests of MainActivity's launcher start: the home buttons are visible, the test topic is
 * subscribed, and the instance token reaches the save_token server with the package name. A second
 * test makes the first upload fail and expects the next start to send the token.
 */
package com.solleza.php_bangla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;

import savetoken.SaveTokenServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherStartShowsTheHomeScreenSubscribesAndSendsTheToken() throws Exception {
        try (SaveTokenServer server = new SaveTokenServer()) {
            MainActivity activity = Start.launch(server).get();

            int[] buttons = {R.id.btnChapters, R.id.btnMoreApps, R.id.btnRating, R.id.btnShare,
                    R.id.btnFb, R.id.refresh, R.id.btnPrivacyPolicy};
            for (int id : buttons) {
                assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
            }
            assertTrue(FirebaseMessaging.getInstance().topics.contains("test"));

            // The expected token comes from the same FirebaseInstanceId and is read after idle()
            // has let the task finish.
            Task<InstanceIdResult> instanceId = FirebaseInstanceId.getInstance().getInstanceId();
            shadowOf(Looper.getMainLooper()).idle();
            List<SaveTokenServer.Saved> saved = server.await(1, 5000);
            assertEquals(List.of(new SaveTokenServer.Saved(instanceId.getResult().getToken(),
                    "com.solleza.php_bangla")), saved);
        }
    }

    @Test
    public void aTokenWhoseUploadFailedIsSentOnTheNextStart() throws Exception {
        // Port 0 picks a free loopback port. The socket accepts one connection and closes it
        // without replying, so the upload fails.
        try (ServerSocket dropping = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            MainActivity.saveTokenUrl = "http://127.0.0.1:" + dropping.getLocalPort() + "/push/api/save_token";
            Robolectric.buildActivity(MainActivity.class).setup();
            shadowOf(Looper.getMainLooper()).idle();
            // accept waits at most 5 seconds and throws SocketTimeoutException if the app never
            // connects.
            dropping.setSoTimeout(5000);
            dropping.accept().close();
        }
        SharedPreferences stored = RuntimeEnvironment.getApplication()
                .getSharedPreferences("HEAVEN_FIRE_TOKEN", Context.MODE_PRIVATE);
        // Polls at most 50 times at 100 ms each (5 seconds) while firebase_token is still stored,
        // so the next start runs after the failed upload has been handled.
        for (int i = 0; i < 50 && stored.contains("firebase_token"); i++) {
            Thread.sleep(100);
        }
        try (SaveTokenServer server = new SaveTokenServer()) {
            Start.launch(server);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, server.await(1, 5000).size());
        }
    }
}
