/*
 * Shows each Salsas entry as a button, and a tap adds or removes a matching Salsas_Articulos
 * record in Realm. A record matches on nMesa, cUUID_Articulo_Mesa and nArticle, all reloaded from
 * SPClass at every bind, plus the sauce's salsa value. The button turns colorSecondary while a
 * match exists and colorPrimary otherwise, both right after a tap and on each bind. The Realm
 * instance used by the handlers lives in a field that each bind replaces. Row-view clicks are
 * handed to an optional external listener.
 */
package com.zallalio.restaurantealabama.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zallalio.restaurantealabama.R;
import com.zallalio.restaurantealabama.application.BaseApp;
import com.zallalio.restaurantealabama.application.FunctionsApp;
import com.zallalio.restaurantealabama.application.SPClass;
import com.zallalio.restaurantealabama.models.Salsas;
import com.zallalio.restaurantealabama.models.Salsas_Articulos;

import io.realm.Realm;

import java.util.List;

public class AdapterSauces extends RecyclerView.Adapter<AdapterSauces.ListsViewHolder> implements View.OnClickListener {

    private Context c;
    private List<Salsas> listSauces;
    private View.OnClickListener listener;
    /**
     * Swapped for a new default instance on each bind; click handlers read the field when they
     * run, so they always use the newest instance.
     */
    private Realm realm;
    /**
     * nMesa, cUUID_Articulo_Mesa and nArticle are overwritten on every bind and read at tap time;
     * with the salsa value they form the match key.
     */
    int nMesa;
    String cUUID_Articulo_Mesa;
    int nArticle;

    public AdapterSauces(Context c, List<Salsas> listSauces) {
        this.c = c;
        this.listSauces = listSauces;
    }

    @NonNull
    @Override
    public ListsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_sauce, parent, false);
        // Clicks on the row view reach onClick and from there the listener set through
        // setOnClickListener, if any.
        view.setOnClickListener(this);
        return new ListsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ListsViewHolder holder, int position) {

        BaseApp baseApp = new BaseApp(c);
        FunctionsApp functionsApp = new FunctionsApp(c);
        SPClass spClass = new SPClass(c);

        // The new instance is obtained before the old one is closed, so the field never holds a
        // closed Realm between these calls.
        Realm previous = realm;
        realm = Realm.getDefaultInstance();
        if (previous != null) previous.close();
        nMesa = spClass.intGetSP("nMesa");
        cUUID_Articulo_Mesa = spClass.strGetSP("cUUID_Articulo_Mesa");
        nArticle = spClass.intGetSP("nArticle");

        holder.btnSauce.setText(listSauces.get(position).getNombre_salsa().trim());

        // If any record matches the key, all matches are deleted and the button reverts to
        // colorPrimary; otherwise one record is inserted and the button becomes colorSecondary.
        // For example, two taps on the same sauce first add a record, then remove it.
        holder.btnSauce.setOnClickListener(v -> {
            if (realm.where(Salsas_Articulos.class)
                    .equalTo("mesa", nMesa)
                    .equalTo("uuid_articulo_mesa", cUUID_Articulo_Mesa)
                    .equalTo("clave_articulo", nArticle)
                    .equalTo("salsa", listSauces.get(position).getSalsa())
                    .findAll().size() > 0)
            {

                realm.beginTransaction();

                // The query runs again inside the transaction, so duplicates stored under the same
                // key are deleted together.
                realm.where(Salsas_Articulos.class)
                        .equalTo("mesa", nMesa)
                        .equalTo("uuid_articulo_mesa", cUUID_Articulo_Mesa)
                        .equalTo("clave_articulo", nArticle)
                        .equalTo("salsa", listSauces.get(position).getSalsa())
                        .findAll().deleteAllFromRealm();

                realm.commitTransaction();

                holder.btnSauce.setBackgroundColor(ContextCompat.getColor(c, R.color.colorPrimary));

            } else {

                realm.beginTransaction();

                // The lookup above finds this record only if the constructor stores these four
                // values in the fields mesa, uuid_articulo_mesa, salsa and clave_articulo.
                Salsas_Articulos salsasArticulos = new Salsas_Articulos(
                        cUUID_Articulo_Mesa,
                        nMesa,
                        listSauces.get(position).getSalsa(),
                        nArticle
                );

                realm.copyToRealm(salsasArticulos);

                realm.commitTransaction();

                holder.btnSauce.setBackgroundColor(ContextCompat.getColor(c, R.color.colorSecondary));
            }

        });

        // Bind-time colour is derived from the stored records, so a recycled button shows the
        // state of the sauce it now displays.
        if (realm.where(Salsas_Articulos.class)
                .equalTo("mesa", nMesa)
                .equalTo("uuid_articulo_mesa", cUUID_Articulo_Mesa)
                .equalTo("clave_articulo", nArticle)
                .equalTo("salsa", listSauces.get(position).getSalsa())
                .findAll().size() > 0)
        {
            holder.btnSauce.setBackgroundColor(ContextCompat.getColor(c, R.color.colorSecondary));
        } else {
            holder.btnSauce.setBackgroundColor(ContextCompat.getColor(c, R.color.colorPrimary));
        }

    }

    @Override
    public int getItemCount() {
        return listSauces.size();
    }

    /**
     * Stores the listener that onClick forwards to; null turns forwarding off.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) listener.onClick(v);
    }

    public class ListsViewHolder extends RecyclerView.ViewHolder {

        Button btnSauce;

        public ListsViewHolder(View itemView) {
            super(itemView);

            btnSauce = itemView.findViewById(R.id.btnSauce);

        }
    }

}
