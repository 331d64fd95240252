/*
 * Keeps one Context in a static field so that any code can read and write the restaurantealabama
 * preferences file through static methods. Each construction replaces that context, and a static
 * call made before the first construction has no context to use. Missing keys read as 0 or ND.
 * Writes use apply, which updates the in-memory values at once and saves to disk later, so a read
 * right after a write sees the new value.
 */
package com.zallalio.restaurantealabama.application;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings of the app (user, table, connection) in one SharedPreferences file. The constructor only
 * keeps the context: it runs in field initialisers, before the activity is attached.
 */
public class SPClass {
    private static Context context;

    public SPClass(Context context) {
        SPClass.context = context;
    }

    //Archivo de preferencias de la app
    private static SharedPreferences getSP() {
        return context.getSharedPreferences("restaurantealabama", Context.MODE_PRIVATE);
    }

    //Obtener entero, 0 si no existe
    public static int intGetSP(String key) {
        return getSP().getInt(key, 0);
    }

    //Obtener texto, "ND" si no existe
    public static String strGetSP(String key) {
        return getSP().getString(key, "ND");
    }

    public static void intSetSP(String key, int value) {
        getSP().edit().putInt(key, value).apply();
    }

    public static void strSetSP(String key, String value) {
        getSP().edit().putString(key, value).apply();
    }

    public static void deleteSP(String key) {
        getSP().edit().remove(key).apply();
    }
}
