/*
 * Shows the installed version name, read from the package manager, and opens the update screen
 * from its button. Back is routed through functionsApp.goMainActivity instead of the default back
 * handling. The helpers are built in field initialisers with the activity as context, and are used
 * only once onCreate runs.
 */
package com.zallalio.restaurantealabama.activities;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zallalio.restaurantealabama.R;
import com.zallalio.restaurantealabama.application.BaseApp;
import com.zallalio.restaurantealabama.application.FunctionsApp;

/**
 * The installed version of the app, and the way to its update screen.
 */
public class AboutActivity extends AppCompatActivity {
    //App
    BaseApp baseApp = new BaseApp(AboutActivity.this);
    FunctionsApp functionsApp = new FunctionsApp(AboutActivity.this);

    //Items
    TextView txtVersion;
    Button btnUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        //Enlaces con los Layout
        txtVersion = findViewById(R.id.txtVersion);
        btnUpdate = findViewById(R.id.btnUpdate);

        //Versión instalada
        try {
            // getPackageInfo with flags 0 reads this app's own package, so a versionName of 1.2
            // shows as Versión 1.2.
            txtVersion.setText("Versión " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (Exception ex) {
            baseApp.showToast("Ocurrió un error al obtener la versión: " + ex);
        }

        btnUpdate.setOnClickListener(v -> {
            functionsApp.goUpdateAppActivity();
        });
    }

    @Override
    public void onBackPressed() {
        functionsApp.goMainActivity();
    }
}
