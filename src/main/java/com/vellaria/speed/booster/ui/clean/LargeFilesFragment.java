/*
 * Shows a list of large files, lets the user select rows one at a time or all at once, filter them
 * by file type, and delete the selection after a confirmation dialog. sourceFiles holds the full
 * set, either passed to newInstance or scanned through LargeFileUseCase when that set is empty.
 * shownFiles is the filtered subset that the adapter reads, and applyFilter rebuilds it from
 * sourceFiles. Selection is stored on the model objects, which both lists share, and
 * updateSelectedSize turns the selected total into the clean button's label. Deleting runs through
 * the confirm dialog, a path list, LargeFileUseCase.deleteFiles, removal from both lists, and
 * finally the result screen.
 */
package com.vellaria.speed.booster.ui.clean;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.databinding.LargeFilesFragmentBinding;
import com.vellaria.speed.booster.di.Injectable;
import com.vellaria.speed.booster.model.JunkItem;
import com.vellaria.speed.booster.model.LargeFileModel;
import com.vellaria.speed.booster.model.map.MediaInfoModel;
import com.vellaria.speed.booster.rx.RxSchedulers;
import com.vellaria.speed.booster.ui.common.OptimzeResultActivity;
import com.vellaria.speed.booster.ui.common.BackPressHandler;
import com.vellaria.speed.booster.ui.common.BaseFragment;
import com.vellaria.speed.booster.ui.dialog.DeleteConfirmDialog;
import com.vellaria.speed.booster.ui.dialog.FileTypeDialog;
import com.vellaria.speed.booster.usecase.LargeFileUseCase;
import com.vellaria.speed.booster.util.MediaTypeUtil;
import com.vellaria.speed.booster.util.FileSizeFormatter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LargeFilesFragment extends BaseFragment implements Injectable, BackPressHandler {

    /**
     * Type codes 0 to 5 also serve as indexes into the six tag icons in updateTypeIcons, so their
     * order must match the order of the panel items.
     */
    public static final int TYPE_ALL = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;
    public static final int TYPE_DOCUMENT = 4;
    public static final int TYPE_OTHER = 5;

    /**
     * The complete file set for the current session; filters always start from this list and never
     * shrink it.
     */
    private List<LargeFileModel> sourceFiles = new ArrayList<>();
    /**
     * The list the adapter reads. It holds the same model instances as sourceFiles, so selecting a
     * row here also marks it in sourceFiles.
     */
    private List<LargeFileModel> shownFiles = new ArrayList<>();

    /**
     * Flipped by each select-all tap and reset only when the TYPE_ALL filter is applied.
     */
    private boolean allSelected = false;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    private LargeFilesFragmentBinding binding;

    private FileAdapter adapter;

    /**
     * Kept across view recreation, so initViews redraws the icons from it instead of assuming
     * TYPE_ALL.
     */
    private int currentType = TYPE_ALL;

    /**
     * Created in initViews; typeClickListener forwards the chosen type to it.
     */
    private OnTypeSelectedListener typeListener;


    /**
     * Keeps only models whose path still exists on disk. The chain runs without a scheduler, so
     * sourceFiles is set before the fragment is returned. A null list leaves sourceFiles empty,
     * which later makes initViews start a scan.
     */
    public static LargeFilesFragment newInstance(List<LargeFileModel> photoList) {

        LargeFilesFragment fragment = new LargeFilesFragment();
        if(photoList != null) {
            Observable.fromIterable(photoList)
                    .filter(model -> {
                        return new File(model.getPath()).exists();
                    })
                    .toList()
                    .subscribe((files) -> {
                        fragment.sourceFiles = files;
                    });

        }
        return fragment;
    }
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Every later view access goes through this binding, so initViews must run after it is
        // assigned.
        binding = (LargeFilesFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_large_files, container, false);
        initViews();
        return binding.getRoot();
    }

    private void initViews() {
        // Toolbar setup depends on the host activity and its action bar; any failure is printed
        // and the rest of the view setup still runs.
        try {
            Toolbar toolbar = binding.toolBar;
            toolbar.setTitle("");
            getAppCompatActivity().setSupportActionBar(toolbar);
            getAppCompatActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A separate list, so that applyFilter can clear the shown rows without emptying
        // sourceFiles.
        shownFiles = new ArrayList<>();
        shownFiles.addAll(sourceFiles);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FileAdapter();
        binding.recyclerView.setAdapter(adapter);
        binding.ivCheckAll.setOnClickListener(this::onSelectAllClick);
        binding.btnClean.setOnClickListener(this::onCleanClick);
        binding.rlFilterButton.setOnClickListener(this::toggleFilterPanel);
        binding.rlFilterContainer.setOnClickListener(this::hideFilterPanel);


        typeListener = new OnTypeSelectedListener() {
            @Override
            public void onTypeSelected(int type) {
                currentType = type;
                applyFilter();
            }
        };

        // All six panel items share one listener that maps the clicked view's id to a type code.
        binding.itemType1.setOnClickListener(typeClickListener);
        binding.itemType2.setOnClickListener(typeClickListener);
        binding.itemType3.setOnClickListener(typeClickListener);
        binding.itemType4.setOnClickListener(typeClickListener);
        binding.itemType5.setOnClickListener(typeClickListener);
        binding.itemType6.setOnClickListener(typeClickListener);

        updateTypeIcons(currentType);

        // A scan runs only when newInstance got nothing, or when none of the given paths still
        // existed.
        if (sourceFiles == null || sourceFiles.isEmpty()) {
            loadLargeFiles();
        }
    }

    private void onCleanClick(View view) {
        confirmDeleteSelected();
    }

    /**
     * Only rows currently in shownFiles are considered, so a file that is hidden by the active
     * filter is never sent to the dialog.
     */
    @SuppressLint("CheckResult")
    private void confirmDeleteSelected() {
        Observable.fromIterable(shownFiles)
                .filter(MediaInfoModel::isSelected)
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((selectedFiles) -> {
                    showConfirmDialog(selectedFiles);
                });

    }

    /**
     * The dialog calls back with the list the user confirmed, and only that list moves on to
     * deletion.
     */
    private void showConfirmDialog(List<LargeFileModel> selectedFiles) throws Exception {
        DeleteConfirmDialog.showDeleteConfirm(getChildFragmentManager(), selectedFiles, (confirmedFiles) -> {
            deleteFilesByPath(confirmedFiles);
        });
    }

    /**
     * Produces one path per model, in the same order. removeDeletedFiles receives both lists:
     * paths to delete on disk, models to drop from the lists and to size the result.
     */
    private void deleteFilesByPath(List<LargeFileModel> selectedFiles) {
        Observable.fromIterable(selectedFiles)
                .map(LargeFileModel::getPath)
                .toList()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((deletedFiles) -> {
                    removeDeletedFiles(selectedFiles, deletedFiles);
                });
    }

    /**
     * The freed size shown on the result screen is summed from the confirmed models. This happens
     * after deleteFiles returns and does not depend on whether each delete succeeded. The removed
     * entries leave both shownFiles and sourceFiles.
     */
    private void removeDeletedFiles(List<LargeFileModel> selectedFiles, List<String> deletedFiles) throws Exception {

        try {
            // If deletion or any later step throws, the lists are not updated and the result
            // screen does not open; the exception is only printed.
            LargeFileUseCase.deleteFiles(getContext(), deletedFiles);
            if (shownFiles != null) {
                // removeAll matches elements with equals, so the models passed in must be the same
                // entries that sit in the lists.
                shownFiles.removeAll(selectedFiles);
            }
            if (sourceFiles != null) {
                sourceFiles.removeAll(selectedFiles);
            }

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            // Example: confirmed files of 1,048,576 and 2,097,152 bytes give 3,145,728, which is
            // then formatted for display.
            long totalSize = 0;

            for (LargeFileModel fileModel : selectedFiles) {
                totalSize += fileModel.size();
            }
            String msg = FileSizeFormatter.formatSize(totalSize);
            OptimzeResultActivity.start(getContext(), 14, getString(R.string.big_files),getString(R.string.clean_optimized_desc), msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


     /**
      * The flag is flipped, not worked out from the rows, so each tap sets every shown row to the
      * new value. From false, one tap selects every shown row and the next tap clears them all.
      * Rows hidden by the filter are left unchanged.
      */
     private void onSelectAllClick(View view) {

        if (shownFiles == null || adapter == null) {
            return;
        }

        allSelected = !allSelected;

        for (int i = 0; i < shownFiles.size(); i++) {
            LargeFileModel fileModel = shownFiles.get(i);

            fileModel.setSelected(allSelected);
        }
        binding.ivCheckAll.setImageResource(allSelected ? R.drawable.checked: R.drawable.check);

        updateSelectedSize();
        adapter.notifyDataSetChanged();

    }

    /**
     * The filter button opens and closes the type panel.
     */
    private void toggleFilterPanel(View view) {
        if (binding.rlFilterContainer.getVisibility() == View.VISIBLE) {
            binding.rlFilterContainer.setVisibility(View.GONE);
        } else {
            binding.rlFilterContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tapping the panel's container closes it without changing the filter.
     */
    private void hideFilterPanel(View view) {
        binding.rlFilterContainer.setVisibility(View.GONE);
    }

    /**
     * The loader manager is captured once so that the completion callback destroys loader 0 on
     * that same manager. Scan errors are only printed and leave the list as it was.
     */
    private void loadLargeFiles() {
        final LoaderManager lm = getLoaderManager();
        LargeFileUseCase.scanLargeFiles(getLoaderManager())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((filePaths) -> {
                    loadFiles(filePaths);
                }, (e) -> {
                    e.printStackTrace();
                }, () -> {
                    lm.destroyLoader(0);
                });
    }

    /**
     * Keeps only LargeFileModel entries whose file still exists, and delivers them through the
     * io-to-main transformer. A null list is ignored.
     */
    private void loadFiles(List<JunkItem> list) throws Exception {

        if(list != null){
            Observable.fromIterable(list)
                    .compose(RxSchedulers.ioToMainTransformer())
                    .filter(model -> model instanceof LargeFileModel)
                    .map(model -> (LargeFileModel) model)
                    .filter(model -> {
                        return new File(model.getPath()).exists();
                    })
                    .toList()
                    .subscribe(this::setFiles);
        }

    }

    /**
     * Replaces the full set with the scanned list and refills shownFiles with every entry.
     * shownFiles is cleared in place because the adapter reads that field.
     */
    private void setFiles(List<LargeFileModel> files) throws Exception {
        try {
            sourceFiles = files;

            shownFiles.clear();
            shownFiles.addAll(sourceFiles);

            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sums only the selected rows in shownFiles. For example, selected files of 500 and 1,500
     * bytes give 2,000, formatted into the clean label; a total of 0 restores the plain label.
     */
    private void updateSelectedSize() {
        if (shownFiles == null) {
            return;
        }
        long totalSize = 0L;
        for (int i = 0; i < shownFiles.size(); i++) {
            LargeFileModel fileModel = shownFiles.get(i);

            if (fileModel.isSelected()) {
                totalSize += fileModel.size();
            }
        }

        if (totalSize == 0) {
            binding.btnClean.setText(R.string.clean);
        } else {
            binding.btnClean.setText(getString(R.string.clean_junk_format, FileSizeFormatter.formatSize(totalSize)));
        }
    }

    /**
     * shownFiles is cleared first, and each case refills it through refreshList. For the typed
     * cases the refill is posted to the main thread, so the label text is set before the rows
     * appear. Every case deselects the files it keeps, and refreshList resets the clean button to
     * match.
     */
    private void applyFilter() {

        shownFiles.clear();
        switch (currentType) {

            // Deselects the whole source set and resets the select-all flag, so the next
            // select-all tap selects everything.
            case TYPE_ALL: {
                allSelected = false;
                for(int i = 0 ; i< sourceFiles.size(); i++) {
                    sourceFiles.get(i).setSelected(false);
                }
                refreshList(sourceFiles);

                binding.tvFilterType.setText(R.string.big_file_type_all);

            }
            break;

            case TYPE_IMAGE: {

                Observable.fromIterable(sourceFiles)
                        .filter(fileModel -> isImageFile(fileModel))
                        .doOnNext(fileModel -> unselectImage(fileModel))
                        .toList()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(files -> {
                            refreshList(files);
                        });

                binding.tvFilterType.setText(R.string.big_file_type_image);

            }
            break;

            case TYPE_VIDEO: {

                Observable.fromIterable(sourceFiles)
                        .filter(fileModel -> isVideoFile(fileModel))
                        .doOnNext(fileModel -> unselectVideo(fileModel))
                        .toList()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(files -> {
                            refreshList(files);
                        });

                binding.tvFilterType.setText(R.string.big_file_type_video);

            }
            break;

            case TYPE_AUDIO: {

                Observable.fromIterable(sourceFiles)
                        .filter(fileModel -> isAudioFile(fileModel))
                        .doOnNext(fileModel -> unselectAudio(fileModel))
                        .toList()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(files -> {
                            refreshList(files);
                        });

                binding.tvFilterType.setText(R.string.big_file_type_audio);

            }
            break;
            // Documents and other files share one predicate, anything that is not an image, video
            // or audio file; the two differ only in the label shown.
            case TYPE_DOCUMENT:
            case TYPE_OTHER: {

                Observable.fromIterable(sourceFiles)
                        .filter(fileModel -> isOtherFile(fileModel))
                        .doOnNext(fileModel -> unselectOther(fileModel))
                        .toList()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(files -> {
                            refreshList(files);
                        });

                binding.tvFilterType.setText(
                        currentType == TYPE_DOCUMENT
                                ? R.string.big_file_type_document
                                : R.string.big_file_type_other
                );

            }
            break;
        }

    }

    /**
     * Used in doOnNext so that each file entering the video filter starts out deselected.
     */
    private static void unselectVideo(LargeFileModel fileModel) throws Exception {
        fileModel.setSelected(false);
    }

    /**
     * Classifies the file by the extension taken from its path.
     */
    private static boolean isVideoFile(LargeFileModel fileModel) throws Exception {
        final String ext = FileUtils.getFileExtension(fileModel.path);
        return MediaTypeUtil.isVideo(ext);
    }

    private static void unselectImage(LargeFileModel fileModel) throws Exception {
        fileModel.setSelected(false);
    }

    private static boolean isImageFile(LargeFileModel fileModel) throws Exception {
        String ext = FileUtils.getFileExtension(fileModel.path);
        return MediaTypeUtil.isImage(ext);
    }

    private static void unselectAudio(LargeFileModel fileModel) throws Exception {
        fileModel.setSelected(false);
    }

    private static boolean isAudioFile(LargeFileModel fileModel) throws Exception {
        final String ext = FileUtils.getFileExtension(fileModel.path);
        return MediaTypeUtil.isAudio(ext);
    }

    private static void unselectOther(LargeFileModel fileModel) throws Exception {
        fileModel.setSelected(false);
    }

    /**
     * The complement of the three media checks, so a file with an extension that none of them
     * recognises lands here.
     */
    private static boolean isOtherFile(LargeFileModel fileModel) throws Exception {
        final String ext = FileUtils.getFileExtension(fileModel.path);
        return !MediaTypeUtil.isAudio(ext)
                && !MediaTypeUtil.isImage(ext)
                && !MediaTypeUtil.isVideo(ext);
    }

    /**
     * Appends to shownFiles and relies on the caller having cleared it. The empty view is shown
     * when no rows remain, and the button label is reset because the shown files were just
     * deselected.
     */
    private void refreshList(List<LargeFileModel> list) {
        try {

            if (list != null) {
                shownFiles.addAll(list);
            }

            binding.flEmpty.setVisibility(shownFiles == null || shownFiles.size() == 0 ? View.VISIBLE : View.INVISIBLE);
            binding.btnClean.setText(R.string.clean);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Offers the same type choice through a dialog; picking a type stores it and refilters exactly
     * as the panel does.
     */
    private void showFilterDialog() {
        FileTypeDialog.showFileTypeDialog(getParentFragmentManager(), currentType, new FileTypeDialog.OnTypeSelectedListener() {
            @Override
            public void onTypeSelected(int type) {
                currentType = type;
                applyFilter();
            }
        });
    }

    /**
     * The index of each icon equals a type code, so only the icon at selectedType gets the first
     * drawable id and the other five get the second.
     */
    private void updateTypeIcons(int selectedType) {
        ImageView[] icons = new ImageView[6];
        icons[0] = binding.imgTag1;
        icons[1] = binding.imgTag2;
        icons[2] = binding.imgTag3;
        icons[3] = binding.imgTag4;
        icons[4] = binding.imgTag5;
        icons[5] = binding.imgTag6;

        for (int i = 0; i < icons.length; i++) {
            icons[i].setImageResource(selectedType == i ? 2131231044 : 2131231042);
        }


    }


    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Looks up each row's child views once, so that binding a row does not search the layout
     * again.
     */
    private static class FileViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;
        TextView dateText;
        TextView sizeText;
        ImageView iconImage;
        ImageView tagImage;

        FileViewHolder(@NonNull View itemView) {
            super(itemView);
            iconImage = itemView.findViewById(R.id.icon_image);
            titleText = itemView.findViewById(R.id.tv_title);
            dateText = itemView.findViewById(R.id.tv_date);
            sizeText = itemView.findViewById(R.id.tv_size);
            tagImage = itemView.findViewById(R.id.img_tag);
        }
    }

    private class FileAdapter extends RecyclerView.Adapter<FileViewHolder> {

        @NonNull
        @Override
        public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new FileViewHolder(View.inflate(parent.getContext(), R.layout.item_large_file_holder, null));

        }

        @Override
        public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {

            // Images and videos get a center-cropped Glide thumbnail, with a placeholder that
            // depends on the type. Audio and every other file get a fixed icon.
            final LargeFileModel fileModel = shownFiles.get(position);

            if (MediaTypeUtil.isImage(fileModel.path)
                    || MediaTypeUtil.isVideo(fileModel.path)) {

                Glide.with(holder.itemView)
                        .load(fileModel.path)
                        .apply(new RequestOptions()
                                .centerCrop()
                                .placeholder(MediaTypeUtil.isImage(fileModel.path) ? 2131231172 : 2131231173))
                        .into(holder.iconImage);
            } else {
                // Clears any Glide request still attached to a recycled row, so a late thumbnail
                // cannot replace the fixed icon set below.
                Glide.with(holder.itemView).clear(holder.iconImage);
                if (MediaTypeUtil.isAudio(fileModel.path)) {
                    holder.iconImage.setImageResource(2131231169);
                } else {
                    holder.iconImage.setImageResource(2131231171);
                }

            }

            holder.titleText.setText(fileModel.getName());
            holder.dateText.setText(TimeUtils.millis2String(fileModel.createData));

            // The value and unit are joined with no space between them.
            FileSizeFormatter.FormattedSize formattedSize = FileSizeFormatter.toFormattedSize(fileModel.size);
            holder.sizeText.setText(String.format("%s%s", formattedSize.sizeValue, formattedSize.sizeUnit));
            holder.tagImage.setImageResource(fileModel.isSelected() ? R.drawable.checked : R.drawable.check);


            // Set again on every bind, so the click always toggles the model now shown at this
            // position.
            holder.itemView.setOnClickListener(view -> toggleItemSelection(fileModel, view));


        }


        @Override
        public int getItemCount() {
            return shownFiles == null ? 0 : shownFiles.size();
        }

        /**
         * Flips the model's flag, recomputes the clean label from all shown rows, and redraws the
         * whole list to update the check marks.
         */
        private void toggleItemSelection(LargeFileModel fileModel, View view) {
            fileModel.setSelected(!fileModel.isSelected());
            updateSelectedSize();
            notifyDataSetChanged();
        }
    }

    /**
     * Created when the fragment is constructed, so it already exists when initViews attaches it.
     * Any id not listed, including item_type1, falls back to TYPE_ALL.
     */
    private View.OnClickListener typeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int type = TYPE_ALL;
            switch (v.getId()) {
                case R.id.item_type2:
                    type = TYPE_IMAGE;
                    break;
                case R.id.item_type3:
                    type = TYPE_VIDEO;
                    break;
                case R.id.item_type4:
                    type = TYPE_AUDIO;
                    break;
                case R.id.item_type5:
                    type = TYPE_DOCUMENT;
                    break;
                case R.id.item_type6:
                    type = TYPE_OTHER;
                    break;
                default:
                    break;
            }
            // Icons are updated before filtering, then the panel is closed whatever the outcome.
            updateTypeIcons(type);

            if (typeListener != null) {
                typeListener.onTypeSelected(type);
            }
            binding.rlFilterContainer.setVisibility(View.GONE);
        }
    };

    /**
     * 文件类型选择监听器接口
     */
    public interface OnTypeSelectedListener {
        /**
         * Receives one of the TYPE_ constants; the fragment's own listener stores it as
         * currentType and refilters.
         */
        void onTypeSelected(int type);
    }

}
