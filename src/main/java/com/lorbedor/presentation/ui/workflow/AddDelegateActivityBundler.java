/*
 * Passes AddDelegateActivity's arguments through an Android Bundle. Builder collects an optional
 * DelegationListEntity to edit, a list of existing company ids and an isFromList flag. It writes
 * only the values that were set into the extras of an Intent for AddDelegateActivity and starts
 * that activity. Parser reads the same keys back from an Intent or Bundle and copies the values
 * that are present into the activity's fields. saveState and restoreState carry no fields, so
 * saveState only hands back the given bundle or a new empty one.
 */
package com.lorbedor.presentation.ui.workflow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.net.workflow.DelegationListEntity;

import java.util.ArrayList;

// <editor-fold desc="Bundler definitions">

public class AddDelegateActivityBundler {

    public static final String TAG = "AddDelegateActivityBundler";

    // <editor-fold desc="Keys">

    public interface Keys {
        /**
         * Builder.bundle() writes these keys and Parser reads them. Renaming one means values
         * written under the old key are no longer found.
         */
        String EDIT_DELEGATION_ENTITY = "edit_delegation_entity";
        String M_EXIST_COMPANY_IDS = "m_exist_company_ids";
        String IS_FROM_LIST = "is_from_list";
    }

    // </editor-fold desc="Keys">

    // <editor-fold desc="Save state">

    public static Bundle saveState(AddDelegateActivity injectionTarget, Bundle bundle) {
        android.os.Bundle state;
        // A null bundle is replaced by a new empty one, so the caller always gets a non-null
        // Bundle. Nothing from injectionTarget is written into it.
        if (bundle == null) {
            state = new android.os.Bundle();
        } else {
            state = bundle;
        }
        return state;
    }

    // </editor-fold desc="Save state">

    // <editor-fold desc="Restore state">

    public static void restoreState(AddDelegateActivity injectionTarget, Bundle bundle) {
    }

    // </editor-fold desc="Restore state">

    // <editor-fold desc="Builder">

    public static Builder build() {
        return new Builder();
    }

    /**
     * Every setter returns this so calls can be chained. The values are held until bundle(),
     * intent() or start() reads them.
     */
    public static class Builder {
        private int flags;

        private Bundle options;

        /**
         * -1 means the animation is unset. start() overrides the transition only when at least one
         * of the two is not -1.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;


        // <editor-fold desc="field setters">

        private DelegationListEntity editDelegationEntity;

        public Builder editDelegationEntity(DelegationListEntity editDelegationEntity) {
            this.editDelegationEntity = editDelegationEntity;
            return this;
        }

        private ArrayList<String> mExistCompanyIds;

        public Builder mExistCompanyIds(ArrayList<String> mExistCompanyIds) {
            this.mExistCompanyIds = mExistCompanyIds;
            return this;
        }

        /**
         * Boxed so that null can mean the value was never set. bundle() then leaves the key out
         * instead of writing false.
         */
        private Boolean isFromList;

        public Builder isFromList(boolean isFromList) {
            this.isFromList = isFromList;
            return this;
        }

        // </editor-fold desc="field setters">

        // <editor-fold desc="starter methods">

        public Builder addFlag(int flag) {
            // Flags are OR-ed, so repeated calls add up. For example, 0x10000000 followed by
            // 0x04000000 gives 0x14000000.
            flags |= flag;
            return this;
        }

        public Builder enterAnimRes(int enterAnimRes){
            this.enterAnimRes = enterAnimRes;
            return this;
        }
        public Builder exitAnimRes(int exitAnimRes){
            this.exitAnimRes = exitAnimRes;
            return this;
        }

        public Builder options(Bundle options) {
            this.options = options;
            return this;
        }


        // </editor-fold desc="starter methods">

        public Bundle bundle() {
            // Only non-null fields are written, so Parser's has... checks can tell an absent value
            // from a default one.
            Bundle bundle = new Bundle();

            if (editDelegationEntity != null) {
                bundle.putParcelable(Keys.EDIT_DELEGATION_ENTITY, editDelegationEntity);
            }
            if (mExistCompanyIds != null) {
                bundle.putStringArrayList(Keys.M_EXIST_COMPANY_IDS, mExistCompanyIds);
            }
            if (isFromList != null) {
                bundle.putBoolean(Keys.IS_FROM_LIST, isFromList);
            }

            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, AddDelegateActivity.class);
            intent.putExtras(bundle());
            // Replaces any flags on the intent with the accumulated value, which is 0 if addFlag
            // was never called.
            intent.setFlags(this.flags);
            return intent;
        }

        public void start(Context context) {
            // When set, options is passed to startActivity as the activity options bundle.
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }

            // The transition override needs an Activity and runs right after startActivity. A
            // context that is not an Activity skips it.
            if (context instanceof  android.app.Activity) {
                //noinspection ResourceType
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((android.app.Activity)context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }
    }

    // </editor-fold desc="Builder">

    // <editor-fold desc="Parser">

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    public static Parser parse(Intent intent) {
        Parser parser;
        // A null intent gives a Parser over a null bundle, so every getter returns null or its
        // default instead of throwing.
        if (intent == null) {
            parser = new Parser(null);
        } else {
            Bundle bundle = intent.getExtras();
            parser = parse(bundle);
        }
        return parser;
    }

    /**
     * Wraps a possibly null Bundle. Every getter checks isNull() first, and each has... method
     * also checks that its key exists.
     */
    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        // <editor-fold desc="field checker">

        public boolean hasEditDelegationEntity() {
            return !isNull() && bundle.containsKey(Keys.EDIT_DELEGATION_ENTITY);
        }

        public DelegationListEntity editDelegationEntity() {
            if (isNull()) {
                return null;
            }
            return bundle.getParcelable(Keys.EDIT_DELEGATION_ENTITY);
        }

        public boolean hasMExistCompanyIds() {
            return !isNull() && bundle.containsKey(Keys.M_EXIST_COMPANY_IDS);
        }

        public ArrayList<String> mExistCompanyIds() {
            if (isNull()) {
                return null;
            }
            return bundle.getStringArrayList(Keys.M_EXIST_COMPANY_IDS);
        }

        public boolean hasIsFromList() {
            return !isNull() && bundle.containsKey(Keys.IS_FROM_LIST);
        }

        /**
         * Returns defValue when the bundle is null or holds no boolean under the key.
         */
        public boolean isFromList(boolean defValue) {
            if (isNull()) {
                return defValue;
            }
            return bundle.getBoolean(Keys.IS_FROM_LIST, defValue);
        }

        // </editor-fold desc="field checker">

        public void into(AddDelegateActivity injectionTarget) {
            // <editor-fold desc="into method">

            if (hasEditDelegationEntity()) {
                // A field is overwritten only when its key is present, so the activity keeps its
                // own initial value when the extra is absent.
                injectionTarget.editDelegationEntity = editDelegationEntity();
            }

            if (hasMExistCompanyIds()) {
                injectionTarget.mExistCompanyIds = mExistCompanyIds();
            }

            if (hasIsFromList()) {
                // The field's current value is passed as the default, which is used only if the
                // stored value is not a boolean.
                injectionTarget.isFromList = isFromList(injectionTarget.isFromList);
            }


            // </editor-fold desc="into method">
        }
    }

    // </editor-fold desc="Parser">
}

// </editor-fold desc="Bundler definitions">
