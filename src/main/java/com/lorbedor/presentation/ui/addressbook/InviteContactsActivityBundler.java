/*
 * Carries the four InviteContactsActivity launch arguments (inviteType, sourceId, isMultipleChoice
 * and isFromGuideToContactPage) through an Intent. Builder gathers them together with intent
 * flags, launch options and transition animations, writes only the arguments that were set into a
 * Bundle and starts the activity. Parser reads the Bundle or Intent back and copies each present
 * value into the activity's fields. An argument that was never set is missing from the Bundle, so
 * the receiving field keeps its current value.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds the launch intent of InviteContactsActivity and reads them back (inviteType, sourceId, isMultipleChoice, isFromGuideToContactPage).
 */
@SuppressWarnings("unused")
public class InviteContactsActivityBundler {

    public static final String TAG = InviteContactsActivityBundler.class.getSimpleName();

    /**
     * String keys shared by Builder.bundle and Parser; both sides must use the same name for a
     * value to survive the trip.
     */
    public interface Keys {
        String INVITE_TYPE = "invite_type";
        String SOURCE_ID = "source_id";
        String IS_MULTIPLE_CHOICE = "is_multiple_choice";
        String IS_FROM_GUIDE_TO_CONTACT_PAGE = "is_from_guide_to_contact_page";
    }

    /**
     * Saves nothing. Returns the given bundle, or a new empty one when it is null.
     */
    public static Bundle saveState(InviteContactsActivity target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    /**
     * Restores nothing, matching saveState, so the fields are filled only from the launch intent.
     */
    public static void restoreState(InviteContactsActivity target, Bundle state) {
    }

    public static class Builder {

        /**
         * -1 means no animation was chosen; start overrides the transition only if either value
         * differs from -1.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        private int flags;
        private Bundle options;
        /**
         * Boxed types keep an unset argument at null, so bundle can tell it apart from an explicit
         * 0 or false.
         */
        private Integer inviteType;
        private String sourceId;
        private Boolean isMultipleChoice;
        private Boolean isFromGuideToContactPage;

        private Builder() {
        }

        public Builder inviteType(int inviteType) {
            this.inviteType = inviteType;
            return this;
        }

        public Builder sourceId(String sourceId) {
            this.sourceId = sourceId;
            return this;
        }

        public Builder isMultipleChoice(boolean isMultipleChoice) {
            this.isMultipleChoice = isMultipleChoice;
            return this;
        }

        public Builder isFromGuideToContactPage(boolean isFromGuideToContactPage) {
            this.isFromGuideToContactPage = isFromGuideToContactPage;
            return this;
        }

        public Builder addFlag(int flag) {
            // Each call ORs one more flag in; flags cannot be removed once added.
            this.flags |= flag;
            return this;
        }

        public Builder enterAnimRes(int enterAnimRes) {
            this.enterAnimRes = enterAnimRes;
            return this;
        }

        public Builder exitAnimRes(int exitAnimRes) {
            this.exitAnimRes = exitAnimRes;
            return this;
        }

        public Builder options(Bundle options) {
            this.options = options;
            return this;
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // Null values are left out, so the matching Parser has method returns false for them.
            if (inviteType != null) {
                bundle.putInt(Keys.INVITE_TYPE, inviteType);
            }
            if (sourceId != null) {
                bundle.putString(Keys.SOURCE_ID, sourceId);
            }
            if (isMultipleChoice != null) {
                bundle.putBoolean(Keys.IS_MULTIPLE_CHOICE, isMultipleChoice);
            }
            if (isFromGuideToContactPage != null) {
                bundle.putBoolean(Keys.IS_FROM_GUIDE_TO_CONTACT_PAGE, isFromGuideToContactPage);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, InviteContactsActivity.class);
            intent.putExtras(bundle());
            // The accumulated flags replace any the intent had; with no addFlag call the value is
            // 0.
            intent.setFlags(flags);
            return intent;
        }

        public void start(Context context) {
            // Launch options are passed only when options was called with a non-null bundle.
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            // Overriding the transition needs an Activity; when started from another Context, the
            // animations are silently skipped.
            if (context instanceof Activity) {
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }

        /**
         * Builds the same intent as start, so the flags apply, but options and animations are not
         * used here.
         */
        public void startForResult(Activity activity, int requestCode) {
            activity.startActivityForResult(intent(activity), requestCode);
        }
    }

    public static class Parser {

        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            // True when built from a null bundle, which includes parse of a null intent or of one
            // without extras; every has method then returns false.
            return bundle == null;
        }

        public boolean hasInviteType() {
            return isNull() ? false : bundle.containsKey(Keys.INVITE_TYPE);
        }

        public int inviteType(int defaultValue) {
            return isNull() ? defaultValue : bundle.getInt(Keys.INVITE_TYPE, defaultValue);
        }

        public boolean hasSourceId() {
            return isNull() ? false : bundle.containsKey(Keys.SOURCE_ID);
        }

        public String sourceId() {
            // Null when there is no bundle or no source id.
            return isNull() ? null : (String) bundle.getString(Keys.SOURCE_ID);
        }

        public boolean hasIsMultipleChoice() {
            return isNull() ? false : bundle.containsKey(Keys.IS_MULTIPLE_CHOICE);
        }

        public boolean isMultipleChoice(boolean defaultValue) {
            return isNull() ? defaultValue : bundle.getBoolean(Keys.IS_MULTIPLE_CHOICE, defaultValue);
        }

        public boolean hasIsFromGuideToContactPage() {
            return isNull() ? false : bundle.containsKey(Keys.IS_FROM_GUIDE_TO_CONTACT_PAGE);
        }

        public boolean isFromGuideToContactPage(boolean defaultValue) {
            // Returns the default when there is no bundle or no such key.
            return isNull() ? defaultValue : bundle.getBoolean(Keys.IS_FROM_GUIDE_TO_CONTACT_PAGE, defaultValue);
        }

        /**
         * Only keys present in the bundle overwrite fields, with each current field value passed
         * as the default, so absent keys leave fields untouched. Example: a bundle holding only
         * inviteType 3 sets inviteType to 3 and keeps sourceId, isMultipleChoice and
         * isFromGuideToContactPage as they were.
         */
        public void into(InviteContactsActivity target) {
            if (hasInviteType()) {
                target.inviteType = inviteType(target.inviteType);
            }
            if (hasSourceId()) {
                target.sourceId = sourceId();
            }
            if (hasIsMultipleChoice()) {
                target.isMultipleChoice = isMultipleChoice(target.isMultipleChoice);
            }
            if (hasIsFromGuideToContactPage()) {
                target.isFromGuideToContactPage = isFromGuideToContactPage(target.isFromGuideToContactPage);
            }
        }
    }

    public static InviteContactsActivityBundler.Builder build() {
        return new InviteContactsActivityBundler.Builder();
    }

    public static InviteContactsActivityBundler.Parser parse(Bundle bundle) {
        return new InviteContactsActivityBundler.Parser(bundle);
    }

    public static InviteContactsActivityBundler.Parser parse(Intent intent) {
        // Reads the intent's extras; a null intent gives a parser over a null bundle.
        return intent == null ? new InviteContactsActivityBundler.Parser(null) : InviteContactsActivityBundler.parse(intent.getExtras());
    }
}
