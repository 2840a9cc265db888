package com.lorbedor.presentation.ui.worksheet.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;

/**
 * A page of rows to pick from (with an optional text input and confirm button), the common frame
 * of the small pickers of the filter and field screens. Subclasses fill it in setView.
 */
public abstract class SimpleListPageFragment extends BaseFragmentV2 {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_simple_list_page;
    }

    @Override
    protected void setView() {
        findPageViews(mView);
        buildPage();
    }

    @Override
    protected void initData() {
    }

    /**
     * Fills the page.
     */
    protected abstract void buildPage();

    protected TextView mTvPageTitle;
    protected EditText mEtPageInput;
    protected LinearLayout mLlPageItems;
    protected TextView mTvPageEmpty;
    protected TextView mTvPageConfirm;

    protected void findPageViews(View root) {
        mTvPageTitle = root.findViewById(R.id.tv_page_title);
        mEtPageInput = root.findViewById(R.id.et_page_input);
        mLlPageItems = root.findViewById(R.id.ll_page_items);
        mTvPageEmpty = root.findViewById(R.id.tv_page_empty);
        mTvPageConfirm = root.findViewById(R.id.tv_page_confirm);
    }

    /**
     * Removes all rows (before the page is filled again).
     */
    protected void clearRows() {
        mLlPageItems.removeAllViews();
        mTvPageEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * Adds a row: title, optional sub title, a check mark when checked; a tap runs onClick.
     */
    protected View addRow(CharSequence title, CharSequence subTitle, boolean checked, final Runnable onClick) {
        View row = LayoutInflater.from(mLlPageItems.getContext()).inflate(R.layout.item_ws_select_row, mLlPageItems, false);
        row.findViewById(R.id.iv_icon).setVisibility(View.GONE);
        ((TextView) row.findViewById(R.id.tv_title)).setText(title);
        TextView sub = row.findViewById(R.id.tv_sub_title);
        sub.setText(subTitle);
        sub.setVisibility(TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE);
        row.findViewById(R.id.iv_selected).setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
        if (onClick != null) {
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClick.run();
                }
            });
        }
        mLlPageItems.addView(row);
        mTvPageEmpty.setVisibility(View.GONE);
        return row;
    }

    /**
     * Shows the text input with its hint and the confirm button, which runs onConfirm.
     */
    protected void showConfirm(final Runnable onConfirm) {
        mTvPageConfirm.setVisibility(View.VISIBLE);
        mTvPageConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm.run();
            }
        });
    }

    protected void showInput(CharSequence hint, String text) {
        mEtPageInput.setVisibility(View.VISIBLE);
        mEtPageInput.setHint(hint);
        mEtPageInput.setText(text);
    }
}
