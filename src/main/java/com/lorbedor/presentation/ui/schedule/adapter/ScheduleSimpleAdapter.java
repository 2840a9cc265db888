/*
 * Shows text rows from one list and an optional action label per row from a second, parallel list,
 * both replaced together by setItems. Clicking a visible label reports the row's position to
 * OnActionListener, and the listener reads the lists itself.
 */
package com.lorbedor.presentation.ui.schedule.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a text and, where the row has one, an action (e.g. remove) on its right.
 */
public class ScheduleSimpleAdapter extends BaseAdapter {

    public interface OnActionListener {
        void onAction(int position);
    }

    private final List<String> mTexts = new ArrayList<>();
    private final List<String> mActions = new ArrayList<>();
    private OnActionListener mOnActionListener;

    /** actions: the action's label for each row, or null for none. */
    public void setItems(List<String> texts, List<String> actions) {
        // Both lists must be non-null, because addAll on null throws NullPointerException. The
        // actions list may be shorter than the texts.
        mTexts.clear();
        mTexts.addAll(texts);
        mActions.clear();
        mActions.addAll(actions);
        notifyDataSetChanged();
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        mOnActionListener = onActionListener;
    }

    @Override
    public int getCount() {
        return mTexts.size();
    }

    @Override
    public String getItem(int position) {
        return mTexts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_schedule_simple_row, parent, false);
        ((TextView) view.findViewById(R.id.tv_schedule_simple_text)).setText(mTexts.get(position));
        TextView action = view.findViewById(R.id.tv_schedule_simple_action);
        // A row past the end of the actions list gets no action. For example, three texts and one
        // action show a label only on row 0.
        String label = position < mActions.size() ? mActions.get(position) : null;
        // Visibility and text are set on every bind because the view may be reused from a row that
        // had a label.
        action.setVisibility(label == null ? View.GONE : View.VISIBLE);
        action.setText(label);
        // The click reports a position, not a text. The listener field is read at click time, so a
        // listener set after binding still receives clicks, and a null one makes the click do
        // nothing.
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnActionListener != null) {
                    mOnActionListener.onAction(position);
                }
            }
        });
        return view;
    }
}
