/*
 * Lists Articulos_Mesa entries as text rows, each with optional comment and sauce summaries taken
 * from FunctionsApp. A long press deletes the entry together with its Salsas_Articulos and
 * Comentarios_Articulos records in one Realm transaction, then asks the hosting MainActivity to
 * reload its details and total. Taps on the sauce and comment icons pass the entry's uuid and
 * clave_articulo to MainActivity's showSauces or showComments. One Realm instance is kept in a
 * field, swapped on each bind and used by the long-press handler.
 */
package com.zallalio.restaurantealabama.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zallalio.restaurantealabama.R;
import com.zallalio.restaurantealabama.activities.MainActivity;
import com.zallalio.restaurantealabama.application.BaseApp;
import com.zallalio.restaurantealabama.application.FunctionsApp;
import com.zallalio.restaurantealabama.application.SPClass;
import com.zallalio.restaurantealabama.models.Articulos_Mesa;
import com.zallalio.restaurantealabama.models.Comentarios_Articulos;
import com.zallalio.restaurantealabama.models.Salsas_Articulos;

import io.realm.Realm;

import java.util.List;

public class AdapterDetails extends RecyclerView.Adapter<AdapterDetails.ArticlesViewHolder> {

    private Context c;
    private List<Articulos_Mesa> listDetails;
    /**
     * Replaced on each bind, with the previous instance closed after the new one is obtained; the
     * long-press handler reads this field when it fires.
     */
    private Realm realm;
    int nMesa;

    public AdapterDetails(Context c, List<Articulos_Mesa> listDetails) {
        this.c = c;
        this.listDetails = listDetails;
    }

    @NonNull
    @Override
    public ArticlesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_detail, parent, false);
        return new ArticlesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ArticlesViewHolder holder, int position) {

        SPClass spClass = new SPClass(c);
        FunctionsApp functionsApp = new FunctionsApp(c);
        BaseApp baseApp = new BaseApp(c);
        Realm previous = realm;
        realm = Realm.getDefaultInstance();
        if (previous != null) previous.close();
        nMesa = spClass.intGetSP("nMesa");

        // Built as cantidad, a space, the trimmed nombre_articulo, " @ $" plus the unit price,
        // then " -> $" plus the total, with both prices passed through baseApp.formattedNumber.
        // For example, cantidad 2, name "Taco", precio 30 and total 60 give "2 Taco @ $" +
        // formatted 30 + " -> $" + formatted 60.
        holder.txtDescription.setText(
                listDetails.get(position).getCantidad() + " "
                        + listDetails.get(position).getNombre_articulo().trim() + " @ "
                        + "$" + baseApp.formattedNumber(listDetails.get(position).getPrecio()) + " -> "
                        + "$" + baseApp.formattedNumber(listDetails.get(position).getTotal()));

        // The lambda captures the bind-time position, so it acts on whichever entry sits at that
        // index of listDetails when the press occurs.
        holder.layoutDetail.setOnLongClickListener(v -> {
            realm.beginTransaction();

            // Child records go first. Sauces are matched by uuid_articulo_mesa alone, comments by
            // uuid_articulo_mesa and clave_articulo, and each query removes every match.
            realm.where(Salsas_Articulos.class)
                    .equalTo("uuid_articulo_mesa", listDetails.get(position).getUuid())
                    .findAll().deleteAllFromRealm();

            realm.where(Comentarios_Articulos.class)
                    .equalTo("uuid_articulo_mesa", listDetails.get(position).getUuid())
                    .equalTo("clave_articulo", listDetails.get(position).getClave_articulo())
                    .findAll().deleteAllFromRealm();

            // The entry itself is found by uuid and clave_articulo and deleted last, inside the
            // same transaction, so all three deletions commit together.
            Articulos_Mesa detail = realm.where(Articulos_Mesa.class)
                    .equalTo("uuid", listDetails.get(position).getUuid())
                    .equalTo("clave_articulo", listDetails.get(position).getClave_articulo())
                    .findFirst();

            detail.deleteFromRealm();

            realm.commitTransaction();

            // MainActivity reloads the list and total; returning true marks the long press as
            // consumed.
            if (c instanceof MainActivity) {
                ((MainActivity) c).getDetails();
                ((MainActivity) c).getTotalOrder();
            }

            return true;
        });

        // The icons do nothing unless the context is a MainActivity. The entry's uuid and
        // clave_articulo identify it to the sauce or comment screen.
        holder.imgIcoSauce.setOnClickListener(v -> {
            if (c instanceof MainActivity) {
                ((MainActivity) c).showSauces(
                        listDetails.get(position).getUuid(),
                        listDetails.get(position).getClave_articulo()
                );
            }
        });

        holder.imgIcoComments.setOnClickListener(v -> {
            if (c instanceof MainActivity) {
                ((MainActivity) c).showComments(
                        listDetails.get(position).getUuid(),
                        listDetails.get(position).getClave_articulo()
                );
            }
        });

        // getCommentsArticle is called once for the empty check and again for the text. An empty
        // result hides the view with GONE, so it takes up no space in the row.
        if (functionsApp.getCommentsArticle(
                listDetails.get(position).getUuid(),
                listDetails.get(position).getClave_articulo(),
                false
        ).isEmpty()) {
            holder.txtComments.setVisibility(View.GONE);
        } else {
            holder.txtComments.setVisibility(View.VISIBLE);
            holder.txtComments.setText(
                    functionsApp.getCommentsArticle(
                            listDetails.get(position).getUuid(),
                            listDetails.get(position).getClave_articulo(),
                            false
                    )
            );
        }

        // Same pattern for sauces: an empty getSaucesArticle result collapses txtSauces, and any
        // other result is shown verbatim.
        if (functionsApp.getSaucesArticle(
                listDetails.get(position).getUuid(),
                listDetails.get(position).getClave_articulo()
        ).isEmpty()) {
            holder.txtSauces.setVisibility(View.GONE);
        } else {
            holder.txtSauces.setVisibility(View.VISIBLE);
            holder.txtSauces.setText(
                    functionsApp.getSaucesArticle(
                            listDetails.get(position).getUuid(),
                            listDetails.get(position).getClave_articulo()
                    )
            );
        }

    }

    @Override
    public int getItemCount() {
        return listDetails.size();
    }

    public class ArticlesViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout layoutDetail;
        TextView txtDescription;
        ImageView imgIcoSauce;
        ImageView imgIcoComments;
        TextView txtComments;
        TextView txtSauces;

        public ArticlesViewHolder(View itemView) {
            super(itemView);

            layoutDetail = itemView.findViewById(R.id.layoutDetail);
            txtDescription = itemView.findViewById(R.id.txtDescription);
            imgIcoSauce = itemView.findViewById(R.id.imgIcoSauce);
            imgIcoComments = itemView.findViewById(R.id.imgIcoComments);
            txtComments = itemView.findViewById(R.id.txtComments);
            txtSauces = itemView.findViewById(R.id.txtSauces);

        }

    }

}
