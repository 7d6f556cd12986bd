/*
 * Builds the animated satellite screen: inflates its layout, requests a load of the static
 * interstitial when one exists, then pairs a TabLayout with a ViewPager2 whose pages come from
 * SatAnimPagerAdapter. Listeners on both widgets copy the selection in each direction, so the two
 * views must be looked up before the listeners can use them.
 */
package com.fenvonix.satelliteweatherwindindia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.fenvonix.satelliteweatherwindindia.R;
import com.fenvonix.satelliteweatherwindindia.activity.MainActivity;

import com.fenvonix.satelliteweatherwindindia.adapter.SatAnimPagerAdapter;

public class SatAnim extends Fragment {
    public TabLayout tabLayout;
    public ViewPager2 viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_sat_anim, container, false);
        if(MainActivity.interstitialAd != null){
            MainActivity.interstitialAd.loadAd(requireActivity());
        }


        tabLayout = v.findViewById(R.id.tabsSatAnim);
        viewPager = v.findViewById(R.id.viewpagerSatAnim);

        // A new adapter is built each time the view is created, because the pager belongs to that
        // view.
        SatAnimPagerAdapter adapter = new SatAnimPagerAdapter(this);
        viewPager.setAdapter(adapter);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position is used directly as the page index, so the tab order must match the
                // adapter's page order.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Swiping to page 2, for example, selects tab 2; that tab differs from the current
                // one, so it fires onTabSelected, whose setCurrentItem(2) matches the page already
                // shown and changes nothing.
                tabLayout.getTabAt(position).select();
            }
        });
        return v;
    }
}
