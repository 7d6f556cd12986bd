/*
 * Feeds seven wind forecast pages to the host's pager, each made new when asked for; position 5
 * holds WindForecastFragment rather than a class named for day 5, so tab labels must follow
 * positions, not class names.
 */
package com.fenvonix.satelliteweatherwindindia.adapter;

import androidx.fragment.app.Fragment;

import app.satellite.WindDay1Fragment;
import app.satellite.WindDay2Fragment;
import app.satellite.WindDay3Fragment;
import app.satellite.WindDay4Fragment;
import app.satellite.WindDay6Fragment;
import app.satellite.WindForecastFragment;
import app.satellite.WindTodayFragment;

/**
 * Pages of a page set. Set 1, the only one any caller passes and so the only one there is, is the wind
 * forecast (today, days 1 to 6; WindForecastFragment is day 5), in the tab order of fragment_wind_forecast.
 */
public class WindForecastPagerAdapter extends FixedPagesAdapter {
    /**
     * Takes the set first and then the host, unlike the other pager adapters, which take only the
     * host.
     */
    public WindForecastPagerAdapter(int pageSet, Fragment host) {
        super(host, WindTodayFragment::new, WindDay1Fragment::new, WindDay2Fragment::new, WindDay3Fragment::new,
                WindDay4Fragment::new, WindForecastFragment::new, WindDay6Fragment::new);
    }
}
