/*
 * Backs an AdapterView list of schedule categories, drawing each with its name and an icon picked
 * from its colour. The list type fixed at construction decides which selection widget shows: a
 * checkbox for multi-select, a radio button for single choice or single checked, or neither. In
 * SINGLE_CHOICE the checked row is the one whose colour index matches the colour given to
 * setSelectedColor; in the other selection modes the checked state comes from each category's
 * selected flag.
 */
package com.lorbedor.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.api.ScheduleRepository;
import com.lorbedor.app.models.ScheduleCategory;
import com.rey.material.widget.CheckBox;
import com.rey.material.widget.RadioButton;

import java.util.List;

/**
 * 日程分组adapter
 */
public class ScheduleCategoryAdapter extends BaseAdapter {

    public enum ScheduleCategoryListType {
        DEFAULT, MULTI_SELECT, SINGLE_CHOICE, SINGLE_CHECKED
    }

    private Context context;
    private List<ScheduleCategory> categories;
    private ScheduleCategoryListType listType;
    /**
     * Used only in SINGLE_CHOICE; it is 0 until setSelectedColor is called.
     */
    private int selectedColor;

    public ScheduleCategoryAdapter(Context context, List<ScheduleCategory> categories, ScheduleCategoryListType listType) {
        this.context = context;
        this.categories = categories;
        this.listType = listType;
    }

    /**
     * Replaces the list without a redraw; callers need notifyDataSetChanged to show the new items.
     */
    public void setCategories(List<ScheduleCategory> categories) {
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return getCategory(position);
    }

    /**
     * Ids are positions, so they do not follow an item when the list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder holder;
        // New rows inflate the layout once and keep their views in a holder on the tag, and
        // recycled rows read it back. The widgets are made non-clickable so taps go to the row
        // instead of toggling them.
        if (convertView == null) {
            holder = new CategoryViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_schedule_category, parent, false);
            holder.icon = (ImageView) convertView.findViewById(R.id.img_item_schedule_category);
            holder.name = (TextView) convertView.findViewById(R.id.tv_item_schedule_category);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_item_schedule_category);
            holder.radioButton = (RadioButton) convertView.findViewById(R.id.rb_item_schedule_category);
            holder.checkBox.setClickable(false);
            holder.radioButton.setClickable(false);
            convertView.setTag(holder);
        } else {
            holder = (CategoryViewHolder) convertView.getTag();
        }
        ScheduleCategory category = getCategory(position);
        holder.icon.setImageResource(ScheduleRepository.getCategoryIconRes(category.getColor()));
        holder.name.setText(category.getCatName());
        switch (listType) {
            case MULTI_SELECT:
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.radioButton.setVisibility(View.INVISIBLE);
                holder.checkBox.setChecked(category.isSelected());
                break;
            case SINGLE_CHOICE:
                holder.checkBox.setVisibility(View.INVISIBLE);
                holder.radioButton.setVisibility(View.VISIBLE);
                // Compares colour indexes rather than raw colours, so any category whose colour
                // maps to the same index as selectedColor shows as checked.
                holder.radioButton.setChecked(ScheduleRepository.getColorIndex(category.getColor()) == ScheduleRepository.getColorIndex(selectedColor));
                break;
            case SINGLE_CHECKED:
                holder.checkBox.setVisibility(View.INVISIBLE);
                holder.radioButton.setVisibility(View.VISIBLE);
                holder.radioButton.setChecked(category.isSelected());
                break;
            case DEFAULT:
                holder.checkBox.setVisibility(View.INVISIBLE);
                holder.radioButton.setVisibility(View.INVISIBLE);
                break;
        }
        return convertView;
    }

    public ScheduleCategory getCategory(int position) {
        return categories.get(position);
    }

    /**
     * Redraws at once so the radio buttons follow the new colour.
     */
    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        notifyDataSetChanged();
    }

    private final class CategoryViewHolder {
        ImageView icon;
        TextView name;
        CheckBox checkBox;
        RadioButton radioButton;
    }
}
