/*
 * Row for one server address. bind stores the entity and shows its url and its isUsing flag; a
 * click on the row or on its radio button, or a long press, reports the current layout position
 * and the stored entity to the listener, which decides what changes.
 */
package com.lorbedor.presentation.ui.other.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.other.APIEntity;

/**
 * One address of the server setting list, marked when it is the one in use. A tap chooses it, a
 * long press offers to edit or delete it.
 */
public class ApiViewHolder extends RecyclerView.ViewHolder {

    public interface ActionListener {
        void onSelect(int position, APIEntity entity);

        void onLongClick(int position, APIEntity entity);
    }

    private final TextView mTvUrl;
    private final RadioButton mRbUsing;
    /**
     * Last bound entity; the listeners read it at click time, so a click reports the row as it was
     * last bound.
     */
    private APIEntity mEntity;

    public ApiViewHolder(ViewGroup parent, final ActionListener actionListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_api, parent, false));
        mTvUrl = itemView.findViewById(R.id.tv_url);
        mRbUsing = itemView.findViewById(R.id.rb_using);
        View.OnClickListener select = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null && mEntity != null) {
                    actionListener.onSelect(getLayoutPosition(), mEntity);
                }
            }
        };
        itemView.setOnClickListener(select);
        // Sharing one handler means a tap on the radio button and a tap on the row report the same
        // selection.
        mRbUsing.setOnClickListener(select);
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (actionListener != null && mEntity != null) {
                    actionListener.onLongClick(getLayoutPosition(), mEntity);
                }
                // Returning true consumes the long press even when nothing was reported, so no
                // ordinary click follows it.
                return true;
            }
        });
    }

    public void bind(APIEntity entity) {
        mEntity = entity;
        mTvUrl.setText(entity != null ? entity.url : "");
        mRbUsing.setChecked(entity != null && entity.isUsing);
    }
}
