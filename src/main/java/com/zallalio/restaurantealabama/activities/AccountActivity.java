/*
 * Shows the signed-in waiter's name from SPClass and signs him out by deleting the user, name and
 * sucursal keys before going to the login screen. Constructing spClass in a field initialiser
 * points SPClass's static context at this activity, which the static SPClass calls in onCreate
 * rely on.
 */
package com.zallalio.restaurantealabama.activities;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zallalio.restaurantealabama.R;
import com.zallalio.restaurantealabama.application.FunctionsApp;
import com.zallalio.restaurantealabama.application.SPClass;

/**
 * The signed-in waiter, and his logout.
 */
public class AccountActivity extends AppCompatActivity {
    //App
    FunctionsApp functionsApp = new FunctionsApp(AccountActivity.this);
    SPClass spClass = new SPClass(AccountActivity.this);

    //Items
    TextView txtNamePerson;
    LinearLayout layoutLogout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);

        //Enlaces con los Layout
        txtNamePerson = findViewById(R.id.txtNamePerson);
        layoutLogout = findViewById(R.id.layoutLogout);

        // Shows ND when no name is stored, because that is SPClass's default for a missing text
        // key.
        txtNamePerson.setText(SPClass.strGetSP("name"));

        //Cerrar sesión
        layoutLogout.setOnClickListener(v -> {
            // The connection keys cIPLocal and cDataBase are left in place, so the next login
            // reuses the same server.
            SPClass.deleteSP("user");
            SPClass.deleteSP("name");
            SPClass.deleteSP("sucursal");
            functionsApp.goLoginActivity();
        });
    }
}
