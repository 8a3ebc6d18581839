/*
 * Shows usage entries as a timeline, one row per entry, with a native ad below. The list arrives
 * through newInstance or updateUsageList and is held in a field. onCreateView inflates the layout
 * and builds TimelineAdapter from that field, and updateUsageList later replaces the adapter's
 * items if the view exists. On each resume, a non-VIP user gets an ad fetched after 300 ms, and
 * once the first ad shows, the list gets bottom padding sized to it. Rows print the full date only
 * where the day changes from the row above.
 */
package com.vellaria.speed.booster.ui.appusage;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.ad.view.NativeViewMulti;
import com.vellaria.speed.booster.databinding.AppTimelineFragmentBinding;
import com.vellaria.speed.booster.databinding.ViewItemAppTimelineBinding;
import com.vellaria.speed.booster.di.Injectable;
import com.vellaria.speed.booster.model.UsageAppModel;
import com.vellaria.speed.booster.setting.AppSettings;
import com.vellaria.speed.booster.ui.common.BaseFragment;
import com.vellaria.speed.booster.ui.common.BaseListAdapter;
import com.vellaria.speed.booster.util.BindingHolder;
import com.vellaria.speed.booster.util.DimensionUtils;
import com.vellaria.speed.booster.util.ThreadUtils;
import com.vellaria.speed.booster.util.TimeUtil;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class AppUsageFragment extends BaseFragment implements Injectable {
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    private BindingHolder<AppTimelineFragmentBinding> binding;
    private TimelineAdapter adapter;
    private List<UsageAppModel> usageList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Callbacks that can run later check both binding and getItem() for null before touching
        // views.
        binding = new BindingHolder<>(this, DataBindingUtil
                .inflate(inflater, R.layout.fragment_app_timeline, container, false));
        setupRecycler();
        return binding.getItem().getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding != null && binding.getItem() != null) {
            binding.getItem().nativeView.setCallback(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (binding != null && binding.getItem() != null) {
                // Ads are fetched only for non-VIP users, 300 ms after each resume; loadAd checks
                // the binding again because the view may be gone by then.
                if (!AppSettings.isVip(getContext())) {
                    ThreadUtils.postDelayed(this::loadAd, 300L);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setupRecycler() {
        adapter = new TimelineAdapter();
        Parcelable recyclerViewState;
        // The layout manager's state is saved before the adapter is attached and restored
        // afterwards, so attaching the adapter keeps that state.
        recyclerViewState = binding.getItem().recyclerView.getLayoutManager().onSaveInstanceState();
        // Uses the list stored by newInstance or updateUsageList before the view existed.
        adapter.replaceItems(usageList);
        binding.getItem().recyclerView.setAdapter(adapter);
        binding.getItem().recyclerView.getLayoutManager().onRestoreInstanceState(recyclerViewState);
        setupAdCallbacks();
    }

    private void loadAd() {
        if (binding != null && binding.getItem() != null) {
            binding.getItem().nativeView.fetchAd();
        }
    }

    private void setupAdCallbacks() {
        // The ad view is given a check of whether this fragment is resumed.
        binding.getItem().nativeView.setPredicate(this::isResumedState);
        binding.getItem().nativeView.setCallback(new NativeViewMulti.CallbackAdapter() {
            @Override
            public void onFirstShowAd() {
                super.onFirstShowAd();
                if (binding != null && binding.getItem() != null) {
                    // The container becomes visible when the first ad shows; padding is computed
                    // in a post, so it runs after this callback returns.
                    binding.getItem().lyAdContainer.setVisibility(View.VISIBLE);
                    binding.getItem().lyAdContainer.post(this::updatePadding);
                }
            }

            @Override
            public void onClickedAd() {
                super.onClickedAd();

            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            private void updatePadding() {
                if (binding == null || binding.getItem() == null) {
                    return;
                }
                try {
                    // Example: on a 1080 px wide screen where dpToPx returns 27, 696 and 192 for
                    // 9, 232 and 64 dp, (1080 - 27) * 0.60 = 631 is raised to 696, and 696 / 1.91
                    // + 192 gives 556 px of bottom padding.
                    int minWidth = (int) ((DimensionUtils.getScreenWidth(getContext()) - DimensionUtils.dpToPx(getContext(), 9)) * 0.60);
                    minWidth = Math.max(minWidth, DimensionUtils.dpToPx(getContext(), 232));
                    float ratio = 1.91f;
                    int heightSafePading = DimensionUtils.dpToPx(getContext(), 64);
                    int adHeight = (int) (minWidth / ratio + heightSafePading);//add safe padding

                    binding.getItem().recyclerView.setPadding(0, 0, 0, adHeight);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    private boolean isResumedState() {
        // True only in the RESUMED lifecycle state, not in STARTED or CREATED.
        return this.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED;
    }

    public static AppUsageFragment newInstance(List<UsageAppModel> usageAppModels) {

        // The list is stored in a field rather than in the fragment's arguments, and setupRecycler
        // reads it when the view is created.
        AppUsageFragment fragment = new AppUsageFragment();
        fragment.usageList = usageAppModels;
        return fragment;
    }

    public void updateUsageList(List<UsageAppModel> usageList) {
        this.usageList = usageList;
        // Before onCreateView the adapter is null and only the field changes; setupRecycler picks
        // the list up later.
        if(adapter!=null){
            adapter.replaceItems(usageList);
        }
    }

    public static class TimelineAdapter extends BaseListAdapter<UsageAppModel, ViewItemAppTimelineBinding> {

        /**
         * No two items are ever reported as the same, neither by identity nor by contents.
         */
        @Override
        protected boolean areItemsTheSame(UsageAppModel oldItem, UsageAppModel newItem) {
            return false;
        }

        @Override
        protected boolean areContentsTheSame(UsageAppModel oldItem, UsageAppModel newItem) {
            return false;
        }

        @NonNull
        @Override
        protected ViewItemAppTimelineBinding createBinding(ViewGroup parent) {
            ViewItemAppTimelineBinding binding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()), R.layout.view_item_app_timeline, parent, false);
            return binding;
        }

        @Override
        protected void bindItem(ViewItemAppTimelineBinding binding, UsageAppModel item) {
            if (item == null) {
                return;
            }
            binding.setUsageAppModel(item);

            // items is the adapter's current list; without it, only the time of day is shown.
            if (items != null) {

                // The row position comes from indexOf, so it is the position of the first element
                // equal to this item.
                int index = items.indexOf(item);
                if (index == 0) {
                    // The first row gets a 10 dp top margin on its line and always shows the full
                    // date.
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.line.getLayoutParams();
                    params.topMargin = DimensionUtils.dpToPx(binding.getRoot().getContext(), 10);
                    binding.line.setLayoutParams(params);
                    binding.tvStart.setText(TimeUtil.formatTime(item.getStartTimestamp(), "yyyy-MM-dd HH:mm"));
                } else {
                    // Later rows compare the day of year of their start time with that of the row
                    // above. Example: 23:50 on day 120 above and 00:10 on day 121 here shows
                    // yyyy-MM-dd HH:mm, while 09:00 then 09:30 on one day shows HH:mm.
                    long prev = items.get(index - 1).getStartTimestamp();
                    Calendar prevCalendar = Calendar.getInstance(Locale.getDefault());
                    prevCalendar.setTimeInMillis(prev);

                    int prevDay = prevCalendar.get(Calendar.DAY_OF_YEAR);

                    // Reuses the same Calendar instance; prevDay has already been read, so
                    // overwriting its time does not change it.
                    Calendar currentCalendar = prevCalendar;
                    currentCalendar.setTimeInMillis(item.getStartTimestamp());

                    int currentDay = currentCalendar.get(Calendar.DAY_OF_YEAR);

                    if (prevDay != currentDay) {
                        binding.tvStart.setText(TimeUtil.formatTime(item.getStartTimestamp(), "yyyy-MM-dd HH:mm"));

                    } else {
                        binding.tvStart.setText(TimeUtil.formatTime(item.getStartTimestamp(), "HH:mm"));//same day, don't show date
                    }
                }
            } else {
                binding.tvStart.setText(TimeUtil.formatTime(item.getStartTimestamp(), "HH:mm"));
            }

            String name = item.getName();
            binding.tvName.setText(name);
            if (item.getIcon() != null) {
                Glide.with(binding.getRoot().getContext())
                        .load(item.getIcon())
                        .placeholder(android.R.mipmap.sym_def_app_icon)
                        .into(binding.ivLogo);
            } else {
                // A recycled row does not keep the icon it showed last.
                Glide.with(binding.getRoot().getContext()).clear(binding.ivLogo);
                binding.ivLogo.setImageResource(android.R.mipmap.sym_def_app_icon);
            }
            binding.tvTime.setText(TimeUtil.formatDuration(item.getTotalTime()));

        }

    }
}
