/*
 * Attachment options for parceling: a compress flag, a list of watermark strings and a
 * new-watermark flag. Each method writes or reads the fields in the order compress, list, flag.
 * readFromParcel refills an existing object, while the constructor serves CREATOR.
 */
package com.lorbedor.data.model.local.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class H5AttachmentOtherParameters implements Parcelable{
    private boolean isCompress;
    private ArrayList<String> waterMart;
    private boolean mIsNewWaterMark;


    public boolean isCompress() {
        return isCompress;
    }

    public void setCompress(boolean compress) {
        isCompress = compress;
    }

    public ArrayList<String> getWaterMart() {
        return waterMart;
    }

    public void setWaterMart(ArrayList<String> waterMart) {
        this.waterMart = waterMart;
    }

    /**
     * Null and an empty list both count as having no watermark.
     */
    public boolean hasWaterMark() {
        return waterMart != null && !waterMart.isEmpty();
    }

    public void setIsNewWaterMark(boolean newWaterMark) {
        mIsNewWaterMark = newWaterMark;
    }

    public boolean isNewWaterMark() {
        return mIsNewWaterMark;
    }

    public H5AttachmentOtherParameters() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans travel as bytes, 1 or 0.
        dest.writeByte(this.isCompress ? (byte) 1 : (byte) 0);
        // A null list is written as a marker, so createStringArrayList returns null rather than an
        // empty list on the other side.
        dest.writeStringList(this.waterMart);
        dest.writeByte(this.mIsNewWaterMark ? (byte) 1 : (byte) 0);
    }

    /**
     * Must read in the order writeToParcel writes: compress, list, then flag.
     */
    public void readFromParcel(Parcel in) {
        this.isCompress = in.readByte() != 0;
        this.waterMart = in.createStringArrayList();
        this.mIsNewWaterMark  = in.readByte() != 0;
    }

    protected H5AttachmentOtherParameters(Parcel in) {
        this.isCompress = in.readByte() != 0;
        this.waterMart = in.createStringArrayList();
        this.mIsNewWaterMark  = in.readByte() != 0;
    }

    public static final Creator<H5AttachmentOtherParameters> CREATOR = new Creator<H5AttachmentOtherParameters>() {
        @Override
        public H5AttachmentOtherParameters createFromParcel(Parcel source) {
            return new H5AttachmentOtherParameters(source);
        }

        @Override
        public H5AttachmentOtherParameters[] newArray(int size) {
            return new H5AttachmentOtherParameters[size];
        }
    };
}
