/*
 * Response payload holding a session id and a url, which it can carry across an Android Parcel.
 * writeToParcel, readFromParcel and the Parcel constructor all use the order sessionId, then url.
 * CREATOR rebuilds instances through the protected constructor. Fields of BaseJsSdkRespData are
 * not written here.
 */
package com.lorbedor.presentation.ui.map;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorbedor.data.model.local.app.BaseJsSdkRespData;

public class JsSdkRespAppWillGoBack extends BaseJsSdkRespData implements Parcelable {
    private String sessionId;
    private String url;

    public String getSessionId() {
        return sessionId;
    }
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match both readers exactly. If two strings of the same type were
     * swapped, they would be read back into the wrong fields without any error.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sessionId);
        dest.writeString(this.url);
    }

    /**
     * Refills an existing instance from a Parcel in the same order, instead of making a new one.
     */
    public void readFromParcel(Parcel source) {
        this.sessionId = source.readString();
        this.url = source.readString();
    }

    public JsSdkRespAppWillGoBack() {
    }

    protected JsSdkRespAppWillGoBack(Parcel in) {
        this.sessionId = in.readString();
        this.url = in.readString();
    }

    public static final Parcelable.Creator<JsSdkRespAppWillGoBack> CREATOR = new Parcelable.Creator<JsSdkRespAppWillGoBack>() {
        @Override
        public JsSdkRespAppWillGoBack createFromParcel(Parcel source) {
            return new JsSdkRespAppWillGoBack(source);
        }

        @Override
        public JsSdkRespAppWillGoBack[] newArray(int size) {
            return new JsSdkRespAppWillGoBack[size];
        }
    };
}
