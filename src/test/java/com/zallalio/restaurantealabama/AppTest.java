/*
 * Base for the Robolectric tests: before each test, host() registers the Picasso provider and
 * points SPClass at the application, so the static SPClass calls in the helpers and in the screens
 * work. The helpers build the preference state a test needs (server, then signed-in waiter), start
 * MainActivity and drive it. checkTable types a table and presses the button, row lays out a list
 * to reach a row, and the dialog helpers read whatever dialog was opened last. Each UI step is
 * followed by idle, so work queued on the main looper has run before the assertions.
 */
package com.zallalio.restaurantealabama;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;
import com.zallalio.restaurantealabama.activities.MainActivity;
import com.zallalio.restaurantealabama.application.SPClass;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Shared steps of the tests: the host's setup, a signed-in waiter and taps on the screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void host() {
        // Robolectric starts no content provider by itself: the host does it, as a device would.
        Robolectric.setupContentProvider(PicassoProvider.class);
        new SPClass(RuntimeEnvironment.getApplication());
    }

    /** Server settings of the SQL Server stand-in. */
    static void server() {
        // These are the values ConnectionClass reads to build its URL.
        SPClass.strSetSP("cIPLocal", "127.0.0.1:1433");
        SPClass.strSetSP("cDataBase", "Restaurante_MDS");
    }

    /** The server and waiter 7 (Ana, branch 1) signed in. */
    static void signedIn() {
        server();
        SPClass.intSetSP("user", 7);
        SPClass.strSetSP("name", "Ana López");
        SPClass.intSetSP("sucursal", 1);
    }

    /** MainActivity as the app starts it, after the first download of the catalog. */
    static MainActivity startMain() {
        signedIn();
        // setup drives the activity through create, start, resume and visible, the same path a
        // launch takes.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /** Runs what is due within a little more than backgroundProcess's second. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void checkTable(MainActivity main, String table) {
        ((TextView) main.findViewById(R.id.editTxtTable)).setText(table);
        main.findViewById(R.id.btnCheckTable).performClick();
        idle();
    }

    static View row(RecyclerView list, int position) {
        // Without a measure and layout the RecyclerView binds no view holders and the lookup
        // returns null; the 1000 × 2000 box must be tall enough for the wanted position.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static View dialogView(int id) {
        // This is always the most recently shown dialog, so a dialog must be opened just before it
        // is read.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    static View dialogRow(int listId, int position) {
        return row((RecyclerView) dialogView(listId), position);
    }

    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
