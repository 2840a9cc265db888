/*
 * Carries the ContactCard launch argument of ContactMoreInfoActivity through an intent as a
 * Parcelable. Builder stores it with flags, animations and options, writes it into the extras when
 * it is set, and starts the activity. Parser reads the card back, and into copies it only when the
 * key is present. A null intent or null extras give a Parser whose has method returns false and
 * whose getter returns null.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.lorbedor.data.model.net.contact.ContactCard;

/**
 * Builds the launch intent of ContactMoreInfoActivity and reads them back (mContactCard).
 */
@SuppressWarnings("unused")
public class ContactMoreInfoActivityBundler {

    public static final String TAG = ContactMoreInfoActivityBundler.class.getSimpleName();

    /**
     * Extra key name shared by Builder and Parser.
     */
    public interface Keys {
        String M_CONTACT_CARD = "m_contact_card";
    }

    /**
     * Saves nothing. Returns the given bundle, or a new empty one when it is null.
     */
    public static Bundle saveState(ContactMoreInfoActivity target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    public static void restoreState(ContactMoreInfoActivity target, Bundle state) {
    }

    public static class Builder {

        /**
         * -1 marks an animation as unset; start overrides the transition when either value was
         * changed.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        private int flags;
        private Bundle options;
        /**
         * Stays null until set, and then no card extra is written.
         */
        private ContactCard mContactCard;

        private Builder() {
        }

        public Builder mContactCard(ContactCard mContactCard) {
            this.mContactCard = mContactCard;
            return this;
        }

        /**
         * Flags accumulate by OR, so calls can only add bits; 0x1 then 0x8 give 0x9.
         */
        public Builder addFlag(int flag) {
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
            if (mContactCard != null) {
                // The card travels as a Parcelable, so ContactCard must implement Parcelable for
                // the extras to hold it.
                bundle.putParcelable(Keys.M_CONTACT_CARD, mContactCard);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, ContactMoreInfoActivity.class);
            intent.putExtras(bundle());
            // The accumulated flags replace any flags on the new intent.
            intent.setFlags(flags);
            return intent;
        }

        public void start(Context context) {
            // Options are passed only when they were given.
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            // Only an Activity context can override the pending transition; for other contexts the
            // animations are dropped.
            if (context instanceof Activity) {
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }

        /**
         * Uses only extras and flags; options and animations are not applied on this path.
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
            return bundle == null;
        }

        public boolean hasMContactCard() {
            // Tests for the key, which bundle() writes only for a non-null card.
            return isNull() ? false : bundle.containsKey(Keys.M_CONTACT_CARD);
        }

        public ContactCard mContactCard() {
            // Gives null both without a bundle and without the key, so check hasMContactCard to
            // tell the cases apart.
            return isNull() ? null : (ContactCard) bundle.getParcelable(Keys.M_CONTACT_CARD);
        }

        /**
         * Leaves the field unchanged when the key is missing; a key present with a null value
         * writes null.
         */
        public void into(ContactMoreInfoActivity target) {
            if (hasMContactCard()) {
                target.mContactCard = mContactCard();
            }
        }
    }

    public static ContactMoreInfoActivityBundler.Builder build() {
        return new ContactMoreInfoActivityBundler.Builder();
    }

    public static ContactMoreInfoActivityBundler.Parser parse(Bundle bundle) {
        return new ContactMoreInfoActivityBundler.Parser(bundle);
    }

    public static ContactMoreInfoActivityBundler.Parser parse(Intent intent) {
        // Null extras from getExtras give the same empty Parser as a null intent.
        return intent == null ? new ContactMoreInfoActivityBundler.Parser(null) : ContactMoreInfoActivityBundler.parse(intent.getExtras());
    }
}
