/*
 * Parcelable that pairs a DefaultFuncSheetControl with a list of ControlDefaultFuncValue form
 * values, plus a langCode given at construction. The only public constructor sets langCode alone
 * and leaves control and formData null until a caller assigns them.
 */
package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

//默认值
public class DefaultFuncFormulateModel implements Parcelable {
    public int langCode;
    @SerializedName("control")
    public DefaultFuncSheetControl control;
    @SerializedName("formData")
    public ArrayList<ControlDefaultFuncValue> formData;

    public DefaultFuncFormulateModel(int langCode) {
        this.langCode = langCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is control, formData, langCode, not the declaration order; the Parcel constructor
     * reads in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.control, flags);
        dest.writeTypedList(this.formData);
        dest.writeInt(this.langCode);
    }

    protected DefaultFuncFormulateModel(Parcel in) {
        this.control = in.readParcelable(DefaultFuncSheetControl.class.getClassLoader());
        this.formData = in.createTypedArrayList(ControlDefaultFuncValue.CREATOR);
        this.langCode = in.readInt();
    }

    /**
     * CREATOR rebuilds through the protected Parcel constructor, the only constructor here that
     * sets all three fields.
     */
    public static final Creator<DefaultFuncFormulateModel> CREATOR = new Creator<DefaultFuncFormulateModel>() {
        @Override
        public DefaultFuncFormulateModel createFromParcel(Parcel source) {
            return new DefaultFuncFormulateModel(source);
        }

        @Override
        public DefaultFuncFormulateModel[] newArray(int size) {
            return new DefaultFuncFormulateModel[size];
        }
    };
}
