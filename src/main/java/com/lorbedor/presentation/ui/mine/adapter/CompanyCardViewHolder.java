/*
 * Inflates the company card row and fills it on each bind() call with the company and user names,
 * a card line built from the department, job and work site parts, and an expire-date line. The
 * click listener is set again on every bind so that a recycled row reports the company it now
 * shows.
 */
package com.lorbedor.presentation.ui.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Company;

/**
 * One company card of the user's company list: the company, the user's name in it and the card
 * the user has there (department, job, work site).
 */
public class CompanyCardViewHolder extends RecyclerView.ViewHolder {

    /**
     * What a tap on a card does; set by the screen that shows the cards.
     */
    public interface onCompanyCardItemAction {
        void onClickCompanyCard(Company company);
    }

    private final Context mContext;
    private final onCompanyCardItemAction mAction;
    private final TextView mTvCompanyName;
    private final TextView mTvUserName;
    private final TextView mTvCardInfo;
    private final TextView mTvExpireDate;

    public CompanyCardViewHolder(Context context, ViewGroup parent, onCompanyCardItemAction action) {
        super(LayoutInflater.from(context).inflate(R.layout.item_company_card, parent, false));
        mContext = context;
        mAction = action;
        mTvCompanyName = (TextView) itemView.findViewById(R.id.tv_company_name);
        mTvUserName = (TextView) itemView.findViewById(R.id.tv_user_name);
        mTvCardInfo = (TextView) itemView.findViewById(R.id.tv_card_info);
        mTvExpireDate = (TextView) itemView.findViewById(R.id.tv_expire_date);
    }

    /**
     * company must not be null; a null companyCard leaves the info line empty, which hides it.
     */
    public void bind(final Company company, String userName) {
        mTvCompanyName.setText(company.getCompanyName());
        mTvUserName.setText(userName);
        StringBuilder info = new StringBuilder();
        Company.CompanyCard card = company.companyCard;
        if (card != null) {
            append(info, card.department);
            append(info, card.job);
            append(info, card.workSite);
        }
        mTvCardInfo.setText(info);
        // GONE rather than INVISIBLE, so an empty info line takes no space.
        mTvCardInfo.setVisibility(info.length() == 0 ? View.GONE : View.VISIBLE);
        // A null or empty expireDate clears the text instead of formatting it into
        // company_card_expire_date, so a recycled row keeps no stale date.
        mTvExpireDate.setText(TextUtils.isEmpty(company.expireDate) ? ""
                : mContext.getString(R.string.company_card_expire_date, company.expireDate));
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null action, taps do nothing.
                if (mAction != null) {
                    mAction.onClickCompanyCard(company);
                }
            }
        });
    }

    /**
     * Skips null or empty parts and puts the separator only between kept parts, so department
     * "Sales", an empty job and work site "HQ" give "Sales · HQ".
     */
    private static void append(StringBuilder sb, String part) {
        if (!TextUtils.isEmpty(part)) {
            if (sb.length() > 0) {
                sb.append(" · ");
            }
            sb.append(part);
        }
    }
}
