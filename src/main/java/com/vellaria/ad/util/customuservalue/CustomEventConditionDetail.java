/*
 * Holds one criterion of a custom event rule: a behavior name, optional min and max times, an
 * optional coefficient and a free-form data payload whose shape depends on the JSON. Gson fills
 * the fields. The data accessors read the payload either as a JSON-encoded string or as an
 * already-built Map, and they return null instead of throwing when it fits neither. Getters turn
 * absent numbers into sentinels: -1 for the times and 0 for the coefficient.
 */
package com.vellaria.ad.util.customuservalue;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomEventConditionDetail implements Parcelable {
    public static final Creator<CustomEventConditionDetail> CREATOR = new Creator<CustomEventConditionDetail>() {
        @Override
        public CustomEventConditionDetail createFromParcel(Parcel parcel) {
            return new CustomEventConditionDetail(parcel);
        }

        @Override
        public CustomEventConditionDetail[] newArray(int i) {
            return new CustomEventConditionDetail[i];
        }
    };
    @SerializedName("behavior")
    private String behavior;
    @SerializedName("min_times")
    private Integer minTimes; // 最小次数
    @SerializedName("max_times")
    private Integer maxTimes; // 最大次数
    @SerializedName("coefficient")
    private Double coefficient;
    @SerializedName("data")
    private Object data;

    // unused 参数不参与赋值
    public CustomEventConditionDetail(String behavior, int maxTimes, double coefficient, Object data, int unused, int minTimes) {
        // Arguments arrive with maxTimes before minTimes, so a call such as (b, 5, 1.0, d, 0, 2)
        // yields minTimes 2 and maxTimes 5.
        this.behavior = behavior;
        this.minTimes = minTimes;
        this.maxTimes = maxTimes;
        this.coefficient = coefficient;
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(behavior);
        parcel.writeValue(minTimes);
        parcel.writeValue(maxTimes);
        parcel.writeValue(coefficient);
        // data travels by Java serialization, so whatever it holds must be Serializable or null;
        // any other type makes this cast throw ClassCastException.
        parcel.writeSerializable((Serializable) data);
    }

    protected CustomEventConditionDetail(Parcel parcel) {
        behavior = parcel.readString();
        minTimes = (Integer) parcel.readValue(Integer.class.getClassLoader());
        maxTimes = (Integer) parcel.readValue(Integer.class.getClassLoader());
        coefficient = (Double) parcel.readValue(Double.class.getClassLoader());
        data = parcel.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only a String holding a JSON array of strings is parsed; for example, ["a","b"] gives [a,
     * b]. Any other type, or a parse error, gives null.
     */
    public List<String> getDataAsListStr() {
        try {
            if (data instanceof String) {
                Gson gson = new Gson();
                return gson.fromJson((String) data, new TypeToken<List<String>>() {
                }.getType());
            }

            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public Map<String, Double> getDataAsMapStrDouble() {
        try {
            if (data instanceof Map) {
                Map<String, Double> value = new HashMap<>();
                // The unchecked cast does not check element types, so a value that is not a Double
                // fails when it is read into entryValue below, and the catch then returns null.
                for (Map.Entry<String, Double> entry : ((Map<String, Double>) data).entrySet()) {
                    String key = entry.getKey();
                    Double entryValue = entry.getValue();
                    // Null values become 0.0 in the copy, so {a=1.5, b=null} yields {a=1.5,
                    // b=0.0}, and the original map is left as it is.
                    if (entryValue == null) {
                        entryValue = 0d;
                    }
                    value.put(key, entryValue);
                }

                return value;
            }else if(data instanceof String) {
                Type type = new TypeToken<Map<String, Double>>(){}.getType();
                Gson gson = new Gson();
                Map<String, Double> map = gson.fromJson((String)data, type);
                // Here nulls are replaced in place in the parsed map. If Gson yields null for the
                // string, entrySet throws and the catch returns null.
                for (Map.Entry<String, Double> entry : map.entrySet()) {
                    if(entry.getValue() == null) {
                        entry.setValue(0d);
                    }
                }
                return map;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getBehavior() {
        return behavior;
    }

    public double getCoefficient() {
        return coefficient != null ? coefficient : 0;
    }

    public Object getData() {
        return data;
    }

    public String getDataAsString() {
        try {
            return data != null ? data.toString() : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getMaxTimes() {
        return maxTimes != null ? maxTimes : -1;
    }

    public int getMinTimes() {
        return minTimes != null ? minTimes : -1;
    }
}
