/*
 * Moves EditCompanyCardActivity's launch arguments and saved state in and out of Android Bundles.
 * A launcher chains Builder setters, then calls bundle(), intent() or start() to write the values
 * as extras under the Keys names, and the activity reads them back with parse(...).into(target).
 * saveState and restoreState are a second, separate path for the instance-state Bundle that reads
 * and writes the activity's fields directly. Both paths skip null values, so a missing key leaves
 * the target field as it was.
 */
package com.lorbedor.presentation.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.company.CompanySetting;
import com.lorbedor.data.model.net.user.GetApprovalUser;

public class EditCompanyCardActivityBundler {
    public static final String TAG = "EditCompanyCardActivityBundler";
    /**
     * Builder writes and Parser reads each launch argument under these same names, so renaming one
     * value changes both sides together.
     */
    public interface Keys {
        String TYPE = "type";
        String COMPANY_CODE = "company_code";
        String VERIFY_CODE = "verify_code";
        String COMPANY_ID = "company_id";
        String COMPANY_CARD = "company_card";
        String COMPANY_SETTING = "company_setting";
        String SHOW_VERIFY_CODE_INPUT = "show_verify_code_input";
        String M_APPROVAL_USER = "m_approval_user";
    }

    // Saved state uses its own field-named keys, separate from the intent extras in Keys.
    public static Bundle saveState(EditCompanyCardActivity target, Bundle state) {
        // A null state gets a fresh Bundle, so the returned Bundle is never null and callers
        // should keep using the return value rather than their argument.
        if (state == null) {
            state = new Bundle();
        }
        // type is a primitive and is always written, while each object field below is written only
        // when non-null, so a null field leaves no key at all.
        state.putInt("type", target.type);
        if (target.companyCode != null) {
            state.putString("companyCode", target.companyCode);
        }
        if (target.verifyCode != null) {
            state.putString("verifyCode", target.verifyCode);
        }
        if (target.companyId != null) {
            state.putString("companyId", target.companyId);
        }
        if (target.companyCard != null) {
            state.putParcelable("companyCard", target.companyCard);
        }
        if (target.companySetting != null) {
            state.putParcelable("companySetting", target.companySetting);
        }
        return state;
    }

    public static void restoreState(EditCompanyCardActivity target, Bundle state) {
        if (state == null) {
            return;
        }
        // Passing the current value as the default keeps type unchanged when the key is missing or
        // holds a non-int value, since getInt returns the default in both cases.
        target.type = state.getInt("type", target.type);
        // Each containsKey guard means a field with no saved key keeps its current value instead
        // of being set to null.
        if (state.containsKey("companyCode")) {
            target.companyCode = state.getString("companyCode");
        }
        if (state.containsKey("verifyCode")) {
            target.verifyCode = state.getString("verifyCode");
        }
        if (state.containsKey("companyId")) {
            target.companyId = state.getString("companyId");
        }
        if (state.containsKey("companyCard")) {
            target.companyCard = state.getParcelable("companyCard");
        }
        if (state.containsKey("companySetting")) {
            target.companySetting = state.getParcelable("companySetting");
        }
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle source) {
        return new Parser(source);
    }

    /**
     * getExtras gives null for an Intent without extras, so a null Intent and an extras-less one
     * both produce a Parser over a null bundle, where every has* check is false and every getter
     * returns null or its default.
     */
    public static Parser parse(Intent source) {
        if (source == null) {
            return new Parser(null);
        }
        return parse(source.getExtras());
    }

    /**
     * Reads one extras Bundle: each argument has a has* check that tells whether its key exists,
     * and a getter that tolerates a null bundle.
     */
    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return this.bundle == null;
        }

        public boolean hasType() {
            return !isNull() && this.bundle.containsKey(Keys.TYPE);
        }

        /**
         * Returns defaultValue when the bundle is null or the key is absent, e.g. type(0) on
         * extras without type gives 0.
         */
        public int type(int defaultValue) {
            if (isNull()) {
                return defaultValue;
            }
            return this.bundle.getInt(Keys.TYPE, defaultValue);
        }

        public boolean hasCompanyCode() {
            return !isNull() && this.bundle.containsKey(Keys.COMPANY_CODE);
        }

        public String companyCode() {
            if (isNull()) {
                return null;
            }
            return this.bundle.getString(Keys.COMPANY_CODE);
        }

        public boolean hasVerifyCode() {
            return !isNull() && this.bundle.containsKey(Keys.VERIFY_CODE);
        }

        public String verifyCode() {
            if (isNull()) {
                return null;
            }
            return this.bundle.getString(Keys.VERIFY_CODE);
        }

        public boolean hasCompanyId() {
            return !isNull() && this.bundle.containsKey(Keys.COMPANY_ID);
        }

        public String companyId() {
            if (isNull()) {
                return null;
            }
            return this.bundle.getString(Keys.COMPANY_ID);
        }

        public boolean hasCompanyCard() {
            return !isNull() && this.bundle.containsKey(Keys.COMPANY_CARD);
        }

        public Company.CompanyCard companyCard() {
            if (isNull()) {
                return null;
            }
            return this.bundle.getParcelable(Keys.COMPANY_CARD);
        }

        public boolean hasCompanySetting() {
            return !isNull() && this.bundle.containsKey(Keys.COMPANY_SETTING);
        }

        public CompanySetting companySetting() {
            if (isNull()) {
                return null;
            }
            return this.bundle.getParcelable(Keys.COMPANY_SETTING);
        }

        public boolean hasShowVerifyCodeInput() {
            return !isNull() && this.bundle.containsKey(Keys.SHOW_VERIFY_CODE_INPUT);
        }

        public boolean showVerifyCodeInput(boolean defaultValue) {
            if (isNull()) {
                return defaultValue;
            }
            return this.bundle.getBoolean(Keys.SHOW_VERIFY_CODE_INPUT, defaultValue);
        }

        public boolean hasMApprovalUser() {
            return !isNull() && this.bundle.containsKey(Keys.M_APPROVAL_USER);
        }

        public GetApprovalUser mApprovalUser() {
            if (isNull()) {
                return null;
            }
            return this.bundle.getParcelable(Keys.M_APPROVAL_USER);
        }

        /**
         * Overwrites a field only when its key is present, so arguments the launcher never set
         * leave the activity's own values in place; e.g. extras holding only company_id = "42"
         * change companyId alone. For type and showVerifyCodeInput the current value doubles as
         * the default, so a key of the wrong type also leaves the field unchanged.
         */
        public void into(EditCompanyCardActivity target) {
            if (hasType()) {
                target.type = type(target.type);
            }
            if (hasCompanyCode()) {
                target.companyCode = companyCode();
            }
            if (hasVerifyCode()) {
                target.verifyCode = verifyCode();
            }
            if (hasCompanyId()) {
                target.companyId = companyId();
            }
            if (hasCompanyCard()) {
                target.companyCard = companyCard();
            }
            if (hasCompanySetting()) {
                target.companySetting = companySetting();
            }
            if (hasShowVerifyCodeInput()) {
                target.showVerifyCodeInput = showVerifyCodeInput(target.showVerifyCodeInput);
            }
            if (hasMApprovalUser()) {
                target.mApprovalUser = mApprovalUser();
            }
        }
    }

    public static class Builder {
        /**
         * Boxed Integer and Boolean let an unset argument stay null, so bundle() omits its key
         * instead of writing 0 or false, and into() then keeps the target's own value.
         */
        private Integer type;
        private String companyCode;
        private String verifyCode;
        private String companyId;
        private Company.CompanyCard companyCard;
        private CompanySetting companySetting;
        private Boolean showVerifyCodeInput;
        private GetApprovalUser mApprovalUser;

        /**
         * Starts at 0; intent() applies it with setFlags, which replaces any flags the Intent
         * already had.
         */
        private int flags;
        /**
         * -1 marks an animation as unset; start() overrides the transition only when at least one
         * of the two is not -1.
         */
        private int enterAnimRes = -1;

        private int exitAnimRes = -1;

        /**
         * When null, start() uses the one-argument startActivity; otherwise this Bundle is passed
         * as the start options.
         */
        private Bundle options;

        private Builder() {
        }

        public Builder type(int type) {
            this.type = type;
            return this;
        }
        public Builder companyCode(String companyCode) {
            this.companyCode = companyCode;
            return this;
        }
        public Builder verifyCode(String verifyCode) {
            this.verifyCode = verifyCode;
            return this;
        }
        public Builder companyId(String companyId) {
            this.companyId = companyId;
            return this;
        }
        public Builder companyCard(Company.CompanyCard companyCard) {
            this.companyCard = companyCard;
            return this;
        }
        public Builder companySetting(CompanySetting companySetting) {
            this.companySetting = companySetting;
            return this;
        }
        public Builder showVerifyCodeInput(boolean showVerifyCodeInput) {
            this.showVerifyCodeInput = showVerifyCodeInput;
            return this;
        }
        public Builder mApprovalUser(GetApprovalUser mApprovalUser) {
            this.mApprovalUser = mApprovalUser;
            return this;
        }

        /**
         * Flags are ORed in, so calls accumulate, e.g. addFlag(0x1) then addFlag(0x4) leaves flags
         * at 0x5; nothing here removes one.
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

        /**
         * Builds a new Bundle on every call and writes an argument under its Keys name only when
         * it was set to a non-null value, so Parser.has* is true exactly for those arguments.
         */
        public Bundle bundle() {
            Bundle bundle = new Bundle();
            if (type != null) {
                bundle.putInt(Keys.TYPE, type);
            }
            if (companyCode != null) {
                bundle.putString(Keys.COMPANY_CODE, companyCode);
            }
            if (verifyCode != null) {
                bundle.putString(Keys.VERIFY_CODE, verifyCode);
            }
            if (companyId != null) {
                bundle.putString(Keys.COMPANY_ID, companyId);
            }
            if (companyCard != null) {
                bundle.putParcelable(Keys.COMPANY_CARD, companyCard);
            }
            if (companySetting != null) {
                bundle.putParcelable(Keys.COMPANY_SETTING, companySetting);
            }
            if (showVerifyCodeInput != null) {
                bundle.putBoolean(Keys.SHOW_VERIFY_CODE_INPUT, showVerifyCodeInput);
            }
            if (mApprovalUser != null) {
                bundle.putParcelable(Keys.M_APPROVAL_USER, mApprovalUser);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, EditCompanyCardActivity.class);
            intent.putExtras(this.bundle());
            intent.setFlags(this.flags);
            return intent;
        }

        /**
         * The transition override comes after startActivity because overridePendingTransition
         * applies to the activity start just requested; with a non-Activity context, or with both
         * animations left at -1, no override happens.
         */
        public void start(Context context) {
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            if (context instanceof Activity) {
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }
    }
}
