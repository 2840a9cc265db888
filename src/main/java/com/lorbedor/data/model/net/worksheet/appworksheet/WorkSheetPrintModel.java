/*
 * Describes a print template with its ids, type code, usage filters, code-label settings, download
 * addresses, a selection flag and the rows to print, and passes it whole through a Parcel. Gson
 * fills the fields from the JSON keys named in the annotations or, where none is given, from the
 * field name. The nested PrintConfig is itself Parcelable and is written inside the outer parcel.
 * getPrintRowDetailsSize gives the row count so callers need no null check.
 */
package com.lorbedor.data.model.net.worksheet.appworksheet;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import java.util.ArrayList;

/**
 * A print template of a worksheet (word/pdf/excel template, QR code or bar code label) with the rows it prints.
 */
public class WorkSheetPrintModel implements Parcelable {

    @SerializedName("id")
    public String mId;
    @SerializedName("name")
    public String mName;
    /** 0/2 word/pdf template, 3/4 QR/bar code, 5 excel */
    @SerializedName("type")
    public int mType;
    @SerializedName("appId")
    public String mAppId;
    @SerializedName("viewId")
    public String mViewId;
    @SerializedName("projectId")
    public String mProjectId;
    /** when the template may be used */
    @SerializedName("filters")
    public ArrayList<WorkSheetFilterItem> mFilterItems;
    /**
     * config has no SerializedName, so Gson maps it from the JSON key "config"; it stays null when
     * the JSON lacks it.
     */
    public PrintConfig config;
    @SerializedName("printPdfUrl")
    public String mPrintPdfUrl;
    @SerializedName("printWordUrl")
    public String mPrintWordUrl;
    @SerializedName("printExcelUrl")
    public String mPrintExcelUrl;
    @SerializedName("isSelected")
    public boolean mIsSelected;
    /**
     * Likewise mapped from "rowDetails"; it can be null, which getPrintRowDetailsSize turns into a
     * count of 0.
     */
    public ArrayList<RowDetailData> rowDetails;

    public WorkSheetPrintModel() {
    }

    /**
     * Reads thirteen values in the exact order writeToParcel writes them; the nested PrintConfig
     * uses its own class loader, the selection flag comes from a byte, and both lists are rebuilt
     * through their item CREATORs, coming back null if written null.
     */
    protected WorkSheetPrintModel(Parcel in) {
        this.mId = in.readString();
        this.mName = in.readString();
        this.mType = in.readInt();
        this.mAppId = in.readString();
        this.mViewId = in.readString();
        this.mProjectId = in.readString();
        this.mFilterItems = in.createTypedArrayList(WorkSheetFilterItem.CREATOR);
        this.config = in.readParcelable(PrintConfig.class.getClassLoader());
        this.mPrintPdfUrl = in.readString();
        this.mPrintWordUrl = in.readString();
        this.mPrintExcelUrl = in.readString();
        this.mIsSelected = in.readByte() != 0;
        this.rowDetails = in.createTypedArrayList(RowDetailData.CREATOR);
    }

    /**
     * Returns 0 for a null list, else its size; for example three loaded rows give 3.
     */
    public int getPrintRowDetailsSize() {
        return rowDetails == null ? 0 : rowDetails.size();
    }

    /**
     * Settings of a code label: where its content comes from (sourceType 1 = a link, with
     * sourceUrlType 2 = the record's share link).
     */
    public static class PrintConfig implements Parcelable {
        /**
         * These have no setters; they are filled from JSON or from a parcel.
         */
        private int sourceType;
        private int sourceUrlType;

        public PrintConfig() {
        }

        /**
         * Reads sourceType before sourceUrlType, the order writeToParcel writes them.
         */
        protected PrintConfig(Parcel in) {
            this.sourceType = in.readInt();
            this.sourceUrlType = in.readInt();
        }

        public int getSourceType() {
            return sourceType;
        }

        public int getSourceUrlType() {
            return sourceUrlType;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.sourceType);
            dest.writeInt(this.sourceUrlType);
        }

        public static final Creator<PrintConfig> CREATOR = new Creator<PrintConfig>() {
            @Override
            public PrintConfig createFromParcel(Parcel source) {
                return new PrintConfig(source);
            }

            @Override
            public PrintConfig[] newArray(int size) {
                return new PrintConfig[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the order the parcel constructor reads; config is written with its class name so
     * readParcelable can rebuild it, and any change of position here must be mirrored there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mId);
        dest.writeString(this.mName);
        dest.writeInt(this.mType);
        dest.writeString(this.mAppId);
        dest.writeString(this.mViewId);
        dest.writeString(this.mProjectId);
        dest.writeTypedList(this.mFilterItems);
        dest.writeParcelable(this.config, flags);
        dest.writeString(this.mPrintPdfUrl);
        dest.writeString(this.mPrintWordUrl);
        dest.writeString(this.mPrintExcelUrl);
        dest.writeByte(this.mIsSelected ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.rowDetails);
    }

    public static final Creator<WorkSheetPrintModel> CREATOR = new Creator<WorkSheetPrintModel>() {
        @Override
        public WorkSheetPrintModel createFromParcel(Parcel source) {
            return new WorkSheetPrintModel(source);
        }

        @Override
        public WorkSheetPrintModel[] newArray(int size) {
            return new WorkSheetPrintModel[size];
        }
    };
}
