/*
 * Holds a row button's advanced settings as plain strings that Gson fills from the JSON keys named
 * in the annotations, and carries them between Android components through a Parcel. Yes/no options
 * such as enableremark, remarkrequired, continuewrite and opentip are kept as text, and
 * WorkSheetRowBtn reads them by comparing against "1" or "0". writeToParcel, readFromParcel and
 * the Parcel constructor all touch the twelve fields in one fixed order, so a new field must go in
 * the same position in all three.
 */
package com.lorbedor.data.model.local.worksheet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WorkSheetBtnAdvSetting implements Parcelable {

    @SerializedName("confirmcontent")
    public String confirmcontent;
    @SerializedName("enableremark")
    public String enableremark;
    @SerializedName("remarkhint")
    public String remarkhint;
    @SerializedName("remarkname")
    public String remarkname;
    @SerializedName("remarkrequired")
    public String remarkrequired;
    @SerializedName("remarktype")
    public String remarktype;
    /**
     * JSON text of remark templates; WorkSheetRowBtn parses it once into
     * WorkSheetBtnTemplateOutData and caches the result.
     */
    @SerializedName("remarkoptions")
    public String remarkoptions;
    @SerializedName("detailviews")
    public String detailviews;
    @SerializedName("listviews")
    public String listviews;
    @SerializedName("continuewrite")
    public String continuewrite;
    /**
     * Only the exact value "0" turns the completion tip off; null, empty or any other value leaves
     * it on.
     */
    @SerializedName("opentip")
    public String opentip;
    @SerializedName("tiptext")
    public String tiptext;

    /**
     * Leaves every field null so that Gson can fill the instance from JSON.
     */
    public WorkSheetBtnAdvSetting() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must write fields in exactly the order the Parcel constructor and readFromParcel read them,
     * or every later string lands in the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.confirmcontent);
        dest.writeString(this.enableremark);
        dest.writeString(this.remarkhint);
        dest.writeString(this.remarkname);
        dest.writeString(this.remarkrequired);
        dest.writeString(this.remarktype);
        dest.writeString(this.remarkoptions);
        dest.writeString(this.detailviews);
        dest.writeString(this.listviews);
        dest.writeString(this.continuewrite);
        dest.writeString(this.opentip);
        dest.writeString(this.tiptext);
    }

    /**
     * Refills an existing instance instead of creating one, reading in writeToParcel's order.
     */
    public void readFromParcel(Parcel source) {
        this.confirmcontent = source.readString();
        this.enableremark = source.readString();
        this.remarkhint = source.readString();
        this.remarkname = source.readString();
        this.remarkrequired = source.readString();
        this.remarktype = source.readString();
        this.remarkoptions = source.readString();
        this.detailviews = source.readString();
        this.listviews = source.readString();
        this.continuewrite = source.readString();
        this.opentip = source.readString();
        this.tiptext = source.readString();
    }

    protected WorkSheetBtnAdvSetting(Parcel in) {
        this.confirmcontent = in.readString();
        this.enableremark = in.readString();
        this.remarkhint = in.readString();
        this.remarkname = in.readString();
        this.remarkrequired = in.readString();
        this.remarktype = in.readString();
        this.remarkoptions = in.readString();
        this.detailviews = in.readString();
        this.listviews = in.readString();
        this.continuewrite = in.readString();
        this.opentip = in.readString();
        this.tiptext = in.readString();
    }

    /**
     * Parcelable entry point; WorkSheetRowBtn reaches it through readParcelable with this class's
     * loader.
     */
    public static final Parcelable.Creator<WorkSheetBtnAdvSetting> CREATOR = new Parcelable.Creator<WorkSheetBtnAdvSetting>() {
        @Override
        public WorkSheetBtnAdvSetting createFromParcel(Parcel source) {
            return new WorkSheetBtnAdvSetting(source);
        }

        @Override
        public WorkSheetBtnAdvSetting[] newArray(int size) {
            return new WorkSheetBtnAdvSetting[size];
        }
    };
}
