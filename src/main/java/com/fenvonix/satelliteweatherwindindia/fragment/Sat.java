/*
 * Inflates the satellite screen, asks the static interstitial in MainActivity to load when it is
 * set, and joins a TabLayout to a ViewPager2 filled by SatPagerAdapter. Each widget pushes its
 * selection to the other, with a tap moving the pager and a swipe selecting the matching tab, so
 * tab order must match page order.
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

import com.fenvonix.satelliteweatherwindindia.adapter.SatPagerAdapter;

public class Sat extends Fragment {
    public TabLayout tabLayout;
    public ViewPager2 viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_sat, container, false);
        container.getContext();

        // The ad field is static and may be null, so the load is skipped then; when it is set, a
        // load is requested on each view creation.
        if(MainActivity.interstitialAd != null){
            MainActivity.interstitialAd.loadAd(requireActivity());
        }

        tabLayout = v.findViewById(R.id.tabsSat);
        viewPager = v.findViewById(R.id.viewpagerSat);

        SatPagerAdapter adapter = new SatPagerAdapter(this);
        viewPager.setAdapter(adapter);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Needs a tab at every page index. When a tap caused the change, that tab is
                // already selected, so select reaches only the empty reselect callback and the
                // round trip stops.
                tabLayout.getTabAt(position).select();
            }
        });
        return v;
    }
}
