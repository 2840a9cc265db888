/*
 * Parcelable event that pairs a ButtonListBean with three string identifiers for app, worksheet
 * and component. The fields are set once in the constructor and exposed only through getters.
 * writeToParcel fixes the order as bean, app id, worksheet id, component id, and both the Parcel
 * constructor and readFromParcel must read in that same order.
 */
package com.lorbedor.presentation.ui.mine.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorbedor.data.model.net.worksheet.ComponentButton.ButtonListBean;

public class EventSelectPdaBtn implements Parcelable {

    private ButtonListBean mBtnImte;
    private String mAppId;
    private String mWorkSheetId;
    private String mComponentId;

    /**
     * No checks are made here, so any argument may be null; writeString and readString carry a
     * null string through as null.
     */
    public EventSelectPdaBtn(ButtonListBean mBtnImte, String mAppId, String mWorkSheetId, String mComponentId) {
        this.mBtnImte = mBtnImte;
        this.mAppId = mAppId;
        this.mWorkSheetId = mWorkSheetId;
        this.mComponentId = mComponentId;
    }

    public ButtonListBean getBtnImte() {
        return mBtnImte;
    }

    public String getAppId() {
        return mAppId;
    }

    public String getWorkSheetId() {
        return mWorkSheetId;
    }

    public String getComponentId() {
        return mComponentId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nested bean goes first and the three strings follow. Reordering these writes without
        // changing both readers would shift every value into the wrong field.
        dest.writeParcelable(this.mBtnImte, flags);
        dest.writeString(this.mAppId);
        dest.writeString(this.mWorkSheetId);
        dest.writeString(this.mComponentId);
    }

    /**
     * Unlike the constructor, this reuses an existing instance and replaces all four fields in
     * place.
     */
    public void readFromParcel(Parcel source) {
        this.mBtnImte = source.readParcelable(ButtonListBean.class.getClassLoader());
        this.mAppId = source.readString();
        this.mWorkSheetId = source.readString();
        this.mComponentId = source.readString();
    }

    protected EventSelectPdaBtn(Parcel in) {
        this.mBtnImte = in.readParcelable(ButtonListBean.class.getClassLoader());
        this.mAppId = in.readString();
        this.mWorkSheetId = in.readString();
        this.mComponentId = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR so the framework can rebuild instances from a
     * Parcel, for example from Intent extras.
     */
    public static final Creator<EventSelectPdaBtn> CREATOR = new Creator<EventSelectPdaBtn>() {
        @Override
        public EventSelectPdaBtn createFromParcel(Parcel source) {
            return new EventSelectPdaBtn(source);
        }

        @Override
        public EventSelectPdaBtn[] newArray(int size) {
            return new EventSelectPdaBtn[size];
        }
    };
}
