/*
 * Shows one category of search results in a RecyclerView. The category is fixed at construction
 * and chooses both the view holder made for every row and the model class each item is cast to
 * when it is bound. Callers replace or extend the list with setData or addData, which also store
 * the keyword that every holder receives with its item, and then trigger a full redraw. Contact
 * categories can add one extra sync-tip row after the data, governed by showSyncAddressBook,
 * getItemCount and getItemViewType. That row is created but never bound.
 */
package com.lorbedor.presentation.ui.search.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.search.GlobalSearch;
import com.lorbedor.data.model.net.search.SearchRow;
import com.lorbedor.data.net.search.ISearchService.SearchType;
import com.lorbedor.presentation.ui.chat.viewholder.SearchMessageViewHolder;
import com.lorbedor.presentation.ui.search.viewholder.ActionListener;
import com.lorbedor.presentation.ui.search.viewholder.SearchAddressBookViewHolder;
import com.lorbedor.presentation.ui.search.viewholder.SearchAppItemssViewHolder;
import com.lorbedor.presentation.ui.search.viewholder.SearchAppsViewHolder;
import com.lorbedor.presentation.ui.search.viewholder.SearchGroupViewHolder;
import com.lorbedor.presentation.ui.search.viewholder.SearchKCViewHolder;
import com.lorbedor.presentation.ui.search.viewholder.SearchPostViewHolder;
import com.lorbedor.presentation.ui.search.viewholder.SearchRowViewHolder;
import com.lorbedor.presentation.ui.search.viewholder.SearchSessionViewHolder;
import com.lorbedor.presentation.ui.search.viewholder.SearchTaskViewHolder;
import com.lorbedor.presentation.ui.search.viewholder.SyncTipViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SearchSingleTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 真实数据
     */
    private static final int TYPE_DATA = 0;
    /**
     * 同步通讯录提示
     */
    public static final int TYPE_SYNC_ADDRESSBOOK = 1;


    /**
     * Raw list so one adapter class can hold any category's model. Every element must be of the
     * class that onBindViewHolder casts to for mType, or binding throws ClassCastException.
     */
    private final List mData = new ArrayList<>();
    /**
     * Search category, set once. It is compared with SearchType constants and, in getItemCount and
     * getItemViewType, with TYPE_SYNC_ADDRESSBOOK.
     */
    private final int mType;

    /**
     * Returns the live backing list, not a copy, so changes made through it reach the screen only
     * after a notify call.
     */
    public List getData() {
        return mData;
    }

    public SearchSingleTypeAdapter(int type) {
        mType = type;
    }

    /**
     * Keyword from the latest setData or addData call. Every row binds with it, including rows
     * added earlier.
     */
    private String mKeyword;

    private ActionListener mActionListener;

    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }

    /**
     * Public and settable directly. It is read on each getItemCount call, so a change shows only
     * after the adapter is notified.
     */
    public boolean showSyncAddressBook = true;

    public void setShowSyncAddressBook(boolean b) {
        showSyncAddressBook = b;
    }

    /**
     * Replaces all items; an empty list leaves the adapter empty. notifyDataSetChanged rebinds
     * every visible row.
     */
    public void setData(List data, String keyword) {
        mData.clear();
        mData.addAll(data);
        mKeyword = keyword;
        notifyDataSetChanged();
    }

    /**
     * Appends without clearing. The new keyword also applies to the rows already held, and the
     * whole list is redrawn rather than only the inserted range.
     */
    public void addData(List data, String keyword) {
        mData.addAll(data);
        mKeyword = keyword;
        notifyDataSetChanged();
    }

    /**
     * Both contact categories share one path: viewType TYPE_SYNC_ADDRESSBOOK gets the sync tip
     * holder and any other viewType gets a contact holder. Every other category maps to exactly
     * one holder class; a category with no case returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mType == SearchType.ONLY_CONTACT || mType == SearchType.CONTACT) {
            if (viewType == TYPE_SYNC_ADDRESSBOOK) {
                return new SyncTipViewHolder(parent, mActionListener);
            }
            return new SearchAddressBookViewHolder(parent, mActionListener);
        }
        switch (mType) {
            case SearchType.Session:
                return new SearchSessionViewHolder(parent, mActionListener);

            case SearchType.APP_ITEMS:
                return new SearchAppItemssViewHolder(parent, mActionListener);

            case SearchType.GROUP:
                return new SearchGroupViewHolder(parent, mActionListener);

            case SearchType.POST:
                return new SearchPostViewHolder(parent, mActionListener);

            case SearchType.TASK:
                return new SearchTaskViewHolder(parent, mActionListener);

            case SearchType.KNOWLEDGE:
                return new SearchKCViewHolder(parent, mActionListener);

            case SearchType.CHAT:
                return new SearchMessageViewHolder(parent, mActionListener);

            case SearchType.APPS:
                return new SearchAppsViewHolder(parent, mActionListener);

            case SearchType.ROWS:
                return new SearchRowViewHolder(parent, mActionListener);

            default:
                return null;

        }
    }

    /**
     * Each cast here must match the holder class that onCreateViewHolder made for mType. In the
     * contact path the sync tip row has no item in mData, so it is skipped instead of bound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (mType == SearchType.ONLY_CONTACT || mType == SearchType.CONTACT) {
            if (getItemViewType(position) == TYPE_DATA) {
                ((SearchAddressBookViewHolder) holder).bind(((Contact) getItem(position)), mKeyword);
            }
            return;
        }
        switch (mType) {

            case SearchType.Session:
                ((SearchSessionViewHolder) holder).bind((Session) getItem(position), mKeyword);
                break;

            case SearchType.APP_ITEMS:
                ((SearchAppItemssViewHolder) holder).bind((AppWorkSheet) getItem(position), mKeyword);
                break;

            case SearchType.GROUP:
                ((SearchGroupViewHolder) holder).bind(((GlobalSearch.GroupsWrapperEntity.GroupsEntity) getItem(position)), mKeyword);
                break;
            case SearchType.POST:
                ((SearchPostViewHolder) holder).bind(((GlobalSearch.PostsWrapperEntity.PostsEntity) getItem(position)), mKeyword);
                break;
            case SearchType.TASK:
                ((SearchTaskViewHolder) holder).bind(((GlobalSearch.TasksWrapperEntity.TasksEntity) getItem(position)), mKeyword);
                break;
            case SearchType.KNOWLEDGE:
                ((SearchKCViewHolder) holder).bind(((GlobalSearch.KcnodesWrapperEntity.KcnodesEntity) getItem(position)), mKeyword);
                break;
            case SearchType.CHAT:
                ((SearchMessageViewHolder) holder).bind(((GlobalSearch.ChatWrapperEntity.SearchChatMsgEntity) getItem(position)), mKeyword);
                break;
            case SearchType.APPS:
                ((SearchAppsViewHolder) holder).bind((HomeApp) mData.get(position), mKeyword);
                break;
            case SearchType.ROWS:
                ((SearchRowViewHolder) holder).bind((SearchRow) mData.get(position), mKeyword);
                break;
            default:
                break;
        }
    }


    /**
     * Adds one trailing row only when mType equals TYPE_SYNC_ADDRESSBOOK and showSyncAddressBook
     * is true; for example, 5 items give a count of 6.
     */
    @Override
    public int getItemCount() {
        if (mType == TYPE_SYNC_ADDRESSBOOK && showSyncAddressBook) {
            return mData.size() + 1;
        }
        return mData.size();
    }

    /**
     * Position mData.size() exists only when getItemCount added the extra row. With 5 items,
     * position 5 returns TYPE_SYNC_ADDRESSBOOK and positions 0 to 4 return TYPE_DATA.
     */
    @Override
    public int getItemViewType(int position) {
        //通讯录最后增加一个同步提示
        if (mType == TYPE_SYNC_ADDRESSBOOK && position == mData.size()) {
            return TYPE_SYNC_ADDRESSBOOK;
        }
        return TYPE_DATA;
    }

    /**
     * No bounds check: the sync tip position equals mData.size() and would throw
     * IndexOutOfBoundsException, so call this only for TYPE_DATA positions.
     */
    public Object getItem(int position) {
        return mData.get(position);
    }
}
