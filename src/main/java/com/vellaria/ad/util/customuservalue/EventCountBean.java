/*
 * Holds one persisted send counter: how many times a custom event, identified by its name and
 * event id together, has been logged. Gson maps the fields to snake_case JSON keys, and the
 * Parcelable methods write and read name, id and count in that order.
 */
package com.vellaria.ad.util.customuservalue;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class EventCountBean implements Parcelable {

    @SerializedName("event_name")
    private String eventName;
    @SerializedName("event_id")
    private String eventId;

    @SerializedName("log_count")
    private int logCount;

    public static final Creator<EventCountBean> CREATOR = new Creator<EventCountBean>() {
        @Override
        public EventCountBean createFromParcel(Parcel in) {
            return new EventCountBean(in);
        }

        @Override
        public EventCountBean[] newArray(int size) {
            return new EventCountBean[size];
        }
    };

    public EventCountBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getEventId() {
        return eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public int getLogCount() {
        return logCount;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setLogCount(int logCount) {
        this.logCount = logCount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.eventName);
        dest.writeString(this.eventId);
        dest.writeInt(this.logCount);
    }

    /**
     * Must read fields in the order writeToParcel writes them; reordering either side would swap
     * the name and id or misread the count.
     */
    protected EventCountBean(Parcel in) {
        this.eventName = in.readString();
        this.eventId = in.readString();
        this.logCount = in.readInt();
    }
}
