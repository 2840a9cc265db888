/*
 * A data holder for a button binding, with string ids for the app, page and component, plus a
 * title, button name and button data. It extends BaseDbModel and is a Parcelable. The seven fields
 * are parcelled in the order id, title, appId, pageId, btnName, btnData, componentId. Both
 * readFromParcel and the Parcel constructor read in that same order, and CREATOR builds instances
 * through the constructor.
 */
package com.lorbedor.data.model.local.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorbedor.data.model.local.base.BaseDbModel;

public class PDABindBtn extends BaseDbModel implements Parcelable{


    /**
     * Although componentId is declared first, it is parcelled last, after btnData.
     */
    private String componentId;

    public String getComponentId() {
        return componentId;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }


    private String id;
    private String title;
    private String appId;
    private String pageId;
    private String btnName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getBtnName() {
        return btnName;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public String getBtnData() {
        return btnData;
    }

    public void setBtnData(String btnData) {
        this.btnData = btnData;
    }

    /**
     * btnData is declared after the accessors, but in the parcel it sits between btnName and
     * componentId.
     */
    private String btnData;


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.appId);
        dest.writeString(this.pageId);
        dest.writeString(this.btnName);
        dest.writeString(this.btnData);
        // componentId goes last in the parcel, so both readers must consume it last.
        dest.writeString(this.componentId);
    }

    /**
     * Refills an existing instance rather than creating one. Its read order is identical to the
     * protected constructor's, so changing one requires changing the other and writeToParcel as
     * well.
     */
    public void readFromParcel(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.appId = in.readString();
        this.pageId = in.readString();
        this.btnName = in.readString();
        this.btnData = in.readString();
        this.componentId = in.readString();
    }

    public PDABindBtn() {
    }

    protected PDABindBtn(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.appId = in.readString();
        this.pageId = in.readString();
        this.btnName = in.readString();
        this.btnData = in.readString();
        this.componentId = in.readString();
    }


    /**
     * The creator restores instances through the protected Parcel constructor, which reads fields
     * in writeToParcel's order.
     */
    public static final Parcelable.Creator<PDABindBtn> CREATOR = new Parcelable.Creator<PDABindBtn>() {
        @Override
        public PDABindBtn createFromParcel(Parcel source) {
            return new PDABindBtn(source);
        }

        @Override
        public PDABindBtn[] newArray(int size) {
            return new PDABindBtn[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
