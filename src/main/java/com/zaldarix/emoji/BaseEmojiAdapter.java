/*
 * Supplies one grid page of emoji. Count and items come straight from the list passed in, which is
 * held by reference, so later changes to that list show up on the next redraw. The item id is
 * simply the position. getView reuses a recycled ImageView when it gets one, or builds a square
 * one, then sets the emoji's drawable on it.
 */
package com.zaldarix.emoji;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zaldarix.emojicon.emoji.Emojicon;

import java.util.List;

/**
 * One page of the emoji grid: each cell shows the emoji's picture.
 */
public class BaseEmojiAdapter extends BaseAdapter {
    private final Context context;
    private final List<Emojicon> list;

    public BaseEmojiAdapter(Context context, List<Emojicon> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Emojicon getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because every recycled view this adapter hands back is an ImageView it
        // built itself.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            // Turns 40 dp into pixels for the current screen; for example, density 2.0 gives an 80
            // × 80 px cell.
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                    context.getResources().getDisplayMetrics());
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setForegroundGravity(Gravity.CENTER);
        }
        // Runs for both new and recycled views, so a reused cell never keeps the previous emoji's
        // picture.
        imageView.setImageResource(getItem(position).getIcon());
        return imageView;
    }
}
