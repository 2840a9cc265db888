/*
 * Parcelable request model holding an action type, a map of named values, and string ids and names
 * for a worksheet, control, API template, project, app and event. The map goes into the parcel
 * first, as a count followed by key/value pairs. Ten strings follow in a fixed order, which
 * readFromParcel and the Parcel constructor repeat.
 */
package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class ExcuteApiQueryRequest implements Parcelable {

    @SerializedName("actionType")
    public String actionType;
    @SerializedName("data")
    public Map<String, Object> data;
    @SerializedName("workSheetId")
    public String workSheetId;
    @SerializedName("workSheetName")
    public String workSheetName;
    @SerializedName("controlId")
    public String controlId;
    @SerializedName("controlName")
    public String controlName;
    @SerializedName("apiTemplateId")
    public String apiTemplateId;
    @SerializedName("projectId")
    public String projectId;
    @SerializedName("apkId")
    public String apkId;
    @SerializedName("apkName")
    public String apkName;
    @SerializedName("apiEventId")
    public String apiEventId;

    public ExcuteApiQueryRequest() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * actionType is declared first but written last; readers must follow this write order, not the
     * declaration order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The map is flattened as its size followed by key/value pairs. data must be non-null, and
        // every value must be of a type that Parcel.writeValue supports.
        dest.writeInt(this.data.size());
        // Example: data {"a": 1, "b": "x"} writes 2, then "a", 1, "b", "x", with the pairs in the
        // map's iteration order.
        for (Map.Entry<String, Object> entry : this.data.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeValue(entry.getValue());
        }
        dest.writeString(this.workSheetId);
        dest.writeString(this.workSheetName);
        dest.writeString(this.controlId);
        dest.writeString(this.controlName);
        dest.writeString(this.apiTemplateId);
        dest.writeString(this.projectId);
        dest.writeString(this.apkId);
        dest.writeString(this.apkName);
        dest.writeString(this.apiEventId);
        dest.writeString(this.actionType);
    }

    /**
     * Reads dataSize pairs back into a new HashMap presized to that count. Values come back with
     * the type they were written as.
     */
    public void readFromParcel(Parcel source) {
        // The leading count decides how many pairs to consume; the ten strings start right after
        // the last pair.
        int dataSize = source.readInt();
        this.data = new HashMap<>(dataSize);
        for (int i = 0; i < dataSize; i++) {
            String key = source.readString();
            // readValue uses the type tag that writeValue stored to decide how to decode each
            // value.
            Object value = source.readValue(Object.class.getClassLoader());
            // Keys come back unique because they were written from a map, but entry order may
            // differ from the sender's.
            this.data.put(key, value);
        }
        this.workSheetId = source.readString();
        this.workSheetName = source.readString();
        this.controlId = source.readString();
        this.controlName = source.readString();
        this.apiTemplateId = source.readString();
        this.projectId = source.readString();
        this.apkId = source.readString();
        this.apkName = source.readString();
        this.apiEventId = source.readString();
        this.actionType = source.readString();
    }

    /**
     * Same steps as readFromParcel, for use by CREATOR; the two must stay identical.
     */
    protected ExcuteApiQueryRequest(Parcel in) {
        int dataSize = in.readInt();
        this.data = new HashMap<>(dataSize);
        for (int i = 0; i < dataSize; i++) {
            String key = in.readString();
            Object value = in.readValue(Object.class.getClassLoader());
            this.data.put(key, value);
        }
        this.workSheetId = in.readString();
        this.workSheetName = in.readString();
        this.controlId = in.readString();
        this.controlName = in.readString();
        this.apiTemplateId = in.readString();
        this.projectId = in.readString();
        this.apkId = in.readString();
        this.apkName = in.readString();
        this.apiEventId = in.readString();
        this.actionType = in.readString();
    }

    public static final Creator<ExcuteApiQueryRequest> CREATOR = new Creator<ExcuteApiQueryRequest>() {
        @Override
        public ExcuteApiQueryRequest createFromParcel(Parcel source) {
            return new ExcuteApiQueryRequest(source);
        }

        @Override
        public ExcuteApiQueryRequest[] newArray(int size) {
            return new ExcuteApiQueryRequest[size];
        }
    };
}
