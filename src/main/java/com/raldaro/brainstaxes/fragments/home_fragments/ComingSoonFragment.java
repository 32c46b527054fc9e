/*
 * Placeholder fragment for the service name given to newInstance: onCreateView shows the name and
 * "Coming soon" on two lines, and onResume makes the name the activity title.
 */
package com.raldaro.brainstaxes.fragments.home_fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldaro.brainstaxes.R;
import com.raldaro.brainstaxes.activities.HomeActivity;

/**
 * Shown for a service that has no document types yet: its name, and that it is coming soon.
 */
public class ComingSoonFragment extends Fragment {

    public static Fragment newInstance(String servicename) {
        Fragment fragment = new ComingSoonFragment();
        Bundle bundle = new Bundle();
        bundle.putString("service_name", servicename);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root view must itself be a TextView, or this cast fails.
        TextView view = (TextView) inflater.inflate(R.layout.fragment_coming_soon, container, false);
        // For a service named "Audit" the text reads "Audit" and then "Coming soon" on the next
        // line.
        view.setText(getArguments().getString("service_name") + "\nComing soon");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        HomeActivity.activity.setTitle(getArguments().getString("service_name"));
    }
}
