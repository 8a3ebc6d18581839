package com.vellaria.speed.booster.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Holds a value for a fragment. It is cleared by a lifecycle callback of that fragment.
 *
 * @param <T> type of the held value
 */
public class BindingHolder<T> {
    private T item;

    /**
     * The fragment must already have a fragment manager, because it is read here. The callback
     * reacts only to this same fragment: it clears the item and unregisters itself, so it acts at
     * most once.
     */
    public BindingHolder(Fragment fragment, T value) {
        final FragmentManager fragmentManager = fragment.getFragmentManager();
        fragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
                super.onFragmentDestroyed(fm, f);
                if (fragment == f) {
                    BindingHolder.this.item = null;
                    fragmentManager.unregisterFragmentLifecycleCallbacks(this);
                }
            }
        }, false);
        this.item = value;
    }

    /**
     * Returns null once the callback has run.
     */
    public T getItem() {
        return item;
    }
}
