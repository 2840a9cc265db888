/*
 * Flattens four lists (special contacts, common contacts, companies and groups) plus one header
 * row into a single sectioned RecyclerView list. getItemViewType maps a flat position to a row
 * kind, onCreateViewHolder inflates a layout for that kind, and onBindViewHolder turns the
 * position back into an index into the matching list. Two position layouts exist, and isNewStyle
 * picks between them from mSelectType. The fold flags are shared state: the label click listener
 * flips them and asks for a rebind, and company and contact rows read them when bound. The
 * company, contact and group listeners must be set before holders are created, because they are
 * handed over only at creation.
 */
package com.lorbedor.presentation.ui.addressbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.Group;
import com.lorbedor.presentation.ui.addressbook.interfaces.OnCompanyItemClickListener;
import com.lorbedor.presentation.ui.addressbook.interfaces.OnContactItemClickListener;
import com.lorbedor.presentation.ui.addressbook.interfaces.OnGroupItemClickListener;
import com.lorbedor.presentation.ui.addressbook.interfaces.OnHeaderClickListener;
import com.lorbedor.presentation.ui.addressbook.interfaces.OnLabelItemClickListener;
import com.lorbedor.presentation.ui.addressbook.viewholder.AddressBookHeaderViewHolder;
import com.lorbedor.presentation.ui.addressbook.viewholder.CompanyViewHolder;
import com.lorbedor.presentation.ui.addressbook.viewholder.ContactViewHolder;
import com.lorbedor.presentation.ui.addressbook.viewholder.GroupViewHolder;
import com.lorbedor.presentation.ui.addressbook.viewholder.LabelViewHolder;
import com.lorbedor.presentation.util.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AddressBookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row kinds returned by getItemViewType. ITEM_TYPE_HEADER is 0, the same value the base
     * adapter returns, so positions that match no section also come out as header rows.
     */
    private static final int ITEM_TYPE_HEADER = 0;
    private static final int ITEM_TYPE_COMPANY = 1;
    private static final int ITEM_TYPE_COMMON_CONTACT_LABEL = 2;
    private static final int ITEM_TYPE_COMMON_CONTACT = 3;
    private static final int ITEM_TYPE_COMMON_GROUP_LABEL = 4;
    private static final int ITEM_TYPE_COMMON_GROUP = 5;
    private static final int ITEM_TYPE_SPECIAL_CONTACT_LABEL = 6;
    private static final int ITEM_TYPE_SPECIAL_CONTACT = 7;
    private static final int ITEM_TYPE_COMPANY_LABEL = 8;

    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * Each list starts empty so that the size() calls used in every position formula work even
     * when the constructor gets null.
     */
    private List<Contact> mSpecialContactsList = new ArrayList<>();
    private List<Company> mCompanyList = new ArrayList<>();
    private List<Contact> mContactList = new ArrayList<>();
    private List<Group> mGroupList = new ArrayList<>();
    /**
     * Only passed to the header holder when it is created; this adapter reads it nowhere else.
     */
    private int mSelectMode;
    /**
     * Decides the layout through isNewStyle. In the old layout the value 40 also hides the common
     * contact label's line when there are no companies.
     */
    private int mSelectType;
    private final boolean mHideProjectProfession;

    /**
     * Read when company rows and the company label are bound. Only the label click listener
     * changes it, and that listener then rebinds the affected rows.
     */
    boolean isCompanyFold = false;

    /**
     * Only used in the new layout, where it is passed to each common contact row and to that
     * section's label.
     */
    boolean isCommonContactFold = false;

    private OnHeaderClickListener mOnHeaderClickListener;
    /**
     * The company, contact and group listeners are given to holders in onCreateViewHolder. A
     * listener set later does not reach holders that already exist.
     */
    private OnContactItemClickListener mOnContactItemClickListener;
    private OnCompanyItemClickListener mOnCompanyItemClickListener;
    private OnGroupItemClickListener mOnGroupItemClickListener;
    /**
     * Read only when the header is bound.
     */
    private boolean hasNewFriend;

    /**
     * One instance is shared by every label holder. Each holder passes back the adapter position
     * it was clicked at.
     */
    private OnLabelItemClickListener onLabelExpandClickListener = new OnLabelItemClickListener() {
        @Override
        public void onLabelExpandClick(int position) {

            // Looks up the row kind again from the position, so clicks on the special or group
            // labels change nothing.
            int type = AddressBookAdapter.this.getItemViewType(position);
            if (ITEM_TYPE_COMMON_CONTACT_LABEL == type) {
                isCommonContactFold = !isCommonContactFold;
                // Covers the label plus every contact row after it. For example, with 4 contacts
                // and the label at 0, positions 0 to 4 rebind with the new fold flag.
                notifyItemRangeChanged(position, mContactList.size() + 1);
            } else if (ITEM_TYPE_COMPANY_LABEL == type){
                isCompanyFold = !isCompanyFold;
                // Refreshes the label and all company rows under it, so each row rebinds with the
                // new fold flag.
                notifyItemRangeChanged(position, mCompanyList.size() + 1);
            }

        }
    };

    /**
     * Keeps the caller's list objects as they are, not copies. Later changes to those lists show
     * up in the counts and positions only once the adapter is notified. A null list leaves the
     * empty default in place.
     */
    public AddressBookAdapter(Context context, List<Company> companyList, List<Contact> contactList, List<Group> groupList, int selectMode, int selectType, boolean hideProjectProfession, List<Contact> singleChatList) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        if (companyList != null)
            mCompanyList = companyList;
        if (contactList != null)
            mContactList = contactList;
        if (groupList != null)
            mGroupList = groupList;
        mSelectMode = selectMode;
        mSelectType = selectType;
        mHideProjectProfession = hideProjectProfession;
        if (singleChatList != null)
            mSpecialContactsList = singleChatList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the company, contact and group holders get their listeners here. The header gets
        // its listener in onBindViewHolder.
        switch (viewType) {
            case ITEM_TYPE_HEADER: {
                View root = mInflater.inflate(R.layout.layout_address_book_header, parent, false);
                return new AddressBookHeaderViewHolder(root, mSelectMode, mSelectType);
            }
            case ITEM_TYPE_COMPANY: {
                View root = mInflater.inflate(R.layout.item_company, parent, false);
                CompanyViewHolder holder = new CompanyViewHolder(root, false, true);
                holder.setOnCompanyItemClickListener(mOnCompanyItemClickListener);
                return holder;
            }
            // All four label kinds share one layout and the fold listener. What each one shows is
            // set at bind time.
            case ITEM_TYPE_COMPANY_LABEL:
            case ITEM_TYPE_COMMON_CONTACT_LABEL:
            case ITEM_TYPE_SPECIAL_CONTACT_LABEL:
            case ITEM_TYPE_COMMON_GROUP_LABEL: {
                View root = mInflater.inflate(R.layout.item_label_new, parent, false);
                return new LabelViewHolder(root, onLabelExpandClickListener);
            }
            // Special and common contacts use the same holder type, so holders of either kind can
            // be reused for both.
            case ITEM_TYPE_SPECIAL_CONTACT:
            case ITEM_TYPE_COMMON_CONTACT: {
                View root = mInflater.inflate(R.layout.item_contact_new, parent, false);
                ContactViewHolder holder = new ContactViewHolder(root);
                holder.setOnContactItemClickListener(mOnContactItemClickListener);
                return holder;
            }
            case ITEM_TYPE_COMMON_GROUP: {
                View root = mInflater.inflate(R.layout.item_group_new, parent, false);
                GroupViewHolder holder = new GroupViewHolder(root);
                holder.setGroupItemClickListener(mOnGroupItemClickListener);
                return holder;
            }
            // Reached only for a view type that getItemViewType never returns.
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Works out the kind from the position again instead of trusting the holder, and each
        // instanceof check skips binding if the two disagree.
        int type = getItemViewType(position);
        switch (type) {
            case ITEM_TYPE_HEADER: {
                if (holder instanceof AddressBookHeaderViewHolder) {
                    AddressBookHeaderViewHolder vh = (AddressBookHeaderViewHolder) holder;
                    // Set on every bind, so a listener changed after the header was created still
                    // takes effect at its next bind.
                    vh.setOnHeaderClickListener(mOnHeaderClickListener);
                    vh.bind(hasNewFriend);
                }
                break;
            }
            case ITEM_TYPE_COMPANY: {
                if (holder instanceof CompanyViewHolder) {
                    CompanyViewHolder vh = (CompanyViewHolder) holder;
                    if (isNewStyle()) {
                        // The company label sits after the contact and special sections. With 3
                        // contacts (section of 4) and no specials, the label is at 4 and position
                        // 5 maps to company index 5 - 4 - 1 = 0.
                        int count = mContactList.size() == 0 ? 0 : mContactList.size() + 1;
                        int spCount = mSpecialContactsList.size() == 0 ? 0 : mSpecialContactsList.size() + 1;
                        count = count + spCount;
                        vh.bind(mCompanyList.get(position - count - 1), isCompanyFold);
                    } else {
                        // In the old layout the header is at 0 and companies have no label, so
                        // position 1 is company 0.
                        vh.bind(mCompanyList.get(position - 1), isCompanyFold);
                    }
                    // The divider is hidden only when the position equals the company count, which
                    // in the old layout is the last company row.
                    vh.showDivider(position != mCompanyList.size());
                }
                break;
            }
            case ITEM_TYPE_COMMON_CONTACT: {
                if (holder instanceof ContactViewHolder) {
                    ContactViewHolder vh = (ContactViewHolder) holder;
                    if (isNewStyle()) {
                        // In the new layout the contact label is at 0, so contact i sits at
                        // position i + 1.
                        vh.bind(mContactList.get(position - 1), false, isCommonContactFold);
                    } else {
                        // Subtracts the header, the companies, the special section if present and
                        // the contact label. With 2 companies and 3 specials (section of 4),
                        // position 8 is contact 8 - 2 - 2 - 4 = 0.
                        vh.bind(mContactList.get(position - 2 - mCompanyList.size() - (mSpecialContactsList == null || mSpecialContactsList.size() <= 0 ? 0 : mSpecialContactsList.size() + 1)), false, false);
                    }
                    vh.hidePorjectProfession(mHideProjectProfession);
                }

                break;
            }
            case ITEM_TYPE_COMMON_GROUP: {
                if (holder instanceof GroupViewHolder) {
                    GroupViewHolder vh = (GroupViewHolder) holder;
                    // Subtracts the header, the companies, the special and contact sections when
                    // present, and the group label. The new layout has a company label in place of
                    // the header, and no company label when there are no companies.
                    vh.bind(mGroupList.get(position - 2 - mCompanyList.size() - (mSpecialContactsList == null || mSpecialContactsList.size() <= 0 ? 0 : mSpecialContactsList.size() + 1) - (mContactList.size() == 0 ? 0 : mContactList.size() + 1) + (isNewStyle() && mCompanyList.isEmpty() ? 1 : 0)));
                }
                break;
            }
            case ITEM_TYPE_COMPANY_LABEL: {
                if (holder instanceof LabelViewHolder) {
                    LabelViewHolder vh = (LabelViewHolder) holder;
                    vh.setLabel(ResUtil.getStringRes(R.string.company));
                    // The expand control appears only when there are more than 5 companies, but
                    // the fold state is set either way.
                    vh.showExpand(mCompanyList.size() > 5);
                    vh.setExpandStatus(isCompanyFold);
                }
                break;
            }
            case ITEM_TYPE_COMMON_CONTACT_LABEL: {
                if (holder instanceof LabelViewHolder) {
                    LabelViewHolder vh = (LabelViewHolder) holder;
                    vh.setLabel(ResUtil.getStringRes(R.string.most_cooperation));
                    // In the new layout this label always offers expand and collapse and hides its
                    // line.
                    if (isNewStyle()) {
                        vh.hideline(true);
                        vh.showExpand(true);
                        vh.setExpandStatus(isCommonContactFold);
                    } else {
                        // Old layout: the line is hidden only when the select type is 40 and there
                        // is no company.
                        boolean companyCheck = mSelectType == 40 && (mCompanyList == null || mCompanyList.isEmpty());
                        vh.hideline(companyCheck);
                    }

                }
                break;
            }
            case ITEM_TYPE_COMMON_GROUP_LABEL: {
                if (holder instanceof LabelViewHolder) {
                    LabelViewHolder vh = (LabelViewHolder) holder;
                    vh.setLabel(ResUtil.getStringRes(R.string.common_group));
                }
                break;
            }
            case ITEM_TYPE_SPECIAL_CONTACT: {
                if (holder instanceof ContactViewHolder) {
                    ContactViewHolder vh = (ContactViewHolder) holder;
                    if (isNewStyle()) {
                        int count = mContactList.size() == 0 ? 0 : mContactList.size() + 1;
                        // Skips the contact section (its size plus its label) and the special
                        // label. With 2 contacts, the special label is at 3 and position 4 maps to
                        // special 0.
                        vh.bind(mSpecialContactsList.get(position - 1 - count), false, false);
                    } else {
                        // Old layout: header, companies, then the special label. With 2 companies,
                        // the special label is at 3 and position 4 is special 0.
                        vh.bind(mSpecialContactsList.get(position - 2 - mCompanyList.size()), false, false);
                    }
                    vh.hidePorjectProfession(mHideProjectProfession);
                }
                break;
            }
            case ITEM_TYPE_SPECIAL_CONTACT_LABEL: {
                if (holder instanceof LabelViewHolder) {
                    LabelViewHolder vh = (LabelViewHolder) holder;
                    // The special label still takes up a position, so its offsets stay valid, but
                    // its text is hidden.
                    vh.setLabelHide(true);
                }
                break;
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Passes the avatar view of contact and group holders to ImageLoader.glideClear before the
        // holder is reused for another row. Other row kinds have no avatar here.
        if (holder instanceof ContactViewHolder) {
            ImageLoader.glideClear(holder.itemView.getContext(),((ContactViewHolder) holder).mIvAvatar);
        } else if (holder instanceof GroupViewHolder) {
            ImageLoader.glideClear(holder.itemView.getContext(),((GroupViewHolder) holder).mIvGroupAvatar);
        }
    }

    @Override
    public int getItemCount() {
        // Each non-empty section adds its size plus one label, and the trailing header adds 1. For
        // example, 2 contacts, no specials, 3 companies and 1 group give 3 + 0 + 4 + 2 + 1 = 10.
        if (isNewStyle()) {
            int contactCount = mContactList.size() == 0 ? 0 : mContactList.size() + 1;
            int spCount = mSpecialContactsList.size() == 0 ? 0 : mSpecialContactsList.size() + 1;
            int companyCount = mCompanyList.size() == 0 ? 0 : mCompanyList.size() + 1;
            int groupCount = mGroupList.size() == 0 ? 0 : mGroupList.size() + 1;
            return contactCount + spCount + companyCount + groupCount + 1;
        }
        // The old layout has no company label, so companies add only their size, next to the
        // header's 1.
        return 1 + mCompanyList.size() + (mSpecialContactsList.size() == 0 ? 0 : mSpecialContactsList.size() + 1) + (mContactList.size() == 0 ? 0 : mContactList.size() + 1) + (mGroupList.size() == 0 ? 0 : mGroupList.size() + 1);
    }

    /**
     * New layout order: contact label and contacts, special label and specials, company label and
     * companies, group label and groups, then the header last. Each label appears only when its
     * list is non-empty. Old layout: header at 0, companies with no label, specials with a label,
     * then contacts and groups, each with a label.
     */
    @Override
    public int getItemViewType(int position) {
        if (isNewStyle()) {
            if (!mContactList.isEmpty()) {
                if (position == 0) {
                    return ITEM_TYPE_COMMON_CONTACT_LABEL;
                } else if (position <= mContactList.size()) {
                    return ITEM_TYPE_COMMON_CONTACT;
                }
            }
            // The special section starts right after the contact section, or at 0 when there are
            // no contacts.
            int spOffset = 0;
            if (!mContactList.isEmpty()) {
                spOffset = mContactList.size() + 1;
            }
            if (!mSpecialContactsList.isEmpty()) {
                if (position == spOffset) {
                    return ITEM_TYPE_SPECIAL_CONTACT_LABEL;
                } else if (position <= mSpecialContactsList.size() + spOffset) {
                    return ITEM_TYPE_SPECIAL_CONTACT;
                }
            }
            // Each later offset adds the previous section's size plus its label only when that
            // list is non-empty. This keeps empty sections from taking any positions.
            int companyOffset = spOffset + (!mSpecialContactsList.isEmpty() ? mSpecialContactsList.size() + 1 : 0);
            if (!mCompanyList.isEmpty()) {
                if (position == companyOffset) {
                    return ITEM_TYPE_COMPANY_LABEL;
                } else if (position <= companyOffset + mCompanyList.size()) {
                    return ITEM_TYPE_COMPANY;
                }
            }
            int groupOffset = companyOffset + (!mCompanyList.isEmpty() ? mCompanyList.size() + 1 : 0);
            if (!mGroupList.isEmpty()) {
                if (position == groupOffset) {
                    return ITEM_TYPE_COMMON_GROUP_LABEL;
                } else if (position <= groupOffset + mGroupList.size()) {
                    return ITEM_TYPE_COMMON_GROUP;
                }
            }
            // The header is the row right after the last section. With the example counts above it
            // lands at position 9, the last index.
            if (position == groupOffset + (!mGroupList.isEmpty() ? mGroupList.size() + 1 : 0)) {
                return ITEM_TYPE_HEADER;
            }
        } else {
            // Earlier branches return first, so later checks only see positions past the header
            // and the companies.
            if (position == 0) {
                return ITEM_TYPE_HEADER;
            } else if (position <= mCompanyList.size()) {
                return ITEM_TYPE_COMPANY;
            } else if (mSpecialContactsList.size() != 0) {
                if (position == mCompanyList.size() + 1) {
                    return ITEM_TYPE_SPECIAL_CONTACT_LABEL;
                } else if (position <= mCompanyList.size() + 1 + mSpecialContactsList.size()) {
                    return ITEM_TYPE_SPECIAL_CONTACT;
                }
            }
            // Positions past the contact section fall to the group branch, and a position past
            // every section falls through to the base default.
            if (mContactList.size() != 0 && position <= mCompanyList.size() + 1 + (mSpecialContactsList == null || mSpecialContactsList.size() <= 0 ? 0 : mSpecialContactsList.size() + 1) + mContactList.size())   //设置item type为联系人或分组标签
            {
                if (position == mCompanyList.size() + 1 + (mSpecialContactsList == null || mSpecialContactsList.size() <= 0 ? 0 : mSpecialContactsList.size() + 1)) {
                    return ITEM_TYPE_COMMON_CONTACT_LABEL;
                }
                return ITEM_TYPE_COMMON_CONTACT;
            } else if (mGroupList.size() != 0) {
                if (position == mCompanyList.size() + 1 + (mSpecialContactsList == null || mSpecialContactsList.size() <= 0 ? 0 : mSpecialContactsList.size() + 1) + (mContactList.size() == 0 ? 0 : mContactList.size() + 1)) {
                    return ITEM_TYPE_COMMON_GROUP_LABEL;
                }
                return ITEM_TYPE_COMMON_GROUP;
            }
        }
        // The base adapter returns 0 here, which binds as a header.
        return super.getItemViewType(position);
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        mOnHeaderClickListener = listener;
    }

    public void setOnCompanyItemClickListener(OnCompanyItemClickListener listener) {
        mOnCompanyItemClickListener = listener;
    }

    public void setOnContactItemClickListener(OnContactItemClickListener listener) {
        mOnContactItemClickListener = listener;
    }

    public void setOnGroupItemClickListener(OnGroupItemClickListener listener) {
        mOnGroupItemClickListener = listener;
    }

    /**
     * Only stored. The header shows it the next time it is bound, because nothing is notified
     * here.
     */
    public void setHasNewFriend(boolean hasNewFriend) {
        this.hasNewFriend = hasNewFriend;
    }

    public boolean isNewStyle() {
        // The select types 10, 15 and -1 use the old layout, and every other value uses the new
        // one.
        return mSelectType != 10 && mSelectType != 15 && mSelectType != -1;
    }
}
