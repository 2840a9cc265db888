package com.lorbedor.presentation.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.presentation.util.push.PushEntity;

/**
 * Builds and reads the extras of the broadcast a tapped push notification sends to
 * NotificationClickReceiver: the push.
 */
public class NotificationClickReceiverBundler {
    public static final String TAG = "NotificationClickReceiverBundler";

    /**
     * Nothing is saved. The only guarantee is that a non-null Bundle comes back.
     */
    public static Bundle saveState(NotificationClickReceiver target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        return state;
    }

    public static void restoreState(NotificationClickReceiver target, Bundle state) {
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Intent intent) {
        // A null intent gives a Parser over no bundle, so isNull() is true.
        return intent == null ? new Parser(null) : parse(intent.getExtras());
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    public interface Keys {
        String M_PUSH_ENTITY = "m_push_entity";
    }

    public static class Builder {
        private PushEntity mPushEntity;

        private Builder() {
        }

        public Builder mPushEntity(PushEntity mPushEntity) {
            this.mPushEntity = mPushEntity;
            return this;
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            if (mPushEntity != null) {
                bundle.putParcelable(Keys.M_PUSH_ENTITY, mPushEntity);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, NotificationClickReceiver.class);
            intent.putExtras(bundle());
            return intent;
        }

        public void start(Context context) {
            context.sendBroadcast(intent(context));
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

        public boolean hasMPushEntity() {
            return !isNull() && bundle.containsKey(Keys.M_PUSH_ENTITY);
        }

        public PushEntity mPushEntity() {
            return isNull() ? null : (PushEntity) bundle.getParcelable(Keys.M_PUSH_ENTITY);
        }

        /**
         * Fields are only overwritten when their key is present; otherwise they keep their
         * current value.
         */
        public void into(NotificationClickReceiver target) {
            if (hasMPushEntity()) {
                target.mPushEntity = mPushEntity();
            }
        }
    }
}
