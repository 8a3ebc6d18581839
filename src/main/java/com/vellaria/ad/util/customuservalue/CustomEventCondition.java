/*
 * Describes one custom event rule: an id, the trigger names that fire it, an optional cap on how
 * often it counts, and a list of CustomEventConditionDetail entries. Gson fills it from JSON, and
 * it is carried between components as a Parcelable. The detail list is parceled through
 * CustomEventConditionDetail.CREATOR, so the parcel formats of both classes must stay in step.
 */
package com.vellaria.ad.util.customuservalue;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomEventCondition implements Parcelable {
    public static final Creator<CustomEventCondition> CREATOR = new Creator<CustomEventCondition>() {
        @Override
        public CustomEventCondition createFromParcel(Parcel parcel) {
            return new CustomEventCondition(parcel);
        }

        @Override
        public CustomEventCondition[] newArray(int i) {
            return new CustomEventCondition[i];
        }
    };
    @SerializedName("triggers")
    private List<String> triggers;
    @SerializedName("id")
    private String eventId;
    @SerializedName("max_count")
    private Integer maxCount;

    @SerializedName("detail")
    private List<CustomEventConditionDetail> detailList;

    public CustomEventCondition() {
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeStringList(triggers);
        parcel.writeString(eventId);
        // writeValue is used instead of writeInt because maxCount is a boxed Integer that may be
        // null. The constructor must read it back with readValue at this same position.
        parcel.writeValue(maxCount);
        parcel.writeTypedList(detailList);
    }

    protected CustomEventCondition(Parcel parcel) {
        triggers = parcel.createStringArrayList();
        eventId = parcel.readString();
        maxCount = (Integer) parcel.readValue(Integer.class.getClassLoader());
        detailList = parcel.createTypedArrayList(CustomEventConditionDetail.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<CustomEventConditionDetail> getDetailList() {
        return detailList;
    }

    public String getEventId() {
        return eventId;
    }

    /**
     * An absent max_count comes back as -1, so callers need a sentinel check rather than a null
     * check; for example, JSON without max_count gives -1.
     */
    public int getMaxCount() {
        return maxCount != null ? maxCount : -1;
    }

    public List<String> getTriggers() {
        return triggers;
    }

    public void setDetailList(List<CustomEventConditionDetail> detailList) {
        this.detailList = detailList;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setMaxCount(Integer maxCount) {
        this.maxCount = maxCount;
    }

    public void setTriggers(List<String> triggers) {
        this.triggers = triggers;
    }
}
