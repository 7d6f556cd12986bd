/*
 * Sets up the wind forecast screen: inflates the layout, requests a load of the shared static
 * interstitial when one exists, and binds a ViewPager2 to the tab strip. The pager's adapter is
 * built with the argument 1 and this fragment, and the tab and page listeners then keep both
 * widgets on one index.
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

import com.fenvonix.satelliteweatherwindindia.adapter.WindForecastPagerAdapter;

/**
 * Tab strip over a pager of WindForecastPagerAdapter pages, page set 1, kept in step from each side.
 */
public class WindForecast extends Fragment {
    public TabLayout tabLayout;
    public ViewPager2 viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_wind_forecast, container, false);
        container.getContext();
        if(MainActivity.interstitialAd != null){
            MainActivity.interstitialAd.loadAd(requireActivity());
        }

        tabLayout = v.findViewById(R.id.tabsWindForecast);
        viewPager = v.findViewById(R.id.viewpagerWindForecast);

        // A new adapter is made each time the view is created, because the pager belongs to that
        // view.
        WindForecastPagerAdapter adapter = new WindForecastPagerAdapter(1,this);
        viewPager.setAdapter(adapter);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tapping the third tab, position 2, moves the pager to item 2 with the default
                // smooth scroll; onPageSelected(2) then selects that tab again, which ends in the
                // empty reselect callback.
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
                tabLayout.getTabAt(position).select();
            }
        });
        return v;
    }
}
