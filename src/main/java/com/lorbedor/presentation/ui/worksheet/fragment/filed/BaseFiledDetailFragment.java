/*
 * Fills the four inputs of the field settings layout from the field being edited, then keeps that
 * field in step with every edit, so the caller needs no save step. The launch values arrive
 * through the @Arg fields, which a subclass fills in its initInjector; the text field page does
 * this with Bundler.inject. setView reads mTemplateControl, so it must be filled before then, or
 * an empty field is used instead. There is no presenter, and initData loads nothing.
 */
package com.lorbedor.presentation.ui.worksheet.fragment.filed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.annotations.Arg;

/**
 * The settings page of one field while a worksheet's fields are designed: its name, whether it is
 * required, its hint and its description. Edits go straight into the field (mTemplateControl),
 * which the designing screen (mClass, mId) reads back through getTemplateControl. The pages of
 * the different field types differ in the type they name.
 */
public abstract class BaseFiledDetailFragment extends BaseFragmentV2 {
    @Arg
    Class mClass;
    @Arg
    String mId;
    @Arg
    WorksheetTemplateControl mTemplateControl;

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_filed_detail;
    }

    /**
     * The field as edited so far.
     */
    public WorksheetTemplateControl getTemplateControl() {
        // Hands out the same object the listeners write into, so it reflects each keystroke.
        // Before setView it is null when no field was passed.
        return mTemplateControl;
    }

    @Override
    protected void setView() {
        // A page opened without a field gets a new, empty one, so the listeners below always have
        // an object to write to.
        if (mTemplateControl == null) {
            mTemplateControl = new WorksheetTemplateControl();
        }
        ((TextView) mView.findViewById(R.id.tv_filed_type)).setText(getString(R.string.ws2_filed_type, mTemplateControl.mType));
        EditText name = mView.findViewById(R.id.et_filed_name);
        CheckBox required = mView.findViewById(R.id.cb_filed_required);
        EditText hint = mView.findViewById(R.id.et_filed_hint);
        EditText desc = mView.findViewById(R.id.et_filed_desc);
        name.setText(mTemplateControl.mControlName);
        required.setChecked(mTemplateControl.mRequired);
        hint.setText(mTemplateControl.mHint);
        desc.setText(mTemplateControl.mDesc);
        // Listeners are attached only after the inputs are filled. If they were attached earlier,
        // setText would fire them and, for example, turn a null name into an empty string in
        // mTemplateControl.
        name.addTextChangedListener(new Watcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mTemplateControl.mControlName = s.toString();
            }
        });
        hint.addTextChangedListener(new Watcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mTemplateControl.mHint = s.toString();
            }
        });
        desc.addTextChangedListener(new Watcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mTemplateControl.mDesc = s.toString();
            }
        });
        required.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mTemplateControl.mRequired = isChecked;
            }
        });
    }

    @Override
    protected void initData() {
    }

    /**
     * Leaves the before- and on-change callbacks empty, so each listener above only needs
     * afterTextChanged.
     */
    private abstract static class Watcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int before, int count, int after) {
        }
    }
}
