/*
 * Shows a junk-scan screen: section headers are built first, the activity-scoped CleanViewModel
 * then streams each category's scan results into them, and a final scan-finished signal unlocks
 * the list and the clean button. buildHeaders fills headerItems in the order of sectionTypes, so
 * indexOfType doubles as the header's position in that list; fillSection, updateLargeFileSize and
 * expandSectionsAfterScan all rely on this. The RecyclerView ignores touches until onScanFinished
 * enables it. Headers stay in their loading state until then. The clean action reads the adapter's
 * current selection and hands the paths and the size to the ViewModel.
 */
package com.vellaria.speed.booster.ui.clean;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.databinding.FragmentScanCleanBinding;
import com.vellaria.speed.booster.di.Injectable;
import com.vellaria.speed.booster.model.JunkItem;
import com.vellaria.speed.booster.model.LargeFileModel;
import com.vellaria.speed.booster.model.SectionType;
import com.vellaria.speed.booster.ui.clean.adapter.CleanAdapter;
import com.vellaria.speed.booster.ui.clean.adapter.CleanHeaderItem;
import com.vellaria.speed.booster.ui.clean.adapter.CleanSubItem;
import com.vellaria.speed.booster.ui.common.BackPressHandler;
import com.vellaria.speed.booster.ui.common.BaseFragment;
import com.vellaria.speed.booster.util.BindingHolder;
import com.vellaria.speed.booster.util.FileSizeFormatter;
import com.vellaria.speed.booster.util.ThreadUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.common.FlexibleItemAnimator;
import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;
import eu.davidea.flexibleadapter.items.IFlexible;

import javax.inject.Inject;

import java.util.ArrayList;
import java.util.List;

public class CleanScanFragment extends BaseFragment implements Injectable, FlexibleAdapter.OnItemClickListener, BackPressHandler {
    /**
     * Unused in the code shown; kept as a format pattern with one string argument.
     */
    private static final String CALL_LOG_FORMAT = "CleanScanFragment--->call: " + " %s";
    private FragmentScanCleanBinding binding;
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Assigned in observeViewModel, so it stays null until onActivityCreated has run.
     */
    private CleanViewModel viewModel;
    private BindingHolder<CleanAdapter> adapterWrapper;

    private boolean firstScan = true;

    /**
     * Replaced with a fresh copy each time a non-null large-file list arrives, and passed to
     * LargeFileActivity when the LARGE_FILE header is tapped.
     */
    private ArrayList<LargeFileModel> largeFiles;

    /**
     * Holds one header per entry of sectionTypes, in the same order, followed by a trailing
     * ROUND_BG header.
     */
    private List<CleanHeaderItem> headerItems = new ArrayList<>();

    @SectionType
    private final int[] sectionTypes = {0, 2, 4, 1, 10};

    @Override
    public boolean onItemClick(View view, int position) {

        // Only header rows react; taps on sub-items or other headers fall through and return
        // false.
        IFlexible iFlexibleHeader = adapterWrapper.getItem().getItem(position);
        if (iFlexibleHeader instanceof CleanHeaderItem) {
            CleanHeaderItem header = (CleanHeaderItem) iFlexibleHeader;

            if ("LARGE_FILE".equals(header.getId())) {
                LargeFileActivity.start(getContext(), largeFiles);
            }
        }
        return false;
    }

    public interface Callback {
        void run();
    }

    public static CleanScanFragment newInstance() {

        Bundle args = new Bundle();

        CleanScanFragment fragment = new CleanScanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try {
            // Any failure in toolbar setup is printed and swallowed, so observeViewModel below
            // still runs.
            binding.toolbar.setTitle("");
            getAppCompatActivity().setSupportActionBar(binding.toolbar);

            getAppCompatActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        observeViewModel();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_scan_clean, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The null check skips the cache-size refresh if observeViewModel has not assigned the
        // ViewModel yet.
        if(viewModel != null){
            try {
                viewModel.updateCacheJunkSize();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Headers must exist before the adapter is built, because the adapter receives headerItems
        // directly.
        buildHeaders();

        CleanAdapter adapter = new CleanAdapter(headerItems, this);

        adapterWrapper = new BindingHolder<>(this, adapter);


        // Each selection change recomputes the clean button label and pushes the new size into the
        // ViewModel.
        adapterWrapper.getItem().setSelectionListener(() -> {
            updateJunkSizeText();
        });


        adapterWrapper.getItem().expandItemsAtStartUp().setAnimationOnForwardScrolling(true);
        final SmoothScrollLinearLayoutManager layoutManager = new SmoothScrollLinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(layoutManager);
        RecyclerView.ItemAnimator animator = new FlexibleItemAnimator();
        animator.setAddDuration(200);
        // Additions animate over 200 ms, while removals are applied with no delay.
        animator.setRemoveDuration(0);
        binding.recyclerView.setItemAnimator(animator);

        binding.recyclerView.setAdapter(adapterWrapper.getItem());
        binding.recyclerView.setHasFixedSize(true);

        // While the list is disabled, the touch interceptor below swallows every event, so the
        // user cannot scroll or tap during the scan; onScanFinished re-enables it.
        binding.recyclerView.setEnabled(false);
        binding.recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                return !rv.isEnabled();
            }
        });


        // Clean action: it takes the selected size first, sets the result title and description
        // from it, then passes the selected paths to clearFiles before the cache clean and the
        // optimize step.
        binding.setViewModel(() -> {

            long cleanAmount = adapterWrapper.getItem().getSelectedSize();

            // The notification control only runs while firstScan is true.
            if (firstScan) {
                viewModel.controlNotification();
            }

            viewModel.setResultDesc(getString(R.string.clean_result_title));

            viewModel.setResultTitle(FileSizeFormatter.formatSize(cleanAmount));

            viewModel.clearFiles(adapterWrapper.getItem().getSelectedPaths());


            viewModel.cleanAppsCacheForBelowM();

            viewModel.startCleanOptimize();
        });

    }


    /**
     * Rebuilds one section's sub-items; a null or empty list leaves the previous sub-items in
     * place instead of clearing them.
     */
    private <T extends JunkItem> void fillSection(@SectionType int sectionType, List<T> items) {
        if (headerItems == null || headerItems.isEmpty()) {
            return;
        }

        if (items == null || items.isEmpty()) {
            return;
        }

        // Relies on headerItems matching sectionTypes index for index; a type missing from
        // sectionTypes would resolve to index 0, the cache header.
        CleanHeaderItem headerItem = headerItems.get(indexOfType(sectionType));
        headerItem.clearSubItems();
        for (int i = 0; i < items.size(); i++) {
            // IDs are the header ID plus the item index, for example "AD_CACHE0" and "AD_CACHE1"
            // for a two-item ad cache section.
            final CleanSubItem subItem = new CleanSubItem(headerItem.getId() + i, items.get(i));

            // Cache-junk rows (section 0) get sub-item type 2; every other section uses type 0.
            subItem.setType(sectionType == 0 ? 2 : 0);
            // A one-item list marks the same sub-item as both first and last.
            if (i == 0) {
                subItem.setFirstItem(true);
            }
            if (i == items.size() - 1) {
                subItem.setLastItem(true);
            }
            headerItem.addSubItem(subItem);
        }
    }

    private <T extends JunkItem> void updateLargeFileSize(long size) {
        if (headerItems == null || headerItems.isEmpty()) {
            return;
        }

        // Type 10 resolves to index 4, the LARGE_FILE header; the mask size makes that header
        // report this total instead of summing sub-items.
        CleanHeaderItem headerItem = headerItems.get(indexOfType(10));
        if (headerItem != null) {
            headerItem.setMaskSize(size);
            // The large-file total starts unselected, so it is not counted in the selected clean
            // size.
            headerItem.setSelected(false);
        }
    }

    private void updateJunkSizeText() {

        long cleanAmount = adapterWrapper.getItem().getSelectedSize();

        // Keeps the ViewModel's pending clean size in step with the label shown on the button.
        viewModel.setCleanOptimizeSize(cleanAmount);
        FileSizeFormatter.FormattedSize size = FileSizeFormatter.toFormattedSize(cleanAmount);

        binding.cleanButton.setText(getString(R.string.clean_junk_format, size.sizeValue + size.sizeUnit));
    }

    private void updateSizeViews() {

        // Uses the total of all sections, selected or not, for the headline size.
        long cleanSize = adapterWrapper.getItem().getTotalSize();

        FileSizeFormatter.FormattedSize size = FileSizeFormatter.toFormattedSize(cleanSize);

        binding.sumSizeText.setText(size.sizeValue);
        binding.sizeUnitText.setText(size.sizeUnit);
        binding.sizeDescText.setText(R.string.recommend_clean);
    }


    private void observeViewModel() {
        // Scoped to the activity, so the ViewModel instance is shared with anything else in the
        // same activity that requests CleanViewModel.
        viewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(CleanViewModel.class);

        // Observers are tied to the view lifecycle, so they stop delivering once the view is
        // destroyed.
        viewModel.getInstalledLiveData().observe(getViewLifecycleOwner(), this::onInstalledLoaded);

        viewModel.getApkLiveData().observe(getViewLifecycleOwner(), this::onApkLoaded);

        viewModel.getAdCacheLiveData().observe(getViewLifecycleOwner(), this::onAdCacheLoaded);

        viewModel.getTempCacheLiveData().observe(getViewLifecycleOwner(), this::onTempCacheLoaded);

        viewModel.getLargeFileLiveData().observe(getViewLifecycleOwner(), this::onLargeFilesLoaded);

        viewModel.getAppScanFinishLiveData().observe(getViewLifecycleOwner(), this::onScanFinished);
    }

    private void buildHeaders() {
        headerItems.clear();
        for (int i = 0; i < sectionTypes.length; i++) {
            // Each case adds exactly one header, which keeps headerItems aligned with sectionTypes
            // for indexOfType.
            switch (sectionTypes[i]) {
                case 10:
                    CleanHeaderItem item = createHeader("LARGE_FILE", getString(R.string.big_files));
                    item.setType(CleanHeaderItem.TYPE_RECOMMEND);
                    item.setSwipeable(false);
                    item.setDrawableIcon(0);
                    headerItems.add(item);
                    break;
                case 0:
                    CleanHeaderItem cacheHeader = createHeader("CACHE_JUNK", getString(R.string.cache_junk));
                    cacheHeader.setType(CleanHeaderItem.TYPE_WARNING);
                    // The cache header starts unselected; its warning tag opens a dialog instead
                    // of toggling selection.
                    cacheHeader.setSelected(false);
                    cacheHeader.setFirstItem(true);
                    headerItems.add(cacheHeader);
                    break;
                case 1:
                    headerItems.add(createHeader("OBSOLETE_APKS", getString(R.string.obsolete_apk)));
                    break;
                case 2:
                    CleanHeaderItem adCacheHeader = createHeader("AD_CACHE", getString(R.string.ad_cache));
                    headerItems.add(adCacheHeader);
                    break;
                case 4:
                    headerItems.add(createHeader("TEMP_CACHE", getString(R.string.temporary_files)));
                    break;
            }
        }

        // Trailing header with lastItem set; CleanHeaderItem then hides its container and bottom
        // background, leaving only the rounded background.
        CleanHeaderItem roundBgHeader = createHeader("ROUND_BG", "Round Bg");
        roundBgHeader.setLastItem(true);
        headerItems.add(roundBgHeader);
    }

    public static CleanHeaderItem createHeader(String section, String title) {
        CleanHeaderItem headerItem = new CleanHeaderItem(section, title, R.drawable.ic_notice_waring_mask);
        return headerItem;
    }

    private void clearLoadingState() {
        if (headerItems == null || headerItems.isEmpty()) {
            return;
        }
        for (CleanHeaderItem headerItem : headerItems) {
            // Clearing loading switches each header from spinner to size, tag and collapse button,
            // and makes it expandable on click.
            headerItem.setLoading(false);
        }
    }

    private int indexOfType(@SectionType int sectionType) {
        for (int i = 0; i < sectionTypes.length; i++) {
            if (sectionType == sectionTypes[i]) {
                return i;
            }
        }
        // Falls back to 0 when the type is not in sectionTypes.
        return 0;
    }


    private void onInstalledLoaded(List list) {
        fillSection(0, list);
        try {
            // Only this callback refreshes the adapter; the other section callbacks change data
            // silently and show up on a later notify, such as the one in onScanFinished.
            adapterWrapper.getItem().notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onApkLoaded(List list) {
        fillSection(1, list);
    }

    private void onAdCacheLoaded(List list) {
        fillSection(2, list);
    }

    private void onTempCacheLoaded(List list) {
        fillSection(4, list);
    }

    /**
     * Sums the file sizes, for example 100, 200 and 300 bytes give a mask size of 600 on the
     * large-file header. A null list leaves largeFiles unchanged and sets the mask size to 0.
     */
    private void onLargeFilesLoaded(List list) {

        long total = 0;

        if(list !=null){

            largeFiles = new ArrayList<>();

            for (int i  = 0; i< list.size(); i++) {
                LargeFileModel model = (LargeFileModel) list.get(i);
                total +=model.size();
                largeFiles.add(model);
            }
        }

        updateLargeFileSize(total);
    }

    /**
     * Guards against the view or adapter being gone when the delayed post fires.
     */
    private void expandSectionsAfterScan() {
        if (binding == null) {
            return;
        }

        if (adapterWrapper == null || adapterWrapper.getItem() == null) {
            return;
        }

        // Expands the obsolete-APK, temp-cache and ad-cache sections by their header positions (3,
        // 2 and 1).
        adapterWrapper.getItem().expand(indexOfType(1), true);

        adapterWrapper.getItem().expand(indexOfType(4), true);

        adapterWrapper.getItem().expand(indexOfType(2), true);
    }

    /**
     * The Boolean value is ignored; any emission is treated as the end of the scan.
     */
    private void onScanFinished(Boolean scanFinished) {

        binding.recyclerView.setEnabled(true);

        clearLoadingState();

        adapterWrapper.getItem().notifyDataSetChanged();
        updateJunkSizeText();
        updateSizeViews();

        binding.cleanButton.setVisibility(View.VISIBLE);

        // The expansion runs 800 ms later.
        ThreadUtils.postDelayed(this::expandSectionsAfterScan, 800);
    }
}
