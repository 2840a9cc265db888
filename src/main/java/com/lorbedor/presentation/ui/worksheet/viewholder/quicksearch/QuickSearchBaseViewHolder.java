/*
 * Provides the shared frame for quick-search filter rows: a header with a name, a required marker,
 * the selected content and expand text, plus a container holding a body that each subclass
 * supplies. The constructor inflates the frame, inflates the layout from getLayoutId into the
 * container and attaches it. Only then does it bind views, so ids inside the body are found too.
 * bind applies the required-marker visibility and name colour shared by all row types, and
 * subclasses call it from their own bind.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder.quicksearch;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;

public abstract class QuickSearchBaseViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_required)
    TextView mTvRequired;
    @BindView(R.id.tv_control_name)
    TextView mTvControlName;
    @BindView(R.id.tv_selected_content)
    TextView mTvSelectedContent;
    @BindView(R.id.tv_timezone)
    TextView mTvTimezone;
    @BindView(R.id.tv_expend)
    TextView mTvExpend;
    @BindView(R.id.ll_right)
    LinearLayout mLlRight;

    // Looked up directly so the content layout can be added before binding
    @BindView(R.id.rl_content_container)
    RelativeLayout mRlContentContainer = (RelativeLayout) itemView.findViewById(R.id.rl_content_container);
    private final View mContentView;

    /**
     * Called from the base constructor before subclass field initializers run, so implementations
     * return a constant layout id.
     */
    protected abstract int getLayoutId();

    public QuickSearchBaseViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_quick_search_base, parent, false));

        mContentView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), mRlContentContainer, false);
        mRlContentContainer.addView(mContentView);
        ButterKnife.bind(this, itemView);
    }

    protected void bind(WorkSheetFilterItem workSheetFilterItem) {
        mTvRequired.setVisibility(workSheetFilterItem.isNeedCheckQuickSearchRequired ? View.VISIBLE : View.GONE);
        mTvControlName.setTextColor(workSheetFilterItem.isQuickSearchRequiredNotPass ? ResUtil.getColorRes(R.color.red)
                : ResUtil.getColorRes(R.color.text_main));
    }
}
