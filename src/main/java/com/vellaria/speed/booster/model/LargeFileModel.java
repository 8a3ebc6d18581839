/*
 * Reuses a media file entry as an unselected JunkItem for large-file cleanup. Path, size, dates
 * and type come from MediaInfoModel; this class adds a display name and a one-path list. It is
 * parcelled by writing the parent's fields first and then its own, and it reads them back in the
 * same order.
 */
package com.vellaria.speed.booster.model;

import android.content.pm.ApplicationInfo;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileUtils;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.model.map.MediaInfoModel;

import java.util.Collections;
import java.util.List;

import com.vellaria.speed.booster.model.JunkItem;

public class LargeFileModel extends MediaInfoModel implements JunkItem {
    private List<String> filePaths;

    private String name;

    public LargeFileModel(int type, long id, String path, long size, long createData,
                          long modifiedData, String mimeType) {
        super(type, id, path, size, createData, modifiedData, mimeType);
        // With a null or empty path, the name and filePaths both stay null.
        if (!TextUtils.isEmpty(path)) {
            name = FileUtils.getFileName(path);
            // singletonList is immutable, so callers cannot change the path list.
            filePaths = Collections.singletonList(path);
        }

        // Forces every new item to start unselected.
        setSelected(false);
    }


    @Nullable
    @Override
    public ApplicationInfo applicationInfo() {
        return null;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getIconDrawable() {
        return R.drawable.ic_large_file;
    }

    @Override
    public int clearType() {
        // Category code 10 marks large files.
        return 10;
    }

    @Override
    public long size() {
        return size;
    }

    @Override
    public List<String> filePaths() {
        return filePaths;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields must come first, because the Parcel constructor calls super(in) before
        // reading name and paths.
        super.writeToParcel(dest, flags);
        dest.writeString(this.name);
        dest.writeStringList(this.filePaths);
    }

    protected LargeFileModel(Parcel in) {
        super(in);
        this.name = in.readString();
        // Reads what writeStringList wrote, giving a mutable ArrayList, or null if null was
        // written.
        this.filePaths = in.createStringArrayList();
    }

    public static final Parcelable.Creator<LargeFileModel> CREATOR = new Parcelable.Creator<LargeFileModel>() {
        @Override
        public LargeFileModel createFromParcel(Parcel source) {
            return new LargeFileModel(source);
        }

        @Override
        public LargeFileModel[] newArray(int size) {
            return new LargeFileModel[size];
        }
    };
}
