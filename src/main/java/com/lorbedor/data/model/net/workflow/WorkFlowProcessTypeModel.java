/*
 * Represents one selectable workflow process type. It pairs a display name and an icon value with
 * a WorkFlowProcessType code and a selection flag, and carries them between Android components as
 * a Parcelable.
 */
package com.lorbedor.data.model.net.workflow;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class WorkFlowProcessTypeModel implements Parcelable {

    @Retention(RetentionPolicy.SOURCE)
    public @interface WorkFlowProcessType {
        int TABLE_EVENT = 1;
        int TIME = 2;
        int OUT_PROCESS_MODIFY_APP = 3;
        int WEBHOOK = 6;
        int CUSTOM_ACTION = 7;
        int CHILD_PROCESS = 8;          //子流程
        int MEMBER_ENENT = 9;           //成员事件
        int PACKAGE_PROCESS = 10;
        int APPROVAL_PROCESS = 11;      // 审核流程
        int EVENT_PUSH = 12;            //事件推送
        int LOOP = 13;                  //循环
    }

    public String typeName;
    public int typeIcon;
    public int typeCode;
    /**
     * Starts unselected. The flag is parceled with the rest, so a parceled copy keeps the current
     * selection.
     */
    public boolean isSelected = false;

    /**
     * isSelected is not a parameter, so it stays false.
     */
    public WorkFlowProcessTypeModel(String typeName, int typeIcon, @WorkFlowProcessType int typeCode) {
        this.typeName = typeName;
        this.typeIcon = typeIcon;
        this.typeCode = typeCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.typeName);
        dest.writeInt(this.typeIcon);
        dest.writeInt(this.typeCode);
        // Written as one byte; both readers turn any nonzero byte into true.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    /**
     * Refills an existing instance in the same order as writeToParcel and the Parcel constructor,
     * and all three must change together.
     */
    public void readFromParcel(Parcel source) {
        this.typeName = source.readString();
        this.typeIcon = source.readInt();
        this.typeCode = source.readInt();
        this.isSelected = source.readByte() != 0;
    }

    protected WorkFlowProcessTypeModel(Parcel in) {
        this.typeName = in.readString();
        this.typeIcon = in.readInt();
        this.typeCode = in.readInt();
        this.isSelected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<WorkFlowProcessTypeModel> CREATOR = new Parcelable.Creator<WorkFlowProcessTypeModel>() {
        @Override
        public WorkFlowProcessTypeModel createFromParcel(Parcel source) {
            return new WorkFlowProcessTypeModel(source);
        }

        @Override
        public WorkFlowProcessTypeModel[] newArray(int size) {
            return new WorkFlowProcessTypeModel[size];
        }
    };
}
