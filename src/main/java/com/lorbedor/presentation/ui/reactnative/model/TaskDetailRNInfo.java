/*
 * Carries the page name, access token, server address and current account id as one Parcelable
 * bundle, with plain getters and setters. writeToParcel and the Parcel constructor must keep the
 * same four-string order, or the values land in the wrong fields.
 */
package com.lorbedor.presentation.ui.reactnative.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TaskDetailRNInfo implements Parcelable {
    public String page;
    public String accessToken;
    public String serverAddress;
    public String currentAccountID;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public String getCurrentAccountID() {
        return currentAccountID;
    }

    public void setCurrentAccountID(String currentAccountID) {
        this.currentAccountID = currentAccountID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.page);
        dest.writeString(this.accessToken);
        dest.writeString(this.serverAddress);
        dest.writeString(this.currentAccountID);
    }

    public TaskDetailRNInfo() {
    }

    /**
     * Reads the strings in the order writeToParcel wrote them: page, then accessToken,
     * serverAddress and currentAccountID.
     */
    protected TaskDetailRNInfo(Parcel in) {
        this.page = in.readString();
        this.accessToken = in.readString();
        this.serverAddress = in.readString();
        this.currentAccountID = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<TaskDetailRNInfo> CREATOR = new Creator<TaskDetailRNInfo>() {
        @Override
        public TaskDetailRNInfo createFromParcel(Parcel source) {
            return new TaskDetailRNInfo(source);
        }

        @Override
        public TaskDetailRNInfo[] newArray(int size) {
            return new TaskDetailRNInfo[size];
        }
    };
}
