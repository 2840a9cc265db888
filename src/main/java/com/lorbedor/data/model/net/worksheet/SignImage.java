/*
 * Describes a stored image by server, numeric bucket, key and url. Gson fills these from keys of
 * the same names, and the class exposes them through plain getters and setters. Parcelling writes
 * bucket, key, url and server in that order, which is not the declaration order. readFromParcel
 * and the Parcel constructor must follow that write order, not the order of the fields.
 */
package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SignImage implements Parcelable {

    @SerializedName("server")
    private String server;
    @SerializedName("bucket")
    private int bucket;
    @SerializedName("key")
    private String key;
    @SerializedName("url")
    private String url;

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public int getBucket() {
        return bucket;
    }

    public void setBucket(int bucket) {
        this.bucket = bucket;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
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

    public SignImage() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel order begins with bucket; swapping any of these writes without swapping both
        // readers puts the key, url and server strings into the wrong fields.
        dest.writeInt(this.bucket);
        dest.writeString(this.key);
        dest.writeString(this.url);
        dest.writeString(this.server);
    }

    /**
     * Refills this existing instance in place instead of creating a new one, using the same
     * sequence as the Parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        this.bucket = source.readInt();
        this.key = source.readString();
        this.url = source.readString();
        this.server = source.readString();
    }

    /**
     * Used by CREATOR; it reads bucket, key, url and server in the written order.
     */
    protected SignImage(Parcel in) {
        this.bucket = in.readInt();
        this.key = in.readString();
        this.url = in.readString();
        this.server = in.readString();
    }

    public static final Parcelable.Creator<SignImage> CREATOR = new Parcelable.Creator<SignImage>() {
        @Override
        public SignImage createFromParcel(Parcel source) {
            return new SignImage(source);
        }

        @Override
        public SignImage[] newArray(int size) {
            return new SignImage[size];
        }
    };
}
