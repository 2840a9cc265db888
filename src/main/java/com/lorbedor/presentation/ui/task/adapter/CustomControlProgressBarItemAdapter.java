/*
 * Draws one square per level of a worksheet level field and colours those below the current value.
 * getItemCount takes the number of squares from mMaxProgress. onBindViewHolder compares each
 * position with the parsed value and asks fillColor for the colour. A tap passes the square's
 * adapter position to the listener. setControl swaps the field and redraws every square.
 */
package com.lorbedor.presentation.ui.task.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.worksheet.CustomProgressItemKeyValue;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;

/**
 * The boxes of a level field: one per level up to the field's maximum, those up to the value
 * filled. Colour type 1 gives each level its own colour, otherwise one colour fills them all.
 */
public class CustomControlProgressBarItemAdapter extends RecyclerView.Adapter<CustomControlProgressBarItemAdapter.ItemViewHolder> {

    /**
     * Grey used for squares at or above the value.
     */
    private static final int EMPTY_COLOR = 0xFFE0E0E0;
    /**
     * Used when the field has no colour data, an empty colour list, or a colour string that cannot
     * be parsed.
     */
    private static final int DEFAULT_COLOR = 0xFF2196F3;

    private WorksheetTemplateControl mControl;
    private OnRecyclerItemClickListener mOnItemClickListener;

    public CustomControlProgressBarItemAdapter(WorksheetTemplateControl control) {
        mControl = control;
    }

    public void setControl(WorksheetTemplateControl control) {
        mControl = control;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * A null field, an empty value or a non-numeric value all count as 0, which leaves every
     * square empty. For example "2.5": positions 0, 1 and 2 are below 2.5, so three squares are
     * filled.
     */
    private float value() {
        try {
            return mControl == null || TextUtils.isEmpty(mControl.value) ? 0 : Float.parseFloat(mControl.value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * With type 1, a position past the end of the list falls back to the first colour. For
     * example, with three colours, position 4 gets colors[0]. Any RuntimeException while parsing
     * the chosen string falls back to DEFAULT_COLOR.
     */
    private int fillColor(int position) {
        if (mControl == null || mControl.mProgressColorItemData == null) {
            return DEFAULT_COLOR;
        }
        java.util.List<CustomProgressItemKeyValue> colors = mControl.mProgressColorItemData.colors;
        if (colors != null && !colors.isEmpty()) {
            CustomProgressItemKeyValue item = mControl.mProgressColorItemData.type == 1 && position < colors.size()
                    ? colors.get(position) : colors.get(0);
            try {
                return Color.parseColor(item.value);
            } catch (RuntimeException e) {
                return DEFAULT_COLOR;
            }
        }
        return DEFAULT_COLOR;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View box = new View(parent.getContext());
        // The side is 24dp in pixels, truncated. For example, a density of 2.0 gives 48 px.
        int size = (int) (24 * parent.getResources().getDisplayMetrics().density);
        box.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new ItemViewHolder(box);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(4 * holder.itemView.getResources().getDisplayMetrics().density);
        // The value is parsed again on every bind, so a changed mControl.value only shows once the
        // squares are rebound.
        drawable.setColor(position < value() ? fillColor(position) : EMPTY_COLOR);
        holder.itemView.setBackground(drawable);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read when the tap happens rather than captured at bind, so
                    // it follows the square if the list shifts.
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A negative maximum gives no squares.
        return mControl == null ? 0 : Math.max(0, mControl.mMaxProgress);
    }

    static final class ItemViewHolder extends RecyclerView.ViewHolder {
        ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
