/*
 * Presents a bottom dialog with six file type rows, marks the currently chosen one and reports the
 * row the user taps. showFileTypeDialog stores the starting type and listener on a new instance
 * and shows it. onCreateView drops the title bar, onStart pins the window to the screen bottom at
 * full screen width on a transparent background, and onViewCreated wires every row to one shared
 * click listener. The type passed in and the value reported both use row positions 0 to 5.
 */
package com.vellaria.speed.booster.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.databinding.BottomFilterDialogBinding;
import com.vellaria.speed.booster.util.DimensionUtils;

public class FileTypeDialog extends AppCompatDialogFragment {


    private BottomFilterDialogBinding binding;

    private final int[] typeIndexMap = new int[]{0, 2, 1, 3, 4, 5};

    private int fileType = 0;


    public interface OnTypeSelectedListener{
        void onTypeSelected(int type);
    }
    private OnTypeSelectedListener callback;


    /**
     * Maps the tapped row's id to its position, from item_type1 giving 0 through item_type6 giving
     * 5, and an unmatched id falls back to 0. The listener hears the position before the dialog
     * closes.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = 0;
            switch (v.getId()){
                case R.id.item_type1:
                    position = 0;
                    break;
                case R.id.item_type2:
                    position = 1;
                    break;
                case R.id.item_type3:
                    position = 2;
                    break;
                case R.id.item_type4:
                    position = 3;
                    break;
                case R.id.item_type5:
                    position = 4;
                    break;
                case R.id.item_type6:
                    position = 5;
                    break;
            }

            if(callback != null){
                callback.onTypeSelected(position);
            }
            dismissAllowingStateLoss();
        }
    };

    public static void  showFileTypeDialog(FragmentManager fragmentManager, int fileType, OnTypeSelectedListener callback){
        FileTypeDialog dialogFragment = new FileTypeDialog();
        dialogFragment.fileType = fileType;
        dialogFragment.callback = callback;

        try {
            dialogFragment.show(fragmentManager, "bottom");
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * Compares each check icon's index with type. For example, type 2 marks imgTag3 and leaves the
     * rest unchecked, and a type outside 0 to 5 marks none.
     */
    private void highlightType(int type){
        ImageView[] checks = {binding.imgTag1, binding.imgTag2, binding.imgTag3,
                binding.imgTag4, binding.imgTag5, binding.imgTag6};

        for (int i = 0; i < checks.length; i++){
            checks[i].setImageResource(type == i? R.drawable.checked: R.drawable.check);
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = (BottomFilterDialogBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_bottom, container, false);

        if(getDialog() != null) { getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); }

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clearing the listener keeps a destroyed dialog from holding a reference to the caller.
        callback = null;
    }

    @Override
    public void onStart() {
        // Window attributes are applied after super.onStart, which is when DialogFragment shows
        // its dialog, so the size and gravity take effect on the visible window.
        super.onStart();

        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = DimensionUtils.getScreenWidth(getContext());
            window.setAttributes(params);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Back press and outside taps close the sheet without any listener call.
        this.setCancelable(true);

        binding.itemType1.setOnClickListener(itemClickListener);
        binding.itemType2.setOnClickListener(itemClickListener);
        binding.itemType3.setOnClickListener(itemClickListener);
        binding.itemType4.setOnClickListener(itemClickListener);
        binding.itemType5.setOnClickListener(itemClickListener);
        binding.itemType6.setOnClickListener(itemClickListener);

        highlightType(fileType);

    }
}
