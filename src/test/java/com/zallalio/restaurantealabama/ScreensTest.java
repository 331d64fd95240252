/*
 * Walks through the app's screens under Robolectric as a user reaches them: from the launcher
 * intent, from MainActivity's configuration popup, or by pressing back. start builds and sets up
 * an activity from an intent, next opens the intent that a screen started in the same way, and
 * fromMenu chains MainActivity, a popup item and next. Answers from the web service are read
 * through waitForText because they reach the views only after the click returns. Stored
 * preferences are checked through SPClass.
 */
package com.zallalio.restaurantealabama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.zallalio.restaurantealabama.activities.ChangeConnectionActivity;
import com.zallalio.restaurantealabama.activities.LoginActivity;
import com.zallalio.restaurantealabama.activities.MainActivity;
import com.zallalio.restaurantealabama.activities.RestoreDBActivity;
import com.zallalio.restaurantealabama.activities.UpdateAppActivity;
import com.zallalio.restaurantealabama.application.SPClass;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import stubs.WebServiceStub;

/** The screens that FunctionsApp opens, reached as the app reaches them. */
public class ScreensTest extends AppTest {

    /**
     * Takes the class from the intent's component, so an intent from the package manager or from
     * another screen opens without naming its class. setup() runs the lifecycle up to a resumed,
     * visible activity. A null intent, or one with no component, fails here with a
     * NullPointerException.
     */
    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** The screen that an activity started last. */
    private static Activity next(Activity from) throws Exception {
        // getNextStartedActivity consumes the intent, so each started screen can be opened only
        // once; if nothing was started it returns null and start fails.
        return start(shadowOf(from).getNextStartedActivity());
    }

    private static Activity fromMenu(int item) throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.btnConfiguration).performClick();
        // The button shows a PopupMenu. Its click listener is called directly with the item found
        // by id, which runs the same code a tap on that item would.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        return next(main);
    }

    /** Waits, a bounded time, for the web service's answer to reach a view. */
    private static String waitForText(Activity activity, int id) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds, each running what was posted to the
        // main looper. A view that is still empty after that gives an empty string, and the
        // caller's assertion fails.
        for (int i = 0; i < 500 && text(activity, id).isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return text(activity, id);
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    @Test
    public void aWaiterSignsInFromTheLauncher() throws Exception {
        server();
        Context app = RuntimeEnvironment.getApplication();
        Activity login = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertTrue(login instanceof LoginActivity);

        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("Escriba su usuario y contraseña.", ShadowToast.getTextOfLatestToast());
        type(login, R.id.editTxtUser, "ana");
        type(login, R.id.editTxtPassword, "abcd");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("Usuario o contraseña incorrectos.", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        type(login, R.id.editTxtPassword, "1234");
        login.findViewById(R.id.btnLogin).performClick();
        assertTrue(login.isFinishing());
        Activity main = next(login);
        assertEquals("Hola, Ana López", text(main, R.id.txtViewGreet));
        // 1 and 7 are the sucursal and mesero columns of ana's row in the meseros table that
        // SqlServerStub loads and Consulta_Login_Mesero returns.
        assertEquals(1, SPClass.intGetSP("sucursal"));
        assertEquals(7, SPClass.intGetSP("user"));

        Activity other = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        other.findViewById(R.id.txtGoSettings).performClick();
        assertTrue(next(other) instanceof ChangeConnectionActivity);
    }

    @Test
    public void theConnectionIsChangedFromTheWebServiceData() throws Exception {
        String webService = WebServiceStub.start();
        Activity change = fromMenu(R.id.nav_option_change_connection);
        // The address is set only after the screen is open, and cDataBase is removed, so the
        // fields checked below can only be filled from the alabama/confi answer, whose ip is
        // WebServiceStub's own address.
        SPClass.strSetSP("cIPLocal", webService);
        SPClass.deleteSP("cDataBase");

        change.findViewById(R.id.btnCheckConnection).performClick();
        assertEquals(webService, waitForText(change, R.id.editTxtConnectionIPLocal));
        assertEquals("Restaurante_MDS", text(change, R.id.editTxtConnectionDataBase));
        change.findViewById(R.id.btnChangeConnection).performClick();
        assertEquals("Restaurante_MDS", SPClass.strGetSP("cDataBase"));
        assertTrue(next(change) instanceof LoginActivity);
    }

    @Test
    public void theAccountShowsTheWaiterAndLogsOut() throws Exception {
        Activity account = fromMenu(R.id.menu_option_account);
        assertEquals("Ana López", text(account, R.id.txtNamePerson));

        account.findViewById(R.id.layoutLogout).performClick();
        assertEquals("ND", SPClass.strGetSP("name"));
        assertEquals(0, SPClass.intGetSP("user"));
        assertEquals(0, SPClass.intGetSP("sucursal"));
        assertTrue(next(account) instanceof LoginActivity);
    }

    @Test
    public void aboutShowsTheVersionAndUpdateTheServersNewest() throws Exception {
        Activity about = fromMenu(R.id.menu_option_about);
        assertEquals("Versión 1.0", text(about, R.id.txtVersion));

        SPClass.strSetSP("cIPLocal", WebServiceStub.start());
        about.findViewById(R.id.btnUpdate).performClick();
        Activity update = next(about);
        assertEquals("Versión instalada: 1.0", text(update, R.id.txtVersion));
        // WebServiceStub pads each version part to five digits, so 1.10 counts as newer than, say,
        // 1.9, even though plain text order would rank 1.9 higher.
        assertEquals("Versión en el servidor: 1.10", waitForText(update, R.id.txtVersionServer));
    }

    @Test
    public void backFromAScreenGoesToMainOrLogin() throws Exception {
        signedIn();
        for (Class<? extends Activity> screen : java.util.List.of(RestoreDBActivity.class, UpdateAppActivity.class)) {
            // Built with Robolectric's default intent rather than reached from MainActivity, so
            // only what onBackPressed itself starts is checked.
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            activity.onBackPressed();
            assertTrue(next(activity) instanceof MainActivity);
        }
        Activity change = Robolectric.buildActivity(ChangeConnectionActivity.class).setup().get();
        change.onBackPressed();
        assertTrue(change.isFinishing());
        assertTrue(next(change) instanceof LoginActivity);
    }
}
