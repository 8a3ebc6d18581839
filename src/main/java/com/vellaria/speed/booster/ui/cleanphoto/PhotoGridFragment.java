/*
 * Shows the preselected screenshots from CleanPhotoViewModel in a three-column grid and lets the
 * user change the selection and delete them. onActivityCreated gets the activity-scoped view model
 * and observes getSelectedImages. onViewCreated wires the header actions and builds the adapter
 * and spacing. updateList and updateSelectIcon keep the empty state and the check-all icon in line
 * with the adapter. Deletion goes through DeletePhotoDialog, and tapping a photo opens
 * PhotoBrowerActivity at that photo.
 */
package com.vellaria.speed.booster.ui.cleanphoto;

import android.graphics.Rect;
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
import androidx.recyclerview.widget.RecyclerView;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.databinding.GridPhotoBinding;
import com.vellaria.speed.booster.di.Injectable;
import com.vellaria.speed.booster.model.map.MediaInfoModel;
import com.vellaria.speed.booster.ui.clean.CleanActivity;
import com.vellaria.speed.booster.ui.cleanphoto.adapter.PhotoAdapter;
import com.vellaria.speed.booster.ui.cleanphoto.adapter.PhotoAdapterListener;
import com.vellaria.speed.booster.ui.common.BaseFragment;
import com.vellaria.speed.booster.util.DimensionUtils;

import javax.inject.Inject;

import java.util.List;

public class PhotoGridFragment extends BaseFragment implements Injectable {


    private GridPhotoBinding binding;

    private CleanPhotoViewModel viewModel;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    private PhotoAdapter adapter;

    public PhotoGridFragment() {
    }

    /**
     * The loading indicator is hidden on the first result, empty or not, and lyCleanOther appears
     * only when there are no photos.
     */
    private void updateList(List<MediaInfoModel> data) {
        binding.indicator.setVisibility(View.GONE);
        if (data == null || data.isEmpty()) {
            binding.lyCleanOther.setVisibility(View.VISIBLE);
        } else {
            binding.lyCleanOther.setVisibility(View.GONE);
        }

        adapter.replaceItems(data);
    }
    /**
     * Picks checked when all items are selected, check_other when some are, and check otherwise.
     */
    private void updateSelectIcon() {
        if (adapter.isAllSelected()) {
            binding.btnCheckAll.setImageResource(R.drawable.checked);
        } else if (adapter.isAnySelected()) {
            binding.btnCheckAll.setImageResource(R.drawable.check_other);
        } else {
            binding.btnCheckAll.setImageResource(R.drawable.check);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(CleanPhotoViewModel.class);

        // The adapter already exists because onViewCreated runs before onActivityCreated. Values
        // posted from the executor reach this observer on the main thread, and only while the
        // fragment's lifecycle allows.
        viewModel.getSelectedImages().observe(this, data -> updateList(data));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_grid_photo, container, false);


        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.setCallback(new SelectionListener() {
            @Override
            public void onSelectAll() {

                // Opens CleanActivity and finishes this activity; the selection is not changed.
                CleanActivity.start(getContext());
                finishActivity();
            }

            @Override
            public void onDelete() {
                List<MediaInfoModel> selected = adapter.getSelectedItems();
                // At least one photo must be selected, otherwise only a toast appears.
                if (selected.isEmpty()) {
                    Toast.makeText(getContext(), R.string.at_least_one_photo, Toast.LENGTH_SHORT).show();
                    return;
                }

                DeletePhotoDialog.showWithResult(getFragmentManager(), selected);
            }

            @Override
            public void onToggleSelection() {
                // With an empty grid nothing toggles, but the icon is still refreshed.
                if (adapter.getItemCount() > 0) {
                    if (adapter.isAllSelected()) {
                        adapter.deselectAll();
                    } else {
                        adapter.selectAll();
                    }
                }
                updateSelectIcon();
            }
        });

        adapter = new PhotoAdapter(new PhotoAdapterListener() {
            @Override
            public void onItemClick(MediaInfoModel data, View view) {
                List<MediaInfoModel> photos = adapter.getItems();
                // The whole list and the tapped index are passed so the browser can page through
                // every photo. indexOf finds the item through equals.
                int index = photos.indexOf(data);
                PhotoBrowerActivity.start(getActivity(), view, photos, index);
            }

            @Override
            public void onItemLongClick(MediaInfoModel data) {

            }

            @Override
            public void onSelectionChanged() {
                updateSelectIcon();
            }
        });

        binding.recyclerView.setAdapter(adapter);
        // Three-column grid: outer columns get double spacing on their outside edge.
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            // 4 dp converted to pixels once, when the decoration is created.
            int spacing = DimensionUtils.dpToPx(getContext(), 4.0F);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Position modulo 3 gives the column. Position 4 is column 1 and gets equal
                // spacing; position 5 is column 2 and gets double spacing on the right.
                int column = parent.getChildAdapterPosition(view) % 3;
                switch (column) {
                    case 0:
                        outRect.set(2 * spacing, spacing, spacing, spacing);
                        break;
                    case 1:
                        outRect.set(spacing, spacing, spacing, spacing);
                        break;
                    case 2:
                        outRect.set(spacing, spacing, 2 * spacing, spacing);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Takes no arguments; the fragment gets its data from the injected factory and the shared view
     * model.
     */
    public static PhotoGridFragment newInstance() {
        return new PhotoGridFragment();
    }


    public interface SelectionListener {
        void onSelectAll();

        void onDelete();

        void onToggleSelection();
    }
}
