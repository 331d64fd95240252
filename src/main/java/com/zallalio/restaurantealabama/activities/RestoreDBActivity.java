/*
 * Only inflates the activity_restore_dbbackup layout; back goes through
 * functionsApp.goMainActivity rather than the default back handling.
 */
package com.zallalio.restaurantealabama.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zallalio.restaurantealabama.R;
import com.zallalio.restaurantealabama.application.FunctionsApp;

public class RestoreDBActivity extends AppCompatActivity {
    //App
    FunctionsApp functionsApp = new FunctionsApp(RestoreDBActivity.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restore_dbbackup);
    }

    @Override
    public void onBackPressed() {
        functionsApp.goMainActivity();
    }
}
