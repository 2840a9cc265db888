/*
 * Holds button labels read from JSON, where each label sits under a numeric string key given by
 * the KEY_ constants. The four labels pass through a Parcel in the order pass, refuse, submit,
 * return. The static helpers build lookup keys by putting a fixed prefix in front of such a key.
 */
package com.lorbedor.data.model.net.workflow;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BtnMap implements Parcelable {

    @SerializedName(value = KEY_PASS)
    public String mPassBtnName;

    @SerializedName(value = KEY_REFUSE)
    public String mRefuseBtnName;

    @SerializedName(value = KEY_SUBMIT)
    public String mSubmitName;

    @SerializedName(value = KEY_RETURN)
    public String mReturnBtnName;

    /**
     * The annotations above refer to these constants. Because they are compile-time constants,
     * declaring them after the fields is allowed.
     */
    public static final String KEY_PASS = "4";
    public static final String KEY_REFUSE = "5";
    public static final String KEY_SUBMIT = "9";
    public static final String KEY_RETURN = "17";

    private static final String LANG_TABLE_BTN_MAP_PREFIX = "btnmap_";
    private static final String LANG_TABLE_BTN_DESC_MAP_PREFIX = "btndescmap_";

    /**
     * For example, langTableKeyForBtnMap(KEY_PASS) returns "btnmap_4". A null key gives
     * "btnmap_null" through Java string concatenation.
     */
    public static String langTableKeyForBtnMap(String key) {
        return LANG_TABLE_BTN_MAP_PREFIX + key;
    }

    /**
     * For example, langTableKeyForBtnDescMap(KEY_RETURN) returns "btndescmap_17".
     */
    public static String langTableKeyForBtnDescMap(String key) {
        return LANG_TABLE_BTN_DESC_MAP_PREFIX + key;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mPassBtnName);
        dest.writeString(this.mRefuseBtnName);
        dest.writeString(this.mSubmitName);
        dest.writeString(this.mReturnBtnName);
    }

    public BtnMap() {
    }

    /**
     * Reads in the same order writeToParcel writes. Reordering either side would put each label
     * into the wrong field.
     */
    protected BtnMap(Parcel in) {
        this.mPassBtnName = in.readString();
        this.mRefuseBtnName = in.readString();
        this.mSubmitName = in.readString();
        this.mReturnBtnName = in.readString();
    }

    public static final Creator<BtnMap> CREATOR = new Creator<BtnMap>() {
        @Override
        public BtnMap createFromParcel(Parcel source) {
            return new BtnMap(source);
        }

        @Override
        public BtnMap[] newArray(int size) {
            return new BtnMap[size];
        }
    };
}
