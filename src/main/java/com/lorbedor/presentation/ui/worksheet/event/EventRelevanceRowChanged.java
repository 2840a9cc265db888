/*
 * Reports that a row changed, carrying an id, the changed row's id, a Class value and the changed
 * controls. check lets a receiver test, by Class and id, whether the event is meant for it. Both
 * writeToParcel and the Parcel constructor use the order row id, id, class, controls.
 */
package com.lorbedor.presentation.ui.worksheet.event;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;

import java.util.ArrayList;

public class EventRelevanceRowChanged implements Parcelable {
    public String mId;
    public String mChageRowId;
    public Class mClass;
    public ArrayList<WorksheetTemplateControl> changedControls;

    public EventRelevanceRowChanged(String id, Class c, ArrayList<WorksheetTemplateControl> pChangedControls, String rowId) {
        this.mId = id;
        this.mClass = c;
        this.changedControls = pChangedControls;
        this.mChageRowId = rowId;
    }

    /**
     * Returns true only when mClass is non-null, equals c, and mId equals id. TextUtils.equals
     * treats two nulls as equal, so check(c, null) matches an event whose mId is null. For
     * example, with mClass Foo.class and mId "a", the call returns true for (Foo.class, "a") and
     * false for (Bar.class, "a").
     */
    public boolean check(Class c, String id) {
        return this.mClass != null && this.mClass.equals(c) &&
                TextUtils.equals(mId, id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mChageRowId);
        dest.writeString(this.mId);
        dest.writeSerializable(this.mClass);
        dest.writeTypedList(this.changedControls);
    }

    protected EventRelevanceRowChanged(Parcel in) {
        this.mChageRowId = in.readString();
        this.mId = in.readString();
        this.mClass = (Class) in.readSerializable();
        // Controls come back through WorksheetTemplateControl.CREATOR as a new ArrayList, or as
        // null if null was written.
        this.changedControls = in.createTypedArrayList(WorksheetTemplateControl.CREATOR);
    }

    public static final Creator<EventRelevanceRowChanged> CREATOR = new Creator<EventRelevanceRowChanged>() {
        @Override
        public EventRelevanceRowChanged createFromParcel(Parcel source) {
            return new EventRelevanceRowChanged(source);
        }

        @Override
        public EventRelevanceRowChanged[] newArray(int size) {
            return new EventRelevanceRowChanged[size];
        }
    };
}
