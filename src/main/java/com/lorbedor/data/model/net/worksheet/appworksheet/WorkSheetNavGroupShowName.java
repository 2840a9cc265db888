/*
 * Describes one named option in a navigation group: display name, value, key, path, color, count
 * and a child flag, all of which can be passed through parcels. Identity rests only on mKey,
 * because equals and hashCode ignore every other field. equals also accepts a bare String, which
 * it compares to the key.
 */
package com.lorbedor.data.model.net.worksheet.appworksheet;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Objects;

public class WorkSheetNavGroupShowName implements Parcelable {

    public String count;
    public String mKey;
    public String name;
    public String optionColor;
    public String path;
    public String value;
    public boolean hasChildren;

    public WorkSheetNavGroupShowName() {
    }

    public WorkSheetNavGroupShowName(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public WorkSheetNavGroupShowName(String name, String value, boolean hasChildren) {
        this.name = name;
        this.value = value;
        this.hasChildren = hasChildren;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // A String argument is compared directly to mKey with TextUtils.equals. For example, an
        // item whose mKey is "a1" equals the String "a1".
        if (o instanceof String) {
            return TextUtils.equals(this.mKey, String.valueOf(o));
        }

        if (!(o instanceof WorkSheetNavGroupShowName)) return false;
        WorkSheetNavGroupShowName value = (WorkSheetNavGroupShowName) o;
        // Two items with a null mKey are equal. This agrees with hashCode, which returns 0 for a
        // null key through Objects.hashCode.
        return Objects.equals(mKey, value.mKey);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(mKey);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (name, mKey, value, flag, path, optionColor, count) differs from the
        // field declaration order. The Parcel constructor must read in exactly this sequence.
        dest.writeString(this.name);
        dest.writeString(this.mKey);
        dest.writeString(this.value);
        // hasChildren is stored as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.hasChildren ? (byte) 1 : (byte) 0);
        dest.writeString(this.path);
        dest.writeString(this.optionColor);
        dest.writeString(this.count);
    }

    protected WorkSheetNavGroupShowName(Parcel in) {
        this.name = in.readString();
        this.mKey = in.readString();
        this.value = in.readString();
        // Any nonzero byte is read back as true.
        this.hasChildren = in.readByte() != 0;
        this.path = in.readString();
        this.optionColor = in.readString();
        this.count = in.readString();
    }

    public static final Parcelable.Creator<WorkSheetNavGroupShowName> CREATOR = new Parcelable.Creator<WorkSheetNavGroupShowName>() {
        @Override
        public WorkSheetNavGroupShowName createFromParcel(Parcel source) {
            return new WorkSheetNavGroupShowName(source);
        }

        @Override
        public WorkSheetNavGroupShowName[] newArray(int size) {
            return new WorkSheetNavGroupShowName[size];
        }
    };
}
