/*
 * When AppManagerActions reports one app to back up, opens BackUpDialogFragment on the fragment's
 * manager with a one-element list.
 */
package com.vellaria.speed.booster.ui.appmanager;

import com.vellaria.speed.booster.model.InstalledAppModel;

import java.util.Arrays;

class SingleAppBackUpCallback implements AppManagerActions.BackUpCallback {
    final AppManagerDetailFragment fragment;

    SingleAppBackUpCallback(final AppManagerDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBackUpApp(InstalledAppModel app) {
        BackUpDialogFragment.show(fragment.getFragmentManager(), Arrays.asList(new InstalledAppModel[]{app}));
    }
}
