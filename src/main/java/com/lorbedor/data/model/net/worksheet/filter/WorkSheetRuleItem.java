/*
 * Describes one worksheet rule action: a RuleItemType code, an isAll flag, a message, a list of
 * target controls and an id. Each control entry holds a control id, child control ids, permission
 * strings and a custom flag. Gson fills it from JSON, and both classes write and read their parcel
 * fields in one fixed order.
 */
package com.lorbedor.data.model.net.worksheet.filter;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntDef;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * rule规则筛选条件
 */

public class WorkSheetRuleItem implements Parcelable {

    /**
     * The codes run 1 to 7 and then 9; 8 is not defined.
     */
    @IntDef({RuleItemType.Show, RuleItemType.Hide, RuleItemType.Edit, RuleItemType.Read, RuleItemType.Required,
            RuleItemType.ShowError, RuleItemType.ClockRow, RuleItemType.SetValue})
    @Retention(RetentionPolicy.SOURCE)
    public @interface RuleItemType {
        int Show = 1;
        int Hide = 2;
        int Edit = 3;
        int Read = 4;
        int Required = 5;
        //不允许提交
        int ShowError = 6;
        int ClockRow = 7;
        //自动更新字段
        int SetValue = 9;
    }

    public WorkSheetRuleItem() {
    }

    @SerializedName("type")
    public int type;
    @SerializedName("isAll")
    public boolean isAll;
    @SerializedName("message")
    public String message;
    @SerializedName("controls")
    public List<ControlsBean> controls;

    public String ruleItemId;

    public static class ControlsBean implements Parcelable{

        @SerializedName("isCustom")
        public boolean isCustom;
        @SerializedName("controlId")
        public String controlId;
        @SerializedName("childControlIds")
        public ArrayList<String> childControlIds;
        @SerializedName("permission")
        public ArrayList<String> permission;

        public boolean isOpenCustom() {
            return isCustom;
        }

        public ControlsBean() {
        }

        public ControlsBean(String controlId) {
            this.controlId = controlId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The parcel layout is controlId, childControlIds, permission, isCustom. readFromParcel and the
            // parcel constructor read in this same order.
            dest.writeString(this.controlId);
            dest.writeStringList(this.childControlIds);
            dest.writeStringList(this.permission);
            dest.writeByte(this.isCustom ? (byte) 1 : (byte) 0);
        }

        /**
         * Refills an existing bean in the same layout as the Parcel constructor below.
         */
        public void readFromParcel(Parcel source) {
            this.controlId = source.readString();
            this.childControlIds = source.createStringArrayList();
            this.permission = source.createStringArrayList();
            this.isCustom = source.readByte() != 0;
        }

        protected ControlsBean(Parcel in) {
            this.controlId = in.readString();
            this.childControlIds = in.createStringArrayList();
            this.permission = in.createStringArrayList();
            this.isCustom = in.readByte() != 0;
        }

        /**
         * Also used by WorkSheetRuleItem to rebuild its controls list from the parcel.
         */
        public static final Creator<ControlsBean> CREATOR = new Creator<ControlsBean>() {
            @Override
            public ControlsBean createFromParcel(Parcel source) {
                return new ControlsBean(source);
            }

            @Override
            public ControlsBean[] newArray(int size) {
                return new ControlsBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Layout: type, isAll, message, controls, ruleItemId. The Parcel constructor reads in this
     * order, so a changed or inserted field must be mirrored there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeByte(this.isAll ? (byte) 1 : (byte) 0);
        dest.writeString(this.message);
        // writeTypedList writes each ControlsBean through its own writeToParcel, and a null list
        // is recorded so it reads back as null.
        dest.writeTypedList(this.controls);
        dest.writeString(this.ruleItemId);
    }

    /**
     * createTypedArrayList returns null when controls was written as null, so callers cannot
     * assume a list after unparceling.
     */
    protected WorkSheetRuleItem(Parcel in) {
        this.type = in.readInt();
        this.isAll = in.readByte() != 0;
        this.message = in.readString();
        this.controls = in.createTypedArrayList(ControlsBean.CREATOR);
        this.ruleItemId = in.readString();
    }

    public static final Creator<WorkSheetRuleItem> CREATOR = new Creator<WorkSheetRuleItem>() {
        @Override
        public WorkSheetRuleItem createFromParcel(Parcel source) {
            return new WorkSheetRuleItem(source);
        }

        @Override
        public WorkSheetRuleItem[] newArray(int size) {
            return new WorkSheetRuleItem[size];
        }
    };
}
