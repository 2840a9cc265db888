/*
 * A base for bottom sheet dialog fragments that close on an outside tap or when swiped hidden, and
 * that open at full height up to a cap. onStart wires the outside click and then calls
 * refreshHeight. refreshHeight posts its work to the view's queue so the sheet's parent and its
 * behavior exist before they are read. The cap defaults to the screen height and can be lowered
 * with setMaxHeight before onStart.
 */
package com.lorbedor.presentation.util.view.bottomsheet;

import android.app.Dialog;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lorbedor.R;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DisplayUtil;

import rx.functions.Action1;

public abstract class BaseBottomSheetDialogV2Fragment extends BottomSheetDialogFragment {
    private BottomSheetBehavior<View> mBottomSheetBehavior;
    private int maxHeight;

    public BaseBottomSheetDialogV2Fragment() {
        maxHeight = DisplayUtil.getScreenHeightPixel();
    }

    /**
     * 重新获得对话框，如果touch_outside点击这个关闭
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (null != dialog) {
            //bottomSheet是包含此bottomSheetDialogFragment页面布局的根节点
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            View touchOutSideView = dialog.findViewById(R.id.touch_outside);
            // A click on the area outside the sheet closes the dialog.
            RxViewUtil.clicks(touchOutSideView).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    dismiss();
                }
            });
        }
        refreshHeight();
    }

    /**
     * getView must be non-null, so call this only after the fragment's view has been created.
     */
    public void refreshHeight() {
        View view = getView();

        view.post(new Runnable() {
            @Override
            public void run() {
                View parent = (View) view.getParent();
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
                CoordinatorLayout.Behavior behavior = params.getBehavior();

                // The cast relies on the sheet's container having a BottomSheetBehavior, as the
                // design_bottom_sheet of a BottomSheetDialog does.
                mBottomSheetBehavior = (BottomSheetBehavior) behavior;
                mBottomSheetBehavior.setBottomSheetCallback(mBottomSheetBehaviorCallback);

                // A peek height equal to the full screen height makes the sheet open expanded
                // rather than part way.
                mBottomSheetBehavior.setPeekHeight(DisplayUtil.getScreenHeightPixel());
                // A color of 0 is fully transparent, so only the fragment's own layout background
                // shows.
                parent.setBackgroundColor(0);
                // For example, with maxHeight 1200 and a measured height of 1500, the layout
                // height is set to 1200. Shorter content is left as it is.
                if (view.getMeasuredHeight() > maxHeight) {
                    view.getLayoutParams().height = maxHeight;
                }
            }
        });
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBottomSheetBehaviorCallback = null;
        mBottomSheetBehavior = null;
    }
}
