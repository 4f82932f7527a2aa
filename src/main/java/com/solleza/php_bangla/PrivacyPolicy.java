/*
 * Displays the bundled privacy policy: it sets the activity_privacy_policy layout, then loads
 * privacy_policy.html from the app's assets into its WebView.
 */
package com.solleza.php_bangla;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class PrivacyPolicy extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_privacy_policy);

        WebView webView = findViewById(R.id.wvPrivacyPolicy);
        webView.loadUrl("file:///android_asset/privacy_policy.html");
    }
}
