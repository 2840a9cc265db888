/*
 * Describes one filter within a group: a key saying which filter it is (Time, ReplyMe or
 * MessageType), the message type it applies to, a list of selectable entries and a current value.
 * The two-argument constructor seeds the entry list from the key and message type, and
 * clearItemsValue later resets the value and the entries. Fields are parcelled in a fixed order
 * that writeToParcel, readFromParcel and the Parcel constructor all share.
 */
package com.lorbedor.data.model.local.message;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class MessageFilterItem implements Parcelable{

    /**
     * Source-retained constants holding the allowed keys; the constructor's switch and
     * clearItemsValue compare against these exact strings.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FilterItemType {

        String Time = "Time";
        String ReplyMe = "ReplyMe";
        String MessageType = "MessageType";
    }

    String filterItemType; //相当于 Filter Key
    String messageType;
    List<MessageFilterItemTextOrUserData> innerDatas;

    /**
     * Current value of this filter; clearItemsValue sets it to the empty string, not null.
     */
    String filterValue;

    public List<MessageFilterItemTextOrUserData> getInnerDatas() {
        return innerDatas;
    }

    public void setInnerDatas(List<MessageFilterItemTextOrUserData> innerDatas) {
        this.innerDatas = innerDatas;
    }

    public String getFilterItemType() {
        return filterItemType;
    }

    public void setFilterItemType(String filterItemType) {
        this.filterItemType = filterItemType;
    }

    public String getFilterValue() {
        return filterValue;
    }

    public void setFilterValue(String filterValue) {
        this.filterValue = filterValue;
    }

    public MessageFilterItem(String filterItemType,String messageType, List<MessageFilterItemTextOrUserData> innerDatas, String filterValue) {
        this.filterItemType = filterItemType;
        this.messageType = messageType;
        this.innerDatas = innerDatas;
        this.filterValue = filterValue;
    }

    /**
     * Builds default entries from literal content codes. Example: new
     * MessageFilterItem(FilterItemType.MessageType, "worksheet") yields three unselected entries
     * "36", "37", "35" in that order. itemType must be non-null for the switch, and messageType
     * must be non-null when the key is MessageType.
     */
    public MessageFilterItem(String itemType,String messageType) {
        this.filterItemType = itemType;
        this.messageType = messageType;
        innerDatas = new ArrayList<>();
        // A key outside the three constants matches no case, which leaves an empty, non-null list.
        switch (itemType) {
            case FilterItemType.MessageType:
                // Only "workflow" and "worksheet" get entries; any other message type leaves the
                // list empty.
                if(messageType.equals("workflow")) {
                    innerDatas.add(new MessageFilterItemTextOrUserData("46"));
                    innerDatas.add(new MessageFilterItemTextOrUserData("45"));
                    innerDatas.add(new MessageFilterItemTextOrUserData("47"));
                }else if(messageType.equals("worksheet")) {
                    innerDatas.add(new MessageFilterItemTextOrUserData("36"));
                    innerDatas.add(new MessageFilterItemTextOrUserData("37"));
                    innerDatas.add(new MessageFilterItemTextOrUserData("35"));
                }
                break;
            // ReplyMe starts with no entries.
            case FilterItemType.ReplyMe:
                break;
            // Time always gets the same seven entries, added in ascending order.
            case  FilterItemType.Time:
                    innerDatas.add(new MessageFilterItemTextOrUserData("1000"));
                    innerDatas.add(new MessageFilterItemTextOrUserData("1001"));
                    innerDatas.add(new MessageFilterItemTextOrUserData("1002"));
                    innerDatas.add(new MessageFilterItemTextOrUserData("1003"));
                    innerDatas.add(new MessageFilterItemTextOrUserData("1004"));
                    innerDatas.add(new MessageFilterItemTextOrUserData("1005"));
                    innerDatas.add(new MessageFilterItemTextOrUserData("1006"));
                break;
        }
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    /**
     * ReplyMe entries are removed entirely, while for every other key the entries stay and only
     * their selected flags are set to false. When innerDatas is non-null, filterItemType must be
     * non-null too, because equals is called on it.
     */
    public void clearItemsValue() {
        filterValue = "";
        if(innerDatas != null) {
            if(filterItemType.equals(FilterItemType.ReplyMe)) {
                innerDatas.clear();
            }else{
                for ( MessageFilterItemTextOrUserData data : innerDatas) {
                    data.setSelected(false);
                }
            }
        }
    }

    /**
     * Leaves every field null, including innerDatas, so the list-walking methods skip their loops.
     */
    public MessageFilterItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order (key, message type, entries, value) must match readFromParcel and the Parcel constructor.
        parcel.writeString(this.filterItemType);
        parcel.writeString(this.messageType);
        parcel.writeTypedList(this.innerDatas);
        parcel.writeString(this.filterValue);
    }

    public void readFromParcel(Parcel source) {
        this.filterItemType = source.readString();
        this.messageType = source.readString();
        this.innerDatas = source.createTypedArrayList(MessageFilterItemTextOrUserData.CREATOR);
        this.filterValue = source.readString();
    }

    protected MessageFilterItem(Parcel in) {
        this.filterItemType = in.readString();
        this.messageType = in.readString();
        this.innerDatas = in.createTypedArrayList(MessageFilterItemTextOrUserData.CREATOR);
        this.filterValue = in.readString();
    }

    public static final Parcelable.Creator<MessageFilterItem> CREATOR = new Parcelable.Creator<MessageFilterItem>() {
        @Override
        public MessageFilterItem createFromParcel(Parcel source) {
            return new MessageFilterItem(source);
        }

        @Override
        public MessageFilterItem[] newArray(int size) {
            return new MessageFilterItem[size];
        }
    };
}
