/*
 * Shows the chosen values of a WorkSheetFilterItem as chips, one per value in order, followed by
 * an "add value" chip while the filter may take more. setDataList turns each stored value into
 * display text through nameOf and keeps it in mNames, so chip positions line up with the indexes
 * of filterItem.values. A tap on a value chip passes its index to onDeleteClick, and the trailing
 * chip calls onAddValueClick. mNames is built only in setDataList, so it must be called again
 * whenever the filter's values change.
 */
package com.lorbedor.presentation.ui.worksheet.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.utils.ResUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;

import java.util.ArrayList;


/**
 * The values chosen in a department, role, area or cascade quick filter, as chips, and an "add"
 * chip behind them. A tap on a value removes it; "add" opens the picker for the field.
 */
public class WorkSheetFastFilterTextTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final QuickSearchFiledAdapter.OnFilterValuesUpdateListener mListener;
    /**
     * One display string per stored value, kept in the same order so a chip's position can be used
     * as the value's index.
     */
    private final ArrayList<String> mNames = new ArrayList<>();
    private WorkSheetFilterItem mFilterItem;
    private WorksheetTemplateControl mControl;
    private final int mOutPos;

    public WorkSheetFastFilterTextTabAdapter(int outPos, QuickSearchFiledAdapter.OnFilterValuesUpdateListener listener) {
        mOutPos = outPos;
        mListener = listener;
    }

    public void setDataList(WorksheetTemplateControl control, WorkSheetFilterItem filterItem) {
        mControl = control;
        mFilterItem = filterItem;
        // The old names are dropped before the new ones are added; a null filter item or a null
        // value list leaves no value chips.
        mNames.clear();
        if (filterItem != null && filterItem.values != null) {
            for (String value : filterItem.values) {
                mNames.add(nameOf(value));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Values picked in the app are stored as JSON (with a name); older ones are plain ids.
     */
    private static String nameOf(String value) {
        // Text not starting with "{" is taken as the name itself and returned unchanged.
        if (value != null && value.startsWith("{")) {
            try {
                JsonObject object = JsonParser.parseString(value).getAsJsonObject();
                // The first of these keys that exists with a non-null value gives the name, e.g.
                // {"name":"B","departmentName":"C"} shows B. If none matches, parsing fails or the
                // value is a nested object, the raw string is shown.
                for (String key : new String[]{"name", "fullname", "departmentName", "organizeName"}) {
                    if (object.has(key) && !object.get(key).isJsonNull()) {
                        return object.get(key).getAsString();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the add chip after the last value; both types share one holder class and
        // one click handler.
        return position < mNames.size() ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ChipHolder holder = new ChipHolder(parent);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whether the tap deletes or adds is decided from the position at tap time, since
                // holders move between value chips and the add chip.
                int position = holder.getAdapterPosition();
                if (mListener == null || position == RecyclerView.NO_POSITION) {
                    return;
                }
                if (position < mNames.size()) {
                    mListener.onDeleteClick(mFilterItem, position);
                } else {
                    mListener.onAddValueClick(mFilterItem);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A value chip gets the selected style and a trailing " ×"; the add chip gets the normal
        // style and the ws2_add_value text.
        if (position < mNames.size()) {
            ((ChipHolder) holder).bind(mNames.get(position) + " \u00D7", true);
        } else {
            ((ChipHolder) holder).bind(holder.itemView.getContext().getString(R.string.ws2_add_value), false);
        }
    }

    @Override
    public int getItemCount() {
        // No filter item means no chips at all, the add chip included.
        if (mFilterItem == null) {
            return 0;
        }
        // A single-choice filter that has its value takes no more.
        boolean canAdd = mFilterItem.isMulitipleSelect() || mNames.isEmpty();
        // Example: a multiple-choice filter holding three values shows 4 chips; a single-choice
        // one holding a value shows just that value.
        return mNames.size() + (canAdd ? 1 : 0);
    }

    /**
     * A chip: the text, white on the selected background or dark on the normal one.
     */
    static class ChipHolder extends RecyclerView.ViewHolder {
        final TextView mTvOption;
        final LinearLayout mLlBg;

        ChipHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quick_search_option, parent, false));
            mTvOption = itemView.findViewById(R.id.tv_option);
            mLlBg = itemView.findViewById(R.id.ll_bg);
        }

        void bind(String text, boolean isSelected) {
            mTvOption.setText(text);
            // Style is set on every bind in both branches, since a recycled holder may last have
            // been the other kind of chip.
            mLlBg.setBackground(ResUtil.getDrawableRes(isSelected ? R.drawable.bg_quick_search_option_selected
                    : R.drawable.bg_quick_search_option_normal));
            mTvOption.setTextColor(ResUtil.getColorRes(isSelected ? R.color.white : R.color.text_main));
        }
    }
}
