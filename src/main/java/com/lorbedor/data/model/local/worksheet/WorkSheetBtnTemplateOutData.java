/*
 * Carries the print templates a custom button may use as a Parcelable, so the list can travel in
 * an Intent or Bundle; the list goes out and comes back as a typed list built by OpinionTemplate's
 * own creator.
 */
package com.lorbedor.data.model.local.worksheet;

import android.os.Parcel;
import android.os.Parcelable;
import com.lorbedor.data.model.net.workflow.OpinionTemplate;
import java.util.ArrayList;

/**
 * The print templates a custom button may use.
 */
public class WorkSheetBtnTemplateOutData implements Parcelable {

    public ArrayList<OpinionTemplate> templates;

    public WorkSheetBtnTemplateOutData() {
    }

    protected WorkSheetBtnTemplateOutData(Parcel in) {
        // Must mirror writeTypedList below; a list written as null is read back as null, not as an
        // empty list.
        this.templates = in.createTypedArrayList(OpinionTemplate.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.templates);
    }

    /**
     * Android calls this to rebuild the object, and arrays of it, from a parcel.
     */
    public static final Creator<WorkSheetBtnTemplateOutData> CREATOR = new Creator<WorkSheetBtnTemplateOutData>() {
        @Override
        public WorkSheetBtnTemplateOutData createFromParcel(Parcel source) {
            return new WorkSheetBtnTemplateOutData(source);
        }

        @Override
        public WorkSheetBtnTemplateOutData[] newArray(int size) {
            return new WorkSheetBtnTemplateOutData[size];
        }
    };
}
