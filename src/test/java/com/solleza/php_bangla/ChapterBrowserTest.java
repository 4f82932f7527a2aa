/*
 * Robolectric tests that open ContainerActivity and drive the fragment in frameFragContainer
 * through list clicks and back presses. They check each list's items, the asset page the WebView
 * loads and the state of both interstitial ads. Helpers look up the current fragment on each call
 * because navigation replaces it. idle() runs the main looper tasks where posted ad callbacks and
 * fragment changes take effect, so assertions about the next screen come after it.
 */
package com.solleza.php_bangla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChapterBrowserTest {
    private ContainerActivity activity;

    @Before
    public void openContainer() {
        activity = Robolectric.buildActivity(ContainerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)).setup().get();
        // Runs the work posted during setup, so each test begins on a settled chapter list.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frameFragContainer);
    }

    private ListView list() {
        return current().getView().findViewById(R.id.lvChapters);
    }

    private List<String> items() {
        ListAdapter adapter = list().getAdapter();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each adapter item is a chapter title string; an item that is not a String would
            // throw ClassCastException.
            items.add((String) adapter.getItem(i));
        }
        return items;
    }

    private void click(int position) {
        shadowOf(list()).performItemClick(position);
        idle();
    }

    /** The page the WebView loaded, once checked that its asset exists. */
    private String page() throws Exception {
        WebView webView = current().getView().findViewById(R.id.wvChapterDetails);
        String url = shadowOf(webView).getLastLoadedUrl();
        activity.getAssets().open(url.substring("file:///android_asset/".length())).close();
        return url;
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
        shadowOf(list()).performItemClick(0);
        // The click is made without idle() so the state between show and its posted callbacks can
        // be seen. Showing unloads the Facebook ad at once, and after idle() the test expects the
        // app to have loaded it again and opened the page.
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
        // Back from a page returns to the subchapter list, and the back button then returns to the
        // chapter list. The activity must not be finishing there; only the next back press
        // finishes it.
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
        ButtonPages.assertShareRatingAndFacebook(activity);
    }

    @Test
    public void facebookAndRatingFallBackByWhatIsInstalled() {
        ButtonPages.assertFacebookAndStoreFallbacks(activity);
    }

    @Test
    public void withoutAFacebookAdTheGoogleAdShowsBeforeOddChaptersOnly() throws Exception {
        // Unloading the Facebook ad leaves the Google ad to be shown. Position 0 keeps the Google
        // ad loaded, so it is not shown there. Position 1 unloads it, and that page opens only
        // after idle() runs the ad's posted closed callback.
        activity.fbInterstitialAd.destroy();
        click(0);
        assertTrue(activity.gmsInterstitialAd.isLoaded());
        activity.onBackPressed();
        idle();
        shadowOf(list()).performItemClick(1);
        assertFalse(activity.gmsInterstitialAd.isLoaded());
        idle();
        assertTrue(activity.gmsInterstitialAd.isLoaded());
        assertEquals("file:///android_asset/www/variables.html", page());
    }
}
