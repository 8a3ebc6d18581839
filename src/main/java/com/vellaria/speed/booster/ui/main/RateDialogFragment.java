/*
 * Shows an in-app rating dialog built by a rating library and acts on its outcome. A low rating
 * can open a feedback email, and five stars can open the store listing. Every choice is logged to
 * analytics, and some are also recorded in app settings. showDialog sets the call-site label
 * before show, because onCreate puts that label into the first-show event. The back key and cancel
 * both dismiss with state loss allowed, and the window is made full-width, untitled and
 * transparent.
 */
package com.vellaria.speed.booster.ui.main;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentManager;

import com.fiverate.RateImeDialog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.vellaria.speed.booster.setting.AppSettings;
import com.vellaria.speed.booster.ui.common.BaseDialogFragment;
import com.vellaria.speed.booster.util.Analytics;
import com.vellaria.speed.booster.util.DimensionUtils;
import com.lite.cpu.battery.monitor.R;

import org.jetbrains.annotations.NotNull;

public class RateDialogFragment extends BaseDialogFragment {

    /**
     * Call-site label for the first-show event. It stays "unknown" when the fragment is not
     * created through showDialog, for example when the system recreates it through the no-argument
     * constructor.
     */
    private String where = "unknown";

    private boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Acts only on key release, so one back press dismisses once. onCancel is called directly
        // so that cancel handling still runs. Returning true consumes the key; false leaves all
        // other keys to the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                dismissAllowingStateLoss();
                onCancel(dialog);
                return true;
            }
        }
        return false;
    }

    public static void showDialog(FragmentManager fragmentManager, String where) {
        // show can throw when the fragment manager has already saved its state; the exception is
        // printed and no dialog appears.
        try {
            RateDialogFragment dialogFragment = new RateDialogFragment();
            dialogFragment.where = where;
            dialogFragment.show(fragmentManager, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendFeedbackEmail() {
        try {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);

            emailIntent.putExtra(Intent.EXTRA_EMAIL,
                    new String[]{"feedback@mail.example"});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for " + getString(R.string.app_name));
            emailIntent.putExtra(Intent.EXTRA_TEXT, "");
            emailIntent.setType("message/rfc822");
            // A detached fragment has no context, so this call would throw. The catch prints the
            // error, and the rating callback then goes on to record feedback and dismiss.
            getContext().startActivity(Intent.createChooser(emailIntent,
                    "Choose an Email client :"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onDialogCancel(DialogInterface dialog) {
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The event is logged only until markRatedApp is recorded right after it, so later shows
        // skip it. Example: where "home" with launcher count 1 logs "home__boot1"; count 3 logs
        // "home__boot2+"; count 0 logs "home__boot0".
        if (!AppSettings.RateSetting.hasRatedApp(getContext())) {
            int bootCount = AppSettings.MainLauncherSetting.getLauncherCount(getContext());
            String bootLabel = bootCount > 1 ? "_boot2+" : "_boot" + bootCount;
            Analytics.logEventWithValue("rate_dialog_first_show", "where_when", where + "_" + bootLabel);
            AppSettings.RateSetting.markRatedApp(getContext());
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Every callback logs one analytics event and then dismisses. Low-rating feedback also
        // opens the email chooser and records that feedback was given. Going to the store also
        // opens the listing and records the five-star rating.
        Dialog dialog = RateImeDialog.create(getContext(), new RateImeDialog.RateCallback() {
            @Override
            public void onLowRatingFeedback(int rating) {
                Analytics.logEventWithValue("新版评价dialog", "1-4星", "应用内反馈");
                sendFeedbackEmail();
                AppSettings.RateSetting.markFeedbackGiven(getContext());
                dismissAllowingStateLoss();
            }

            @Override
            public void onHighRatingSkipStore() {
                Analytics.logEventWithValue("新版评价dialog", "5星", "不去商店");
                dismissAllowingStateLoss();
            }

            @Override
            public void onLowRatingSkipFeedback() {
                Analytics.logEventWithValue("新版评价dialog", "1-4星", "不反馈");
                dismissAllowingStateLoss();
            }

            @Override
            public void onHighRatingGoToStore() {
                Analytics.logEventWithValue("新版评价dialog", "5星", "去商店");
                DimensionUtils.openUrl(getContext(), "market://details?id=com.lite.cpu.battery.monitor");
                AppSettings.RateSetting.markFiveStarsRated(getContext());
                dismissAllowingStateLoss();
            }

            @Override
            public void onClose() {
                Analytics.logEventWithValue("新版评价dialog", "点击按钮", "直接关闭");
                dismissAllowingStateLoss();
            }
        });
        // The key listener takes back presses before the dialog's default handling. The cancel
        // listener covers other ways of cancelling, such as touching outside.
        dialog.setOnKeyListener(this::onDialogKey);
        dialog.setOnCancelListener(this::onDialogCancel);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // requestWindowFeature after content has been added can throw, so the call is wrapped
            // and any error is only printed.
            if (getDialog() != null && getDialog().getWindow() != null) {
                getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
                getDialog().getWindow().setBackgroundDrawableResource(com.lite.cpu.battery.monitor.R.color.transparent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setupDialog(@NotNull Dialog dialog, int style) {
        try {
            Window window = dialog.getWindow();

            if (window != null) {
                // A transparent background and zero decor padding let the content span the full
                // width. The height follows the content.
                window.setBackgroundDrawable(new ColorDrawable(0));
                View decorView = window.getDecorView();
                decorView.setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // STYLE_NORMAL and unknown styles return before the title is removed. No-title and
        // no-frame only remove the title. No-input also makes the window ignore focus and touch,
        // then removes the title.
        switch (style) {
            case STYLE_NO_TITLE:
            case STYLE_NO_FRAME:
                break;
            case STYLE_NORMAL:
            default:
                return;
            case STYLE_NO_INPUT:
                Window window = dialog.getWindow();
                if (window != null) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
                break;
        }
        // AppCompatDialog takes the title removal through supportRequestWindowFeature; other
        // dialogs use the framework call.
        if (dialog instanceof AppCompatDialog) {
            ((AppCompatDialog) dialog).supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        } else {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
