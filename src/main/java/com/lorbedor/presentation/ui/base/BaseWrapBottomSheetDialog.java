/*
 * Builds a bottom sheet dialog whose content comes from a subclass layout and whose sheet wraps
 * that content instead of using the default peek height. Both constructors run the same setup:
 * inflate, bind views, call onInit, then install show and dismiss listeners. The show listener
 * reshapes the Material sheet container each time the dialog appears and ends by calling
 * onSheetShown. The dismiss listener returns the sheet to the collapsed state.
 */
package com.lorbedor.presentation.ui.base;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lorbedor.R;

public abstract class BaseWrapBottomSheetDialog extends BottomSheetDialog {
    public BaseWrapBottomSheetDialog(Context context) {
        super(context);
        build();
    }

    public BaseWrapBottomSheetDialog(Context context, int theme) {
        super(context, theme);
        build();
    }
    
    private void build() {
        View view = getLayoutInflater().inflate(getLayoutId(), null);
        setContentView(view);
        ButterKnife.bind(this, this);
        setCanceledOnTouchOutside(true);

        ButterKnife.bind(this, view);

        // onInit runs inside the superclass constructor, so fields a subclass initializes in their
        // declarations are not yet assigned when it is called.
        onInit(view);

        setOnShowListener(dialog -> {
            View bottomSheet = findViewById(R.id.design_bottom_sheet);
            if (bottomSheet == null) return;

            // The parent is made transparent so it does not show a solid colour behind the rounded
            // corners set below.
            View parent = (View) bottomSheet.getParent();
            if (parent != null) {
                parent.setBackgroundColor(Color.TRANSPARENT);
            }

            int bgRes = getTopRoundBackground();
            // A return of 0 from getTopRoundBackground means no drawable, and the sheet then gets
            // no background at all.
            if (bgRes != 0) {
                bottomSheet.setBackgroundResource(bgRes);
            } else {
                bottomSheet.setBackground(null);
            }

            // 关键：让 BottomSheet 高度 WRAP_CONTENT
            ViewGroup.LayoutParams lp = bottomSheet.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            bottomSheet.setLayoutParams(lp);

            // 键盘 + 系统栏适配
            ViewCompat.setOnApplyWindowInsetsListener(bottomSheet, (view1, insets) -> {
                Insets navBar = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                Insets ime = insets.getInsets(WindowInsetsCompat.Type.ime());
                // Bottom padding takes the taller inset, so content clears the keyboard when it is
                // open and the system bar otherwise. For example, a bar of 48 and a keyboard of
                // 300 gives 300, and a closed keyboard gives 48. The insets are returned
                // unconsumed.
                int bottomInset = Math.max(navBar.bottom, ime.bottom);
                view1.setPadding(view1.getPaddingLeft(),
                        view1.getPaddingTop(),
                        view1.getPaddingRight(),
                        bottomInset);
                return insets;
            });

            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setFitToContents(true);
            // With skipCollapsed set, the sheet hides rather than settling at the collapsed
            // height. The expand call below is posted so it runs after the pending layout pass,
            // which also means the sheet may not be expanded yet when onSheetShown runs.
            behavior.setSkipCollapsed(true);

            // 关键：强制展开到 EXPANDED
            bottomSheet.post(() -> behavior.setState(BottomSheetBehavior.STATE_EXPANDED));

            onSheetShown(bottomSheet, behavior);
        });

        setOnDismissListener(dialog -> {
            // The sheet is looked up again because the show-time reference is local to that
            // listener; if it is absent, nothing is reset.
            View sheet = findViewById(R.id.design_bottom_sheet);
            if (sheet != null) {
                BottomSheetBehavior.from(sheet).setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
    }
    
    /** 子类提供布局 id */
    protected abstract int getLayoutId();

    /** 初始化控件/数据，构造时调用 */
    protected abstract void onInit(View contentView);

    /** 初始化点击事件，子类实现 */
    protected abstract void initClick();

    /** 顶部圆角背景。不需要就 return 0 */
    protected int getTopRoundBackground() {
        return R.drawable.shape_top_left_right_round;
    }

    /** BottomSheet 显示后回调 */
    protected void onSheetShown(@NonNull View sheet,
                                @NonNull BottomSheetBehavior<?> behavior) {
        // 默认空实现
    }
}
