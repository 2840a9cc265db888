/*
 * Groups opinion templates under integer keys together with the entry-mode flag and parcels both.
 * The map goes through Parcel's generic value writer and the mode as a plain int.
 */
package com.lorbedor.data.model.net.workflow;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Opinion templates by key (action) and how an opinion may be entered (inputType 2: only from the templates).
 */
public class OpinionTemplateOutData implements Parcelable {

    public HashMap<Integer, List<OpinionTemplate>> opinions;
    public int inputType;

    public OpinionTemplateOutData() {
    }

    protected OpinionTemplateOutData(Parcel in) {
        // readValue rebuilds the map that writeValue stored. It uses OpinionTemplate's class
        // loader so the template objects inside the lists can be recreated; a null map comes back
        // null.
        this.opinions = (HashMap<Integer, List<OpinionTemplate>>) in.readValue(OpinionTemplate.class.getClassLoader());
        this.inputType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.opinions);
        dest.writeInt(this.inputType);
    }

    public static final Creator<OpinionTemplateOutData> CREATOR = new Creator<OpinionTemplateOutData>() {
        @Override
        public OpinionTemplateOutData createFromParcel(Parcel source) {
            return new OpinionTemplateOutData(source);
        }

        @Override
        public OpinionTemplateOutData[] newArray(int size) {
            return new OpinionTemplateOutData[size];
        }
    };
}
