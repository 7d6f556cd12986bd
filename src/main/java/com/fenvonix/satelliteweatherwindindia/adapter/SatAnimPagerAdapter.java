/*
 * Supplies the four animation pages for a ViewPager2 owned by host; the supplier order decides
 * which tab shows which page, so it must match the layout's tabs.
 */
package com.fenvonix.satelliteweatherwindindia.adapter;

import androidx.fragment.app.Fragment;

import app.satellite.AnimWaterVapourFragment;
import app.satellite.InfraredAnimFragment;
import app.satellite.IrAnimFragment;
import app.satellite.VisibleAnimFragment;

/** Pages of the satellite animation tabs, in the tab order of fragment_sat_anim. */
public class SatAnimPagerAdapter extends FixedPagesAdapter {
    public SatAnimPagerAdapter(Fragment host) {
        super(host, VisibleAnimFragment::new, IrAnimFragment::new, AnimWaterVapourFragment::new,
                InfraredAnimFragment::new);
    }
}
