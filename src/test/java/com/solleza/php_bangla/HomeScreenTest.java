/*
 * Robolectric tests of MainActivity's home screen, launched through Start.launch so the token
 * upload made on start reaches a local SaveTokenServer created fresh for each test. Tests click
 * the home buttons and check the intent each one starts, the dialog that back shows, and how the
 * Facebook and Google interstitials delay opening the chapter browser. Ad callbacks are posted to
 * the main looper, so idle() is what lets a delayed start happen.
 */
package com.solleza.php_bangla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import savetoken.SaveTokenServer;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private SaveTokenServer server;
    private MainActivity activity;

    @Before
    public void launch() throws Exception {
        server = new SaveTokenServer();
        activity = Start.launch(server).get();
    }

    @After
    public void stopServer() throws Exception {
        // Waits for the upload made on start before closing the server; the result is not checked
        // here.
        server.await(1, 5000);
        server.close();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String startedClass() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void chaptersShowsTheLoadedFacebookAdThenOpensTheChapterBrowser() {
        activity.findViewById(R.id.btnChapters).performClick();
        // Nothing starts on the click itself: the chapter browser opens only once idle() runs the
        // Facebook ad's posted dismissed callback.
        assertNull(shadowOf(activity).getNextStartedActivity());
        idle();
        assertEquals(ContainerActivity.class.getName(), startedClass());
    }

    @Test
    public void chaptersWithoutAFacebookAdOpensAfterTheGoogleAdOrAtOnce() {
        // With the Facebook ad unloaded, the start still waits for idle(), where the Google ad's
        // posted closed callback runs.
        activity.fbInterstitialAd.destroy();
        activity.findViewById(R.id.btnChapters).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        idle();
        assertEquals(ContainerActivity.class.getName(), startedClass());

        activity.fbInterstitialAd.destroy();
        // A new Google ad that was never loaded makes show() do nothing, so the chapter browser is
        // expected to start at once, without idle().
        activity.adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
        activity.findViewById(R.id.btnChapters).performClick();
        assertEquals(ContainerActivity.class.getName(), startedClass());
    }

    @Test
    public void moreAppsShareRatingAndFacebookOpenTheirPages() {
        activity.findViewById(R.id.btnMoreApps).performClick();
        assertEquals("market://search?q=pub:SampleDeveloper", ButtonPages.started(activity).toString());
        ButtonPages.assertShareRatingAndFacebook(activity);
    }

    @Test
    public void facebookAndRatingFallBackByWhatIsInstalled() {
        ButtonPages.assertFacebookAndStoreFallbacks(activity);
    }

    @Test
    public void refreshFinishesAndRestartsWithItsIntent() {
        activity.findViewById(R.id.refresh).performClick();
        assertTrue(activity.isFinishing());
        Intent restarted = shadowOf(activity).getNextStartedActivity();
        // filterEquals compares action, data, type, component and categories, but not extras.
        assertTrue(restarted.filterEquals(activity.getIntent()));
    }

    @Test
    public void privacyPolicyOpensThePolicyPage() {
        activity.findViewById(R.id.btnPrivacyPolicy).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The policy screen is built from the started intent so the test can check which page it
        // loads.
        PrivacyPolicy policy = Robolectric.buildActivity(PrivacyPolicy.class, intent).setup().get();
        WebView webView = policy.findViewById(R.id.wvPrivacyPolicy);
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void backShowsTheRatingDialog() {
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message sits in the dialog's custom panel as its first child.
        TextView text = (TextView) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0);
        assertEquals("অ্যাপটি ভালো লাগলে Play Store এ রেটিং দিন।", text.getText().toString());

        assertEquals("এখনি দিব", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The positive button opens the https store page rather than the market link that the
        // rating button uses.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("https://play.google.com/store/apps/details?id=com.solleza.php_bangla",
                ButtonPages.started(activity).toString());

        assertEquals("পরে দিব", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void promoLinkExtraOpensTheLink() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("promo_link", "https://example.com/promo");
        // With a promo_link extra, the launch at once starts an ACTION_VIEW intent for that link.
        MainActivity promo = Start.launch(server, intent).get();
        Intent opened = shadowOf(promo).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/promo", opened.getDataString());
    }

    @Test
    public void theSameTokenIsSentOnceOverTwoStarts() throws Exception {
        idle();
        assertEquals(1, server.await(1, 5000).size());
        Start.launch(server);
        idle();
        // Asking for two uploads and getting one after the second launch shows that the unchanged
        // token was not sent again.
        List<SaveTokenServer.Saved> saved = server.await(2, 1500);
        assertEquals(1, saved.size());
    }
}
