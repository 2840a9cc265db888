/*
 * A bottom sheet that asks the user to confirm deleting attachments, with a title that shows the
 * number selected. Confirm closes the sheet and then tells the listener, if there is one. Cancel
 * only closes the sheet.
 */
package com.lorbedor.presentation.ui.reactnative.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.base.BaseWrapBottomSheetDialog;

/**
 * Asks to confirm deleting the selected attachments (how many is shown); the listener hears the
 * confirmation, cancel just closes.
 */
public class DeleteAttachmentBottomSheet extends BaseWrapBottomSheetDialog {

    public interface OnDeleteConfirmListener {
        void onConfirm();
    }

    /**
     * These fields have no initializers, so the values that onInit assigns during the base
     * constructor are not reset afterwards.
     */
    private TextView mTvTitle;
    private TextView mTvConfirm;
    private TextView mTvCancel;

    public DeleteAttachmentBottomSheet(Context context, int selectedCount, final OnDeleteConfirmListener listener) {
        super(context);
        // This works only because the base constructor has already inflated the layout and called
        // onInit; otherwise mTvTitle would still be null here.
        mTvTitle.setText(context.getString(R.string.delete_attachment_title, selectedCount));
        // The sheet is dismissed before the callback runs, so it is already closed whatever the
        // listener does. A null listener makes confirm act like cancel.
        mTvConfirm.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_delete_attachment;
    }

    @Override
    protected void onInit(View view) {
        mTvTitle = view.findViewById(R.id.delete_attachment_title);
        mTvConfirm = view.findViewById(R.id.delete_attachment_confirm);
        mTvCancel = view.findViewById(R.id.delete_attachment_cancel);
        initClick();
    }

    @Override
    protected void initClick() {
        mTvCancel.setOnClickListener(v -> dismiss());
    }
}
