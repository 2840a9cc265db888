package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class H5OfflineSheetControlResp implements Parcelable {
    @SerializedName("controlId")
    public String controlId;
    @SerializedName("type")
    public int type;
    @SerializedName("value")
    public Object value;
    /**
     * 填写额外值
     */
    @SerializedName("extra")
    public Object extra;

    /**
     * extra is left null here and has to be assigned separately.
     */
    public H5OfflineSheetControlResp(String controlId, int type, Object value) {
        this.controlId = controlId;
        this.type = type;
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * value and extra are declared as Object but are cast to Parcelable when written, so each must
     * be null or a Parcelable, or writing throws ClassCastException.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.controlId);
        dest.writeInt(this.type);
        dest.writeParcelable((Parcelable) this.value, flags);
        dest.writeParcelable((Parcelable) this.extra, flags);
    }

    /**
     * Both values are restored as Parcelable instances, whatever their original type was.
     */
    public void readFromParcel(Parcel source) {
        this.controlId = source.readString();
        this.type = source.readInt();
        this.value = source.readParcelable(Object.class.getClassLoader());
        this.extra = source.readParcelable(Object.class.getClassLoader());
    }

    protected H5OfflineSheetControlResp(Parcel in) {
        this.controlId = in.readString();
        this.type = in.readInt();
        this.value = in.readParcelable(Object.class.getClassLoader());
        this.extra = in.readParcelable(Object.class.getClassLoader());
    }

    public static final Creator<H5OfflineSheetControlResp> CREATOR = new Creator<H5OfflineSheetControlResp>() {
        @Override
        public H5OfflineSheetControlResp createFromParcel(Parcel source) {
            return new H5OfflineSheetControlResp(source);
        }

        @Override
        public H5OfflineSheetControlResp[] newArray(int size) {
            return new H5OfflineSheetControlResp[size];
        }
    };
}
