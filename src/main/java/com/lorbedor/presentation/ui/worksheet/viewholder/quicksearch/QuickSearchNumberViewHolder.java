/*
 * Renders a numeric quick-search filter row and reports each user edit to the listener, together
 * with all three current input texts. Depending on the filter and control type, the row shows a
 * min/max range pair, a single value input, or both. The constructor binds the views and
 * subscribes one shared subscriber to text changes of the three EditTexts. It also attaches the
 * shared focus and editor-action listeners to those EditTexts. bind() writes the stored values
 * into the inputs after raising mIsSetValue, so the subscriber counts the echoes of those writes
 * instead of reporting them. When any input loses focus, the row asks the listener to recheck
 * dependent controls.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder.quicksearch;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.lorbedor.R;
import com.lorbedor.app.utils.KeyBoardUtils;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.presentation.ui.worksheet.adapter.QuickSearchFiledAdapter;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class QuickSearchNumberViewHolder extends QuickSearchBaseViewHolder {

    LinearLayout mLlNumerInRange;

    LinearLayout mLlRight;

    TextView mTvControlName;

    TextView mTvSelectedContent;

    TextView mTvExpend;

    EditText mTvNumerMin;

    EditText mTvNumerMax;

    EditText mTvNumerValue;

    LinearLayout mLlNumerValue;

    /**
     * Counts text events received while mIsSetValue is true. When it reaches 3, that matches the
     * three setText calls in bind(). bind() resets it to 0 each time.
     */
    public int initCount;

    /**
     * True from the middle of bind() until the third counted text event. While it is true, events
     * are counted rather than sent to the listener.
     */
    private boolean mIsSetValue;

    private final QuickSearchFiledAdapter.OnFilterValuesUpdateListener mOnFilterValuesUpdateListener;

    /**
     * The Done key clears focus, which fires mOnFocusChangeListener and so triggers the relevance
     * recheck, and then hides the keyboard. Returning true consumes Done; any other action returns
     * false and keeps its default handling.
     */
    private TextView.OnEditorActionListener setOnEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                v.clearFocus();
                KeyBoardUtils.hideKeyboard(v);
                return true;
            }
            return false;
        }
    };

    /**
     * Only focus loss is reported, using the adapter position the row has at that moment.
     */
    private View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus && mOnFilterValuesUpdateListener != null) {
                mOnFilterValuesUpdateListener.onCheckReloadRelevanceControls(getLayoutPosition());
            }
        }
    };

    public QuickSearchNumberViewHolder(ViewGroup parent, QuickSearchFiledAdapter.OnFilterValuesUpdateListener onFilterValuesUpdateListener) {
        super(parent);
        ButterKnife.bind(this, itemView);
        this.mOnFilterValuesUpdateListener = onFilterValuesUpdateListener;
        // One subscriber serves all three inputs. Every report therefore carries the trimmed
        // value, min and max texts, not just the field that changed.
        Subscriber<TextViewTextChangeEvent> subscriber = new Subscriber<TextViewTextChangeEvent>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(TextViewTextChangeEvent onTextChangeEvent) {
                // The three setText calls in bind() are not user edits
                if (mIsSetValue) {
                    initCount++;
                    // Example: bind() writes "5", "1" and "9". Those events raise initCount to 1,
                    // 2 and 3, and the third clears the flag, so the next event, a user keystroke,
                    // reaches the listener.
                    if (initCount == 3) {
                        mIsSetValue = false;
                    }
                } else {
                    if (mOnFilterValuesUpdateListener != null) {
                        mOnFilterValuesUpdateListener.onNumberDataChanged(getLayoutPosition(), mTvNumerValue.getText().toString().trim(), mTvNumerMin.getText().toString().trim(), mTvNumerMax.getText().toString().trim());
                    }
                }
            }
        };

        // skip(1) drops the event that textChangeEvents emits with the current text at
        // subscription. distinctUntilChanged drops an event equal to the previous one from the
        // same input.
        RxTextView.textChangeEvents(mTvNumerMax).skip(1).observeOn(AndroidSchedulers.mainThread()).distinctUntilChanged().subscribe(subscriber);
        RxTextView.textChangeEvents(mTvNumerMin).skip(1).observeOn(AndroidSchedulers.mainThread()).distinctUntilChanged().subscribe(subscriber);
        RxTextView.textChangeEvents(mTvNumerValue).skip(1).observeOn(AndroidSchedulers.mainThread()).distinctUntilChanged().subscribe(subscriber);
        // All three inputs share the listeners declared above.
        mTvNumerMax.setOnFocusChangeListener(mOnFocusChangeListener);
        mTvNumerMin.setOnFocusChangeListener(mOnFocusChangeListener);
        mTvNumerValue.setOnFocusChangeListener(mOnFocusChangeListener);
        mTvNumerMax.setOnEditorActionListener(setOnEditorActionListener);
        mTvNumerMin.setOnEditorActionListener(setOnEditorActionListener);
        mTvNumerValue.setOnEditorActionListener(setOnEditorActionListener);
    }

    public void bind(WorkSheetFilterItem filterItem, ArrayList<WorksheetTemplateControl> controls) {
        super.bind(filterItem);
        mTvControlName.setText(filterItem.mControlName);
        WorksheetTemplateControl control = WorkSheetControlUtils.getControlById(controls, filterItem.controlId);
        // Each layout is decided on its own. The range pair shows only for filterType 11, and the
        // single value shows for filterType 2 or a control of type 38, so both or neither can be
        // visible.
        mLlNumerInRange.setVisibility(filterItem.filterType == 11 ? View.VISIBLE : View.GONE);
        mLlNumerValue.setVisibility(filterItem.filterType == 2 ||
                 control.getType() == 38 ? View.VISIBLE : View.GONE);
        // The flag and counter must be set before the three setText calls below. Otherwise those
        // writes would reach onNumberDataChanged as if the user had typed them.
        mIsSetValue = true;
        initCount = 0;
        mTvNumerValue.setText(filterItem.value);
        mTvNumerMin.setText(filterItem.minValue);
        mTvNumerMax.setText(filterItem.maxValue);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_quick_filter_number_out_container;
    }
}
