/*
 * Carries the result of one rule check: a check type, a message and a hint type. Gson fills the
 * values from JSON, and they are parcelled as int, string and int, in that order.
 */
package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RuleErrorMsg implements Parcelable {

    @SerializedName("checkType")
    public int checktype;
    /**
     * Neither field has a SerializedName, so Gson matches them by field name; the key it uses is
     * "hinttype" in lower case, unlike the "hintType" key used by WorkSheetControlRule.
     */
    public String msg;
    public int hinttype;

    /**
     * Builds a message directly from its three values, with no validation of the codes.
     */
    public RuleErrorMsg(int checktype, String msg, int hinttype) {
        this.checktype = checktype;
        this.msg = msg;
        this.hinttype = hinttype;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.checktype);
        dest.writeString(this.msg);
        dest.writeInt(this.hinttype);
    }

    public RuleErrorMsg() {
    }

    /**
     * Reads the check type, the message and the hint type back in the order that writeToParcel
     * wrote them.
     */
    protected RuleErrorMsg(Parcel in) {
        this.checktype = in.readInt();
        this.msg = in.readString();
        this.hinttype = in.readInt();
    }

    public static final Parcelable.Creator<RuleErrorMsg> CREATOR = new Parcelable.Creator<RuleErrorMsg>() {
        @Override
        public RuleErrorMsg createFromParcel(Parcel source) {
            return new RuleErrorMsg(source);
        }

        @Override
        public RuleErrorMsg[] newArray(int size) {
            return new RuleErrorMsg[size];
        }
    };
}
