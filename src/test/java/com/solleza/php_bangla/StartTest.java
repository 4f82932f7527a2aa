package com.solleza.php_bangla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
            assertTrue(FirebaseMessaging.a().topics.contains("test"));

            Task<InstanceIdResult> instanceId = FirebaseInstanceId.j().b();
            shadowOf(Looper.getMainLooper()).idle();
            List<SaveTokenServer.Saved> saved = server.await(1, 5000);
            assertEquals(List.of(new SaveTokenServer.Saved(instanceId.getResult().a(),
                    "com.solleza.php_bangla")), saved);
        }
    }
}
