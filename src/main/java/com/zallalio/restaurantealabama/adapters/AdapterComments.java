/*
 * Shows each Comentarios entry as a button, and a tap toggles a matching Comentarios_Articulos
 * record in Realm on or off. A record matches on nMesa, cUUID_Articulo_Mesa and nArticle, which
 * every bind reloads from SPClass, plus the comment's code. The button colour mirrors whether a
 * match exists: colorSecondary when present, colorPrimary when absent. One Realm instance lives in
 * a field that each bind replaces, and the click handlers use it. Clicks on the row view itself
 * are forwarded to an optional external listener.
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
import com.zallalio.restaurantealabama.models.Comentarios;
import com.zallalio.restaurantealabama.models.Comentarios_Articulos;

import io.realm.Realm;

import java.util.List;

public class AdapterComments extends RecyclerView.Adapter<AdapterComments.ListsViewHolder> implements View.OnClickListener {

    private Context c;
    private List<Comentarios> listComments;
    private View.OnClickListener listener;
    /**
     * Replaced by a fresh default instance on each bind. Handlers read this field when they run,
     * so they use the instance from the latest bind rather than the one open when their own row
     * was bound.
     */
    private Realm realm;
    /**
     * nMesa, cUUID_Articulo_Mesa and nArticle are refreshed from SPClass on every bind and read
     * again at tap time; together with the comment code they form the four-field match key.
     */
    int nMesa;
    String cUUID_Articulo_Mesa;
    int nArticle;

    public AdapterComments(Context c, List<Comentarios> listComments) {
        this.c = c;
        this.listComments = listComments;
    }

    @NonNull
    @Override
    public ListsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_comment, parent, false);
        // Row clicks go to onClick, which passes them on to the listener given through
        // setOnClickListener, if one is set.
        view.setOnClickListener(this);
        return new ListsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ListsViewHolder holder, int position) {

        BaseApp baseApp = new BaseApp(c);
        FunctionsApp functionsApp = new FunctionsApp(c);
        SPClass spClass = new SPClass(c);

        // The new instance is assigned before the old one is closed, so the field never refers to
        // a closed Realm between these calls.
        Realm previous = realm;
        realm = Realm.getDefaultInstance();
        if (previous != null) previous.close();
        nMesa = spClass.intGetSP("nMesa");
        cUUID_Articulo_Mesa = spClass.strGetSP("cUUID_Articulo_Mesa");
        nArticle = spClass.intGetSP("nArticle");

        holder.btnComment.setText(listComments.get(position).getNombre_comentario().trim());

        // Toggle rule: if at least one record matches the four-field key, every match is deleted
        // and the button returns to colorPrimary; otherwise one record is inserted and the button
        // turns colorSecondary. For example, the first tap on a comment inserts and a second tap
        // on the same comment deletes.
        holder.btnComment.setOnClickListener(v -> {
            if (realm.where(Comentarios_Articulos.class)
                    .equalTo("mesa", nMesa)
                    .equalTo("uuid_articulo_mesa", cUUID_Articulo_Mesa)
                    .equalTo("clave_articulo", nArticle)
                    .equalTo("comentario", listComments.get(position).getComentario())
                    .findAll().size() > 0)
            {

                realm.beginTransaction();

                // The query is run again inside the transaction and removes all matches, so
                // duplicates stored under the same key are cleared together.
                realm.where(Comentarios_Articulos.class)
                        .equalTo("mesa", nMesa)
                        .equalTo("uuid_articulo_mesa", cUUID_Articulo_Mesa)
                        .equalTo("clave_articulo", nArticle)
                        .equalTo("comentario", listComments.get(position).getComentario())
                        .findAll().deleteAllFromRealm();

                realm.commitTransaction();

                holder.btnComment.setBackgroundColor(ContextCompat.getColor(c, R.color.colorPrimary));
            } else {

                realm.beginTransaction();

                // The existence check above finds this record only if the constructor stores these
                // four values in the fields it filters on.
                Comentarios_Articulos comentariosArticulos = new Comentarios_Articulos(
                        cUUID_Articulo_Mesa,
                        nMesa,
                        listComments.get(position).getComentario(),
                        nArticle
                );

                realm.copyToRealm(comentariosArticulos);

                realm.commitTransaction();

                holder.btnComment.setBackgroundColor(ContextCompat.getColor(c, R.color.colorSecondary));

            }

        });

        // The colour at bind time comes from the stored records and is not remembered per row, so
        // a recycled view shows the state of the comment it now displays.
        if (realm.where(Comentarios_Articulos.class)
                .equalTo("mesa", nMesa)
                .equalTo("uuid_articulo_mesa", cUUID_Articulo_Mesa)
                .equalTo("clave_articulo", nArticle)
                .equalTo("comentario", listComments.get(position).getComentario())
                .findAll().size() > 0)
        {
            holder.btnComment.setBackgroundColor(ContextCompat.getColor(c, R.color.colorSecondary));
        } else {
            holder.btnComment.setBackgroundColor(ContextCompat.getColor(c, R.color.colorPrimary));
        }

    }

    @Override
    public int getItemCount() {
        return listComments.size();
    }

    /**
     * onClick uses this listener; passing null stops the forwarding.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) listener.onClick(v);
    }

    public class ListsViewHolder extends RecyclerView.ViewHolder {

        Button btnComment;

        public ListsViewHolder(View itemView) {
            super(itemView);

            btnComment = itemView.findViewById(R.id.btnComment);

        }
    }

}
