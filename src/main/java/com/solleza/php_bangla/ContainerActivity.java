/*
 * Hosts the chapter fragments in one container and surrounds them with ads and social buttons.
 * onCreate sizes an adaptive banner to the screen width and starts loading a Facebook Audience
 * Network interstitial and a Google Mobile Ads interstitial. On a fresh start it adds
 * ChaptersFragment as the first back-stack entry, named "ChaptersFragment". Both back paths treat
 * that named entry, or an empty stack, as the root and finish the activity there; deeper entries
 * pop one fragment. Each interstitial listener requests a new ad once the current one is
 * dismissed, and onDestroy releases the banner and the Facebook ad.
 */
package com.solleza.php_bangla;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdView;

public class ContainerActivity extends FragmentActivity
implements  SubChaptersFragment.OnChapterInteractionListener, SubSubChaptersFragment.OnSubChapterInteractionListener{
    FragmentTransaction fragmentTransaction;
    androidx.fragment.app.Fragment contentFragment;
    com.google.android.gms.ads.AdRequest adRequest;
    com.google.android.gms.ads.InterstitialAd gmsInterstitialAd;
    private FrameLayout bannerContainer;
    AdView adView;
    InterstitialAd fbInterstitialAd;
    Button backButton, fbButton, shareButton,ratingButton;

    /**
     * Converts the display width from pixels to dp, because the adaptive banner call takes its
     * width in dp. For example, 1080 px at density 3.0 gives 360, and the int cast drops any
     * fraction.
     */
    private com.google.android.gms.ads.AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Builds a fresh request with a registered test device and starts the load. It then attaches a
     * listener whose onAdClosed calls this method again, so each closed ad triggers the next
     * request. Every call sets a new listener in place of the previous one.
     */
    public void loadInterstitialAd(){
        com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
        builder.addTestDevice("333422B3F7088CEC57E7E9C24342C760");
        adRequest = builder.build();
        gmsInterstitialAd.loadAd(adRequest);
        gmsInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener(){
            @Override
            public void onAdClosed(){
                loadInterstitialAd();
            }
            @Override
            public void onAdLoaded() {

            }
        });
    }
    /**
     * Follows the same reload pattern for the Facebook interstitial: dismissal requests a new ad,
     * while load errors are only logged under the "FBERROR" tag and trigger no retry.
     */
    public void loadFbInterstitialAd(){
        fbInterstitialAd.loadAd();
        fbInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                loadFbInterstitialAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.i("FBERROR", adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }

    /**
     * Requests a new Google interstitial on every back press. It then finishes when the stack is
     * empty or its top entry is the root "ChaptersFragment", since popping that entry would undo
     * its add and leave the container empty. Any deeper entry is popped by the default handling.
     */
    @Override
    public void onBackPressed() {
        loadInterstitialAd();
        if (getSupportFragmentManager().getBackStackEntryCount() == 0
                || getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount()-1).getName().equals("ChaptersFragment")) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);

        // The banner is created in code, added to the layout's container, and given its adaptive
        // size before loadAd, because the size must be set before the first load.
        bannerContainer = findViewById(R.id.layoutForBannerAd);
        adView = new AdView(this);

        adView.setAdUnitId(getString(R.string.bannerAdId));
        bannerContainer.addView(adView);

        com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
        builder.addTestDevice("FF927096E075A6E0C3966A5ED24DE971");
        adRequest = builder.build();

        com.google.android.gms.ads.AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);

        //=============================FB InterrstitialAd=========================
        fbInterstitialAd = new InterstitialAd(this, getResources().getString(R.string.fbInterstitialAdId));

        // Registers this device for test ads and selects the debug integration-error mode before
        // the first Facebook load is started below.
        AdSettings.addTestDevice(getResources().getString(R.string.test_device_hash));
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);
        loadFbInterstitialAd();

        //=============================//FB InterrstitialAd=========================

        // Create the interstitial ad and load its first request.
        gmsInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        // The ad unit id has to be set before loadInterstitialAd issues its first request.
        gmsInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitialAdId));
        loadInterstitialAd();

        backButton = findViewById(R.id.btnBack);
        fbButton = findViewById(R.id.btnFb);
        shareButton = findViewById(R.id.btnShare);
        ratingButton = findViewById(R.id.btnRating);

        contentFragment = new ChaptersFragment();

        // Runs only on a fresh start, because after recreation the fragment manager restores the
        // saved back stack and adding again would place a second ChaptersFragment on top. The
        // activity's intent extras become the fragment's arguments.
        if (savedInstanceState == null) {

            contentFragment.setArguments(getIntent().getExtras());

            fragmentTransaction = getSupportFragmentManager().beginTransaction();

            fragmentTransaction.add(R.id.frameFragContainer,contentFragment);
            // This name is the root marker that both onBackPressed and the back button compare
            // against.
            fragmentTransaction.addToBackStack("ChaptersFragment");
            fragmentTransaction.commit();
        }


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same root test as onBackPressed; for deeper entries it delegates to
                // onBackPressed, which also requests an interstitial before popping.
                if (getSupportFragmentManager().getBackStackEntryCount() == 0
                        || getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount()-1).getName().equals("ChaptersFragment")) {
                    finish();
                } else {
                    onBackPressed();
                }

            }
        });

        fbButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the page in the Facebook app when it is installed, choosing the URI form
                // by the app's version code: at or above 3002850 the web URL is wrapped in a
                // facewebmodal link, below it a page-id link is used. If the package lookup throws
                // NameNotFoundException, the plain https URL goes to whatever handles web links.
                String FACEBOOK_URL = "https://www.facebook.com/"+getResources().getString(R.string.facebook_page_id);
                String urlToUse;
                PackageManager packageManager = getPackageManager();
                try {
                    int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
                    if (versionCode >= 3002850) { //newer versions of fb app
                        urlToUse = "fb://facewebmodal/f?href=" + FACEBOOK_URL;
                    } else { //older versions of fb app
                        urlToUse = "fb://page/" + getResources().getString(R.string.facebook_page_id);
                    }
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlToUse)));
                } catch (PackageManager.NameNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(FACEBOOK_URL))); //normal web url
                }
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Shares plain text made of the resource text, a blank line and the store page
                // link built from this app's package name, offered through a chooser. A long toast
                // appears just before the chooser opens.
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                String shareText = getResources().getString(R.string.gPlusShareDetailText);
                shareText = shareText + "\n\nhttp://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.gPlusShareTitle));
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                Toast.makeText(getApplicationContext(), "app Link \u0995\u09aa\u09bf \u09b9\u09df\u099b\u09c7 \u0964 Link \u099f\u09bf \u0986\u09aa\u09be\u09a8\u09be\u09b0 \u09aa\u09cd\u09b0\u09bf\u09df \u09ac\u09a8\u09cd\u09a7\u09c1\u09a6\u09c7\u09b0 \u09b8\u09be\u09a5\u09c7 \u09b6\u09c7\u09df\u09be\u09b0 \u0995\u09b0\u09c1\u09a8\u0964", Toast.LENGTH_LONG).show();
                startActivity(Intent.createChooser(sendIntent, "\u09ac\u09a8\u09cd\u09a7\u09c1\u09a6\u09c7\u09b0 \u09b8\u09be\u09a5\u09c7 \u0985\u09cd\u09af\u09be\u09aa\u099f\u09bf \u09b6\u09c7\u09df\u09be\u09b0 \u0995\u09b0\u09c1\u09a8"));
            }
        });
        ratingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tries the market: scheme first, and if no activity handles it, the
                // ActivityNotFoundException branch opens the http store URL instead. The flags
                // keep the store activity out of history and open it as a separate document task
                // each time.
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the banner and the Facebook interstitial; the Google interstitial gets no
        // destroy call and is only dropped by clearing its reference.
        if (adView != null) {
            adView.destroy();
        }
        if (fbInterstitialAd != null) {
            fbInterstitialAd.destroy();
        }
        if(gmsInterstitialAd!=null){
            gmsInterstitialAd = null;
        }
        super.onDestroy();
    }
}
