/*
 * Shows OtherAppItem rows in a RecyclerView. It inflates one item view per holder and fills the
 * name, email and image from the item at the bound position. Each bind attaches a new
 * AppLinkClickListener carrying that position, so tapping a row opens the matching app listing.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvonix.satelliteweatherwindindia.R;

import java.util.ArrayList;
import java.util.List;

import model.OtherAppItem;

public final class AppListAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<OtherAppItem> items;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        AppViewHolder appViewHolder = (AppViewHolder) holder;
        appViewHolder.nameView.setText(this.items.get(i).name);
        appViewHolder.emailView.setText(this.items.get(i).email);
        appViewHolder.imageView.setImageResource(this.items.get(i).imageRes);
        // A recycled holder gets a fresh listener on every bind, so the click follows the position
        // it currently shows.
        appViewHolder.itemView.setOnClickListener(new AppLinkClickListener(i));
    }

    public AppListAdapter(Context context, ArrayList arrayList) {
        this.context = context;
        this.items = arrayList;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new AppViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_view_app, parent, false));
    }
}
