/*
 * Assertions shared by the home screen and chapter browser tests. Each one clicks a button of the
 * given activity and pops the intent it started from Robolectric's shadow, so every check must
 * follow its own click. A click that starts nothing leaves getNextStartedActivity null and fails
 * the test with an exception. The fallback check installs fake Facebook packages and turns on
 * activity checking in the application's package manager, and that state lasts to the end of the
 * test.
 */
package com.solleza.php_bangla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the share, rating and Facebook buttons open, alike on the home screen and in the chapter browser. */
final class ButtonPages {
    static final String STORE_PAGE = "http://play.google.com/store/apps/details?id=com.solleza.php_bangla";

    private ButtonPages() {
    }

    static Uri started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getData();
    }

    static void assertShareRatingAndFacebook(Activity activity) {
        activity.findViewById(R.id.btnShare).performClick();
        // Sharing goes through a chooser, so the share intent itself is read from the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(activity.getString(R.string.gPlusShareTitle), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(activity.getString(R.string.gPlusShareDetailText) + "\n\n" + STORE_PAGE,
                share.getStringExtra(Intent.EXTRA_TEXT));
        // The share click also shows a toast, which is checked only by its prefix.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("app Link"));

        activity.findViewById(R.id.btnRating).performClick();
        assertEquals("market://details?id=com.solleza.php_bangla", started(activity).toString());

        activity.findViewById(R.id.btnFb).performClick();
        assertEquals("https://www.facebook.com/phpbangla", started(activity).toString());
    }

    /** Facebook by the installed app's version, then rating by whether a store app takes it. */
    static void assertFacebookAndStoreFallbacks(Activity activity) {
        // Version 3002850 gives the facewebmodal link and 3002849 gives the page link, so these
        // two codes pin the boundary the app switches on.
        installFacebook(3002850);
        activity.findViewById(R.id.btnFb).performClick();
        assertEquals("fb://facewebmodal/f?href=https://www.facebook.com/phpbangla", started(activity).toString());
        installFacebook(3002849);
        activity.findViewById(R.id.btnFb).performClick();
        assertEquals("fb://page/phpbangla", started(activity).toString());

        // With checking on, only intents that a registered ResolveInfo matches can start. Only the
        // http store page is registered, so the market link used earlier cannot start, and the
        // rating click is expected to fall back to this page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE)), new ResolveInfo());
        activity.findViewById(R.id.btnRating).performClick();
        assertEquals(STORE_PAGE, started(activity).toString());
    }

    private static void installFacebook(int versionCode) {
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        facebook.versionCode = versionCode;
        facebook.applicationInfo = new ApplicationInfo();
        facebook.applicationInfo.packageName = facebook.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(facebook);
    }
}
