/*
 * Shows one worksheet control as a row in a RecyclerView. It renders the control's value as
 * display text and, when the row is editable, turns the field into an editor that writes typed
 * input back into the shared WorksheetTemplateControl. bind picks which EditText to use and fills
 * it through a type switch and the helpers setDefaultControlValue, setUnit and setHint, then sets
 * input type and focusability. A focus listener swaps the formatted text for raw editable text on
 * focus, and on blur it decides whether to call onTextChangeConfirm. The TextWatcher is attached
 * only while the field has focus, and mIsSetValue marks text set by code so percent values are not
 * stored from it. Clicks, the seek bar and the stepper buttons report through
 * OnNormalOtherClickListener.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.util.Linkify;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.app.interfaces.OnRecyclerItemLongClickListener;
import com.lorbedor.app.utils.KeyBoardUtils;
import com.lorbedor.app.utils.MDStringFormatter;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.data.model.local.register.CountryCode;
import com.lorbedor.data.model.net.task.SelectOptionValue;
import com.lorbedor.data.model.net.task.TaskProjectOption;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.addressbook.LinkMovementClickMethod;
import com.lorbedor.presentation.ui.addressbook.LinkMovementMethodOverride;
import com.lorbedor.presentation.ui.task.view.customView.NumberTickSeekBar;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.util.MaskUtils;
import com.lorbedor.presentation.ui.worksheet.util.WorkSheetFocusedUtils;
import com.lorbedor.presentation.ui.worksheet.util.WorkSheetReportUtils;
import com.lorbedor.presentation.util.imageloader.ImageUtil;
import com.lorbedor.presentation.util.other.PhoneNumUtils;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.lorbedor.presentation.util.worksheet.WorkSheetDateTimeFormatUtils;
import com.dalteza.assist.L;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

/**
 * Each bind replaces mControl, mEtControlValue and the other bound fields. The Rx click
 * subscriptions made in the constructor stay for the holder's life and read those fields when the
 * event fires, so they always act on the control bound at that moment.
 */
public class WorkSheetRecordNormalControlV2ViewHolder extends BaseWorkSheetControlViewHolder {

    ImageView mIvSummaryRefresh;
    LinearLayout mLlCountryCode;
    ImageView mIvEmailOrPhone;
    ImageView mIvQrCode;
    /**
     * This is the active value field. bind points it at mTvNumberValue for a type 6 control in
     * progress mode and back at mCopyEt otherwise, so every method that uses mEtControlValue acts
     * on the field chosen by the last bind.
     */
    EditText mEtControlValue;
    RelativeLayout mRlLeft;
    RelativeLayout mRlRight;
    ImageView mIvRightArrow;

    RelativeLayout mLinearLayout2;
    LinearLayout mLinearLayout3;
    TextView mTvCountryCode;
    View mEtNumberProgressDivider;
    NumberTickSeekBar mNumberSeekBar;

    /**
     * The watcher sets this when a focused edit changes the stored value. The blur branch of the
     * focus listener confirms only while it is true and then clears it. The percent branch of the
     * watcher resets it when the change came from text set by code.
     */
    private boolean mHasTextChange;
    private int mPosition;
    private String rangeHint;
    private boolean mHasPermissionEdit;
    /**
     * This is true from just before a setText made by code until a Runnable posted to the field
     * runs. Text changes that arrive in between can be told apart from typing. Only the percent
     * branch of the watcher reads it.
     */
    private boolean mIsSetValue;
    ImageView mIvMask;
    private Context mContext;
    private List<WorksheetTemplateControl> mDataList;
    private boolean mIsAddRecord;
    ImageView mNumIntervalDown, mNumIntervalUp;
    private RecyclerView.Adapter mAdapter;
    ConstraintLayout mLayoutNumInterval;
    LinearLayout mLlNumber;
    TextView mTvPrefix;
    TextView mTvSuffix;
    TextView mTvLookMore;
    TextView mTvNegativeNumber;
    EditText mTvNumberValue;
    private boolean mIsOcrBlackMode;
    private final WorkSheetRecordDetailControlAdapter.OnNormalOtherClickListener mOnNormalOtherClickListener;
    /**
     * This keeps the EditText found as et_control_value. bind may reassign mEtControlValue to the
     * progress-mode number field, and the next bind of another control restores the original from
     * here.
     */
    private final EditText mCopyEt;
    /**
     * This is the value the control had at the last baseline. The baseline is taken when bind
     * requests focus and again after each blur check. On blur it is compared with the current
     * value so an unchanged value for the same control is not confirmed twice.
     */
    private String mLastControlValue;
    /**
     * This is the control id recorded with mLastControlValue. When it is empty, the next blur with
     * a change always confirms. When it names another control, the blur also confirms without any
     * value comparison.
     */
    private String mLastFocusId;
    /**
     * The watcher is removed at the start of every bind and on focus loss, and it is added on
     * focus gain. It therefore writes into the model only while the field holds focus.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            L.d("文本改变:" + s.toString());
            // Any text change clears the range, unique and regex error flags, so a validation
            // error shown on the row goes away once the text changes. The adapter is told through
            // onValueChangeAddUpdate that this row's value changed.
            mControl.mShowRangeError = false;
            mControl.showUnique = false;
            mControl.mShowRegexError = false;
            if (mOnNormalOtherClickListener != null) {
                mOnNormalOtherClickListener.onValueChangeAddUpdate(getLayoutPosition());
            }

            // The value is written back only when the field is focused and its text differs from
            // the stored value. If the text already equals the stored "12", nothing is written and
            // mHasTextChange stays as it was.
            if (mEtControlValue.isFocused() && mControl != null && !TextUtils.equals(mControl.value, s.toString())) {
                mHasTextChange = true;
                // For type 3 the stored value is the shown country code, a space, then the typed
                // digits. For example "+44" and "7700900" give "+44 7700900", and with no code
                // shown it is just "7700900". Clearing the field stores "" instead of a bare code.
                // The return skips the branches below.
                if (mControl.mType == 3) {
                    mControl.value = mTvCountryCode.getText() +
                            (!TextUtils.isEmpty(mTvCountryCode.getText()) ? " " : "") + s.toString();
                    if (TextUtils.isEmpty(s.toString())) {
                        mControl.value = "";
                    }
                    return;
                }
                // The minus sign lives in mTvNegativeNumber, not in the field, so it is added back
                // here. Typed "12.5" with the sign view visible is stored as "-12.5".
                if (mTvNegativeNumber.getVisibility() == View.VISIBLE) {
                    mControl.value = "-" + s.toString();
                } else if (mControl.isTrueSingleTextArea()) {

                    // For a single text area the typed text is passed through
                    // WorkSheetControlUtils.removeTextReturnLine before storing. The model
                    // therefore gets the cleaned text, even if the field still shows what was
                    // typed.
                    String filter = WorkSheetControlUtils.removeTextReturnLine(s.toString());
                    mControl.value = filter;
                } else if (mControl.isPercentShow() && !TextUtils.isEmpty(s)) {
                    // With percent display and non-empty text, text that arrives while mIsSetValue
                    // is true is not stored. mHasTextChange is reset so the blur branch will not
                    // confirm it, and only later typing reaches the model. Empty text in percent
                    // mode falls through to the last branch and stores "".
                    if (!mIsSetValue) {
                        mControl.value = s.toString();
                    } else {
                        mHasTextChange = false;
                    }
                } else {
                    mControl.value = s.toString();
                }
            }
        }
    };

    /**
     * The method multiplies val2 by 100 and compares the result with val1 using compareTo, so
     * scale does not matter. For example val1 "150" and val2 "1.5" give 150 and 150.0, which
     * compare equal and return true. Text that BigDecimal cannot parse makes the method return
     * false.
     */
    public static boolean isHundredTimes(String val1, String val2) {
        try {
            BigDecimal decimal1 = new BigDecimal(val1);
            BigDecimal decimal2 = new BigDecimal(val2);
            BigDecimal multiplyResult = decimal2.multiply(new BigDecimal("100"));

            return 0 == decimal1.compareTo(multiplyResult);
        } catch (NumberFormatException | ArithmeticException e) {
            return false;
        }
    }

    /**
     * Each inserted span is replaced by WorkSheetControlUtils.removeTextReturnLine of that span,
     * and text outside the span is left alone.
     */
    InputFilter mInputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            return WorkSheetControlUtils.removeTextReturnLine(source.toString());
        }
    };

    /**
     * The constructor looks up the child views once, keeps the edit permission and listener, and
     * subscribes every click source. The handlers depend on mControl and mAdapter, which bind
     * sets, so they act on a control only after a bind.
     */
    public WorkSheetRecordNormalControlV2ViewHolder(ViewGroup parent,
                                                    boolean hasPermissionEdit,
                                                    OnRecyclerItemClickListener listener,
                                                    OnRecyclerItemLongClickListener longClickListener,
                                                    WorkSheetRecordDetailControlAdapter.OnNormalOtherClickListener onNormalOtherClickListener) {
        super(parent, onNormalOtherClickListener);
        mOnNormalOtherClickListener = onNormalOtherClickListener;
        mContext = parent.getContext();
        mHasPermissionEdit = hasPermissionEdit;
        // the content views (item_worksheet_record_control_textview_v2)
        mIvSummaryRefresh = mContentView.findViewById(R.id.iv_summary_refresh);
        mLlCountryCode = mContentView.findViewById(R.id.ll_country_code);
        mIvEmailOrPhone = mContentView.findViewById(R.id.iv_email_or_phone);
        mIvQrCode = mContentView.findViewById(R.id.iv_qr_code);
        mEtControlValue = mContentView.findViewById(R.id.et_control_value);
        mRlLeft = mContentView.findViewById(R.id.rl_left);
        mRlRight = mContentView.findViewById(R.id.rl_right);
        mIvRightArrow = mContentView.findViewById(R.id.iv_right_arrow);
        mLinearLayout2 = mContentView.findViewById(R.id.linear_layout2);
        mLinearLayout3 = mContentView.findViewById(R.id.linear_layout3);
        mTvCountryCode = mContentView.findViewById(R.id.tv_country_code);
        mEtNumberProgressDivider = mContentView.findViewById(R.id.et_number_progress_divider);
        mNumberSeekBar = mContentView.findViewById(R.id.number_seek_bar);
        mIvMask = mContentView.findViewById(R.id.iv_mask);
        mNumIntervalDown = mContentView.findViewById(R.id.num_interval_down);
        mNumIntervalUp = mContentView.findViewById(R.id.num_interval_up);
        mLayoutNumInterval = mContentView.findViewById(R.id.layout_num_interval);
        mLlNumber = mContentView.findViewById(R.id.ll_number);
        mTvPrefix = mContentView.findViewById(R.id.tv_prefix);
        mTvSuffix = mContentView.findViewById(R.id.tv_suffix);
        mTvLookMore = mContentView.findViewById(R.id.tv_look_more);
        mTvNegativeNumber = mContentView.findViewById(R.id.tv_negative_number);
        mTvNumberValue = mContentView.findViewById(R.id.tv_number_value);

        itemView.setClickable(true);
        mEtControlValue.setClickable(true);
        mEtControlValue.setMovementMethod(LinkMovementClickMethod.getInstance());
        // The original field is saved before any bind can swap mEtControlValue for the
        // progress-mode number field.
        mCopyEt = mEtControlValue;

        // In OCR mode or without edit permission, a row tap is passed on as an item click.
        // Otherwise a text-input control whose field can take touch focus gets focus, the cursor
        // at the end and the keyboard, and onEditFocusChange is sent. A type 6 control in progress
        // mode ignores the tap, leaving input to the seek bar. Any other case falls back to the
        // item click.
        RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mIsOcrBlackMode || !mHasPermissionEdit) {
                    if (listener != null) {
                        listener.onItemClick(itemView, getLayoutPosition());
                    }
                } else {
                    if (mControl.isTextInputType()) {
                        if (mControl.getType() == 6 && mControl.isNumberProgressShow()) {
                            return;
                        }
                        if (mEtControlValue.isFocusableInTouchMode() && mHasPermissionEdit) {
                            mEtControlValue.setFocusableInTouchMode(true);
                            mEtControlValue.requestFocus();
                            mEtControlValue.setSelection(mEtControlValue.getText().length());
                            KeyBoardUtils.showKeyboard(mEtControlValue);
                            if (onNormalOtherClickListener != null) {
                                onNormalOtherClickListener.onEditFocusChange(getLayoutPosition(), mEtControlValue);
                            }
                        } else if (listener != null) {
                            listener.onItemClick(itemView, getLayoutPosition());
                        }
                    } else if (listener != null) {
                        listener.onItemClick(itemView, getLayoutPosition());
                    }
                }
            }
        });

        // A long press hands the value field, not the row view, to the long-click listener,
        // together with the row position.
        RxViewUtil.longClicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (longClickListener != null) {
                    longClickListener.onItemLongClick(mEtControlValue, getLayoutPosition());
                }
            }

        });

        // The email or phone icon only reports its id and view. Acting on the icon is left to the
        // listener.
        RxViewUtil.clicks(mIvEmailOrPhone).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onNormalOtherClickListener != null) {
                    onNormalOtherClickListener.onIvOtherClick(getLayoutPosition(), R.id.iv_email_or_phone, mIvEmailOrPhone);
                }
            }
        });

        // A tap on the description icon passes the row view and the bound control, so the listener
        // can show that control's description.
        RxViewUtil.clicks(mIvDesc).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onNormalOtherClickListener != null) {
                    onNormalOtherClickListener.onDescClick(itemView, getLayoutPosition(), mControl);
                }
            }
        });

        RxViewUtil.clicks(mIvSummaryRefresh).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onNormalOtherClickListener != null) {
                    onNormalOtherClickListener.onIvOtherClick(getLayoutPosition(), R.id.iv_summary_refresh, mIvSummaryRefresh);
                }
            }
        });


        RxViewUtil.clicks(mIvQrCode).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onNormalOtherClickListener != null) {
                    onNormalOtherClickListener.onIvOtherClick(getLayoutPosition(), R.id.iv_qr_code, mIvQrCode);
                }
            }
        });

        // The country code picker opens only when the control itself has mCanEditable set.
        // mHasPermissionEdit is not checked here.
        RxViewUtil.clicks(mLlCountryCode).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onNormalOtherClickListener != null && mControl.mCanEditable) {
                    onNormalOtherClickListener.onCountryCodeClick(getLayoutPosition());
                }
            }
        });


        // onProgressChange only updates the shown number. The model value changes only in
        // onDragEnd, which also sends the confirm at once.
        mNumberSeekBar.setOnProgressChangeListener(new NumberTickSeekBar.onProgressChangeListener() {
            @Override
            public void onProgressChange(String number) {
                // During the drag the field's width is fixed at its current pixel width, and
                // onDragEnd sets it back to WRAP_CONTENT. When this runs, mEtControlValue is the
                // field chosen by the last bind, which in progress mode is the same view as
                // mTvNumberValue.
                ViewGroup.LayoutParams layoutParams = mEtControlValue.getLayoutParams();
                layoutParams.width = mEtControlValue.getWidth();
                mEtControlValue.setLayoutParams(layoutParams);

                // The bar's number is formatted with the control's dot count and its thousand,
                // percent and auto-dot flags. An empty number shows as blank.
                String controlValue = !TextUtils.isEmpty(number)
                        ? WorkSheetReportUtils.toWestNumFormatWithDotHasK(String.valueOf(number),
                        mControl.mDot, mControl.isThousandShow(), mControl.isPercentShow(), mControl.isAutoDot())
                        : "";
                mTvNumberValue.setText(controlValue);
            }

            // The drag result is stored as the bar's plain number, without display formatting,
            // then committed. Afterwards the width goes back to WRAP_CONTENT.
            @Override
            public void onDragEnd(String number, SelectOptionValue thumbSliderInfo) {
                mControl.value = !TextUtils.isEmpty(number) ? number : "";
                if (mOnNormalOtherClickListener != null) {
                    mOnNormalOtherClickListener.onTextChangeConfirm(getLayoutPosition());
                }
                ViewGroup.LayoutParams layoutParams = mEtControlValue.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                mEtControlValue.setLayoutParams(layoutParams);
            }

            @Override
            public void onDragResetValue() {
                // The shown text is rebuilt from mControl.value, so the display matches the stored
                // value again. An empty value shows as blank.
                if (!TextUtils.isEmpty(mControl.value)) {
                    String s = WorkSheetReportUtils.toWestNumFormatWithDotHasK(String.valueOf(mControl.value),
                            mControl.mDot, mControl.isThousandShow(), mControl.isPercentShow(), mControl.isAutoDot());
                    mTvNumberValue.setText(s);
                } else {
                    mTvNumberValue.setText("");
                }
            }
        });

        // A tap on the number next to the seek bar is only forwarded. Any editing for progress
        // mode is left to the listener.
        RxViewUtil.clicks(mLlNumber).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mOnNormalOtherClickListener != null) {
                    mOnNormalOtherClickListener.onNumberProgressTextClick(getLayoutPosition());
                }
            }
        });


        RxViewUtil.clicks(mIvMask).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The control is marked as decrypted and the adapter rebinds the row. On rebind
                // the masking steps are skipped and the mask icon's condition at the end of bind
                // hides it. mAdapter is only set in bind.
                mControl.setMaskDecrtypt(true);
                mAdapter.notifyItemChanged(getLayoutPosition());
            }
        });

        RxViewUtil.clicks(mNumIntervalUp).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
               // An empty value counts as 0. A non-empty value must parse as BigDecimal. The sum
               // is stored as is, also for percent display.
               BigDecimal value = !TextUtils.isEmpty( mControl.value) ? new BigDecimal(mControl.value) :new BigDecimal("0");
               // For example "2.5" with an interval of 0.5 gives "3.0", and an empty value with an
               // interval of 1 gives "1". The confirm is sent right away, without waiting for a
               // blur.
               value = value.add(mControl.getNumInterval());
                mControl.value = value.toString();
                if (mOnNormalOtherClickListener != null) {
                    mOnNormalOtherClickListener.onTextChangeConfirm(getLayoutPosition());
                }
            }
        });


        RxViewUtil.clicks(mNumIntervalDown).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // This mirrors the up button but subtracts, with no lower bound here. An empty
                // value with an interval of 1 is stored as "-1". A non-empty value must parse as a
                // BigDecimal.
                BigDecimal value = !TextUtils.isEmpty( mControl.value) ? new BigDecimal(mControl.value) :new BigDecimal("0");
                value = value.subtract(mControl.getNumInterval());
                mControl.value = value.toString();
                if (mOnNormalOtherClickListener != null) {
                    mOnNormalOtherClickListener.onTextChangeConfirm(getLayoutPosition());
                }
            }
        });
    }

    /**
     * The order inside matters. The watcher is removed first so the setText calls below cannot
     * write into the new control. The field is picked before anything touches mEtControlValue. The
     * watcher is added back at the end only if the field still has focus. The adapter is kept for
     * the mask click, and focus decides whether the keyboard is raised.
     */
    public void bind(WorksheetTemplateControl control,
                     boolean hasPermissionEdit,
                     ArrayList<CountryCode> allCountryCodes,
                     boolean isOcrBlackMode,
                     boolean focus,
                     int position,
                     List<WorksheetTemplateControl> dataList,
                     boolean isAddRecord,
                     boolean isRowLocked,
                     RecyclerView.Adapter adapter,
                     boolean isSubtotal) {
        super.bind(control, isOcrBlackMode, hasPermissionEdit);
        mAdapter = adapter;
        mEtControlValue.removeTextChangedListener(mTextWatcher);
        // 数值进度条模式下改用进度条旁的数值输入框
        if (control.getType() == 6 && control.isNumberProgressShow()) {
            mEtControlValue = mTvNumberValue;
        } else if (mCopyEt != null) {
            mEtControlValue = mCopyEt;
        }
        // A type 30 control is rendered by its mSourceControlType, so type 30 with source 2 goes
        // through the type 2 branches of the switch below. The checks that call control.getType()
        // do not use this resolved type.
        int type = control.mType == 30 ? control.mSourceControlType : control.mType;
        // Auto-linking of emails, web URLs and phone numbers is enabled only for resolved types 1,
        // 2 and 32 with isAnalysisLink. Every other case sets the mask to 0 so a reused view does
        // not keep links from an earlier row.
        if (type == 1 || type == 2 || type == 32) {
            if (control.isAnalysisLink()) {
                mEtControlValue.setAutoLinkMask(Linkify.EMAIL_ADDRESSES | Linkify.WEB_URLS | Linkify.PHONE_NUMBERS);
            } else {
                mEtControlValue.setAutoLinkMask(0);
            }
        } else {
            mEtControlValue.setAutoLinkMask(0);
        }
        mHasPermissionEdit = hasPermissionEdit;
        mDataList = dataList;
        mIsAddRecord = isAddRecord;
        // Each bind installs a new focus listener that captures this bind's control, country codes
        // and position. Gaining focus replaces the formatted text with raw editable text, and
        // losing focus may confirm the edit.
        mEtControlValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                L.d(control.mControlName + ":" + (hasFocus ? "获取" : "失去") + "了焦点");
                if (hasFocus) {
                    // For a single text area the Enter key is swallowed. A key event with code 66
                    // (KeyEvent.KEYCODE_ENTER) and the DONE and UNSPECIFIED actions all return
                    // true, so no editor action runs. The IME is also flagged to show no enter
                    // action.
                    if (control.isTrueSingleTextArea()) {
                        mEtControlValue.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION | EditorInfo.IME_ACTION_NONE);
                        mEtControlValue.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                            @Override
                            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                                if (event != null && event.getKeyCode() == 66) {
                                    return true;
                                } else if (actionId == EditorInfo.IME_ACTION_DONE) {
                                    return true;
                                } else if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                                    return true;
                                }

                                return false;
                            }
                        });
                    } else {
                        // Other controls clear the filters, editor listener and IME options left
                        // on the view by an earlier row.
                        mEtControlValue.setFilters(new InputFilter[]{});
                        mEtControlValue.setOnEditorActionListener(null);
                        mEtControlValue.setImeOptions(EditorInfo.IME_ACTION_UNSPECIFIED);
                    }
                    // With an empty value the field keeps its current text.
                    if (!TextUtils.isEmpty(control.value)) {
                        // For types 6 and 8 the stored value is turned back into plain digits with
                        // removeWestNumFormat, using mDot places, or mDot plus 2 when percent is
                        // shown. In percent mode it is then formatted again by
                        // formateValuePercentShow, the "%" moves to the suffix view, and any "-"
                        // is removed because mTvNegativeNumber shows the sign.
                        if (control.getType() == 6 || control.getType() == 8) {
                            String result = control.value;
                            int dot = control.mDot;
                            String value = WorkSheetReportUtils.removeWestNumFormat(result,
                                    control.isPercentShow() ? (dot + 2) : dot, control.isAutoDot());
                            if (WorkSheetRecordNormalControlV2ViewHolder.this.mControl.isPercentShow()) {
                                value = WorkSheetReportUtils.formateValuePercentShow(value, mControl.mDot, mControl.isAutoDot(), false)
                                        .replace("%", "");
                                mTvSuffix.setText("%");
                                mTvSuffix.setVisibility(View.VISIBLE);
                            }
                            mEtControlValue.setText(value.replace("-", ""));
                        } else if (control.getType() == 3) {
                            if (!TextUtils.isEmpty(control.value)) {
                                // A value starting with "+" is split: the country code goes to
                                // mTvCountryCode and the rest to the field. Otherwise the default
                                // code is shown and the whole value is edited.
                                if (control.value.startsWith("+")) {
                                    CountryCode country = PhoneNumUtils.getCountryByPhone(allCountryCodes, control.value);
                                    String phone = PhoneNumUtils.getPhoneFromCountryCodePhone(allCountryCodes, control.value);
                                    mTvCountryCode.setText("+" + country.code);
                                    mEtControlValue.setText(phone);
                                } else {
                                    refreshEmptyCountryCode(control);
                                    mEtControlValue.setText(control.value);
                                }
                            } else {
                                refreshEmptyCountryCode(control);
                                mEtControlValue.setText("");
                            }
                        } else {
                            mEtControlValue.setText(control.value);
                        }
                    }
                    // The flag stays set until the posted Runnable runs, so text changes from the
                    // style call below count as set by code.
                    mIsSetValue = true;
                    WorkSheetControlUtils.setControlTitleValueStytle(control, mEtControlValue.getText().toString(), mEtControlValue, true, true, false, false, ResUtil.getColorRes(R.color.red));
                    mEtControlValue.post(new Runnable() {
                        @Override
                        public void run() {
                            mIsSetValue = false;
                        }
                    });
                    if (mOnNormalOtherClickListener != null) {
                        // This is the time in milliseconds since the timestamp
                        // WorkSheetFocusedUtils stored for this control. It goes to onFocused
                        // along with the focus state. putTime is called with false before the
                        // report and with true once the watcher is attached.
                        long time = (new Date()).getTime() - WorkSheetFocusedUtils.getInstance().getLastFocusedTime(control.mControlId, true);
                        WorkSheetFocusedUtils.getInstance().putTime(false, control.mControlId);
                        L.d("触发时机时间差 true:" + time);
                        mOnNormalOtherClickListener.onFocused(position, mEtControlValue, hasFocus, mControl, time);
                    }
                    mEtControlValue.requestFocus();
                    // The cursor is moved to the end now and again in a posted Runnable. It
                    // therefore ends after whatever text the field holds when that Runnable runs.
                    mEtControlValue.setSelection(mEtControlValue.getText().length());
                    mEtControlValue.post(new Runnable() {
                        @Override
                        public void run() {
                            mEtControlValue.setSelection(mEtControlValue.getText().length());
                        }
                    });
                    L.d("列表键盘弹出:ontextchange");
                    mEtControlValue.setShowSoftInputOnFocus(true);
                    // The watcher is attached only after the raw text was set above, so that
                    // replacement is not taken as typing.
                    mEtControlValue.addTextChangedListener(mTextWatcher);
                    WorkSheetFocusedUtils.getInstance().putTime(true, control.mControlId);
                } else {
                    // On focus loss, filters and the editor listener are cleared so a later bind
                    // starts clean.
                    mEtControlValue.setFilters(new InputFilter[]{});
                    mEtControlValue.setOnEditorActionListener(null);
                    mEtControlValue.clearFocus();
                    // A single text area's stored value is passed through removeTextReturnLine
                    // once more. If that throws, the stack trace is printed and the value is kept.
                    if (mControl.isTrueSingleTextArea()) {
                        try {
                            mControl.value = WorkSheetControlUtils.removeTextReturnLine(mControl.value);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (mOnNormalOtherClickListener != null) {
                        if (mOnNormalOtherClickListener != null) {
                            long time = (new Date()).getTime() - WorkSheetFocusedUtils.getInstance().getLastFocusedTime(control.mControlId, false);
                            WorkSheetFocusedUtils.getInstance().putTime(false, control.mControlId);
                            L.d("触发时机时间差 false:" + time);
                            mOnNormalOtherClickListener.onFocused(position, mEtControlValue, hasFocus, mControl, time);
                        }
                        // The confirm decision runs only for text-input types that changed since
                        // focus. With no baseline id it confirms. For the same control with a
                        // different value it confirms, subject to the number check below. For a
                        // different control it confirms. For the same control with the same value
                        // it does nothing. The baseline is then updated and the change flag
                        // cleared.
                        if (mControl != null && mControl.isTextInputType() && mHasTextChange) {
                            if (TextUtils.isEmpty(mLastFocusId)) {
                                mOnNormalOtherClickListener.onTextChangeConfirm(position);
                            } else {
                                if (mControl.mControlId.equals(mLastFocusId)
                                        && !mControl.value.equals(mLastControlValue)) {
                                    // Plain numbers are compared as doubles within 1e-10, so
                                    // retyping "1" as "1.0" does not fire a second confirm. If
                                    // either side fails to parse, the differing text is committed.
                                    if (mControl.isTextInputNumberType() && !mControl.isPercentShow()) {
                                        try {
                                            double original = Double.parseDouble(mControl.value);
                                            double compare  = Double.parseDouble(mLastControlValue);
                                            if (!(Math.abs(original - compare)< 0.0000000001)){
                                                mOnNormalOtherClickListener.onTextChangeConfirm(position);
                                            }
                                        }catch (NumberFormatException e){
                                            mOnNormalOtherClickListener.onTextChangeConfirm(position);
                                        }
                                    } else {
                                        mOnNormalOtherClickListener.onTextChangeConfirm(position);
                                    }
                                } else if (!mControl.mControlId.equals(mLastFocusId)) {
                                    mOnNormalOtherClickListener.onTextChangeConfirm(position);
                                }
                            }
                            mLastFocusId = mControl.mControlId;
                            mLastControlValue = mControl.value;
                            mHasTextChange = false;
                            L.d(control.mControlName + ":触发了文字改变方法，onTextChangeConfirm");

                        }
                    }

                    // The watcher is detached so text set by code after blur does not reach the
                    // model.
                    mEtControlValue.removeTextChangedListener(mTextWatcher);
                }
            }
        });
        mPosition = position;
        // The listener above reads mControl when it fires, which is set here for this bind. The
        // captured control variable points to the same object.
        mControl = control;
        mIsOcrBlackMode = isOcrBlackMode;
        mTvControlName.setTextColor(control.mTitleColor);
        // The email icon, QR icon and prefix are reset before the switch because the views are
        // reused. Each branch turns on only what it needs.
        Gson gson = new Gson();
        mEtControlValue.setTextColor(ResUtil.getColorRes(R.color.text_main));
        mIvEmailOrPhone.setVisibility(View.GONE);
        mIvQrCode.setVisibility(View.GONE);
        mTvPrefix.setVisibility(View.GONE);
        mTvPrefix.setText("");

        switch (type) {
            case 9:
            case 10:
            case 11: {
                // For types 9 to 11 the selected options are sorted in SelectOptionValue's natural
                // order and their values joined with "、", so two options "Red" and "Blue" show as
                // one string with that separator between them. The hint depends on edit
                // permission, and the right arrow is shown.
                List<SelectOptionValue> list = getOptionSelectIndexBinary(control.mOptions, control);
                StringBuilder sb = new StringBuilder();
                Collections.sort(list);
                for (int i = 0; i < list.size(); i++) {
                    if (i == list.size() - 1) {
                        sb.append(list.get(i).mValue);
                    } else {
                        sb.append(list.get(i).mValue).append("、");
                    }
                }
                mEtControlValue.setText(sb.toString());
                if (mHasPermissionEdit) {
                    mEtControlValue.setHint(control.mHint);
                } else {
                    mEtControlValue.setHint(R.string.not_select);
                }
                mIvRightArrow.setVisibility(View.VISIBLE);
                break;
            }
            case 27: {
                try {
                    // For type 27 a value of "[]" or an empty value shows the select hint.
                    // Otherwise the JSON list is parsed and the first entry's departmentName is
                    // shown, or department_deleted when that name is empty. Any parse or index
                    // failure is swallowed and leaves the field's text unchanged.
                    if (!TextUtils.isEmpty(control.value) && !"[]".equals(control.value)) {
                        ArrayList<SelectDepartment> selectUserList = gson.fromJson(control.value, new TypeToken<List<SelectDepartment>>() {
                        }.getType());
                        if (TextUtils.isEmpty(selectUserList.get(0).departmentName)) {
                            mEtControlValue.setText(R.string.department_deleted);
                        } else {
                            mEtControlValue.setText(selectUserList.get(0).departmentName);
                        }
                    } else {
                        mEtControlValue.setHint(mHasPermissionEdit ? R.string.select_department : R.string.not_select);
                        mEtControlValue.setText("");
                    }
                } catch (Exception e) {

                }
                break;
            }
            case 7: {
                // Type 7 upper-cases the value and writes it back into control.value, so the model
                // changes during bind. The text is masked unless it has been decrypted.
                if (!TextUtils.isEmpty(control.value)) {
                    control.value = control.value.toUpperCase();
                }
                String controlValue = control.value;
                String result = controlValue;
                if (control.needMask() && !control.isMaskDecrtypt()) {
                    result = MaskUtils.getInstance().formatMaskString(controlValue, control);
                }
                mEtControlValue.setHint(!TextUtils.isEmpty(control.mHint) ? control.mHint : "");
                mEtControlValue.setText(result);
                break;
            }
            // Type 10010 shows its mDataSource, not its value, formatted with link events and a
            // gray link color, and with no hint.
            case 10010: {
                Spannable text = new MDStringFormatter(control.mDataSource)
                        .addEvent(true,mEtControlValue.getContext())
                        .format();
                mEtControlValue.setText(text);
                mEtControlValue.setHint("");
                mEtControlValue.setTextColor(ResUtil.getColorRes(R.color.gray_link_bg));
                break;

            }
            default:
                mIvRightArrow.setVisibility(View.GONE);
                // 解析文本的默认值
                if (control.getType() == 1 || control.getType() == 2) {
                    if (!TextUtils.isEmpty(control.strDefault)) {
                        control.parseTextStrDefault();
                        if (mHasPermissionEdit) {
                            if (control.mTextOpenScanInput) {
                                mIvQrCode.setVisibility(View.VISIBLE);
                            } else {
                                mIvQrCode.setVisibility(View.GONE);
                            }
                        } else {
                            mIvQrCode.setVisibility(View.GONE);
                        }
                    } else {
                        mIvQrCode.setVisibility(View.GONE);
                    }
                } else {
                    control.isNumberProgressShow();
                }
                // The text may take any number of lines. The look-more link is hidden on each bind
                // and shown again only by type 41.
                mEtControlValue.setMaxLines(Integer.MAX_VALUE);
                mEtControlValue.setEllipsize(TextUtils.TruncateAt.END);
                mTvLookMore.setVisibility(View.GONE);
                setHint(control);
                // Types 6, 8 and 31 get their unit affixes and progress setup here. The
                // empty-value path below repeats the same two calls.
                if (type == 6 || type == 8 || type == 31) {
                    setUnit(control);
                    setNumberProgressShow(control);
                } else {
                    mTvSuffix.setVisibility(View.GONE);
                    mTvPrefix.setVisibility(View.GONE);
                }

                // With a value, each resolved type renders its own way and the branch ends with a
                // break. An empty value skips ahead to the clearing code after this block.
                if (!TextUtils.isEmpty(control.value)) {
                    if (type == 35) {
                        mIvEmailOrPhone.setVisibility(View.VISIBLE);
                        mIvEmailOrPhone.setClickable(false);
                        mIvEmailOrPhone.setImageResource(R.drawable.ic_arrow_right);
                        mTvSuffix.setVisibility(View.GONE);
                        mIvSummaryRefresh.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(control.value)) {
                            // For type 35 the last entry of the JSON list is used. If its
                            // sourcevalue holds a "path" array, the parts are joined with "/", so
                            // ["Sales","East"] gives "Sales/East" once substring drops the
                            // trailing slash. Without a path, or with an empty sourcevalue, the
                            // entry's name is shown. An unparseable or empty list shows "".
                            String value = control.value;
                            List<WorkSheetRelevanceRowData> rowDatas = null;
                            try {
                                Gson json = new Gson();
                                rowDatas = json.fromJson(value, new TypeToken<List<WorkSheetRelevanceRowData>>() {
                                }.getType());
                            } catch (Exception e) {
                                L.e(e);
                            }
                            if (rowDatas != null && rowDatas.size() > 0) {
                                WorkSheetRelevanceRowData relevance = rowDatas.get(rowDatas.size() - 1);
                                if (!relevance.sourcevalue.isEmpty()) {
                                    JSONObject jsonObject = JSONObject.parseObject(relevance.sourcevalue);
                                    JSONArray jsonArray = null;
                                    try {
                                        jsonArray = jsonObject.getJSONArray("path");
                                    } catch (Exception e) {

                                    }
                                    StringBuilder sb = new StringBuilder();
                                    if (jsonArray != null && !jsonArray.isEmpty()) {
                                        for (Object path : jsonArray) {
                                            sb.append(path).append("/");
                                        }
                                        mEtControlValue.setText(sb.substring(0, sb.length() - 1));
                                    } else {
                                        mEtControlValue.setText(relevance.name);
                                    }
                                } else {
                                    mEtControlValue.setText(relevance.name);
                                }
                            } else {
                                mEtControlValue.setText("");
                            }
                        } else {
                            mEtControlValue.setText("");
                        }
                    } else if (type == 41) {
                        mEtControlValue.setEllipsize(TextUtils.TruncateAt.END);
                        if (!TextUtils.isEmpty(control.value)) {
                            // For type 41 the value is rendered as HTML after image markup is
                            // replaced by image names. Link taps are handled by
                            // LinkMovementMethodOverride, and the look-more link is shown.
                            Spannable text = new MDStringFormatter(Html.fromHtml(ImageUtil.replaceImageTextWithImageName(control.value))).addEvent(true,mContext).format();
                            mEtControlValue.setText(text);
                            mEtControlValue.setOnTouchListener(new LinkMovementMethodOverride());
                            mTvLookMore.setVisibility(View.VISIBLE);
                        } else {
                            mEtControlValue.setText("");
                            mTvLookMore.setVisibility(View.GONE);
                        }
                    } else if (type == 38) {
                        // For type 38 with mEnumDefault 1 or 3, the unit is shown only when
                        // isUnitNeedFormatDay is false and auto carry is off. mUnit must parse as
                        // an integer here.
                        if (control.mEnumDefault == 1 || control.mEnumDefault == 3) {
                            Integer unitType = Integer.parseInt(control.mUnit);
                            if (!isUnitNeedFormatDay(unitType) && !control.isAutoCarry()) {
                                setUnit(control);
                            }
                        }
                        setDefaultControlValue(control, true);
                    } else if (type == 15) {
                        mEtControlValue.setText(WorkSheetDateTimeFormatUtils.getInstance().getFormatedValueByControl(control));
                    } else if (type == 53) {
                        // For type 53, mEnumDefault2 values 15 and 16 use date formatting. All
                        // other values go through setDefaultControlValue with link formatting.
                        if (control.mEnumDefault2 == 15 || control.mEnumDefault2 == 16) {
                            mEtControlValue.setText(WorkSheetDateTimeFormatUtils.getInstance().getFormatedValueByControl(control));
                        } else if (control.mEnumDefault2 == 6) {
                            setDefaultControlValue(control, true);
                        } else {
                            setDefaultControlValue(control, true);
                        }
                    } else if (type == 16) {
                        mEtControlValue.setText(WorkSheetDateTimeFormatUtils.getInstance().getFormatedValueByControl(control));
                    } else if (type == 5) {
                        // The email icon is hidden only when the control is not editable and its
                        // value is masked without decrypt permission. The value is shown without
                        // link formatting.
                        mIvEmailOrPhone.setVisibility((!control.mCanEditable && (mControl.needMask() && !mControl.mHasPermissionDecryptMask())) ? View.GONE : View.VISIBLE);
                        mIvEmailOrPhone.setImageResource(R.drawable.ic_control_email);
                        setDefaultControlValue(control, false);
                    } else if (type == 3 || type == 4) {
                        mIvEmailOrPhone.setVisibility((!control.mCanEditable && (mControl.needMask() && !mControl.mHasPermissionDecryptMask())) ? View.GONE : View.VISIBLE);
                        mIvEmailOrPhone.setImageResource(R.drawable.ic_control_phone);
                        if (type == 3) {

                            // The country code comes from a "+" prefix or else the default. The
                            // phone part is masked unless it has been decrypted.
                            if (!TextUtils.isEmpty(control.value)) {
                                if (control.value.startsWith("+")) {
                                    CountryCode country = PhoneNumUtils.getCountryByPhone(allCountryCodes, control.value);
                                    mTvCountryCode.setText("+" + country.code);
                                } else {
                                    refreshEmptyCountryCode(control);
                                }
                                String phone = PhoneNumUtils.getPhoneFromCountryCodePhone(allCountryCodes, control.value);
                                if (control.needMask() && !control.isMaskDecrtypt()) {
                                    phone = MaskUtils.getInstance().formatMaskString(phone, mControl);
                                }
                                mEtControlValue.setText(phone);
                            } else {
                                refreshEmptyCountryCode(control);
                                mEtControlValue.setText("");
                            }
                        } else {
                            setDefaultControlValue(control, false);
                        }
                    } else if (type == 37) {
                        setDefaultControlValue(control, true);
                        setUnit(control);
                    } else {
                        setDefaultControlValue(control, true);
                    }
                    // Text color is gray for type 33 and black for every other filled value. This
                    // replaces the text_main color set before the switch.
                    if (type == 33) {
                        mEtControlValue.setTextColor(ResUtil.getColorRes(R.color.text_gray_3));
                    } else {
                        mEtControlValue.setTextColor(ResUtil.getColorRes(R.color.black));
                    }
                    break;
                }

                // With an empty value, icons and affixes are still set up by type, then the field
                // is cleared.
                if (type == 35) {
                    mIvEmailOrPhone.setVisibility(View.VISIBLE);
                    mIvEmailOrPhone.setImageResource(R.drawable.ic_arrow_right);
                } else if (type == 6 || type == 8 || type == 31) {
                    setUnit(control);
                    setNumberProgressShow(control);
                } else if (type == 38) {
                    if (control.mEnumDefault == 1 || control.mEnumDefault == 3) {
                        Integer unitType = Integer.parseInt(control.mUnit);
                        if (!isUnitNeedFormatDay(unitType) && !control.isAutoCarry()) {
                            setUnit(control);
                        }
                    }
                } else if (type == 37) {
                    if (!mIsAddRecord && !TextUtils.isEmpty(control.value)) {
                        Integer.parseInt(control.value);
                    }
                } else {
                    mIvEmailOrPhone.setVisibility(View.GONE);
                    mIvMask.setVisibility(View.GONE);
                    mTvSuffix.setVisibility(View.GONE);
                }
                mEtControlValue.setText("");
                // Type 3 still shows the default country code when empty, while other types clear
                // the code text.
                if (type == 3) {
                    refreshEmptyCountryCode(control);
                } else {
                    mTvCountryCode.setText("");
                }
                break;
        }

        // The description icon appears only when mDesc has text.
        mIvDesc.setVisibility(TextUtils.isEmpty(control.mDesc) ? View.GONE : View.VISIBLE);

        // The stepper is hidden by default. Only type 6 with show type "3" and edit permission
        // turns it on below.
        mLayoutNumInterval.setVisibility(View.GONE);
        if (mControl.isTextInputType()) {
            // OCR 识别模式下 文本控件不能 获取到焦点
            if (mIsOcrBlackMode) {
                // In OCR mode each touch is handed to itemView and consumed, so taps behave as row
                // clicks and the field is never focused by touch.
                mEtControlValue.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        itemView.onTouchEvent(event);
                        return true;
                    }
                });
            } else {
                mEtControlValue.setOnTouchListener(null);
            }
            mLlCountryCode.setVisibility(View.GONE);
            mLinearLayout3.setVisibility(View.GONE);
            mLinearLayout2.setVisibility(View.VISIBLE);
            mLayoutNumInterval.setVisibility(View.GONE);
            // This switch uses control.getType(), not the resolved type from the start of bind.
            // Each case sets the line mode and input type, and hides the affix views that do not
            // apply.
            switch (mControl.getType()) {

                case 1: {
                    mEtControlValue.setSingleLine(false);
                    mEtControlValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    // 文本类型不显示国际区号
                    mLlCountryCode.setVisibility(View.GONE);
                    //不显示负数
                    mTvNegativeNumber.setVisibility(View.GONE);
                    mTvPrefix.setVisibility(View.GONE);
                    mTvSuffix.setVisibility(View.GONE);
                    mIvSummaryRefresh.setVisibility(View.GONE);

                    break;
                }
                case 2: {
                    mEtControlValue.setSingleLine(false);
                    mEtControlValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    // 文本类型不显示国际区号
                    mLlCountryCode.setVisibility(View.GONE);
                    //不显示负数
                    mTvNegativeNumber.setVisibility(View.GONE);
                    mTvPrefix.setVisibility(View.GONE);
                    mTvSuffix.setVisibility(View.GONE);
                    mIvSummaryRefresh.setVisibility(View.GONE);

                    break;
                }
                case 3: {
                    mEtControlValue.setInputType(InputType.TYPE_CLASS_PHONE);
                    mEtControlValue.setSingleLine(true);
                    if (control.canSelectInternationalNumber() && WorkSheetControlUtils.isCurrentPhoneInCanSelect(allCountryCodes, control)) {
                        mLlCountryCode.setVisibility(View.VISIBLE);
                    } else {
                        mLlCountryCode.setVisibility(View.GONE);
                    }
                    //不显示负数
                    mTvNegativeNumber.setVisibility(View.GONE);
                    mTvPrefix.setVisibility(View.GONE);
                    mTvSuffix.setVisibility(View.GONE);
                    mIvSummaryRefresh.setVisibility(View.GONE);
                    break;
                }
                case 4: {
                    mEtControlValue.setInputType(InputType.TYPE_CLASS_PHONE);
                    mEtControlValue.setSingleLine(true);
                    mLlCountryCode.setVisibility(View.GONE);
                    //不显示负数
                    mTvNegativeNumber.setVisibility(View.GONE);
                    mTvPrefix.setVisibility(View.GONE);
                    mTvSuffix.setVisibility(View.GONE);
                    mIvSummaryRefresh.setVisibility(View.GONE);
                    break;
                }
                case 5: {
                    mEtControlValue.setSingleLine(true);
                    mEtControlValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                    mLlCountryCode.setVisibility(View.GONE);
                    //不显示负数
                    mTvNegativeNumber.setVisibility(View.GONE);
                    mTvPrefix.setVisibility(View.GONE);
                    mTvSuffix.setVisibility(View.GONE);
                    mIvSummaryRefresh.setVisibility(View.GONE);
                    break;
                }
                case 7: {
                    mEtControlValue.setSingleLine(false);
                    mEtControlValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    mLlCountryCode.setVisibility(View.GONE);
                    //不显示负数
                    mTvNegativeNumber.setVisibility(View.GONE);
                    mTvPrefix.setVisibility(View.GONE);
                    mTvSuffix.setVisibility(View.GONE);
                    mIvSummaryRefresh.setVisibility(View.GONE);
                    break;
                }
                case 31:
                case 8:
                case 6: {
                    mEtControlValue.setSingleLine(true);
                    // The keyboard allows decimals unless mDot is 0. mTvNegativeNumber is shown
                    // when the value contains "-", so "-3" shows the sign view while the field
                    // edits "3".
                    setNumberType(control.mDot == 0, mControl.value);
                    mLlCountryCode.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(control.value)) {
                        mTvNegativeNumber.setVisibility(View.GONE);
                    } else {
                        if (control.value.contains("-")) {
                            mTvNegativeNumber.setVisibility(View.VISIBLE);
                        } else {
                            mTvNegativeNumber.setVisibility(View.GONE);
                        }
                    }

                    // The prefix shows only when the control has a prefix and percent is off. The
                    // suffix shows only with no prefix, a suffix or unit present, and percent off.
                    // In percent mode the focus handler shows "%" instead.
                    mTvPrefix.setVisibility(control.isHavePrefix() && !mControl.isPercentShow() ? View.VISIBLE : View.GONE);
                    mTvSuffix.setVisibility(!control.isHavePrefix() && ((control.isHaveSuffix() || !TextUtils.isEmpty(control.mUnit))) && !mControl.isPercentShow() ? View.VISIBLE : View.GONE);
                    mIvSummaryRefresh.setVisibility(View.GONE);
                    // For type 6, parseSeekBarSetting runs first. Then show type "2" switches to
                    // mLinearLayout3, "3" keeps mLinearLayout2 and adds the stepper when editable,
                    // and any other value keeps mLinearLayout2.
                    if (control.getType() == 6) {
                        control.parseSeekBarSetting();
                        if (String.valueOf(control.mNumberShowType).equals("2")) {
                            mLinearLayout3.setVisibility(View.VISIBLE);
                            mLinearLayout2.setVisibility(View.GONE);
                        } else if (String.valueOf(control.mNumberShowType).equals("3")) {
                            mLinearLayout2.setVisibility(View.VISIBLE);
                            mLinearLayout3.setVisibility(View.GONE);
                            mLayoutNumInterval.setVisibility(mHasPermissionEdit ? View.VISIBLE : View.GONE);
                        } else {
                            mLinearLayout2.setVisibility(View.VISIBLE);
                            mLinearLayout3.setVisibility(View.GONE);
                        }
                    } else {
                        mLinearLayout2.setVisibility(View.VISIBLE);
                        mLinearLayout3.setVisibility(View.GONE);
                    }
                    break;
                }
                default: {
                    mLinearLayout2.setVisibility(View.VISIBLE);
                    mLinearLayout3.setVisibility(View.GONE);
                    mEtControlValue.setSingleLine(false);
                    mEtControlValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    mLlCountryCode.setVisibility(View.GONE);
                    mTvPrefix.setVisibility(View.GONE);
                    mTvSuffix.setVisibility(View.GONE);
                    mIvSummaryRefresh.setVisibility(View.GONE);
                }
            }

            // The field can be edited only with permission, outside OCR mode, and in progress mode
            // only when mShowInput is set. When the QR button is shown and hand input is disabled,
            // the field is never focusable, leaving scanning as the only input. The three setters
            // are repeated in each branch so every bind sets them afresh.
            boolean isShowInput = isNumberProgress() ? mControl.mShowInput : true;
            mEtControlValue.setFocusable(mHasPermissionEdit && !mIsOcrBlackMode && isShowInput);
            mEtControlValue.setCursorVisible(mHasPermissionEdit && !mIsOcrBlackMode && isShowInput);
            mEtControlValue.setFocusableInTouchMode(mHasPermissionEdit && !mIsOcrBlackMode && isShowInput);
            if (mIvQrCode.getVisibility() == View.VISIBLE) {
                // 手动输入
                if (control.mWorkSheetRowAdvanceSetting != null && control.mWorkSheetRowAdvanceSetting.disableHandInput) {
                    mEtControlValue.setFocusable(false);
                    mEtControlValue.setCursorVisible(false);
                    mEtControlValue.setFocusableInTouchMode(false);
                } else {
                    mEtControlValue.setFocusable(mHasPermissionEdit && !mIsOcrBlackMode && isShowInput);
                    mEtControlValue.setCursorVisible(mHasPermissionEdit && !mIsOcrBlackMode && isShowInput);
                    mEtControlValue.setFocusableInTouchMode(mHasPermissionEdit && !mIsOcrBlackMode && isShowInput);
                }
            } else {
                mEtControlValue.setFocusable(mHasPermissionEdit && !mIsOcrBlackMode && isShowInput);
                mEtControlValue.setCursorVisible(mHasPermissionEdit && !mIsOcrBlackMode && isShowInput);
                mEtControlValue.setFocusableInTouchMode(mHasPermissionEdit && !mIsOcrBlackMode && isShowInput);
            }
            // When the adapter asks this row to take focus, the field gets focus and the keyboard
            // in both branches. The baseline id and value are recorded so the blur check compares
            // against the value at focus time.
            if (focus) {
                if (KeyBoardUtils.isActive(mEtControlValue)) {
                    L.d("软键盘已弹出");
                    mEtControlValue.requestFocus();
                    L.d("列表键盘弹出:列表position");
                    mEtControlValue.setShowSoftInputOnFocus(true);
                    KeyBoardUtils.showKeyboard(mEtControlValue);
                } else {
                    mEtControlValue.requestFocus();
                    mEtControlValue.setShowSoftInputOnFocus(true);
                    L.d("列表键盘弹出:列表position");
                    KeyBoardUtils.showKeyboard(mEtControlValue);
                }
                mLastFocusId = mControl.mControlId;
                mLastControlValue = mControl.value;
            } else {
                // A focus left on the reused view is cleared. Clearing it runs this bind's focus
                // listener in its loss branch.
                if (mEtControlValue.isFocused()) {
                    mEtControlValue.clearFocus();
                }
            }

        } else {
            // Type 37 is read-only and multi-line. Its refresh icon is shown unless the record is
            // being added, the row is locked or it is a subtotal.
            if (control.getType() == 37) {
                mTvNegativeNumber.setVisibility(View.GONE);
                mLlCountryCode.setVisibility(View.GONE);
                mEtControlValue.setFocusable(false);
                mEtControlValue.setCursorVisible(false);
                mEtControlValue.setFocusableInTouchMode(false);
                mEtControlValue.setSingleLine(false);
                mEtControlValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                mIvSummaryRefresh.setVisibility(mIsAddRecord || isRowLocked || isSubtotal ? View.GONE : View.VISIBLE);
            } else if (type == 38) {
                mLinearLayout2.setVisibility(View.VISIBLE);
                mLinearLayout3.setVisibility(View.GONE);
                mTvNegativeNumber.setVisibility(View.GONE);
                mLlCountryCode.setVisibility(View.GONE);
                mEtControlValue.setFocusable(false);
                mEtControlValue.setCursorVisible(false);
                mEtControlValue.setFocusableInTouchMode(false);
                mEtControlValue.setSingleLine(false);
                mEtControlValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                if (control.getType() != 32) {
                    mEtControlValue.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            itemView.onTouchEvent(event);
                            return true;
                        }
                    });
                } else {
                    mEtControlValue.setOnTouchListener(null);
                }
                if (control.mEnumDefault == 1 || control.mEnumDefault == 3) {
                    Integer unitType = Integer.parseInt(control.mUnit);
                    if (!isUnitNeedFormatDay(unitType) && !control.isAutoCarry()) {
                        setUnit(control);
                    }
                } else {
                    mTvPrefix.setVisibility(View.GONE);
                    mTvSuffix.setVisibility(View.GONE);
                }
                mIvSummaryRefresh.setVisibility(View.GONE);
            } else {
                // Every other non-text control is read-only. Type 41 is capped at 5 lines with the
                // end ellipsis set earlier, and the others may wrap freely.
                mIvSummaryRefresh.setVisibility(View.GONE);
                mLinearLayout2.setVisibility(View.VISIBLE);
                mLinearLayout3.setVisibility(View.GONE);
                mTvNegativeNumber.setVisibility(View.GONE);
                mLlCountryCode.setVisibility(View.GONE);
                mEtControlValue.setFocusable(false);
                mEtControlValue.setCursorVisible(false);
                mEtControlValue.setFocusableInTouchMode(false);
                if (!(type == 41)) {
                    mEtControlValue.setSingleLine(false);
                } else {
                    mEtControlValue.setMaxLines(5);
                }
                mEtControlValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                if (control.getType() != 32) {
                    mEtControlValue.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            itemView.onTouchEvent(event);
                            return true;
                        }
                    });
                } else {
                    mEtControlValue.setOnTouchListener(null);
                }
            }
        }

        // 需要掩码、有解密权限、尚未解密且有值时才显示
        mIvMask.setVisibility(control.needMask() && control.mHasPermissionDecryptMask() && !control.isMaskDecrtypt() && !TextUtils.isEmpty(control.value) ? View.VISIBLE : View.GONE);
        // The final style pass runs with mIsSetValue set, so any text change it causes counts as
        // set by code until the posted reset runs.
        mIsSetValue = true;
        WorkSheetControlUtils.setControlTitleValueStytle(control, mEtControlValue.getText().toString(), mEtControlValue, true, false, false, false, ResUtil.getColorRes(R.color.red));
        mEtControlValue.post(new Runnable() {
            @Override
            public void run() {
                mIsSetValue = false;
            }
        });
        if (mEtControlValue.isFocused()) {
            // The watcher is removed before being added because TextView keeps duplicate
            // listeners, and a double registration would handle each change twice.
            mEtControlValue.removeTextChangedListener(mTextWatcher);
            mEtControlValue.addTextChangedListener(mTextWatcher);
        }
    }

    private boolean isNumberProgress() {
        // This returns true only for a bound type 6 control with progress shown. A null mControl
        // gives false.
        return mControl != null && mControl.getType() == 6 && mControl.isNumberProgressShow();
    }

    /**
     * The method configures the seek bar and the number view beside it, but only for type 6 in
     * progress mode. The divider still follows mShowInput for the other types passed in.
     */
    private void setNumberProgressShow(WorksheetTemplateControl control) {
        mNumberSeekBar.setmCanEdit(mHasPermissionEdit);
        mEtNumberProgressDivider.setVisibility(control.mShowInput ? View.VISIBLE : View.GONE);
        if (control.getType() == 6 && control.isNumberProgressShow()) {
            mNumberSeekBar.setMinProgress((float) control.mMinNumberProgress);
            mNumberSeekBar.setMaxProgress((float) control.mMaxNumberProgress);
            try {
                String result = control.value;
                String progress = "";
                if (!TextUtils.isEmpty(result)) {
                    int control_progress = control.mDot;
                    // The bar gets a plain number: it is formatted without thousand or percent
                    // flags, with mDot places or mDot plus 2 for percent, and with commas removed.
                    // An empty value gives "", and any exception also sets "".
                    progress = WorkSheetReportUtils.toWestNumFormatWithDotHasK(result, control.isPercentShow() ? control_progress + 2 : control_progress, false, false, mControl.isAutoDot()).replace(",", "");
                }
                mNumberSeekBar.setProgress(progress);
            } catch (Exception ignored) {
                mNumberSeekBar.setProgress("");
            }
            mNumberSeekBar.setControlTicksAndColor(control, true);
            // The number view shows the value with full display formatting, unlike the plain
            // number given to the bar.
            String value = WorkSheetReportUtils.toWestNumFormatWithDotHasK(control.value, control.mDot, control.isThousandShow(), mControl.isPercentShow(), mControl.isAutoDot());
            mLlNumber.setVisibility(View.VISIBLE);
            mTvNumberValue.setText(value);
        }

    }

    /**
     * Checks run in priority order. Type 53 with mEnumDefault2 46 hides both affixes. Then a
     * prefix wins over a suffix. A suffix is shown when isHaveSuffix is true or mUnit is
     * non-empty. With none of these, both are hidden.
     */
    private void setUnit(WorksheetTemplateControl control) {
        if (control.getType() == 53 && control.mEnumDefault2 == 46) {
            mTvSuffix.setVisibility(View.GONE);
            mTvPrefix.setVisibility(View.GONE);
        } else if (control.isHavePrefix()) {
            mTvSuffix.setVisibility(View.GONE);
            mTvPrefix.setVisibility(View.VISIBLE);
            mTvPrefix.setText(control.getUnit());
        } else if (control.isHaveSuffix() || !TextUtils.isEmpty(control.mUnit)) {
            mTvPrefix.setVisibility(View.GONE);
            mTvSuffix.setText(control.getUnit());
            mTvSuffix.setVisibility(View.VISIBLE);
        } else {
            mTvPrefix.setVisibility(View.GONE);
            mTvSuffix.setVisibility(View.GONE);
        }
    }

    /**
     * Controls that allow international numbers show their default country code, and all others
     * show no code.
     */
    private void refreshEmptyCountryCode(WorksheetTemplateControl control) {
        if (control.canSelectInternationalNumber()) {
            mTvCountryCode.setText(control.getDefaultCountryCode());
        } else {
            mTvCountryCode.setText("");
        }
    }

    /**
     * The display text is built in steps: unit handling for type 38, or setUnit for other types,
     * then number or area or summary formatting, then masking last so it applies to the formatted
     * text. The result is set with mIsSetValue raised, and setEmaliLink chooses MDStringFormatter
     * link formatting or plain text.
     */
    private void setDefaultControlValue(WorksheetTemplateControl control, boolean setEmaliLink) {

        String controlValue = control.value;
        if (!TextUtils.isEmpty(control.mUnit)) {
            int type = control.mType == 30 ? control.mSourceControlType : control.mType;
            if (type == 38) {
                // With mEnumDefault 1 or 3 the value is formatted by newFormateDateValueShow.
                // Without auto carry, the unit text is appended to the value when the control has
                // neither prefix nor suffix, and shown through setUnit otherwise.
                if (control.mEnumDefault == 1) {
                    Integer unitType = Integer.parseInt(control.mUnit);
                    if (control.isAutoCarry()) {
                        controlValue = WorkSheetControlUtils.newFormateDateValueShow(control);
                    } else {
                        controlValue = WorkSheetControlUtils.newFormateDateValueShow(control);
                        if (control.isHaveSuffix() || control.isHavePrefix()) {
                            setUnit(control);
                        } else {
                            mTvPrefix.setVisibility(View.GONE);
                            mIvSummaryRefresh.setVisibility(View.GONE);
                            mIvMask.setVisibility(View.GONE);
                            mTvSuffix.setVisibility(View.GONE);
                            controlValue += WorkSheetControlUtils.getStringByUnitEmun(control.mUnit);
                        }
                    }
                } else if (control.mEnumDefault == 3) {
                    Integer unitType = Integer.parseInt(control.mUnit);
                    if (control.isAutoCarry()) {
                        controlValue = WorkSheetControlUtils.newFormateDateValueShow(control);
                    } else {
                        controlValue = WorkSheetControlUtils.newFormateDateValueShow(control);
                        if (control.isHaveSuffix() || control.isHavePrefix()) {
                            setUnit(control);
                        } else {
                            mTvPrefix.setVisibility(View.GONE);
                            mIvSummaryRefresh.setVisibility(View.GONE);
                            mTvSuffix.setVisibility(View.GONE);
                            controlValue += WorkSheetControlUtils.getStringByUnitEmun(control.mUnit);
                        }
                    }

                } else if (control.mEnumDefault == 2) {
                    mIvSummaryRefresh.setVisibility(View.GONE);
                    mTvSuffix.setVisibility(View.GONE);
                    mIvMask.setVisibility(View.GONE);
                    mIvEmailOrPhone.setVisibility(View.GONE);
                    controlValue = WorkSheetDateTimeFormatUtils.getInstance().getFormatedValueByControl(control);
                }
            } else {
                // For other types with a unit, the affixes are updated only while the field is
                // unfocused, so focused editing keeps what the focus handler set.
                if (!mEtControlValue.isFocused()) {
                    setUnit(control);
                }
            }
        }

        if (control.getType() == 6 || control.getType() == 8
                || control.getType() == 31
                || control.getType() == 53 && control.mEnumDefault2 == 6) {
            try {
                if ((control.getType() == 6 || control.getType() == 8)
                        && !control.isNumberProgressShow()) {
                    // For types 6 and 8 outside progress mode, "-" is removed because
                    // mTvNegativeNumber shows the sign. Progress mode keeps the sign in the text.
                    controlValue = controlValue.replace("-", "");
                }

                if (mControl.isPercentShow()) {
                    mTvSuffix.setVisibility(View.GONE);
                    mTvPrefix.setVisibility(View.GONE);
                }
                // If formatting throws, the stack trace is printed and controlValue keeps its text
                // from before this step.
                controlValue = WorkSheetReportUtils.toWestNumFormatWithDotHasK(controlValue, control.mDot,
                        control.isThousandShow(), mControl.isPercentShow(), mControl.isAutoDot());

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (control.isArea()) {
                controlValue = WorkSheetControlUtils.formateNewAreaValue(control);
            } else if (control.getType() == 37) {
                if (control.mSourceControl != null && control.mSourceControl.isTextInputNumberType()) {
                    controlValue = WorkSheetReportUtils
                            .toWestNumFormatWithDotHasK(controlValue, control.mDot, control.isThousandShow(), mControl.isPercentShow(), mControl.isAutoDot());
                } else if (control.isSummaryDateOrTime()) {
                    controlValue = WorkSheetDateTimeFormatUtils.getInstance().getFormatedValueByControl(control);
                } else {
                    controlValue = WorkSheetReportUtils.toWestNumFormatWithDotHasK(controlValue, control.mDot, control.isThousandShow(), mControl.isPercentShow(), mControl.isAutoDot());
                }
            }
        }

        // Masking runs after formatting, so a masked number keeps the shape of its formatted text.
        if (control.needMask() && !control.isMaskDecrtypt()) {
            controlValue = MaskUtils.getInstance().formatMaskString(controlValue, control);
        }

        mIsSetValue = true;
        if (setEmaliLink) {
            Spannable text = new MDStringFormatter(controlValue).addEvent(true,mEtControlValue.getContext()).format();
            mEtControlValue.setText(text);
        } else {
            mEtControlValue.setText(controlValue);
        }
        mEtControlValue.post(new Runnable() {
            @Override
            public void run() {
                mIsSetValue = false;
            }
        });
    }

    private boolean isUnitNeedFormatDay(Integer unitType) {
        // This returns true for unit codes 1, 2 and 6. Callers then skip setUnit for those units.
        return unitType == 1 || unitType == 2 || unitType == 6;
    }

    private void setNumberType(boolean isInteger, String value) {
        if (isInteger) {
            // With no decimal places only whole numbers can be typed. Otherwise the decimal flag
            // allows a point.
            mEtControlValue.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            mEtControlValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
    }

    private void setHint(WorksheetTemplateControl control) {
        // The hint is cleared first so a reused view shows no hint from an earlier row. Progress
        // mode keeps it empty.
        mEtControlValue.setHint("");
        if (control.getType() == 6 && control.isNumberProgressShow()) {
            mEtControlValue.setHint("");
        } else {
            int type = control.getType();
            switch (type) {
                case 15:
                case 16: {
                    mEtControlValue.setHint(mHasPermissionEdit ? R.string.select_date : R.string.not_select);
                    break;
                }
                case 19: {
                    mEtControlValue.setHint(mHasPermissionEdit ? R.string.province : R.string.not_select);
                    break;
                }
                case 23: {
                    mEtControlValue.setHint(mHasPermissionEdit ? R.string.province_city : R.string.not_select);
                    break;
                }
                case 24: {
                    mEtControlValue.setHint(mHasPermissionEdit ? R.string.please_select : R.string.not_select);
                    break;
                }
                case 27: {
                    mEtControlValue.setHint(mHasPermissionEdit ? R.string.select_department : R.string.not_select);
                    break;
                }
                case 25: {
                    // For type 25 the hint names the first control in mDataList whose id appears
                    // anywhere in mDataSource, since contains matches substrings. With no match
                    // the hint becomes "".
                    if (!TextUtils.isEmpty(control.mDataSource)) {
                        if (mDataList != null && mDataList.size() > 0) {
                            String cName = "";
                            for (WorksheetTemplateControl c : mDataList) {
                                if (control.mDataSource.contains(c.mControlId)) {
                                    cName = mContext.getString(R.string.create_by_source, c.mControlName);
                                    break;
                                }
                            }
                            mEtControlValue.setHint(cName);
                        } else {
                            mEtControlValue.setHint("");
                        }
                    } else {
                        mEtControlValue.setHint("");
                    }
                    break;
                }
                case 33: {
                    mEtControlValue.setHint(R.string.auto_number_hint);
                    break;
                }
                default: {
                    // In the default case a read-only field always shows not_filled, whether or
                    // not mHint is set. An editable field shows mHint, or nothing when mHint is
                    // empty.
                    if (!TextUtils.isEmpty(control.mHint)) {
                        mEtControlValue.setHint(mHasPermissionEdit ? control.mHint : itemView.getContext().getString(R.string.not_filled));
                    } else {
                        mEtControlValue.setHint(!mHasPermissionEdit ? itemView.getContext().getString(R.string.not_filled) : "");
                    }
                    break;
                }
            }
        }

    }

    /**
     * 获取控件 所有被选中的 的 optionItem
     */
    private List<SelectOptionValue> getOptionSelectIndexBinary(List<TaskProjectOption> list, WorksheetTemplateControl control) {
        // An empty value returns an empty list.
        List<SelectOptionValue> result = new ArrayList<>();
        String val = control.value;
        if (TextUtils.isEmpty(val)) {
            return result;
        }
        // For types 9 and 11 the value is a single key, and each option whose key equals it
        // exactly is added.
        if (control.getType() == 9 || control.getType() == 11) {
            for (TaskProjectOption taskProjectOption : list) {
                if (taskProjectOption.key.equals(val)) {
                    SelectOptionValue option = new SelectOptionValue();
                    option.mIndex = taskProjectOption.index;
                    option.mValue = taskProjectOption.value;
                    option.mKey = taskProjectOption.key;
                    result.add(option);
                }
            }
        } else {
            // Otherwise each '1' in the value becomes a key made of "1" followed by the remaining
            // characters turned to '0'. For example "0101" gives "100" from position 1 and "1"
            // from position 3. Every character must be a digit or parseInt throws.
            ArrayList<String> resultList = new ArrayList<>();
            for (int i = 0; i < val.length(); i++) {
                if (Integer.parseInt(String.valueOf(val.charAt(i))) == 1) {
                    String value = val.substring(i + 1, val.length());
                    value = value.replace("1", "0");
                    resultList.add("1" + value);
                }
            }
            // Matches are added in option-list order, not in key order, and bind sorts them
            // afterwards.
            for (TaskProjectOption option : list) {
                for (String value : resultList) {
                    if (option.key.equals(value)) {
                        SelectOptionValue selectOptionValue = new SelectOptionValue();
                        selectOptionValue.mIndex = option.index;
                        selectOptionValue.mValue = option.value;
                        selectOptionValue.mKey = option.key;
                        result.add(selectOptionValue);
                    }
                }
            }
        }

        return result;
    }

    @Override
    protected int getLayoutId() {
        // This returns the layout whose views the constructor looks up in mContentView.
        return R.layout.item_worksheet_record_control_textview_v2;
    }
}
