// Stand-in for MultiItem's BaseItemAdapter (com.freelib.multiitem, not served by any registry): a
// RecyclerView adapter whose rows are made by the manager registered for each item's class, with an
// optional load-more footer.
package com.freelib.multiitem.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.freelib.multiitem.adapter.holder.BaseViewHolder;
import com.freelib.multiitem.adapter.holder.BaseViewHolderManager;
import com.freelib.multiitem.adapter.holder.LoadMoreManager;

import java.util.ArrayList;
import java.util.List;

public class BaseItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private static final int TYPE_LOAD_MORE = Integer.MAX_VALUE;

    private final List<Class<?>> itemClasses = new ArrayList<>();
    private final List<BaseViewHolderManager> managers = new ArrayList<>();
    private final List<Object> items = new ArrayList<>();
    private LoadMoreManager loadMoreManager;
    private boolean loadCompleted;
    private boolean loadingMore;

    /** Rows of items of this class are made and bound by the manager. */
    public <T> void register(Class<T> itemClass, BaseViewHolderManager<T> manager) {
        itemClasses.add(itemClass);
        managers.add(manager);
    }

    public void setDataItems(List<?> dataItems) {
        items.clear();
        if (dataItems != null) {
            items.addAll(dataItems);
        }
        loadingMore = false;
        notifyDataSetChanged();
    }

    public void enableLoadMore(LoadMoreManager manager) {
        loadMoreManager = manager;
        notifyDataSetChanged();
    }

    /** True when every item is loaded; the footer then stops asking for more. */
    public void setLoadCompleted(boolean completed) {
        loadCompleted = completed;
        loadingMore = false;
        if (loadMoreManager != null) {
            notifyItemChanged(items.size());
        }
    }

    @Override
    public int getItemCount() {
        return items.size() + (loadMoreManager != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == items.size()) {
            return TYPE_LOAD_MORE;
        }
        Class<?> itemClass = items.get(position).getClass();
        for (int type = 0; type < itemClasses.size(); type++) {
            if (itemClasses.get(type).isAssignableFrom(itemClass)) {
                return type;
            }
        }
        throw new IllegalStateException("No manager registered for " + itemClass);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOAD_MORE) {
            return new BaseViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(loadMoreManager.getItemLayoutId(), parent, false));
        }
        return managers.get(viewType).onCreateViewHolder(parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position < items.size()) {
            managers.get(getItemViewType(position)).onBindViewHolder(holder, items.get(position));
            return;
        }
        if (loadCompleted) {
            loadMoreManager.updateLoadCompletedView(holder);
            return;
        }
        loadMoreManager.updateLoadingMoreView(holder);
        if (!loadingMore && loadMoreManager.getOnLoadMoreListener() != null) {
            loadingMore = true;
            // Asked after the bind, since the listener may change the adapter's data.
            holder.itemView.post(loadMoreManager.getOnLoadMoreListener()::onLoadMore);
        }
    }
}
