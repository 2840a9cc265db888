/*
 * Shows a bottom sheet that lists companies for the user to pick one. The constructor inflates the
 * sheet layout, binds its views and runs init, which creates the adapter. The setters and the
 * Builder can only run after that, so their notifyDataSetChanged calls always find an adapter.
 * Tapping a row passes that company to the caller's listener and closes the sheet. A row shows a
 * red dot when it is not the current company and has unread items.
 */
package com.lorbedor.presentation.ui.apk.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lorbedor.R;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.presentation.ui.base.adapter.BaseRecyclerViewAdapter;
import com.lorbedor.presentation.util.view.DisplayUtil;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;

import java.util.List;

public class ApprovalBottomDialog extends BottomSheetDialog {

    public interface ItemClickListener {
        void onItemClick(Company company);
    }

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private LayoutInflater mInflater;
    private Context mContext;
    private View mContentView;
    private BottomDialogAdapter mAdapter;
    /**
     * Compared with each company's companyId when binding, to decide whether that row may show an
     * unread dot.
     */
    private String mCurrentCompanyId;
    private List<Company> mCompanies;
    private ItemClickListener mItemClickListener;

    public ApprovalBottomDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mContentView = mInflater.inflate(R.layout.layout_common_sheet_title, null);
        setContentView(mContentView);
        ButterKnife.bind(this, mContentView);
        init();
    }

    public void setCurrentCompanyId(String currentCompanyId) {
        mCurrentCompanyId = currentCompanyId;
        mAdapter.notifyDataSetChanged();
    }

    public void setCompanies(List<Company> companies) {
        mCompanies = companies;
        mAdapter.notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    private void init() {
        mTvTitle.setText(R.string.company_select);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new BottomDialogAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setItemClickListener(new BaseRecyclerViewAdapter.ItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                // With no listener set, taps are ignored and the sheet stays open.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(mCompanies.get(position));
                    dismiss();
                }
            }
        });
    }

    public static class Builder {

        private Context mContext;
        private String mCurrentCompanyId;
        private List<Company> mCompanies;
        private ItemClickListener mItemClickListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setCurrentCompanyId(String currentCompanyId) {
            mCurrentCompanyId = currentCompanyId;
            return this;
        }

        public Builder setCompanies(List<Company> companies) {
            mCompanies = companies;
            return this;
        }

        public Builder setItemClickListener(ItemClickListener itemClickListener) {
            mItemClickListener = itemClickListener;
            return this;
        }

        /**
         * Private, so Builder users can only reach the dialog through show(). Each setter it calls
         * refreshes the adapter again.
         */
        private ApprovalBottomDialog create() {
            ApprovalBottomDialog dialog = new ApprovalBottomDialog(mContext);
            dialog.setCompanies(mCompanies);
            dialog.setCurrentCompanyId(mCurrentCompanyId);
            dialog.setItemClickListener(mItemClickListener);
            return dialog;
        }

        public void show() {
            create().show();
        }
    }

    class BottomDialogAdapter extends BaseRecyclerViewAdapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            Company company = mCompanies.get(position);
            // For example, with current id "A": company A with 3 unread shows no dot, company B
            // with 2 unread shows a dot, and any company with 0 unread shows none.
            holder.bind(company.getCompanyName(), !TextUtils.equals(mCurrentCompanyId, company.companyId) && company.unreadCount > 0);
        }

        @Override
        public int getItemCount() {
            // A null list gives zero rows, so the sheet can be shown before setCompanies is
            // called.
            return mCompanies != null ? mCompanies.size() : 0;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        DrawableBoundsTextView mTvValue;

        public ViewHolder(ViewGroup parent) {
            // Inflated against the parent for its layout params but not attached; the RecyclerView
            // attaches it.
            super(mInflater.inflate(R.layout.item_common_sheet_title, parent, false));
            mTvValue = (DrawableBoundsTextView) itemView.findViewById(R.id.tv_value);
            // Wrapping the width keeps the right-hand dot drawable next to the end of the text
            // instead of at the far edge of the row.
            ViewGroup.LayoutParams layoutParams = mTvValue.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            mTvValue.setLayoutParams(layoutParams);
            mTvValue.setSingleLine(true);
            mTvValue.setEllipsize(TextUtils.TruncateAt.END);
            // Compound drawables set with setCompoundDrawables need explicit bounds, and this view
            // is given an 8dp square for the dot.
            mTvValue.setDrawableWidth(DisplayUtil.dip2px(mContext, 8));
            mTvValue.setDrawableHeight(DisplayUtil.dip2px(mContext, 8));
        }

        public void bind(String value, boolean showRedDot) {
            mTvValue.setText(value);
            if (showRedDot) {
                mTvValue.setCompoundDrawables(null, null, ContextCompat.getDrawable(mContext, R.drawable.red_dot), null);
            } else {
                // Holders are recycled, so the dot must be cleared explicitly. Otherwise a reused
                // row would keep the previous company's dot.
                mTvValue.setCompoundDrawables(null, null, null, null);
            }
        }
    }
}
