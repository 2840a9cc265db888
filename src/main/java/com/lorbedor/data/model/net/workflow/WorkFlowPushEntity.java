/*
 * Models a server push naming a client action, with one field per kind of action that Gson fills
 * from the JSON keys given in the annotations. The outer entity holds a worksheet id, seven
 * PushContent slots and an audio entry. Each PushContent carries ids, text, a prompt type and an
 * optional list of dialog buttons. All three levels are Parcelable, and each Parcel constructor
 * reads its fields in the same order its writeToParcel writes them, so the object can be handed to
 * another screen intact.
 */
package com.lorbedor.data.model.net.workflow;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.net.workflow.WokFlowPlaySound;
import java.util.ArrayList;

/**
 * A workflow "push to the user" message (socket or web page): open a record, a view, a custom page or a link, create a record, show a toast or a dialog with buttons, or play a sound.
 */
public class WorkFlowPushEntity implements Parcelable {

    /**
     * Top-level worksheet id; each PushContent also has its own mWorkSheetId, taken from its own
     * JSON object.
     */
    @SerializedName("worksheetId")
    public String mWorkSheetId;
    @SerializedName("createRow")
    public PushContent mCreateRow;
    @SerializedName("openRow")
    public PushContent mOpenRow;
    @SerializedName("openView")
    public PushContent mOpenWorkSheetView;
    @SerializedName("openCustomPage")
    public PushContent mOpenCustomPage;
    @SerializedName("openUrl")
    public PushContent mOpenUrl;
    @SerializedName("toast")
    public PushContent mToast;
    @SerializedName("btnGroupInfo")
    public PushContent mBtnGroupInfo;
    @SerializedName("playAudio")
    public WokFlowPlaySound mPlayAudio;

    public WorkFlowPushEntity() {
    }

    /**
     * Reads each slot with readParcelable, which returns null for a slot that was null when
     * written, so actions absent from the push stay null after the trip. The order here must match
     * writeToParcel exactly.
     */
    protected WorkFlowPushEntity(Parcel in) {
        this.mWorkSheetId = in.readString();
        this.mCreateRow = in.readParcelable(PushContent.class.getClassLoader());
        this.mOpenRow = in.readParcelable(PushContent.class.getClassLoader());
        this.mOpenWorkSheetView = in.readParcelable(PushContent.class.getClassLoader());
        this.mOpenCustomPage = in.readParcelable(PushContent.class.getClassLoader());
        this.mOpenUrl = in.readParcelable(PushContent.class.getClassLoader());
        this.mToast = in.readParcelable(PushContent.class.getClassLoader());
        this.mBtnGroupInfo = in.readParcelable(PushContent.class.getClassLoader());
        // WokFlowPlaySound is read with its own class loader; since it is written through
        // writeParcelable, it must also be Parcelable.
        this.mPlayAudio = in.readParcelable(WokFlowPlaySound.class.getClassLoader());
    }

    /**
     * What one push asks for: the ids of the worksheet/view/record/page, the text and, for dialogs,
     * the buttons. mDuration is the time in seconds after which a dialog closes ("0": stays).
     */
    public static class PushContent implements Parcelable {
        public String pushUniqueId;
        public String messageId;
        @SerializedName("worksheetId")
        public String mWorkSheetId;
        @SerializedName("viewId")
        public String mViewId;
        @SerializedName("rowId")
        public String mRowId;
        @SerializedName("title")
        public String mTitle;
        public String content;
        public int code;
        /**
         * The "0" default survives Gson parsing when the JSON has no duration, because Gson fills
         * fields on an instance built by the no-argument constructor. After parcelling, the
         * written value replaces the default, even when that value is null.
         */
        @SerializedName("duration")
        public String mDuration = "0";
        /**
         * Numeric kind of prompt, taken as-is from the JSON; this class does not interpret it.
         */
        @SerializedName("promptType")
        public int mPromptType;
        @SerializedName("btnGroup")
        public ArrayList<WorkFlowBtnGroup> mBtnGroup;

        public PushContent() {
        }

        /**
         * Reads ten scalar fields, then the button list, in writeToParcel's order.
         * createTypedArrayList uses WorkFlowBtnGroup.CREATOR and returns null for a list written
         * as null.
         */
        protected PushContent(Parcel in) {
            this.pushUniqueId = in.readString();
            this.messageId = in.readString();
            this.mWorkSheetId = in.readString();
            this.mViewId = in.readString();
            this.mRowId = in.readString();
            this.mTitle = in.readString();
            this.content = in.readString();
            this.code = in.readInt();
            this.mDuration = in.readString();
            this.mPromptType = in.readInt();
            this.mBtnGroup = in.createTypedArrayList(WorkFlowBtnGroup.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.pushUniqueId);
            dest.writeString(this.messageId);
            dest.writeString(this.mWorkSheetId);
            dest.writeString(this.mViewId);
            dest.writeString(this.mRowId);
            dest.writeString(this.mTitle);
            dest.writeString(this.content);
            dest.writeInt(this.code);
            dest.writeString(this.mDuration);
            dest.writeInt(this.mPromptType);
            // writeTypedList flattens each button without its class name, so reading needs the
            // matching CREATOR rather than a class loader.
            dest.writeTypedList(this.mBtnGroup);
        }

        public static final Creator<PushContent> CREATOR = new Creator<PushContent>() {
            @Override
            public PushContent createFromParcel(Parcel source) {
                return new PushContent(source);
            }

            @Override
            public PushContent[] newArray(int size) {
                return new PushContent[size];
            }
        };

        /**
         * A button of a pushed dialog: mPushType 2 creates a record in the worksheet mAppId, 3
         * opens the record mRowId, 6 opens the link mContent.
         */
        public static class WorkFlowBtnGroup implements Parcelable {
            @SerializedName("name")
            public String mName;
            @SerializedName("pushType")
            public int mPushType;
            @SerializedName("appId")
            public String mAppId;
            @SerializedName("rowId")
            public String mRowId;
            @SerializedName("viewId")
            public String mViewId;
            @SerializedName("content")
            public String mContent;

            public WorkFlowBtnGroup() {
            }

            /**
             * Field order is the parcel layout: the int mPushType sits between two strings, so
             * moving it on only one side would shift every later read.
             */
            protected WorkFlowBtnGroup(Parcel in) {
                this.mName = in.readString();
                this.mPushType = in.readInt();
                this.mAppId = in.readString();
                this.mRowId = in.readString();
                this.mViewId = in.readString();
                this.mContent = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.mName);
                dest.writeInt(this.mPushType);
                dest.writeString(this.mAppId);
                dest.writeString(this.mRowId);
                dest.writeString(this.mViewId);
                dest.writeString(this.mContent);
            }

            public static final Creator<WorkFlowBtnGroup> CREATOR = new Creator<WorkFlowBtnGroup>() {
                @Override
                public WorkFlowBtnGroup createFromParcel(Parcel source) {
                    return new WorkFlowBtnGroup(source);
                }

                @Override
                public WorkFlowBtnGroup[] newArray(int size) {
                    return new WorkFlowBtnGroup[size];
                }
            };
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each slot with writeParcelable, which stores the class name before the data so
     * readParcelable can pick the right type; null slots are written as a null marker.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mWorkSheetId);
        dest.writeParcelable(this.mCreateRow, flags);
        dest.writeParcelable(this.mOpenRow, flags);
        dest.writeParcelable(this.mOpenWorkSheetView, flags);
        dest.writeParcelable(this.mOpenCustomPage, flags);
        dest.writeParcelable(this.mOpenUrl, flags);
        dest.writeParcelable(this.mToast, flags);
        dest.writeParcelable(this.mBtnGroupInfo, flags);
        dest.writeParcelable(this.mPlayAudio, flags);
    }

    /**
     * Android uses this Creator to unparcel a push entity passed between components.
     */
    public static final Creator<WorkFlowPushEntity> CREATOR = new Creator<WorkFlowPushEntity>() {
        @Override
        public WorkFlowPushEntity createFromParcel(Parcel source) {
            return new WorkFlowPushEntity(source);
        }

        @Override
        public WorkFlowPushEntity[] newArray(int size) {
            return new WorkFlowPushEntity[size];
        }
    };
}
