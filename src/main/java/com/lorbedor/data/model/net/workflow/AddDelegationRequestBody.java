/*
 * Builds the request body for adding a delegation: a company, start and end dates, a trustee and
 * the ids of the selected apps, which Gson writes under the keys in @SerializedName. setApkIds
 * turns a list of HomeApp entries into the id list. The Parcel methods move the four string fields
 * in the order companyId, endDate, startDate, trustee.
 */
package com.lorbedor.data.model.net.workflow;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.net.apk.HomeApp;

import java.util.ArrayList;

public class AddDelegationRequestBody implements Parcelable {

    @SerializedName("companyId")
    private String companyId;
    @SerializedName("endDate")
    private String endDate;
    @SerializedName("startDate")
    private String startDate;
    @SerializedName("trustee")
    private String trustee;
    /**
     * Set from setApkIds, which stores either a non-empty list of ids or null; no getter reads it
     * back.
     */
    @SerializedName("apkIds")
    private ArrayList<String> apkIds;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getTrustee() {
        return trustee;
    }

    public void setTrustee(String trustee) {
        this.trustee = trustee;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.companyId);
        dest.writeString(this.endDate);
        dest.writeString(this.startDate);
        dest.writeString(this.trustee);
    }

    /**
     * Reads into an existing instance in the same order as writeToParcel and the Parcel
     * constructor, so all three must change together.
     */
    public void readFromParcel(Parcel source) {
        this.companyId = source.readString();
        this.endDate = source.readString();
        this.startDate = source.readString();
        this.trustee = source.readString();
    }

    public AddDelegationRequestBody() {
    }

    protected AddDelegationRequestBody(Parcel in) {
        this.companyId = in.readString();
        this.endDate = in.readString();
        this.startDate = in.readString();
        this.trustee = in.readString();
    }

    public void setAppointedApps(ArrayList<HomeApp> app) {

    }

    // Collects the app ids; an empty selection is sent as null
    public void setApkIds(ArrayList<HomeApp> appointedApps) {
        // For example, two apps with appId "a" and "b" give ["a", "b"]. A null or empty argument
        // leaves result empty, so apkIds becomes null. An app whose appId is null still adds a
        // null entry, so the list is then not empty.
        ArrayList<String> result = new ArrayList<>();
        if (appointedApps != null && !appointedApps.isEmpty()) {
            for (HomeApp homeApp : appointedApps) {
                // Only the appId of each HomeApp is kept; the rest of the app entry is dropped.
                result.add(homeApp.appId);
            }
        }
        if (result.isEmpty()) {
            result = null;
        }
        apkIds = result;
    }

    public static final Creator<AddDelegationRequestBody> CREATOR = new Creator<AddDelegationRequestBody>() {
        @Override
        public AddDelegationRequestBody createFromParcel(Parcel source) {
            return new AddDelegationRequestBody(source);
        }

        @Override
        public AddDelegationRequestBody[] newArray(int size) {
            return new AddDelegationRequestBody[size];
        }
    };
}
