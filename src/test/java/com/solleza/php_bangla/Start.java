package com.solleza.php_bangla;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import savetoken.SaveTokenServer;

/**
 * The app's start, with Robolectric as its host: launches MainActivity as the launcher does, with
 * the save_token stand-in running, and prints what the home screen shows and what reached the
 * server. Run it with: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** Points the app at the save_token stand-in and launches MainActivity as the launcher does. */
    static ActivityController<MainActivity> launch(SaveTokenServer server) {
        Context app = RuntimeEnvironment.getApplication();
        // The package manager gives the intent for the manifest's MAIN/LAUNCHER activity.
        return launch(server, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Points the app at the save_token stand-in and starts MainActivity with the intent. */
    static ActivityController<MainActivity> launch(SaveTokenServer server, Intent intent) {
        // Set before setup(), because the start sends a token to this URL.
        MainActivity.saveTokenUrl = server.url();
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    @Test
    public void run() throws Exception {
        try (SaveTokenServer server = new SaveTokenServer()) {
            MainActivity activity = launch(server).get();
            // Runs the posted work, the token upload among it, before printing.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println(activity.getString(R.string.app_name) + ": " + activity.getClass().getName());
            ViewGroup screen = activity.findViewById(android.R.id.content);
            print(screen);
            // Waits up to 5000 ms for one upload and prints what has arrived.
            System.out.println("save_token stand-in received: " + server.await(1, 5000));
        }
    }

    /**
     * Walks the views depth first and prints only the buttons' labels.
     */
    private static void print(View view) {
        if (view instanceof Button) {
            System.out.println("  [" + ((Button) view).getText() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
