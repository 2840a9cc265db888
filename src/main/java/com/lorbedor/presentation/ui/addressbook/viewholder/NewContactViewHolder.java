/*
 * Renders one contact on the new-friends page and reports its taps. type() decides the kind from
 * friendStatus: APPLIED gives a request row with agree and refuse, anything else a recommendation
 * with add and ignore. bind must run before taps do anything, because each of the five click
 * handlers needs both a listener and a bound contact. Every callback receives the contact and the
 * kind computed at click time.
 */
package com.lorbedor.presentation.ui.addressbook.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.presentation.ui.addressbook.adapter.NewContactAdapter;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import rx.functions.Action1;

/**
 * Row of the new-friends page: a friend request (agree / refuse, with the request message) or a
 * recommended contact (add / ignore). Which of the two is read from the contact's friendStatus
 * (0: the contact asked to become a friend).
 */
public class NewContactViewHolder extends RecyclerView.ViewHolder {

    /**
     * The type handed to the listener.
     */
    public static final int TYPE_APPLY = 0;
    /**
     * Reported for every contact whose friendStatus is not APPLIED, and also when no contact is
     * bound.
     */
    public static final int TYPE_COMMEND = 1;

    private final ImageView mIvAvatar;
    private final TextView mTvName;
    private final TextView mTvMessage;
    private final TextView mTvAgree;
    private final TextView mTvRefuse;
    private final TextView mTvAdd;
    private final TextView mTvIgnore;
    private final View mDivider;

    /**
     * Read at click time, so the adapter can set it after construction or on each bind.
     */
    private NewContactAdapter.OnContactItemClickListener mContactItemClickListener;
    /**
     * The last bound contact. It stays null until the first bind, and handlers ignore taps while
     * it is null.
     */
    private Contact mContact;

    public NewContactViewHolder(View itemView) {
        super(itemView);
        mIvAvatar = itemView.findViewById(R.id.iv_avatar);
        mTvName = itemView.findViewById(R.id.tv_name);
        mTvMessage = itemView.findViewById(R.id.tv_message);
        mTvAgree = itemView.findViewById(R.id.tv_agree);
        mTvRefuse = itemView.findViewById(R.id.tv_refuse);
        mTvAdd = itemView.findViewById(R.id.tv_add);
        mTvIgnore = itemView.findViewById(R.id.tv_ignore);
        mDivider = itemView.findViewById(R.id.view_divider);

        // A tap anywhere on the row goes to onContactItemClick; the four buttons below have their
        // own handlers.
        RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mContactItemClickListener != null && mContact != null)
                    mContactItemClickListener.onContactItemClick(mContact, type());
            }
        });
        RxViewUtil.clicks(mTvAgree).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mContactItemClickListener != null && mContact != null)
                    mContactItemClickListener.onAgreeApply(mContact, type());
            }
        });
        RxViewUtil.clicks(mTvRefuse).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mContactItemClickListener != null && mContact != null)
                    mContactItemClickListener.onRefuseApply(mContact, type());
            }
        });
        RxViewUtil.clicks(mTvAdd).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mContactItemClickListener != null && mContact != null)
                    mContactItemClickListener.onAddFriendClick(mContact, type());
            }
        });
        RxViewUtil.clicks(mTvIgnore).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mContactItemClickListener != null && mContact != null)
                    mContactItemClickListener.onIgnoreCommendClick(mContact, type());
            }
        });
    }

    /**
     * Worked case: friendStatus APPLIED gives TYPE_APPLY (0); any other status, or no bound
     * contact, gives TYPE_COMMEND (1).
     */
    private int type() {
        return mContact != null && mContact.friendStatus == Contact.FriendStatus.APPLIED ? TYPE_APPLY : TYPE_COMMEND;
    }

    public void setContactItemClickListener(NewContactAdapter.OnContactItemClickListener contactItemClickListener) {
        mContactItemClickListener = contactItemClickListener;
    }

    /**
     * isLast: the last row of its section, drawn without a divider.
     */
    public void bind(Contact contact, boolean isLast) {
        // Set before type() is called below, since type() reads mContact.
        mContact = contact;
        ImageLoader.displayCircleImage(itemView.getContext(), contact.avatar, R.drawable.ic_default, mIvAvatar);
        mTvName.setText(contact.fullName);
        boolean apply = type() == TYPE_APPLY;
        // Request rows show the contact's request message, and recommendations show the company
        // name; a null or empty value hides the line.
        String message = apply ? contact.message : contact.companyName;
        mTvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        mTvMessage.setText(message);
        // The two button pairs are exclusive: agree/refuse for requests, add/ignore for
        // recommendations, so each row shows exactly two.
        mTvAgree.setVisibility(apply ? View.VISIBLE : View.GONE);
        mTvRefuse.setVisibility(apply ? View.VISIBLE : View.GONE);
        mTvAdd.setVisibility(apply ? View.GONE : View.VISIBLE);
        mTvIgnore.setVisibility(apply ? View.GONE : View.VISIBLE);
        // Setting the divider on every bind keeps a recycled last row from keeping a stale
        // divider.
        mDivider.setVisibility(isLast ? View.GONE : View.VISIBLE);
    }
}
