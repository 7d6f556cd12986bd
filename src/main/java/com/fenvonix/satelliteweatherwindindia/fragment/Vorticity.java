/*
 * Shows the vorticity screen as a tab strip over a ViewPager2 of VorticityPagerAdapter pages,
 * after asking the static MainActivity interstitial to load if it is set. A tab tap sets the pager
 * item to the tab's index and a page change selects the tab with the page's index, so both stay on
 * the same position.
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

import com.fenvonix.satelliteweatherwindindia.adapter.VorticityPagerAdapter;

public class Vorticity extends Fragment {
public TabLayout tabLayout;
public ViewPager2 viewPager;

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_vorticity, container, false);
        container.getContext();

        // When the static field is null the load is skipped and the screen builds without it.
        if (MainActivity.interstitialAd != null) {
        MainActivity.interstitialAd.loadAd(requireActivity());
        }

        tabLayout = v.findViewById(R.id.tabsVorticity);
        viewPager = v.findViewById(R.id.viewpagerVorticity);

        VorticityPagerAdapter adapter = new VorticityPagerAdapter(this);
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
        // Reselecting the current tab goes to the empty callback, which ends the
        // tab-to-pager-to-tab cycle.
        tabLayout.getTabAt(position).select();
        }
        });
        return v;
        }
        }
