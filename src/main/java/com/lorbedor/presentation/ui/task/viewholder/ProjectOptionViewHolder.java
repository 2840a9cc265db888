/*
 * Shows one custom field of a project in the filter: its control name and, beside it, the values
 * of its selected options joined by commas. Taps go to the listener given at construction, along
 * with the row's adapter position.
 */
package com.lorbedor.presentation.ui.task.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.task.TaskOptionsInFolder;
import com.lorbedor.data.model.net.task.TaskProjectOption;

import java.util.ArrayList;
import java.util.List;

/**
 * A custom option field of a project in the filter: its name and the options chosen in it.
 */
public class ProjectOptionViewHolder extends RecyclerView.ViewHolder {

    private final TextView mTvName;
    private final TextView mTvSelected;

    public ProjectOptionViewHolder(ViewGroup parent, final OnRecyclerItemClickListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_option, parent, false));
        mTvName = (TextView) itemView.findViewById(R.id.tv_project_option_name);
        mTvSelected = (TextView) itemView.findViewById(R.id.tv_project_option_selected);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on a row without a valid adapter position are dropped.
                if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onItemClick(v, getAdapterPosition());
                }
            }
        });
    }

    /**
     * Collects the selected values in list order. Example: options Red (selected), Green and Blue
     * (selected) give the text "Red, Blue". With no selection, or with null options, the text is
     * empty.
     */
    public void bind(TaskOptionsInFolder field) {
        mTvName.setText(field.controlName);
        List<String> chosen = new ArrayList<>();
        if (field.options != null) {
            for (TaskProjectOption option : field.options) {
                if (option.isSelected) {
                    chosen.add(option.value);
                }
            }
        }
        mTvSelected.setText(TextUtils.join(", ", chosen));
    }
}
