/*
 * Holder for one contact chip inside a message filter row. bind reads a contact from a JSON string
 * and shows its name and avatar. When those are empty, it falls back to WorkSheetControlUtils
 * helpers keyed by contactId. The delete icon reports both the outer filter position and this
 * chip's position to the filter listener.
 */
package com.lorbedor.presentation.ui.message.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lorbedor.R;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.presentation.ui.base.adapter.BaseLoadMoreAdapter;
import com.lorbedor.presentation.ui.message.adapter.NewMessageFilterAdapter;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import rx.functions.Action1;

/**
 * The holder extends BaseLoadMoreAdapter.ViewHolder instead of RecyclerView.ViewHolder directly,
 * so it can be used in that adapter.
 */
public class MessageFilterContactsViewHolder extends BaseLoadMoreAdapter.ViewHolder {
    @BindView(R.id.iv_avatar)
    RoundedImageView mIvAvatar;
    @BindView(R.id.tv_value)
    TextView mTvValue;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;

    private final Context mContext;

    /**
     * outPos names the outer filter this chip belongs to; the chip's own index comes from
     * getLayoutPosition when it is clicked.
     */
    public MessageFilterContactsViewHolder(ViewGroup parent, final int outPos, final NewMessageFilterAdapter.OnMessageFilterOnDataChangeListener onMessageFilterOnDataChangeListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_filter_member_tab, parent, false));
        mContext = parent.getContext();
        ButterKnife.bind(this, itemView);
        // Only the delete icon is wired; tapping the chip's name or avatar sends no event.
        RxViewUtil.clicks(mIvDelete).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onMessageFilterOnDataChangeListener != null) {
                    onMessageFilterOnDataChangeListener.onDeleteClick(outPos, getLayoutPosition());
                }
            }
        });
    }

    /**
     * The JSON is parsed again on every bind, with a new Gson instance each time.
     */
    public void bind(String json) {
        Contact contact = new Gson().fromJson(json, Contact.class);
        // All field reads happen inside the try, so a null Contact or a failure in the helpers is
        // caught and only printed.
        try {
            if (!TextUtils.isEmpty(contact.fullName)) {
                mTvValue.setText(contact.fullName);
            } else {
                // With no fullName, the name text is left to setSpecialUserContactName to fill
                // from contactId.
                WorkSheetControlUtils.setSpecialUserContactName(contact.contactId, mTvValue);
            }
            if (!TextUtils.isEmpty(contact.avatar)) {
                ImageLoader.displayAvatar(mContext, contact.avatar, mIvAvatar);
                mIvAvatar.setVisibility(View.VISIBLE);
            } else {
                // With no avatar url, the image is hidden only when contactId is also empty;
                // otherwise setSpecialUserContactAvatar is asked to fill it.
                mIvAvatar.setVisibility(TextUtils.isEmpty(contact.contactId) ? View.GONE : View.VISIBLE);
                WorkSheetControlUtils.setSpecialUserContactAvatar(contact.contactId, mIvAvatar);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
