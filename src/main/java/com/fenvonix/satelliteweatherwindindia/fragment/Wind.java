/*
 * Builds the wind screen by inflating its layout, reading the tab strip and pager, requesting an
 * interstitial load through MainActivity's static field when it is set, and filling the pager from
 * WindPagerAdapter. Two listeners copy the selected index between tabs and pages in both
 * directions; onAttach adds nothing beyond the base behaviour.
 */
package com.fenvonix.satelliteweatherwindindia.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.fenvonix.satelliteweatherwindindia.R;
import com.fenvonix.satelliteweatherwindindia.activity.MainActivity;

import com.fenvonix.satelliteweatherwindindia.adapter.WindPagerAdapter;

public class Wind extends Fragment {
    public TabLayout tabLayout;
    public ViewPager2 viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wind, container, false);
        tabLayout = view.findViewById(R.id.tabsWind);
        viewPager = view.findViewById(R.id.viewpagerWind);

        // requireActivity throws if the fragment is not attached; onCreateView runs after
        // attachment, so the host activity is available here.
        if(MainActivity.interstitialAd != null){
            MainActivity.interstitialAd.loadAd(requireActivity());
        }

        WindPagerAdapter adapter = new WindPagerAdapter(this);
        viewPager.setAdapter(adapter);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab index is used unchanged as the page index, so tab 0 opens page 0 and tab
                // 1 opens page 1.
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


        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
}
