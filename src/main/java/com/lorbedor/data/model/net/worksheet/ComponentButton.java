/*
 * Describes a custom-page button component: its explanation text and its list of buttons, each
 * carrying an action code, target ids and a nested config. The whole tree is Parcelable.
 * ComponentButton writes its list through writeTypedList, which calls each ButtonListBean's
 * writeToParcel, and the read side rebuilds it through the nested CREATOR. Read and write order
 * must match field for field at both levels.
 */
package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/**
 * A button component of a custom page: its explanation and buttons (each may open a record, a view, a link, scan a code, or run a workflow).
 */
public class ComponentButton implements Parcelable {

    public String explain;
    public ArrayList<ButtonListBean> buttonList;

    public ComponentButton() {
    }

    /**
     * createTypedArrayList gives back null when a null list was written, so buttonList may be null
     * after unparcelling and callers must check for it.
     */
    protected ComponentButton(Parcel in) {
        this.explain = in.readString();
        this.buttonList = in.createTypedArrayList(ButtonListBean.CREATOR);
    }

    /**
     * Each bean is parcelled inside its parent's typed list, so its field order is part of the
     * parent's parcel layout.
     */
    public static class ButtonListBean implements Parcelable {
        public String btnId;
        public String name;
        public String icon;
        public String color;
        /** 1 create a record, 2 open a view, 3 open a link, 4 scan, 6 run a workflow */
        public int action;
        /**
         * The value's meaning depends on action, for example a link address when action opens a
         * link.
         */
        public String value;
        public String viewId;
        public String searchId;
        public String filterId;
        public String processId;
        public String mCustomBtnId;
        /**
         * This is the only nested Parcelable of the bean; the others are plain strings plus one
         * int.
         */
        public ComponentButtonConfig config;

        public ButtonListBean() {
        }

        protected ButtonListBean(Parcel in) {
            this.btnId = in.readString();
            this.name = in.readString();
            this.icon = in.readString();
            this.color = in.readString();
            this.action = in.readInt();
            this.value = in.readString();
            this.viewId = in.readString();
            this.searchId = in.readString();
            this.filterId = in.readString();
            this.processId = in.readString();
            this.mCustomBtnId = in.readString();
            // The class loader of ComponentButtonConfig is passed so the parcel can rebuild that
            // concrete type; readParcelable returns null if null was written.
            this.config = in.readParcelable(ComponentButtonConfig.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.btnId);
            dest.writeString(this.name);
            dest.writeString(this.icon);
            dest.writeString(this.color);
            dest.writeInt(this.action);
            dest.writeString(this.value);
            dest.writeString(this.viewId);
            dest.writeString(this.searchId);
            dest.writeString(this.filterId);
            dest.writeString(this.processId);
            dest.writeString(this.mCustomBtnId);
            // writeParcelable records the class name before the object, which is what lets
            // readParcelable rebuild it.
            dest.writeParcelable(this.config, flags);
        }

        public static final Creator<ButtonListBean> CREATOR = new Creator<ButtonListBean>() {
            @Override
            public ButtonListBean createFromParcel(Parcel source) {
                return new ButtonListBean(source);
            }

            @Override
            public ButtonListBean[] newArray(int size) {
                return new ButtonListBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.explain);
        // A null buttonList is written as a null marker rather than failing.
        dest.writeTypedList(this.buttonList);
    }

    public static final Creator<ComponentButton> CREATOR = new Creator<ComponentButton>() {
        @Override
        public ComponentButton createFromParcel(Parcel source) {
            return new ComponentButton(source);
        }

        @Override
        public ComponentButton[] newArray(int size) {
            return new ComponentButton[size];
        }
    };
}
