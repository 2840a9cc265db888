/*
 * Extends the header/footer adapter with a loading footer, an empty-state header and sticky date
 * headers. The loading view and the empty view are each added only while the footer or header slot
 * reports nothing present. Sticky headers group rows by the date stage of each chat file element.
 * That stage is computed in getHeaderId and cached on the entity, where onBindHeaderViewHolder
 * reads it back.
 */
package com.lorbedor.presentation.ui.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.views.StickyHeaderAdapter;
import com.lorbedor.data.model.local.chat.ChatFileEntity;
import com.lorbedor.domain.viewdata.base.IListItem;
import com.lorbedor.domain.viewdata.chat.vm.ChatFileEntityVM;
import com.lorbedor.presentation.ui.base.view.LoadMoreView;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.CommonEmptyLayout;
import com.lorbedor.presentation.util.view.DisplayUtil;
import com.dalteza.utils.DateUtil;

import java.util.Date;
import java.util.List;

import rx.functions.Action1;

public abstract class BaseLoadMoreAdapter<T extends IListItem> extends BaseHeaderAndFooterAdapter<T> implements StickyHeaderAdapter<BaseLoadMoreAdapter.HeaderHolder> {
    private LoadMoreView mLoadMoreView;
    private CommonEmptyLayout mEmptyLayout;
    private Context mContext;
    private List<T> mList;
    private CommonEmptyLayout.EmptyOption mEmptyOption;
    private EmptyClickListener mEmptyClickListener;

    public List<T> getList() {
        return mList;
    }

    public BaseLoadMoreAdapter(Context context, List<T> list) {
        super(context, list);
        mContext = context;
        mLoadMoreView = new LoadMoreView(mContext);
        mList = list;
    }

    public void showLoadMore() {
        mLoadMoreView.showLoading();
        // A View can have only one parent, so a leftover attachment is removed before the view is
        // re-added as footer. A parent that is not a ViewGroup cannot be detached from, so a new
        // view replaces the old one instead.
        if (getFooterView() == null && mLoadMoreView.getParent() != null) {
            if (mLoadMoreView.getParent() instanceof ViewGroup) {
                ((ViewGroup)mLoadMoreView.getParent()).removeView(mLoadMoreView);
            } else {
                mLoadMoreView = new LoadMoreView(mContext);
            }
        }
        if (getFooterView() == null) {
            addFooterView(mLoadMoreView);
        }
    }

    public void hideLoadMore() {
        // This only acts while a footer is present. The view is also detached from any remaining
        // parent so that showLoadMore can add it again.
        if (getFooterView() != null && mLoadMoreView != null) {
            removeFooterView(mLoadMoreView);
            if (mLoadMoreView.getParent() != null) {
                if (mLoadMoreView.getParent() instanceof ViewGroup) {
                    ((ViewGroup)mLoadMoreView.getParent()).removeView(mLoadMoreView);
                }
            }
        }
    }

    public void setEmptyOption(CommonEmptyLayout.EmptyOption option) {
        mEmptyOption = option;
    }

    public void setEmptyClickListener(EmptyClickListener emptyClickListener) {
        mEmptyClickListener = emptyClickListener;
    }

    public void showEmpty() {
        // The layout is built once and reused until hideEmpty. Its click subscription calls
        // whichever listener is set at click time, and -1 for both sizes means MATCH_PARENT.
        if (mEmptyLayout == null) {
            mEmptyLayout = new CommonEmptyLayout(mContext);
            RxViewUtil.clicks(mEmptyLayout).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (mEmptyClickListener != null) {
                        mEmptyClickListener.emptyClick();
                    }
                }
            });

            mEmptyLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        }

        // An option given to setEmptyOption is reapplied on every call. Without one, the default
        // no-data title and icon are used, shifted up by 48 dp.
        if (mEmptyOption != null) {
            mEmptyLayout.setEmptyOption(mEmptyOption);
        } else {
            mEmptyLayout.setTitle(mContext.getString(R.string.common_no_data));
            mEmptyLayout.setIconDrawableId(R.drawable.ic_content_null);
            mEmptyLayout.setOffset(-DisplayUtil.dp2Px(48.0F));
        }
        if (getHeaderView() == null) {
            addHeaderView(mEmptyLayout);
        }
    }

    public void hideEmpty() {
        if (mEmptyLayout != null) {
            removeHeaderView(mEmptyLayout);
            // Nulling the layout makes the next showEmpty build a fresh one with a new click
            // subscription.
            mEmptyLayout = null;
        }
    }

    public void showLoadMoreFinished() {
        // Finishing only removes the footer; no end-of-list view is shown.
        hideLoadMore();
    }

    @Override
    public String getHeaderId(int position) {
        // An empty list, or the position one past the last element, yields an empty id. Every
        // other position must hold a ChatFileEntityVM, or the cast throws.
        if (mList == null || mList.size() == 0) {
            return "";
        } else {
            if (position == mList.size()) {
                return "";
            }
            ChatFileEntity entity = ((ChatFileEntityVM)mList.get(position)).getData();
            // The time is parsed with the pattern yyyy-MM-dd and mapped to a stage label. Storing
            // that label in entity.letter is a side effect that onBindHeaderViewHolder relies on,
            // so this method must run first for the same position.
            Date date = DateUtil.getDateFromAPI(entity.time, "yyyy-MM-dd");
            entity.letter = DateUtil.getFormattedDateStage(mContext, date);
            return entity.letter;
        }

    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // The root of item_decoration must be a TextView, because HeaderHolder casts itemView
        // directly.
        return new HeaderHolder(LayoutInflater.from(mContext).inflate(R.layout.item_decoration, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder holder, int position) {
        if (mList == null || mList.size() == 0) {
            return;
        } else {
            if (position == mList.size()) {
                return;
            }
            // This uses the same guards and cast as getHeaderId and shows the label that method
            // cached.
            ChatFileEntity entity = ((ChatFileEntityVM)mList.get(position)).getData();
            holder.header.setText(entity.letter);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.name);
        }
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {

        public TextView header;

        public HeaderHolder(View itemView) {
            super(itemView);
            header = (TextView) itemView;
        }
    }

    public interface EmptyClickListener {
        void emptyClick();
    }
}
