/*
 * Feeds two wind pages to the host's pager, WindLowFragment at position 0 and WindUpperFragment at
 * position 1.
 */
package com.fenvonix.satelliteweatherwindindia.adapter;

import androidx.fragment.app.Fragment;

import app.satellite.WindLowFragment;
import app.satellite.WindUpperFragment;

/** Pages of the wind tabs, in the tab order of fragment_wind. */
public class WindPagerAdapter extends FixedPagesAdapter {
    public WindPagerAdapter(Fragment host) {
        super(host, WindLowFragment::new, WindUpperFragment::new);
    }
}
