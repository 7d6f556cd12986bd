/*
 * Starts the main activity, navigates straight to the first fragment, and checks that its button
 * leads to the second fragment and that the second fragment's button leads back.
 */
package com.fenvonix.satelliteweatherwindindia.fragment;

import static com.fenvonix.satelliteweatherwindindia.activity.MainActivityTest.idle;
import static com.fenvonix.satelliteweatherwindindia.activity.MainActivityTest.nav;
import static com.fenvonix.satelliteweatherwindindia.activity.MainActivityTest.start;
import static org.junit.Assert.assertEquals;

import androidx.navigation.NavController;

import com.fenvonix.satelliteweatherwindindia.R;
import com.fenvonix.satelliteweatherwindindia.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FirstFragmentTest {

    @Test
    public void buttonsNavigateBothWays() {
        try (ActivityController<MainActivity> c = start()) {
            MainActivity activity = c.get();
            NavController nav = nav(activity);
            // Reached by direct navigation because the app starts on the satellite tabs, not here.
            nav.navigate(R.id.FirstFragment);
            idle();
            activity.findViewById(R.id.button_first).performClick();
            idle();
            // The idle before this lets the navigation that the click set off complete.
            assertEquals(R.id.SecondFragment, nav.getCurrentDestination().getId());
            activity.findViewById(R.id.button_second).performClick();
            idle();
            assertEquals(R.id.FirstFragment, nav.getCurrentDestination().getId());
        }
    }
}
