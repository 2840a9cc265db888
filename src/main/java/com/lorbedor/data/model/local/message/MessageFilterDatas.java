/*
 * Holds one group of message filters, a type string plus a list of MessageFilterItem entries, so
 * it can be passed between Android components as a Parcelable. The type is written before the
 * list, and both the Parcel constructor and readFromParcel read them back in that same order, so
 * all three must change together. clearItemsValue and getItemByType each walk the list and do
 * nothing when it is null.
 */
package com.lorbedor.data.model.local.message;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MessageFilterDatas implements Parcelable{
    String type;
    List<MessageFilterItem> items;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<MessageFilterItem> getItems() {
        return items;
    }

    public void setItems(List<MessageFilterItem> items) {
        this.items = items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.type);
        parcel.writeTypedList(this.items);
    }

    /**
     * Refills an existing instance in place, reading the same field order that writeToParcel
     * writes.
     */
    public void readFromParcel(Parcel source) {
        this.type = source.readString();
        this.items = source.createTypedArrayList(MessageFilterItem.CREATOR);
    }

    public MessageFilterDatas() {
    }

    protected MessageFilterDatas(Parcel in) {
        this.type = in.readString();
        this.items = in.createTypedArrayList(MessageFilterItem.CREATOR);
    }

    public static final Parcelable.Creator<MessageFilterDatas> CREATOR = new Parcelable.Creator<MessageFilterDatas>() {
        @Override
        public MessageFilterDatas createFromParcel(Parcel source) {
            return new MessageFilterDatas(source);
        }

        @Override
        public MessageFilterDatas[] newArray(int size) {
            return new MessageFilterDatas[size];
        }
    };

    /**
     * Resets every item through its own clearItemsValue; a null list is skipped, but each element
     * in the list must be non-null.
     */
    public void clearItemsValue() {
        if(items != null) {
            for (MessageFilterItem item : items) {
                item.clearItemsValue();
            }
        }
    }

    /**
     * Linear search that returns the first item whose key equals itemType, so with duplicate keys
     * the earlier item wins; returns null when nothing matches or the list is null. Each item's
     * key must be non-null because equals is called on it.
     */
    public MessageFilterItem getItemByType(String itemType) {
        if(items != null) {
            for (MessageFilterItem item : items) {
                if (item.getFilterItemType().equals(itemType)) {
                    return item;
                }
            }
        }
        return null;
    }
}
