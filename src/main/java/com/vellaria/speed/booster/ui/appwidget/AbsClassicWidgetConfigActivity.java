/*
 * Base screen for configuring a classic widget. It stores a background opacity and, for some
 * layouts, an optimize type in the subclass's ClassicWidgetConfig, keyed by widget id. onCreate
 * inflates the binding, loads the config, decides from getLayoutType whether type selection
 * applies, reads the widget id and then builds the views, calling the subclass hooks for preview
 * size and drawables. Confirm saves the values, returns RESULT_OK with the id, finishes and asks
 * WorkerUtils to refresh widgets.
 */
package com.vellaria.speed.booster.ui.appwidget;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.appwidget.AppWidgetConfig;
import com.vellaria.speed.booster.appwidget.OptimizeType;
import com.vellaria.speed.booster.appwidget.WidgetLayoutType;
import com.vellaria.speed.booster.databinding.ActivityAppwidgetClassicConfigBinding;
import com.vellaria.speed.booster.ui.common.BaseActivity;
import com.vellaria.speed.booster.util.DimensionUtils;
import com.vellaria.speed.booster.util.FontUtil;
import com.vellaria.speed.booster.worker.WorkerUtils;

import java.util.Locale;

public abstract class AbsClassicWidgetConfigActivity extends BaseActivity {

    /**
     * Stays INVALID_APPWIDGET_ID unless the launch intent carries ACTION_APPWIDGET_CONFIGURE with
     * an id. Confirm and back skip writing to the config while it is invalid.
     */
    private int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    /**
     * Opacity as a fraction, where seek-bar progress p becomes p / 100. For example, progress 50
     * gives 0.5, which is shown as "50%" and applied as image alpha (int)(0.5 * 255) = 127.
     */
    private float alpha = 0;
    @OptimizeType
    protected int optimizeType = 0;

    private AppWidgetConfig.ClassicWidgetConfig widgetConfig;

    private ActivityAppwidgetClassicConfigBinding binding;
    /**
     * Protected so that subclasses can edit it in applyPreviewLayout, which setupViews calls
     * between the two constraint calls commented there.
     */
    protected final ConstraintSet constraintSet = new ConstraintSet();

    private boolean supportsTypeSelection = false;

    @WidgetLayoutType
    protected abstract int getLayoutType();

    /**
     * 子类设置预览图的宽度和比例
     */
    protected abstract void applyPreviewLayout();

    @DrawableRes
    protected abstract int getConfigDrawableRes();

    @DrawableRes
    protected abstract int getBackgroundRes();

    @NonNull
    protected abstract AppWidgetConfig.ClassicWidgetConfig loadWidgetConfig();

    private void setupViews() {
        setupToolbar();

        // Copy the layout's current constraints
        constraintSet.clone(binding.constraintLayout);

        binding.imgPreview.setImageResource(getConfigDrawableRes());
        binding.imgBg.setImageResource(getBackgroundRes());

        applyPreviewLayout();

        // Apply the changes back to the original ConstraintLayout
        constraintSet.applyTo(binding.constraintLayout);

        alpha = widgetConfig.getAlpha(appWidgetId);
        // The stored fraction is truncated to progress. updatePreview is called by hand because
        // the progress is set before the change listener is attached.
        int alphaProgress = (int) (alpha * 100);
        binding.seekBarAlpha.setProgress(alphaProgress);
        updatePreview();

        binding.seekBarAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                alpha = (float) progress / 100;
                updatePreview();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        if (supportsTypeSelection) {
            optimizeType = 0;
            binding.spinnerType.setAdapter(new ArrayAdapter<String>(
                    this, R.layout.spinner_dropdown_item, getResources().getStringArray(R.array.optimize_types)) {
                @Override
                public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                    View v = super.getDropDownView(position, convertView, parent);

                    // Drop-down rows get 10 dp padding on every side and black text, while the
                    // collapsed view below gets no padding and green text. The TextView check
                    // keeps other row views from being cast.
                    int padding = DimensionUtils.dpToPx(getContext(), 10);
                    v.setPadding(padding, padding, padding, padding);

                    if (v instanceof TextView) {
                        TextView tv = (TextView) v;
                        tv.setTypeface(FontUtil.getRobotoRegular());
                        tv.setTextColor(getResources().getColor(R.color.colorBlack));
                    }
                    return v;
                }

                @androidx.annotation.NonNull
                @Override
                public View getView(int position, @Nullable View convertView, @androidx.annotation.NonNull ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    v.setPadding(0, 0, 0, 0);

                    if (v instanceof TextView) {
                        TextView tv = (TextView) v;
                        tv.setTypeface(FontUtil.getRobotoRegular());
                        tv.setTextColor(getResources().getColor(R.color.colorGreen));
                    }
                    return v;
                }
            });
            binding.spinnerType.setSelection(optimizeType, true);

            binding.spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The spinner position is used directly as the optimize type. The preview is
                    // reloaded because subclasses pick their drawable from optimizeType.
                    optimizeType = position;
                    binding.imgPreview.setImageResource(getConfigDrawableRes());
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        } else {
            optimizeType = -1;
            binding.lySelectType.setVisibility(View.GONE);
        }

        binding.btnDone.setOnClickListener(this::onConfirmClicked);
    }

    private void onConfirmClicked(View v) {
        if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) { //不是无效的widget id
            widgetConfig.setAlpha(appWidgetId, alpha);
            widgetConfig.setType(appWidgetId, optimizeType);
        }

        // The id is returned even when invalid. WorkerUtils.updateWidgets still runs after
        // finish(), since finish() does not end this method.
        setResult(RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId));
        finish();

        WorkerUtils.updateWidgets(this);
    }

    private void setupToolbar() {
        try {
            binding.toolbar.setTitle("");
            setSupportActionBar(binding.toolbar);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updatePreview() {
        binding.tvAlphaPercent.setText(String.format(Locale.getDefault(), "%d%%", (int) (alpha * 100)));
        binding.imgBg.setImageAlpha((int) (alpha * 255));
    }

    private void readAppWidgetId() {
        Intent intent = getIntent();
        if (intent != null && AppWidgetManager.ACTION_APPWIDGET_CONFIGURE.equals(intent.getAction())) {
            appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // RESULT_CANCELED is set up front, so leaving without setting another result reports a
            // cancel with the widget id. Confirm and back both replace it with RESULT_OK.
            setResult(RESULT_CANCELED, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId));
        } else {
            finish();
        }
    }

    /**
     * Resets the type of a valid widget and returns RESULT_OK.
     */
    @Override
    public void onBackPressed() {
        try {
            if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                // Alpha is not written here, so an unconfirmed seek-bar change is dropped on back.
                widgetConfig.setType(appWidgetId, 0);
            }

            setResult(RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId));
            super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_appwidget_classic_config);

        widgetConfig = loadWidgetConfig();
        // Only layout types 4 and 3 offer the type spinner. This must be known before setupViews,
        // which reads it.
        supportsTypeSelection = (getLayoutType() == 4 || getLayoutType() == 3);

        // The widget id must be read before setupViews, because setupViews loads the saved alpha
        // for that id.
        readAppWidgetId();
        setupViews();

    }
}
