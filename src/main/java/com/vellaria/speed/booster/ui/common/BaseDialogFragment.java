/*
 * Base dialog fragment that gives every subclass the normal dialog style with the full-screen
 * dialog theme.
 */
package com.vellaria.speed.booster.ui.common;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;

import com.lite.cpu.battery.monitor.R;

public  abstract class BaseDialogFragment  extends AppCompatDialogFragment {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before the dialog is created, which onCreate ensures; a subclass
        // overriding onCreate must call super.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen);
    }
}
