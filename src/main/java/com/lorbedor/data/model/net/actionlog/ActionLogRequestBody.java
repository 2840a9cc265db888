/*
 * Holds one action-log entry for the server: an ActionLogType code, the id of the entity acted on,
 * and an ActionLogRequestParam with extra detail. Gson maps the three fields to the JSON keys
 * type, entityId and params. The Parcelable methods write and read those fields in one fixed order
 * so the body can pass between Android components.
 */
package com.lorbedor.data.model.net.actionlog;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ActionLogRequestBody implements Parcelable {

    @SerializedName("type")
    public @ActionLogType
    int type;
    @SerializedName("entityId")
    public String entityId;
    @SerializedName("params")
    public ActionLogRequestParam params;

    public ActionLogRequestBody(@ActionLogType int type, String entityId, ActionLogRequestParam params) {
        this.type = type;
        this.entityId = entityId;
        this.params = params;
    }

    public static final Creator<ActionLogRequestBody> CREATOR = new Creator<ActionLogRequestBody>() {
        @Override
        public ActionLogRequestBody createFromParcel(Parcel in) {
            return new ActionLogRequestBody(in);
        }

        @Override
        public ActionLogRequestBody[] newArray(int size) {
            return new ActionLogRequestBody[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.entityId);
        // params may be null; writeParcelable then records a null marker, and the reading side
        // gets null back.
        dest.writeParcelable(this.params, flags);
    }

    /**
     * Refills an existing instance in the same int, string, parcelable order that writeToParcel
     * uses; reading in any other order would shift every later field.
     */
    public void readFromParcel(Parcel source) {
        this.type = source.readInt();
        this.entityId = source.readString();
        this.params = source.readParcelable(ActionLogRequestParam.class.getClassLoader());
    }

    public ActionLogRequestBody() {
    }

    protected ActionLogRequestBody(Parcel in) {
        this.type = in.readInt();
        this.entityId = in.readString();
        this.params = in.readParcelable(ActionLogRequestParam.class.getClassLoader());
    }

    /**
     * Source-only marker for the type field. It is dropped at compile time, so JSON and the parcel
     * carry only the plain int codes listed here.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ActionLogType {
        int APP = 1;
        int WORKSHEET = 2;
        int CUSTOM_PAGE = 3;
        int ROW = 4;
        int PRINT_ROW = 5;
        int PRINT_WORD_TEMPLATE_ROW = 6;
        int PRINT_SYSTEM_TEMPLATE_ROW = 7;
        int PRINT_QR_CODE = 8;
        int PRINT_BAR_CODE = 9;
        int BATCH_PRINT_WORD = 10;
        int ATTACHMENT_PREVIEW = 11;
        int ATTACHMENT_DOWNLOAD = 12;
    }
}
