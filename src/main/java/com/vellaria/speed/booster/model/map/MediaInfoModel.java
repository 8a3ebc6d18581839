/*
 * Holds one media file's metadata as a selectable junk item that can be parcelled between Android
 * components. Identity rests on id and path alone, so equals and hashCode ignore size, dates and
 * selection. writeToParcel and the Parcel constructor must keep the same field order, and CREATOR
 * links the two for the framework. The JunkItem methods present the file by its name, a fixed
 * icon, its size and a one-entry path list, with no owning application.
 */
package com.vellaria.speed.booster.model.map;

import com.vellaria.speed.booster.model.JunkItem;

import android.content.pm.ApplicationInfo;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.model.ClearType;
import com.vellaria.speed.booster.model.SortOrder;
import com.vellaria.speed.booster.util.CompareUtils;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class MediaInfoModel implements Cloneable, JunkItem, Parcelable {
    @SortOrder
    public final int type;
    public final long id;
    public final String path;
    public final long size;
    public final long createData;
    public final long modifiedData;
    public final String mimeType;
    private int avgPixsProportion;
    private String sourceHashCode;
    private boolean isSelected = false;

    public MediaInfoModel(int type, long id, String path, long size, long createData, long modifiedData, String mimeType) {
        this.type = type;
        this.id = id;
        this.path = path;
        this.size = size;
        this.createData = createData;
        this.modifiedData = modifiedData;
        this.mimeType = mimeType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MediaInfoModel)) return false;
        MediaInfoModel m = (MediaInfoModel) o;
        // Models with matching id and path are equal even if their size, timestamps or selection
        // differ. This must stay consistent with hashCode below.
        return id == m.id && CompareUtils.equal(path, m.path);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal models always produce equal
        // hash codes.
        return CompareUtils.hashAll(id, path);
    }

    /**
     * The order here is the wire format. The Parcel constructor reads type, id, path, size,
     * createData, modifiedData, mimeType, sourceHashCode, avgPixsProportion and then the selection
     * byte, so adding or moving a field means changing both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeLong(this.id);
        dest.writeString(this.path);
        dest.writeLong(this.size);
        dest.writeLong(this.createData);
        dest.writeLong(this.modifiedData);
        dest.writeString(this.mimeType);
        dest.writeString(this.sourceHashCode);
        dest.writeInt(this.avgPixsProportion);
        // The boolean travels as a byte: 1 for selected, 0 otherwise.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    /**
     * Copies only the seven constructor fields. The clone therefore has avgPixsProportion 0,
     * sourceHashCode null and isSelected false, whatever the source holds.
     */
    @Override
    public MediaInfoModel clone() {
        return new MediaInfoModel(type, id, path, size, createData, modifiedData, mimeType);
    }

    protected MediaInfoModel(Parcel in) {
        this.type = in.readInt();
        this.id = in.readLong();
        this.path = in.readString();
        this.size = in.readLong();
        this.createData = in.readLong();
        this.modifiedData = in.readLong();
        this.mimeType = in.readString();
        this.sourceHashCode = in.readString();
        this.avgPixsProportion = in.readInt();
        // Any nonzero byte reads back as selected.
        this.isSelected = in.readByte() != 0;
    }

    public int getAvgPixsProportion() {
        return avgPixsProportion;
    }

    public String getSourceHashCode() {
        return sourceHashCode;
    }

    public void setAvgPixsProportion(int avgPixsProportion) {
        this.avgPixsProportion = avgPixsProportion;
    }

    public void setSourceHashCode(String sourceHashCode) {
        this.sourceHashCode = sourceHashCode;
    }

    @Override
    public int describeContents() {
        // 0 tells the framework that the parcelled content holds no file descriptors.
        return 0;
    }

    public static final Parcelable.Creator<MediaInfoModel> CREATOR = new Parcelable.Creator<MediaInfoModel>() {
        @Override
        public MediaInfoModel createFromParcel(Parcel source) {
            return new MediaInfoModel(source);
        }

        @Override
        public MediaInfoModel[] newArray(int size) {
            return new MediaInfoModel[size];
        }
    };

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void switchSelect() {
        // Flips the current selection, so two calls restore the original state.
        isSelected = !isSelected;
    }

    @Override
    public void setSelected(boolean value) {
        this.isSelected = value;
    }

    /**
     * As a junk item a media file stands for itself alone: its file name, its size and its path.
     */
    @Nullable
    @Override
    public ApplicationInfo applicationInfo() {
        return null;
    }

    @Override
    public String getName() {
        // Returns only the last path segment, so /sdcard/DCIM/a.jpg gives a.jpg. A null path gives
        // an empty string.
        return path == null ? "" : new File(path).getName();
    }

    @Override
    public int getIconDrawable() {
        return R.drawable.ic_file_solid;
    }

    @Override
    public int clearType() {
        return ClearType.NONE;
    }

    @Override
    public long size() {
        return size;
    }

    @Override
    public List<String> filePaths() {
        // Always a one-element immutable list holding path, even when path is null.
        return Collections.singletonList(path);
    }
}
