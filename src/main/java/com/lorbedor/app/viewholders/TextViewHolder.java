package com.lorbedor.app.viewholders;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.listener.ItemClickListener;
import com.lorbedor.app.listener.ItemLongClickListener;

/**
 * A list row that is a single label (a section title). The row view is either the TextView itself
 * or holds one with the id tv_label; its text is aligned as given and centred vertically.
 */
public class TextViewHolder extends BaseViewHolder {

    public TextView tv;

    public TextViewHolder(View itemView, int gravity, ItemClickListener itemClickListener,
                          ItemLongClickListener itemLongClickListener) {
        super(itemView, itemClickListener, itemLongClickListener);
        tv = itemView instanceof TextView ? (TextView) itemView : (TextView) itemView.findViewById(R.id.tv_label);
        tv.setGravity(gravity | Gravity.CENTER_VERTICAL);
    }
}
