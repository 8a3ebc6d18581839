/*
 * Confirmation dialog that previews the photos about to be deleted and removes them on confirm.
 * show2 and showWithResult store the list, callback and result flag in fields before showing.
 * onActivityCreated fetches the activity-scoped CleanPhotoViewModel, and onViewCreated wires the
 * confirm and cancel actions and fills a preview grid. Confirm runs deleteImages, then reports the
 * result, then calls the callback, then dismisses.
 */
package com.vellaria.speed.booster.ui.cleanphoto;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.databinding.DialogDeletePhotoBinding;
import com.vellaria.speed.booster.databinding.ItemPhotoImageBinding;
import com.vellaria.speed.booster.model.map.MediaInfoModel;
import com.vellaria.speed.booster.ui.common.BaseDialogFragment;
import com.vellaria.speed.booster.ui.common.OptimzeResultActivity;
import com.vellaria.speed.booster.ui.common.BaseListAdapter;
import com.vellaria.speed.booster.util.FileSizeFormatter;
import com.vellaria.speed.booster.di.Injectable;

import javax.inject.Inject;

import java.util.List;

public class DeletePhotoDialog extends BaseDialogFragment implements Injectable {

    private ResultCallback callback;
    private DialogDeletePhotoBinding binding;
    private List<MediaInfoModel> data;
    private CleanPhotoViewModel viewModel;
    /**
     * True opens the result screen after deletion; false shows a short toast instead.
     */
    private boolean showResult = true;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    public DeletePhotoDialog() {
    }

    /**
     * Sums the sizes of the photos, so 1,500,000 and 500,000 bytes give 2,000,000 for
     * FileSizeFormatter. The formatted text is passed to OptimzeResultActivity; deleteImages only
     * removes files, so the sizes in data still describe what was removed.
     */
    private void showDeletedResult() {
        if (data == null) {
            return;
        }
        if (!showResult) {
            Toast.makeText(getContext(), getText(R.string.photo_cleaned), Toast.LENGTH_SHORT).show();
            return;
        }

        long deletedSize = 0L;
        for (MediaInfoModel m : data) {
            deletedSize += m.size;
        }
        String size = FileSizeFormatter.formatSize(deletedSize);
        OptimzeResultActivity.start(getContext(),
                7,
                getString(R.string.photo_cleaner),
                getString(R.string.clean_optimized_desc),
                size);
    }

    /**
     * A null or empty list shows nothing. An exception from show is logged, and the dialog is then
     * not shown.
     */
    public static void show2(FragmentManager fm, List<MediaInfoModel> data, boolean showRet, ResultCallback callback) {
        if (data == null || data.isEmpty()) {
            return;
        }
        DeletePhotoDialog dialog = new DeletePhotoDialog();
        dialog.data = data;
        dialog.callback = callback;
        dialog.showResult = showRet;
        try {
            dialog.show(fm, "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scoped to the activity, so within one activity this is the same instance
        // PhotoGridFragment gets.
        viewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(CleanPhotoViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_delete_photo, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // data lives only in a field, so a dialog rebuilt through the empty constructor has none
        // and closes itself.
        if (data == null) {
            dismissAllowingStateLoss();
            return;
        }
        binding.setCallback(new DeleteActionListener() {
            @Override
            public void onConfirm() {
                // deleteImages runs right here on the main thread; the result and callback come
                // only after it returns.
                viewModel.deleteImages(getContext(), data);

                showDeletedResult();

                if (callback != null) {
                    callback.onDeleted(data);
                }

                dismissAllowingStateLoss();
            }

            @Override
            public void onCancel() {
                dismissAllowingStateLoss();
            }
        });

        BaseListAdapter<MediaInfoModel, ItemPhotoImageBinding> adapter = new DeletePhotoAdapter();
        adapter.replaceItems(data);
        binding.recyclerView.setAdapter(adapter);

        // The count is passed as a string, e.g. 3 photos give "3", for the format_delete_photos
        // resource.
        binding.tvTitle.setText(getString(R.string.format_delete_photos, data.size() + ""));
    }

    /**
     * Always shows the result screen and passes no callback.
     */
    public static void showWithResult(FragmentManager fm, List<MediaInfoModel> selected) {
        show2(fm, selected, true, null);
    }

    /**
     * Receives the same list handed to the dialog, after deletion has run.
     */
    interface ResultCallback {
        void onDeleted(List<MediaInfoModel> data);
    }

    public interface DeleteActionListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * Each cell of the preview grid loads its photo from the file path through Glide.
     */
    private static class DeletePhotoAdapter extends BaseListAdapter<MediaInfoModel, ItemPhotoImageBinding> {

        @Override
        protected boolean areItemsTheSame(MediaInfoModel oldItem, MediaInfoModel newItem) {
            return false;
        }

        @Override
        protected boolean areContentsTheSame(MediaInfoModel oldItem, MediaInfoModel newItem) {
            return false;
        }

        @NonNull
        @Override
        protected ItemPhotoImageBinding createBinding(ViewGroup parent) {
            return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_photo_image, parent, false);
        }

        @Override
        protected void bindItem(final ItemPhotoImageBinding binding, MediaInfoModel data) {
            Glide.with(binding.getRoot())
                    .load(data.path)
                    .into(binding.photo);
        }
    }
}
