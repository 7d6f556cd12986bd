/*
 * Lists StationItem rows and lets the user pick one. Binding fills the title, subtitle and image.
 * A tap saves the station to the RadarStation preferences, starts MainActivity and finishes the
 * current activity. Each holder registers itself as its row's click listener when it is created,
 * so the handler reads whatever title the holder shows at click time.
 */
package app.ui.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.fenvonix.satelliteweatherwindindia.R;
import com.fenvonix.satelliteweatherwindindia.activity.MainActivity;

import java.util.ArrayList;

public final class StationListAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<StationItem> items;

    /**
     * Holds one row's views and handles its tap; it is registered as the listener once, in the
     * constructor, and reused across binds.
     */
    public static final class StationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ShapeableImageView imageView;
        public TextView subtitleView;
        public TextView titleView;

        public StationViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.title_image);
            titleView = view.findViewById(R.id.txtCity);
            subtitleView = view.findViewById(R.id.txtState);
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            Toast.makeText(view.getContext(), " Radar Station " + titleView.getText() + " has been saved", Toast.LENGTH_SHORT).show();
            // The saved name is the title text on screen, so it reflects the most recent bind of
            // this holder.
            String stationName = titleView.getText().toString();
            SharedPreferences.Editor edit = view.getContext().getSharedPreferences("RadarStation", Context.MODE_PRIVATE).edit();
            edit.putString("StationName", stationName);
            // Adapter position of this holder, or -1 when it is not attached to a list
            // StationId stores the row position, not a stable id, so reordering the items changes
            // which station a saved id points to.
            edit.putInt("StationId", getAbsoluteAdapterPosition());
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so MainActivity can already read the new values.
            edit.apply();
            // The row must have been inflated with an Activity context; otherwise this cast throws
            // ClassCastException.
            Activity activity = (Activity) view.getContext();
            Intent intent = new Intent(view.getContext(), MainActivity.class);
            view.getContext().startActivity(intent);
            // Finishing after starting MainActivity removes this screen from the back stack, so
            // Back does not return to the list.
            activity.finish();
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        StationViewHolder stationViewHolder = (StationViewHolder) holder;
        StationItem stationItem = this.items.get(i);
        stationViewHolder.titleView.setText(stationItem.title);
        stationViewHolder.subtitleView.setText(stationItem.subtitle);
        stationViewHolder.imageView.setImageResource(stationItem.imageRes);
    }

    public StationListAdapter(Context context, ArrayList<StationItem> arrayList) {
        this.context = context;
        this.items = arrayList;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new StationViewHolder(LayoutInflater.from(this.context).inflate(R.layout.list_item, parent, false));
    }
}
