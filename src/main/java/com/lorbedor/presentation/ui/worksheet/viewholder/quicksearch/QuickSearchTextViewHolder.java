/*
 * Shows one text filter of a worksheet quick search: a label, an editable value, an optional QR
 * scan button, and two toggles for complete match and ignore case. The constructor wires every
 * listener once. bind then points the holder at a WorkSheetFilterItem, and the toggles change that
 * item in place, so bind must run before any toggle is tapped. Text edits, loss of focus and scan
 * taps go to the adapter's listener, tagged with the holder's layout position.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder.quicksearch;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.lorbedor.R;
import com.lorbedor.app.utils.KeyBoardUtils;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.ui.worksheet.adapter.QuickSearchFiledAdapter;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class QuickSearchTextViewHolder extends QuickSearchBaseViewHolder {

    /**
     * Receives text, focus and scan events keyed by layout position; the text and focus handlers
     * skip it when it is null.
     */
    private final QuickSearchFiledAdapter.OnFilterValuesUpdateListener mOnFilterValuesUpdateListener;

    // Views are bound by QuickSearchTextViewHolder$$ViewBinder
    TextView mTvControlName;
    TextView mTvSelectedContent;
    TextView mTvExpend;
    LinearLayout mLlRight;
    EditText mTvValue;
    LinearLayout mLlValue;
    ImageView mIvQr;
    TextView mTvCompleteMatch;
    LinearLayout mLlCompleteMatch;
    TextView mTvIgnoreCase;
    LinearLayout mLlIgnoreCase;
    LinearLayout mLlMatchContainer;
    ImageView mIvCompleteMatch;
    ImageView mIvIgnoreCase;

    /**
     * The item currently shown; bind sets it and the toggle clicks flip its flags directly.
     */
    private WorkSheetFilterItem mFilterItem;

    public QuickSearchTextViewHolder(ViewGroup parent, QuickSearchFiledAdapter.OnFilterValuesUpdateListener onFilterValuesUpdateListener) {
        super(parent);
        mOnFilterValuesUpdateListener = onFilterValuesUpdateListener;
        Subscriber<TextViewTextChangeEvent> subscriber = new Subscriber<TextViewTextChangeEvent>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(TextViewTextChangeEvent event) {
                if (mOnFilterValuesUpdateListener != null) {
                    // Reads the text from the view, not from the event, and trims it, so "  abc "
                    // is reported as "abc".
                    String text = mTvValue.getText().toString().trim();
                    mOnFilterValuesUpdateListener.onTextDataChanged(getLayoutPosition(), text);
                }
            }
        };
        // RxBinding emits the current text on subscription. Because bind calls setText, each
        // rebind also reports the shown value back through onTextDataChanged.
        RxTextView.textChangeEvents(mTvValue)
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .subscribe(subscriber);

        mTvValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only losing focus triggers the check, so the listener can decide whether related
                // controls need reloading after the user finishes editing.
                if (!hasFocus && mOnFilterValuesUpdateListener != null) {
                    mOnFilterValuesUpdateListener
                            .onCheckReloadRelevanceControls(getLayoutPosition());
                }
            }
        });

        mTvValue.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Done key clears focus, which fires the focus listener above and its reload
                // check, and then hides the keyboard. Returning true consumes the action; any
                // other action returns false and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    v.clearFocus();
                    KeyBoardUtils.hideKeyboard(v);
                    return true;
                }
                return false;
            }
        });

        RxViewUtil.clicks(mIvQr).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Passes only the position, which leaves scanning and writing the result to the
                // listener.
                mOnFilterValuesUpdateListener.onQrScanClick(getLayoutPosition());
            }
        });
        RxViewUtil.clicks(mLlCompleteMatch).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The flag is changed on the shared item and then redrawn; this listener is not
                // notified of the toggle.
                mFilterItem.setCompleteMatch(!mFilterItem.isCompleteMatch());
                refreshMatchShow(mFilterItem);
            }
        });
        RxViewUtil.clicks(mLlIgnoreCase).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mFilterItem.setIgnoreCase(!mFilterItem.isIgnoreCase());
                refreshIgnoreShow(mFilterItem);
            }
        });
    }

    public void bind(WorkSheetFilterItem filterItem, ArrayList<WorksheetTemplateControl> controls) {
        super.bind(filterItem);
        mFilterItem = filterItem;
        // The scan icon is shown only when the item allows scan search; otherwise it is GONE and
        // takes no space.
        mIvQr.setVisibility(filterItem.allowSearchScan() ? View.VISIBLE : View.GONE);
        mTvControlName.setText(filterItem.mControlName);

        WorkSheetControlUtils.getControlById(controls, filterItem.controlId);
        // Multiple values are joined with commas and no spaces, so ["a","b","c"] becomes "a,b,c".
        // A null or empty list gives empty text.
        if (filterItem.values != null && filterItem.values.size() > 0) {
            StringBuilder s = new StringBuilder();
            for (int i = 0; i < filterItem.values.size(); i++) {
                s.append(filterItem.values.get(i));
                if (i < filterItem.values.size() - 1) {
                    s.append(",");
                }
            }
            mTvValue.setText(s.toString());
        } else {
            mTvValue.setText("");
        }

        // The whole match/ignore-case container is hidden when the OemTypeEnumBiz check for this
        // context and "6.3.0" returns true.
        mLlMatchContainer.setVisibility(OemTypeEnumBiz.isPrivateAndVersionLowVersion(mIvQr.getContext(), "6.3.0") ? View.GONE : View.VISIBLE);
        refreshMatchShow(filterItem);
        refreshIgnoreShow(filterItem);
    }

    /**
     * With ignore case true this shows the normal background, text_main colour and the bd icon;
     * with it false it shows the selected background, white text and the white icon.
     */
    private void refreshIgnoreShow(WorkSheetFilterItem filterItem) {
        mLlIgnoreCase.setBackground(filterItem.isIgnoreCase() ? ResUtil.getDrawableRes(R.drawable.bg_quick_search_option_normal) : ResUtil.getDrawableRes(R.drawable.bg_quick_search_option_selected));
        mTvIgnoreCase.setTextColor(ResUtil.getColorRes(!filterItem.isIgnoreCase() ? R.color.white : R.color.text_main));
        mIvIgnoreCase.setImageResource(!filterItem.isIgnoreCase() ? R.drawable.ic_ignore_case_white : R.drawable.ic_ignore_case_bd);
    }

    /**
     * With complete match true this shows the selected background, white text and the white icon;
     * with it false it shows the normal background, text_main colour and the bd icon.
     */
    private void refreshMatchShow(WorkSheetFilterItem filterItem) {
        mLlCompleteMatch.setBackground(filterItem.isCompleteMatch() ? ResUtil.getDrawableRes(R.drawable.bg_quick_search_option_selected) : ResUtil.getDrawableRes(R.drawable.bg_quick_search_option_normal));
        mTvCompleteMatch.setTextColor(ResUtil.getColorRes(filterItem.isCompleteMatch() ? R.color.white : R.color.text_main));
        mIvCompleteMatch.setImageResource(filterItem.isCompleteMatch() ? R.drawable.ic_complete_match_white : R.drawable.ic_complete_match_bd);
    }

    @Override
    protected int getLayoutId() {
        // The layout resource for this row, which supplies every id the binder looks up.
        return R.layout.item_quick_filter_text;
    }
}
