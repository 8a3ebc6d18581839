/*
 * Adds an exit-confirmation flow on top of NeedBackHomeActivity: a tip dialog shows one of three
 * messages, and confirming goes through backToHome. An exit requested while the dialog is up waits
 * until the dialog is cancelled.
 */
package com.vellaria.speed.booster.ui.common;

import androidx.annotation.StringRes;

import com.lite.cpu.battery.monitor.R;

public abstract class OptimizeActivity extends NeedBackHomeActivity {

    public boolean exitDialogShown = false;
    public boolean finishAfterDialog = false;

    /**
     * While the tip is showing, the request only sets finishAfterDialog, and the cancel callback
     * later runs onExitConfirmed.
     */
    public void requestExit(){
        if(exitDialogShown){
            finishAfterDialog = true;
        }else {
            onExitConfirmed();
        }
    }

    /**
     * Empty hook; subclasses decide what a confirmed exit does.
     */
    public void onExitConfirmed(){}

    private void showExitTip(@StringRes int resId) {
        exitDialogShown = true;
        CommonUiActions.showWithMessage(getSupportFragmentManager(), new CommonUiActions.ExitCallback() {
            @Override
            public void onCancel() {
                exitDialogShown = false;
                if(finishAfterDialog){
                    onExitConfirmed();
                }
            }

            @Override
            public void onConfirm() {
                backToHome();
            }
        }, resId);
    }

    public void showScanExitTip(){
        showExitTip(R.string.exit_tip_scan);
    }

    public void showOptimizeExitTip() {
        showExitTip(R.string.exit_tip_optizime);
    }

    public void showAnalysisExitTip() {
        showExitTip(R.string.exit_tip_analysis);
    }
}
