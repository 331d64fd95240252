/*
 * Drives MainActivity through its main flows: the greeting and table state on start, the first
 * catalog download, checking a table, saving, failing and cancelling orders, the update-data menu,
 * error messages and the encoded order text. Most tests begin with startMain, so the catalog is
 * already in Realm and the waiter is signed in. Each test reads the screen through view ids,
 * toasts or the latest dialog. In the first article list, row 0 costs 85.00 and row 1 costs
 * 120.50.
 */
package com.zallalio.restaurantealabama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallalio.restaurantealabama.activities.MainActivity;
import com.zallalio.restaurantealabama.application.SPClass;
import com.zallalio.restaurantealabama.models.Familias;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.SqlServerStub;

public class MainActivityTest extends AppTest {

    private static int count(MainActivity main, int id) {
        // Counts the adapter's items, not the rows laid out on screen.
        return ((RecyclerView) main.findViewById(id)).getAdapter().getItemCount();
    }

    @Test
    public void firstStartGreetsWithoutTable() {
        SPClass.strSetSP("name", "Ana");
        // Only the name is set, with no server or waiter number, so this checks the screen before
        // any table is chosen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("Hola, Ana", text(main, R.id.txtViewGreet));
        assertEquals("Mesa actual: sin mesa", text(main, R.id.txtViewTable));
        assertEquals(View.VISIBLE, main.findViewById(R.id.layoutWithoutTable).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.layoutTable).getVisibility());
    }

    @Test
    public void firstStartDownloadsTheCatalogShownWithATable() {
        MainActivity main = startMain();
        // The catalog download fills Realm, here with four families.
        assertEquals(4, Realm.getDefaultInstance().where(Familias.class).findAll().size());

        checkTable(main, "3");
        assertEquals("Mesa actual: 3", text(main, R.id.txtViewTable));
        assertEquals("Total: 0.00 MXN", text(main, R.id.txtViewTotalTable));
        assertEquals(4, count(main, R.id.recyclerViewFamilies));
        assertEquals(2, count(main, R.id.recyclerViewArticles));
        assertEquals(View.VISIBLE, main.findViewById(R.id.layoutWithoutDetails).getVisibility());
        assertEquals("$ 0.00 MXN", text(main, R.id.txtViewTotal));
    }

    @Test
    public void checkingATableTakesItsNumberByButtonOrEnter() {
        MainActivity main = startMain();
        // With the table field empty, the button shows a toast and keeps the screen without a
        // table.
        main.findViewById(R.id.btnCheckTable).performClick();
        assertEquals("Escriba un número de mesa.", ShadowToast.getTextOfLatestToast());
        assertEquals("Mesa actual: sin mesa", text(main, R.id.txtViewTable));

        TextView table = main.findViewById(R.id.editTxtTable);
        table.setText("5");
        // Enter in the table field checks the table just as the button does; idle lets the delayed
        // work finish.
        table.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle();
        assertEquals("Mesa actual: 5", text(main, R.id.txtViewTable));
    }

    @Test
    public void savingAnOrderAddsItToTheTableBalance() {
        MainActivity main = startMain();
        checkTable(main, "12");
        String before = text(main, R.id.txtViewTotalTable);
        row(main.findViewById(R.id.recyclerViewArticles), 1).performClick();
        row(main.findViewById(R.id.recyclerViewArticles), 0).performClick();
        // Row 1 (120.50) plus row 0 (85.00) gives 205.50.
        assertEquals("$ 205.50 MXN", text(main, R.id.txtViewTotal));

        main.findViewById(R.id.btnSave).performLongClick();
        idle();
        assertTrue(dialogMessage().matches("Comanda \\d+ registrada con éxito\\."));
        // A successful save clears the current table, so the table has to be checked again to see
        // its balance.
        assertEquals("Mesa actual: sin mesa", text(main, R.id.txtViewTable));

        checkTable(main, "12");
        assertEquals("Total: 0.00 MXN", before);
        // The saved 205.50 is now part of table 12's balance, while the new order starts with no
        // lines.
        assertEquals("Total: 205.50 MXN", text(main, R.id.txtViewTotalTable));
        assertEquals(View.VISIBLE, main.findViewById(R.id.layoutWithoutDetails).getVisibility());
    }

    @Test
    public void savingNeedsLines() {
        MainActivity main = startMain();
        checkTable(main, "4");
        main.findViewById(R.id.btnSave).performLongClick();
        assertEquals("Añada detalles a la comanda antes de guardar", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedSaveKeepsTheOrder() {
        MainActivity main = startMain();
        checkTable(main, "6");
        row(main.findViewById(R.id.recyclerViewArticles), 0).performClick();
        // After an article is added, a different waiter number is stored and the activity is built
        // again; table 6 and its line come back in the new instance, and the save as waiter 99
        // ends in the error toast.
        SPClass.intSetSP("user", 99);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.findViewById(R.id.btnSave).performLongClick();
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error al guardar la comanda: "));
        assertEquals("Mesa actual: 6", text(main, R.id.txtViewTable));
        assertEquals("$ 85.00 MXN", text(main, R.id.txtViewTotal));
    }

    @Test
    public void updateDataDownloadsTheCatalogAgain() {
        MainActivity main = startMain();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Empties the families so that only the menu's download can bring them back to four.
        realm.delete(Familias.class);
        realm.commitTransaction();

        main.findViewById(R.id.btnConfiguration).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The menu item is fired through the listener of the latest popup, the one that
        // btnConfiguration opened.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_option_update_data));
        idle();
        assertEquals(4, realm.where(Familias.class).findAll().size());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aDownloadStoppedByANullNameLeavesNoWriteOpen() throws Exception {
        // SqlServerStub holds its rows in a static tables map keyed by table name; the test adds a
        // sauce row whose nombre_salsa is null.
        Field tables = SqlServerStub.class.getDeclaredField("tables");
        tables.setAccessible(true);
        List<Map<String, String>> sauces = ((Map<String, List<Map<String, String>>>) tables.get(null)).get("salsas");
        // Map.of rejects null values, so the null name is put into a HashMap copy afterwards.
        Map<String, String> unnamed = new HashMap<>(Map.of("salsa", "4", "clave", "VER", "resaltada", "0"));
        unnamed.put("nombre_salsa", null);
        sauces.add(unnamed);
        try {
            MainActivity main = startMain();
            // The null name stops the download with a toast; the later article tap must still add
            // a line, which shows that Realm still accepts writes after the failed download.
            assertEquals("Error al descargar los datos", ShadowToast.getTextOfLatestToast());
            checkTable(main, "4");
            row(main.findViewById(R.id.recyclerViewArticles), 0).performClick();
            assertEquals(1, count(main, R.id.recyclerViewDetails));
        } finally {
            // The row is removed even when an assertion fails, because the static map outlives
            // this test.
            sauces.remove(unnamed);
        }
    }

    @Test
    public void errorsOfServerAndNetworkAreShown() {
        MainActivity main = startMain();
        // Without cIPLocal the table check finds no server and shows the server dialog.
        SPClass.deleteSP("cIPLocal");
        checkTable(main, "2");
        assertTrue(dialogMessage().startsWith("No hay conexión al Servidor, "));

        SPClass.strSetSP("cIPLocal", "127.0.0.1:1433");
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With the address back but no active network, the dialog asks the user to turn on mobile
        // data instead.
        shadowOf(cm).setActiveNetworkInfo(null);
        checkTable(main, "2");
        assertTrue(dialogMessage().startsWith("Prende tu señal de datos "));
    }

    @Test
    public void generateSplitDetailsEncodesEachLine() {
        MainActivity main = startMain();
        checkTable(main, "8");
        RecyclerView articles = main.findViewById(R.id.recyclerViewArticles);
        row(articles, 0).performClick();
        row(articles, 1).performClick();
        View line = row(main.findViewById(R.id.recyclerViewDetails), 0);
        line.findViewById(R.id.imgIcoSauce).performClick();
        dialogRow(R.id.recyclerViewSauces, 0).performClick();
        dialogRow(R.id.recyclerViewSauces, 2).performClick();
        dialogView(R.id.btnDialogSave).performClick();
        line.findViewById(R.id.imgIcoComments).performClick();
        dialogRow(R.id.recyclerViewComments, 0).performClick();
        ((TextView) dialogView(R.id.editTextComments)).setText("Extra");
        dialogView(R.id.btnDialogSave).performClick();

        // Each line is clave|quantity|price|sauce ids each followed by a comma|catalog comments
        // then free text each followed by a newline, and every line ends with Ç. Sauce rows 0 and
        // 2 come out as 1,3,, and the second line had neither sauces nor comments, so both of its
        // fields are empty.
        assertEquals("HAM01|1|85.0|1,3,|Sin cebolla\nExtra\nÇHAM02|1|120.5||Ç", main.generateSplitDetails());
    }
}
