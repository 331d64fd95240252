/*
 * Lets the user type or fetch the server address and database that ConnectionClass builds its JDBC
 * URL from. Save trims both fields, refuses if either is empty, writes them under cIPLocal and
 * cDataBase, and returns to login, so the next sign-in uses them. Check asks the web service
 * through AlabamaAPI asynchronously and only fills the two fields; nothing is stored until Save is
 * pressed. Back also leads to login, and constructing spClass in a field initialiser points
 * SPClass's static context here before onCreate uses it.
 */
package com.zallalio.restaurantealabama.activities;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.zallalio.restaurantealabama.R;
import com.zallalio.restaurantealabama.api.AlabamaAPI;
import com.zallalio.restaurantealabama.application.BaseApp;
import com.zallalio.restaurantealabama.application.FunctionsApp;
import com.zallalio.restaurantealabama.application.SPClass;
import com.zallalio.restaurantealabama.models.WResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The server's address (host or host:port) and database, kept in SPClass for ConnectionClass.
 */
public class ChangeConnectionActivity extends AppCompatActivity {
    //App
    BaseApp baseApp = new BaseApp(ChangeConnectionActivity.this);
    FunctionsApp functionsApp = new FunctionsApp(ChangeConnectionActivity.this);
    SPClass spClass = new SPClass(ChangeConnectionActivity.this);

    //Items
    EditText editTxtConnectionIPLocal, editTxtConnectionDataBase;
    Button btnChangeConnection, btnCheckConnection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_connection);

        //Enlaces con los Layout
        editTxtConnectionIPLocal = findViewById(R.id.editTxtConnectionIPLocal);
        editTxtConnectionDataBase = findViewById(R.id.editTxtConnectionDataBase);
        btnChangeConnection = findViewById(R.id.btnChangeConnection);
        btnCheckConnection = findViewById(R.id.btnCheckConnection);

        //Oprimir el botón Guardar
        btnChangeConnection.setOnClickListener(v -> {
            String cIPLocal = editTxtConnectionIPLocal.getText().toString().trim();
            String cDataBase = editTxtConnectionDataBase.getText().toString().trim();

            // Both values were trimmed, so a field holding only spaces counts as empty and nothing
            // is written.
            if (cIPLocal.isEmpty() || cDataBase.isEmpty()) {
                baseApp.showToast("Escriba la dirección del servidor y la base de datos.");
            } else {
                // Stored with apply, so the login screen opened next already reads the new values
                // from the preferences in memory.
                SPClass.strSetSP("cIPLocal", cIPLocal);
                SPClass.strSetSP("cDataBase", cDataBase);
                functionsApp.goLoginActivity();
            }
        });

        //Oprimir el botón Consultar: datos de conexión desde el servicio web
        btnCheckConnection.setOnClickListener(v -> {
            // enqueue runs the request off the main thread, and on Android Retrofit delivers
            // onResponse and onFailure on the main thread, so the callbacks may touch the views
            // directly.
            AlabamaAPI.create().getConnectionData().enqueue(new Callback<WResponse>() {
                @Override
                public void onResponse(Call<WResponse> call, Response<WResponse> response) {
                    // A non-2xx status or an empty body keeps the fields as they were and shows
                    // the HTTP code, for example 404.
                    if (response.isSuccessful() && response.body() != null) {
                        editTxtConnectionIPLocal.setText(response.body().getIp());
                        editTxtConnectionDataBase.setText(response.body().getBase_datos());
                    } else {
                        baseApp.showToast("El servicio web no dio los datos de conexión: " + response.code());
                    }
                }

                @Override
                public void onFailure(Call<WResponse> call, Throwable t) {
                    baseApp.showToast("No hay conexión al servicio web: " + t);
                }
            });
        });
    }

    @Override
    public void onBackPressed() {
        functionsApp.goLoginActivity();
    }
}
