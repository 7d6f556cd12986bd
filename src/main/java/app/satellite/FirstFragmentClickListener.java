/*
 * Click handler that moves navigation forward from the given FirstFragment: each click asks the
 * NavController hosting that fragment to follow the first-to-second action, passing no arguments.
 */
package app.satellite;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.fenvonix.satelliteweatherwindindia.R;
import com.fenvonix.satelliteweatherwindindia.fragment.FirstFragment;

public class FirstFragmentClickListener implements View.OnClickListener {
    public final FirstFragment fragment;

    public FirstFragmentClickListener(FirstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NavHostFragment.findNavController(this.fragment)
                .navigate(R.id.action_FirstFragment_to_SecondFragment, null);
    }
}
