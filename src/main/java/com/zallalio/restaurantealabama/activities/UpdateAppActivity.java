/*
 * Shows the installed version name from the package manager next to the newest version reported by
 * the web service. The request starts as soon as onCreate runs and is answered asynchronously.
 * txtVersionServer therefore keeps its layout text until the answer arrives, and it keeps that
 * text if the call fails or the service answers with an error. Back goes through
 * functionsApp.goMainActivity.
 */
package com.zallalio.restaurantealabama.activities;

import android.os.Bundle;
import android.widget.TextView;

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
 * The installed version beside the newest one that the web service knows.
 */
public class UpdateAppActivity extends AppCompatActivity {
    //App
    BaseApp baseApp = new BaseApp(UpdateAppActivity.this);
    FunctionsApp functionsApp = new FunctionsApp(UpdateAppActivity.this);
    SPClass spClass = new SPClass(UpdateAppActivity.this);

    //Items
    TextView txtVersion, txtVersionServer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_app);

        //Enlaces con los Layout
        txtVersion = findViewById(R.id.txtVersion);
        txtVersionServer = findViewById(R.id.txtVersionServer);

        //Versión instalada
        try {
            txtVersion.setText("Versión instalada: " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (Exception ex) {
            baseApp.showToast("Ocurrió un error al obtener la versión: " + ex);
        }

        //Última versión desde el servicio web
        AlabamaAPI.create().getLastVersion().enqueue(new Callback<WResponse>() {
            @Override
            public void onResponse(Call<WResponse> call, Response<WResponse> response) {
                // Only a 2xx answer with a body updates the text, so version 2.0 shows as Versión
                // en el servidor: 2.0; any other answer shows a toast with the HTTP code.
                if (response.isSuccessful() && response.body() != null) {
                    txtVersionServer.setText("Versión en el servidor: " + response.body().getVersion());
                } else {
                    baseApp.showToast("El servicio web no dio la última versión: " + response.code());
                }
            }

            @Override
            public void onFailure(Call<WResponse> call, Throwable t) {
                baseApp.showToast("No hay conexión al servicio web: " + t);
            }
        });
    }

    @Override
    public void onBackPressed() {
        functionsApp.goMainActivity();
    }
}
