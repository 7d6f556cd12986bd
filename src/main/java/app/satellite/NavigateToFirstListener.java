/*
 * A click listener that, for every click on its view, asks the navigation controller of the held
 * SecondFragment to follow the action from the second to the first fragment, passing no arguments.
 */
package app.satellite;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.fenvonix.satelliteweatherwindindia.R;
import com.fenvonix.satelliteweatherwindindia.fragment.SecondFragment;

public final class NavigateToFirstListener implements View.OnClickListener {
  public final SecondFragment fragment;

  public NavigateToFirstListener(com.fenvonix.satelliteweatherwindindia.fragment.SecondFragment fragment1) {
    super();
    fragment = fragment1;
  }

  @Override
  public final void onClick(View view) {
    NavHostFragment.findNavController(fragment).navigate(R.id.action_SecondFragment_to_FirstFragment, null);
  }
}
