package com.lorbedor.presentation.util.view.bottomsheet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of a {@link TitleBottomSheet}: an id handed back on tap, its text, an icon (0 for
 * none) and a text colour (0 for the default).
 */
public class TitleBottomSheetEntity implements Parcelable {
    public int id;
    public String title;
    public int iconRes;
    public int textColor;
    /** Rows switched off with {@link TitleBottomSheet.Builder#setBottomSheetItemStatus} are left out. */
    public boolean enabled = true;

    public TitleBottomSheetEntity(int id, String title, int iconRes) {
        this(id, title, iconRes, 0);
    }

    public TitleBottomSheetEntity(int id, String title, int iconRes, int textColor) {
        this.id = id;
        this.title = title;
        this.iconRes = iconRes;
        this.textColor = textColor;
    }

    protected TitleBottomSheetEntity(Parcel in) {
        id = in.readInt();
        title = in.readString();
        iconRes = in.readInt();
        textColor = in.readInt();
        enabled = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeInt(iconRes);
        dest.writeInt(textColor);
        dest.writeByte((byte) (enabled ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TitleBottomSheetEntity> CREATOR = new Creator<TitleBottomSheetEntity>() {
        @Override
        public TitleBottomSheetEntity createFromParcel(Parcel in) {
            return new TitleBottomSheetEntity(in);
        }

        @Override
        public TitleBottomSheetEntity[] newArray(int size) {
            return new TitleBottomSheetEntity[size];
        }
    };
}
