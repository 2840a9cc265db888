/*
 * Response payload pairing a session id with an int index, which it can carry across an Android
 * Parcel. writeToParcel, readFromParcel and the Parcel constructor all use the order sessionId,
 * then index. CREATOR rebuilds instances through the protected constructor. Base-class fields are
 * not written.
 */
package com.lorbedor.presentation.ui.map;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorbedor.data.model.local.app.BaseJsSdkRespData;

public class JsSdkRespNavBarBtnClicked extends BaseJsSdkRespData implements Parcelable {
    private String sessionId;
    private int index;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The string goes first and the int second. Both readers depend on this order, so a field
     * added here must be added at the same place in each of them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sessionId);
        dest.writeInt(this.index);
    }

    /**
     * Overwrites this instance's fields from the Parcel, in write order.
     */
    public void readFromParcel(Parcel source) {
        this.sessionId = source.readString();
        this.index = source.readInt();
    }

    public JsSdkRespNavBarBtnClicked() {
    }

    protected JsSdkRespNavBarBtnClicked(Parcel in) {
        this.sessionId = in.readString();
        this.index = in.readInt();
    }

    public static final Parcelable.Creator<JsSdkRespNavBarBtnClicked> CREATOR = new Parcelable.Creator<JsSdkRespNavBarBtnClicked>() {
        @Override
        public JsSdkRespNavBarBtnClicked createFromParcel(Parcel source) {
            return new JsSdkRespNavBarBtnClicked(source);
        }

        @Override
        public JsSdkRespNavBarBtnClicked[] newArray(int size) {
            return new JsSdkRespNavBarBtnClicked[size];
        }
    };
}
