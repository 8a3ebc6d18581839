/*
 * Shows groups of similar photos in a three-column grid, using the activity-scoped
 * CleanPhotoViewModel's getGroupedImages as the source. When the LiveData emits, showPhotoGroups
 * turns every group into PhotoSubItems that point to a shared PhotoHeaderItem, flattens them into
 * one list and gives it to SimilarPhotoAdapter. It also wires photo taps to PhotoBrowerActivity
 * and header clean actions to DeletePhotoDialog. The adapter is created in onViewCreated and the
 * LiveData is observed in onActivityCreated, so the adapter exists before the first emission. A
 * null or empty result shows a panel that leads to the general clean screen.
 */
package com.vellaria.speed.booster.ui.cleanphoto;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.databinding.FragmentSimilarPhotoBinding;
import com.vellaria.speed.booster.di.Injectable;
import com.vellaria.speed.booster.model.map.MediaInfoModel;
import com.vellaria.speed.booster.ui.clean.CleanActivity;
import com.vellaria.speed.booster.ui.cleanphoto.adapter.PhotoHeaderItem;
import com.vellaria.speed.booster.ui.cleanphoto.adapter.PhotoSubItem;
import com.vellaria.speed.booster.ui.cleanphoto.adapter.SimilarPhotoAdapter;
import com.vellaria.speed.booster.ui.common.BaseFragment;
import com.vellaria.speed.booster.util.TimeUtil;

import eu.davidea.flexibleadapter.common.FlexibleItemDecoration;
import eu.davidea.flexibleadapter.common.SmoothScrollGridLayoutManager;
import eu.davidea.flexibleadapter.items.IFlexible;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CleanPhotoDetailFragment extends BaseFragment implements Injectable {

    private SimilarPhotoAdapter adapter;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    private CleanPhotoViewModel viewModel;
    private FragmentSimilarPhotoBinding binding;


    /**
     * list must be non-null. An empty list shows a toast instead, so the dialog never opens
     * without at least one photo.
     */
    private void showPhotoGallery(List<MediaInfoModel> list) {
        if(list.isEmpty()){
            Toast.makeText(getContext(),R.string.at_least_one_photo,Toast.LENGTH_SHORT).show();
            return;
        }
        DeletePhotoDialog.showWithResult(getFragmentManager(), list);
    }

    /**
     * The header's id and date both come from the first photo. A group whose first photo has id 42
     * gets header id "group:42" and that photo's modifiedData formatted as MM.dd.yyyy. Every
     * sub-item except the last gets true as the third argument. The header is not in the returned
     * list; the sub-items only reference it. An empty group throws at get(0), and the error
     * reaches onError.
     */
    private static List buildPhotoGroup(List photoGroup) throws Exception {
        PhotoHeaderItem header = new PhotoHeaderItem("group:" + ((MediaInfoModel) photoGroup.get(0)).id, TimeUtil.formatTime(((MediaInfoModel) photoGroup.get(0)).modifiedData, "MM.dd.yyyy"));
        List subItems = new ArrayList();
        for (int i = 0; i < photoGroup.size(); i++) {
            subItems.add(new PhotoSubItem((MediaInfoModel) photoGroup.get(i), header, i != photoGroup.size() - 1));
        }
        return subItems;
    }

    @SuppressLint("CheckResult")
    private void showPhotoGroups(List<List<MediaInfoModel>> list) {
        // The loading indicator hides on every emission, including an empty one.
        binding.indicator.setVisibility(View.GONE);
        if (list == null || list.isEmpty()) {
            binding.lyCleanOther.setVisibility(View.VISIBLE);
            adapter.clear();
            return;
        }
        // Each group maps to its sub-items, and collectInto appends them all to one ArrayList, so
        // groups of 3 and 2 photos give 5 items. No scheduler is set, so the pipeline runs on the
        // thread that delivers the LiveData value.
        Observable.fromIterable(list).map(photoGroup -> buildPhotoGroup(photoGroup))
                .collectInto(new ArrayList<PhotoSubItem>(), ArrayList::addAll)
                .subscribe(new Consumer<ArrayList<PhotoSubItem>>() {
            @Override
            public void accept(final ArrayList<PhotoSubItem> photoSubItems) throws Exception {
                binding.lyCleanOther.setVisibility(View.GONE);
                adapter.updateDataSet(new ArrayList(photoSubItems));
                // Both listeners are set again on each new list, replacing the ones set before.
                adapter.setOnPhotoClickListener((photoItem, view) -> openPhotoBrowser(photoItem, view));
                adapter.setOnHeaderCleanListener(header -> showGroupGallery(header));
            }

            private void openPhotoBrowser(PhotoSubItem photoItem, View view) {
                // showIndex is the tapped photo's position in its group's list, so the browser
                // opens on that photo.
                List<MediaInfoModel> models = adapter.getGroupPhotos(photoItem.getGroupId(), false);
                if (models != null) {
                    int showIndex = models.indexOf(photoItem.getPhoto());
                    PhotoBrowerActivity.start(getActivity(), view, models,showIndex);
                }
            }

            private void showGroupGallery(PhotoHeaderItem header) {
                showPhotoGallery(adapter.getGroupPhotos(header.getGroupId(), true));
            }
        }, CleanPhotoDetailFragment::onError);
    }

    /**
     * Errors are dropped, including the one from an empty group, so nothing new is shown.
     */
    private static void onError(Throwable throwable) throws Exception {

    }

    public static CleanPhotoDetailFragment newInstance() {
        CleanPhotoDetailFragment fragment = new CleanPhotoDetailFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = (FragmentSimilarPhotoBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_similar_photo, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Starts empty; items arrive only through showPhotoGroups.
        adapter = new SimilarPhotoAdapter(Collections.emptyList());
        binding.recyclerView.setLayoutManager(createLayoutManager());
        binding.recyclerView.setHasFixedSize(true);

        binding.recyclerView
                .addItemDecoration(new FlexibleItemDecoration(getActivity())
                        .addItemViewType(R.layout.item_photo, 8, 0, 8, 8)
                        .withEdge(true));

        binding.recyclerView.setAdapter(adapter);
        adapter.setStickyHeaderElevation(0).setUnlinkAllItemsOnRemoveHeaders(true).setDisplayHeadersAtStartUp(false).setStickyHeaders(true);

        // The layout calls this Callback. onNavigateToClean opens CleanActivity and finishes this
        // screen. onCleanSelected goes through showPhotoGallery, so an empty selection only shows
        // the toast.
        binding.setItem(new Callback() {
            @Override
            public void onNavigateToClean() {
                CleanActivity.start(getContext());
                finishActivity();
            }

            @Override
            public void onCleanSelected() {
                showPhotoGallery(adapter.getSelectedPhotos());
            }
        });

    }

    protected GridLayoutManager createLayoutManager() {
        GridLayoutManager layoutManager = new SmoothScrollGridLayoutManager(getActivity(), 3);
        // Each position takes the span size its item asks for
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Falls back to a span of 1 when the adapter is not yet set or getItem gives null. With
                // 3 columns, a span of 3 fills a row and a span of 1 takes a third.
                return adapter != null && adapter.getItem(position) != null ?
                        ((IFlexible) adapter.getItem(position)).getSpanSize(3, position) : 1;
            }
        });
        return layoutManager;
    }

    /**
     * Implemented inline in onViewCreated and handed to the layout through binding.setItem.
     */
    public interface Callback {
        void onNavigateToClean();

        void onCleanSelected();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Passing the activity as owner shares CleanPhotoActivity's view model and the images it
        // loads. The fragment is the lifecycle owner of the observer, so updates stop when it is
        // destroyed.
        viewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(CleanPhotoViewModel.class);
        viewModel.getGroupedImages().observe(this, list -> showPhotoGroups(list));

    }
}
