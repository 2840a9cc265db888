/*
 * Section header for global search results. The constructor binds the header views and wires two
 * click targets: the "more" text reports the header's layout position to onItemClick, and the
 * title-only toggle calls onChangeSearchOnlyTitleClick. bind first resets the views that only type
 * 8 changes, then picks the section title from the numeric type. It then derives the visibility of
 * the count, divider, "more" link and company name from count, showDivider, type and company.
 */
package com.lorbedor.presentation.ui.search.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.search.GlobalSearch;
import com.lorbedor.presentation.ui.search.adapter.SearchAllTypeAdapter;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DisplayUtil;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;

import rx.functions.Action1;

public class SearchLabelViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.divider)
    View mDivider;
    @BindView(R.id.tv_more)
    DrawableBoundsTextView mTvMore;
    @BindView(R.id.tv_company)
    TextView mTvCompany;
    @BindView(R.id.layout_row)
    LinearLayout mLayoutRow;
    @BindView(R.id.tv_only_search_title)
    DrawableBoundsTextView mTvOnlySearchTitle;
    @BindView(R.id.layout_free_company_tip)
    ConstraintLayout mLayoutFreeCompanyTip;


    public SearchLabelViewHolder(ViewGroup parent, final SearchAllTypeAdapter.ActionListenerImpl actionListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_label, parent, false));
        ButterKnife.bind(this, itemView);
        // Only mTvMore, not the whole item, reports the position. A null listener turns both
        // clicks into no-ops.
        RxViewUtil.clicks(mTvMore)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (actionListener != null) {
                            actionListener.onItemClick(getLayoutPosition());
                        }
                    }
                });
        RxViewUtil.clicks(mTvOnlySearchTitle)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (actionListener != null) {
                            actionListener.onChangeSearchOnlyTitleClick();
                        }
                    }
                });
        // negative padding pulls the drawable closer to the text
        mTvMore.setCompoundDrawablePadding(-DisplayUtil.dp2Px(10.0F));
    }

    /**
     * An unrecognised type gets empty title text. showDivider 0 hides the divider and any other
     * value shows it. globalSearch is read only for type 8, and company may be null.
     */
    public void bind(int type, int count, int showDivider, GlobalSearch globalSearch, Company company) {
        // These are reset on every bind because the holder is recycled. A holder that last showed
        // type 8 would otherwise keep the row layout, the tip and the hidden count.
        mLayoutRow.setVisibility(View.GONE);
        mTvCount.setVisibility(View.VISIBLE);
        mLayoutFreeCompanyTip.setVisibility(View.GONE);
        switch (type) {
            case 1:
                mTvType.setText(R.string.user);
                break;
            case 2:
                mTvType.setText(R.string.search_chat_group_lable);
                break;
            case 3:
                mTvType.setText(R.string.trend);
                break;
            case 4:
                mTvType.setText(R.string.task);
                break;
            case 5:
                mTvType.setText(R.string.knowledge);
                break;
            case 6:
                mTvType.setText(R.string.chat_history_and_file);
                break;
            case 7:
                mTvType.setText(R.string.application);
                break;
            case 8:
                mTvType.setText(R.string.work_sheet_row);
                // Only type 8 shows the row layout and free-company tip and hides the count.
                // Other types get the defaults set above.
                mLayoutRow.setVisibility(View.VISIBLE);
                // globalSearch must be non-null for type 8. Its mOnlySearchRowTitle flag picks
                // which of the two labels the toggle shows.
                mTvOnlySearchTitle.setText(globalSearch.mOnlySearchRowTitle ? R.string.only_search_row_title : R.string.search_row_all_field);
                mTvCount.setVisibility(View.GONE);
                // The tip shows only when a company is given and cannot search rows. A null
                // company hides it.
                mLayoutFreeCompanyTip.setVisibility((company != null && !company.canSearchRow()) ? View.VISIBLE : View.GONE);
                break;
            case 10000:
                mTvType.setText(R.string.recent_app_item);
                break;
            case 11000:
            // Types 11000 and 12000 share the chat title.
            case 12000:
                mTvType.setText(R.string.chat);
                break;
            default:
                mTvType.setText("");
                break;
        }
        // The count text is written for every type, including type 8, where the view was just
        // hidden.
        mTvCount.setText(String.valueOf(count));

        mDivider.setVisibility(showDivider == 0 ? View.GONE : View.VISIBLE);

        // More than three results shows "more": count 3 hides it and count 4 shows it. Type 8
        // always shows it, whatever the count.
        boolean showMore = count > 3;
        if (type == 8) {
            showMore = true;
        }
        mTvMore.setVisibility(showMore ? View.VISIBLE : View.GONE);

        // The company name is always written, but it is shown only for types 7 and 8 and only when
        // non-empty. A null company gives empty text and a hidden view.
        String companyName = company != null ? company.getCompanyName() : "";
        mTvCompany.setText(companyName);
        boolean showCompanyName = !TextUtils.isEmpty(companyName);
        if (type != 8 && type != 7) {
            showCompanyName = false;
        }
        mTvCompany.setVisibility(showCompanyName ? View.VISIBLE : View.GONE);
    }
}
