/*
 * Moves the four launch values of CollectionListActivity through an Intent's extras under the Keys
 * names. Builder holds whatever was set, bundle() writes only the non-null values, and intent,
 * start or startForResult wrap that bundle for launch. Parser, obtained from parse, checks each
 * key and copies the present ones onto the activity in into. homeApps travels as a parcelable
 * list, while the record list is turned into a Gson JSON string in bundle() and parsed back in
 * recordCollectionList(). restoreState and saveState keep no state.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.worksheet.RecordCollectionBean;
import java.util.ArrayList;

/**
 * Carries the launch extras of CollectionListActivity: Builder writes them, Parser reads them back onto the activity.
 */
public class CollectionListActivityBundler {
    public static final String TAG = "CollectionListActivityBundler";

    /**
     * Every read tolerates a missing bundle: the has methods return false, object getters return null
     * and primitive getters their default.
     */
    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMCompany() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_COMPANY);
        }

        public Company mCompany() {
            if (isNull()) return null;
            return (Company) bundle.getParcelable(Keys.M_COMPANY);
        }

        public boolean hasMViewType() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_VIEW_TYPE);
        }

        /**
         * defaultValue is returned both with no bundle and when the key is absent.
         */
        public int mViewType(int defaultValue) {
            if (isNull()) return defaultValue;
            return bundle.getInt(Keys.M_VIEW_TYPE, defaultValue);
        }

        public boolean hasHomeApps() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.HOME_APPS);
        }

        public ArrayList<HomeApp> homeApps() {
            if (isNull()) return null;
            return bundle.getParcelableArrayList(Keys.HOME_APPS);
        }

        public boolean hasRecordCollectionList() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.RECORD_COLLECTION_LIST);
        }

        public ArrayList<RecordCollectionBean> recordCollectionList() {
            if (isNull()) return null;
            // Reads the JSON string written by Builder.bundle(). Gson returns null for a null
            // string, so a missing key gives null. The anonymous TypeToken keeps the element type,
            // so entries come back as RecordCollectionBean objects.
            return new Gson().fromJson(bundle.getString(Keys.RECORD_COLLECTION_LIST), new TypeToken<ArrayList<RecordCollectionBean>>() {
            }.getType());
        }

        /**
         * A field is overwritten only when its key is present, so an absent extra leaves the
         * activity's own value in place.
         */
        public void into(CollectionListActivity target) {
            if (hasMCompany()) {
                target.mCompany = mCompany();
            }
            if (hasMViewType()) {
                // The field's current value is the fallback, so it survives if the stored value
                // cannot be read as an int.
                target.mViewType = mViewType(target.mViewType);
            }
            if (hasHomeApps()) {
                target.homeApps = homeApps();
            }
            if (hasRecordCollectionList()) {
                target.recordCollectionList = recordCollectionList();
            }
        }
    }

    public static class Builder {
        private Company mCompany;

        /**
         * Boxed, so "never set" (null) can be told apart from 0 and left out of the bundle.
         */
        private Integer mViewType;

        private ArrayList<HomeApp> homeApps;

        private ArrayList<RecordCollectionBean> recordCollectionList;

        /**
         * addFlag ORs values in, and intent() applies the result with setFlags, replacing any
         * flags the Intent had.
         */
        private int flags = 0;

        /**
         * -1 means no animation was chosen, for this and exitAnimRes.
         */
        private int enterAnimRes = -1;

        private int exitAnimRes = -1;

        /**
         * When non-null, passed as the options argument of startActivity in start().
         */
        private Bundle options;

        private Builder() {
        }

        public Builder mCompany(Company value) {
            mCompany = value;
            return this;
        }

        public Builder mViewType(int value) {
            mViewType = value;
            return this;
        }

        public Builder homeApps(ArrayList<HomeApp> value) {
            homeApps = value;
            return this;
        }

        public Builder recordCollectionList(ArrayList<RecordCollectionBean> value) {
            recordCollectionList = value;
            return this;
        }

        public Builder addFlag(int flag) {
            this.flags |= flag;
            return this;
        }

        public Builder enterAnimRes(int value) {
            enterAnimRes = value;
            return this;
        }

        public Builder exitAnimRes(int value) {
            exitAnimRes = value;
            return this;
        }

        public Builder options(Bundle value) {
            options = value;
            return this;
        }

        /**
         * Null values are left out rather than stored, so on the receiving side hasX() is false
         * and the field keeps its default.
         */
        public Bundle bundle() {
            Bundle bundle = new Bundle();
            if (mCompany != null) {
                bundle.putParcelable(Keys.M_COMPANY, mCompany);
            }
            if (mViewType != null) {
                bundle.putInt(Keys.M_VIEW_TYPE, mViewType);
            }
            if (homeApps != null) {
                bundle.putParcelableArrayList(Keys.HOME_APPS, homeApps);
            }
            if (recordCollectionList != null) {
                // The list is sent as JSON text, not as parcelables. Parser.recordCollectionList()
                // must decode it with the same element type.
                bundle.putString(Keys.RECORD_COLLECTION_LIST, new Gson().toJson(recordCollectionList));
            }
            return bundle;
        }

        /**
         * The extras come from a fresh bundle() each call, so later Builder changes show up in the
         * next Intent.
         */
        public Intent intent(Context context) {
            Intent intent = new Intent(context, CollectionListActivity.class);
            intent.putExtras(bundle());
            intent.setFlags(flags);
            return intent;
        }

        public void start(Context context) {
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            // -1 means no animation was chosen; the transition applies only right after startActivity.
            if (context instanceof Activity) {
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }

        /**
         * Uses the same Intent as start() but passes no options and applies no transition.
         */
        public void startForResult(Activity activity, int requestCode) {
            activity.startActivityForResult(intent(activity), requestCode);
        }
    }

    /**
     * Both Builder and Parser look up extras by these names, so a renamed key no longer matches
     * extras written under the old name.
     */
    public interface Keys {
        String M_COMPANY = "m_company";
        String M_VIEW_TYPE = "m_view_type";
        String HOME_APPS = "home_apps";
        String RECORD_COLLECTION_LIST = "record_collection_list";
    }

    /**
     * Empty: no activity field is restored from saved state.
     */
    public static void restoreState(CollectionListActivity target, Bundle state) {
    }

    /**
     * Nothing is saved; this only guarantees that a non-null bundle is returned.
     */
    public static Bundle saveState(CollectionListActivity target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        return state;
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    /**
     * A null intent, or one with no extras, yields a Parser whose isNull() is true.
     */
    public static Parser parse(Intent intent) {
        // getExtras() returns null when the intent has no extras, which gives the same null-bundle
        // Parser.
        return intent == null ? new Parser((Bundle) null) : parse(intent.getExtras());
    }
}
