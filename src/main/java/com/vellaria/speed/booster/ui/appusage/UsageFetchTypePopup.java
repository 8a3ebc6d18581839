/*
 * Shows a wrap-content popup of time-range choices and reports the chosen one as an int to an
 * OnTypeSelectedListener. The constructor builds the content view once through createContentView,
 * whose rows depend on fetchType. A value of 0 gives five rows reporting types 0 to 4. Any other
 * value gives three rows reporting 5 to 7, with rows four and five hidden. Each row's handler
 * forwards its fixed number and then dismisses the popup.
 */
package com.vellaria.speed.booster.ui.appusage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.NumberConstants;

/**
 * 显示不同的时间段
 */
public class UsageFetchTypePopup extends PopupWindow {

    /**
     * Chooses which row set createContentView builds. The two-argument constructor leaves it at 0,
     * which gives the five-row set.
     */
    private int fetchType = 0;

    public UsageFetchTypePopup(Context context, OnTypeSelectedListener callback) {
        super(context);

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // These touch settings and the transparent background are repeated in the other
        // constructor, so a change to one should be made in both.
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(createContentView(context, callback));
    }

    /**
     * @param fetchType 显示item
     */
    public UsageFetchTypePopup(int fetchType, Context context, OnTypeSelectedListener callback) {
        super(context);
        // fetchType must be stored before createContentView runs below, because that method reads
        // it to pick the row set. Setting it afterwards would leave the five-row layout in place.
        this.fetchType = fetchType;

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(createContentView(context, callback));
    }

    private View createContentView(Context context, OnTypeSelectedListener callback) {
        View v = LayoutInflater.from(context).inflate(R.layout.popup_window_usage_fetch_type, null, false);
        LinearLayout item1 = v.findViewById(R.id.ly_item1);
        LinearLayout item2 = v.findViewById(R.id.ly_item2);
        LinearLayout item3 = v.findViewById(R.id.ly_item3);
        LinearLayout item4 = v.findViewById(R.id.ly_item4);
        LinearLayout item5 = v.findViewById(R.id.ly_item5);
        TextView tvItem1 = v.findViewById(R.id.tv_item1);
        TextView tvItem2 = v.findViewById(R.id.tv_item2);
        TextView tvItem3 = v.findViewById(R.id.tv_item3);
        TextView tvItem4 = v.findViewById(R.id.tv_item4);
        TextView tvItem5 = v.findViewById(R.id.tv_item5);

        if (fetchType == 0) { // 默认按天的方式选择
            tvItem1.setText(R.string.today);
            tvItem2.setText(R.string.yesterday);
            tvItem3.setText(R.string.past_7_days);
            tvItem4.setText(R.string.past_14_days);
            tvItem5.setText(R.string.past_28_days);

            item1.setOnClickListener(v1 -> onItem1Clicked(callback, v1));
            item2.setOnClickListener(v1 -> onItem2Clicked(callback, v1));
            item3.setOnClickListener(v1 -> onItem3Clicked(callback, v1));
            item4.setOnClickListener(v1 -> onItem4Clicked(callback, v1));
            item5.setOnClickListener(v1 -> onItem5Clicked(callback, v1));

        } else { // 按天、周、月的维度显示
            tvItem1.setText(R.string.day);
            tvItem2.setText(R.string.week);
            tvItem3.setText(R.string.month);

            //隐藏item4，item5
            item4.setVisibility(View.GONE);
            item5.setVisibility(View.GONE);

            item1.setOnClickListener(v1 -> onItem6Clicked(callback, v1));
            item2.setOnClickListener(v1 -> onItem7Clicked(callback, v1));
            item3.setOnClickListener(v1 -> onItem8Clicked(callback, v1));
        }

        return v;
    }

    /**
     * Each handler passes its fixed type to the callback before dismissing, so the listener runs
     * while the popup is still showing. The View argument is not used.
     */
    private void onItem1Clicked(OnTypeSelectedListener callback, View v) {
        callback.onTypeSelected(0);
        dismiss();
    }

    private void onItem2Clicked(OnTypeSelectedListener callback, View v) {
        callback.onTypeSelected(1);
        dismiss();
    }

    private void onItem3Clicked(OnTypeSelectedListener callback, View v) {
        callback.onTypeSelected(2);
        dismiss();
    }

    private void onItem4Clicked(OnTypeSelectedListener callback, View v) {
        callback.onTypeSelected(3);
        dismiss();
    }

    private void onItem5Clicked(OnTypeSelectedListener callback, View v) {
        callback.onTypeSelected(4);
        dismiss();
    }

    /**
     * Handlers 6 to 8 serve the three-row layout and report 5, 6 and 7. These values continue
     * after the five-row values 0 to 4, so the listener can tell the two sets apart.
     */
    private void onItem6Clicked(OnTypeSelectedListener callback, View v) {
        callback.onTypeSelected(5);
        dismiss();
    }
    private void onItem7Clicked(OnTypeSelectedListener callback, View v) {
        callback.onTypeSelected(6);
        dismiss();
    }
    private void onItem8Clicked(OnTypeSelectedListener callback, View v) {
        callback.onTypeSelected(7);
        dismiss();
    }

    /**
     * Receives the number of the chosen row. The click handlers above only ever pass values from 0
     * to 7.
     */
    public interface OnTypeSelectedListener {
        void onTypeSelected(@NumberConstants int type);
    }
}
