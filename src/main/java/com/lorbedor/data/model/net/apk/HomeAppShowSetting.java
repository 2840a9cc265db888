/*
 * Holds a user's home-screen display settings as filled by Gson from JSON: a set of boolean
 * display switches, two int mode codes and a list of SortItem entries. The class is Parcelable.
 * Its Parcel constructor and readFromParcel both mirror writeToParcel field for field, so the
 * three must stay in step.
 */
package com.lorbedor.data.model.net.apk;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public class HomeAppShowSetting implements Parcelable {

    @SerializedName("displayType")
    public @ToDoViewType
    int displayType;//待办的显示样式: 0显示数量，1显示列表
    @SerializedName("markedAppDisplay")
    public @HomeAppMarkedAppDisplayType
    int markedAppDisplay;//星标应用显示当前组织0或者所有组织1
    /**
     * The boolean switches default to true, so an instance from the no-arg constructor has every
     * switch on until JSON or a parcel says otherwise.
     */
    @SerializedName("exDisplay")
    public boolean isShowExternal = true;//外部应用是否展示
    @SerializedName("displayCommonApp")
    public boolean displayCommonApp = true;//常用应用是否显示
    @SerializedName("isAllAndProject")
    public boolean isAllAndProject = true;//我的应用显示在（所有应用和项目详情）
    @SerializedName("displayMark")
    public boolean displayMark = true;//星标应用是否显示
    @SerializedName("todoDisplay")
    public int mTodoDisplay;//待办：列表、次数
    @SerializedName("rowCollect")
    public boolean mRowCollect = true;
    @SerializedName("displayChart")
    public boolean mDisplayChart = true;
    @SerializedName("sortItems")
    public ArrayList<SortItem> mSortItems;
    @SerializedName("displayApp")
    public boolean mDisplayApp = true;

    /**
     * Reads in the same order writeToParcel writes; booleans come back as bytes, where any nonzero
     * value means true.
     */
    protected HomeAppShowSetting(Parcel in) {
        displayType = in.readInt();
        markedAppDisplay = in.readInt();
        isShowExternal = in.readByte() != 0;
        displayCommonApp = in.readByte() != 0;
        isAllAndProject = in.readByte() != 0;
        displayMark = in.readByte() != 0;
        mTodoDisplay = in.readInt();
        mRowCollect = in.readByte() != 0;
        mDisplayChart = in.readByte() != 0;
        // A null list written with writeTypedList comes back as null, not as an empty list.
        mSortItems = in.createTypedArrayList(SortItem.CREATOR);
        mDisplayApp = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(displayType);
        dest.writeInt(markedAppDisplay);
        dest.writeByte(isShowExternal ? (byte) 1 : (byte) 0);
        dest.writeByte(displayCommonApp ? (byte) 1 : (byte) 0);
        dest.writeByte(isAllAndProject ? (byte) 1 : (byte) 0);
        dest.writeByte(displayMark ? (byte) 1 : (byte) 0);
        dest.writeInt(mTodoDisplay);
        dest.writeByte(mRowCollect ? (byte) 1 : (byte) 0);
        dest.writeByte(mDisplayChart ? (byte) 1 : (byte) 0);
        dest.writeTypedList(mSortItems);
        dest.writeByte(mDisplayApp ? (byte) 1 : (byte) 0);
    }

    /**
     * Lets a caller reuse one instance; every field in the stream overwrites the current value,
     * including the true defaults.
     */
    public void readFromParcel(Parcel source) {
        this.displayType = source.readInt();
        this.markedAppDisplay = source.readInt();
        this.isShowExternal = source.readByte() != 0;
        this.displayCommonApp = source.readByte() != 0;
        this.isAllAndProject = source.readByte() != 0;
        this.displayMark = source.readByte() != 0;
        this.mTodoDisplay = source.readInt();
        this.mRowCollect = source.readByte() != 0;
        this.mDisplayChart = source.readByte() != 0;
        this.mSortItems = source.createTypedArrayList(SortItem.CREATOR);
        this.mDisplayApp = source.readByte() != 0;
    }

    public HomeAppShowSetting() {
    }

    public static final Creator<HomeAppShowSetting> CREATOR = new Creator<HomeAppShowSetting>() {
        @Override
        public HomeAppShowSetting createFromParcel(Parcel in) {
            return new HomeAppShowSetting(in);
        }

        @Override
        public HomeAppShowSetting[] newArray(int size) {
            return new HomeAppShowSetting[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Source-only labels for displayType; the field stays a plain int at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ToDoViewType {
        int COUNT = 0;
        int LIST = 1;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface HomeAppMarkedAppDisplayType {
        int CurrentCompany = 0;
        int AllCompany = 1;
    }
}
