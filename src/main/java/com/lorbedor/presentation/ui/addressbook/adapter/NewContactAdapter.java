/*
 * Shows two stacked sections: contacts whose apply requests await a decision, then recommended
 * contacts, each led by a label row only when its list is non-empty. getItemCount and
 * getItemViewType derive the flat layout from the two list sizes, and onBindViewHolder maps a flat
 * position back to a list index using the same offsets. All three must change together. Both
 * contact sections share NewContactViewHolder, whose click listener is copied at creation.
 */
package com.lorbedor.presentation.ui.addressbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.presentation.ui.addressbook.viewholder.LabelViewHolder;
import com.lorbedor.presentation.ui.addressbook.viewholder.NewContactViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NewContactAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Both lists must be non-null, because getItemCount and getItemViewType read their sizes
     * without checks.
     */
    private List<Contact> mApplyContactList = new ArrayList<>();
    private List<Contact> mCommendContactList;
    /**
     * The two label types share one layout and the two contact types share another. Separate
     * values let onBindViewHolder choose the right list and offset.
     */
    private static final int ITEM_TYPE_APPLY_LABEL = 1;
    private static final int ITEM_TYPE_APPLY_CONTACT = 2;
    private static final int ITEM_TYPE_COMMEND_LABEL = 3;
    private static final int ITEM_TYPE_COMMEND_CONTACT = 4;
    private OnContactItemClickListener mContactItemClickListener;

    public NewContactAdapter(Context context, List<Contact> applyContactList, List<Contact> commendContactList) {
        this.mContext = context;
        this.mApplyContactList = applyContactList;
        this.mCommendContactList = commendContactList;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        switch (type) {
            case ITEM_TYPE_APPLY_LABEL:
            case ITEM_TYPE_COMMEND_LABEL:
                return new LabelViewHolder(mInflater.inflate(R.layout.item_label_new, viewGroup, false), null);
            case ITEM_TYPE_APPLY_CONTACT:
            case ITEM_TYPE_COMMEND_CONTACT:
                NewContactViewHolder newContactViewHolder = new NewContactViewHolder(mInflater.inflate(R.layout.item_new_contact, viewGroup, false));
                // The listener is copied when the holder is created, so
                // setContactItemClickListener must be called before the list first lays out.
                newContactViewHolder.setContactItemClickListener(mContactItemClickListener);
                return newContactViewHolder;
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch (getItemViewType(i)) {
            case ITEM_TYPE_APPLY_LABEL:
                ((LabelViewHolder) viewHolder).setLabel(ResUtil.getStringRes(R.string.need_pass_contact));
                break;
            case ITEM_TYPE_APPLY_CONTACT:
                ((NewContactViewHolder) viewHolder).bind(mApplyContactList.get(i - 1), i == mApplyContactList.size());
                break;
            case ITEM_TYPE_COMMEND_LABEL:
                ((LabelViewHolder) viewHolder).setLabel(ResUtil.getStringRes(R.string.commend_contact));
                break;
            case ITEM_TYPE_COMMEND_CONTACT:
                // Skip the apply label and apply items (if any) plus the commend label
                int commendStartIndex = mApplyContactList.size() == 0 ? 1 : mApplyContactList.size() + 2;
                ((NewContactViewHolder) viewHolder).bind(mCommendContactList.get(i - commendStartIndex), (i - commendStartIndex) == mCommendContactList.size() - 1);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Counts both lists plus one label for each non-empty list. For example, 2 apply and 3
        // recommended give 7, 0 and 3 give 4, and 0 and 0 give 0.
        int ret = mApplyContactList.size() + mCommendContactList.size();
        if (mCommendContactList.size() != 0) {
            ++ret;
        }
        if (mApplyContactList.size() != 0) {
            ++ret;
        }
        return ret;
    }

    @Override
    public int getItemViewType(int position) {
        // When the apply list is empty, positions fall straight through to the recommended
        // section, which then starts at 0.
        if (mApplyContactList.size() != 0) {
            if (position == 0) {
                return ITEM_TYPE_APPLY_LABEL;
            } else if (position < mApplyContactList.size() + 1){
                return ITEM_TYPE_APPLY_CONTACT;
            }
        }
        if (mCommendContactList.size() != 0) {
            // The recommended label sits right after the apply section: position 0 without apply
            // contacts, otherwise size + 1 (3 for 2 apply contacts). Every later position is
            // treated as a recommended contact, relying on getItemCount to bound positions.
            int commendTypeIndex = mApplyContactList.size() == 0 ? 0 : mApplyContactList.size() + 1;
            if (position == commendTypeIndex) {
                return ITEM_TYPE_COMMEND_LABEL;
            } else {
                return ITEM_TYPE_COMMEND_CONTACT;
            }
        }
        // Reached only when no section claims the position. With the count derived from the lists,
        // that happens only when both lists are empty and getItemCount is 0.
        return super.getItemViewType(position);
    }

    public void setContactItemClickListener(OnContactItemClickListener contactItemClickListener) {
        this.mContactItemClickListener = contactItemClickListener;
    }

    /**
     * Actions a contact row can report: open it, ignore a recommendation, add as friend, and agree
     * to or refuse an apply. Each action carries the contact and an int type.
     */
    public interface OnContactItemClickListener {
        void onContactItemClick(Contact contact, int type);
        void onIgnoreCommendClick(Contact contact, int type);
        void onAddFriendClick(Contact contact, int type);
        void onAgreeApply(Contact contact, int type);
        void onRefuseApply(Contact contact, int type);
    }
}
