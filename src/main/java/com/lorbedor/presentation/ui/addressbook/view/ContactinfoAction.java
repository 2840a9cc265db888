/*
 * Parcelable pair of an action kind and a drawable resource id, read by ContactInfoItemView to
 * choose sheet entries and the action icon.
 */
package com.lorbedor.presentation.ui.addressbook.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ContactinfoAction implements Parcelable {
    @ActionType
    public int actionType;
    @DrawableRes
    public int actionImageRes;

    public ContactinfoAction(@ActionType int actionType, @DrawableRes int actionImageRes) {
        this.actionType = actionType;
        this.actionImageRes = actionImageRes;
    }

    /**
     * Source retention: IntDef only lets lint check that Phone or Email is passed; at runtime
     * these are plain ints.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ActionType.Phone, ActionType.Email})
    public @interface ActionType {
        int Phone = 0;
        int Email = 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the reads in readFromParcel and the Parcel constructor:
        // actionType first, then actionImageRes.
        dest.writeInt(this.actionType);
        dest.writeInt(this.actionImageRes);
    }

    public void readFromParcel(Parcel source) {
        this.actionType = source.readInt();
        this.actionImageRes = source.readInt();
    }

    protected ContactinfoAction(Parcel in) {
        this.actionType = in.readInt();
        this.actionImageRes = in.readInt();
    }

    /**
     * Used by the platform to rebuild instances from a Parcel via the protected constructor.
     */
    public static final Parcelable.Creator<ContactinfoAction> CREATOR = new Parcelable.Creator<ContactinfoAction>() {
        @Override
        public ContactinfoAction createFromParcel(Parcel source) {
            return new ContactinfoAction(source);
        }

        @Override
        public ContactinfoAction[] newArray(int size) {
            return new ContactinfoAction[size];
        }
    };
}
