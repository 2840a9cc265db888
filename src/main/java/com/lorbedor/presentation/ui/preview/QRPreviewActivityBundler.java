/*
 * Packs the launch arguments for QRPreviewActivity into a Bundle or Intent and reads them back.
 * Builder stores each argument as an optional value, and bundle() writes only the ones that were
 * set. Its boxed Integers let an unset int be left out rather than written as 0. Parser wraps a
 * Bundle that may be null. into() copies only the keys that are present, so absent ones keep the
 * activity's field initializers, such as codeFormat 2. saveState and restoreState keep no extra
 * state.
 */
package com.lorbedor.presentation.ui.preview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class QRPreviewActivityBundler {
    public static final String TAG="QRPreviewActivityBundler";

 	/**
 	 * Nothing is added, so this returns the given bundle, or a new empty one when state is null.
 	 */
 	public static Bundle saveState(QRPreviewActivity target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }

        return state;
    }

    public static void restoreState(QRPreviewActivity target, Bundle state) {}

    public static Builder build() {
		return new Builder();
	}

	public static Parser parse(Bundle state) {
		return new Parser(state);
	}

	/**
	 * A null intent gives a Parser whose isNull is true, so every getter returns null or the
	 * default passed in.
	 */
	public static Parser parse(Intent intent) {
		if (intent == null) {
			return new Parser(null);
		}

		return parse(intent.getExtras());
	}

    public interface Keys {
        String M_URL = "m_url";
        String M_TITLE = "m_title";
        String M_QR_TYPE = "m_qr_type";
        String M_AVATAR_URL = "m_avatar_url";
        String CODE_FORMAT = "code_format";
    }

	public static class Builder {

        private String mUrl;
        private String mTitle;
        /**
         * Integer rather than int, so an unset value is null and bundle() can skip it.
         */
        private Integer mQRType;
        private String mAvatarUrl;
        private Integer codeFormat;

		private int flags;

		/**
		 * A value of -1 marks no animation, and start() overrides the transition only if one of
		 * the two is set.
		 */
		private int enterAnimRes = -1;
		private int exitAnimRes = -1;
		private Bundle options;

        private Builder() {
        }

        public Builder mUrl(String mUrl) {
            this.mUrl = mUrl;
            return this;
        }
        public Builder mTitle(String mTitle) {
            this.mTitle = mTitle;
            return this;
        }
        public Builder mQRType(int mQRType) {
            this.mQRType = mQRType;
            return this;
        }
        public Builder mAvatarUrl(String mAvatarUrl) {
            this.mAvatarUrl = mAvatarUrl;
            return this;
        }
        public Builder codeFormat(int codeFormat) {
            this.codeFormat = codeFormat;
            return this;
        }
		public Builder addFlag(int flag) {
			// Flags are ORed together, so several addFlag calls add up, for example 0x1 then 0x4
			// gives 0x5.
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
            Bundle bundler = new Bundle();

            if (mUrl != null) {
                bundler.putString(Keys.M_URL, mUrl);
            }
            if (mTitle != null) {
                bundler.putString(Keys.M_TITLE, mTitle);
            }
            if (mQRType != null) {
                bundler.putInt(Keys.M_QR_TYPE, mQRType);
            }
            if (mAvatarUrl != null) {
                bundler.putString(Keys.M_AVATAR_URL, mAvatarUrl);
            }
            if (this.codeFormat != null) {
                bundler.putInt(Keys.CODE_FORMAT, codeFormat);
            }
            return bundler;
        }

        public Intent intent(Context context) {
			Intent intent = new Intent(context, QRPreviewActivity.class);
			intent.putExtras(bundle());
			// setFlags replaces any flags on the new intent with the ones collected here.
			intent.setFlags(flags);

			return intent;
		}

		public void start(Context context) {
			// The two-argument startActivity is used only when options were given.
			if (options == null) {
				context.startActivity(intent(context));
			} else {
				context.startActivity(intent(context), options);
			}

			// The transition override works only for an Activity context, and it comes right after
			// startActivity so it applies to this launch.
			if ((context instanceof Activity) && (enterAnimRes != -1 || exitAnimRes != -1)) {
				((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
			}
		}
    }

	public static class Parser {

        private Bundle bundle;
        /**
         * Set once in the constructor, so each getter checks this flag before it touches the
         * bundle.
         */
        private boolean isNull;

        private Parser(Bundle bundle) {
			this.bundle = bundle;
			isNull = (bundle == null);
		}

        public boolean isNull() { return isNull; }

        public boolean hasMUrl() {
            return !isNull && bundle.containsKey(Keys.M_URL);
        }
        public String mUrl() {
            return isNull ? null : bundle.getString(Keys.M_URL);
        }

        public boolean hasMTitle() {
            return !isNull && bundle.containsKey(Keys.M_TITLE);
        }
        public String mTitle() {
            return isNull ? null : bundle.getString(Keys.M_TITLE);
        }

        public boolean hasMQRType() {
            return !isNull && bundle.containsKey(Keys.M_QR_TYPE);
        }
        /**
         * Returns defValue when the bundle is null or has no m_qr_type key.
         */
        public int mQRType(int defValue) {
            return isNull ? defValue : bundle.getInt(Keys.M_QR_TYPE, defValue);
        }

        public boolean hasMAvatarUrl() {
            return !isNull && bundle.containsKey(Keys.M_AVATAR_URL);
        }
        public String mAvatarUrl() {
            return isNull ? null : bundle.getString(Keys.M_AVATAR_URL);
        }

        public boolean hasCodeFormat() {
            return !isNull && bundle.containsKey(Keys.CODE_FORMAT);
        }
        public int codeFormat(int defValue) {
            return isNull ? defValue : bundle.getInt(Keys.CODE_FORMAT, defValue);
        }

        /**
         * Each field is set only when its key exists. Extras without code_format, for example,
         * leave target.codeFormat at 2, and the int getters get the target's current value as
         * their fallback.
         */
        public void into(QRPreviewActivity target) {
            if (hasMUrl()) {
                target.mUrl = mUrl();
            }
            if (hasMTitle()) {
                target.mTitle = mTitle();
            }
            if (hasMQRType()) {
                target.mQRType = mQRType(target.mQRType);
            }
            if (hasMAvatarUrl()) {
                target.mAvatarUrl = mAvatarUrl();
            }
            if (hasCodeFormat()) {
                target.codeFormat = codeFormat(target.codeFormat);
            }
        }
    }
}
