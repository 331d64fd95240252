/*
 * Signs a waiter in by running the Consulta_Login_Mesero stored procedure with the typed user and
 * password over a JDBC connection from BaseApp.execute_SP. Any row in the first result set counts
 * as a match: its mesero, nombre and sucursal columns are stored in SPClass under user, name and
 * sucursal, and then MainActivity is opened. The statement's connection is closed in a finally
 * block whether the query succeeded or threw, and every exception ends in a toast. The settings
 * link leads to ChangeConnectionActivity for when the server cannot be reached.
 */
package com.zallalio.restaurantealabama.activities;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zallalio.restaurantealabama.R;
import com.zallalio.restaurantealabama.application.BaseApp;
import com.zallalio.restaurantealabama.application.FunctionsApp;
import com.zallalio.restaurantealabama.application.SPClass;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * Sign-in of a waiter against the server. His number, name and branch are kept in SPClass for
 * MainActivity.
 */
public class LoginActivity extends AppCompatActivity {
    //App
    BaseApp baseApp = new BaseApp(LoginActivity.this);
    FunctionsApp functionsApp = new FunctionsApp(LoginActivity.this);
    SPClass spClass = new SPClass(LoginActivity.this);

    //Items
    EditText editTxtUser, editTxtPassword;
    Button btnLogin;
    TextView txtGoSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        //Enlaces con los Layout
        editTxtUser = findViewById(R.id.editTxtUser);
        editTxtPassword = findViewById(R.id.editTxtPassword);
        btnLogin = findViewById(R.id.btnLogin);
        txtGoSettings = findViewById(R.id.txtGoSettings);

        //Eventos
        btnLogin.setOnClickListener(v -> {
            login();
        });

        txtGoSettings.setOnClickListener(v -> {
            functionsApp.goChangeConnection();
        });
    }

    //Iniciar sesión con el SP del servidor
    public void login() {
        String cUser = editTxtUser.getText().toString().trim();
        // The password is not trimmed, unlike the user, so leading or trailing spaces are part of
        // it.
        String cPassword = editTxtPassword.getText().toString();

        //Faltan datos
        if (cUser.isEmpty() || cPassword.isEmpty()) {
            baseApp.showToast("Escriba su usuario y contraseña.");
            return;
        }

        try {
            //Creación del SP desde SQL
            PreparedStatement loComando = baseApp.execute_SP("EXECUTE Restaurante_MDS.dbo.Consulta_Login_Mesero ?, ?");

            // execute_SP returns null both when no connection could be opened and when preparing
            // failed, so both cases show the same message.
            if (loComando == null) {
                baseApp.showToast("No hay conexión al Servidor, reconfigura los datos de conexión e inténtalo de nuevo.");
                return;
            }

            try {
                //Parámetros al SP
                loComando.setString(1, cUser);
                loComando.setString(2, cPassword);
                // execute returns true only when the first result is a result set; an update count
                // or no result leaves isUser false, and the login is refused.
                boolean isResult = loComando.execute();
                boolean isUser = false;

                // Resultado 1: el mesero con ese usuario y contraseña
                if (isResult) {
                    ResultSet Datos = loComando.getResultSet();
                    // If several rows come back, each one overwrites the stored keys, so the last
                    // row wins.
                    while (Datos.next()) {
                        //Guardar datos en memoria
                        SPClass.intSetSP("user", Datos.getInt("mesero"));
                        SPClass.strSetSP("name", Datos.getString("nombre"));
                        SPClass.intSetSP("sucursal", Datos.getInt("sucursal"));
                        isUser = true;
                    }
                    Datos.close();
                }

                if (isUser) {
                    functionsApp.goMainActivity();
                } else {
                    baseApp.showToast("Usuario o contraseña incorrectos.");
                }
            } finally {
                // The connection was opened inside execute_SP and can only be reached through the
                // statement, so it is closed here.
                loComando.getConnection().close();
            }
        } catch (Exception ex) {
            baseApp.showToast("Error al iniciar sesión: " + ex);
        }
    }
}
