/*
 * Feeds a RecyclerView of country codes laid out as a search row, then (only when the common list
 * is non-null and non-empty) a label row and the common countries, then the full country list.
 * getItemCount, getItemViewType, onBindViewHolder and getTextToShowInBubble each recompute the
 * same offset to map adapter positions onto the two lists. A change to the layout rules has to be
 * made in all four together.
 */
package com.lorbedor.presentation.ui.login.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.domain.viewdata.base.HeaderListItem;
import com.lorbedor.domain.viewdata.base.IListItem;
import com.lorbedor.domain.viewdata.login.vm.CountryCodeVM;
import com.lorbedor.presentation.ui.addressbook.viewholder.CountrySearchViewHolder;
import com.lorbedor.presentation.ui.addressbook.viewholder.LabelViewHolder;
import com.lorbedor.presentation.ui.base.adapter.BaseRecyclerViewAdapter;
import com.lorbedor.presentation.ui.login.adapteritem.CountryItemAdapterItem;
import com.lorbedor.presentation.ui.login.fragment.CountrySelectFragment;
import com.lorbedor.presentation.util.view.RecyclerViewFastScroller;

import java.util.List;

public class CountryListAdapter extends BaseRecyclerViewAdapter<RecyclerView.ViewHolder> implements
        RecyclerViewFastScroller.BubbleTextGetter {

    /**
     * Header and normal rows are built as the same holder class and differ only by the view type
     * passed to bind.
     */
    public static final int ITEM_TYPE_HEADER = 0;
    private static final int ITEM_TYPE_NORMAL = 1;
    private static final int ITEM_TYPE_COMMON_HEADER = 2;
    private static final int ITEM_SEARCH = 3;

    /**
     * Both lists are held by reference; positions are derived from their current sizes on every
     * call.
     */
    private List<IListItem> mListItems;
    private List<IListItem> mCommonItems;

    private Context mContext;
    /**
     * Passed only to the search row holder built in onCreateViewHolder.
     */
    private final CountrySelectFragment.OnKeyWordsChangeListener mOnKeyWordsChangeListener;

    public CountryListAdapter(Context context, List<IListItem> listItems, List<IListItem> commonItems, CountrySelectFragment.OnKeyWordsChangeListener listener) {
        mListItems = listItems;
        mCommonItems = commonItems;
        mContext = context;
        mOnKeyWordsChangeListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        if (holder instanceof CountryItemAdapterItem) {
            // Offset is where the full list starts: 1, just past the search row, or 2 plus the
            // common count when common rows exist, so 3 common items give 5.
            int offset = 1;
            if (mCommonItems != null && mCommonItems.size() > 0) {
                offset = 2 + mCommonItems.size();
            }
            if (position < offset) {
                // Common items start at position 2, after the search row and the label, so
                // position 3 binds common item 1.
                int commonOffset = 2;
                ((CountryItemAdapterItem) holder).bind((CountryCodeVM) mCommonItems.get(position - commonOffset), getItemViewType(position));
            } else {
                ((CountryItemAdapterItem) holder).bind((CountryCodeVM) mListItems.get(position - offset), getItemViewType(position));
            }
        } else if (holder instanceof LabelViewHolder) {
            ((LabelViewHolder) holder).setLabel(ResUtil.getStringRes(R.string.country_area_often_used));
        }
    }

    @Override
    public String getTextToShowInBubble(int pos) {
        int offset = 1;
        if (mCommonItems != null && mCommonItems.size() > 0) {
            offset = 2 + mCommonItems.size();
        }
        // Search, label and common rows, and any position past the list's end, get an empty
        // bubble.
        pos -= offset;
        if (pos < 0 || pos >= mListItems.size()) {
            return "";
        }
        IListItem o = mListItems.get(pos);
        if (o instanceof HeaderListItem) {
            return ((HeaderListItem) o).getTitle();
        } else if (o instanceof CountryCodeVM) {
            return ((CountryCodeVM) o).getFirstLetter();
        } else {
            return "";
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is not stored in the holder here; onBindViewHolder passes it to bind
        // instead.
        if (viewType == ITEM_SEARCH) {
            return new CountrySearchViewHolder(parent, mOnKeyWordsChangeListener);
        } else if (viewType == ITEM_TYPE_COMMON_HEADER) {
            return new LabelViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_label_new, parent, false), null);
        } else if (viewType == ITEM_TYPE_NORMAL) {
            return new CountryItemAdapterItem(LanguageUtil.isSystemEnglish(), mContext, parent);
        } else  {
            return new CountryItemAdapterItem(LanguageUtil.isSystemEnglish(), mContext, parent);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ITEM_SEARCH;
        }
        int offset = 1;
        if (mCommonItems != null && mCommonItems.size() > 0) {
            offset = 2 + mCommonItems.size();
            if (position == 1) {
                return ITEM_TYPE_COMMON_HEADER;
            }
            // With 3 common items, positions 2 through 4 are common rows and position 5 falls
            // through to the full list.
            if (position <= mCommonItems.size() + 1) {
                return ITEM_TYPE_NORMAL;
            }
        }
        IListItem o = mListItems.get(position - offset);

        // A full-list row is a header when it is the first one or its first letter differs from
        // the previous row's, as with the first country after a run starting with another letter.
        if (position == offset || !TextUtils.equals(((CountryCodeVM) o).getFirstLetter(), ((CountryCodeVM) mListItems.get(position - offset - 1)).getFirstLetter()))
            return ITEM_TYPE_HEADER;
        else
            return ITEM_TYPE_NORMAL;
    }


    @Override
    public int getItemCount() {
        // The label row plus each common item; this stays zero when there are none, leaving the
        // search row plus the full list.
        int commonNum = 0;
        if (mCommonItems != null && mCommonItems.size() > 0) {
            commonNum = mCommonItems.size() + 1;
        }
        return 1 + commonNum + (mListItems != null ? mListItems.size() : 0);
    }

}
