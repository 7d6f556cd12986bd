/*
 * Opens the radar station list, recreates it as a rotation would, and checks that only one list
 * fragment and one list view come back. It then taps the fourth row and checks the effects: the
 * station's name and row position are saved to shared preferences, a toast confirms the save, the
 * main activity is started, and the list activity finishes.
 */
package app.ui.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvonix.satelliteweatherwindindia.R;
import com.fenvonix.satelliteweatherwindindia.activity.MainActivity;
import com.fenvonix.satelliteweatherwindindia.other.RadarList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StationListAdapterTest {

    @Test
    public void tapSavesStationToastsAndReopensMain() {
        try (ActivityController<RadarList> c = Robolectric.buildActivity(RadarList.class).setup()) {
            shadowOf(Looper.getMainLooper()).idle();
            // Idle again after recreating so the restored fragment's posted work has run before
            // the list is inspected.
            c.recreate(); // a rotation restores the list fragment; none is stacked on it
            shadowOf(Looper.getMainLooper()).idle();
            RadarList activity = c.get();
            assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
            ViewGroup frame = activity.findViewById(R.id.frame_layout);
            assertEquals(1, frame.getChildCount());
            RecyclerView list = (RecyclerView) frame.getChildAt(0);
            StationListAdapter adapter = (StationListAdapter) list.getAdapter();
            // the row position is the StationId that the radar screens map to a station code
            assertEquals(29, adapter.getItemCount());
            assertEquals("Agartala", adapter.items.get(0).title);
            assertEquals("Visakhapatnam", adapter.items.get(28).title);

            // Row 3 is bound and laid out only because the looper was idled; an unbound position
            // would give a null holder.
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(3);
            assertEquals("Tamil Nadu", ((TextView) row.itemView.findViewById(R.id.txtState)).getText().toString());
            row.itemView.performClick();

            SharedPreferences prefs = activity.getSharedPreferences("RadarStation", 0);
            assertEquals("Chennai", prefs.getString("StationName", null));
            // The saved id is the tapped row's position, 3, not a separate station number.
            assertEquals(3, prefs.getInt("StationId", -1));
            // The expected toast text begins with a space, exactly as the adapter builds it.
            assertEquals(" Radar Station Chennai has been saved", ShadowToast.getTextOfLatestToast());
            assertEquals(MainActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            // The list finishes itself after starting the main screen, so pressing back does not
            // return to it.
            assertTrue(activity.isFinishing());
        }
    }
}
