/*
 * Unlike the other picker rows, this one keeps its icon for the organization's avatar. It passes
 * the bound Company itself, together with the layout position, to the listener, so the receiver
 * does not need to look the item up. bind stores the company before filling the views, so a
 * recycled row reports the organization it now shows.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.presentation.ui.addressbook.interfaces.OnCompanyItemClickListener;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import rx.functions.Action1;

/**
 * An organization in the organization picker: logo, name, and the check mark when chosen.
 */
public class SelectCompanyViewHolder extends RecyclerView.ViewHolder {
    private final ImageView mIvIcon;
    private final TextView mTvTitle;
    private final ImageView mIvSelected;
    /**
     * Null until the first bind, and a tap before that passes null to the listener.
     */
    private Company mCompany;

    public SelectCompanyViewHolder(ViewGroup parent, final OnCompanyItemClickListener onCompanyItemClickListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ws_select_row, parent, false));
        mIvIcon = itemView.findViewById(R.id.iv_icon);
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mIvSelected = itemView.findViewById(R.id.iv_selected);
        // Only the subtitle is hidden, because the icon carries the avatar here.
        itemView.findViewById(R.id.tv_sub_title).setVisibility(View.GONE);
        RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onCompanyItemClickListener != null) {
                    onCompanyItemClickListener.onCompanyClick(getLayoutPosition(), mCompany);
                }
            }
        });
    }

    public void bind(Company company) {
        mCompany = company;
        mTvTitle.setText(company.getCompanyName());
        // The avatar is loaded through ImageLoader from the company's avatar field into the icon
        // slot.
        ImageLoader.displayAvatar(itemView.getContext(), company.avatar, mIvIcon);
        // The check mark follows isSelected on the Company, so the list has to rebind a row after
        // changing that flag.
        mIvSelected.setVisibility(company.isSelected ? View.VISIBLE : View.INVISIBLE);
    }
}
