/*
 * Parcelable holder for a single session id string. writeToParcel and the protected Parcel
 * constructor write and read that one field in matching order, so any added field must be handled
 * in both at the same position. CREATOR rebuilds instances from a parcel, and the no-argument
 * constructor leaves sessionId null.
 */
package com.lorbedor.presentation.ui.login.event;

import android.os.Parcel;
import android.os.Parcelable;

public class EventMicroSoftEntraLogin implements Parcelable {
    public String sessionId;

    public EventMicroSoftEntraLogin(){

    }

    public EventMicroSoftEntraLogin(String sessionId){
        this.sessionId=sessionId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sessionId);
    }

    // 反序列化
    public static final Creator<EventMicroSoftEntraLogin> CREATOR = new Creator<EventMicroSoftEntraLogin>() {
        @Override
        public EventMicroSoftEntraLogin createFromParcel(Parcel in) { return new EventMicroSoftEntraLogin(in); }

        @Override
        public EventMicroSoftEntraLogin[] newArray(int size) {
            return new EventMicroSoftEntraLogin[size];
        }
    };

    protected EventMicroSoftEntraLogin(Parcel in){
        sessionId=in.readString();
    }


}
