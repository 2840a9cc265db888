package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.R;

import java.util.List;

import in.workarounds.bundler.Bundler;

/**
 * The kind of field to add to a worksheet (text, number, amount, phone, email, date, date and
 * time, single or multiple choice, member, attachment, check box); the field type code is the
 * activity result.
 */
public class AddFieldActivity extends WorkSheetSimpleSelectActivity {

    /** Field type codes and their names, in the order offered. */
    static final int[] TYPES = {2, 6, 8, 3, 5, 15, 16, 11, 10, 26, 14, 36};
    static final int[] NAMES = {R.string.ws_field_type_text, R.string.ws_field_type_number, R.string.ws_field_type_money,
            R.string.ws_field_type_phone, R.string.ws_field_type_email, R.string.ws_field_type_date, R.string.ws_field_type_datetime,
            R.string.ws_field_type_single, R.string.ws_field_type_multiple, R.string.ws_field_type_member,
            R.string.ws_field_type_attachment, R.string.ws_field_type_checkbox};

    Class mClass;
    String mId;
    boolean mHasCompany;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected CharSequence getScreenTitle() {
        return getString(R.string.ws_add_field);
    }

    @Override
    protected void buildChoices(List<Choice> choices) {
        for (int i = 0; i < TYPES.length; i++) {
            // Member fields need an organization.
            if (TYPES[i] == 26 && !mHasCompany) continue;
            choices.add(new Choice(getString(NAMES[i]), String.valueOf(TYPES[i]), false));
        }
    }

    @Override
    protected void onChoose(Choice choice) {
        finishWithResult(choice.value);
    }
}
