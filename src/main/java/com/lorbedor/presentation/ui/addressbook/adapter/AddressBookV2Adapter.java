/*
 * Turns a header row, the company list and three optional contact and group blocks into one flat
 * RecyclerView list. The order is header, then companies, then special contacts, then common
 * contacts, then groups. getItemViewType finds a position's block by adding up the sizes of the
 * blocks before it. onBindViewHolder repeats the same offsets to index into the backing list, and
 * getItemCount adds up the same blocks, so all three must change together. Each non-empty special,
 * contact or group block adds one label row ahead of its items; companies get no label. Company,
 * contact and group click listeners are attached when a holder is created, while the header
 * listener is attached on every bind.
 */
package com.lorbedor.presentation.ui.addressbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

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
import com.lorbedor.presentation.ui.addressbook.viewholder.AddressBookHeaderViewHolder;
import com.lorbedor.presentation.ui.addressbook.viewholder.CompanyViewHolder;
import com.lorbedor.presentation.ui.addressbook.viewholder.ContactViewHolder;
import com.lorbedor.presentation.ui.addressbook.viewholder.GroupViewHolder;
import com.lorbedor.presentation.ui.addressbook.viewholder.LabelViewHolder;
import com.lorbedor.presentation.util.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AddressBookV2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder, so each value must stay distinct.
     */
    private static final int ITEM_TYPE_HEADER = 0;
    private static final int ITEM_TYPE_COMPANY = 1;
    private static final int ITEM_TYPE_COMMON_CONTACT_LABEL = 2;
    private static final int ITEM_TYPE_COMMON_CONTACT = 3;
    private static final int ITEM_TYPE_COMMON_GROUP_LABEL = 4;
    private static final int ITEM_TYPE_COMMON_GROUP = 5;
    private static final int ITEM_TYPE_SPECIAL_CONTACT_LABEL = 6;
    private static final int ITEM_TYPE_SPECIAL_CONTACT = 7;

    private Context mContext;
    private LayoutInflater mInflater;
    private OnHeaderClickListener mOnHeaderClickListener;
    private OnCompanyItemClickListener mOnCompanyItemClickListener;
    private OnContactItemClickListener mOnContactItemClickListener;
    private OnGroupItemClickListener mOnGroupItemClickListener;
    /**
     * Read only when the header row is bound, so a new value shows after the header position is
     * rebound.
     */
    private boolean hasNewFriend;
    private int mSelectMode;
    /**
     * Passed to the header holder at creation and compared with 40 when the common-contact label
     * is bound.
     */
    private int mSelectType;
    private final boolean mHideProjectProfession;

    /**
     * Every list starts empty and is replaced only by a non-null constructor argument, so the
     * size() calls in the layout arithmetic never meet null.
     */
    private List<Contact> mSpecialContactsList = new ArrayList<>();

    private List<Company> mCompanyList = new ArrayList<>();
    private List<Contact> mContactList = new ArrayList<>();
    private List<Group> mGroupList = new ArrayList<>();

    public AddressBookV2Adapter(
            Context context,
            List<Company> companyList,
            List<Contact> contactList,
            List<Group> groupList,
            int mode,
            int selectType,
            boolean hideProjectProfession,
            List<Contact> specialContactsList
    ) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // The caller's list reference is kept, not copied, so later changes to it show up here
        // after the adapter is notified.
        if (companyList != null) {
            mCompanyList = companyList;
        }
        if (contactList != null) {
            mContactList = contactList;
        }
        if (groupList != null) {
            mGroupList = groupList;
        }
        mSelectMode = mode;
        mSelectType = selectType;
        mHideProjectProfession = hideProjectProfession;
        if (specialContactsList != null) {
            mSpecialContactsList = specialContactsList;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The three label types share LabelViewHolder, and the special and common contact types
        // share ContactViewHolder; only onBindViewHolder tells them apart. Listeners are read
        // here, so a setter called after holders exist does not reach those holders.
        switch (viewType) {
            case ITEM_TYPE_HEADER:
                return new AddressBookHeaderViewHolder(
                    mInflater.inflate(
                            R.layout.layout_address_book_header,
                            parent,
                            false),
                    mSelectMode,
                    mSelectType
                );
            case ITEM_TYPE_COMPANY:
                CompanyViewHolder companyViewHolder = new CompanyViewHolder(
                        mInflater.inflate(
                                R.layout.item_company,
                                parent,
                                false),
                        false,
                        true
                );
                companyViewHolder.setOnCompanyItemClickListener(mOnCompanyItemClickListener);
                return companyViewHolder;
            case ITEM_TYPE_COMMON_CONTACT_LABEL:
            case ITEM_TYPE_SPECIAL_CONTACT_LABEL:
            case ITEM_TYPE_COMMON_GROUP_LABEL:
                return new LabelViewHolder(
                        mInflater.inflate(
                                R.layout.item_label_new,
                                parent,
                                false), null);
            case ITEM_TYPE_COMMON_CONTACT:
            case ITEM_TYPE_SPECIAL_CONTACT:
                ContactViewHolder contactViewHolder = new ContactViewHolder(
                        mInflater.inflate(
                                R.layout.item_contact_new,
                                parent,
                                false));
                contactViewHolder.setOnContactItemClickListener(mOnContactItemClickListener);
                return contactViewHolder;
            case ITEM_TYPE_COMMON_GROUP:
                GroupViewHolder groupViewHolder = new GroupViewHolder(
                        mInflater.inflate(
                                R.layout.item_group_new,
                                parent,
                                false));
                groupViewHolder.setGroupItemClickListener(mOnGroupItemClickListener);
                return groupViewHolder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case ITEM_TYPE_HEADER:
                if (holder instanceof  AddressBookHeaderViewHolder) {
                    AddressBookHeaderViewHolder headerViewHolder = (AddressBookHeaderViewHolder) holder;
                    headerViewHolder.setOnHeaderClickListener(mOnHeaderClickListener);
                    headerViewHolder.bind(hasNewFriend);
                }
                break;
            case ITEM_TYPE_COMPANY:
                if (holder instanceof CompanyViewHolder) {
                    CompanyViewHolder companyViewHolder = (CompanyViewHolder) holder;
                    // Position 0 is the header, so company i sits at position i + 1.
                    companyViewHolder.bind(mCompanyList.get(position - 1), false);
                    // Hides the divider only on the last company: with 3 companies, position 3
                    // equals the list size.
                    companyViewHolder.showDivider(position != mCompanyList.size());
                }
                break;
            case ITEM_TYPE_COMMON_CONTACT_LABEL:
                if (holder instanceof  LabelViewHolder) {
                    LabelViewHolder labelViewHolder = (LabelViewHolder) holder;
                    labelViewHolder.setLabel(ResUtil.getStringRes(R.string.most_cooperation));
                    // The line is hidden only when the select type is 40 and there are no company
                    // rows above this label.
                    boolean hideline = (mSelectType == 40
                            && (mCompanyList == null || mCompanyList.isEmpty()));
                    labelViewHolder.hideline(hideline);
                }
                break;
            case ITEM_TYPE_COMMON_CONTACT:
                if (holder instanceof ContactViewHolder) {
                    ContactViewHolder contactViewHolder = (ContactViewHolder) holder;
                    // Example with 2 companies and 3 special contacts: header 0, companies 1–2,
                    // special label 3, specials 4–6, common label 7. The first contact is at 8,
                    // and 8 - 2 - 2 - (3 + 1) = 0.
                    contactViewHolder.bind(mContactList.get(
                            // position minus header, label, companies and the special contact block
                            position - 2 - mCompanyList.size() -
                                    ((mSpecialContactsList != null && mSpecialContactsList.size() > 0) ? mSpecialContactsList.size() + 1 : 0)), false, false);
                    contactViewHolder.hidePorjectProfession(mHideProjectProfession);
                }
                break;
            case ITEM_TYPE_COMMON_GROUP_LABEL:
                if (holder instanceof LabelViewHolder) {
                    LabelViewHolder labelViewHolder = (LabelViewHolder) holder;
                    labelViewHolder.setLabel(ResUtil.getStringRes(R.string.common_group));
                }
                break;
            case ITEM_TYPE_COMMON_GROUP:
                if (holder instanceof GroupViewHolder) {
                    GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
                    // Example with 2 companies, no specials, 3 contacts: contact label 3, contacts
                    // 4–6, group label 7. The first group is at 8, and 8 - 2 - 2 - 0 - (3 + 1) =
                    // 0.
                    groupViewHolder.bind(mGroupList.get(position - 2 - mCompanyList.size()
                            - ((mSpecialContactsList != null && mSpecialContactsList.size() > 0) ? mSpecialContactsList.size() + 1 : 0)
                            - (mContactList.size() > 0 ? mContactList.size() + 1 : 0)));
                }
                break;
            case ITEM_TYPE_SPECIAL_CONTACT_LABEL:
                if (holder instanceof LabelViewHolder) {
                    LabelViewHolder labelViewHolder = (LabelViewHolder) holder;
                    // The special-contact label gets no text and is hidden, but it still takes its
                    // position, which all later offsets count.
                    labelViewHolder.setLabelHide(true);
                }
                break;
            case ITEM_TYPE_SPECIAL_CONTACT:
                if (holder instanceof ContactViewHolder) {
                    ContactViewHolder contactViewHolder = (ContactViewHolder) holder;
                    // The special block follows the companies directly: with 2 companies its label
                    // is at 3 and the first special contact at 4, giving index 4 - 2 - 2 = 0.
                    contactViewHolder.bind(mSpecialContactsList.get(position - 2 - mCompanyList.size()), false, false);
                    contactViewHolder.hidePorjectProfession(mHideProjectProfession);
                }
                break;
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Only contact and group holders have their avatar view cleared; header, company and label
        // holders are recycled unchanged.
        super.onViewRecycled(holder);
        if (holder instanceof ContactViewHolder) {
            ImageLoader.glideClear(holder.itemView.getContext(), ((ContactViewHolder) holder).mIvAvatar);
        } else if (holder instanceof  GroupViewHolder) {
            ImageLoader.glideClear(holder.itemView.getContext(), ((GroupViewHolder) holder).mIvGroupAvatar);
        }
    }

    @Override
    public int getItemCount() {
        // Example: 2 companies, no specials, 3 contacts, 1 group gives 1 + 2 + 0 + 4 + 2 = 9 rows.
        return 1
                + mCompanyList.size()
                + (mSpecialContactsList.size() == 0 ? 0 : (mSpecialContactsList.size() + 1))//加一为特殊联系人范围条目
                + (mContactList.size() == 0 ? 0 : mContactList.size() + 1)
                + (mGroupList.size() == 0 ? 0 : mGroupList.size() + 1);
    }

    @Override
    public int getItemViewType(int position) {
        // The branches must stay in this order, because each upper-bound test only holds once the
        // earlier blocks have been ruled out.
        if (position == 0) {
            return ITEM_TYPE_HEADER;
        } else if (position <= mCompanyList.size()) {
            return ITEM_TYPE_COMPANY;
        } else if (mSpecialContactsList.size() != 0 && position == mCompanyList.size() + 1) {
            return ITEM_TYPE_SPECIAL_CONTACT_LABEL;
        } else if (mSpecialContactsList.size() != 0 && position <= mCompanyList.size() + 1 + mSpecialContactsList.size()) {
            return ITEM_TYPE_SPECIAL_CONTACT;
        } else if (mContactList.size() != 0 && position <= mCompanyList.size() + 1 + mContactList.size() +
                ((mSpecialContactsList != null && mSpecialContactsList.size() > 0) ? mSpecialContactsList.size() + 1 : 0)) {
            if (position == mCompanyList.size() + 1 +
                    ((mSpecialContactsList != null && mSpecialContactsList.size() > 0) ? mSpecialContactsList.size() + 1 : 0)) {
                return ITEM_TYPE_COMMON_CONTACT_LABEL;
            } else {
                return ITEM_TYPE_COMMON_CONTACT;
            }
        } else if (mGroupList.size() != 0) {
            if (position == mCompanyList.size() + 1
                    + ((mSpecialContactsList != null && mSpecialContactsList.size() > 0) ? mSpecialContactsList.size() + 1 : 0)
                    + (mContactList.size() > 0 ? mContactList.size() + 1 : 0)) {
                return ITEM_TYPE_COMMON_GROUP_LABEL;
            } else {
                return ITEM_TYPE_COMMON_GROUP;
            }
        }
        // Reached only for positions beyond every block; RecyclerView.Adapter's default returns 0,
        // which equals ITEM_TYPE_HEADER.
        return super.getItemViewType(position);
    }

    /**
     * The header listener is handed over on each header bind, so a new one takes effect on the
     * next rebind of position 0.
     */
    public void setOnHeaderClickListener(OnHeaderClickListener l){
        mOnHeaderClickListener = l;
    }

    /**
     * Read in onCreateViewHolder, so set it before holders are created.
     */
    public void setOnCompanyItemClickListener(OnCompanyItemClickListener l) {
        mOnCompanyItemClickListener = l;
    }

    public void setOnContactItemClickListener(OnContactItemClickListener l) {
        mOnContactItemClickListener = l;
    }

    public void setOnGroupItemClickListener(OnGroupItemClickListener l) {
        mOnGroupItemClickListener = l;
    }

    /**
     * Only stored; the header shows the new value after position 0 is rebound.
     */
    public void setHasNewFriend(boolean v){
        hasNewFriend = v;
    };

}
