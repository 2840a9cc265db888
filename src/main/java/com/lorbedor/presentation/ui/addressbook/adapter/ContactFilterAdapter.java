/*
 * Builds a list of checkable filter rows: row 0 is "all", row 1 is the friends option named with
 * the current app name, and each later row is a company. A row is checked when the current
 * ContactFilter's type matches the row's view-type code, and for companies also when the company
 * id matches. Clicks report that same code, plus the company for company rows, through
 * OnFilterItemClickListener.
 */
package com.lorbedor.presentation.ui.addressbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.ui.addressbook.model.ContactFilter;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DrawableBoundsCheckBox;

import java.util.List;

import rx.functions.Action1;

public class ContactFilterAdapter extends RecyclerView.Adapter<ContactFilterAdapter.CheckableLabelViewHolder> {

    /**
     * These codes are both view types and filter types: they are compared with
     * ContactFilter.getType() and passed to onFilterClick, so their values must match what
     * ContactFilter stores.
     */
    private static final int ITEM_TYPE_ALL = 0;
    private static final int ITEM_TYPE_FRIEND = 1;
    private static final int ITEM_TYPE_COMPANY = 2;

    private Context mContext;
    private LayoutInflater mInflater;
    private List<Company> mCompanyList;
    private ContactFilter mContactFilter;
    private OnFilterItemClickListener mFilterItemClickListener;

    public ContactFilterAdapter(Context context, List<Company> companyList, ContactFilter contactFilter) {
        mContext = context;
        mCompanyList = companyList;
        mContactFilter = contactFilter;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public CheckableLabelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CheckableLabelViewHolder holder = new CheckableLabelViewHolder(
                mInflater.inflate(R.layout.item_checkable_label, parent, false)
        );
        // The listener is read at creation, so holders made before setFilterItemClickListener keep
        // a null listener.
        holder.setClickListener(mFilterItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(CheckableLabelViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case ITEM_TYPE_ALL:
                holder.bind(mContext.getString(R.string.all),
                        mContactFilter.getType() == ITEM_TYPE_ALL, true);
                break;

            case ITEM_TYPE_FRIEND:
                holder.bind(
                        mContext.getString(R.string.lorbedor_friends, OemTypeEnumBiz.mCurrentAppName),
                        mContactFilter.getType() == ITEM_TYPE_FRIEND, false);
                break;

            case ITEM_TYPE_COMPANY:
                // The "all" and friends rows take positions 0 and 1, so company i sits at i + 2.
                Company company = mCompanyList.get(position - 2);
                // The filter's company is null-checked before companyId is compared with equals,
                // so a company-type filter without a company checks no row.
                holder.bind(company, mContactFilter.getType() == ITEM_TYPE_COMPANY
                        && mContactFilter.getCompany() != null
                        && mContactFilter.getCompany().companyId.equals(company.companyId));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Always two more than the company count; the list must be non-null.
        return mCompanyList.size() + 2;
    }

    public void setFilterItemClickListener(OnFilterItemClickListener l) {
        mFilterItemClickListener = l;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ITEM_TYPE_ALL;
        }
        if (position == 1) {
            return ITEM_TYPE_FRIEND;
        }
        return ITEM_TYPE_COMPANY;
    }

    /**
     * type is one of the three item-type codes; company is non-null only for ITEM_TYPE_COMPANY.
     */
    public interface OnFilterItemClickListener {
        void onFilterClick(int type, Company company);
    }


    public static class CheckableLabelViewHolder extends RecyclerView.ViewHolder {

        /**
         * Filled by ButterKnife.bind in the constructor.
         */
        @Bind(R.id.chb_label)
        DrawableBoundsCheckBox mChbLabel;

        private OnFilterItemClickListener mClickListener;

        public CheckableLabelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setClickListener(OnFilterItemClickListener l) {
            mClickListener = l;
        }

        public void bind(Company company, boolean isChecked) {
            mChbLabel.setText(company.getCompanyName());
            mChbLabel.setChecked(isChecked);
            // The click callback captures the company from this bind, so it reports the row's
            // current company.
            RxViewUtil.clicks(mChbLabel).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    // The listener may be null when no listener was set before this holder was
                    // created, in which case the click is ignored.
                    if (mClickListener != null) {
                        mClickListener.onFilterClick(ITEM_TYPE_COMPANY, company);
                    }
                }
            });
        }

        public void bind(String text, boolean isChecked, boolean isAll) {
            mChbLabel.setText(text);
            mChbLabel.setChecked(isChecked);
            RxViewUtil.clicks(mChbLabel).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (mClickListener != null) {
                        // The "all" row reports ITEM_TYPE_ALL and the friends row
                        // ITEM_TYPE_FRIEND, both with a null company.
                        if (isAll){
                            mClickListener.onFilterClick(ITEM_TYPE_ALL, null);
                        } else {
                            mClickListener.onFilterClick(ITEM_TYPE_FRIEND, null);
                        }
                    }
                }
            });
        }
    }

}
