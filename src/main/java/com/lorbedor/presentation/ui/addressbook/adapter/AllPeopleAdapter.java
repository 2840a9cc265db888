/*
 * Lists a common-contact block followed by an all-contacts block, with a label row ahead of each
 * block that is not empty. getItemViewType, onBindViewHolder and getItemCount all use the same
 * layout arithmetic, so changing one requires changing the others. Both lists are used without
 * null checks and must be non-null.
 */
package com.lorbedor.presentation.ui.addressbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.presentation.ui.addressbook.interfaces.OnContactItemClickListener;
import com.lorbedor.presentation.ui.addressbook.viewholder.ContactViewHolder;
import com.lorbedor.presentation.ui.addressbook.viewholder.LabelViewHolder;
import com.lorbedor.presentation.util.imageloader.ImageLoader;

import java.util.List;

public class AllPeopleAdapter extends RecyclerView.Adapter {

    private static final int ITEM_TYPE_COMMON_LABEL = 0;
    private static final int ITEM_TYPE_COMMON_CONTACT = 1;
    private static final int ITEM_TYPE_ALL_LABEL = 2;
    private static final int ITEM_TYPE_ALL_CONTACT = 3;

    private Context mContext;
    private LayoutInflater mInflater;
    private OnContactItemClickListener mOnContactItemClickListener;

    /**
     * Both references are kept as given, with no null fallback, so size() calls throw on a null
     * list.
     */
    private List<Contact> mComContactList;
    private List<Contact> mAllContactList;

    private boolean isSelect = false;

    public AllPeopleAdapter(Context context, List<Contact> comContactList, List<Contact> allContactList, boolean isSelect) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mComContactList = comContactList;
        mAllContactList = allContactList;
        this.isSelect = isSelect;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            // The contact click listener is read at creation, so set it before the list is first
            // laid out.
            case ITEM_TYPE_COMMON_CONTACT:
            case ITEM_TYPE_ALL_CONTACT:
                ContactViewHolder contactViewHolder = new ContactViewHolder(
                        mInflater.inflate(
                                R.layout.item_contact_new,
                                parent,
                                false));
                contactViewHolder.setOnContactItemClickListener(mOnContactItemClickListener);
                return contactViewHolder;
            case ITEM_TYPE_COMMON_LABEL:
            case ITEM_TYPE_ALL_LABEL:
                return new LabelViewHolder(mInflater.inflate(R.layout.item_label_new, parent, false), null);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case ITEM_TYPE_COMMON_CONTACT:
                // Casts are unchecked; they depend on onCreateViewHolder building a
                // ContactViewHolder for both contact types and a LabelViewHolder for both label
                // types.
                ContactViewHolder contactViewHolder = (ContactViewHolder) holder;
                // The common label is at position 0, so common contact i sits at i + 1.
                contactViewHolder.bind(mComContactList.get(position - 1), false, false);
                break;

            case ITEM_TYPE_COMMON_LABEL:
                LabelViewHolder labelViewHolder = (LabelViewHolder) holder;
                labelViewHolder.setLabel(ResUtil.getStringRes(R.string.common_contact));
                break;

            case ITEM_TYPE_ALL_CONTACT:
                contactViewHolder = (ContactViewHolder) holder;
                // With no common contacts the all label is at 0 and the offset is 1. Otherwise the
                // common block and both labels come first. Example with 3 common contacts: label
                // 0, contacts 1–3, all label 4, and the first all contact at 5 gives 5 - (3 + 2) =
                // 0.
                contactViewHolder.bind(mAllContactList.get(position - (mComContactList.size() == 0 ? 1 : mComContactList.size() + 2)), false, false);
                break;

            case ITEM_TYPE_ALL_LABEL:
                labelViewHolder = (LabelViewHolder) holder;
                labelViewHolder.setLabel(ResUtil.getStringRes(R.string.all_contact));
                break;
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof ContactViewHolder) {
            ImageLoader.glideClear(holder.itemView.getContext(), ((ContactViewHolder) holder).mIvAvatar);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The common-block checks run only when that list is non-empty; otherwise position 0
        // belongs to the all block.
        if (mComContactList.size() != 0){
            if (position == 0) return ITEM_TYPE_COMMON_LABEL;
            if (position < mComContactList.size() + 1) return ITEM_TYPE_COMMON_CONTACT;
        }
        if (mAllContactList.size() != 0) {
            // Every position after the all label is treated as an all contact; getItemCount keeps
            // positions within range.
            if (position == (mComContactList.size() == 0 ? 0 : mComContactList.size() + 1)) {
                return ITEM_TYPE_ALL_LABEL;
            } else {
                return ITEM_TYPE_ALL_CONTACT;
            }
        }
        // RecyclerView.Adapter's default here is 0, the same value as ITEM_TYPE_COMMON_LABEL;
        // in-range positions reach it only if both lists are empty, and then the count is 0.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Example: 3 common and 5 all contacts give (3 + 1) + (5 + 1) = 10 rows.
        return (mComContactList.size() == 0 ? 0 : mComContactList.size() + 1) + (mAllContactList.size() == 0 ? 0 : mAllContactList.size() + 1);
    }

    public void setOnContactItemClickListener(OnContactItemClickListener l) {
        mOnContactItemClickListener = l;
    }
}
