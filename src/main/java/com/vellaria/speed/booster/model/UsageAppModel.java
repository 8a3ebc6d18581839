/*
 * Room entity and Parcelable for one app usage session, keyed by its start timestamp, with its
 * duration kept as end minus start. The display name and icon are set later. The status field is
 * left out of the table by @Ignore but still travels in parcels. writeToParcel, the Parcel
 * constructor and readFromParcel must all use the same field order.
 */
package com.vellaria.speed.booster.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = UsageAppModel.TABLE)
public class UsageAppModel implements Parcelable {
    private String packageName;
    private long endTimestamp;
    /**
     * With the start timestamp as primary key, two sessions that share a start timestamp map to
     * the same row.
     */
    @PrimaryKey
    private long startTimestamp;
    private long totalTime;

    @Ignore
    public int status;

    private String name;
    private String icon;

    @Ignore
    public transient static final String TABLE = "UsageAppModels";

    public UsageAppModel(String packageName, long startTimestamp, long endTimestamp) {
        this.packageName = packageName;
        this.startTimestamp = startTimestamp;
        this.endTimestamp = endTimestamp;
        // Duration is derived here; for example, start 1000 and end 4000 give 3000.
        this.totalTime = endTimestamp -startTimestamp;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public long getEndTimestamp() {
        return endTimestamp;
    }

    public void setEndTimestamp(long endTimestamp) {
        this.endTimestamp = endTimestamp;
        // Recomputes the duration so it keeps pace with the new end.
        this.totalTime = endTimestamp - startTimestamp;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        // Overwrites the duration directly, so it need not equal end minus start until
        // setEndTimestamp runs again.
        this.totalTime = totalTime;
    }

    /**
     * Refills an existing instance in the same field order that writeToParcel uses.
     */
    public void readFromParcel(Parcel source) {
        this.packageName = source.readString();
        this.startTimestamp = source.readLong();
        this.endTimestamp = source.readLong();
        this.totalTime = source.readLong();
        this.icon = source.readString();
        this.name = source.readString();
        this.status = source.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match both readers: package, start, end, total, icon, name, status.
        dest.writeString(this.packageName);
        dest.writeLong(this.startTimestamp);
        dest.writeLong(this.endTimestamp);
        dest.writeLong(this.totalTime);
        dest.writeString(this.icon);
        dest.writeString(this.name);
        dest.writeInt(this.status);
    }

    protected UsageAppModel(Parcel in) {
        this.packageName = in.readString();
        this.startTimestamp = in.readLong();
        this.endTimestamp = in.readLong();
        this.totalTime = in.readLong();
        this.icon = in.readString();
        this.name = in.readString();
        this.status = in.readInt();
    }

    public static final Creator<UsageAppModel> CREATOR = new Creator<UsageAppModel>() {
        @Override
        public UsageAppModel createFromParcel(Parcel source) {
            return new UsageAppModel(source);
        }

        @Override
        public UsageAppModel[] newArray(int size) {
            return new UsageAppModel[size];
        }
    };
}
