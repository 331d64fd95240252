package com.zallalio.restaurantealabama.activities;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallalio.restaurantealabama.R;
import com.zallalio.restaurantealabama.adapters.AdapterArticles;
import com.zallalio.restaurantealabama.adapters.AdapterComments;
import com.zallalio.restaurantealabama.adapters.AdapterDetails;
import com.zallalio.restaurantealabama.adapters.AdapterFamilies;
import com.zallalio.restaurantealabama.adapters.AdapterSauces;
import com.zallalio.restaurantealabama.application.BaseApp;
import com.zallalio.restaurantealabama.application.ConnectionClass;
import com.zallalio.restaurantealabama.application.FunctionsApp;
import com.zallalio.restaurantealabama.application.SPClass;
import com.zallalio.restaurantealabama.classes.GridAutofitLayoutManager;
import com.zallalio.restaurantealabama.classes.SpacesItemDecoration;
import com.zallalio.restaurantealabama.models.Articulos_Familias;
import com.zallalio.restaurantealabama.models.Articulos_Mesa;
import com.zallalio.restaurantealabama.models.Comentarios;
import com.zallalio.restaurantealabama.models.Familias;
import com.zallalio.restaurantealabama.models.Salsas;
import com.zallalio.restaurantealabama.models.Salsas_Articulos;

import io.realm.Realm;
import io.realm.RealmResults;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class MainActivity extends AppCompatActivity {
    //BD
    Realm realm;

    //Globales
    int nUser, nMesa;
    /**
     * Together with nUser and nMesa, which are read from preferences in onCreate: nMesa 0 means no
     * table is selected, and getData picks the layout from that value. nTotalMesa holds the table
     * balance parsed from the "totalMesa" preference.
     */
    double nTotalMesa;

    //App
    BaseApp baseApp = new BaseApp(MainActivity.this);
    /**
     * Used for the menu's navigation calls and by generateSplitDetails to read an article's
     * comments for the save string.
     */
    FunctionsApp functionsApp = new FunctionsApp(MainActivity.this);
    /**
     * SPClass is also called through static methods throughout this class.
     */
    SPClass spClass = new SPClass(MainActivity.this);

    //Cargas viendo
    ProgressDialog barLoading;
    /**
     * Replaced on each backgroundProcess call; it posts the delayed task to the main looper.
     */
    Handler handler;

    //Consulta BD
    RealmResults<Articulos_Mesa> listDetails;
    /**
     * These results are held in fields so the adapters built from them can keep reading them; each
     * belongs to the realm instance that was current when its query ran.
     */
    RealmResults<Articulos_Familias> listArticlesFamily;
    RealmResults<Familias> listFamilies;
    RealmResults<Salsas> listSauces;
    RealmResults<Comentarios> listComments;

    //Items
    TextView txtViewGreet, txtViewTable, txtViewTotalTable, txtViewSubtotal, txtViewIVA, txtViewTotal;
    /**
     * Holds the table number the waiter types; Enter or D-pad center triggers checkTable, the same
     * as btnCheckTable.
     */
    EditText editTxtTable;
    Button btnCancel, btnConfiguration, btnCheckTable, btnSave;

    /**
     * recyclerViewSauces and recyclerViewComments are not in the activity layout; showSauces and
     * showComments bind them each time they inflate their dialog, and getSauces and getComments
     * depend on that having happened first.
     */
    RecyclerView recyclerViewFamilies,
            recyclerViewArticles, recyclerViewDetails,
            recyclerViewSauces, recyclerViewComments;

    /**
     * getData switches layoutTable and layoutWithoutTable as a pair; getDetails shows
     * layoutWithoutDetails when the order has no lines.
     */
    LinearLayout layoutTable, layoutWithoutTable, layoutWithoutDetails;

    //Diálogo general
    View popupInputDialogView;
    /**
     * Shared by the sauce and comment dialogs; each show call overwrites both fields, so a save
     * button's dismiss acts on the most recently built dialog.
     */
    AlertDialog alert;

    /**
     * Reads the saved user and table, opens Realm, binds views and listeners, starts a download
     * when the local family table is empty, and renders the screen with getData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //Action bar
        getSupportActionBar().hide();

        //Obtener datos iniciales
        nUser = SPClass.intGetSP("user");
        nMesa = SPClass.intGetSP("nMesa");

        //Realm bd
        barLoading = new ProgressDialog(this);
        // Realm.init must run before getDefaultInstance, which relies on the default configuration
        // that init sets up.
        Realm.init(this);
        realm = Realm.getDefaultInstance();

        //Enlaces con los Layout
        txtViewGreet = findViewById(R.id.txtViewGreet);
        txtViewTable = findViewById(R.id.txtViewTable);
        txtViewTotalTable = findViewById(R.id.txtViewTotalTable);
        txtViewSubtotal = findViewById(R.id.txtViewSubtotal);
        txtViewIVA = findViewById(R.id.txtViewIVA);
        txtViewTotal = findViewById(R.id.txtViewTotal);
        btnCancel = findViewById(R.id.btnCancel);
        btnConfiguration = findViewById(R.id.btnConfiguration);
        btnCheckTable = findViewById(R.id.btnCheckTable);
        btnSave = findViewById(R.id.btnSave);
        editTxtTable = findViewById(R.id.editTxtTable);
        recyclerViewFamilies = findViewById(R.id.recyclerViewFamilies);
        recyclerViewArticles = findViewById(R.id.recyclerViewArticles);
        recyclerViewDetails = findViewById(R.id.recyclerViewDetails);
        layoutTable = findViewById(R.id.layoutTable);
        layoutWithoutTable = findViewById(R.id.layoutWithoutTable);
        layoutWithoutDetails = findViewById(R.id.layoutWithoutDetails);

        //Agregar GridLayout a los RecyclersView - Familias
        GridLayoutManager mGridLayoutManagerFamilies = new GridLayoutManager(this, 1);
        recyclerViewFamilies.setLayoutManager(mGridLayoutManagerFamilies);
        recyclerViewFamilies.setItemAnimator(new DefaultItemAnimator());

        //Agregar GridLayout a los RecyclersView - Articulos
        GridAutofitLayoutManager mGridLayoutManagerArticles = new GridAutofitLayoutManager(this, 600);
        recyclerViewArticles.setLayoutManager(mGridLayoutManagerArticles);
        recyclerViewArticles.setItemAnimator(new DefaultItemAnimator());
        recyclerViewArticles.addItemDecoration(new SpacesItemDecoration(1));

        //Agregar GridLayout a los RecyclersView - Detalles
        GridLayoutManager mGridLayoutManagerDetails = new GridLayoutManager(this, 1);
        recyclerViewDetails.setLayoutManager(mGridLayoutManagerDetails);
        recyclerViewDetails.setItemAnimator(new DefaultItemAnimator());

        //Eventos
        //Detectar tecla Enter o centro del D-pad
        editTxtTable.setOnKeyListener((v, keyCode, event) -> {
            // Only ACTION_DOWN is handled, so each key press calls checkTable once rather than
            // also on ACTION_UP; returning true consumes Enter so the EditText does not act on it,
            // and false lets every other key be typed normally.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                    case KeyEvent.KEYCODE_ENTER:
                        checkTable();
                        return true;
                    default:
                        break;
                }
            }
            return false;
        });

        //Oprimir botón Configuración
        btnConfiguration.setOnClickListener(v -> {
            showPopup(v);
        });

        //Oprimir el botón Cancelar
        btnCancel.setOnClickListener(v -> {
            askCancel();
        });

        //Oprimir el botón Consultar mesa
        btnCheckTable.setOnClickListener(v -> {
            checkTable();
        });

        //Oprimir el botón Guardar
        btnSave.setOnLongClickListener(v -> {
            // Saving is tied to a long press, not a plain click; returning false leaves the long
            // press unconsumed.
            canSave();
            return false;
        });

        //Realm Consulta de Datos descargados de SQL
        //Obtener Familias desde BD local, si existe algún dato
        if(realm.where(Familias.class)
                .findAll().size() == 0) backgroundProcess("downloadData", "bar");

        //Obtener datos locales
        getData();

        //Global Function
        baseApp.darkenStatusBar(MainActivity.this, android.graphics.Color.WHITE);
    }

    @Override
    protected void onDestroy() {
        // Closes the instance the field holds at this point, which is the last one a loader
        // swapped in.
        realm.close();
        super.onDestroy();
    }

    //Obtener Familias
    public void getFamilies() {
        // Opens a default instance into the shared field before closing the previously held one,
        // so realm is open for the query below and for later readers such as getTotalOrder and
        // canSave.
        try {
            //Realm Consulta BD
            Realm previous = realm;
            realm = Realm.getDefaultInstance();
            previous.close();
            listFamilies = realm.where(Familias.class)
                    .findAll();

            //Total de familias
            int totalFamilies = listFamilies.size();

            //Hay familias en BD
            if (totalFamilies > 0) {
                //Mostrar familias en RecycleView
                recyclerViewFamilies.setVisibility(View.VISIBLE);
                // The adapter receives the live result list from the instance just opened.
                AdapterFamilies adapterFamilies = new AdapterFamilies(MainActivity.this, listFamilies);
                recyclerViewFamilies.setItemAnimator(new DefaultItemAnimator());
                recyclerViewFamilies.setAdapter(adapterFamilies);
            } else {
                //Ocultar familias u ocultar el RecycleView
                recyclerViewFamilies.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            baseApp.showAlert("Error", "Ocurrió un error al mostrar las familias, reporta el siguiente error al departamento de Sistemas" + ex);
            Log.e("ERR:", "" + ex);
        }
    }

    //Obtener los artículos de una familia
    public void getArticlesFamily(int nFamily) {
        // An nFamily of 0 selects the first stored family, which is how getData shows an initial
        // article list; any other value is used as the family id for the "familia" filter.
        int nFamilyGet = 0;

        try {
            //Realm Consulta BD
            Realm previous = realm;
            realm = Realm.getDefaultInstance();
            previous.close();

            //Obtener id de familia
            if (nFamily == 0) {
                Familias family = realm.where(Familias.class)
                        .findFirst();
                nFamilyGet = family.getFamilia();
            } else nFamilyGet = nFamily;

            //Obtener artículos de la familia
            listArticlesFamily = realm.where(Articulos_Familias.class)
                    .equalTo("familia", nFamilyGet)
                    .findAll();

            //Total de artículos de la familia
            int totalArticles = listArticlesFamily.size();

            //Hay artículos en la familia
            if (totalArticles > 0) {
                //Mostrar artículos
                recyclerViewArticles.setVisibility(View.VISIBLE);
                AdapterArticles adapterArticles = new AdapterArticles(MainActivity.this, listArticlesFamily);
                recyclerViewArticles.setItemAnimator(new DefaultItemAnimator());
                recyclerViewArticles.setAdapter(adapterArticles);
            } else {
                //No hay artículos en la familia
                recyclerViewArticles.setVisibility(View.GONE);
                baseApp.showToast("Esta familia no tiene artículos asignados.");
            }
        } catch (Exception ex) {
            baseApp.showAlert("Error", "Ocurrió un error al mostrar los artículos, reporta el siguiente error al departamento de Sistemas" + ex);
            Log.e("ERR:", "" + ex);
        }
    }

    //Obtener los detalles de la comanda actual
    public void getDetails() {
        // Unlike getTotalOrder and canSave, this lists every Articulos_Mesa row with no filter on
        // the table number.
        try {
            //Realm Consulta BD
            Realm previous = realm;
            realm = Realm.getDefaultInstance();
            previous.close();
            listDetails = realm.where(Articulos_Mesa.class)
                    .findAll();

            //Hay detalles de la mesa actual
            if (listDetails.size() > 0) {
                //Mostrar detalles de los artículos
                recyclerViewDetails.setVisibility(View.VISIBLE);
                // The list and the empty placeholder are always toggled together, so exactly one
                // of them is visible.
                layoutWithoutDetails.setVisibility(View.GONE);
                AdapterDetails adapterDetails = new AdapterDetails(MainActivity.this, listDetails);
                recyclerViewDetails.setItemAnimator(new DefaultItemAnimator());
                recyclerViewDetails.setAdapter(adapterDetails);
            } else {
                //Ocultar detalles de los artículos
                recyclerViewDetails.setVisibility(View.GONE);
                layoutWithoutDetails.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            baseApp.showAlert("Error", "Ocurrió un error al mostrar los detalles, reporta el siguiente error al departamento de Sistemas" + ex);
            Log.e("ERR:", "" + ex);
        }
    }

    //Cancelar comanda preguntar
    public void askCancel() {
        try {
            // "Sí" runs resetDefault; "No" has no listener and only closes the dialog, as does
            // tapping outside because it is cancelable.
            new AlertDialog.Builder(this).setMessage("¿Desea cancelar la comanda actual?").setCancelable(true).setPositiveButton("Sí", (dialog, id) -> resetDefault()).setNegativeButton("No", null).show();
        } catch (Exception ex) {
            baseApp.showToast("Ocurrió un error al querer cancelar la comanda: " + ex);
        }
    }

    //Reiniciar a valores por defecto
    public void resetDefault() {
        // Clears the order and the selected table: all order lines and their sauce links are
        // deleted in one transaction, the table and balance keys are removed, and getData then
        // sees nMesa 0 and shows the no-table layout. It runs after a confirmed cancel and after a
        // successful save.
        try {
            //Borrar historial
            realm.beginTransaction();
            realm.delete(Articulos_Mesa.class);
            realm.delete(Salsas_Articulos.class);
            realm.commitTransaction();

            //Borrar datos de mesa guardados en memoria
            SPClass.deleteSP("nMesa");
            SPClass.deleteSP("totalMesa");
            nMesa = 0;
            editTxtTable.setText("");

            //Obtener datos actualizados
            getData();
        } catch (Exception ex) {
            baseApp.showToast("Ocurrió un error interno: " + ex);
        }
    }

    //Obtener datos actualizados
    public void getData() {
        // Rebuilds the screen from preferences and the nMesa field; any exception on the way,
        // including a balance that does not parse, ends in one generic toast.
        try {
            //String de regreso saludo y datos iniciales
            txtViewGreet.setText("Hola, " + SPClass.strGetSP("name"));

            //Si el total de mesa está vacío se establece 0
            if(SPClass.strGetSP("totalMesa").equals("ND")) {
                nTotalMesa = 0;
            } else {
                nTotalMesa = Double.parseDouble(SPClass.strGetSP("totalMesa"));
            }

            //No hay mesa por defecto
            if(nMesa == 0) {
                layoutTable.setVisibility(View.GONE);
                layoutWithoutTable.setVisibility(View.VISIBLE);
                txtViewTable.setText("Mesa actual: sin mesa");
                txtViewTotalTable.setText("Total: " + "0" + " MXN");
                txtViewTotal.setText("$ 0 MXN");
            } else {
                //Hay mesa seleccionada
                layoutTable.setVisibility(View.VISIBLE);
                layoutWithoutTable.setVisibility(View.GONE);
                txtViewTable.setText("Mesa actual: " + nMesa);
                txtViewTotalTable.setText("Total: " + baseApp.formattedNumber(nTotalMesa) + " MXN");

                //Obtener los detalles de la comanda actual
                getFamilies();
                getArticlesFamily(0);
                getDetails();
                getTotalOrder();
            }
        } catch(Exception e) {
            baseApp.showToast("Ocurrió un error interno.");
        }
    }

    //Obtener el total de la orden
    public void getTotalOrder() {
        //BD Realm
        double nTotal = realm.where(Articulos_Mesa.class)
                .equalTo("mesa", nMesa)
                .sum("total").doubleValue();

        //Mostrar el total
        txtViewTotal.setText("$ " + baseApp.formattedNumber(nTotal) + " MXN");
    }

    //Consultar mesa
    public void checkTable() {
        // Empty input only shows a toast. Input such as "12" sets nMesa to 12 before the server
        // lookup, which reads that field; non-numeric input makes parseInt throw, the catch shows
        // a toast and nMesa keeps its old value.
        try {
            //No hay mesa escrita
            if(editTxtTable.getText().toString().isEmpty()) {
                baseApp.showToast("Escriba un número de mesa.");
            } else {
                //Se ingresó una mesa
                nMesa = Integer.parseInt(editTxtTable.getText().toString());
                // The lookup runs through backgroundProcess, so it happens after the one-second
                // delay, not during this call.
                backgroundProcess("checkTableSQL", "bar");
            }
        } catch(Exception e) {
            baseApp.showToast("Ocurrió un error al consultar la mesa.");
        }
    }

    //Verificar si se puede guardar la comanda
    public void canSave() {
        // Counts the order lines stored for the current table; with none a toast is shown,
        // otherwise the save is queued in the background.
        try {
            //BD Realm
            RealmResults<Articulos_Mesa> listComandas = realm.where(Articulos_Mesa.class)
                    .equalTo("mesa", nMesa)
                    .findAll();

            //No hay artículos para guardar
            if(listComandas.size() == 0) {
                baseApp.showToast("Añada detalles a la comanda antes de guardar");
            } else {
                //Guardar
                backgroundProcess("save", "bar");
            }

        } catch(Exception e) {
            baseApp.showToast("Ocurrió un error al internar guardar.");
        }
    }

    //Consultar la mesa en el SQL
    public void checkTableSQL() {
        // intResult counts the results walked from the procedure, and each position is handled by
        // its index; only position 0 is read here.
        int intResult = 0;
        boolean isResult;

        //Verificar conexión a SQL
        try {
            ConnectionClass connectionClass = new ConnectionClass(getApplicationContext());
            Connection connectionMDS = connectionClass.ConnectionMDS();

            // This connection only checks that the server is reachable and is closed at once; the
            // statement from execute_SP carries its own connection, closed in the finally block.
            if (connectionMDS != null) {
                connectionMDS.close();
                //Variables generales
                PreparedStatement loComando = null;
                ResultSet Datos;

                //Creación del SP desde SQL
                String strComando = "EXECUTE Restaurante_MDS.dbo.Consulta_Mesa_Mesero ?, ?, ?";

                //Mandar a llamar la función que ejecuta el comando
                loComando = baseApp.execute_SP(strComando);

                // This return sits outside the inner try, so the finally block that closes the
                // statement's connection is not reached when no statement was created.
                if (loComando == null) {
                    baseApp.showSnackBar("Error al Crear SP Consulta_Mesa_Mesero");
                    return;
                }

                //Parámetros al SP
                try {
                    loComando.setInt(1, SPClass.intGetSP("sucursal"));
                    loComando.setInt(2, nMesa);
                    loComando.setInt(3, nUser);
                    // execute returns true when the first result is a result set and false when it
                    // is an update count or there are no results.
                    isResult = loComando.execute();

                    //Itera los resultados del SP
                    while (true) {
                        if (isResult) {
                            // Resultado 1
                            if (intResult == 0) {
                                Datos = loComando.getResultSet();
                                // Every row stores the table number and its saldo, so with several
                                // rows the last one wins; with no rows the preferences stay as
                                // they were.
                                while (Datos.next()) {
                                    //Guardar datos en memoria
                                    SPClass.intSetSP("nMesa", nMesa);
                                    SPClass.strSetSP("totalMesa",  Datos.getString("saldo"));
                                }
                                Datos.close();
                            }
                        } else {
                            if (loComando.getUpdateCount() == -1) {
                                // Refreshes the screen from the values just stored, once all
                                // results have been read.
                                getData();
                                break;
                            }
                            baseApp.showLog("Result {} is just a count: {}" + intResult + ", " + loComando.getUpdateCount());
                        }
                        intResult++;
                        isResult = loComando.getMoreResults();
                    }
                } catch (Exception ex) {
                    baseApp.showToast("Error al consultar la mesa: " + ex);
                } finally {
                    // Closes the statement's connection whether execution succeeded or failed.
                    loComando.getConnection().close();
                }
            }

        } catch (Exception e) {
            // Handles failures from building or probing the connection; the nested try keeps a
            // failing toast from escaping.
            try {
                e.printStackTrace();
                baseApp.showToast("Ocurrió el error" + e);
            } catch (Exception ex) {
                baseApp.showToast("Ocurrió el error: " + ex);
            }
        }
    }

    //Descargar los datos del SQL
    public void downloadData() {
        // Result positions map to tables: 0 families, 1 articles, 2 sauces, 3 comments. Each row
        // is committed in its own transaction, and text fields other than ubicacion_URL are
        // trimmed before storing.
        int intResult = 0;
        boolean isResult;

        //Verificar conexión a SQL
        try {
            ConnectionClass connectionClass = new ConnectionClass(getApplicationContext());
            Connection connectionMDS = connectionClass.ConnectionMDS();

            if (connectionMDS != null) {
                connectionMDS.close();
                PreparedStatement loComando = null;
                ResultSet Datos;

                //Creación del SP desde SQL
                String strComando = "EXECUTE Restaurante_MDS.dbo.Consulta_Datos_Android ?";
                //Mandar a llamar la función que ejecuta el comando
                loComando = baseApp.execute_SP(strComando);

                if (loComando == null) {
                    baseApp.showSnackBar("Error al Crear SP Consulta_Datos_Android");
                    return;
                }

                //Parámetros al SP
                try {
                    loComando.setInt(1, nUser);
                    // The only parameter is the user id, so the catalog downloaded depends on the
                    // user.
                    isResult = loComando.execute();

                    //Realm Limpia la BD antes de descargar
                    realm.beginTransaction();
                    realm.delete(Familias.class);
                    realm.delete(Articulos_Familias.class);
                    realm.delete(Salsas.class);
                    realm.delete(Comentarios.class);
                    realm.commitTransaction();

                    //Itera los resultados del SP
                    while (true) {
                        if (isResult) {
                            // Resultado 1
                            if (intResult == 0) {
                                Datos = loComando.getResultSet();
                                while (Datos.next()) {
                                    //Guardar en BD
                                    realm.beginTransaction();
                                    realm.copyToRealm(new Familias(
                                            Datos.getInt("familia"),
                                            Datos.getString("nombre_familia")
                                    ));
                                    realm.commitTransaction();
                                }
                                Datos.close();
                            }

                            // Resultado 2
                            if (intResult == 1) {
                                Datos = loComando.getResultSet();
                                while (Datos.next()) {
                                    //Guardar en BD
                                    realm.beginTransaction();
                                    realm.copyToRealm(new Articulos_Familias(
                                            Datos.getInt("familia"),
                                            Datos.getInt("clave_articulo"),
                                            Datos.getString("articulo").trim(),
                                            Datos.getString("nombre_articulo").trim(),
                                            Datos.getString("ubicacion_URL"),
                                            Datos.getDouble("precio")
                                    ));
                                    realm.commitTransaction();
                                }
                                Datos.close();
                            }

                            // Resultado 3
                            if (intResult == 2) {
                                Datos = loComando.getResultSet();
                                while (Datos.next()) {
                                    //Guardar en BD
                                    realm.beginTransaction();
                                    realm.copyToRealm(new Salsas(
                                            Datos.getInt("salsa"),
                                            Datos.getString("nombre_salsa").trim(),
                                            Datos.getString("clave").trim(),
                                            Datos.getBoolean("resaltada")
                                    ));
                                    realm.commitTransaction();
                                }
                                Datos.close();
                            }

                            // Resultado 4
                            if (intResult == 3) {
                                Datos = loComando.getResultSet();
                                while (Datos.next()) {
                                    //Guardar en BD
                                    realm.beginTransaction();
                                    realm.copyToRealm(new Comentarios(
                                            Datos.getInt("comentario"),
                                            Datos.getString("nombre_comentario").trim()
                                    ));
                                    realm.commitTransaction();
                                }
                                Datos.close();
                            }
                        } else {
                            // No results remain; unlike checkTableSQL and save, this does not call
                            // getData, which backgroundProcess calls right after downloadData.
                            if (loComando.getUpdateCount() == -1) {
                                break;
                            }
                            baseApp.showLog("Result {} is just a count: {}" + intResult + ", " + loComando.getUpdateCount());
                        }
                        intResult++;
                        isResult = loComando.getMoreResults();
                    }
                } catch (Exception ex) {
                    // If a row fails between beginTransaction and commitTransaction, the open
                    // transaction is cancelled so realm is not left inside one; rows already
                    // committed stay.
                    if (realm.isInTransaction()) realm.cancelTransaction();
                    baseApp.showToast("Error al descargar los datos");
                    ex.printStackTrace();
                } finally {
                    loComando.getConnection().close();
                }
            }

        } catch (Exception e) {
            try {
                e.printStackTrace();
                baseApp.showToast("Ocurrió el error" + e);
                baseApp.showLog("Ocurrió el error" + e);
            } catch (Exception ex) {
                baseApp.showToast("Ocurrió el error: " + ex);
                baseApp.showLog("Ocurrió el error: " + ex);
            }
        }
    }

    //Guardar comanda
    public void save() {
        // Result 0 reports whether the order was stored and its number, result 1 gives the new
        // table balance; getData runs once no results remain.
        int intResult = 0;
        boolean isResult;

        //Verificar conexión a SQL
        try {
            ConnectionClass connectionClass = new ConnectionClass(getApplicationContext());
            Connection connectionMDS = connectionClass.ConnectionMDS();

            if (connectionMDS != null) {
                connectionMDS.close();
                //Variables generales
                PreparedStatement loComando = null;
                ResultSet Datos;

                //Creación del SP desde SQL
                String strComando = "EXECUTE Restaurante_MDS.dbo.Guarda_Comanda_2022 ?, ?, ?, ?, ?, ?";
                //Mandar a llamar la función que ejecuta el comando
                loComando = baseApp.execute_SP(strComando);

                if (loComando == null) {
                    baseApp.showSnackBar("Error al Crear SP Guarda_Comanda_2022");
                    return;
                }

                //Parámetros al SP
                try {
                    // Parameters, in order: 0, user, table, empty string, the order string from
                    // generateSplitDetails, and 0.
                    loComando.setInt(1, 0);
                    loComando.setInt(2, nUser);
                    loComando.setInt(3, nMesa);
                    loComando.setString(4, "");
                    loComando.setString(5, generateSplitDetails());
                    loComando.setInt(6, 0);
                    isResult = loComando.execute();

                    //Itera los resultados del SP
                    while (true) {
                        if (isResult) {
                            // Resultado 1
                            if (intResult == 0) {
                                Datos = loComando.getResultSet();
                                while (Datos.next()) {
                                    //Comanda registrada
                                    if (Datos.getInt("exito") == 1) {
                                        baseApp.showAlertDialog("success", "Éxito", "Comanda " + Datos.getInt("comanda") + " registrada con éxito.", true);
                                        resetDefault();
                                    }
                                }
                                Datos.close();
                            }

                            // Resultado 2
                            if(intResult == 1) {
                                Datos = loComando.getResultSet();
                                while (Datos.next()) {
                                    //Guardar datos en memoria
                                    SPClass.strSetSP("totalMesa",  Datos.getString("saldo"));
                                }
                                Datos.close();
                            }
                        } else {
                            if (loComando.getUpdateCount() == -1) {
                                getData();
                                break;
                            }
                            baseApp.showLog("Result {} is just a count: {}" + intResult + ", " + loComando.getUpdateCount());
                        }
                        intResult++;
                        isResult = loComando.getMoreResults();
                    }
                } catch (Exception ex) {
                    baseApp.showToast("Error al guardar la comanda: " + ex);
                    ex.printStackTrace();
                } finally {
                    // Runs on success and on failure, releasing the statement's connection.
                    loComando.getConnection().close();
                }
            }

        } catch (Exception e) {
            try {
                e.printStackTrace();
                baseApp.showToast("Ocurrió el error" + e);
            } catch (Exception ex) {
                baseApp.showToast("Ocurrió el error: " + ex);
            }
        }
    }

    //Genera el string dividido para guardar en SQL
    public String generateSplitDetails() {
        // Builds one record per order line as articulo|cantidad|precio|sauces|comments followed by
        // "Ç". For a line whose sauce rows are 3 and 7 the sauce field is "3,7,", so the record
        // reads articulo|cantidad|precio|3,7,|comments then "Ç"; with no lines the result is an
        // empty string.
        String cSplit = "";
        //Se abre una instancia de Realm
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmResults<Articulos_Mesa> details = realm.where(Articulos_Mesa.class).findAll();
            for (Articulos_Mesa detail : details) {
                //Artículo
                cSplit += detail.getArticulo() + "|";
                //Cantidad
                cSplit += detail.getCantidad() + "|";
                //Precio
                cSplit += detail.getPrecio() + "|";
                //Salsas
                cSplit += generateSplitSauces(detail.getUuid(), detail.getClave_articulo()) + "|";
                //Comentarios
                cSplit += functionsApp.getCommentsArticle(detail.getUuid(), detail.getClave_articulo(), true) + "Ç";
            }
        }
        return cSplit;
    }

    //Genera el string dividido de las salsas para guardar en SQL
    public String generateSplitSauces(String cUUID_Articulo_Mesa, int nArticle) {
        // Joins the sauce ids linked to one order line, each followed by a comma; with no linked
        // sauces the result is empty and the sauce field in generateSplitDetails is left blank
        // between its separators.
        String cSplit = "";
        //Se abre una instancia de Realm
        try (Realm realm = Realm.getDefaultInstance()) {
            // A sauce link must match the current table, the line's uuid and the article key all
            // at once.
            RealmResults<Salsas_Articulos> detailsSauces = realm.where(Salsas_Articulos.class)
                    .equalTo("mesa", nMesa)
                    .equalTo("uuid_articulo_mesa", cUUID_Articulo_Mesa)
                    .equalTo("clave_articulo", nArticle)
                    .findAll();
            for (Salsas_Articulos detail : detailsSauces) {
                //Salsa
                cSplit += detail.getSalsa() + ",";
            }
        }
        return cSplit;
    }

    //Mostrar salsas de un artículo
    public void showSauces(String cUUID_Articulo_Mesa, int nArticle) {
        //Objetos
        new FunctionsApp(MainActivity.this);
        BaseApp appAplication = new BaseApp(MainActivity.this);
        new SPClass(MainActivity.this);

        // Builds the sauce dialog for one order line, shows it, then sets up its grid and loads
        // the sauce catalog into it.
        try {
            //Construir objecto
            alert = new AlertDialog.Builder(MainActivity.this).create();
            //Inicializar el View con el layout dialog_sauces.xml
            popupInputDialogView = LayoutInflater.from(MainActivity.this).inflate(R.layout.dialog_sauces, null);
            recyclerViewSauces = popupInputDialogView.findViewById(R.id.recyclerViewSauces);
            Button btnDialogSave = popupInputDialogView.findViewById(R.id.btnDialogSave);

            // A transparent window background means only the inflated layout is drawn.
            alert.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            alert.setView(popupInputDialogView);

            //Mostrar diálogo
            alert.show();

            //Agregar GridLayout a los RecyclersView
            GridAutofitLayoutManager mGridLayoutManagerSauces = new GridAutofitLayoutManager(MainActivity.this, 300);
            recyclerViewSauces.setLayoutManager(mGridLayoutManagerSauces);
            recyclerViewSauces.setItemAnimator(new DefaultItemAnimator());
            recyclerViewSauces.addItemDecoration(new SpacesItemDecoration(1));

            //Colocar clave de comanda temporal en memoria
            SPClass.strSetSP("cUUID_Articulo_Mesa", cUUID_Articulo_Mesa);
            SPClass.intSetSP("nArticle", nArticle);

            //Obtener salsas
            getSauces();

            //Evento clic botón Dialog
            btnDialogSave.setOnClickListener(v -> {
                // Closing the dialog refreshes the order list so sauce changes appear in the
                // details.
                alert.dismiss();
                getDetails();
            });

        } catch (Exception ex) {
            appAplication.showAlert("Error", "Ocurrió un error, repórtalo al departamento de Sistemas: " + ex);
        }
    }

    //Mostrar comentarios de un artículo
    public void showComments(String cUUID_Articulo_Mesa, int nArticle) {
        new FunctionsApp(MainActivity.this);
        BaseApp appAplication = new BaseApp(MainActivity.this);
        new SPClass(MainActivity.this);

        // Builds the comment dialog for one order line, loads the comment catalog, fills the text
        // box with the line's stored comment, and writes the edited text back on save.
        try {
            //Construir objecto
            alert = new AlertDialog.Builder(MainActivity.this).create();
            //Inicializar el View con el layout dialog_comments.xml
            popupInputDialogView = LayoutInflater.from(MainActivity.this).inflate(R.layout.dialog_comments, null);
            recyclerViewComments = popupInputDialogView.findViewById(R.id.recyclerViewComments);

            Button btnDialogSave = popupInputDialogView.findViewById(R.id.btnDialogSave);
            EditText editTextComments = popupInputDialogView.findViewById(R.id.editTextComments);

            alert.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            alert.setView(popupInputDialogView);

            //Mostrar diálogo
            alert.show();

            //Agregar GridLayout a los RecyclersView
            GridAutofitLayoutManager mGridLayoutManagerComments = new GridAutofitLayoutManager(MainActivity.this, 300);
            recyclerViewComments.setLayoutManager(mGridLayoutManagerComments);
            recyclerViewComments.setItemAnimator(new DefaultItemAnimator());
            recyclerViewComments.addItemDecoration(new SpacesItemDecoration(1));

            //Colocar clave de comanda temporal en memoria
            SPClass.strSetSP("cUUID_Articulo_Mesa", cUUID_Articulo_Mesa);
            SPClass.intSetSP("nArticle", nArticle);

            //Obtener comentarios
            getComments();

            //Comentario guardado en memoria conservarlo
            editTextComments.setText(realm.where(Articulos_Mesa.class)
                    .equalTo("uuid", cUUID_Articulo_Mesa)
                    .equalTo("clave_articulo", nArticle)
                    .findFirst().getComentarios().trim()
            );

            //Evento clic botón Dialog
            btnDialogSave.setOnClickListener(v -> {
                // The edit is written to the first line matching uuid and article. The commit must
                // come before getDetails, because getDetails closes the instance held in realm.
                realm.beginTransaction();
                realm.where(Articulos_Mesa.class)
                        .equalTo("uuid", cUUID_Articulo_Mesa)
                        .equalTo("clave_articulo", nArticle)
                        .findFirst()
                        .setComentarios(editTextComments.getText().toString())
                ;
                realm.commitTransaction();
                getDetails();
                alert.dismiss();
            });

        } catch (Exception ex) {
            appAplication.showAlert("Error", "Ocurrió un error, repórtalo al departamento de Sistemas: " + ex);
        }
    }

    /**
     * Fills recyclerViewSauces with the whole sauce catalog; the view must already be bound by
     * showSauces, its only caller here.
     */
    public void getSauces() {
        try {
            //Realm Consulta BD
            Realm previous = realm;
            // Same instance swap as in getFamilies.
            realm = Realm.getDefaultInstance();
            previous.close();
            listSauces = realm.where(Salsas.class)
                    .findAll();

            //Total de salsas
            int totalSauces = listSauces.size();
            //Hay salsas en BD
            if (totalSauces > 0) {
                //Mostrar salsas en RecycleView
                recyclerViewSauces.setVisibility(View.VISIBLE);
                AdapterSauces adapterSauces = new AdapterSauces(MainActivity.this, listSauces);
                recyclerViewSauces.setItemAnimator(new DefaultItemAnimator());
                recyclerViewSauces.setAdapter(adapterSauces);
            } else {
                //Ocultar salsas u ocultar el RecycleView
                recyclerViewSauces.setVisibility(View.GONE);
                // An empty catalog hides the grid and shows a toast, but the dialog stays open.
                baseApp.showToast("No hay salsas que mostrar.");
            }
        } catch (Exception ex) {
            baseApp.showAlert("Error", "Ocurrió un error al mostrar las salsas, reporta el siguiente error al departamento de Sistemas" + ex);
            Log.e("ERR:", "" + ex);
        }
    }

    /**
     * Fills recyclerViewComments with the whole comment catalog; showComments, its only caller
     * here, must bind the view first.
     */
    public void getComments() {
        try {
            //Realm Consulta BD
            Realm previous = realm;
            realm = Realm.getDefaultInstance();
            previous.close();
            listComments = realm.where(Comentarios.class)
                    .findAll();

            //Total de comentarios
            int totalComments = listComments.size();
            //Hay comentarios en BD
            if (totalComments > 0) {
                //Mostrar comentarios en RecycleView
                recyclerViewComments.setVisibility(View.VISIBLE);
                AdapterComments adapterComments = new AdapterComments(MainActivity.this, listComments);
                recyclerViewComments.setItemAnimator(new DefaultItemAnimator());
                recyclerViewComments.setAdapter(adapterComments);
            } else {
                //Ocultar comentarios u ocultar el RecycleView
                recyclerViewComments.setVisibility(View.GONE);
                // An empty catalog hides the grid and shows a toast; the free-text box in the
                // dialog stays usable.
                baseApp.showToast("No hay comentarios que mostrar.");
            }
        } catch (Exception ex) {
            baseApp.showAlert("Error", "Ocurrió un error al mostrar los comentarios, reporta el siguiente error al departamento de Sistemas" + ex);
            Log.e("ERR:", "" + ex);
        }
    }

    /***
     * Procesos que se realizarán en segundo plano con una barra de cargando
     * @param process Proceso que va a ejecutarse
     */
    public void backgroundProcess(String process, String typeLoad) {
        // Only typeLoad "bar" is handled; any other value shows no dialog and runs no process.
        switch (typeLoad) {
            case "bar":
                //Carga - barra
                barLoading.setMessage("Espera unos momentos...");
                barLoading.setCancelable(false);
                barLoading.show();

                //handler para el delay del mostrado de progresBar
                handler = new Handler(Looper.getMainLooper());
                // The task is posted to the main looper, so it runs on the UI thread 1000 ms
                // later, after the caller and the rest of onCreate have returned.
                handler.postDelayed(() -> {
                    try {
                        // The server check comes first, then device connectivity; if either fails,
                        // an error dialog is shown and no process runs.
                        if (baseApp.verifyServerConnection()) {
                            if (BaseApp.isOnline(MainActivity.this)) {
                                // An unknown process name returns early.
                                switch (process) {
                                    case "downloadData":
                                        downloadData();
                                        // The catalog is downloaded and then rendered with
                                        // getData, which downloadData does not call itself.
                                        getData();
                                        break;
                                    case "checkTableSQL":
                                        checkTableSQL();
                                        break;
                                    case "save":
                                        save();
                                        break;
                                    default:
                                        return;
                                }
                            } else {
                                baseApp.showAlertDialog("error", "Error", "Prende tu señal de datos o conéctate a una red WIFI para poder descargar los datos", true);
                            }
                        } else {
                            baseApp.showAlertDialog("error", "Error", "No hay conexión al Servidor, reconfigura los datos de conexión e inténtalo de nuevo.", true);
                        }
                    } catch (Exception ex) {
                        baseApp.showAlert("Error", "Ocurrió un error, reporta el siguiente error al Dpto de Sistemas: " + ex);
                    }
                    // Reached after each named process, after either connection-error branch and
                    // after a caught exception; the default case returns before this line.
                    if (barLoading.isShowing()) barLoading.dismiss();
                }, 1000);
                break;
        }
    }

    //Muestra el Menú emergente de Configuracion
    private void showPopup(View v) {
        // Menu actions: about, account and connection screens through FunctionsApp, or a fresh
        // catalog download.
        PopupMenu popup = new PopupMenu(MainActivity.this, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_main, popup.getMenu());

        //Listener de opciones
        popup.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.menu_option_about:
                    functionsApp.goAboutActivity();
                    break;
                case R.id.menu_option_account:
                    functionsApp.goAccountActivity();
                    break;
                case R.id.menu_option_update_data:
                    // Downloads again even when local data exists, replacing the four catalog
                    // tables.
                    backgroundProcess("downloadData", "bar");
                    break;
                case R.id.nav_option_change_connection:
                    functionsApp.goChangeConnection();
                    break;
            }
            return true;
        });
        popup.show();
    }

    @Override
    public void onResume() {
        // Adds nothing to the superclass; the screen is refreshed by explicit getData calls, not
        // on resume.
        super.onResume();
    }
}
