/*
 * Moves the two fragment fields into and out of a Bundle: the range id list under
 * "m_time_range_ids" and the filter item under "m_work_sheet_filter_item". Builder fills a new
 * arguments Bundle, and create attaches it to a new DateTimeMoreListFragment. Parser wraps a
 * Bundle that may be null, and into copies each field on its own only when its key is present.
 * saveState and restoreState carry no fields.
 */
package com.lorbedor.presentation.ui.worksheet.fragment.filter;

import android.os.Bundle;

import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;

import java.util.ArrayList;

public class DateTimeMoreListFragmentBundler {
    public static final String TAG = "DateTimeMoreListFragmentBundler";
    /**
     * Writes nothing; it only makes sure a non-null Bundle is returned, creating an empty one when
     * state is null.
     */
    public static Bundle saveState(DateTimeMoreListFragment target, Bundle state) {
        Bundle bundle = state;
        if(bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    public static void restoreState(DateTimeMoreListFragment target, Bundle state) {
    }

    /**
     * A null Bundle is accepted here, and Parser then reports every key as absent.
     */
    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    public static Builder build() {
        return new Builder();
    }

    public interface Keys {
        String M_TIME_RANGE_IDS = "m_time_range_ids";
        String M_WORK_SHEET_FILTER_ITEM = "m_work_sheet_filter_item";
    }

    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        /**
         * Checks for the key, not the value, so a key stored with a null value still counts as
         * present.
         */
        public boolean hasMTimeRangeIds() {
            return !isNull() && bundle.containsKey(Keys.M_TIME_RANGE_IDS);
        }

        public ArrayList<Integer> mTimeRangeIds() {
            if(isNull()) {
                return null;
            } else {
                // getIntegerArrayList returns null when the key is missing or holds a value of
                // another type.
                return bundle.getIntegerArrayList(Keys.M_TIME_RANGE_IDS);
            }
        }

        public boolean hasMWorkSheetFilterItem() {
            return !isNull() && bundle.containsKey(Keys.M_WORK_SHEET_FILTER_ITEM);
        }

        public WorkSheetFilterItem mWorkSheetFilterItem() {
            if(isNull()) {
                return null;
            } else {
                // The value is cast to WorkSheetFilterItem; a missing key gives null, since the
                // cast lets null through.
                return ((WorkSheetFilterItem)bundle.getParcelable(Keys.M_WORK_SHEET_FILTER_ITEM));
            }
        }

        /**
         * The two fields are handled independently: a Bundle holding only the item leaves the
         * fragment's default empty id list in place.
         */
        public void into(DateTimeMoreListFragment target) {
            if(hasMTimeRangeIds()) {
                target.mTimeRangeIds = mTimeRangeIds();
            }
            if(hasMWorkSheetFilterItem()) {
                target.mWorkSheetFilterItem = mWorkSheetFilterItem();
            }
        }
    }

    public static class Builder {
        private ArrayList<Integer> mTimeRangeIds;
        private WorkSheetFilterItem mWorkSheetFilterItem;

        private Builder() {
        }

        public Builder mTimeRangeIds(ArrayList<Integer> mTimeRangeIds) {
            this.mTimeRangeIds = mTimeRangeIds;
            return this;
        }

        public Builder mWorkSheetFilterItem(WorkSheetFilterItem mWorkSheetFilterItem) {
            this.mWorkSheetFilterItem = mWorkSheetFilterItem;
            return this;
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // Null fields are left out, so their keys are absent and Parser.into leaves the
            // fragment's own values untouched.
            if(mTimeRangeIds != null) {
                bundle.putIntegerArrayList(Keys.M_TIME_RANGE_IDS, mTimeRangeIds);
            }
            if(mWorkSheetFilterItem != null) {
                bundle.putParcelable(Keys.M_WORK_SHEET_FILTER_ITEM, mWorkSheetFilterItem);
            }
            return bundle;
        }

        public DateTimeMoreListFragment create() {
            DateTimeMoreListFragment fragment = new DateTimeMoreListFragment();
            // The arguments are attached before the fragment is used, and Bundler.inject in the
            // fragment reads them back later.
            fragment.setArguments(bundle());
            return fragment;
        }
    }
}
