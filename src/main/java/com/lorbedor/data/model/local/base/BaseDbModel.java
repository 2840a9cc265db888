package com.lorbedor.data.model.local.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Base of the cached tables that belong to one signed-in user: curUserId is the id of the user
 * the row was stored for (DbHelper fills it in on save and filters on it when reading).
 * Subclasses write this part first in writeToParcel and read it back through super(in).
 */
public class BaseDbModel extends BaseModel implements Parcelable {

    public String curUserId;

    public BaseDbModel() {
    }

    protected BaseDbModel(Parcel in) {
        this.curUserId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.curUserId);
    }
}
