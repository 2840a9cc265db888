/*
 * Lists collaborator contacts through the base load-more adapter, grouped by upper-case initial,
 * with the first contact of each group showing the letter; the same letter feeds the fast
 * scroller's bubble. Filtering runs through OtherCollaboratorsAdapterFilter over mCopyContacts, a
 * snapshot that updateCopyValue replaces. filter sets the given list as the shown data through
 * setData. destroy clears both the shown list and the snapshot, and must be the last call.
 */
package com.lorbedor.presentation.ui.addressbook.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.presentation.ui.addressbook.adapter.filter.OtherCollaboratorsAdapterFilter;
import com.lorbedor.presentation.ui.addressbook.interfaces.OnContactItemClickListener;
import com.lorbedor.presentation.ui.addressbook.viewholder.ContactViewHolder;
import com.lorbedor.presentation.ui.base.adapter.BaseLoadMoreRecyclerViewAdapter;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.view.RecyclerViewFastScroller;

import java.util.ArrayList;
import java.util.List;

public class OtherCollaboratorsAdapter extends BaseLoadMoreRecyclerViewAdapter<Contact, ContactViewHolder> implements
        RecyclerViewFastScroller.BubbleTextGetter, Filterable {

    private static final int ITEM_TYPE_NORMAL = 1;
    public static final int ITEM_TYPE_HEADER = 0;
    OnContactItemClickListener mOnContactItemClickListener;
    /**
     * The snapshot filtering works from, kept apart from the displayed list. Showing a filtered
     * result therefore leaves the full contact set in place.
     */
    private List<Contact> mCopyContacts = new ArrayList<>();

    public OtherCollaboratorsAdapter(Context context) {
        super(context);
        // addAll copies the current elements, so later changes to the base data list do not reach
        // the snapshot until updateCopyValue is called.
        mCopyContacts.addAll(getDataList());
    }

    @Override
    protected void bindView(ContactViewHolder holder, int position) {
        // Example: initials B, B, C make positions 0 and 2 show B and C, while position 1 shows
        // nothing.
        if (getItemViewType(position) == ITEM_TYPE_HEADER) {
            holder.setInitialChar(getItem(position).getInitialUpperCase());
        } else {
            holder.setInitialChar("");
        }
        holder.bind(getItem(position), true, false);
    }

    @Override
    protected ContactViewHolder createHolder(ViewGroup viewGroup, int type) {
        ContactViewHolder viewHolder = new ContactViewHolder(layoutInflater.inflate(R.layout.item_contact_new, viewGroup, false));
        // Turns the initial view on for every row; bindView then blanks it on non-header rows by
        // setting an empty string.
        viewHolder.showTvInitial(true);
        // The listener is copied at creation, so setOnContactItemClickListener must come before
        // holders are first created.
        viewHolder.setOnContactItemClickListener(mOnContactItemClickListener);
        return viewHolder;
    }

    // The first item of each initial-letter group acts as a header
    @Override
    public int getViewType(int position) {
        // Position 0 is tested first, so index -1 is never read. Each contact after the first must
        // return a non-null initial, since equals is called on it.
        return (position == 0 || !getItem(position).getInitialUpperCase().equals(getItem(position - 1).getInitialUpperCase())) ? ITEM_TYPE_HEADER : ITEM_TYPE_NORMAL;
    }

    @Override
    public String getTextToShowInBubble(int pos) {
        // Positions outside getItemCount give an empty bubble instead of reading past the data.
        if (pos >= 0 && pos < getItemCount())
            return getItem(pos).getInitialUpperCase();
        else
            return "";
    }

    public void setOnContactItemClickListener(OnContactItemClickListener onContactItemClickListener) {
        this.mOnContactItemClickListener = onContactItemClickListener;
    }

    public void filter(List<Contact> contactList, String keyword) {
        setData(contactList);
    }

    public void updateCopyValue(List<Contact> contactList) {
        // Clears and then copies, so the snapshot does not share the caller's list, and later
        // edits to contactList are not seen.
        mCopyContacts.clear();
        mCopyContacts.addAll(contactList);
    }

    @Override
    public Filter getFilter() {
        // A new filter is built on every call and given the current snapshot and this adapter.
        return new OtherCollaboratorsAdapterFilter(mCopyContacts, this);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof ContactViewHolder) {
            ImageLoader.glideClear(holder.itemView.getContext(), ((ContactViewHolder) holder).mIvAvatar);
        }
    }

    @Override
    public void destroy() {
        // Afterwards mCopyContacts is null, so updateCopyValue would throw a NullPointerException
        // if called.
        getDataList().clear();
        mCopyContacts.clear();
        mCopyContacts = null;
    }
}
