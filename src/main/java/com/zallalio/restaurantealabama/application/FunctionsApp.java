/*
 * Screen navigation and order-text helpers that work through the context handed to the
 * constructor, kept in a static field and cast to Activity. Every navigation method except
 * goAccountActivity finishes the calling screen after starting the next one. The two query methods
 * each open the default Realm and read the link rows for one ordered article. They resolve each
 * row's code to its catalogue name, close Realm and return newline-separated text.
 */
package com.zallalio.restaurantealabama.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.zallalio.restaurantealabama.activities.AboutActivity;
import com.zallalio.restaurantealabama.activities.AccountActivity;
import com.zallalio.restaurantealabama.activities.ChangeConnectionActivity;
import com.zallalio.restaurantealabama.activities.LoginActivity;
import com.zallalio.restaurantealabama.activities.MainActivity;
import com.zallalio.restaurantealabama.activities.RestoreDBActivity;
import com.zallalio.restaurantealabama.activities.UpdateAppActivity;
import com.zallalio.restaurantealabama.models.Articulos_Mesa;
import com.zallalio.restaurantealabama.models.Comentarios;
import com.zallalio.restaurantealabama.models.Comentarios_Articulos;
import com.zallalio.restaurantealabama.models.Salsas;
import com.zallalio.restaurantealabama.models.Salsas_Articulos;

import io.realm.Realm;
import io.realm.RealmResults;

public class FunctionsApp extends Application {
    /**
     * Static, so every instance shares the context from the most recent constructor call; it must
     * be an Activity, or the casts in the navigation methods throw ClassCastException.
     */
    private static Context context;
    int nextID;

    /**
     * Reassigned from Realm.getDefaultInstance() by each query method and closed at the end of
     * that method.
     */
    private Realm realm;

    public FunctionsApp(Context context) {
        FunctionsApp.context = context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public void goLoginActivity (){
        Intent iLoginActivity = new Intent(context, LoginActivity.class);
        context.startActivity(iLoginActivity);
        ((Activity) context).finish();
    }

    public void goMainActivity (){
        Intent iMainActivity = new Intent(context, MainActivity.class);
        context.startActivity(iMainActivity);
        ((Activity) context).finish();
    }

    public void goChangeConnection() {
        Intent iChangeConnectionActivity = new Intent(context, ChangeConnectionActivity.class);
        // The flag stops the opening animation, and overridePendingTransition(0, 0) right after
        // startActivity clears any transition, so the screen swap is instant; goAboutActivity and
        // goRestoreDBActivity do the same.
        iChangeConnectionActivity.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(iChangeConnectionActivity);
        ((Activity) context).overridePendingTransition(0, 0);
        ((Activity) context).finish();
    }

    public void goAboutActivity() {
        Intent iAboutActivity = new Intent(context, AboutActivity.class);
        iAboutActivity.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(iAboutActivity);
        ((Activity) context).overridePendingTransition(0, 0);
        ((Activity) context).finish();
    }

    public void goRestoreDBActivity() {
        Intent iRestoreDBActivity = new Intent(context, RestoreDBActivity.class);
        iRestoreDBActivity.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(iRestoreDBActivity);
        ((Activity) context).overridePendingTransition(0, 0);
        ((Activity) context).finish();
    }

    public void goAccountActivity() {
        Intent iAccountActivity = new Intent(context, AccountActivity.class);
        // The caller is not finished here, so back navigation returns to it.
        context.startActivity(iAccountActivity);
    }

    public void goUpdateAppActivity() {
        Intent iUpdateAppActivity = new Intent(context, UpdateAppActivity.class);
        context.startActivity(iUpdateAppActivity);
        ((Activity) context).finish();
    }

    /**
     * Builds the comment text for one table line: catalogue comment names first, then the line's
     * free-text comments, each trimmed and ending in a newline. With catalogue names "Sin sal" and
     * "Poco hecho" and free text "Aparte", toSQL true gives "Sin sal\nPoco hecho\nAparte\n". toSQL
     * false puts the "Comentarios: \n" heading in front.
     */
    public String getCommentsArticle(String uuid_articulo_mesa, int nArticle, boolean toSQL) {
        BaseApp baseApp = new BaseApp(context);
        realm = Realm.getDefaultInstance();
        String comments = "";

        // The line is matched on both its uuid and its article key. Its comentarios value is read
        // after the try block, so it must not be null.
        Articulos_Mesa article = realm.where(Articulos_Mesa.class)
                                .equalTo("uuid", uuid_articulo_mesa)
                                .equalTo("clave_articulo", nArticle)
                                .findFirst();

        try {
            RealmResults<Comentarios_Articulos> comentarios_articulos = realm.where(Comentarios_Articulos.class)
                    .equalTo("uuid_articulo_mesa", uuid_articulo_mesa)
                    .equalTo("clave_articulo", nArticle)
                    .findAll();

            for (Comentarios_Articulos comentario_articulo : comentarios_articulos) {
                // Each link row's comentario code is looked up in Comentarios, and the name of the
                // first match is appended, in the order the results are returned.
                comments = comments + realm.where(Comentarios.class)
                        .equalTo("comentario", comentario_articulo.getComentario())
                        .findFirst()
                        .getNombre_comentario().trim() + "\n";
            }

        } catch (Exception ex) {
            // Any exception in the lookups shows a toast and keeps the names gathered before it.
            baseApp.showToast("Ocurrió un error al obtener los comentarios del artículo: " + ex);
            ex.printStackTrace();
        }

        if (!article.getComentarios().isEmpty()) {
            comments = comments + article.getComentarios().trim() + "\n";
        }

        // The heading is added only when there is text, so a line with no comments yields "" in
        // both modes.
        if (!toSQL && !comments.isEmpty()) {
            comments = "Comentarios: \n" + comments;
        }

        // The returned String holds no Realm objects, so it stays valid after the close.
        realm.close();
        return comments;
    }

    /**
     * Same lookup as getCommentsArticle, but it reads Salsas_Articulos and Salsas, has no
     * free-text part and always adds the "Salsas: \n" heading when any sauce is found. A line with
     * no sauces yields "".
     */
    public String getSaucesArticle(String uuid_articulo_mesa, int nArticle) {
        BaseApp baseApp = new BaseApp(context);
        realm = Realm.getDefaultInstance();
        String sauces = "";

        try {
            RealmResults<Salsas_Articulos> salsas_articulos = realm.where(Salsas_Articulos.class)
                    .equalTo("uuid_articulo_mesa", uuid_articulo_mesa)
                    .equalTo("clave_articulo", nArticle)
                    .findAll();

            for (Salsas_Articulos salsa_articulo : salsas_articulos) {
                sauces = sauces + realm.where(Salsas.class)
                        .equalTo("salsa", salsa_articulo.getSalsa())
                        .findFirst()
                        .getNombre_salsa().trim() + "\n";
            }

        } catch (Exception ex) {
            baseApp.showToast("Ocurrió un error al obtener los comentarios del artículo: " + ex);
            ex.printStackTrace();
        }

        if (!sauces.isEmpty()) {
            sauces = "Salsas: \n" + sauces;
        }

        realm.close();
        return sauces;
    }
}
