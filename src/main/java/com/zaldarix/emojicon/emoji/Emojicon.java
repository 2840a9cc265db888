/*
 * An immutable emoji value (drawable id, key char, inserted text) that can travel in a Bundle or
 * Intent as a Parcelable. writeToParcel and the Parcel constructor must handle the same three
 * fields in the same order: icon as int, value widened to int, then emoji as string. CREATOR
 * rebuilds instances through that constructor.
 */
package com.zaldarix.emojicon.emoji;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One emoji of the picker: its picture (a drawable id, 0 when the app has none), a key char and
 * the text it inserts.
 */
public class Emojicon implements Parcelable {
    private final int icon;
    private final char value;
    private final String emoji;

    public Emojicon(int icon, char value, String emoji) {
        this.icon = icon;
        this.value = value;
        this.emoji = emoji;
    }

    protected Emojicon(Parcel in) {
        icon = in.readInt();
        // The char was written as an int, so it is narrowed back; for example, 'A' is written as
        // 65 and read back as 'A'.
        value = (char) in.readInt();
        emoji = in.readString();
    }

    public int getIcon() {
        return icon;
    }

    public char getValue() {
        return value;
    }

    public String getEmoji() {
        return emoji;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(icon);
        // writeInt widens the char implicitly; the read side must cast it back.
        dest.writeInt(value);
        dest.writeString(emoji);
    }

    /**
     * Android looks up this static CREATOR field by name to unparcel the type.
     */
    public static final Creator<Emojicon> CREATOR = new Creator<Emojicon>() {
        @Override
        public Emojicon createFromParcel(Parcel in) {
            return new Emojicon(in);
        }

        @Override
        public Emojicon[] newArray(int size) {
            return new Emojicon[size];
        }
    };
}
