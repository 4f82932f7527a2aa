/*
 * Activity that only shows the activity_alert layout, which MainActivity also uses as its exit
 * dialog's content.
 */
package com.solleza.php_bangla;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class alert extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert);
    }
}
