/*
 * Shows a flat contact list in which the first contact of each run of equal upper-case initials
 * gets the header view type. When initials are enabled, header rows show that letter and the other
 * rows show an empty string. The same initials feed the fast-scroller bubble.
 */
package com.lorbedor.presentation.ui.addressbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.presentation.ui.addressbook.interfaces.OnContactItemClickListener;
import com.lorbedor.presentation.ui.addressbook.viewholder.ContactViewHolder;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.view.RecyclerViewFastScroller;

import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter<ContactViewHolder> implements RecyclerViewFastScroller.BubbleTextGetter {

    /**
     * Both types use the same holder and layout; onCreateViewHolder ignores the type, which only
     * decides whether an initial letter is shown.
     */
    public static final int ITEM_TYPE_HEADER = 0;
    private static final int ITEM_TYPE_NORMAL = 1;

    private Context mContext;
    private LayoutInflater mInflater;

    private List<Contact> mContactList;
    private OnContactItemClickListener mOnContactItemClickListener;

    private boolean isShowInitial = false;

    public ContactAdapter(Context context, List<Contact> contactList, boolean isShowInitial) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mContactList = contactList;
        this.isShowInitial = isShowInitial;
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ContactViewHolder holder = new ContactViewHolder(
                mInflater.inflate(
                        R.layout.item_contact_new,
                        parent,
                        false));
        // Set once at creation, because isShowInitial is fixed for the adapter's lifetime.
        holder.showTvInitial(isShowInitial);
        return holder;
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        // Set on every bind, so a listener set after the first layout still reaches bound rows.
        holder.setOnContactItemClickListener(mOnContactItemClickListener);
        if (isShowInitial) {
            switch (getItemViewType(position)) {
                case ITEM_TYPE_HEADER:
                    holder.setInitialChar(mContactList.get(position).getInitialUpperCase());
                    break;
                case ITEM_TYPE_NORMAL:
                    // The letter is blanked explicitly so a recycled holder does not keep a
                    // previous row's initial.
                    holder.setInitialChar("");
                    break;
            }
        }
        holder.bind(mContactList.get(position), false, false);
    }


    @Override
    public int getItemViewType(int position) {
        // Example: initials A, A, B give header, normal, header. Position 0 is always a header,
        // and getInitialUpperCase must not return null here because equals is called on it.
        if (position != 0 && mContactList.get(position).getInitialUpperCase().equals(mContactList.get(position - 1).getInitialUpperCase())) {
            return ITEM_TYPE_NORMAL;
        } else {
            return ITEM_TYPE_HEADER;
        }
    }

    @Override
    public void onViewRecycled(ContactViewHolder holder) {
        super.onViewRecycled(holder);
        // Every holder here is a ContactViewHolder, so its avatar is cleared on each recycle.
        ImageLoader.glideClear(holder.itemView.getContext(), holder.mIvAvatar);
    }

    @Override
    public int getItemCount() {
        return mContactList.size();
    }

    public void setOnContactItemClickListener(OnContactItemClickListener l) {
        mOnContactItemClickListener = l;
    }

    @Override
    public String getTextToShowInBubble(int pos) {
        // Returns an empty string for positions outside the list instead of indexing into it.
        if (pos < 0 || pos >= mContactList.size())
            return "";
        return mContactList.get(pos).getInitialUpperCase();
    }
}
