/*
 * Builds the shared frame of a worksheet field row: a title area with required, no-permission and
 * description indicators, plus a content area filled from the layout each subclass supplies. The
 * constructor inflates both layouts, binds the subclass views and wires the description icon.
 * After that, bind stores the control and runs updateRequired, which clears the must-input flag
 * once the value counts as filled and works out a numeric range hint. It then picks one title text
 * and colour, in priority order: missing required value, format error, range error, regex error,
 * rule message, and finally the plain or unique-violation name.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.net.worksheet.RuleErrorMsg;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.customview.CustomLayout;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.utils.StringUtil;

import java.util.ArrayList;
import java.util.Collections;

import rx.functions.Action1;

public abstract class BaseWorkSheetControlViewHolder extends RecyclerView.ViewHolder {
    protected final Context mContext;
    ImageView mIvNoPermissionEdit;
    TextView mTvRequiredInput;
    protected TextView mTvControlName;
    protected ImageView mIvDesc;
    protected CustomLayout mCustomLayout;
    RelativeLayout mLlControlName;
    RelativeLayout mRlContentContainer;
    ImageView mIvControlNameRightAction;
    protected TextView mTvUploadAttachment;
    protected final ImageView mIvRefreshLocation;
    protected View mBottomDivider;

    protected final View mPbLoading;
    protected final View mContentView;
    /**
     * Set by bind and read later by the description click handler, the type 34 branch and
     * checkHideTitle, so those paths see whichever control was bound last.
     */
    protected WorksheetTemplateControl mControl;
    /**
     * Stored by bind and read in updateShowUnique to colour OCR-capable titles blue.
     */
    private boolean mIsOcrBlackMode;
    private boolean mHasPermissionEdit;
    /**
     * Written in updateRequired before checkInputError runs, and read in updateShowUnique, so it
     * always reflects the control currently being bound; it is empty when no range applies.
     */
    private String rangeHint;
    public BaseWorkSheetControlViewHolder(ViewGroup parent, WorkSheetRecordDetailControlAdapter.OnNormalOtherClickListener onNormalOtherClickListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_worksheet_record_control_base, parent, false));
        mContext = parent.getContext();
        mIvNoPermissionEdit = itemView.findViewById(R.id.iv_no_permission_edit);

        mTvRequiredInput = itemView.findViewById(R.id.tv_required_input);

        mTvControlName = itemView.findViewById(R.id.tv_control_name);
        mIvDesc = itemView.findViewById(R.id.iv_desc);
        mCustomLayout = itemView.findViewById(R.id.custom_layout);
        mLlControlName = itemView.findViewById(R.id.ll_control_name);
        mRlContentContainer = itemView.findViewById(R.id.rl_content_container);
        mIvControlNameRightAction = itemView.findViewById(R.id.iv_open_out);
        mTvUploadAttachment = itemView.findViewById(R.id.tv_upload_attachment);
        mIvRefreshLocation = itemView.findViewById(R.id.iv_refresh_location);
        mBottomDivider = itemView.findViewById(R.id.v_divider);
        mPbLoading = itemView.findViewById(R.id.pb_loading);

        // The subclass layout goes into the content container, not the root, so the title area
        // from the base layout stays on top for every field type.
        mContentView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), mRlContentContainer, false);
        mRlContentContainer.addView(mContentView);
        // ButterKnife binds against mContentView only, so subclass-bound views must live in the
        // subclass layout rather than in the base layout.
        ButterKnife.bind(this, mContentView);
        // The listener receives the position and control current at click time, not at
        // construction; a null listener makes the click do nothing.
        RxViewUtil.clicks(mIvDesc).subscribe(new Action1<Void>() {
            @Override
            public void call(Void unused) {
                if (onNormalOtherClickListener != null) {
                    onNormalOtherClickListener.onDescClick(itemView, getLayoutPosition(), mControl);
                }
            }
        });
    }

    /**
     * Called from the base constructor before subclass field initialisers run, so implementations
     * must return a constant and not read subclass instance state.
     */
    protected abstract int getLayoutId();

    /**
     * Stores the state first because updateRequired and its helpers read mControl, mIsOcrBlackMode
     * and mHasPermissionEdit rather than parameters.
     */
    public void bind(WorksheetTemplateControl control, boolean isOcrBlackMode, boolean hasPermissionEdit) {
        mControl = control;
        mIsOcrBlackMode = isOcrBlackMode;
        mHasPermissionEdit = hasPermissionEdit;
        // With a null control only the fields are updated, and the views keep whatever the
        // previous binding showed.
        if (control != null) {
            mIvDesc.setVisibility(TextUtils.isEmpty(control.mDesc) ? View.GONE : View.VISIBLE);
            updateRequired(control);
        }
    }

    /**
     * This method only ever clears mShowMustInputError when the value counts as filled; it never
     * sets it. Which value counts as empty depends on the control type.
     */
    private void updateRequired(WorksheetTemplateControl control) {
        final int type = control.getType();
        // For these types, filled means at least one option index is selected.
        if (type == 11
                || type == 9
                || type == 10) {
            ArrayList<Integer> binaryIndexList = (ArrayList<Integer>) WorkSheetControlUtils.getOptionSelectIndexBinary(control.mOptions, control);
            Collections.sort(binaryIndexList);
            if (binaryIndexList != null && !binaryIndexList.isEmpty()) {
                control.mShowMustInputError = false;
            }
        } else if (type == 28 || type == 36) {
            // For these types, a value of "0" counts as empty, as does an empty string.
            if (!TextUtils.isEmpty(control.value) && !"0".equals(control.value)) {
                control.mShowMustInputError = false;
            }
        } else if (type == 34) {
            // Filled means at least one row that is not deleted.
            if (WorkSheetControlUtils.getAllNotDeleteSunRowSize(mControl.mSunRows) > 0) {
                control.mShowMustInputError = false;
            }
        } else if (type == 21
                || type == 14
                || type == 26
                || type == 29
                || type == 27
                || type == 43) {
            // An empty JSON array "[]" counts as empty for these types.
            if (!TextUtils.isEmpty(control.value) && !"[]".equals(control.value)) {
                control.mShowMustInputError = false;
            }
        } else if (type == 17) {
            // Besides "[]", a two-element array of empty strings such as ["",""] also counts as
            // empty for this type.
            if (!TextUtils.isEmpty(control.value) && !"[]".equals(control.value) && !"[\"\",\"\"]".equals(control.value)) {
                control.mShowMustInputError = false;
            }
        } else {
            // Any other type is filled once its value is not blank, so whitespace alone still
            // leaves the error flag set.
            if (!StringUtil.isBlank(control.value)) {
                control.mShowMustInputError = false;
            }
        }

        // Runs after the flag update so the indicators reflect the value just checked.
        WorkSheetControlUtils.handleRequiredNoPermissionAndDescShow(control, mIvNoPermissionEdit, mTvRequiredInput, mCustomLayout, mTvControlName, mHasPermissionEdit);

        // Builds the hint only when the setting exists and needCheckRange is true. For example,
        // min "1" and max "10" give "1 ~ 10", min "5" alone gives " ≥ 5", max "9" alone gives " ≤
        // 9", and neither gives "".
        if (control.mWorkSheetRowAdvanceSetting != null) {
            if (control.needCheckRange()) {
                // the parse calls validate the configured bounds
                if (!TextUtils.isEmpty(control.mWorkSheetRowAdvanceSetting.min)
                        && !TextUtils.isEmpty(control.mWorkSheetRowAdvanceSetting.max)) {
                    Double.parseDouble(control.mWorkSheetRowAdvanceSetting.min);
                    Double.parseDouble(control.mWorkSheetRowAdvanceSetting.max);
                    rangeHint = control.mWorkSheetRowAdvanceSetting.min + " ~ " + control.mWorkSheetRowAdvanceSetting.max;

                } else if (!TextUtils.isEmpty(control.mWorkSheetRowAdvanceSetting.min)) {
                    Double.parseDouble(control.mWorkSheetRowAdvanceSetting.min);
                    rangeHint = " ≥ " + control.mWorkSheetRowAdvanceSetting.min;

                } else if (!TextUtils.isEmpty(control.mWorkSheetRowAdvanceSetting.max)) {
                    Double.parseDouble(control.mWorkSheetRowAdvanceSetting.max);
                    rangeHint = " ≤ " + control.mWorkSheetRowAdvanceSetting.max;
                } else {
                    rangeHint = "";
                }
            } else {
                rangeHint = "";
            }
        } else {
            rangeHint = "";
        }
        // A control without a name gets an empty title and skips all error styling.
        if (!TextUtils.isEmpty(control.mControlName)) {
            boolean needRequired = false;
            // An advance setting of required "1" makes the field required even when
            // isRequiredResult is false.
            if (control.mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(control.mWorkSheetRowAdvanceSetting.required)) {
                if ("1".equals(control.mWorkSheetRowAdvanceSetting.required)) {
                    needRequired = true;
                }
            }
            if (control.isRequiredResult() || needRequired) {
                // The missing-value message wins over every other error: the title becomes the
                // name plus the not-empty text in red.
                if (control.mShowMustInputError) {
                    WorkSheetControlUtils.setControlTitleValueStytle(control, control.mControlName +
                                    " " + itemView.getContext().getString(R.string.not_empty),
                            mTvControlName, false, false, true, false, ResUtil.getColorRes(R.color.red));
                    showTitle();
                    mTvControlName.post(new Runnable() {
                        @Override
                        public void run() {
                            mCustomLayout.requestLayout();
                        }
                    });
                    // Returning here skips checkInputError, so format, range and regex messages
                    // stay hidden until the must-input flag is cleared.
                    return;
                }
                checkInputError(control, true);
            } else {
                checkInputError(control, false);
            }
        } else {
            mTvControlName.setText("");
        }
        // Posted so that mCustomLayout lays out again after the title text set above has been
        // applied.
        mTvControlName.post(new Runnable() {
            @Override
            public void run() {
                mCustomLayout.requestLayout();
            }
        });
    }

    private void showTitle() {
        mCustomLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows exactly one title message. Input format errors come first, then range errors, then
     * regex errors (only when the control also needs regex validation), then rule messages;
     * otherwise it shows the plain or unique-violation name. needMustInput decides the required
     * styling and the required marker.
     */
    protected void checkInputError(WorksheetTemplateControl control, boolean needMustInput) {
        if (control.mShowErrorInput) {//输入错误 优先
            String title = "";
            if (control.mType == 3) {
                title = itemView.getContext().getString(R.string.please_input_correct_phone);
            } else if (control.mType == 4) {
                title = itemView.getContext().getString(R.string.please_input_land_line);
            } else if (control.mType == 5) {
                title = itemView.getContext().getString(R.string.please_input_correct_email);
            } else if (control.mType == 7) {
                // An enumDefault outside 1 to 4 leaves the title as the empty string.
                switch (control.mEnumDefault) {
                    case 1: //身份证
                        title = itemView.getContext().getString(R.string.please_input_correct_idcard);
                        break;
                    case 2: //护照
                        title = itemView.getContext().getString(R.string.please_input_correct_passport);
                        break;
                    case 3: //港澳通行证
                        title = itemView.getContext().getString(R.string.please_input_correct_HMLP);
                        break;
                    case 4: //台湾通行证
                        title = itemView.getContext().getString(R.string.please_input_correct_MTP);
                        break;
                }
            } else if (control.isOptionControl()) {
                title = itemView.getContext().getString(R.string.please_input_option_other_info);
            }
            WorkSheetControlUtils.setControlTitleValueStytle(control, title, mTvControlName, false, false, true, false, ResUtil.getColorRes(R.color.red));
            showTitle();
        } else if (control.mShowRangeError) {//输入范围错误
            String numberRangeErrorMsg = WorkSheetControlUtils.getNumberRangeErrorMsg(control, control.value);
            // Option controls report how many options are selected against the allowed count;
            // every other control gets the numeric range message built from its value.
            WorkSheetControlUtils.setControlTitleValueStytle(control, control.isOptionControl() ? WorkSheetControlUtils.getCheckBoxRangeErrorMsg(control, control.getOptionSelectIndexBinary().size()) : numberRangeErrorMsg, mTvControlName, false, false, true, false, ResUtil.getColorRes(R.color.red));
            showTitle();
        } else if (control.mShowRegexError && control.isNeedValidateRegex()) {//正则校验错误
            WorkSheetControlUtils.setControlTitleValueStytle(control, control.getRegexErrorMsg(), mTvControlName, false, false, true, false, ResUtil.getColorRes(R.color.red));
            showTitle();
        } else {
            // Rule messages with checktype 3 use the notify colour, and every other checktype is
            // red.
            RuleErrorMsg layerErrorMsg = control.getRuleShowErrorMsg();
            if (needMustInput) {
                // Applied before the title styling call, which receives its own colour argument.
                if (control.mTitleColor != 0) {
                    mTvControlName.setTextColor(control.mTitleColor);
                }
                if (layerErrorMsg != null && !TextUtils.isEmpty(layerErrorMsg.msg)) {
                    WorkSheetControlUtils.setControlTitleValueStytle(control, layerErrorMsg.msg, mTvControlName, false, false, true, false, layerErrorMsg.checktype == 3 ? ResUtil.getColorRes(R.color.workflow_notify_text) : ResUtil.getColorRes(R.color.red));
                } else {
                    WorkSheetControlUtils.setControlTitleValueStytle(control, control.mControlName, mTvControlName, false, false, true, false, ResUtil.getColorRes(R.color.red));
                    updateShowUnique(control, needMustInput);
                }
                // The required marker appears only for editable controls, even when the field is
                // required.
                if (!control.mCanEditable) {
                    mTvRequiredInput.setVisibility(View.GONE);
                } else {
                    mTvRequiredInput.setVisibility(View.VISIBLE);
                }
            } else {
                // For a non-required field the required marker is hidden only in the plain-name
                // branch; a rule message leaves it as it was.
                if (layerErrorMsg != null && !TextUtils.isEmpty(layerErrorMsg.msg)) {
                    WorkSheetControlUtils.setControlTitleValueStytle(control, layerErrorMsg.msg, mTvControlName, false, false, true, false, layerErrorMsg.checktype == 3 ? ResUtil.getColorRes(R.color.workflow_notify_text) : ResUtil.getColorRes(R.color.red));
                    showTitle();
                } else {
                    mTvRequiredInput.setVisibility(View.GONE);
                    WorkSheetControlUtils.setControlTitleValueStytle(control, control.mControlName, mTvControlName, false, false, false, false, ResUtil.getColorRes(R.color.red));
                    updateShowUnique(control, needMustInput);
                }
            }
        }
        mTvControlName.post(new Runnable() {
            @Override
            public void run() {
                mCustomLayout.requestLayout();
            }
        });
    }

    /**
     * With showUnique set, the title becomes the name plus the not-allow-same text in red and
     * nothing else is changed. Otherwise it sets the name, colour and title visibility.
     */
    private void updateShowUnique(WorksheetTemplateControl control, boolean needMustInput) {
        if (control.showUnique) {
            WorkSheetControlUtils.setControlTitleValueStytle(control,
                    control.mControlName +
                            " " + itemView.getContext().getString(R.string.not_allow_same), mTvControlName, false, false, true, false, ResUtil.getColorRes(R.color.red));
            mTvControlName.post(new Runnable() {
                @Override
                public void run() {
                    mCustomLayout.requestLayout();
                }
            });
            showTitle();
        } else {
            if (control.mTitleColor != 0) {
                mTvControlName.setTextColor(control.mTitleColor);
            }
            String controlNameValue = control.mControlName;
            // For number-input controls with a non-empty range hint, a required field shows the
            // hint in brackets, for example name "Price" with hint "1 ~ 10" gives "Price(1 ~ 10)".
            if (control.isTextInputNumberType()) {
                controlNameValue = TextUtils.isEmpty(rangeHint) ? control.mControlName : control.mControlName + "("
                        + rangeHint + ")";
            }
            if (needMustInput) {
                WorkSheetControlUtils.setControlTitleValueStytle(control, controlNameValue, mTvControlName, false, false, true, false, ResUtil.getColorRes(R.color.red));
            } else {
                WorkSheetControlUtils.setControlTitleValueStytle(control, control.mControlName, mTvControlName, false, false, false, false, ResUtil.getColorRes(R.color.red));
            }
            // OCR black mode colours OCR-capable titles blue and ignores mTitleColor.
            if (mIsOcrBlackMode && control.canOcr()) {
                mTvControlName.setTextColor(ResUtil.getColorRes(R.color.blue_lorbedor));
            } else {
                if (control.mTitleColor != 0) {
                    mTvControlName.setTextColor(control.mTitleColor);
                    // This re-applies the plain name without the required styling, so a custom
                    // title colour replaces the range-hinted title set just above.
                    WorkSheetControlUtils.setControlTitleValueStytle(control, control.mControlName, mTvControlName, false, false, false, false, ResUtil.getColorRes(R.color.red));
                } else {
                    mTvControlName.setTextColor(ResUtil.getColorRes(R.color.text_sub));
                }
            }
            checkHideTitle();
            mTvControlName.post(new Runnable() {
                @Override
                public void run() {
                    mCustomLayout.requestLayout();
                }
            });
        }
    }

    /**
     * For a control whose title is hidden, the title area disappears entirely when there is no
     * description; with a description the area stays visible but the name text is cleared, so the
     * description icon is still reachable.
     */
    private void checkHideTitle() {
        if (mControl.isHideTitle()) {
            if (TextUtils.isEmpty(mControl.mDesc)) {
                mCustomLayout.setVisibility(View.GONE);
            } else {
                mCustomLayout.setVisibility(View.VISIBLE);
                mTvControlName.setText("");
            }
        } else {
            mCustomLayout.setVisibility(View.VISIBLE);
        }
    }
}
