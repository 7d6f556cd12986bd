/*
 * Single activity that creates the shared interstitial and inflates a layout holding the
 * navigation host; menu selections go through that host's controller, so navigation happens by
 * item id.
 */
package com.fenvonix.satelliteweatherwindindia.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import com.fenvonix.satelliteweatherwindindia.R;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * The start: hosts the navigation graph (start destination: the satellite tabs) under the action
 * bar, whose options menu leads to every screen. Menu item ids are the destination ids.
 */
public class MainActivity extends AppCompatActivity {
    /** Shared full-screen ad that the tab screens load each time they build their views. */
    public static InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new instance replaces the static one on every onCreate, configuration changes
        // included, so whatever the field held before is dropped.
        interstitialAd = new InterstitialAd(this, "ca-app-pub-0000000000000000/3333333333");
        setContentView(R.layout.activity_main);
    }

    /**
     * Looks the host up on each call; it is found only after setContentView has inflated
     * activity_main, and the cast requires a NavHostFragment.
     */
    private NavController getNavController() {
        return ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Navigates when the item id matches a destination in the graph; otherwise it falls back
        // to the default handling, which returns false for unknown items.
        return NavigationUI.onNavDestinationSelected(item, getNavController()) || super.onOptionsItemSelected(item);
    }
}
