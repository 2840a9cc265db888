/*
 * Holds the display settings of a custom page and carries them as a Parcelable. shareVisible is a
 * nullable Boolean so that "unset" can be told apart from false. isShareVisible folds null into
 * true, and the parcel keeps the null because it is written with writeValue.
 */
package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Display settings of a custom page; shareVisible false hides its share menu (unset: shown).
 */
public class PageConfig implements Parcelable {

    public String pageBgColor;
    public String headerColor;
    public boolean showHeader;
    /**
     * null means the server sent no value, which isShareVisible treats as visible.
     */
    public Boolean shareVisible;

    public PageConfig() {
    }

    /**
     * Only an explicit false hides the share menu: null gives true, TRUE gives true, and FALSE
     * gives false.
     */
    public boolean isShareVisible() {
        return shareVisible == null || shareVisible;
    }

    protected PageConfig(Parcel in) {
        this.pageBgColor = in.readString();
        this.headerColor = in.readString();
        this.showHeader = in.readByte() != 0;
        // readValue returns null when null was written, so the unset state survives parcelling,
        // which a byte could not express.
        this.shareVisible = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pageBgColor);
        dest.writeString(this.headerColor);
        // showHeader is a primitive boolean, so one byte is enough for it.
        dest.writeByte(this.showHeader ? (byte) 1 : (byte) 0);
        // writeValue tags the type and allows null.
        dest.writeValue(this.shareVisible);
    }

    public static final Creator<PageConfig> CREATOR = new Creator<PageConfig>() {
        @Override
        public PageConfig createFromParcel(Parcel source) {
            return new PageConfig(source);
        }

        @Override
        public PageConfig[] newArray(int size) {
            return new PageConfig[size];
        }
    };
}
