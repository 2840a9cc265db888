/*
 * Bottom sheet with two option rows and a cancel row. The host sets the listener and the two flags
 * before the sheet is shown. The flags are read only when onCreateView builds the view, so
 * changing them while the sheet is showing has no effect. Each option row dismisses the sheet and
 * then calls the listener.
 */
package com.lorbedor.presentation.ui.workflow.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.presentation.ui.workflow.component.DaggerWorkflowModuleComponent;
import com.lorbedor.presentation.util.view.bottomsheet.BaseBottomSheetDialogV2Fragment;

import in.workarounds.bundler.Bundler;

/**
 * The batch sheet of the to-do page: approve many items at once (the approval tab) or mark every
 * cc item read (the cc tab). The choice goes to the listener; the sheet closes.
 */
public class SelectBatchBottomDialog extends BaseBottomSheetDialogV2Fragment {

    public interface OnBatchSelectListener {
        void onBatchApproval();

        void onAllRead();
    }

    /**
     * The listener and flags are plain fields, not kept in arguments or saved state. A sheet the
     * system recreates therefore has no listener and shows both options.
     */
    private OnBatchSelectListener mOnBatchSelectListener;
    /**
     * Both options show by default. A false flag hides its row with GONE, so the row takes no
     * space.
     */
    private boolean mCanBatchApproval = true;
    private boolean mCanAllRead = true;

    public void setOnBatchSelectListener(OnBatchSelectListener listener) {
        mOnBatchSelectListener = listener;
    }

    public void setCanBatchApproval(boolean canBatchApproval) {
        mCanBatchApproval = canBatchApproval;
    }

    public void setCanAllRead(boolean canAllRead) {
        mCanAllRead = canAllRead;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills fields from the arguments first, then injects dependencies through a component
        // built on the application component.
        Bundler.inject(this);
        DaggerWorkflowModuleComponent.builder()
                .applicationComponent(LorbedorApp.getInstance().getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_batch, container, false);
        View batchApproval = view.findViewById(R.id.tv_batch_approval);
        View allRead = view.findViewById(R.id.tv_all_read);
        batchApproval.setVisibility(mCanBatchApproval ? View.VISIBLE : View.GONE);
        allRead.setVisibility(mCanAllRead ? View.VISIBLE : View.GONE);
        batchApproval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes even when no listener is set. With a listener, the callback
                // runs after the dismiss has started.
                dismiss();
                if (mOnBatchSelectListener != null) {
                    mOnBatchSelectListener.onBatchApproval();
                }
            }
        });
        allRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnBatchSelectListener != null) {
                    mOnBatchSelectListener.onAllRead();
                }
            }
        });
        // Cancel only closes the sheet and does not notify the listener.
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
