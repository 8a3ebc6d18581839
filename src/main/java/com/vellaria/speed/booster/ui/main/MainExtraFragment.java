/*
 * Shows a selectable list of sixteen languages, saves the chosen code, and hosts a native ad under
 * the list. onViewCreated builds the list, restores the fromSplash flag from arguments, and picks
 * the starting selection from stored settings or the device locale. It then wires the adapter,
 * buttons and ad callbacks, and onResume fetches the ad 300 ms later for non-VIP users. The
 * adapter holds the current pick, which onSaveClicked reads to save the language and choose
 * between opening the intro and rebuilding the home screen. binding is nulled in onDestroyView, so
 * delayed and ad-driven paths check it before use.
 */
package com.vellaria.speed.booster.ui.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.ad.view.NativeViewMulti;
import com.vellaria.speed.booster.databinding.FragmentLanguageSettingBinding;
import com.vellaria.speed.booster.databinding.LanguageItemBinding;
import com.vellaria.speed.booster.model.LocaleModel;
import com.vellaria.speed.booster.setting.AppSettings;
import com.vellaria.speed.booster.ui.common.BaseFragment;
import com.vellaria.speed.booster.util.Analytics;
import com.vellaria.speed.booster.util.DimensionUtils;
import com.vellaria.speed.booster.util.ThreadUtils;

import java.util.ArrayList;
import java.util.Locale;

public class MainExtraFragment extends BaseFragment {

    private FragmentLanguageSettingBinding binding;
    private ArrayList<LocaleModel> languages;
    /**
     * Starting value before settings are read. onViewCreated falls back to it when nothing is
     * stored and the device language is not in the list.
     */
    private String selectedLanguage = "en";
    /**
     * newInstance sets this field and also puts it in the arguments, and onViewCreated reads it
     * back from them, so the value survives a recreation that restores only the Bundle.
     */
    private boolean fromSplash = false;

    private static final String TAG = "LanguageSettingFragment";

    /**
     * List order is the display order and fixes the indices findSelectedIndex returns. Each entry
     * pairs a display name with the code that is stored in settings and compared with the locale.
     */
    private ArrayList<LocaleModel> buildLanguageList() {
        ArrayList<LocaleModel> languages = new ArrayList<>();
        languages.add(new LocaleModel("عربي", "ar"));
        languages.add(new LocaleModel("Deutsck", "de"));
        languages.add(new LocaleModel("English", "en"));
        languages.add(new LocaleModel("Español", "es"));
        languages.add(new LocaleModel("Português", "pt"));
        languages.add(new LocaleModel("日本語", "ja"));
        languages.add(new LocaleModel("Français", "fr"));
        languages.add(new LocaleModel("हिंदी", "hi"));
        languages.add(new LocaleModel("Bahasa Indonesia", "in"));
        languages.add(new LocaleModel("Italiano", "it"));
        languages.add(new LocaleModel("한국인", "ko"));
        languages.add(new LocaleModel("Русский", "ru"));
        languages.add(new LocaleModel("แบบไทย", "th"));
        languages.add(new LocaleModel("Türkçe", "tr"));
        languages.add(new LocaleModel("Tiếng Việt", "vi"));
        languages.add(new LocaleModel("中文", "zh"));
        return languages;
    }

    /**
     * Linear search for the selected code, ignoring case. For example, selectedLanguage "fr" gives
     * 6. An empty list or a code with no match yields 0, which scrolls to the first row instead of
     * failing.
     */
    private int findSelectedIndex() {
        if (languages == null || languages.isEmpty()) {
            return 0;
        }

        try {
            for (int i = 0; i < languages.size(); i++) {
                if (selectedLanguage.equalsIgnoreCase(languages.get(i).getLanguage())) {
                    return i;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Runs from a 300 ms delayed post, by which time the view may already be destroyed, hence the
     * null check.
     */
    private void loadNativeAd() {
        if (binding == null) {
            return;
        }
        binding.nativeView.fetchAd();
    }

    /**
     * The flag goes on the field for immediate use and into the arguments Bundle, which is what
     * onViewCreated reads.
     */
    public static MainExtraFragment newInstance(boolean fromSplash) {
        MainExtraFragment fragment = new MainExtraFragment();
        fragment.fromSplash = fromSplash;
        Bundle args = new Bundle();
        args.putBoolean("fromSplash", fromSplash);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = (FragmentLanguageSettingBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_language_setting, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The ad callback is detached before the binding is dropped, so ad events that arrive
        // later cannot reach this fragment's views.
        if (binding != null) {
            binding.nativeView.setCallback(null);
            binding = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // VIP users never trigger a fetch. For everyone else, each resume posts a new fetch.
            if (binding != null && !AppSettings.isVip(getContext())) {
                ThreadUtils.postDelayed(this::loadNativeAd, 300);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list must exist before the locale fallback below and before the adapter, since both
        // read it.
        languages = buildLanguageList();
        if (getArguments() != null) {
            fromSplash = getArguments().getBoolean("fromSplash", fromSplash);
        }
        binding.btnBack.setVisibility(this.fromSplash ? View.GONE : View.VISIBLE);
        binding.btnBack.setOnClickListener(this::onBackClicked);
        binding.nativeView.setShowEntrance(fromSplash ? "Native_LangFirst" : "Native_LangSetting");

        selectedLanguage = AppSettings.LanguageSetting.getLanguage(getContext());
        // With no saved language, the device language is used only if it matches a code in the
        // list. A device set to "ja" selects "ja", while a device language absent from the list
        // keeps "en".
        if (TextUtils.isEmpty(selectedLanguage)) {
            selectedLanguage = "en";
            String defaultLanguage = Locale.getDefault().getLanguage();
            for (LocaleModel item : languages) {
                if (defaultLanguage.equals(item.getLanguage())) {
                    selectedLanguage = defaultLanguage;
                    break;
                }
            }
        }

        try {

            binding.btnBack.setImageResource(R.drawable.ic_arrow_back_black);
        } catch (Exception e) {
            e.printStackTrace();
        }


        LanguageAdapter adapter = new LanguageAdapter(languages, selectedLanguage);
        binding.recyclerView.setAdapter(adapter);

        // The lambda captures the adapter, so the save reads whatever row is selected at click
        // time.
        binding.btnOk.setOnClickListener(btn -> onSaveClicked(adapter, btn));
        // The native view gets a check for whether this fragment is in the RESUMED state. What
        // that check gates is decided inside NativeViewMulti.
        binding.nativeView.setPredicate(this::isLifecycleResumed);
        binding.nativeView.setCallback(new NativeViewMulti.CallbackAdapter() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Close and click events are logged only in the first-launch flow.
                if (fromSplash) {
                    Analytics.logFirebaseEvent("FirstLaunch_Language_NativeAdClosed");
                }
            }

            @Override
            public void onClickedAd() {
                super.onClickedAd();
                if (fromSplash) {
                    Analytics.logFirebaseEvent("FirstLaunch_Language_NativeAdClicked");
                }
            }

            @Override
            public void onFirstShowAd() {
                super.onFirstShowAd();
                if (binding == null) {
                    return;
                }
                // Once an ad first shows, the entrance is set again and the container is revealed.
                // The padding update is posted so it runs after this visibility change has been
                // handled.
                binding.nativeView.setShowEntrance(fromSplash ? "Native_LangFirst" : "Native_LangSetting");
                binding.lyAdContainer.setVisibility(View.VISIBLE);
                binding.lyAdContainer.post(() -> {
                    updateAdPadding();
                });
            }

            private void updateAdPadding() {
                if (binding == null || getContext() == null) {
                    return;
                }
                try {
                    int screenWidth = DimensionUtils.getScreenWidth(getContext());
                    // Example at density 3 (dpToPx(114) = 342, dpToPx(232) = 696, dpToPx(180) = 540)
                    // on a 1080 px screen: available = 738, max(738, 696) = 738. The bottom
                    // padding is then 738 / 1.91 + 540 = 926 px.
                    final int avaibleWidth = screenWidth - DimensionUtils.dpToPx(getContext(), 114);
                    int adHeight = (int) (Math.max(avaibleWidth, DimensionUtils.dpToPx(getContext(), 232)) / 1.91f
                            + DimensionUtils.dpToPx(getContext(), 180));
                    final int panelVerticalPadding = adHeight;

                    // Bottom padding equal to the estimated ad height reserves space below the
                    // list. The list then scrolls again so the selected row stays in view.
                    binding.recyclerView.setPadding(0, 0, 0, panelVerticalPadding);
                    binding.recyclerView.scrollToPosition(findSelectedIndex());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Initial scroll to the selected row, before any ad has appeared.
        binding.recyclerView.scrollToPosition(findSelectedIndex());
    }

    private void onBackClicked(View view) {
        finishActivity();
    }


    private boolean isLifecycleResumed() {
        return getLifecycle().getCurrentState() == Lifecycle.State.RESUMED;
    }

    private void onSaveClicked(LanguageAdapter adapter, View view) {
        // Compared before setLanguage writes the new value. Swapping the two lines would make
        // languageChanged always false. An empty stored value differs from every code, so it
        // counts as a change.
        boolean languageChanged = !AppSettings.LanguageSetting.getLanguage(getContext()).equalsIgnoreCase(adapter.getSelectedCode());
        AppSettings.LanguageSetting.setLanguage(getContext(), adapter.getSelectedCode());

        // The first-launch flow always moves on to the intro, whether or not the language changed.
        // Otherwise the home screen is rebuilt only on a change. The activity is finished in every
        // case.
        if (this.fromSplash) {
            Analytics.logFirebaseEvent("FirstLaunch_Language_SaveBtnClicked");
            IntroActivity.start(getContext());
        } else if (languageChanged) {
            Analytics.logFirebaseEvent("ChangeLanguage_" + adapter.getSelectedCode());

            HomeActivity.launchRebuild(getContext(), "ACTION_FROM_LANGUAGE");
        }


        finishActivity();
    }

    /**
     * Shares the fragment's list instance and keeps its own selected code, which starts from the
     * fragment's resolved selection and changes on row taps. Unlike findSelectedIndex, matching
     * here is case-sensitive.
     */
    class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {
        private ArrayList<LocaleModel> items;
        private String selectedCode;

        public LanguageAdapter(ArrayList<LocaleModel> items, String selectedCode) {
            super();
            this.items = items;
            this.selectedCode = selectedCode;
        }

        private void onItemClicked(int position, View view) {
            selectedCode = items.get(position).getLanguage();
            // Rebinding every row removes the highlight from the previously selected row. The view
            // argument is not used.
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull LanguageViewHolder holder, final int position) {
            // The selected row is marked selected and gets white text. All other rows are
            // unselected and get the normal text colour.
            if (selectedCode.equals(items.get(position).getLanguage())) {
                holder.binding.getRoot().setSelected(true);
                holder.binding.tvCountry.setTextColor(getContext().getResources().getColor(R.color.colorPureWhite));
            } else {
                holder.binding.getRoot().setSelected(false);
                holder.binding.tvCountry.setTextColor(getContext().getResources().getColor(R.color.text_normal_color));
            }
            holder.binding.tvCountry.setText(items.get(position).getTvCountry());
            // The listener captures position at bind time. The full rebind after each tap keeps
            // these captured positions current.
            holder.binding.getRoot().setOnClickListener(view -> {
                onItemClicked(position, view);
            });
        }

        @NonNull
        @Override
        public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LanguageItemBinding binding = (LanguageItemBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_language, parent, false);
            LanguageViewHolder viewHolder = new LanguageViewHolder(binding);
            return viewHolder;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public String getSelectedCode() {
            return selectedCode;
        }

        public class LanguageViewHolder extends RecyclerView.ViewHolder {
            LanguageItemBinding binding;

            public LanguageViewHolder(@NonNull LanguageItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
