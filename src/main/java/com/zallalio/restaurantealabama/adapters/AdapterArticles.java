/*
 * Binds a list of Articulos_Familias to RecyclerView rows that show an image and a name, and turns
 * a tap on a row into a new Articulos_Mesa record saved through Realm. Each bind reloads the
 * shared nMesa and cUUID_Articulo_Mesa fields from SPClass. addDetail then reads nMesa from that
 * field, so a record gets the value from the most recent bind. After a successful save, the
 * adapter asks the hosting MainActivity, when the context is one, to reload its details and total.
 */
package com.zallalio.restaurantealabama.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zallalio.restaurantealabama.R;
import com.zallalio.restaurantealabama.activities.MainActivity;
import com.zallalio.restaurantealabama.application.BaseApp;
import com.zallalio.restaurantealabama.application.FunctionsApp;
import com.zallalio.restaurantealabama.application.SPClass;
import com.zallalio.restaurantealabama.models.Articulos_Familias;
import com.zallalio.restaurantealabama.models.Articulos_Mesa;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.util.List;
import java.util.UUID;

public class AdapterArticles extends RecyclerView.Adapter<AdapterArticles.ArticlesViewHolder> {

    private Context c;
    private List<Articulos_Familias> listArticles;
    private Realm realm;
    /**
     * Overwritten from SPClass key "nMesa" on every bind; addDetail stamps each new record with
     * whatever this holds when the tap happens.
     */
    int nMesa;
    /**
     * Reloaded from key "cUUID_Articulo_Mesa" on every bind, but addDetail does not read it and
     * generates its own UUID instead.
     */
    String cUUID_Articulo_Mesa;

    public AdapterArticles(Context c, List<Articulos_Familias> listArticles) {
        this.c = c;
        this.listArticles = listArticles;
    }

    @NonNull
    @Override
    public ArticlesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_article, parent, false);
        return new ArticlesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ArticlesViewHolder holder, int position) {

        SPClass spClass = new SPClass(c);
        FunctionsApp functionsApp = new FunctionsApp(c);
        BaseApp baseApp = new BaseApp(c);
        nMesa = spClass.intGetSP("nMesa");
        cUUID_Articulo_Mesa = spClass.strGetSP("cUUID_Articulo_Mesa");

        String url_img = listArticles.get(position).getUbicacion_URL();

        // A row whose Ubicacion_URL is the empty string shows the bundled no_foto drawable instead
        // of loading from a URL.
        if (url_img.isEmpty()) {
            Picasso.get().load(R.drawable.no_foto).into(holder.imgArticle);
        } else {
            Picasso.get().load(url_img).into(holder.imgArticle);
        }

        holder.txtNameArticle.setText(listArticles.get(position).getNombre_articulo());

        // The holder is passed rather than the bind-time position, so addDetail resolves the item
        // from the holder's adapter position at the moment of the tap.
        holder.layoutArticle.setOnClickListener(v -> {
            addDetail(holder);
        });

    }

    @Override
    public int getItemCount() {
        return listArticles.size();
    }

    public class ArticlesViewHolder extends RecyclerView.ViewHolder {

        ImageView imgArticle;
        TextView txtNameArticle;
        LinearLayout layoutArticle;

        public ArticlesViewHolder(View itemView) {
            super(itemView);

            imgArticle = itemView.findViewById(R.id.imgArticle);
            txtNameArticle = itemView.findViewById(R.id.txtNameArticle);
            layoutArticle = itemView.findViewById(R.id.layoutArticle);
        }
    }

    /**
     * Saves one Articulos_Mesa for the tapped item inside a single Realm transaction. Its first
     * field is a fresh random UUID, so tapping the same item twice stores two separate records
     * rather than updating one.
     */
    public void addDetail(ArticlesViewHolder holder) {
        SPClass spClass = new SPClass(c);
        FunctionsApp functionsApp = new FunctionsApp(c);
        BaseApp baseApp = new BaseApp(c);
        // Opens a Realm instance for this call only; it is closed after the try/catch on both the
        // success path and the caught-exception path.
        realm = Realm.getDefaultInstance();
        // getAdapterPosition gives the row's index at tap time, so the item taken is the one
        // currently at that index of listArticles.
        Articulos_Familias articlesFamilies = listArticles.get(holder.getAdapterPosition());

        try {
            realm.beginTransaction();
            String cUID_Rel_Art_Mesa = UUID.randomUUID().toString();
            // Precio fills two argument slots, and the literal 1 and an empty string fill two
            // more; which field each slot sets is decided by the Articulos_Mesa constructor.
            Articulos_Mesa articlesMesa = new Articulos_Mesa(
                    cUID_Rel_Art_Mesa,
                    nMesa,
                    articlesFamilies.getClave_articulo(),
                    1,
                    articlesFamilies.getArticulo(),
                    articlesFamilies.getNombre_articulo(),
                    articlesFamilies.getPrecio(),
                    articlesFamilies.getPrecio(),
                    ""
            );
            // copyToRealm stores a managed copy, and the local articlesMesa object stays
            // unmanaged.
            realm.copyToRealm(articlesMesa);
            realm.commitTransaction();

            // Only a MainActivity host gets its detail list and total reloaded, so the new entry
            // shows at once; any other context still gets the record saved but sees no refresh.
            if (c instanceof MainActivity) {
                ((MainActivity) c).getDetails();
                ((MainActivity) c).getTotalOrder();
            }

        } catch (Exception e) {
            // Any exception while building, saving or refreshing is shown as a toast that includes
            // the exception text, and is not rethrown.
            baseApp.showToast("Ocurrió un error interno: " + e);
        }
        realm.close();

    }

}
