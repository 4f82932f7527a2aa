package com.solleza.php_bangla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChapterBrowserTest {
    private static final String STORE_PAGE = "http://play.google.com/store/apps/details?id=com.solleza.php_bangla";

    private ContainerActivity activity;

    @Before
    public void openContainer() {
        activity = Robolectric.buildActivity(ContainerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frameFragContainer);
    }

    private List<String> items() {
        ListAdapter adapter = ((ListView) current().getView().findViewById(R.id.lvChapters)).getAdapter();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add((String) adapter.getItem(i));
        }
        return items;
    }

    private void click(int position) {
        shadowOf((ListView) current().getView().findViewById(R.id.lvChapters)).performItemClick(position);
        idle();
    }

    /** The page the WebView loaded, once checked that its asset exists. */
    private String page() throws Exception {
        WebView webView = current().getView().findViewById(R.id.wvChapterDetails);
        String url = shadowOf(webView).getLastLoadedUrl();
        activity.getAssets().open(url.substring("file:///android_asset/".length())).close();
        return url;
    }

    private Uri started() {
        return shadowOf(activity).getNextStartedActivity().getData();
    }

    @Test
    public void opensOnTheChapterList() {
        assertTrue(current() instanceof ChaptersFragment);
        assertEquals("ChaptersFragment", activity.getSupportFragmentManager().getBackStackEntryAt(0).getName());
        assertEquals(List.of("PHP পরিচিতি", "ভেরিয়েবল ও ডেটা টাইপ", "নিয়ন্ত্রণ কাঠামো"), items());
    }

    @Test
    public void chapterWithoutSubchaptersShowsTheLoadedFacebookAdThenItsPage() throws Exception {
        assertTrue(activity.fbInterstitialAd.isAdLoaded());
        shadowOf((ListView) current().getView().findViewById(R.id.lvChapters)).performItemClick(0);
        assertFalse(activity.fbInterstitialAd.isAdLoaded());
        idle();
        assertTrue(activity.fbInterstitialAd.isAdLoaded());
        assertEquals("file:///android_asset/www/intro.html", page());
    }

    @Test
    public void chapterWithSubchaptersOpensItsListWhoseItemOpensItsPage() throws Exception {
        click(2);
        assertTrue(current() instanceof SubChaptersFragment);
        assertEquals(List.of("if else শর্ত", "লুপ"), items());
        click(0);
        assertEquals("file:///android_asset/www/if-else.html", page());
    }

    @Test
    public void subchapterWithSubSubchaptersOpensItsListWhoseItemOpensAPageUnderWww() throws Exception {
        click(2);
        click(1);
        assertTrue(current() instanceof SubSubChaptersFragment);
        assertEquals(List.of("for লুপ", "while লুপ"), items());
        click(1);
        assertEquals("file:///android_asset/www/while-loop.html", page());
    }

    @Test
    public void backReturnsToTheListBeforeAndFinishesOnTheChapterList() {
        click(2);
        click(0);
        activity.onBackPressed();
        idle();
        assertEquals(List.of("if else শর্ত", "লুপ"), items());
        activity.findViewById(R.id.btnBack).performClick();
        idle();
        assertEquals(List.of("PHP পরিচিতি", "ভেরিয়েবল ও ডেটা টাইপ", "নিয়ন্ত্রণ কাঠামো"), items());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareRatingAndFacebookButtonsOpenTheirPages() {
        activity.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(activity.getString(R.string.gPlusShareDetailText) + "\n\n" + STORE_PAGE,
                share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("app Link"));

        activity.findViewById(R.id.btnRating).performClick();
        assertEquals("market://details?id=com.solleza.php_bangla", started().toString());

        activity.findViewById(R.id.btnFb).performClick();
        assertEquals("https://www.facebook.com/phpbangla", started().toString());
    }

    @Test
    public void ratingFallsBackToTheWebPageWithoutAStoreApp() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE)), new ResolveInfo());
        activity.findViewById(R.id.btnRating).performClick();
        assertEquals(STORE_PAGE, started().toString());
    }

    @Test
    public void facebookOpensThePageInTheAppByItsVersion() {
        installFacebook(3002850);
        activity.findViewById(R.id.btnFb).performClick();
        assertEquals("fb://facewebmodal/f?href=https://www.facebook.com/phpbangla", started().toString());
        installFacebook(3002849);
        activity.findViewById(R.id.btnFb).performClick();
        assertEquals("fb://page/phpbangla", started().toString());
    }

    static void installFacebook(int versionCode) {
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        facebook.versionCode = versionCode;
        facebook.applicationInfo = new ApplicationInfo();
        facebook.applicationInfo.packageName = facebook.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(facebook);
    }

    @Test
    public void withoutAFacebookAdTheGoogleAdShowsBeforeOddChaptersOnly() throws Exception {
        activity.fbInterstitialAd.destroy();
        click(0);
        assertTrue(activity.gmsInterstitialAd.b());
        activity.onBackPressed();
        idle();
        shadowOf((ListView) current().getView().findViewById(R.id.lvChapters)).performItemClick(1);
        assertFalse(activity.gmsInterstitialAd.b());
        idle();
        assertTrue(activity.gmsInterstitialAd.b());
        assertEquals("file:///android_asset/www/variables.html", page());
    }
}
