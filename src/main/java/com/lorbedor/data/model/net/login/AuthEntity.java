package com.lorbedor.data.model.net.login;

import android.os.Parcel;
import android.os.Parcelable;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * The token pair of the signed-in account (stored as the row with id 1).
 */
public class AuthEntity extends BaseModel implements Parcelable {

    public String curUserId;
    public int id = 1;
    public String access_token;
    public String expires_in;
    public String refresh_token;
    public String sessionID;

    public AuthEntity() {
    }

    protected AuthEntity(Parcel in) {
        this.curUserId = in.readString();
        this.id = in.readInt();
        this.access_token = in.readString();
        this.expires_in = in.readString();
        this.refresh_token = in.readString();
        this.sessionID = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.curUserId);
        dest.writeInt(this.id);
        dest.writeString(this.access_token);
        dest.writeString(this.expires_in);
        dest.writeString(this.refresh_token);
        dest.writeString(this.sessionID);
    }

    public static final Creator<AuthEntity> CREATOR = new Creator<AuthEntity>() {
        @Override
        public AuthEntity createFromParcel(Parcel source) {
            return new AuthEntity(source);
        }

        @Override
        public AuthEntity[] newArray(int size) {
            return new AuthEntity[size];
        }
    };
}
