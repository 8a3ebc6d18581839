/*
 * Asks the user to confirm deleting a list of large files, showing how many are selected and their
 * combined size. showDeleteConfirm refuses a null list, stores the list and callback on a new
 * instance and shows it. onViewCreated fills in the texts and wires the buttons. Delete passes the
 * same list back through the callback and dismisses, while cancel only dismisses.
 */
package com.vellaria.speed.booster.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.databinding.DialogFileDeleteInfoBinding;
import com.vellaria.speed.booster.model.LargeFileModel;
import com.vellaria.speed.booster.ui.common.BaseDialogFragment;
import com.vellaria.speed.booster.util.FileSizeFormatter;

import java.util.List;

public class DeleteConfirmDialog extends BaseDialogFragment {

    public interface ConfirmCallback{
        void onConfirm(List<LargeFileModel> files);
    }

    private ConfirmCallback callback;

    private DialogFileDeleteInfoBinding binding;

    private List<LargeFileModel> files;

    /**
     * Sums each file's size in a long before formatting. For example, sizes 1024 and 2048 give
     * 3072, which FileSizeFormatter turns into the display text placed in the total-size string.
     */
    private void updateTotalSize(){
        long size = 0;
        for (int i = 0; i < files.size(); i++){
            size += files.get(i).size();
        }
        FileSizeFormatter.FormattedSize formattedSize = FileSizeFormatter.toFormattedSize(size);
        binding.tvSize.setText(getString(R.string.format_total_size, formattedSize.getDisplayText()));
    }


    private void onConfirmClick(View v){
        if(callback != null) callback.onConfirm(files);
        dismissAllowingStateLoss();
    }

    public static void showDeleteConfirm(FragmentManager fragmentManager, List<LargeFileModel> files, ConfirmCallback callback){
        // A null list shows nothing at all, while an empty list still opens the dialog with the
        // plural text for 0 files and a total of 0.
        if(files == null) return;

        DeleteConfirmDialog dialog = new DeleteConfirmDialog();

        dialog.files = files;
        dialog.callback = callback;

        try {
            dialog.show(fragmentManager, "");
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = (DialogFileDeleteInfoBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_file_delete_info, container, false);
        try {
            // Removes the title bar and makes the window background transparent so that only the
            // layout's own shape shows. Failures here are printed and the dialog still opens.
            if(getDialog() != null&& getDialog().getWindow()!=null){
                getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
                getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dropping the callback keeps a destroyed dialog from holding on to the caller.
        callback = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A dialog recreated by the framework starts with a null files field, since only
        // showDeleteConfirm sets it, so it closes at once.
        if(files == null){
            dismissAllowingStateLoss();
            return;
        }

        binding.tvTitle.setText(R.string.confirm_to_delete);
        // A single file uses the single-item text; any other count uses the plural format with the
        // number.
        binding.tvSelected.setText(files.size() == 1? getString(R.string.format_selected_one) : getString(R.string.format_selected_files, files.size()));

        updateTotalSize();

        binding.btnCancel.setOnClickListener(this::onCancelClick);
        binding.btnDelete.setOnClickListener(this::onConfirmClick);

    }

    private void onCancelClick(View view) {
        dismissAllowingStateLoss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }
}
