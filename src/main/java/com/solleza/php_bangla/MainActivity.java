/*
 * Runs the app's start menu: it wires up the menu buttons, registers for push messages and shows
 * banner, rectangle and interstitial ads. onCreate does this in order: it opens any promo_link
 * passed in the launch intent, subscribes to a messaging topic, then fetches the Firebase instance
 * token and hands it to sendTokenToServer. sendTokenToServer posts the token only when it differs
 * from the copy kept in preferences. Each of the two interstitials, Facebook and AdMob, keeps a
 * listener that reloads it after dismissal, and the chapters button shows whichever one is loaded
 * before opening ContainerActivity. onDestroy releases the ad objects.
 */
package com.solleza.php_bangla;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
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

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.tasks.Task;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.io.IOException;

public class MainActivity extends Activity
{
    Button chaptersButton, moreAppsButton, ratingButton, shareButton, fbButton, refreshButton, privacyPolicyButton;
    com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    private FrameLayout bannerContainer;
    AdView bannerAdView;
    InterstitialAd fbInterstitialAd;
    com.google.android.gms.ads.AdRequest adRequest;
    Intent containerIntent;
    private AdView rectangleAdView;
    Intent privacyIntent;

    /**
     * Endpoint that receives the device token together with the app's package name as a form post.
     */
    public static String saveTokenUrl = "http://203.0.113.10/push/api/save_token";

    /**
     * Builds an anchored adaptive banner size for the current orientation that spans the full
     * display width.
     */
    private AdSize buildAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The adaptive banner width is given in dp, so the pixel width is divided by density and
        // truncated; for example, 1080 px at density 2.625 gives 411.43, which becomes 411.
        int adWidth = (int) (widthPixels / density);

        return AdSize
                .getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void openContainer()
    {
        containerIntent = new Intent(this, ContainerActivity.class);
        startActivity(containerIntent);
    }

    /**
     * Each call builds a fresh request and installs a listener whose onAdClosed calls this method
     * again, so a new ad is fetched after every dismissal. It also replaces any one-shot listener
     * installed by the chapters button.
     */
    public void loadAdMobInterstitial() {
        // Create ad request.
        adRequest = new com.google.android.gms.ads.AdRequest.Builder().addTestDevice("333422B3F7088CEC57E7E9C24342C760").build();

        // Begin loading your interstitial.
        adMobInterstitial.loadAd(adRequest);
        adMobInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                loadAdMobInterstitial();
            }
        });
    }

    /**
     * Returns false when the token matches the one saved in preferences, so the caller skips the
     * upload; otherwise it saves the new token and returns true.
     */
    public boolean storeToken(String token)
    {
        SharedPreferences preferences = getSharedPreferences("HEAVEN_FIRE_TOKEN", MODE_PRIVATE);
        String storedToken = preferences.getString("firebase_token", "");

        if (storedToken.equals(token))
            return false;
        else
        {
            SharedPreferences.Editor editor = getSharedPreferences("HEAVEN_FIRE_TOKEN", MODE_PRIVATE).edit();
            editor.putString("firebase_token", token);
            // The token counts as stored before the upload runs, which is why a failed upload
            // removes it again afterwards.
            editor.apply();
        }

        return true;
    }

    /**
     * Starts loading the Facebook interstitial and installs the standing listener: a dismissal
     * triggers the next load, and load errors are logged with their message.
     */
    public void loadFbInterstitial()
    {
        fbInterstitialAd.loadAd();
        fbInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                loadFbInterstitial();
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

    public void sendTokenToServer(final String token)
    {
        // OkHttp's execute() blocks, so the check and the upload run on a new thread rather than
        // the main thread; each call starts its own thread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if(storeToken(token))
                {
                    OkHttpClient client = new OkHttpClient();

                    FormBody formBody = new FormBody.Builder()
                            .add("token", token)
                            .add("package_name", getApplicationContext().getPackageName())
                            .build();

                    Request request = new Request.Builder()
                            .url(saveTokenUrl)
                            .post(formBody)
                            .build();

                    try {
                        client.newCall(request).execute();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Forgetting the saved token after a network failure makes the next
                        // sendTokenToServer call see a difference and retry the upload.
                        getSharedPreferences("HEAVEN_FIRE_TOKEN", MODE_PRIVATE).edit().remove("firebase_token").apply();
                    }
                }
            }
        });
        thread.start();
    }

    /**
     * Opens any URL with an ACTION_VIEW intent in a new task; when no app can handle it, the
     * exception is swallowed and nothing happens.
     */
    public void openUrl(String url)
    {
        try
        {
            Intent intent = new Intent(Intent.ACTION_VIEW,  Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (ActivityNotFoundException e){}

    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setView(R.layout.activity_alert);

        // The dialog is not cancelable, so the user must pick a button. Only the negative button
        // closes the activity; the positive one opens the store listing while this screen stays
        // open.
        alertDialogBuilder.setCancelable(false);

        alertDialogBuilder.setPositiveButton("এখনি দিব", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

                // Uses the web listing URL here, not the market: scheme that the rating button
                // tries first.
                String url = "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });

        alertDialogBuilder.setNegativeButton("পরে দিব", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                finish();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // When the activity is launched with a promo_link extra, that URL is opened right away
        // through openUrl, before the rest of the screen is set up.
        String promoLink = getIntent().getStringExtra("promo_link");

        if(promoLink != null)
        {
            openUrl(promoLink);
        }

        // Subscribes this device to the test topic so that messages sent to that topic reach it.
        FirebaseMessaging.getInstance().subscribeToTopic("test");

        // Token retrieval is asynchronous. On failure the warning is logged and no upload happens;
        // on success the token goes to sendTokenToServer, which decides whether to post it.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.iid.InstanceIdResult>() {
            @Override
            public void onComplete(Task<com.google.firebase.iid.InstanceIdResult> task) {

                if (!task.isSuccessful()) {
                    Log.w("FAILED", "getInstanceId failed", task.getException());
                    return;
                }

                // Get new Instance ID token
                String token = task.getResult().getToken();

                Log.i("TOKEN", token);

                sendTokenToServer(token);
            }
        });

        chaptersButton = findViewById(R.id.btnChapters);
        moreAppsButton = findViewById(R.id.btnMoreApps);
        ratingButton = findViewById(R.id.btnRating);
        shareButton = findViewById(R.id.btnShare);
        fbButton = findViewById(R.id.btnFb);
        refreshButton = findViewById(R.id.refresh);
        privacyPolicyButton = findViewById(R.id.btnPrivacyPolicy);

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new com.google.android.gms.ads.initialization.OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus initializationStatus) {
            }
        });

        // Locate the Banner Ad container in activity_main.xml
        bannerContainer = findViewById(R.id.layoutForBannerAd);

        // Created in code rather than in the layout so that its size can come from buildAdSize;
        // setAdSize has to be called before loadAd.
        bannerAdView = new AdView(this);
        bannerAdView.setAdUnitId(getString(R.string.bannerAdId));

        bannerContainer.addView(bannerAdView);

        // Create an ad request. Check your logcat output for the hashed device ID
        // to get test ads on a physical device.
        adRequest = new com.google.android.gms.ads.AdRequest.Builder()
                .addTestDevice("FF927096E075A6E0C3966A5ED24DE971")
                .build();

        AdSize adSize = buildAdSize();

        // Start loading the ad in the background.
        bannerAdView.setAdSize(adSize);
        bannerAdView.loadAd(adRequest);

        // The rectangle ad view comes from the layout and is loaded with its own request.
        rectangleAdView=findViewById(R.id.adViewRectangle);

        // Create an ad request. Check logcat output for the hashed device ID to
        // get test ads on a physical device.
        com.google.android.gms.ads.AdRequest rectangleAdRequest = new com.google.android.gms.ads.AdRequest.Builder().addTestDevice("333422B3F7088CEC57E7E9C24342C760").build();
        rectangleAdView.loadAd(rectangleAdRequest);

        // The Facebook interstitial must exist before loadFbInterstitial runs, and the test-device
        // and error-mode settings below are applied before its first load.
        fbInterstitialAd = new InterstitialAd(this, getResources().getString(R.string.fbInterstitialAdId));

        AdSettings.addTestDevice(getResources().getString(R.string.test_device_hash));
        // In this mode, integration errors crash the app in debug builds.
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);

        loadFbInterstitial();

        // The ad unit id has to be set before loadAdMobInterstitial issues its first request.
        adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);

        // Defined in res/values/strings.xml
        adMobInterstitial.setAdUnitId(getResources().getString(R.string.interstitialAdId));

        loadAdMobInterstitial();

        chaptersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Order of preference: a loaded Facebook ad, then a loaded AdMob ad, otherwise the
                // container opens at once. In the two ad branches, ContainerActivity opens only
                // when the ad is dismissed.
                if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
                    fbInterstitialAd.show();

                    fbInterstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {

                            // Reloading here installs the standing listener again, so this
                            // listener that opens the container serves only one dismissal.
                            loadFbInterstitial();
                            openContainer();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {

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
                else if(adMobInterstitial.isLoaded())
                {
                    adMobInterstitial.show();

                    adMobInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdClosed() {

                            // Same pattern as the Facebook branch: loadAdMobInterstitial swaps in
                            // its reload listener, so later closes do not open the container.
                            loadAdMobInterstitial();
                            openContainer();
                        }
                    });
                }
                else
                {
                    openContainer();
                }
            }
        });

        moreAppsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Searches the store by publisher through the market: scheme.
                intent.setData(Uri.parse("market://search?q=pub:SampleDeveloper"));
                startActivity(intent);
            }
        });

        ratingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final String appPackageName = getApplicationContext().getPackageName();
                Uri uri = Uri.parse("market://details?id=" + appPackageName);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

                // Opens the store in its own document task and leaves no history entry for it, so
                // returning from the store comes back to this screen.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_NO_HISTORY);

                try
                {
                    startActivity(goToMarket);
                }
                catch (ActivityNotFoundException e)
                {
                    // Without an app that handles market: URIs, the rating button falls back to
                    // the web listing.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // The share text is the promo string from resources, followed by a blank line and
                // the web listing URL for this package.
                String shareText = getResources().getString(R.string.gPlusShareDetailText) + "\n\nhttp://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.gPlusShareTitle));
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);

                Toast.makeText(getApplicationContext(), "app Link \u0995\u09aa\u09bf \u09b9\u09df\u099b\u09c7 \u0964 Link \u099f\u09bf \u0986\u09aa\u09be\u09a8\u09be\u09b0 \u09aa\u09cd\u09b0\u09bf\u09df \u09ac\u09a8\u09cd\u09a7\u09c1\u09a6\u09c7\u09b0 \u09b8\u09be\u09a5\u09c7 \u09b6\u09c7\u09df\u09be\u09b0 \u0995\u09b0\u09c1\u09a8\u0964", Toast.LENGTH_LONG).show();
                startActivity(Intent.createChooser(sendIntent, "\u09ac\u09a8\u09cd\u09a7\u09c1\u09a6\u09c7\u09b0 \u09b8\u09be\u09a5\u09c7 \u0985\u09cd\u09af\u09be\u09aa\u099f\u09bf \u09b6\u09c7\u09df\u09be\u09b0 \u0995\u09b0\u09c1\u09a8"));
            }
        });

        fbButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String facebookUrl = "https://www.facebook.com/" + getResources().getString(R.string.facebook_page_id);
                String facebookId = "fb://page/" + getResources().getString(R.string.facebook_page_id);

                try {
                    PackageInfo packageInfo = getPackageManager().getPackageInfo("com.facebook.katana", 0);

                    if (packageInfo.versionCode >= 3002850) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=" + facebookUrl));
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(facebookId)));
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // Without the app installed, getPackageInfo throws, and the page opens as an
                    // ordinary web URL.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl)));
                }
            }
        });

        refreshButton = findViewById(R.id.refresh);

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Restarts the screen by finishing it and relaunching its original intent. The ads
                // and token setup in onCreate run again, and a promo_link extra in that intent is
                // opened again.
                Intent intent = getIntent();
                finish();
                startActivity(intent);
            }
        });

        privacyPolicyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                privacyIntent = new Intent(MainActivity.this, PrivacyPolicy.class);
                startActivity(privacyIntent);
            }
        });
    }

    @Override
    protected void onDestroy() {

        // The ad views and the Facebook interstitial are destroyed to release their resources; the
        // AdMob interstitial reference is only dropped.
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }

        if(rectangleAdView != null)
        {
            rectangleAdView.destroy();
        }

        if(fbInterstitialAd != null)
        {
            fbInterstitialAd.destroy();
        }

        if(adMobInterstitial != null)
        {
            adMobInterstitial = null;
        }

        super.onDestroy();
    }
}
