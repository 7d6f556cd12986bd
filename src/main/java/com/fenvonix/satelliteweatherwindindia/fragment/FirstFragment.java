/*
 * Inflates fragment_first and, once the view exists, attaches to button_first a click listener
 * built around this fragment so that a tap can move on to the next screen.
 */
package com.fenvonix.satelliteweatherwindindia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.fenvonix.satelliteweatherwindindia.R;

import app.satellite.FirstFragmentClickListener;

/** First of the two linked screens: its button leads to SecondFragment. */
public class FirstFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_first, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.button_first).setOnClickListener(new FirstFragmentClickListener(this));
    }
}
