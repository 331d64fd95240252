/*
 * Tests how an order is built on MainActivity: choosing a family and an article, the line text and
 * total, removing lines, the sauce and comment dialogs, cancelling, and the text FunctionsApp
 * gives for a line's sauces and comments. openTable signs in, downloads the catalog and opens
 * table 20, so each test starts with an empty order. The helpers reach rows of the details list
 * and the open dialog. In the first article list, row 0 is an 85.00 item and row 1 is Hamburguesa
 * doble at 120.50. The last test works on Realm directly, without an activity.
 */
package com.zallalio.restaurantealabama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zallalio.restaurantealabama.activities.MainActivity;
import com.zallalio.restaurantealabama.application.FunctionsApp;
import com.zallalio.restaurantealabama.models.Articulos_Mesa;
import com.zallalio.restaurantealabama.models.Comentarios;
import com.zallalio.restaurantealabama.models.Comentarios_Articulos;
import com.zallalio.restaurantealabama.models.Salsas;
import com.zallalio.restaurantealabama.models.Salsas_Articulos;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Building an order: families, articles, lines, sauces, comments and cancel. */
public class OrderTest extends AppTest {

    private MainActivity openTable() {
        MainActivity main = startMain();
        checkTable(main, "20");
        return main;
    }

    private static View line(MainActivity main, int position) {
        return row(main.findViewById(R.id.recyclerViewDetails), position);
    }

    private static String lineText(MainActivity main, int position, int id) {
        View view = line(main, position).findViewById(id);
        // A hidden field reads as empty, so asserting an empty string covers a line with no sauces
        // or comments.
        return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : "";
    }

    private static void addArticle(MainActivity main, int position) {
        row(main.findViewById(R.id.recyclerViewArticles), position).performClick();
    }

    /** Chooses a sauce (saved) and a comment (dialog left open) for a line. */
    private static void chooseSauceAndComment(MainActivity main, int position, int sauce, int comment) {
        line(main, position).findViewById(R.id.imgIcoSauce).performClick();
        dialogRow(R.id.recyclerViewSauces, sauce).performClick();
        // The sauce dialog is saved first, because dialogView and dialogRow only see the latest
        // dialog.
        dialogView(R.id.btnDialogSave).performClick();
        line(main, position).findViewById(R.id.imgIcoComments).performClick();
        dialogRow(R.id.recyclerViewComments, comment).performClick();
    }

    private static int color(View button) {
        // Sauce rows show whether they are chosen through a plain colour background.
        return ((ColorDrawable) button.getBackground()).getColor();
    }

    @Test
    public void tappingAFamilyShowsItsArticles() {
        MainActivity main = openTable();
        RecyclerView families = main.findViewById(R.id.recyclerViewFamilies);
        RecyclerView articles = main.findViewById(R.id.recyclerViewArticles);
        row(families, 1).performClick();
        assertEquals(2, articles.getAdapter().getItemCount());
        assertEquals("Refresco", ((TextView) row(articles, 0).findViewById(R.id.txtNameArticle)).getText().toString());

        row(families, 3).performClick();
        // A family without articles shows a toast and hides the article list instead of leaving
        // the previous family's articles on screen.
        assertEquals("Esta familia no tiene artículos asignados.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, articles.getVisibility());
    }

    @Test
    public void tappingAnArticleAddsALine() {
        MainActivity main = openTable();
        addArticle(main, 1);
        // The line reads quantity, name, unit price and line total: 1 × 120.50 = 120.50.
        assertEquals("1 Hamburguesa doble @ $120.50 -> $120.50", lineText(main, 0, R.id.txtDescription));
        assertEquals("$ 120.50 MXN", text(main, R.id.txtViewTotal));
        assertEquals(View.GONE, main.findViewById(R.id.layoutWithoutDetails).getVisibility());
    }

    @Test
    public void longPressRemovesALineWithItsSaucesAndComments() {
        MainActivity main = openTable();
        addArticle(main, 0);
        addArticle(main, 1);
        chooseSauceAndComment(main, 0, 0, 0);
        // This save closes the comment dialog that chooseSauceAndComment left open.
        dialogView(R.id.btnDialogSave).performClick();

        // Long-pressing the first line removes it, and Realm must then hold no sauce or comment
        // links, since only that line had them.
        line(main, 0).performLongClick();
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.recyclerViewDetails)).getAdapter().getItemCount());
        assertEquals("1 Hamburguesa doble @ $120.50 -> $120.50", lineText(main, 0, R.id.txtDescription));
        assertEquals("$ 120.50 MXN", text(main, R.id.txtViewTotal));
        Realm realm = Realm.getDefaultInstance();
        assertEquals(0, realm.where(Salsas_Articulos.class).findAll().size());
        assertEquals(0, realm.where(Comentarios_Articulos.class).findAll().size());
    }

    @Test
    public void aSauceTappedTwiceIsNoLongerChosen() {
        MainActivity main = openTable();
        addArticle(main, 0);
        line(main, 0).findViewById(R.id.imgIcoSauce).performClick();
        int chosen = ContextCompat.getColor(main, R.color.colorSecondary);
        int notChosen = ContextCompat.getColor(main, R.color.colorPrimary);
        View catsup = dialogRow(R.id.recyclerViewSauces, 0);
        // colorPrimary marks a sauce that is not chosen and colorSecondary one that is; a second
        // tap returns catsup to not chosen.
        assertEquals(notChosen, color(catsup));
        catsup.performClick();
        assertEquals(chosen, color(catsup));
        catsup.performClick();
        assertEquals(notChosen, color(catsup));
        dialogRow(R.id.recyclerViewSauces, 1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialogView(R.id.btnDialogSave).performClick();

        // Saving closes the dialog, and only Mostaza, the one left chosen at the end, is listed
        // for the line.
        assertFalse(dialog.isShowing());
        assertEquals("Salsas: \nMostaza\n", lineText(main, 0, R.id.txtSauces));
    }

    @Test
    public void twoLinesOfOneArticleKeepTheirOwnSaucesAndComments() {
        MainActivity main = openTable();
        addArticle(main, 0);
        // The same article added twice gives two lines, not one line of quantity 2.
        addArticle(main, 0);
        chooseSauceAndComment(main, 1, 2, 1);
        ((TextView) dialogView(R.id.editTextComments)).setText("Sin pan");
        dialogView(R.id.btnDialogSave).performClick();

        // Sauces and comments belong to a line, so the first line stays empty while the second
        // gets Chipotle, Bien cocido and Sin pan.
        assertEquals("", lineText(main, 0, R.id.txtSauces));
        assertEquals("", lineText(main, 0, R.id.txtComments));
        assertEquals("Salsas: \nChipotle\n", lineText(main, 1, R.id.txtSauces));
        assertEquals("Comentarios: \nBien cocido\nSin pan\n", lineText(main, 1, R.id.txtComments));
        line(main, 1).findViewById(R.id.imgIcoComments).performClick();
        // Reopening the dialog shows the saved free text again.
        assertEquals("Sin pan", ((TextView) dialogView(R.id.editTextComments)).getText().toString());
    }

    @Test
    public void commentsDialogWithoutCatalogSaysSo() {
        MainActivity main = openTable();
        addArticle(main, 0);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.delete(Comentarios.class);
        realm.commitTransaction();
        line(main, 0).findViewById(R.id.imgIcoComments).performClick();
        // With the comment catalog empty, tapping the icon shows a toast.
        assertEquals("No hay comentarios que mostrar.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelClearsTheOrderAndTheTable() {
        MainActivity main = openTable();
        addArticle(main, 0);
        main.findViewById(R.id.btnCancel).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("¿Desea cancelar la comanda actual?", dialogMessage());
        // The positive answer deletes every Articulos_Mesa row and resets the table and its field.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals(0, Realm.getDefaultInstance().where(Articulos_Mesa.class).findAll().size());
        assertEquals("Mesa actual: sin mesa", text(main, R.id.txtViewTable));
        assertEquals("", text(main, R.id.editTxtTable));
    }

    @Test
    public void commentsAndSaucesOfALineReadCatalogNamesThenFreeText() {
        // No activity is started here, so Realm is initialised by hand before getDefaultInstance.
        Realm.init(RuntimeEnvironment.getApplication());
        Realm realm = Realm.getDefaultInstance();
        FunctionsApp functionsApp = new FunctionsApp(RuntimeEnvironment.getApplication());
        realm.beginTransaction();
        realm.copyToRealm(new Comentarios(1, " Sin cebolla "));
        realm.copyToRealm(new Salsas(3, "Chipotle ", "CHI", true));
        Articulos_Mesa line = realm.copyToRealm(new Articulos_Mesa("u1", 5, 101, 1, "HAM01", "Hamburguesa", 85, 85, ""));
        realm.commitTransaction();
        // Before any link rows exist, both helpers return an empty string even though the line
        // itself exists.
        assertEquals("", functionsApp.getCommentsArticle("u1", 101, false));
        assertEquals("", functionsApp.getSaucesArticle("u1", 101));

        realm.beginTransaction();
        realm.copyToRealm(new Comentarios_Articulos("u1", 5, 1, 101));
        realm.copyToRealm(new Salsas_Articulos("u1", 5, 3, 101));
        line.setComentarios(" Extra ");
        realm.commitTransaction();
        // Catalog names and free text are trimmed and each ends with a newline, giving Sin cebolla
        // then Extra under a Comentarios header.
        assertEquals("Comentarios: \nSin cebolla\nExtra\n", functionsApp.getCommentsArticle("u1", 101, false));
        // With true the header is left out, giving the same text that appears in the comments
        // field of generateSplitDetails' output.
        assertEquals("Sin cebolla\nExtra\n", functionsApp.getCommentsArticle("u1", 101, true));
        assertEquals("Salsas: \nChipotle\n", functionsApp.getSaucesArticle("u1", 101));
        // Links are matched by the first key as well as by the article, so u2 with the same
        // article 101 finds nothing.
        assertEquals("", functionsApp.getSaucesArticle("u2", 101));
    }
}
