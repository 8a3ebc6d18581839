package com.vellaria.speed.booster.ui.common;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base of the app's bottom sheets; the caller picks the sheet style with setStyle before show.
 */
public abstract class BaseBottomSheetFragment extends BottomSheetDialogFragment {
}
