package com.lorbedor.app.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;

/**
 * List of a fixed number of text rows for a MaterialDialog; a subclass fills each row's text in
 * setText. Material Dialogs 0.9 takes a RecyclerView adapter and hands list taps of a custom
 * adapter to nobody, so this adapter reports them itself: give it the ListCallback with
 * setCallback and register it as the dialog's show listener (that is how it learns the dialog
 * the callback gets), e.g. builder.adapter(adapter.setCallback(cb), null).showListener(adapter).
 */
public abstract class DialogListAdapter extends RecyclerView.Adapter<DialogListAdapter.ItemHolder>
        implements DialogInterface.OnShowListener {

    private final Context mContext;
    private final int mCount;
    private MaterialDialog.ListCallback mCallback;
    private MaterialDialog mDialog;

    public DialogListAdapter(Context context, int count) {
        mContext = context;
        mCount = count;
    }

    public abstract void setText(int position, TextView item);

    public DialogListAdapter setCallback(MaterialDialog.ListCallback callback) {
        mCallback = callback;
        return this;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (dialog instanceof MaterialDialog) {
            mDialog = (MaterialDialog) dialog;
        }
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_dialog_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        setText(position, holder.mTextView);
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView mTextView;

        ItemHolder(View itemView) {
            super(itemView);
            mTextView = itemView instanceof TextView ? (TextView) itemView : (TextView) itemView.findViewById(R.id.tv_item_dialog_list);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mCallback != null) {
                int position = getAdapterPosition();
                mCallback.onSelection(mDialog, v, position, mTextView.getText());
            }
        }
    }
}
