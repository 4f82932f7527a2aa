/*
 * Robolectric checks that About loads its asset page under its title, with an up button that leads
 * to MainActivity. A second check confirms that the alert activity shows the rating request text.
 */
package com.solleza.php_bangla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.NavUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    @Test
    public void aboutShowsItsPageUnderItsTitleWithUpToTheHomeScreen() {
        About about = Robolectric.buildActivity(About.class).setup().get();
        WebView webView = about.findViewById(R.id.about_app_html);
        assertEquals("file:///android_asset/www/About-apps.html", shadowOf(webView).getLastLoadedUrl());
        ActionBar actionBar = about.getSupportActionBar();
        assertEquals("আমাদের সম্পর্কে", actionBar.getTitle().toString());
        // Tests the DISPLAY_HOME_AS_UP bit among the action bar's display options.
        assertTrue((actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        // NavUtils takes the parent activity from the manifest, so this checks the declared parent
        // of About.
        assertEquals(MainActivity.class.getName(),
                NavUtils.getParentActivityIntent(about).getComponent().getClassName());
    }

    @Test
    public void alertShowsTheRatingRequest() {
        alert screen = Robolectric.buildActivity(alert.class).setup().get();
        // The request text is the first child of the content view.
        TextView text = (TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("অ্যাপটি ভালো লাগলে Play Store এ রেটিং দিন।", text.getText().toString());
    }
}
