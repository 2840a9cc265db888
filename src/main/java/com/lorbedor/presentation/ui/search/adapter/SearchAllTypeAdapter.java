/*
 * Flattens one GlobalSearch result into a single RecyclerView list of sections in a fixed order:
 * apps, app work-sheet items, rows, contacts, an optional loading or error row, groups, posts,
 * tasks, KC nodes, sessions and chat messages. getCountByType sizes each section as a header plus
 * up to MAX_SHOW_COUNT entries, and contacts add a sync tip when there are three or fewer.
 * getItemViewType and getItem walk the same running offsets to turn a position into a row kind and
 * a model object, so these three methods must change together. Holders report taps through the
 * inner ActionListenerImpl, which resolves the position again and forwards to the outer
 * ActionListener; header taps become onLoadMore calls. setData replaces the model and redraws,
 * while the keyword, search-type and status setters do not notify.
 */
package com.lorbedor.presentation.ui.search.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.IntDef;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.search.GlobalSearch;
import com.lorbedor.data.model.net.search.SearchRow;
import com.lorbedor.presentation.ui.chat.viewholder.SearchMessageViewHolder;
import com.lorbedor.presentation.ui.search.viewholder.LoadingViewHolder;
import com.lorbedor.presentation.ui.search.viewholder.ReSearchViewHolder;
import com.lorbedor.presentation.ui.search.viewholder.SearchAddressBookViewHolder;
import com.lorbedor.presentation.ui.search.viewholder.SearchAppItemssViewHolder;
import com.lorbedor.presentation.ui.search.viewholder.SearchAppsViewHolder;
import com.lorbedor.presentation.ui.search.viewholder.SearchGroupViewHolder;
import com.lorbedor.presentation.ui.search.viewholder.SearchKCViewHolder;
import com.lorbedor.presentation.ui.search.viewholder.SearchLabelViewHolder;
import com.lorbedor.presentation.ui.search.viewholder.SearchPostViewHolder;
import com.lorbedor.presentation.ui.search.viewholder.SearchRowViewHolder;
import com.lorbedor.presentation.ui.search.viewholder.SearchSessionViewHolder;
import com.lorbedor.presentation.ui.search.viewholder.SearchTaskViewHolder;
import com.lorbedor.presentation.ui.search.viewholder.SearchViewMoreViewHolder;
import com.lorbedor.presentation.ui.search.viewholder.SyncTipViewHolder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Nothing is cached here: every count, row type and item lookup is recomputed from mGlobalSearch
 * on each call, so all of them reflect the model as it is at that moment.
 */
public class SearchAllTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Cap on the entries shown under each section header. A longer list still shows only this many
     * rows, while the header is bound with the section's full total.
     */
    public static final int MAX_SHOW_COUNT = 3;

    // Item view types, also passed as search types to onLoadMore
    private static final int TYPE_USER = 1;
    private static final int TYPE_GROUP = 2;
    private static final int TYPE_POST = 3;
    private static final int TYPE_TASK = 4;
    private static final int TYPE_KC = 5;
    private static final int TYPE_CHAT = 6;
    private static final int TYPE_APP = 7;
    private static final int TYPE_ROW = 8;
    /**
     * TYPE_APP_ITEMS and TYPE_SESSION are also compared with mSearchType in the rows count.
     * TYPE_SESSION is the key getCountByType uses for sessions, while session entries themselves
     * report TYPE_SESSION_ITEM.
     */
    private static final int TYPE_APP_ITEMS = 10000;
    private static final int TYPE_SESSION = 11000;
    private static final int TYPE_SESSION_ITEM = 12000;

    /**
     * Current results. While this is null, getCountByType returns 0 for every section, so the list
     * is empty or holds only the status row.
     */
    private GlobalSearch mGlobalSearch;
    /**
     * Header row types, one per section. All are drawn by SearchLabelViewHolder, and tapping one
     * makes onItemClick call onLoadMore for that section.
     */
    private static final int TYPE_USER_LABEL = 100;
    private static final int TYPE_GROUP_LABEL = 110;
    private static final int TYPE_POST_LABEL = 120;
    private static final int TYPE_TASK_LABEL = 130;
    private static final int TYPE_KC_LABEL = 140;
    private static final int TYPE_CHAT_LABEL = 150;
    private static final int TYPE_APP_ITEMS_LABEL = 160;
    private static final int TYPE_SESSION_LABEL = 500;

    /**
     * View-more row types; onCreateViewHolder and onItemClick treat them like the matching
     * headers.
     */
    private static final int TYPE_USER_MORE = 200;
    private static final int TYPE_GROUP_MORE = 210;
    private static final int TYPE_POST_MORE = 220;
    private static final int TYPE_TASK_MORE = 230;
    private static final int TYPE_KC_MORE = 240;
    private static final int TYPE_CHAT_MORE = 250;
    /**
     * Status rows placed right after the contacts section while mNetDataStatus is WAITING or ERROR
     * respectively.
     */
    private static final int TYPE_NET_DATA_WAITING = 260;
    private static final int TYPE_NET_DATA_ERROR = 270;
    /**
     * Tip row that closes the contacts section when it holds MAX_SHOW_COUNT or fewer contacts.
     */
    private static final int TYPE_SYNC_ADDRESSBOOK = 280;
    private static final int TYPE_APP_LABEL = 290;
    private static final int TYPE_APP_MORE = 300;
    private static final int TYPE_ROWS_LABEL = 400;

    private ActionListener mActionListener;
    /**
     * One listener is handed to every holder. It reads mActionListener at tap time, so a later
     * setActionListener also applies to holders that already exist.
     */
    private final ActionListenerImpl mActionListenerImpl = new ActionListenerImpl();
    /**
     * Passed to every entry bind and to the error row.
     */
    private String mKeyword;

    /**
     * Company read from preferences once, in the constructor, and passed to every header bind. It
     * is null when nothing is stored or the stored JSON fails to parse.
     */
    private final Company mCurrentCompany;

    /**
     * One of NetDataStatus. Any value other than NORMAL adds one row after contacts and shifts
     * every later section down by one position.
     */
    private int mNetDataStatus = NetDataStatus.NORMAL;
    /**
     * Read only by the rows section count. A value of 1 hides the rows section; TYPE_APP_ITEMS or
     * TYPE_SESSION hide its lone header when there are no rows.
     */
    private int mSearchType = 0;

    /**
     * Does not notify; only rows bound after this call see the new keyword.
     */
    public void setSearchKeyword(String keyword) {
        this.mKeyword = keyword;
    }

    /**
     * Reads the JSON string stored under my_home_app_company_json and parses it with Gson. An
     * empty string skips parsing, and a parse exception is printed; both cases return null.
     */
    private Company getHomeSelectedCompany(){
        Company company = null;
        String companyJson = LorbedorApp.getInstance().getApplicationComponent().preferenceManager().uGet("my_home_app_company_json", "");
        if (!TextUtils.isEmpty(companyJson)) {
            try {
                company = new Gson().fromJson(companyJson, Company.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return company;
    }

    public SearchAllTypeAdapter(){
        mCurrentCompany = getHomeSelectedCompany();
    }


    /**
     * Allowed values for mNetDataStatus. The annotation is kept only in source, so at runtime
     * these are plain ints.
     */
    @IntDef({NetDataStatus.NORMAL,NetDataStatus.WAITING,NetDataStatus.ERROR})
    @Retention(RetentionPolicy.SOURCE)
    public @interface NetDataStatus{
        int NORMAL = 0;
        int WAITING = 1;
        int ERROR = 2;
    }


    /**
     * Replaces both the model and the keyword, then redraws everything, because every position is
     * recomputed from the new model.
     */
    public void setData(GlobalSearch globalSearch,String keyword) {
        mGlobalSearch = globalSearch;
        mKeyword = keyword;
        notifyDataSetChanged();
    }

    /**
     * Changes which sections getCountByType reports, but does not notify; the list changes only at
     * the next refresh.
     */
    public void setSearchType(int searchType) {
        this.mSearchType = searchType;
    }

    /**
     * A null listener makes ActionListenerImpl drop every tap.
     */
    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }

    /**
     * Maps each row type to its holder. Several header types share SearchLabelViewHolder, and both
     * session types share one holder. An unlisted type, such as the -1 that getItemViewType
     * returns past the last section, leaves the holder null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_USER:
                viewHolder = new SearchAddressBookViewHolder(parent, mActionListenerImpl);
                break;
            case TYPE_GROUP:
                viewHolder = new SearchGroupViewHolder(parent, mActionListenerImpl);
                break;
            case TYPE_POST:
                viewHolder = new SearchPostViewHolder(parent, mActionListenerImpl);
                break;
            case TYPE_TASK:
                viewHolder = new SearchTaskViewHolder(parent, mActionListenerImpl);
                break;
            case TYPE_KC:
                viewHolder = new SearchKCViewHolder(parent, mActionListenerImpl);
                break;
            case TYPE_CHAT:
                viewHolder = new SearchMessageViewHolder(parent, mActionListenerImpl);
                break;

            case TYPE_APP:
                viewHolder = new SearchAppsViewHolder(parent, mActionListenerImpl);
                break;
            case TYPE_ROW:
                viewHolder = new SearchRowViewHolder(parent,mActionListenerImpl);
                break;


            case TYPE_APP_ITEMS_LABEL:
            case TYPE_APP_LABEL:
            case TYPE_USER_LABEL:
            case TYPE_GROUP_LABEL:
            case TYPE_POST_LABEL:
            case TYPE_TASK_LABEL:
            case TYPE_KC_LABEL:
            case TYPE_CHAT_LABEL:
            case TYPE_ROWS_LABEL:
            case TYPE_SESSION_LABEL:
                viewHolder = new SearchLabelViewHolder(parent, mActionListenerImpl);
                break;
            case TYPE_NET_DATA_ERROR:
                viewHolder = new ReSearchViewHolder(parent,mActionListenerImpl);
                break;
            case TYPE_SESSION:
            case TYPE_SESSION_ITEM:
                viewHolder = new SearchSessionViewHolder(parent,mActionListenerImpl);
                break;
            case TYPE_APP_MORE:
            case TYPE_CHAT_MORE:
            case TYPE_KC_MORE:
            case TYPE_POST_MORE:
            case TYPE_GROUP_MORE:
            case TYPE_TASK_MORE:
            case TYPE_USER_MORE:
                viewHolder = new SearchViewMoreViewHolder(parent, mActionListenerImpl);
                break;

            // 9000 shares the app-items holder; it is also the value onItemClick sends when the
            // app-items header is tapped.
            case 9000:
            case TYPE_APP_ITEMS:
                viewHolder = new SearchAppItemssViewHolder(parent, mActionListenerImpl);
                break;
            case TYPE_NET_DATA_WAITING:
                // The loading row receives no listener, so it cannot report taps.
                viewHolder = new LoadingViewHolder(parent);
                break;
            case TYPE_SYNC_ADDRESSBOOK:
                viewHolder = new SyncTipViewHolder(parent,mActionListenerImpl);
                break;
        }
        return viewHolder;
    }

    /**
     * Recomputes the row type from the position and casts both holder and item to match.
     * onCreateViewHolder, getItemViewType and getItem must therefore agree on every type, or a
     * cast fails here.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int viewType = getItemViewType(position);
        final int listSize = getItemCount();
        // True for the final position, or when the next position has a different view type. When the
        // position is last, the second test is never evaluated. Only the group, post, task, KC and
        // chat holders receive this flag.
        final boolean isLast = position == listSize - 1
                || viewType != getItemViewType(position + 1);

        switch (viewType) {
            // Headers receive a section key, a total, the position, the whole model and the
            // company. Contacts pass the full list size, not the capped number of rows shown.
            // mContacts cannot be null here, because this header exists only when the contacts
            // count is positive.
            case TYPE_USER_LABEL:
                ((SearchLabelViewHolder) holder).bind(TYPE_USER, mGlobalSearch.mContacts.size(), position, mGlobalSearch,mCurrentCompany);
                break;
            case TYPE_GROUP_LABEL:
                ((SearchLabelViewHolder) holder).bind(TYPE_GROUP, mGlobalSearch.groups.count, position, mGlobalSearch,mCurrentCompany);
                break;
            case TYPE_POST_LABEL:
                ((SearchLabelViewHolder) holder).bind(TYPE_POST, mGlobalSearch.posts.count, position, mGlobalSearch,mCurrentCompany);
                break;
            case TYPE_TASK_LABEL:
                ((SearchLabelViewHolder) holder).bind(TYPE_TASK, mGlobalSearch.tasks.count, position, mGlobalSearch,mCurrentCompany);
                break;
            case TYPE_KC_LABEL:
                ((SearchLabelViewHolder) holder).bind(TYPE_KC, mGlobalSearch.kcnodes.count, position, mGlobalSearch,mCurrentCompany);
                break;
            case TYPE_CHAT_LABEL:
                ((SearchLabelViewHolder) holder).bind(TYPE_CHAT, mGlobalSearch.chats.count, position, mGlobalSearch,mCurrentCompany);
                break;
            case TYPE_APP_ITEMS_LABEL:
                ((SearchLabelViewHolder) holder).bind(TYPE_APP_ITEMS, mGlobalSearch.totalAppItems, position, mGlobalSearch,mCurrentCompany);
                break;
            case TYPE_APP_LABEL:
                ((SearchLabelViewHolder) holder).bind(TYPE_APP, mGlobalSearch.mApps.size(), position, mGlobalSearch,mCurrentCompany);
                break;

            case TYPE_ROWS_LABEL:
                ((SearchLabelViewHolder) holder).bind(TYPE_ROW,mGlobalSearch.mRowsTotalCount,position,mGlobalSearch,mCurrentCompany);
            break;

            case TYPE_SESSION_LABEL:
                ((SearchLabelViewHolder) holder).bind(TYPE_SESSION,mGlobalSearch.sessions.size(),position,mGlobalSearch,mCurrentCompany);
                break;

            case TYPE_NET_DATA_ERROR:
                ((ReSearchViewHolder) holder).bind(mKeyword);
                break;
            // Binds exactly like TYPE_APP_ITEMS below.
            case 9000:
                ((SearchAppItemssViewHolder) holder).bind((AppWorkSheet) getItem(position),mKeyword);
                break;
            case TYPE_APP_ITEMS:
                ((SearchAppItemssViewHolder) holder).bind((AppWorkSheet) getItem(position),mKeyword);
                break;
            case TYPE_USER:
                ((SearchAddressBookViewHolder) holder).bind((Contact) getItem(position),mKeyword);
                break;
            case TYPE_GROUP:
                ((SearchGroupViewHolder) holder).bind((GlobalSearch.GroupsWrapperEntity.GroupsEntity) getItem(position), isLast,mKeyword);
                break;
            case TYPE_POST:
                ((SearchPostViewHolder) holder).bind((GlobalSearch.PostsWrapperEntity.PostsEntity) getItem(position), isLast,mKeyword);
                break;
            case TYPE_TASK:
                ((SearchTaskViewHolder) holder).bind((GlobalSearch.TasksWrapperEntity.TasksEntity) getItem(position), isLast,mKeyword);
                break;
            case TYPE_KC:
                ((SearchKCViewHolder) holder).bind((GlobalSearch.KcnodesWrapperEntity.KcnodesEntity) getItem(position), isLast,mKeyword);
                break;
            case TYPE_CHAT:
                ((SearchMessageViewHolder) holder).bind((GlobalSearch.ChatWrapperEntity.SearchChatMsgEntity) getItem(position), isLast,mKeyword);
                break;

            case TYPE_APP:
                ((SearchAppsViewHolder) holder).bind((HomeApp) getItem(position),mKeyword);
                break;
            case TYPE_ROW:
                ((SearchRowViewHolder)holder).bind((SearchRow)getItem(position),mKeyword);
                break;

            // TYPE_SESSION and TYPE_SESSION_ITEM bind identically.
            case TYPE_SESSION:
                ((SearchSessionViewHolder)holder).bind((Session)getItem(position),mKeyword);
                break;
            case TYPE_SESSION_ITEM:
                ((SearchSessionViewHolder)holder).bind((Session)getItem(position),mKeyword);
                break;

        }
    }

    /**
     * Walks the sections in display order, keeping a running end offset; a section's first
     * position is its header and the rest are entries. Example: 5 apps, no app items, an empty
     * rows list with mSearchType 0, 2 contacts, status WAITING and 1 group give: 0 apps header,
     * 1–3 apps, 4 rows header, 5 contacts header, 6–7 contacts, 8 sync tip, 9 loading, 10 groups
     * header, 11 group. Position 12 returns -1.
     */
    @Override
    public int getItemViewType(int position) {

        final int appSize = getCountByType(TYPE_APP);
        if (position < appSize && appSize > 0) {
            if (position == 0) {
                return TYPE_APP_LABEL;
            }
            if (position > 0 && position < appSize) {
                return TYPE_APP;
            }
        }
        // itemSize is a cumulative end offset, not the section length; the app-items section
        // itself spans appSize to itemSize - 1.
        final int itemSize = getCountByType(TYPE_APP_ITEMS) + appSize;//应用列表
        if (position < itemSize && (itemSize - appSize) > 0) {
            if (position == appSize) {
                return TYPE_APP_ITEMS_LABEL;
            }
            if (position > appSize && position < itemSize) {
                return TYPE_APP_ITEMS;
            }
        }

        // Counted only through getCountByType, so the rows section may be just its header when
        // mRows is empty.
        final int rowSize = getCountByType(TYPE_ROW) + itemSize;//行数据列表
        if (position < rowSize && getCountByType(TYPE_ROW) > 0) {
            if (position == itemSize) {
                return TYPE_ROWS_LABEL;
            }
            if (position > itemSize && position < rowSize) {
                return TYPE_ROW;
            }
        }

        final int userSize = getCountByType(TYPE_USER) + rowSize;//通讯录列表
        if (position < userSize && getCountByType(TYPE_USER) > 0) {
            if (position == rowSize) {
                return TYPE_USER_LABEL;
            }
            // The sync tip sits one past the last contact. With more than MAX_SHOW_COUNT contacts
            // the section is only a header plus three entries, so this position lies outside it
            // and every non-header position is a contact. With 2 contacts starting at 5, the tip
            // is position 8.
            if (position == rowSize + mGlobalSearch.mContacts.size() + 1) {
                return TYPE_SYNC_ADDRESSBOOK;
            } else {
                return TYPE_USER;
            }
        }
        // The status row takes the slot right after contacts. With NORMAL status nothing matches
        // here, and the same position falls through to the groups header because statusSize then
        // equals userSize.
        if (position == userSize) {
            if (mNetDataStatus == NetDataStatus.WAITING) {
                return TYPE_NET_DATA_WAITING;
            } else if (mNetDataStatus == NetDataStatus.ERROR) {
                return TYPE_NET_DATA_ERROR;
            }
        }

        // Every section after contacts starts from statusSize, so a status change shifts all of
        // them by one.
        final int statusSize = userSize + (mNetDataStatus != NetDataStatus.NORMAL ? 1 : 0);
        final int groupSize = getCountByType(TYPE_GROUP) + statusSize;//我的群组列表
        if (position < groupSize && getCountByType(TYPE_GROUP) > 0) {
            if (position == statusSize) {
                return TYPE_GROUP_LABEL;
            }
            if (position > statusSize && position < groupSize) {
                return TYPE_GROUP;
            }
        }

        final int postSize = getCountByType(TYPE_POST) + groupSize;//讨论列表
        if (position < postSize && getCountByType(TYPE_POST) > 0) {
            if (position == groupSize) {
                return TYPE_POST_LABEL;
            }
            if (position > groupSize && position < postSize) {
                return TYPE_POST;
            }
        }

        final int taskSize = getCountByType(TYPE_TASK) + postSize;//任务列表
        if (position < taskSize && getCountByType(TYPE_TASK) > 0) {
            if (position == postSize) {
                return TYPE_TASK_LABEL;
            }
            if (position > postSize && position < taskSize) {
                return TYPE_TASK;
            }
        }

        final int kcSize = getCountByType(TYPE_KC) + taskSize;//文件列表
        if (position < kcSize && getCountByType(TYPE_KC) > 0) {
            if (position == taskSize) {
                return TYPE_KC_LABEL;
            }
            if (position > taskSize && position < kcSize) {
                return TYPE_KC;
            }
        }

        final int sessionsSize = getCountByType(TYPE_SESSION) + kcSize;
        if (position < sessionsSize && getCountByType(TYPE_SESSION) > 0) {
            if (position == kcSize){
                return TYPE_SESSION_LABEL;
            }
            if (position > kcSize && position < sessionsSize) {
                // Session entries report TYPE_SESSION_ITEM, not TYPE_SESSION.
                return TYPE_SESSION_ITEM;
            }
        }

        //消息列表
        final int chatSize = getCountByType(TYPE_CHAT) + sessionsSize;
        if (position < chatSize && getCountByType(TYPE_CHAT) > 0) {
            if (position == sessionsSize) {
                return TYPE_CHAT_LABEL;
            }
            if (position > sessionsSize && position < chatSize) {
                return TYPE_CHAT;
            }
        }

        // Reached only for positions at or past getItemCount.
        return -1;
    }

    /**
     * Must equal the end offset that getItemViewType reaches: the ten section counts plus one for
     * a WAITING or ERROR status row.
     */
    @Override
    public int getItemCount() {
        int count = getCountByType(TYPE_APP)
                + getCountByType(TYPE_APP_ITEMS)
                + getCountByType(TYPE_ROW)
                + getCountByType(TYPE_USER)
                + getCountByType(TYPE_GROUP)
                + getCountByType(TYPE_POST)
                + getCountByType(TYPE_TASK)
                + getCountByType(TYPE_KC)
                + getCountByType(TYPE_SESSION)
                + getCountByType(TYPE_CHAT);
        if (mNetDataStatus != NetDataStatus.NORMAL) {
            count++;
        }
        return count;
    }

    /**
     * Returns how many rows a section occupies, header included, or 0 when the section is hidden.
     * Most sections give min(size, MAX_SHOW_COUNT) + 1: 7 posts give 4 rows and 2 posts give 3. A
     * type with no case below returns 0.
     */
    private int getCountByType(int type) {
        if (mGlobalSearch == null) {
            return 0;
        }

        // The one extra row is the section header.
        final int labelAndExtraCount = 1;
        int result = 0;
        switch (type) {

            case TYPE_APP: {
                if (mGlobalSearch.mApps == null || mGlobalSearch.mApps.isEmpty()) {
                    return 0;
                }
                if (mGlobalSearch.mApps.size() > MAX_SHOW_COUNT) {
                    return MAX_SHOW_COUNT + labelAndExtraCount;
                } else {
                    return mGlobalSearch.mApps.size() + labelAndExtraCount;
                }
            }

            case TYPE_APP_ITEMS:
                if (mGlobalSearch.mAppItems == null || mGlobalSearch.mAppItems.isEmpty()) {
                    return 0;
                }
                if (mGlobalSearch.mAppItems.size() > MAX_SHOW_COUNT) {
                    return MAX_SHOW_COUNT + labelAndExtraCount;
                }
                return mGlobalSearch.mAppItems.size() + labelAndExtraCount;
            case TYPE_USER: {
                // Contacts have an extra sync-tip row when three or fewer are shown: 3 contacts
                // give 5 rows (header, three contacts, tip), while 4 or more give 4 rows with no
                // tip.
                if (mGlobalSearch.mContacts == null || mGlobalSearch.mContacts.size() <= 0) {
                    return 0;
                }
                if (mGlobalSearch.mContacts.size() > MAX_SHOW_COUNT) {
                    return MAX_SHOW_COUNT + labelAndExtraCount;
                } else {
                    // label plus the sync-address-book tip row
                    return mGlobalSearch.mContacts.size() + labelAndExtraCount + 1;
                }
            }

            case TYPE_GROUP: {
                // Visibility follows the wrapper's count field, but the row count follows the list
                // length. A positive count with an empty list yields a header alone; posts, tasks,
                // KC and chats below behave the same way.
                if (mGlobalSearch.groups == null || mGlobalSearch.groups.count <= 0) {
                    return 0;
                }
                if (mGlobalSearch.groups.groups.size() > MAX_SHOW_COUNT) {
                    return MAX_SHOW_COUNT + labelAndExtraCount;
                } else {
                    return mGlobalSearch.groups.groups.size() + labelAndExtraCount;
                }
            }

            case TYPE_POST: {
                if (mGlobalSearch.posts == null || mGlobalSearch.posts.count <= 0) {
                    return 0;
                }
                if (mGlobalSearch.posts.posts.size() > MAX_SHOW_COUNT) {
                    return MAX_SHOW_COUNT + labelAndExtraCount;
                } else {
                    return mGlobalSearch.posts.posts.size() + labelAndExtraCount;
                }
            }

            case TYPE_TASK: {
                if (mGlobalSearch.tasks == null || mGlobalSearch.tasks.count <= 0) {
                    return 0;
                }
                if (mGlobalSearch.tasks.tasks.size() > MAX_SHOW_COUNT) {
                    return MAX_SHOW_COUNT + labelAndExtraCount;
                } else {
                    return mGlobalSearch.tasks.tasks.size() + labelAndExtraCount;
                }
            }

            case TYPE_KC: {
                if (mGlobalSearch.kcnodes == null || mGlobalSearch.kcnodes.count <= 0) {
                    return 0;
                }
                if (mGlobalSearch.kcnodes.kcnodes.size() > MAX_SHOW_COUNT) {
                    return MAX_SHOW_COUNT + labelAndExtraCount;
                } else {
                    return mGlobalSearch.kcnodes.kcnodes.size() + labelAndExtraCount;
                }
            }

            case TYPE_SESSION:{
                // Sessions use the list itself for both tests, so an empty or null list hides the
                // section.
                if (mGlobalSearch.sessions == null || mGlobalSearch.sessions.isEmpty()) {
                    return 0;
                }
                if (mGlobalSearch.sessions.size() > MAX_SHOW_COUNT) {
                    return MAX_SHOW_COUNT + labelAndExtraCount;
                } else {
                    return mGlobalSearch.sessions.size() + labelAndExtraCount;
                }
            }


            case TYPE_ROW: {
                if (mSearchType == 1){//如果是在应用内搜索忽略行数据 只展示在App内搜索
                    return 0;
                }
                // A null mRows counts the same as an empty one here.
                if (mGlobalSearch.mRows == null || mGlobalSearch.mRows.isEmpty()) {
                    //只有当应用内搜索没有数据的时候才需要展示 ——[在整行搜索]——，显示txt
                    return (mSearchType == TYPE_APP_ITEMS || mSearchType == TYPE_SESSION) ? 0 : labelAndExtraCount;
                }
                // Rows that do exist follow the usual cap: 6 rows give 4 rows including the
                // header.
                if (mGlobalSearch.mRows.size() > MAX_SHOW_COUNT) {
                    return MAX_SHOW_COUNT + labelAndExtraCount;
                } else {
                    return mGlobalSearch.mRows.size() + labelAndExtraCount;
                }
            }

            case TYPE_CHAT: {//消息列表
                // Chats are counted after sessions in the display order, even though their case
                // comes last here.
                if (mGlobalSearch.chats == null || mGlobalSearch.chats.count <= 0) {
                    return 0;
                }
                if (mGlobalSearch.chats.chatMsgs.size() > MAX_SHOW_COUNT) {
                    return MAX_SHOW_COUNT + labelAndExtraCount;
                } else {
                    return mGlobalSearch.chats.chatMsgs.size() + labelAndExtraCount;
                }
            }

        }
        return result;
    }

    /**
     * Returns the model object behind an entry row, or null for headers, the status row, the sync
     * tip and positions past the end. The offsets mirror getItemViewType. Example with the layout
     * given there: position 6 gives rowSize 5 and userSize 9; 9 - 5 is 4, not 5, so mContacts
     * index 6 - 5 - 1 = 0 is returned.
     */
    public Object getItem(int position) {

        int lastSize = getCountByType(TYPE_APP);
        if (position < lastSize && lastSize > 0 && mGlobalSearch.mApps.size() > 0) {
            // Each section applies the same length-5 rule; see the contacts section for the case
            // that reaches it.
            if (lastSize == 5) {
                if (position > 0 && position < lastSize - 1) {
                    return mGlobalSearch.mApps.get(position - 1);
                }
            } else {
                if (position > 0 && position < lastSize) {
                    return mGlobalSearch.mApps.get(position - 1);
                }
            }
        }
        int appItemSize = getCountByType(TYPE_APP_ITEMS) + lastSize;//应用内搜索结果
        // lastSize < appItemSize is tested before mAppItems.size(), so a null list, whose section
        // count is 0, is not dereferenced.
        if (position < appItemSize && lastSize < appItemSize && mGlobalSearch.mAppItems.size() > 0) {
            if (appItemSize - lastSize == 5) {
                if (position > lastSize && position < appItemSize - 1) {
                    return mGlobalSearch.mAppItems.get(position - lastSize - 1);
                }
            } else {
                if (position > lastSize && position < appItemSize) {
                    return mGlobalSearch.mAppItems.get(position - lastSize - 1);
                }
            }
        }

        int rowSize = getCountByType(TYPE_ROW) + appItemSize;//整行搜索
        // The index subtracts the section start and one header row: with appItemSize 4, position 6
        // maps to mRows index 1.
        if (position < rowSize && appItemSize < rowSize && mGlobalSearch.mRows.size() > 0) {
            if (rowSize - appItemSize == 5) {
                if (position > appItemSize && position < rowSize - 1) {
                    return mGlobalSearch.mRows.get(position - appItemSize - 1);
                }
            } else {
                if (position > appItemSize && position < rowSize) {
                    return mGlobalSearch.mRows.get(position - appItemSize - 1);
                }
            }
        }

        int userSize = getCountByType(TYPE_USER) + rowSize;//用户列表
        if (position < userSize && rowSize < userSize && mGlobalSearch.mContacts.size() > 0) {
            // A section length of 5 means 3 contacts plus the header and sync tip, so the last
            // position is excluded from lookup. The tip then falls through every later test and
            // getItem returns null instead of reading past the list.
            if (userSize - rowSize == 5) {
                if (position > rowSize && position < userSize - 1) {
                    return mGlobalSearch.mContacts.get(position - rowSize - 1);
                }
            } else {
                if (position > rowSize && position < userSize) {
                    return mGlobalSearch.mContacts.get(position - rowSize - 1);
                }
            }
        }
        // The status row sits between contacts and groups, so the later offsets shift by one,
        // matching statusSize in getItemViewType.
        userSize += mNetDataStatus != NetDataStatus.NORMAL ? 1 : 0;
        int groupSize = getCountByType(TYPE_GROUP) + userSize;//群组列表
        if (position < groupSize && userSize < groupSize && mGlobalSearch.groups.groups.size() > 0) {
            if (groupSize - userSize == 5) {
                if (position > userSize && position < groupSize - 1) {
                    return mGlobalSearch.groups.groups.get(position - userSize - 1);
                }
            } else {
                if (position > userSize && position < groupSize) {
                    return mGlobalSearch.groups.groups.get(position - userSize - 1);
                }
            }
        }
        // Same pattern: groupSize is the end of the groups section and the start of the posts
        // header.
        int postSize = getCountByType(TYPE_POST) + groupSize;//讨论列表
        if (position < postSize && groupSize < postSize && mGlobalSearch.posts.posts.size() > 0) {
            if (postSize - groupSize == 5) {
                if (position > groupSize && position < postSize - 1) {
                    return mGlobalSearch.posts.posts.get(position - groupSize - 1);
                }
            } else {
                if (position > groupSize && position < postSize) {
                    return mGlobalSearch.posts.posts.get(position - groupSize - 1);
                }
            }
        }

        int taskSize = getCountByType(TYPE_TASK) + postSize;//任务列表
        if (position < taskSize && postSize < taskSize && mGlobalSearch.tasks.tasks.size() > 0) {
            if (taskSize - postSize == 5) {
                if (position > postSize && position < taskSize - 1) {
                    return mGlobalSearch.tasks.tasks.get(position - postSize - 1);
                }
            } else {
                if (position > postSize && position < taskSize) {
                    return mGlobalSearch.tasks.tasks.get(position - postSize - 1);
                }
            }
        }

        // KC entries map from their header at taskSize; position taskSize + 1 gives kcnodes index
        // 0.
        int kcSize = getCountByType(TYPE_KC) + taskSize;//文件列表
        if (position < kcSize && taskSize < kcSize && mGlobalSearch.kcnodes.kcnodes.size() > 0) {
            if (kcSize - taskSize == 5) {
                if (position > taskSize && position < kcSize - 1) {
                    return mGlobalSearch.kcnodes.kcnodes.get(position - taskSize - 1);
                }
            } else {
                if (position > taskSize && position < kcSize) {
                    return mGlobalSearch.kcnodes.kcnodes.get(position - taskSize - 1);
                }
            }
        }
        // Sessions sit between KC and chats, matching their order in getItemViewType.
        int sessionsSize = getCountByType(TYPE_SESSION) + kcSize;
        if (position < sessionsSize && kcSize < sessionsSize
                && mGlobalSearch.sessions != null && mGlobalSearch.sessions.size() > 0){
            if (sessionsSize - kcSize == 5){
                if (position > kcSize && position < sessionsSize -1 ){
                    return mGlobalSearch.sessions.get(position - kcSize -1);
                }
            } else {
                if (position > kcSize && position < sessionsSize){
                    return mGlobalSearch.sessions.get(position - kcSize -1);
                }
            }
        }

        // Chats start after sessions: with sessionsSize 12, position 13 gives chatMsgs index 0.
        int chatSize = getCountByType(TYPE_CHAT) + sessionsSize;//消息列表
        if (position < chatSize && sessionsSize < chatSize && mGlobalSearch.chats.chatMsgs.size() > 0) {
            if (chatSize - sessionsSize == 5) {
                if (position > sessionsSize && position < chatSize - 1) {
                    return mGlobalSearch.chats.chatMsgs.get(position - sessionsSize - 1);
                }
            } else {
                if (position > sessionsSize && position < chatSize) {
                    return mGlobalSearch.chats.chatMsgs.get(position - sessionsSize - 1);
                }
            }
        }

        return null;
    }

    /**
     * Adds or removes the status row and shifts every section after contacts, but does not notify;
     * the new row appears only after a later refresh such as setData.
     */
    public void setNetDataStatus(int status) {
        mNetDataStatus = status;
    }

    /**
     * Writes the flag into the current model, which every header bind receives, then redraws.
     * Before setData there is no model and the call does nothing.
     */
    public void setOnlySearchRowTitle(boolean onlySearchRowTitle) {
        if (mGlobalSearch != null){
            mGlobalSearch.mOnlySearchRowTitle = onlySearchRowTitle;
            notifyDataSetChanged();
        }
    }




    /**
     * Maps a tapped position to a row kind with getItemViewType and to an entry with getItem at
     * tap time, so the position is resolved against the current data rather than the data at bind
     * time.
     */
    public class ActionListenerImpl implements com.lorbedor.presentation.ui.search.viewholder.ActionListener {
        @Override
        public void onItemClick(int position) {
            // Taps are dropped until setActionListener supplies a listener.
            if (mActionListener == null) {
                return;
            }
            int type = getItemViewType(position);
            switch (type) {
                case TYPE_USER_LABEL:
                case TYPE_USER_MORE:
                    // Header and view-more taps ask for the whole section by passing the section's
                    // entry type; for contacts that is TYPE_USER, 1.
                    mActionListener.onLoadMore(TYPE_USER);
                    break;
                case TYPE_POST_LABEL:
                case TYPE_POST_MORE:
                    mActionListener.onLoadMore(TYPE_POST);
                    break;
                case TYPE_GROUP_LABEL:
                case TYPE_GROUP_MORE:
                    mActionListener.onLoadMore(TYPE_GROUP);
                    break;
                case TYPE_TASK_LABEL:
                case TYPE_TASK_MORE:
                    mActionListener.onLoadMore(TYPE_TASK);
                    break;
                case TYPE_KC_LABEL:
                case TYPE_KC_MORE:
                    mActionListener.onLoadMore(TYPE_KC);
                    break;
                case TYPE_CHAT_LABEL:
                case TYPE_CHAT_MORE:
                    mActionListener.onLoadMore(TYPE_CHAT);
                    break;
                case TYPE_USER:
                    // Entry taps hand over the object from getItem, cast to the section's model
                    // type.
                    mActionListener.onUserClick((Contact) getItem(position));
                    break;
                case TYPE_POST:
                    mActionListener.onPostClick((GlobalSearch.PostsWrapperEntity.PostsEntity) getItem(position));
                    break;
                case TYPE_GROUP:
                    mActionListener.onGroupClick((GlobalSearch.GroupsWrapperEntity.GroupsEntity) getItem(position));
                    break;
                case TYPE_TASK:
                    mActionListener.onTaskClick((GlobalSearch.TasksWrapperEntity.TasksEntity) getItem(position));
                    break;
                case TYPE_KC:
                    mActionListener.onKCClick((GlobalSearch.KcnodesWrapperEntity.KcnodesEntity) getItem(position));
                    break;
                case TYPE_CHAT:
                    mActionListener.onChatClick((GlobalSearch.ChatWrapperEntity.SearchChatMsgEntity) getItem(position));
                    break;
                case TYPE_APP_MORE:
                case TYPE_APP_LABEL:
                    mActionListener.onLoadMore(TYPE_APP);
                    break;
                case TYPE_APP:
                    mActionListener.onAppClick((HomeApp) getItem(position));
                    break;
                case TYPE_APP_ITEMS_LABEL:
                    // The app-items header requests 9000 rather than TYPE_APP_ITEMS, and the
                    // sessions header below requests TYPE_SESSION_ITEM.
                    mActionListener.onLoadMore(9000);
                    break;
                case TYPE_ROWS_LABEL:
                    mActionListener.onLoadMore(TYPE_ROW);
                    break;
                case TYPE_SESSION_LABEL:
                    mActionListener.onLoadMore(TYPE_SESSION_ITEM);
                    break;
                case TYPE_SESSION:
                case TYPE_SESSION_ITEM:
                    // Any exception from the cast or from the listener is printed and swallowed,
                    // so a failing session tap does nothing further.
                    try {
                        mActionListener.onSessionClick((Session) getItem(position));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                case 9000:
                case TYPE_APP_ITEMS:
                    mActionListener.onAppItemsClick((AppWorkSheet) getItem(position));
                    break;
                case TYPE_ROW:
                    mActionListener.onRowClick((SearchRow) getItem(position));
                    break;
                case TYPE_NET_DATA_ERROR:
                    // Only requests a retry; the status row stays until setNetDataStatus is called
                    // and the list is refreshed.
                    mActionListener.onReSearch();
                    break;
                case TYPE_SYNC_ADDRESSBOOK:
                    // The sync tip carries no model object, so getItem is not consulted.
                    mActionListener.onSyncAddressBook();
                    break;

            }
        }

        /**
         * Forwards without a position, since the toggle does not depend on any row.
         */
        @Override
        public void onChangeSearchOnlyTitleClick() {
            if (mActionListener == null){
                return;
            }
            mActionListener.onChangeSearchOnlyTitleClick();
        }
    }

    /**
     * Callbacks supplied by the hosting screen. Entry taps deliver the object from getItem, header
     * taps deliver a section key to onLoadMore, and the error and sync-tip rows have their own
     * callbacks.
     */
    public interface ActionListener {
        void onAppItemsClick(AppWorkSheet appWorkSheet);
        void onUserClick(Contact contact);

        void onGroupClick(GlobalSearch.GroupsWrapperEntity.GroupsEntity group);

        void onPostClick(GlobalSearch.PostsWrapperEntity.PostsEntity post);

        void onTaskClick(GlobalSearch.TasksWrapperEntity.TasksEntity task);

        void onKCClick(GlobalSearch.KcnodesWrapperEntity.KcnodesEntity kc);

        void onChatClick(GlobalSearch.ChatWrapperEntity.SearchChatMsgEntity m);

        /**
         * Receives 1 to 8 for the numbered sections, 9000 for app items and 12000 for sessions.
         */
        void onLoadMore(int type);

        void onAppClick(HomeApp app);

        void onRowClick(SearchRow row);

        /**
         * Called from the error row when the search should run again with the current keyword.
         */
        void onReSearch();

        void onSyncAddressBook();

        void onSessionClick(Session item);

        void onChangeSearchOnlyTitleClick();
    }

}
