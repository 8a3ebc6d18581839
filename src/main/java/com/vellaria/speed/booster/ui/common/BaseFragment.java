package com.vellaria.speed.booster.ui.common;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Base fragment
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Finish hosting activity
     */
    protected final void finishActivity() {
        // Throws NullPointerException if the fragment is not attached to an activity.
        getActivity().finish();
    }


    /**
     * Get {@link AppCompatActivity} instance by casting  hosting activity
     */
    public AppCompatActivity getAppCompatActivity() {
        // Throws ClassCastException if the host is not an AppCompatActivity.
        return (AppCompatActivity) getActivity();
    }
}
