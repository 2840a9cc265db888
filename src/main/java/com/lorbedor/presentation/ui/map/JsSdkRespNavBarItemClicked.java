/*
 * Response payload made of a session id and a nested event object, with JSON names fixed by
 * SerializedName. The event is created when the instance is, and every event setter writes into
 * it. getEvent returns that same object, so changes made through it show up in the Parcel. The
 * Parcel form is sessionId followed by the seven event fields, in the order they are written.
 */
package com.lorbedor.presentation.ui.map;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.local.app.BaseJsSdkRespData;

public class JsSdkRespNavBarItemClicked extends BaseJsSdkRespData implements Parcelable {
    @SerializedName("sessionId")
    private String sessionId;

    /**
     * Created eagerly so that the setters can run on a default-constructed instance without a null
     * check.
     */
    @SerializedName("event")
    private NavBarItemEvent event = new NavBarItemEvent();

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public NavBarItemEvent getEvent() {
        return event;
    }
    
    /**
     * Each setter below writes one field of the shared event object.
     */
    public void setSlot(String slot){
        this.event.slot = slot;
    }

    public void setIndex(int index) {
        this.event.index = index;
    }
    
    public void setMode(String mode){
        this.event.mode = mode;
    }
    
    public void setAction(String action){
        this.event.action = action;
    }

    public void setText(String text) {
        this.event.text = text;
    }

    public void setValue(String value) {
        this.event.value = value;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.event.selectedIndex = selectedIndex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sessionId);
        dest.writeString(this.event.slot);
        dest.writeInt(this.event.index);
        dest.writeString(this.event.mode);
        dest.writeString(this.event.action);
        dest.writeString(this.event.text);
        dest.writeString(this.event.value);
        // selectedIndex is a boxed Integer that may be null. writeValue records a type tag, so
        // null survives the trip, where writeInt would throw on unboxing.
        dest.writeValue(this.event.selectedIndex);
    }

    public JsSdkRespNavBarItemClicked() {
    }

    protected JsSdkRespNavBarItemClicked(Parcel in) {
        this.sessionId = in.readString();
        this.event.slot = in.readString();
        this.event.index = in.readInt();
        this.event.mode = in.readString();
        this.event.action = in.readString();
        this.event.text = in.readString();
        this.event.value = in.readString();
        // readValue gives back null when null was written, and the cast keeps it null. This read
        // must stay last, to match the write order.
        this.event.selectedIndex = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<JsSdkRespNavBarItemClicked> CREATOR = new Parcelable.Creator<JsSdkRespNavBarItemClicked>() {
        @Override
        public JsSdkRespNavBarItemClicked createFromParcel(Parcel source) {
            return new JsSdkRespNavBarItemClicked(source);
        }

        @Override
        public JsSdkRespNavBarItemClicked[] newArray(int size) {
            return new JsSdkRespNavBarItemClicked[size];
        }
    };

    /**
     * Plain holder for the event fields. index defaults to 0, while selectedIndex stays null until
     * it is set, so an unset selectedIndex can be told apart from 0.
     */
    public static class NavBarItemEvent {
        @SerializedName("slot")
        public String slot;
        @SerializedName("index")
        public int index = 0;
        @SerializedName("mode")
        public String mode;
        @SerializedName("action")
        public String action;
        @SerializedName("text")
        public String text;
        @SerializedName("value")
        public String value;
        @SerializedName("selectedIndex")
        public Integer selectedIndex;
    }
}
