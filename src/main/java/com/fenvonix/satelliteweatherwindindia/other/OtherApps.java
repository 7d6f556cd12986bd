/*
 * Shows a vertically scrolling list of six other apps, each an icon resource and a title, through
 * AppListAdapter on a RecyclerView. The list is rebuilt on each view creation, and the fragment's
 * context is stored in a public field and passed to the adapter.
 */
package com.fenvonix.satelliteweatherwindindia.other;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvonix.satelliteweatherwindindia.R;

import java.util.ArrayList;

import app.ui.list.AppListAdapter;

import model.OtherAppItem;

public class OtherApps extends Fragment {
    public Context context;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_other_apps, container, false);

        RecyclerView rvMenu = view.findViewById(R.id.recyclerView);
        context = getContext();
        ArrayList<OtherAppItem>list=new ArrayList<>();

        // Insertion order is display order, so the Dew Point entry is shown first and Weather
        // India last.
        list.add(new OtherAppItem(R.drawable.dew,"Dew Point Humidity Calculator"));
        list.add(new OtherAppItem(R.drawable.himawari,"Live Himawari Satellite Image"));
        list.add(new OtherAppItem(R.drawable.noaa,"NOAA Weather Satellite Radar"));
        list.add(new OtherAppItem(R.drawable.radar,"Satellite Weather Radar India"));
        list.add(new OtherAppItem(R.drawable.wind,"Satellite Weather Wind India"));
        list.add(new OtherAppItem(R.drawable.windia,"Weather India"));



        // The last argument, false, keeps the list running top to bottom rather than reversed.
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

        rvMenu.setLayoutManager(manager);
        // The adapter receives the context read from getContext() during this call.
        AppListAdapter adapter = new AppListAdapter(context, list);
        rvMenu.setAdapter(adapter);

        return view;
    }
}
