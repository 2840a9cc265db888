/*
 * Models a form-control event as received in JSON: an event id and type, plus a list of
 * EventActions, each holding filter conditions and the Actions to run. Next to the JSON data it
 * keeps client-only state, a refresh flag and a list of control ids waiting for update, marked
 * transient so Gson skips them, though the id list is still written to the Parcel. Parcel transfer
 * nests downward: ControlEvent writes its EventActions as a typed list, and each EventActions
 * writes its Actions as one Gson JSON string, since Actions has no Parcel code.
 */
package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.data.model.net.worksheet.filter.ControlEventFilterOut;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class ControlEvent implements Parcelable{

    @SerializedName("eventId")
    private String mEventId;
    @SerializedName("eventType")
    private String mEventType;
    @SerializedName("eventActions")
    private List<EventActions> mEventActions;
    // 客户端逻辑使用
    private transient boolean needRefreshPermission;
    /**
     * Starts as an empty list, but readFromParcel and the Parcel constructor can set it to null
     * when a null list was written, which is why the methods below check for null.
     */
    private transient List<String> mNeedUpdateControlIds = new ArrayList<>();

    public ControlEvent() {
    }


    public boolean isNeedRefreshPermission() {
        return needRefreshPermission;
    }

    /**
     * Recreates the list if a Parcel read left it null, then appends the id unless it is null or
     * empty; duplicates are kept, so adding "a" twice stores it twice.
     */
    public void addUpdateControlIds(String controlId) {
        if(mNeedUpdateControlIds == null){
            mNeedUpdateControlIds = new ArrayList<>();
        }
        if(!TextUtils.isEmpty(controlId)){
            mNeedUpdateControlIds.add(controlId);
        }

    }

    /**
     * Returns false when the list is null; otherwise List.contains matches by equals, and a null
     * id is accepted.
     */
    public boolean containsUpdateId(String controlId) {
        if(mNeedUpdateControlIds != null){
            return mNeedUpdateControlIds.contains(controlId);
        }
        return false;
    }

    /**
     * Empties the list in place rather than replacing it; a null list stays null.
     */
    public void clearUpdateIds() {
        if(mNeedUpdateControlIds != null){
            mNeedUpdateControlIds.clear();
        }
    }

    public void setNeedRefreshPermission(boolean needRefreshPermission) {
        this.needRefreshPermission = needRefreshPermission;
    }

    public String getEventId() {
        return mEventId;
    }

    public void setEventId(String eventId) {
        mEventId = eventId;
    }

    public String getEventType() {
        return mEventType;
    }

    public void setEventType(String eventType) {
        mEventType = eventType;
    }

    public List<EventActions> getEventActions() {
        return mEventActions;
    }

    public void setEventActions(List<EventActions> eventActions) {
        mEventActions = eventActions;
    }


    public static class EventActions implements Parcelable{

        @SerializedName("eventName")
        private String mEventName;
        @SerializedName("filters")
        private List<ControlEventFilterOut> mFilters;
        @SerializedName("actions")
        private List<Actions> mActions;

        public String getEventName() {
            return mEventName;
        }

        public void setEventName(String eventName) {
            mEventName = eventName;
        }

        public List<ControlEventFilterOut> getFilters() {
            return mFilters;
        }

        public void setFilters(List<ControlEventFilterOut> filters) {
            mFilters = filters;
        }

        public List<Actions> getActions() {
            return mActions;
        }

        /**
         * Keeps the actions whose type equals PlayAudio, "10"; getActionType turns a missing type
         * into "", so equals is never called on null, and a null mActions gives an empty list.
         */
        public List<Actions> getPlayAudioActions() {
            List<Actions> audioActions = new ArrayList<>();
            if(mActions != null){
                for(Actions actions : mActions){
                    if(actions.getActionType().equals(Actions.EventActionType.PlayAudio)){
                        audioActions.add(actions);
                    }
                }
            }
            return audioActions;
        }

        /**
         * Complement of getPlayAudioActions: for actions typed "1", "10", "5" it returns the "1"
         * and "5" actions in their original order, and actions with an empty type are kept here.
         */
        public List<Actions> getWithOutPlayAudioActions() {
            List<Actions> actions = new ArrayList<>();
            if(mActions != null){
                for(Actions actionsItemTemp : mActions){
                    if(!actionsItemTemp.getActionType().equals(Actions.EventActionType.PlayAudio)){
                        actions.add(actionsItemTemp);
                    }
                }
            }
            return actions;

        }
        public void setActions(List<Actions> actions) {
            mActions = actions;
        }

        public EventActions() {
        }

        /**
         * Has no Parcel code of its own; EventActions carries a whole list of these through a
         * Parcel as one Gson JSON string, so every field, including ActionItems and the advanced
         * setting, travels through Gson.
         */
        public static class Actions {
            @SerializedName("actionType")
            private String mActionType;
            @SerializedName("dataSource")
            private String mDataSource;
            @SerializedName("message")
            private String mMessages;
            @SerializedName("isAll")// 展示所有 or 隐藏所有
            private boolean mIsAll;
            @SerializedName("actionItems")
            private List<ActionItems> mActionItems;
            @SerializedName("advancedSetting")// 扩展设置，如 ctrlId展示为该控件对应id
            private WorkSheetRowAdvanceSetting mAdvancedSetting;

            /**
             * Never returns null: a null or empty type becomes an empty string.
             */
            public String getActionType() {
                return !TextUtils.isEmpty(mActionType) ? mActionType : "";
            }

            public String getDataSource() {
                return mDataSource;
            }

            public String getMessages() {
                return mMessages;
            }

            public WorkSheetRowAdvanceSetting getAdvancedSetting() {
                return mAdvancedSetting;
            }

            public boolean isAll() {
                return mIsAll;
            }

            public List<ActionItems> getActionItems() {
                return mActionItems;
            }

            public static class ActionItems implements Parcelable{
                @SerializedName("controlId")
                private String mControlId;
                @SerializedName("childControlIds")
                private List<String> mChildControlIds;
                @SerializedName("type")
                private String mType;
                @SerializedName("value")
                private String mValue;
                @SerializedName("isAll") //true 自定义选项，value为传入控件的ID集合， false 所有选项， value值为传入控件的ID
                private boolean mIsAll;

                public String getControlId() {
                    return mControlId;
                }

                public void setControlId(String controlId) {
                    mControlId = controlId;
                }

                public List<String> getChildControlIds() {
                    return mChildControlIds;
                }

                public void setChildControlIds(List<String> childControlIds) {
                    mChildControlIds = childControlIds;
                }

                public String getType() {
                    return mType;
                }

                public void setType(String type) {
                    mType = type;
                }

                public String getValue() {
                    return mValue;
                }

                /**
                 * Parses value as a JSON array of DefSource; on any parse exception the stack
                 * trace is printed and the empty list made above is returned, but a null value or
                 * the JSON text null makes Gson return null, which replaces that list.
                 */
                public ArrayList<DefSource> getValueFormated() {
                    Gson gson = new Gson();
                    ArrayList<DefSource> list = new ArrayList<>();
                    try {
                        list = gson.fromJson(getValue(), new TypeToken<List<DefSource>>() {}.getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return list;
                }

                /**
                 * Parses value as a single ControlDefaultFunc object; unlike getValueFormated it
                 * catches nothing, so malformed JSON throws to the caller.
                 */
                public ControlDefaultFunc getDefaultFunc() {
                    return new Gson().fromJson(getValue(), ControlDefaultFunc.class);
                }

                public void setValue(String value) {
                    mValue = value;
                }

                public boolean isAll() {
                    return mIsAll;
                }

                public void setAll(boolean all) {
                    mIsAll = all;
                }

                public ActionItems() {
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // The Parcel order is control id, child ids, type, value, isAll;
                    // readFromParcel and the Parcel constructor follow it.
                    dest.writeString(this.mControlId);
                    dest.writeStringList(this.mChildControlIds);
                    dest.writeString(this.mType);
                    dest.writeString(this.mValue);
                    dest.writeByte(this.mIsAll ? (byte) 1 : (byte) 0);
                }

                public void readFromParcel(Parcel source) {
                    this.mControlId = source.readString();
                    // createStringArrayList returns null when a null list was written, so
                    // mChildControlIds can be null after a read.
                    this.mChildControlIds = source.createStringArrayList();
                    this.mType = source.readString();
                    this.mValue = source.readString();
                    this.mIsAll = source.readByte() != 0;
                }

                protected ActionItems(Parcel in) {
                    this.mControlId = in.readString();
                    this.mChildControlIds = in.createStringArrayList();
                    this.mType = in.readString();
                    this.mValue = in.readString();
                    this.mIsAll = in.readByte() != 0;
                }

                public static final Creator<ActionItems> CREATOR = new Creator<ActionItems>() {
                    @Override
                    public ActionItems createFromParcel(Parcel source) {
                        return new ActionItems(source);
                    }

                    @Override
                    public ActionItems[] newArray(int size) {
                        return new ActionItems[size];
                    }
                };
            }

            /**
             * getPlayAudioActions and getWithOutPlayAudioActions compare actionType against
             * PlayAudio here, so these are string keys, not numbers.
             */
            @Retention(RetentionPolicy.SOURCE)
            public @interface EventActionType {
                String Show = "1";
                String Hide = "2";
                String Edit = "3";
                String Read = "4";
                String SetValue = "5";
                String ShowError = "6";
                String RefreshValue = "7";
                String ExeApi = "8";
                String ShowToast = "9";
                String PlayAudio = "10";
                String StartPbp = "13";
            }
        }

        /**
         * mActions is read back from JSON and is never null; the reads follow
         * writeToParcel: name, filters, actions.
         */
        protected EventActions(Parcel in) {
            this.mEventName = in.readString();
            this.mFilters = in.createTypedArrayList(ControlEventFilterOut.CREATOR);
            this.mActions = readActions(in);
        }

        /**
         * The TypeToken keeps the element type, so Gson builds Actions objects instead of generic
         * maps; a null result from Gson is replaced with an empty list.
         */
        private static List<Actions> readActions(Parcel in) {
            List<Actions> actions = new Gson().fromJson(in.readString(), new TypeToken<List<Actions>>() {}.getType());
            return actions != null ? actions : new ArrayList<Actions>();
        }

        /**
         * Uses the same order and the same readActions step as the Parcel constructor, replacing
         * every field.
         */
        public void readFromParcel(Parcel source) {
            this.mEventName = source.readString();
            this.mFilters = source.createTypedArrayList(ControlEventFilterOut.CREATOR);
            this.mActions = readActions(source);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.mEventName);
            // Filters travel as a typed list rebuilt through ControlEventFilterOut.CREATOR.
            dest.writeTypedList(this.mFilters);
            // A null mActions becomes the JSON text null, which readActions turns into an empty
            // list, so a round trip does not keep null.
            dest.writeString(new Gson().toJson(this.mActions, new TypeToken<List<Actions>>() {}.getType()));
        }

        public static final Creator<EventActions> CREATOR = new Creator<EventActions>() {
            @Override
            public EventActions createFromParcel(Parcel source) {
                return new EventActions(source);
            }

            @Override
            public EventActions[] newArray(int size) {
                return new EventActions[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mEventId);
        dest.writeString(this.mEventType);
        // Each EventActions writes itself with its embedded JSON, so the layout is id, type,
        // action list, then the update ids.
        dest.writeTypedList(this.mEventActions);
        // transient only affects Gson and Java serialization, not Parcel code, so the pending
        // update ids are carried through the Parcel.
        dest.writeStringList(this.mNeedUpdateControlIds);
    }

    public void readFromParcel(Parcel source) {
        this.mEventId = source.readString();
        this.mEventType = source.readString();
        this.mEventActions = source.createTypedArrayList(EventActions.CREATOR);
        // Can be null if a null list was written; the update-id methods check for that.
        this.mNeedUpdateControlIds = source.createStringArrayList();
    }

    /**
     * Called by CREATOR; reads in writeToParcel's order.
     */
    protected ControlEvent(Parcel in) {
        this.mEventId = in.readString();
        this.mEventType = in.readString();
        this.mEventActions = in.createTypedArrayList(EventActions.CREATOR);
        this.mNeedUpdateControlIds = in.createStringArrayList();
    }

    public static final Creator<ControlEvent> CREATOR = new Creator<ControlEvent>() {
        @Override
        public ControlEvent createFromParcel(Parcel source) {
            return new ControlEvent(source);
        }

        @Override
        public ControlEvent[] newArray(int size) {
            return new ControlEvent[size];
        }
    };
}
