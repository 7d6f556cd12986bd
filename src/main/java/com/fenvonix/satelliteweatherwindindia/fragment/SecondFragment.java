/*
 * Inflates a layout that holds a button and a text view, checks that both are present, and keeps
 * them in a binding object that lives from onCreateView to onDestroyView. onViewCreated relies on
 * that binding to attach a NavigateToFirstListener to the button, so the binding must be set
 * before the view is returned.
 */
package com.fenvonix.satelliteweatherwindindia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.fenvonix.satelliteweatherwindindia.R;

import androidx.viewbinding.ViewBindings;

import app.core.SecondFragmentBinding;

import app.satellite.NavigateToFirstListener;

public class SecondFragment extends Fragment {

    public SecondFragmentBinding binding;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        View view = inflater.inflate(R.layout.fragment_second, container, false);
        // binds the layout's views, reporting the first one that is missing
        int missingId = R.id.button_second;
        Button button = ViewBindings.findChildViewById(view, R.id.button_second);
        if (button != null) {
            missingId = R.id.textview_second;
            TextView textView = ViewBindings.findChildViewById(view, R.id.textview_second);
            if (textView != null) {
                // The inflated root must itself be a ConstraintLayout, or this cast throws.
                ConstraintLayout root = (ConstraintLayout) view;
                binding = new SecondFragmentBinding(root, button, textView, 0);
                return root;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        binding.button.setOnClickListener(new NavigateToFirstListener(this));
    }

    @Override
    public void onDestroyView() {
        // marks the lifecycle callback as handled
        super.onDestroyView();
        // onViewCreated reads binding.button, so it must not run once binding is cleared here.
        binding = null;
    }

}
