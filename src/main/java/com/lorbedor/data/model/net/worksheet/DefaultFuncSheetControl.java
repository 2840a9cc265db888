/*
 * Parcelable Gson model of a control: its id, int type, advanced settings, a unit string and a
 * list of TaskProjectOption choices. writeToParcel fixes the field order that both readFromParcel
 * and the Parcel constructor follow.
 */
package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.net.task.TaskProjectOption;

import java.util.ArrayList;

/**
 * 获取默认值控件
 */
public class DefaultFuncSheetControl implements Parcelable {
    @SerializedName("controlId")
    public String controlId;
    @SerializedName("type")
    public int type;
    @SerializedName("advancedSetting")
    public WorkSheetRowAdvanceSetting mWorkSheetRowAdvanceSetting;
    /**
     * Defaults to an empty string only for objects built by the no-arg constructor, or by Gson
     * when the key is absent. A parcel restores whatever was written, including null.
     */
    @SerializedName("unit")
    public String unit = "";
    @SerializedName("options")
    public ArrayList<TaskProjectOption> options;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.controlId);
        dest.writeInt(this.type);
        dest.writeParcelable(this.mWorkSheetRowAdvanceSetting, flags);
        dest.writeString(this.unit);
        dest.writeTypedList(this.options);
    }

    /**
     * Overwrites an existing instance in the same order as writeToParcel: controlId, type,
     * advanced settings, unit, options. A change to one of the three parcel methods must be made
     * in all of them.
     */
    public void readFromParcel(Parcel source) {
        this.controlId = source.readString();
        this.type = source.readInt();
        this.mWorkSheetRowAdvanceSetting = source.readParcelable(WorkSheetRowAdvanceSetting.class.getClassLoader());
        this.unit = source.readString();
        this.options = source.createTypedArrayList(TaskProjectOption.CREATOR);
    }

    public DefaultFuncSheetControl() {
    }

    protected DefaultFuncSheetControl(Parcel in) {
        this.controlId = in.readString();
        this.type = in.readInt();
        this.mWorkSheetRowAdvanceSetting = in.readParcelable(WorkSheetRowAdvanceSetting.class.getClassLoader());
        this.unit = in.readString();
        this.options = in.createTypedArrayList(TaskProjectOption.CREATOR);
    }

    public static final Creator<DefaultFuncSheetControl> CREATOR = new Creator<DefaultFuncSheetControl>() {
        @Override
        public DefaultFuncSheetControl createFromParcel(Parcel source) {
            return new DefaultFuncSheetControl(source);
        }

        @Override
        public DefaultFuncSheetControl[] newArray(int size) {
            return new DefaultFuncSheetControl[size];
        }
    };
}
