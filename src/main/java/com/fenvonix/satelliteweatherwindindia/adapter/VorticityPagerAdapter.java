/*
 * Feeds four vorticity pages to the host's pager; VorticityFragment at position 0 is the 200 hPa
 * level, and the rest follow as 850, 700 and 500.
 */
package com.fenvonix.satelliteweatherwindindia.adapter;

import androidx.fragment.app.Fragment;

import app.satellite.Vorticity500Fragment;
import app.satellite.Vorticity700Fragment;
import app.satellite.Vorticity850Fragment;
import app.satellite.VorticityFragment;

/** Pages of the vorticity tabs (200, 850, 700, 500 hPa), in the tab order of fragment_vorticity. */
public class VorticityPagerAdapter extends FixedPagesAdapter {
    public VorticityPagerAdapter(Fragment host) {
        super(host, VorticityFragment::new, Vorticity850Fragment::new, Vorticity700Fragment::new,
                Vorticity500Fragment::new);
    }
}
