/*
 * Base for the search result lists, built on BaseAdapter. Each subclass says how one item gives
 * its picture URL, title and subtitle. getView reuses or inflates a gen2_item_search row and
 * passes those three values to bind, which fills the same views for every kind of result. The
 * static helpers let subclasses read a user or markup text that may be null.
 */
package com.lorbedor.app.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.models.User;
import com.lorbedor.app.utils.MDStringFormatter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * A list of search results (gen2_item_search): each with a picture, a title and a line under it.
 * The kinds of result say what these are.
 */
abstract class SearchItemAdapter<T> extends BaseAdapter {

    protected final Context context;
    protected final List<T> items;

    SearchItemAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    abstract String image(T item);

    abstract CharSequence title(T item);

    abstract String subtitle(T item);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.gen2_item_search, parent, false);
        bind(view, image(items.get(position)), title(items.get(position)), subtitle(items.get(position)));
        return view;
    }

    static void bind(View view, String image, CharSequence title, String subtitle) {
        ImageView icon = (ImageView) view.findViewById(R.id.iv_search_icon);
        // A null or empty URL clears the icon, so a recycled row does not keep the picture of an
        // earlier result.
        if (TextUtils.isEmpty(image)) {
            icon.setImageDrawable(null);
        } else {
            ImageLoader.getInstance().displayImage(image, icon);
        }
        ((TextView) view.findViewById(R.id.tv_search_title)).setText(title);
        TextView sub = (TextView) view.findViewById(R.id.tv_search_subtitle);
        // A null or empty subtitle hides its line rather than leaving a blank gap.
        sub.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
        sub.setText(subtitle);
    }

    static String avatar(User user) {
        // Null-safe, so subclasses can pass a result that has no user. The null then leads bind to
        // clear the icon.
        return user != null ? user.getAvatar() : null;
    }

    static String name(User user) {
        return user != null ? user.getName() : null;
    }

    static CharSequence text(String markup) {
        // Markup is rendered to styled text by MDStringFormatter. A null post text becomes an
        // empty title.
        return markup != null ? new MDStringFormatter(markup).format() : "";
    }
}
