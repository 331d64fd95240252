package com.zallalio.restaurantealabama.application;

import android.content.Context;
import android.os.StrictMode;
import android.util.Log;

import java.sql.Connection;
import java.sql.DriverManager;

/**
 * Connection to the restaurant's SQL Server through jTDS, at the address and database saved by
 * ChangeConnectionActivity.
 */
public class ConnectionClass {
    private Context context;

    public ConnectionClass(Context context) {
        this.context = context;
    }

    //Conexión al SQL, null si no se pudo conectar
    public Connection ConnectionMDS() {
        // The SQL runs on the main thread, so network access is allowed there.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());

        try {
            return DriverManager.getConnection("jdbc:jtds:sqlserver://" + SPClass.strGetSP("cIPLocal")
                    + "/" + SPClass.strGetSP("cDataBase"));
        } catch (Exception ex) {
            Log.e("ERR:", "" + ex);
            return null;
        }
    }
}
