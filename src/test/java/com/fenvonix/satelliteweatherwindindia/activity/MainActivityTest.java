/*
 * Launches the main activity and checks that it opens on the satellite tab host with eight tabs on
 * the first page. It also checks that the shared full-screen ad was loaded once, for this
 * activity. A second test walks every destination in the navigation graph through the action bar's
 * options menu. Fragment destinations must become current, and the activity destination must start
 * the radar station list. The start, idle and nav helpers are public and static so the other
 * screen tests reuse the same launch path.
 */
package com.fenvonix.satelliteweatherwindindia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.ActivityNavigator;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvonix.satelliteweatherwindindia.R;
import com.fenvonix.satelliteweatherwindindia.other.RadarList;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the app as its launcher would, run by the other screens' tests too. */
    public static ActivityController<MainActivity> start() {
        // setup() drives create, start and resume; the idle lets posted work such as navigation
        // and tab setup finish before anything is checked.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return c;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static NavController nav(MainActivity activity) {
        return Navigation.findNavController(activity, R.id.nav_host_fragment);
    }

    @Test
    public void startsOnSatelliteTabs() {
        try (ActivityController<MainActivity> c = start()) {
            MainActivity activity = c.get();
            assertTrue(activity.getSupportActionBar().isShowing());
            assertEquals(R.id.Sat, nav(activity).getCurrentDestination().getId());
            TabLayout tabs = activity.findViewById(R.id.tabsSat);
            ViewPager2 pager = activity.findViewById(R.id.viewpagerSat);
            assertEquals(8, tabs.getTabCount());
            assertEquals(0, pager.getCurrentItem());
            // the satellite tabs load the shared full-screen ad that onCreate made
            assertSame(activity, MainActivity.interstitialAd.lastActivity);
            // Exactly one load: a second load during start would show up here as a count of 2.
            assertEquals(1, MainActivity.interstitialAd.loadCount);
        }
    }

    @Test
    public void menuReachesEveryScreen() {
        try (ActivityController<MainActivity> c = start()) {
            MainActivity activity = c.get();
            ShadowActivity shadow = shadowOf(activity);
            // the options menu as the action bar shows it
            Menu menu = ((Toolbar) activity.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
            NavController nav = nav(activity);
            // Every destination in the graph needs a menu item with the same id, or the assertion
            // names the label that has none.
            for (NavDestination destination : nav.getGraph()) {
                String name = String.valueOf(destination.getLabel());
                assertNotNull(name, menu.findItem(destination.getId()));
                shadow.clickMenuItem(destination.getId());
                idle();
                // An activity destination leaves the current fragment unchanged; instead it queues
                // an intent for the radar station list. getNextStartedActivity removes that intent
                // from the queue, so each check sees only its own.
                if (destination instanceof ActivityNavigator.Destination) {
                    Intent started = shadow.getNextStartedActivity();
                    assertEquals(name, RadarList.class.getName(), started.getComponent().getClassName());
                } else {
                    assertEquals(name, destination.getId(), nav.getCurrentDestination().getId());
                }
            }
        }
    }
}
