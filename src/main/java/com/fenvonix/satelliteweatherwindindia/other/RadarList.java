package com.fenvonix.satelliteweatherwindindia.other;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenvonix.satelliteweatherwindindia.R;

import androidx.appcompat.app.AppCompatActivity;

public class RadarList extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // R.id.frame_layout must exist in activity_radar_list for the add below to find its
        // container.
        setContentView(R.layout.activity_radar_list);


        // On recreation the fragment manager restores the list fragment, so it is added only once.
        if (savedInstanceState != null) {
            return;
        }
        Fragment fragment = new StationListFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // commit is asynchronous, so StationListFragment attaches after onCreate returns. The null tag
        // means it cannot be looked up by tag.
        fragmentTransaction.add(R.id.frame_layout, fragment, null);
        fragmentTransaction.commit();
    }
}
