/*
 * Shows a static about page: it enables the up arrow, sets a fixed action bar title and loads a
 * bundled HTML asset into the layout's WebView.
 */
package com.solleza.php_bangla;

import android.os.Bundle;
import android.webkit.WebView;

public class About extends androidx.appcompat.app.AppCompatActivity {

    WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("\u0986\u09ae\u09be\u09a6\u09c7\u09b0 \u09b8\u09ae\u09cd\u09aa\u09b0\u09cd\u0995\u09c7");

        webView=findViewById(R.id.about_app_html);
        webView.loadUrl("file:///android_asset/www/About-apps.html");
    }
}
