/*
 * Wraps a Context for the helpers the screens share: toasts, dialogs and snackbars, a two-decimal
 * number format, status bar darkening, network checks and the preparation of stored procedure
 * calls. The database helpers open a new connection through ConnectionClass on every call.
 * execute_SP hands the open connection to the caller inside the returned statement, so the caller
 * must close statement.getConnection() when done, as LoginActivity does.
 */
package com.zallalio.restaurantealabama.application;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.snackbar.Snackbar;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.DecimalFormat;

/**
 * Messages, number format, network checks and stored procedure calls shared by the screens.
 */
public class BaseApp {
    private Context context;

    public BaseApp(Context context) {
        this.context = context;
    }

    public void showToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public void showAlert(String title, String text) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(text)
                .setPositiveButton("Aceptar", null).show();
    }

    //type: "error" o "success"
    public void showAlertDialog(String type, String title, String text, boolean cancelable) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(text).setCancelable(cancelable)
                .setIcon(type.equals("error") ? android.R.drawable.ic_dialog_alert : android.R.drawable.ic_dialog_info)
                .setPositiveButton("Aceptar", null).show();
    }

    public void showSnackBar(String text) {
        // The context must be an Activity or the cast fails; the snackbar is attached to the
        // window's content view.
        Snackbar.make(((Activity) context).findViewById(android.R.id.content), text, Snackbar.LENGTH_LONG).show();
    }

    public void showLog(String text) {
        Log.d("LOG:", text);
    }

    public String formattedNumber(double number) {
        // Uses grouping and two fixed decimals, so 1234.5 becomes 1,234.50 and 0 becomes 0.00 in
        // an English locale; the symbols follow the default locale.
        return new DecimalFormat("#,##0.00").format(number);
    }

    //Barra de estado con el color dado, oscurecido
    public void darkenStatusBar(Activity activity, int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Only the value channel is scaled, so hue and saturation stay the same and a colour at
        // full value ends at 0.8.
        hsv[2] *= 0.8f;
        activity.getWindow().setStatusBarColor(Color.HSVToColor(hsv));
    }

    public boolean verifyServerConnection() {
        // try-with-resources closes the test connection at once; when ConnectionMDS returned null
        // there is nothing to close and the result is false.
        try (Connection connection = new ConnectionClass(context).ConnectionMDS()) {
            return connection != null;
        } catch (SQLException ex) {
            return false;
        }
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // When there is no active network the info is null, which gives false.
        return networkInfo != null && networkInfo.isConnected();
    }

    //Preparar un SP en el SQL, null si no hay conexión
    public PreparedStatement execute_SP(String sql) {
        try {
            Connection connection = new ConnectionClass(context).ConnectionMDS();
            return connection == null ? null : connection.prepareStatement(sql);
        } catch (Exception ex) {
            showLog("Error al crear el SP: " + ex);
            return null;
        }
    }
}
