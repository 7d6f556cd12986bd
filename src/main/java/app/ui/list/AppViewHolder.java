/*
 * Caches the name, email and image views of one inflated row so that AppListAdapter can fill them
 * without repeated lookups. Its own click handler is empty; row taps are handled by the listener
 * the adapter sets on itemView.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvonix.satelliteweatherwindindia.R;

public final class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public ImageView imageView;
    public TextView nameView;
    public TextView emailView;

    public AppViewHolder(View view) {
        super(view);
        this.nameView = view.findViewById(R.id.name);
        this.emailView = view.findViewById(R.id.email);
        this.imageView = view.findViewById(R.id.imageView);
    }

    @Override
    public final void onClick(View view) {
    }
}
