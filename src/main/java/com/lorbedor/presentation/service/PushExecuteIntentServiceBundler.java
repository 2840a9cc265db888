package com.lorbedor.presentation.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.presentation.util.push.PushEntity;

/**
 * Builds and reads the extras for starting PushExecuteIntentService: the command and the push
 * it works on.
 */
public class PushExecuteIntentServiceBundler {
    public static final String TAG = "PushExecuteIntentServiceBundler";

    /**
     * Nothing is saved. The only guarantee is that a non-null Bundle comes back.
     */
    public static Bundle saveState(PushExecuteIntentService target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        return state;
    }

    public static void restoreState(PushExecuteIntentService target, Bundle state) {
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
        String M_COMMAND = "m_command";
        String M_PUSH_ENTITY = "m_push_entity";
    }

    public static class Builder {
        private Integer mCommand;
        private PushEntity mPushEntity;

        private Builder() {
        }

        public Builder mCommand(int mCommand) {
            this.mCommand = mCommand;
            return this;
        }

        public Builder mPushEntity(PushEntity mPushEntity) {
            this.mPushEntity = mPushEntity;
            return this;
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            if (mCommand != null) {
                bundle.putInt(Keys.M_COMMAND, mCommand);
            }
            if (mPushEntity != null) {
                bundle.putParcelable(Keys.M_PUSH_ENTITY, mPushEntity);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, PushExecuteIntentService.class);
            intent.putExtras(bundle());
            return intent;
        }

        public void start(Context context) {
            context.startService(intent(context));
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

        public boolean hasMCommand() {
            return !isNull() && bundle.containsKey(Keys.M_COMMAND);
        }

        public int mCommand(int defaultValue) {
            return isNull() ? defaultValue : bundle.getInt(Keys.M_COMMAND, defaultValue);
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
        public void into(PushExecuteIntentService target) {
            if (hasMCommand()) {
                target.mCommand = mCommand(target.mCommand);
            }
            if (hasMPushEntity()) {
                target.mPushEntity = mPushEntity();
            }
        }
    }
}
