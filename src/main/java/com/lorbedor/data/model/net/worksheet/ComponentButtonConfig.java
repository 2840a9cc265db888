/*
 * Configuration for a control that has scan options, confirmation texts, an icon and a list of
 * ComponentButtonProcessInputs, read from JSON by Gson and passed between components as a
 * Parcelable. writeToParcel sets the order of the thirteen fields, and readFromParcel and the
 * Parcel constructor repeat it step for step. The nested inputs list is rebuilt through
 * ComponentButtonProcessInputs.CREATOR, so that class's Parcel code is part of this layout. The
 * three annotation interfaces only group named int constants.
 */
package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public class ComponentButtonConfig implements Parcelable {

    @SerializedName("recordLink")
    public int recordLink;//扫码后是否打开详情页
    @SerializedName("otherLink")
    public int otherLink;//扫码后是否打开链接
    @SerializedName("text")
    public int text;//扫码后添加文案 0不添加，1选中识别到的内容追加到文本框，2选中识别到的内容另存为附件
    @SerializedName("isFilter")
    public boolean isFilter;//是否移除编码前后换行符
    @SerializedName("inputs")
    public ArrayList<ComponentButtonProcessInputs> inputs;//列表项数据
    @SerializedName("clickType")
    public int clickType;
    @SerializedName("confirmMsg")
    public String confirmMsg;
    @SerializedName("sureName")
    public String sureName;
    @SerializedName("cancelName")
    public String cancelName;
    @SerializedName("iconUrl")
    public String iconUrl;
    @SerializedName("qrCodeIsOpen")
    public boolean qrCodeIsOpen;// true 开启二维码识别， false 不开启
    @SerializedName("barCodeIsOpen")
    public boolean barCodeIsOpen;// true 开启条形码识别， false 不开启
    @SerializedName("confirmContent")
    public String confirmContent; //二次确认文案
    /**
     * Source retention drops the annotation at compile time, and its int members are compile-time
     * constants that are copied into the code that uses them.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ComponentButtonTextAction {
        int None = 0;
        int OpenRow = 1;
        int ExeFlow = 2;
    }
    @Retention(RetentionPolicy.SOURCE)
    public @interface ComponentButtonScanType {
        int QRCode = 1;
        int BarConde = 2;
    }
    @Retention(RetentionPolicy.SOURCE)
    public @interface StartProcessClickType {
        int Now = 1;
        int Confirm = 2;
    }


    public ComponentButtonConfig() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.recordLink);
        dest.writeInt(this.otherLink);
        dest.writeInt(this.text);
        // Each boolean goes out as one byte, 1 or 0; the readers treat any nonzero byte as true.
        dest.writeByte(this.isFilter ? (byte) 1 : (byte) 0);
        // A typed list keeps null apart from empty: a null inputs list is written as a marker and
        // read back as null.
        dest.writeTypedList(this.inputs);
        dest.writeInt(this.clickType);
        dest.writeString(this.confirmMsg);
        dest.writeString(this.sureName);
        dest.writeString(this.cancelName);
        dest.writeString(this.iconUrl);
        dest.writeByte(this.qrCodeIsOpen ? (byte) 1 : (byte) 0);
        dest.writeByte(this.barCodeIsOpen ? (byte) 1 : (byte) 0);
        dest.writeString(this.confirmContent);
    }

    /**
     * Refills an existing instance, replacing all thirteen fields in the same order as the Parcel
     * constructor.
     */
    public void readFromParcel(Parcel source) {
        this.recordLink = source.readInt();
        this.otherLink = source.readInt();
        this.text = source.readInt();
        this.isFilter = source.readByte() != 0;
        // Each element is created by ComponentButtonProcessInputs.CREATOR, so that class must read
        // exactly what it writes, or every field after this one is read from the wrong position.
        this.inputs = source.createTypedArrayList(ComponentButtonProcessInputs.CREATOR);
        this.clickType = source.readInt();
        this.confirmMsg = source.readString();
        this.sureName = source.readString();
        this.cancelName = source.readString();
        this.iconUrl = source.readString();
        this.qrCodeIsOpen = source.readByte() != 0;
        this.barCodeIsOpen = source.readByte() != 0;
        this.confirmContent = source.readString();
    }

    /**
     * Called by CREATOR; each read takes the value written at the same position by writeToParcel.
     */
    protected ComponentButtonConfig(Parcel in) {
        this.recordLink = in.readInt();
        this.otherLink = in.readInt();
        this.text = in.readInt();
        this.isFilter = in.readByte() != 0;
        this.inputs = in.createTypedArrayList(ComponentButtonProcessInputs.CREATOR);
        this.clickType = in.readInt();
        this.confirmMsg = in.readString();
        this.sureName = in.readString();
        this.cancelName = in.readString();
        this.iconUrl = in.readString();
        this.qrCodeIsOpen = in.readByte() != 0;
        this.barCodeIsOpen = in.readByte() != 0;
        this.confirmContent = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild ComponentButtonConfig objects and arrays
     * of them.
     */
    public static final Parcelable.Creator<ComponentButtonConfig> CREATOR = new Parcelable.Creator<ComponentButtonConfig>() {
        @Override
        public ComponentButtonConfig createFromParcel(Parcel source) {
            return new ComponentButtonConfig(source);
        }

        @Override
        public ComponentButtonConfig[] newArray(int size) {
            return new ComponentButtonConfig[size];
        }
    };
}
