package com.vellaria.speed.booster.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = UsageEventModel.TABLE)
public class UsageEventModel implements Parcelable {
    private String packageName;
    private int eventType;
    private long timestamp;

    /**
     * With autoGenerate, Room treats an id of 0 as unset on insert and assigns a new one.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    @Ignore
    public transient static final String TABLE = "UsageEventModels";

    public UsageEventModel(String packageName, int eventType, long timestamp) {
        this.packageName = packageName;
        this.eventType = eventType;
        this.timestamp = timestamp;
    }

    public int getEventType() {
        return eventType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Refills an existing instance, reading the id first to match writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readLong();
        this.packageName = source.readString();
        this.eventType = source.readInt();
        this.timestamp = source.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match both readers: id, package, event type, timestamp.
        dest.writeLong(this.id);
        dest.writeString(this.packageName);
        dest.writeInt(this.eventType);
        dest.writeLong(this.timestamp);
    }

    protected UsageEventModel(Parcel in) {
        this.id = in.readLong();
        this.packageName = in.readString();
        this.eventType = in.readInt();
        this.timestamp = in.readLong();
    }

    public static final Creator<UsageEventModel> CREATOR = new Creator<UsageEventModel>() {
        @Override
        public UsageEventModel createFromParcel(Parcel source) {
            return new UsageEventModel(source);
        }

        @Override
        public UsageEventModel[] newArray(int size) {
            return new UsageEventModel[size];
        }
    };
}
