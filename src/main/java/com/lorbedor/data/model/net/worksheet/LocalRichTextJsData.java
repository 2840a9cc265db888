/*
 * Carries the settings handed to a rich-text web editor as JSON, using the Gson keys in the
 * annotations. The same eight strings move between Android components as a Parcel.
 */
package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LocalRichTextJsData implements Parcelable {
    @SerializedName("uploadServer")
    public String uploadServer;
    @SerializedName("token")
    public String token;
    @SerializedName("html")
    public String html;
    @SerializedName("key")
    public String mKey;
    @SerializedName("previewServer")
    public String previewServer;
    @SerializedName("loginToken")
    public String loginToken;
    @SerializedName("getUrl")
    public String getUrl;
    /**
     * Gson keeps this default when the JSON has no themeMode, because the class has a no-arg
     * constructor. A Parcel round trip copies whatever was written, including null.
     */
    @SerializedName("themeMode")
    public String themeMode = "light";

    public LocalRichTextJsData() {
    }

    /**
     * Reads the eight strings in exactly the order writeToParcel writes them. A new field must go
     * in at the same position in both methods, or every later field shifts.
     */
    protected LocalRichTextJsData(Parcel in) {
        uploadServer = in.readString();
        token = in.readString();
        html = in.readString();
        mKey = in.readString();
        previewServer = in.readString();
        loginToken = in.readString();
        getUrl = in.readString();
        themeMode = in.readString();
    }

    public static final Creator<LocalRichTextJsData> CREATOR = new Creator<LocalRichTextJsData>() {
        @Override
        public LocalRichTextJsData createFromParcel(Parcel in) {
            return new LocalRichTextJsData(in);
        }

        @Override
        public LocalRichTextJsData[] newArray(int size) {
            return new LocalRichTextJsData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uploadServer);
        dest.writeString(token);
        dest.writeString(html);
        dest.writeString(mKey);
        dest.writeString(previewServer);
        dest.writeString(loginToken);
        dest.writeString(getUrl);
        dest.writeString(themeMode);
    }
}
