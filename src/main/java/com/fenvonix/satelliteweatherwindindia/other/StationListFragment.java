/*
 * Builds the station list in code: each STATIONS row becomes a StationItem with the shared radar
 * icon, and a vertical RecyclerView shows the items through StationListAdapter, which receives the
 * activity.
 */
package com.fenvonix.satelliteweatherwindindia.other;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvonix.satelliteweatherwindindia.R;

import java.util.ArrayList;

import app.ui.list.StationItem;
import app.ui.list.StationListAdapter;

/**
 * The radar station list shown by RadarList. A row's position is the StationId that the radar
 * screens map to a station code, so this order is fixed by them.
 */
public class StationListFragment extends Fragment {
    /**
     * Each row is name then state; 29 rows, so positions run 0 to 28. The rows are mostly
     * alphabetical, but Veraval sits at 19 after Mukteshwar at 18, so sorting or inserting would
     * shift later StationIds; only appending keeps existing ids.
     */
    static final String[][] STATIONS = {
            {"Agartala", "Tripura"}, {"Bhopal", "Madhya Pradesh"}, {"Bhuj", "Gujarat"}, {"Chennai", "Tamil Nadu"},
            {"Cherrapunji", "Meghalaya"}, {"Delhi", "Delhi"}, {"Goa", "Goa"}, {"Gopalpur", "Odisha"},
            {"Hyderabad", "Telangana"}, {"Jaipur", "Rajasthan"}, {"Jammu", "Jammu and Kashmir"},
            {"Karaikal", "Puducherry"}, {"Kochi", "Kerala"}, {"Kolkata", "West Bengal"},
            {"Kufri", "Himachal Pradesh"}, {"Lucknow", "Uttar Pradesh"}, {"Machilipatnam", "Andhra Pradesh"},
            {"Mohanbari", "Assam"}, {"Mukteshwar", "Uttarakhand"}, {"Veraval", "Gujarat"},
            {"Nagpur", "Maharashtra"}, {"Paradip", "Odisha"}, {"Patiala", "Punjab"}, {"Patna", "Bihar"},
            {"Sriharikota", "Andhra Pradesh"}, {"Srinagar", "Jammu and Kashmir"}, {"Surkanda", "Uttarakhand"},
            {"Thiruvananthapuram", "Kerala"}, {"Visakhapatnam", "Andhra Pradesh"}};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ArrayList<StationItem> items = new ArrayList<>();
        for (String[] station : STATIONS) {
            // station[0] is the name and station[1] the state; every item shares the same radar
            // drawable.
            items.add(new StationItem(R.drawable.radar, station[0], station[1]));
        }
        // The view is created in code rather than inflated, so no layout file backs this screen.
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(new StationListAdapter(requireActivity(), items));
        return list;
    }
}
