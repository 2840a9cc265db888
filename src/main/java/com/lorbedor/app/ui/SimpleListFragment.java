/*
 * Base for fragments that show a pull-to-refresh list: subclasses implement load and end with
 * showRows or showFailure, while this class owns the views, the rows and their adapter. The one
 * rows list feeds both the adapter and the click handlers, so a position maps straight to its row.
 * A load runs when the view is created and on each pull.
 */
package com.lorbedor.app.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.common.App;
import com.lorbedor.app.common.BaseFragment;
import com.dalteza.assist.Toastor;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A detail screen that is a list (gen2_fragment_simple_list): rows with a title, a line under it
 * and a picture, pulled to load again, with a note when empty. A screen loads its rows (load),
 * shows them (showRows) and says what a tap or a long press on a row does.
 */
public abstract class SimpleListFragment extends BaseFragment {

    /**
     * One row: what it shows and what it stands for.
     */
    public static class Row {
        public final CharSequence title;
        public final CharSequence subtitle;
        /**
         * Image address handed to ImageLoader; null or empty hides the row's icon.
         */
        public final String image;
        /**
         * Opaque value for the subclass, such as a tag that onRowClick checks; the adapter never
         * reads it.
         */
        public final Object item;

        public Row(CharSequence title, CharSequence subtitle, String image, Object item) {
            this.title = title;
            this.subtitle = subtitle;
            this.image = image;
            this.item = item;
        }
    }

    protected SwipeRefreshLayout refreshLayout;
    protected ListView listView;
    protected TextView emptyView;
    /**
     * Changed in place by showRows, never reassigned, so the adapter and click handlers always see
     * the current rows.
     */
    protected final List<Row> rows = new ArrayList<>();
    private final RowAdapter adapter = new RowAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflateLayout fills rootView, which every view lookup below relies on.
        inflateLayout(inflater, R.layout.gen2_fragment_simple_list, container);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.srl_gen2_simple_list);
        listView = (ListView) rootView.findViewById(R.id.lv_gen2_simple_list);
        emptyView = (TextView) rootView.findViewById(R.id.tv_gen2_simple_list_empty);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list has no header, so the position indexes rows directly.
                onRowClick(rows.get(position), position);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The subclass's answer decides whether the long press is consumed; the default
                // false leaves it unconsumed.
                return onRowLongClick(rows.get(position), position);
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                load();
            }
        });
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        startLoad();
    }

    /** Loads with the spinner showing. */
    protected void startLoad() {
        // Posted so the spinner is turned on once the layout is attached; the isAdded check skips
        // it if the fragment has gone meanwhile.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    refreshLayout.setRefreshing(true);
                }
            }
        });
        load();
    }

    /** Loads the rows; the screen ends with showRows or showFailure. */
    protected abstract void load();

    protected void onRowClick(Row row, int position) {
    }

    protected boolean onRowLongClick(Row row, int position) {
        return false;
    }

    /**
     * Results arriving after the fragment is detached are ignored. The caller's list is copied
     * into rows, so the caller may reuse it.
     */
    protected void showRows(List<Row> newRows) {
        if (!isAdded()) {
            return;
        }
        refreshLayout.setRefreshing(false);
        rows.clear();
        rows.addAll(newRows);
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    protected void showFailure(String msg) {
        if (!isAdded()) {
            return;
        }
        refreshLayout.setRefreshing(false);
        // Earlier rows stay shown; the empty note appears only when none were loaded before. An
        // empty or null message falls back to the no_network text.
        emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        Toastor.showSingletonToast(App.getContext(),
                TextUtils.isEmpty(msg) ? getString(R.string.no_network) : msg);
    }

    private class RowAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Row getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, since rows have no id of their own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled views keep the previous row's state, so every visibility below is set for
            // each row, e.g. a row without an image shown after one with an image.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.gen2_item_search, parent, false);
            Row row = rows.get(position);
            ImageView icon = (ImageView) view.findViewById(R.id.iv_search_icon);
            icon.setVisibility(TextUtils.isEmpty(row.image) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(row.image)) {
                ImageLoader.getInstance().displayImage(row.image, icon);
            }
            ((TextView) view.findViewById(R.id.tv_search_title)).setText(row.title);
            TextView sub = (TextView) view.findViewById(R.id.tv_search_subtitle);
            sub.setVisibility(TextUtils.isEmpty(row.subtitle) ? View.GONE : View.VISIBLE);
            sub.setText(row.subtitle);
            return view;
        }
    }
}
