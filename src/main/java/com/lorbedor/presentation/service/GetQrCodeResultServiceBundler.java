package com.lorbedor.presentation.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds and reads the extras for starting GetQrCodeResultService: the scanned text.
 */
public class GetQrCodeResultServiceBundler {
    public static final String TAG = "GetQrCodeResultServiceBundler";

    /**
     * Nothing is saved. The only guarantee is that a non-null Bundle comes back.
     */
    public static Bundle saveState(GetQrCodeResultService target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        return state;
    }

    public static void restoreState(GetQrCodeResultService target, Bundle state) {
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
        String TEXT = "text";
    }

    public static class Builder {
        private String text;

        private Builder() {
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            if (text != null) {
                bundle.putString(Keys.TEXT, text);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, GetQrCodeResultService.class);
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

        public boolean hasText() {
            return !isNull() && bundle.containsKey(Keys.TEXT);
        }

        public String text() {
            return isNull() ? null : bundle.getString(Keys.TEXT);
        }

        /**
         * Fields are only overwritten when their key is present; otherwise they keep their
         * current value.
         */
        public void into(GetQrCodeResultService target) {
            if (hasText()) {
                target.text = text();
            }
        }
    }
}
