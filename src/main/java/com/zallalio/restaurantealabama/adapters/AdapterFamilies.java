/*
 * Shows each Familias entry as a button labelled with its trimmed nombre_familia. A tap on the
 * button passes that entry's familia value to MainActivity.getArticlesFamily when the context is a
 * MainActivity. Clicks on the row view itself, rather than the button, are forwarded to an
 * optional listener set through setOnClickListener.
 */
package com.zallalio.restaurantealabama.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zallalio.restaurantealabama.R;
import com.zallalio.restaurantealabama.activities.MainActivity;
import com.zallalio.restaurantealabama.application.BaseApp;
import com.zallalio.restaurantealabama.application.FunctionsApp;
import com.zallalio.restaurantealabama.application.SPClass;
import com.zallalio.restaurantealabama.models.Familias;

import java.util.List;

public class AdapterFamilies extends RecyclerView.Adapter<AdapterFamilies.ListsViewHolder> implements View.OnClickListener {

    private Context c;
    private List<Familias> listFamilies;
    private View.OnClickListener listener;

    public AdapterFamilies(Context c, List<Familias> listFamilies) {
        this.c = c;
        this.listFamilies = listFamilies;
    }

    @NonNull
    @Override
    public ListsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_family, parent, false);
        // Row-level clicks are routed through onClick so that an external listener can receive
        // them.
        view.setOnClickListener(this);
        return new ListsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ListsViewHolder holder, int position) {

        BaseApp baseApp = new BaseApp(c);
        FunctionsApp functionsApp = new FunctionsApp(c);
        SPClass spClass = new SPClass(c);

        // trim removes leading and trailing whitespace from the stored name before it is shown.
        holder.btnFamily.setText(listFamilies.get(position).getNombre_familia().trim());

        // The lambda captures the bind-time position, so the familia sent is the one at that index
        // of listFamilies when the tap happens; any other host context makes the tap a no-op.
        holder.btnFamily.setOnClickListener(v -> {
            if (c instanceof MainActivity) {
                ((MainActivity) c).getArticlesFamily(listFamilies.get(position).getFamilia());
            }
        });

    }

    @Override
    public int getItemCount() {
        return listFamilies.size();
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, row clicks are ignored.
        if (listener != null) listener.onClick(v);
    }

    public class ListsViewHolder extends RecyclerView.ViewHolder {

        Button btnFamily;

        public ListsViewHolder(View itemView) {
            super(itemView);

            btnFamily = itemView.findViewById(R.id.btnFamily);

        }
    }

}
