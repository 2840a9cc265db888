/*
 * Carries a relation result made of cid and cname strings, an H5Relation and an H5RelationError,
 * with a getter and setter for each. The SerializedName annotations fix the JSON keys that Gson
 * uses for the four fields. writeToParcel and the two readers move the same fields through an
 * Android Parcel, in the order cid, cname, relation, error in all three methods.
 */
package com.lorbedor.presentation.ui.worksheet.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.local.app.H5Relation;
import com.lorbedor.data.model.local.app.H5RelationError;

public class EventH5RelationResult implements Parcelable {
    /**
     * Gson matches these keys, not the Java field names, so renaming a field keeps the JSON
     * compatible but changing a key string does not.
     */
    @SerializedName("cid")
    private String cid;
    @SerializedName("cname")
    private String cname;
    @SerializedName("relation")
    H5Relation relation;
    @SerializedName("error")
    H5RelationError error;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public H5Relation getRelation() {
        return relation;
    }

    public void setRelation(H5Relation relation) {
        this.relation = relation;
    }

    public H5RelationError getError() {
        return error;
    }

    public void setError(H5RelationError error) {
        this.error = error;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cid);
        dest.writeString(this.cname);
        dest.writeParcelable(this.relation, flags);
        // A non-null error must be Parcelable at run time, or this cast throws ClassCastException.
        dest.writeParcelable((Parcelable) this.error, flags);
    }

    public void readFromParcel(Parcel source) {
        this.cid = source.readString();
        this.cname = source.readString();
        this.relation = source.readParcelable(H5Relation.class.getClassLoader());
        // Each nested object is looked up with its own class's loader, and a value written as null
        // reads back as null.
        this.error = (H5RelationError) source.readParcelable(H5RelationError.class.getClassLoader());
    }

    /**
     * Leaves every field null, so fields are then filled by the setters or by Gson.
     */
    public EventH5RelationResult() {
    }

    protected EventH5RelationResult(Parcel in) {
        this.cid = in.readString();
        this.cname = in.readString();
        this.relation = in.readParcelable(H5Relation.class.getClassLoader());
        this.error = (H5RelationError) in.readParcelable(H5RelationError.class.getClassLoader());
    }

    public static final Creator<EventH5RelationResult> CREATOR = new Creator<EventH5RelationResult>() {
        @Override
        public EventH5RelationResult createFromParcel(Parcel source) {
            return new EventH5RelationResult(source);
        }

        @Override
        public EventH5RelationResult[] newArray(int size) {
            return new EventH5RelationResult[size];
        }
    };
}
