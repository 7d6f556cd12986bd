/*
 * Visits each of the five tab-host destinations and checks that the pager adapter makes one page
 * per tab. The pages must come in the listed fragment classes, in order. It then checks that tabs
 * and pages stay in step both ways: selecting the last tab moves the pager there, and moving the
 * pager back to the first page selects the first tab.
 */
package com.fenvonix.satelliteweatherwindindia.fragment;

import static com.fenvonix.satelliteweatherwindindia.activity.MainActivityTest.idle;
import static com.fenvonix.satelliteweatherwindindia.activity.MainActivityTest.nav;
import static com.fenvonix.satelliteweatherwindindia.activity.MainActivityTest.start;
import static org.junit.Assert.assertEquals;

import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvonix.satelliteweatherwindindia.R;
import com.fenvonix.satelliteweatherwindindia.activity.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.satellite.*;

@RunWith(RobolectricTestRunner.class)
public class TabHostsTest {

    @Test
    public void eachTabHostHasOneTabPerPageInStepBothWays() {
        // Each row gives a destination id, then its tab layout id and its pager id; rows line up
        // by index with the page lists below.
        int[][] hosts = {
                {R.id.Sat, R.id.tabsSat, R.id.viewpagerSat},
                {R.id.SatAnim, R.id.tabsSatAnim, R.id.viewpagerSatAnim},
                {R.id.Wind, R.id.tabsWind, R.id.viewpagerWind},
                {R.id.WindForecast, R.id.tabsWindForecast, R.id.viewpagerWindForecast},
                {R.id.Vorticity, R.id.tabsVorticity, R.id.viewpagerVorticity}};
        Class<?>[][] pages = {
                {VisibleFragment.class, InfraFragment.class, WaterVapourFragment.class, CTopFragment.class,
                        SatelliteVisFragment.class, GlobalIrFragment.class, SatelliteWvFragment.class,
                        CompositeFragment.class},
                {VisibleAnimFragment.class, IrAnimFragment.class, AnimWaterVapourFragment.class,
                        InfraredAnimFragment.class},
                {WindLowFragment.class, WindUpperFragment.class},
                {WindTodayFragment.class, WindDay1Fragment.class, WindDay2Fragment.class, WindDay3Fragment.class,
                        WindDay4Fragment.class, WindForecastFragment.class, WindDay6Fragment.class},
                {VorticityFragment.class, Vorticity850Fragment.class, Vorticity700Fragment.class,
                        Vorticity500Fragment.class}};
        try (ActivityController<MainActivity> c = start()) {
            MainActivity activity = c.get();
            for (int h = 0; h < hosts.length; h++) {
                nav(activity).navigate(hosts[h][0]);
                idle();
                TabLayout tabs = activity.findViewById(hosts[h][1]);
                ViewPager2 pager = activity.findViewById(hosts[h][2]);
                FragmentStateAdapter adapter = (FragmentStateAdapter) pager.getAdapter();
                // Index of the last page, used both to check every class and to jump to the far
                // end.
                int last = adapter.getItemCount() - 1;
                assertEquals(pages[h].length, adapter.getItemCount());
                assertEquals(adapter.getItemCount(), tabs.getTabCount());
                for (int i = 0; i <= last; i++) {
                    // createFragment is called directly, so only each page's class is compared,
                    // not the instances the pager holds.
                    assertEquals(pages[h][i], adapter.createFragment(i).getClass());
                }

                // Tab-to-page direction: the pager must follow the selected tab once the looper
                // has run.
                tabs.getTabAt(last).select();
                idle();
                assertEquals(last, pager.getCurrentItem());
                // Page-to-tab direction, without smooth scrolling so the move completes within one
                // idle.
                pager.setCurrentItem(0, false);
                idle();
                assertEquals(0, tabs.getSelectedTabPosition());
            }
        }
    }
}
