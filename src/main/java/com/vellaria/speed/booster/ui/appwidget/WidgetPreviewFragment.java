/*
 * Lists the app's home-screen widget previews and, when one is tapped, asks the launcher to pin
 * that widget. onViewCreated gives buildWidgetItems to a WidgetAdapter, and its clicks reach
 * onWidgetItemClick, which calls requestPinWidget only when isPinSupported reports that the
 * launcher allows pinning. requestPinWidget attaches a broadcast PendingIntent with
 * ACTION_ADD_WIDGET. When the system fires it, addWidgetReceiver shows a toast and logs an
 * analytics event; that receiver is registered on the activity from onCreate to onDestroy.
 */
package com.vellaria.speed.booster.ui.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.databinding.DataBindingUtil;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.appwidget.OptimizeAllWidget42;
import com.vellaria.speed.booster.appwidget.OptimizeSingleWidget22;
import com.vellaria.speed.booster.appwidget.OptimizeSingleWidget41;
import com.vellaria.speed.booster.databinding.WidgetPreviewBinding;
import com.vellaria.speed.booster.ui.appwidget.WidgetAdapter.WidgetItem;
import com.vellaria.speed.booster.ui.common.BaseFragment;
import com.vellaria.speed.booster.util.Analytics;

import java.util.ArrayList;
import java.util.List;

public class WidgetPreviewFragment extends BaseFragment {

    /**
     * Shared by the success PendingIntent and the receiver's IntentFilter; both must use this same
     * string or the confirmation never arrives.
     */
    private static final String ACTION_ADD_WIDGET = "ACTION_APP_ADD_WIDGET";
    private static final String KEY_WIDGET_CLASS = "KEY_WIDGET_CLAZZ";
    private WidgetPreviewBinding binding;
    private WidgetAdapter adapter;

    private BroadcastReceiver addWidgetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Guards the switch below, which would throw on a null action string.
            if (intent == null || intent.getAction() == null) {
                return;
            }
            switch (intent.getAction()) {
                case ACTION_ADD_WIDGET:
                    // Reached when the pin request succeeds and the system sends successCallback.
                    Toast.makeText(getContext(), "Successfully!", Toast.LENGTH_SHORT).show();
                    Analytics.logFirebaseEvent("应用内添加widget");
                    break;
            }
        }
    };

    /**
     * Ids 1, 3 and 4 are what onWidgetItemClick logs; targetClass is the provider class that
     * becomes the pinned widget's ComponentName.
     */
    private List<WidgetItem> buildWidgetItems() {
        List<WidgetItem> items = new ArrayList<>();

        items.add(new WidgetItem(1, "OptimizeAllWidget42", R.drawable.widget_preview_all_4x2_transparent, OptimizeAllWidget42.class));
        items.add(new WidgetItem(3, "OptimizeSingleWidget41", R.drawable.widget_preview_single_4x1_transparent, OptimizeSingleWidget41.class));
        items.add(new WidgetItem(4, "OptimizeSingleWidget22", R.drawable.widget_preview_single_2x2_transparent, OptimizeSingleWidget22.class));
        return items;
    }

    /**
     * The pinning API exists from Android O. Below that, or if the lookup throws (for example with
     * no attached context), the answer is false.
     */
    private boolean isPinSupported() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AppWidgetManager appWidgetManager = getContext().getSystemService(AppWidgetManager.class);
                return appWidgetManager.isRequestPinAppWidgetSupported();
            }
        } catch (Exception ignore) {

        }
        return false;
    }

    private void onWidgetItemClick(WidgetItem widgetItem) {
        if (getContext() == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isPinSupported()) {
            requestPinWidget(widgetItem);
        } else {
            // Without pin support nothing is shown to the user; only the tapped item's id is
            // logged.
            Analytics.logEventWithValue("添加Widget", "点击widget预览", widgetItem.itemId);

        }
    }

    public static WidgetPreviewFragment newInstance() {
        Bundle bundle = new Bundle();
        WidgetPreviewFragment f = new WidgetPreviewFragment();
        f.setArguments(bundle);
        return f;
    }

    private void registerWidgetReceiver() {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_ADD_WIDGET);
            // From API 34 a runtime receiver must declare whether it is exported. Not exported
            // limits it to broadcasts from this app, which matches the setPackage on the success
            // intent.
            if (Build.VERSION.SDK_INT >= 34) {
                getActivity().registerReceiver(addWidgetReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            }else {
                getActivity().registerReceiver(addWidgetReceiver, filter);
            }

        } catch (Exception e) {
            // Failures are only printed; without registration the toast never appears, but pinning
            // still goes ahead.
            e.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void requestPinWidget(WidgetItem widgetItemModel) {
        AppWidgetManager appWidgetManager = getContext().getSystemService(AppWidgetManager.class);
        ComponentName widgetToAdd = new ComponentName(getContext(), widgetItemModel.targetClass);

        if (isPinSupported()) {
            Intent intent = new Intent(ACTION_ADD_WIDGET);
            intent.setPackage(getContext().getPackageName());
            intent.putExtra(KEY_WIDGET_CLASS, widgetItemModel.targetClass.getSimpleName());
            // On API 31+ a PendingIntent must state its mutability; a mutable one lets the system
            // add extras to the intent when it fires.
            int flag = Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                    : PendingIntent.FLAG_UPDATE_CURRENT;
            // Request code 0 with FLAG_UPDATE_CURRENT means every request reuses one
            // PendingIntent, and each new tap overwrites its extras.
            PendingIntent successCallback = PendingIntent.getBroadcast(getContext(),
                    0, intent, flag);

            // Null extras bundle; successCallback is sent once the launcher places the widget.
            appWidgetManager.requestPinAppWidget(widgetToAdd, null, successCallback);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerWidgetReceiver();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = (WidgetPreviewBinding) DataBindingUtil.inflate(
                inflater, R.layout.fragment_widget_preview, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Matches the registration in onCreate; the catch covers a registration that failed or
            // a missing activity.
            getActivity().unregisterReceiver(addWidgetReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new WidgetAdapter(item -> onWidgetItemClick(item), buildWidgetItems());
        binding.recyclerView.setAdapter(adapter);
    }

}
