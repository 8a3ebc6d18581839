/*
 * Holds one behavior's name and its count. Gson reads and writes it as JSON through the snake_case
 * keys on its fields, and it passes between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must handle the two fields in the same order, string then int.
 */
package com.vellaria.ad.util.customuservalue;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 用户行为计数记录
 */
public class BehaviorCountBean implements Parcelable {
    @SerializedName("behavior_name")
    private String behaviorName; // behavior名称
    @SerializedName("behavior_times")
    private int behaviorTimes; // behavior计数

    public BehaviorCountBean() {
    }

    /**
     * Android rebuilds instances from a Parcel through this field, so it must stay public, static
     * and named CREATOR.
     */
    public static final Creator<BehaviorCountBean> CREATOR = new Creator<BehaviorCountBean>() {
        @Override
        public BehaviorCountBean createFromParcel(Parcel parcel) {
            return new BehaviorCountBean(parcel);
        }

        @Override
        public BehaviorCountBean[] newArray(int i) {
            return new BehaviorCountBean[i];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(behaviorName);
        parcel.writeInt(behaviorTimes);
    }

    protected BehaviorCountBean(Parcel parcel) {
        behaviorName = parcel.readString();
        behaviorTimes = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBehaviorName() {
        return behaviorName;
    }

    public int getBehaviorTimes() {
        return behaviorTimes;
    }

    public void setBehaviorName(String behaviorName) {
        this.behaviorName = behaviorName;
    }

    public void setBehaviorTimes(int behaviorTimes) {
        this.behaviorTimes = behaviorTimes;
    }
}
