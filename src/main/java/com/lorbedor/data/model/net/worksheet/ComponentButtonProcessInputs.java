/*
 * Describes one workflow input that a custom button asks the user for. Gson fills it from the JSON
 * keys named in the annotations, and it can then pass between screens as a Parcelable. The parcel
 * holds the scalar fields, the option list and the value-source list in one fixed sequence, which
 * the parcel constructor must read back in exactly the same order. The values list reuses
 * ComponentButtonProcessInputValue's own CREATOR.
 */
package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.net.task.TaskProjectOption;
import java.util.ArrayList;

/**
 * A workflow input parameter a custom button asks for; it is shown as a control.
 */
public class ComponentButtonProcessInputs implements Parcelable {

    @SerializedName("controlId")
    public String mControlId;
    @SerializedName("controlName")
    public String mControlName;
    @SerializedName("type")
    public int mType;
    @SerializedName("desc")
    public String mDesc;
    @SerializedName("dot")
    public int mDot;
    @SerializedName("enumDefault")
    public int mEnumDefault;
    @SerializedName("enumDefault2")
    public int mEnumDefault2;
    /**
     * The options are parcelled through TaskProjectOption's own CREATOR, so that type must stay
     * Parcelable.
     */
    @SerializedName("options")
    public ArrayList<TaskProjectOption> mOptions;
    @SerializedName("required")
    public boolean mRequired;
    @SerializedName("sourceControlType")
    public int mSourceControlType;
    public ArrayList<ComponentButtonProcessInputValue> values;

    public ComponentButtonProcessInputs() {
    }

    /**
     * Eleven fields are read in the order that writeToParcel writes them; adding a field means
     * adding it at the same position on both sides.
     */
    protected ComponentButtonProcessInputs(Parcel in) {
        this.mControlId = in.readString();
        this.mControlName = in.readString();
        this.mType = in.readInt();
        this.mDesc = in.readString();
        this.mDot = in.readInt();
        this.mEnumDefault = in.readInt();
        this.mEnumDefault2 = in.readInt();
        // A null options list comes back as null, not as an empty list.
        this.mOptions = in.createTypedArrayList(TaskProjectOption.CREATOR);
        // Parcel has no boolean field here, so required is stored as one byte, with any nonzero
        // value read as true.
        this.mRequired = in.readByte() != 0;
        this.mSourceControlType = in.readInt();
        this.values = in.createTypedArrayList(ComponentButtonProcessInputValue.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mControlId);
        dest.writeString(this.mControlName);
        dest.writeInt(this.mType);
        dest.writeString(this.mDesc);
        dest.writeInt(this.mDot);
        dest.writeInt(this.mEnumDefault);
        dest.writeInt(this.mEnumDefault2);
        dest.writeTypedList(this.mOptions);
        // This write mirrors the byte read in the constructor: 1 for true, 0 for false.
        dest.writeByte(this.mRequired ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mSourceControlType);
        // The values list is written last, after mSourceControlType, as the read order expects.
        dest.writeTypedList(this.values);
    }

    public static final Creator<ComponentButtonProcessInputs> CREATOR = new Creator<ComponentButtonProcessInputs>() {
        @Override
        public ComponentButtonProcessInputs createFromParcel(Parcel source) {
            return new ComponentButtonProcessInputs(source);
        }

        @Override
        public ComponentButtonProcessInputs[] newArray(int size) {
            return new ComponentButtonProcessInputs[size];
        }
    };
}
