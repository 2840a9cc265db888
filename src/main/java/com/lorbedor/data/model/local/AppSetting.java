/*
 * Holds app-wide settings read from JSON by Gson and passed between Android components as a
 * Parcelable. The forbidSuites string carries the numbers of disabled suites, and the
 * isXxxDisabled helpers test it digit by digit. Fields are written to the parcel in a fixed order,
 * and the Parcel constructor reads them back in that same order.
 */
package com.lorbedor.data.model.local;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.local.base.BaseDbModel;

public class AppSetting extends BaseDbModel implements Parcelable {

    @SerializedName("workflowBatchGetDataLimitCount")
    public int workflowBatchGetDataLimitCount;
    @SerializedName("worktableBatchOperateDataLimitCount")
    public int worktableBatchOperateDataLimitCount;
    @SerializedName("fileUploadLimitSize")
    public int fileUploadLimitSize;
    @SerializedName("downloadAppRedirectUrl")
    public String downloadAppRedirectUrl;
    //是否仅允许管理员创建企业应用
    @SerializedName("onlyAdminCreateApp")
    public boolean onlyAdminCreateApp;
    //是否屏蔽应用市场下载应用功能
    @SerializedName("hideDownloadApp")
    public boolean hideDownloadApp;
    //禁用的工作套
    /*1	微应用
    2	任务
    3	日程
    4	知识库
    5	考勤
    6	聊天*/
    @SerializedName("forbidSuites")
    public String forbidSuites;
    public String createAppDicts;
    @SerializedName("enableScreenCapture")
    public boolean enableScreenCapture;

    //是否隐藏AI基础功能
    @SerializedName("hideAIBasicFun")
    public boolean hideAIBasicFun = true;

    public AppSetting() {
    }

    public boolean enableEditAccountInfo;

    /**
     * Reads must run in exactly the order writeToParcel writes; one shifted read would put the
     * wrong value in every later field. Booleans travel as one byte, and nonzero means true.
     */
    protected AppSetting(Parcel in) {
        workflowBatchGetDataLimitCount = in.readInt();
        worktableBatchOperateDataLimitCount = in.readInt();
        fileUploadLimitSize = in.readInt();
        downloadAppRedirectUrl = in.readString();
        onlyAdminCreateApp = in.readByte() != 0;
        hideDownloadApp = in.readByte() != 0;
        forbidSuites = in.readString();
        createAppDicts = in.readString();
        enableScreenCapture = in.readByte() != 0;
        hideAIBasicFun = in.readByte() != 0;
    }

    //微应用
    public boolean isPostDisabled() {
        // A null or empty forbidSuites means nothing is disabled; otherwise a plain substring
        // search is done. With forbidSuites "1,4", this method and isKnowledgeDisabled return true
        // while isTaskDisabled returns false.
        return !TextUtils.isEmpty(forbidSuites) && forbidSuites.contains("1");
    }

    //任务
    public boolean isTaskDisabled() {
        return !TextUtils.isEmpty(forbidSuites) && forbidSuites.contains("2");
    }

    //日历
    public boolean isScheduleDisabled() {
        return !TextUtils.isEmpty(forbidSuites) && forbidSuites.contains("3");
    }

    //知识库
    public boolean isKnowledgeDisabled() {
        return !TextUtils.isEmpty(forbidSuites) && forbidSuites.contains("4");
    }

    //考勤
    public boolean isHrDisabled() {
        return !TextUtils.isEmpty(forbidSuites) && forbidSuites.contains("5");
    }

    //聊天
    public boolean isChatDisabled() {
        return !TextUtils.isEmpty(forbidSuites) && forbidSuites.contains("6");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.workflowBatchGetDataLimitCount);
        dest.writeInt(this.worktableBatchOperateDataLimitCount);
        dest.writeInt(this.fileUploadLimitSize);
        dest.writeString(this.downloadAppRedirectUrl);
        dest.writeByte(this.onlyAdminCreateApp ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hideDownloadApp ? (byte) 1 : (byte) 0);
        dest.writeString(this.forbidSuites);
        dest.writeString(this.createAppDicts);
        dest.writeByte(this.enableScreenCapture ? (byte) 1 : (byte) 0);
        // Written last to match the constructor, which reads it last.
        dest.writeByte(this.hideAIBasicFun ? (byte)1:(byte)0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android needs this public static field named CREATOR to rebuild instances; newArray only
     * allocates a null-filled array of the requested size.
     */
    public static final Parcelable.Creator<AppSetting> CREATOR = new Parcelable.Creator<AppSetting>() {
        @Override
        public AppSetting createFromParcel(Parcel source) {
            return new AppSetting(source);
        }

        @Override
        public AppSetting[] newArray(int size) {
            return new AppSetting[size];
        }
    };
}
