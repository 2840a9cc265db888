/*
 * Holds a post-list filter made of a type, a filter type, a selected group and an optional date
 * range, where -1 and null mean "not set". checkSame compares it with another filter,
 * checkIsDefault checks whether nothing is set, and getSelectCount counts the active criteria.
 * copy clones the criteria. The filter is Parcelable, and mMaxId travels through the parcel but
 * takes no part in comparison or copying.
 */
package com.lorbedor.presentation.ui.post.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorbedor.domain.viewdata.post.vm.PostGroupVM;

import java.util.Calendar;

public class PostFilter implements Parcelable {
    public Calendar mStartDate;
    public Calendar mEndDate;
    public PostGroupVM mSelectedGroupVM;
    public int mFilterType;
    public int mType;
    /**
     * Ignored by checkSame and not passed on by copy(), so a copy starts with 0 here.
     */
    public long mMaxId;

    /**
     * -1 marks both int criteria as unset, and the dates and group stay null, which is exactly the
     * state checkIsDefault tests for.
     */
    public PostFilter() {
        mFilterType = -1;
        mType = -1;
    }

    public PostFilter(int type, int filterType, PostGroupVM selectedGroup, Calendar startDate, Calendar endDate) {
        mType = type;
        mFilterType = filterType;
        mSelectedGroupVM = selectedGroup;
        mEndDate = endDate;
        mStartDate = startDate;
    }

    /**
     * Compares the filters criterion by criterion and is null-safe on both sides; a null argument
     * gives false.
     */
    public boolean checkSame(PostFilter postFilter) {
        return postFilter != null && mType == postFilter.mType
                && mFilterType == postFilter.mFilterType
                && checkSelectedGroup(postFilter.mSelectedGroupVM)
                && checkDate(mStartDate, postFilter.mStartDate)
                && checkDate(mEndDate, postFilter.mEndDate);
    }

    /**
     * Two nulls count as equal; otherwise PostGroupVM.equals decides what "same group" means.
     */
    private boolean checkSelectedGroup(PostGroupVM postGroupVM) {
        if (mSelectedGroupVM == null) {
            return postGroupVM == null;
        }
        return mSelectedGroupVM.equals(postGroupVM);
    }

    /**
     * Calendar.equals compares the calendar's settings, such as time zone, as well as its instant,
     * so the same moment in another zone does not match.
     */
    private boolean checkDate(Calendar origin, Calendar dest) {
        if (origin == null)
            return dest == null;
        return origin.equals(dest);
    }

    public boolean checkIsDefault() {
        return mType == -1 && mStartDate == null && mEndDate == null && mFilterType == -1 && mSelectedGroupVM == null;
    }

    /**
     * Counts the type, the date range (one end is enough) and the filter type at most once each,
     * giving 0 to 3. For example, mType 2, only mEndDate set, and mFilterType 5 with no group
     * gives 2.
     */
    public int getSelectCount() {
        int count = 0;
        if (mType != -1) {
            count++;
        }
        if (mStartDate != null || mEndDate != null) {
            count++;
        }
        // filter type 5 only counts once a group is selected
        if (mFilterType != -1 && (mFilterType != 5 || mSelectedGroupVM != null)) {
            count++;
        }
        return count;
    }

    /**
     * Shallow: the new filter shares the same Calendar and PostGroupVM objects, so mutating a
     * Calendar through one filter shows in the other.
     */
    public PostFilter copy() {
        return new PostFilter(mType, mFilterType, mSelectedGroupVM, mStartDate, mEndDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor: start date, end date, filter type, type,
     * group, max id.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.mStartDate);
        dest.writeSerializable(this.mEndDate);
        dest.writeInt(this.mFilterType);
        dest.writeInt(this.mType);
        dest.writeParcelable(this.mSelectedGroupVM, flags);
        dest.writeLong(this.mMaxId);
    }

    protected PostFilter(Parcel in) {
        this.mStartDate = (Calendar) in.readSerializable();
        this.mEndDate = (Calendar) in.readSerializable();
        this.mFilterType = in.readInt();
        this.mType = in.readInt();
        this.mSelectedGroupVM = in.readParcelable(PostGroupVM.class.getClassLoader());
        this.mMaxId = in.readLong();
    }

    public static final Parcelable.Creator<PostFilter> CREATOR = new Parcelable.Creator<PostFilter>() {
        @Override
        public PostFilter createFromParcel(Parcel source) {
            return new PostFilter(source);
        }

        @Override
        public PostFilter[] newArray(int size) {
            return new PostFilter[size];
        }
    };
}
