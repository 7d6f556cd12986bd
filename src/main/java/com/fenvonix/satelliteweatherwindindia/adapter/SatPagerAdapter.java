/*
 * Supplies eight satellite image pages to the pager owned by host, each created fresh on request;
 * the supplier order is the tab order, so a new tab needs its supplier at the matching position.
 */
package com.fenvonix.satelliteweatherwindindia.adapter;

import androidx.fragment.app.Fragment;

import app.satellite.CTopFragment;
import app.satellite.CompositeFragment;
import app.satellite.GlobalIrFragment;
import app.satellite.InfraFragment;
import app.satellite.SatelliteVisFragment;
import app.satellite.SatelliteWvFragment;
import app.satellite.VisibleFragment;
import app.satellite.WaterVapourFragment;

/** Pages of the satellite tabs, in the tab order of fragment_sat. */
public class SatPagerAdapter extends FixedPagesAdapter {
    public SatPagerAdapter(Fragment host) {
        super(host, VisibleFragment::new, InfraFragment::new, WaterVapourFragment::new, CTopFragment::new,
                SatelliteVisFragment::new, GlobalIrFragment::new, SatelliteWvFragment::new, CompositeFragment::new);
    }
}
