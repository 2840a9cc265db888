/*
 * Tracks whether the soft keyboard and a function panel are showing, and sizes that panel to the
 * keyboard height it last saw. The keyboard pop and close callbacks move mKeyboardState between
 * NONE, FUNC and BOTH and show or hide the panel through posted height changes. closeSoftKeyboard
 * sets a one-shot flag that keeps the panel up through the next close. The layout holds at most
 * two children: the first is pinned to the bottom and the second is placed above it.
 */
package com.lorbedor.app.views.input;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lorbedor.R;
import com.lorbedor.app.utils.KeyBoardUtils;

public class SoftHandleLayout extends SoftListenLayout{

    public static final int KEYBOARD_STATE_NONE 	= 100;
    public static final int KEYBOARD_STATE_FUNC 	= 101;
    public static final int KEYBOARD_STATE_BOTH 	= 102;

    /**
     * Panel height in pixels. It starts at the stored default and is replaced by each new positive
     * keyboard height.
     */
    protected int mAutoViewHeight;
    protected int mAutoHeightLayoutId;

    protected int mKeyboardState = KEYBOARD_STATE_NONE;
    private boolean isAutoViewNeedHide = true;

    protected View mAutoHeightLayoutView; // 特殊布局的view

    protected Context mContext;

    public SoftHandleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mAutoViewHeight = KeyBoardUtils.getDefKeyboardHeight(mContext);
    }

    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {

        // Counted before adding, so a third child throws. The first child becomes the
        // bottom-aligned anchor and gets a resource id if it has none, so the second child can be
        // placed above it. Both casts need RelativeLayout.LayoutParams.
        int childCount = SoftHandleLayout.this.getChildCount();
        if (childCount > 1) {
            throw new IllegalStateException("can host only one direct child");
        }
        super.addView(child, index, params);
        if (childCount == 0) {
            mAutoHeightLayoutId = child.getId();
            if (mAutoHeightLayoutId < 0) {
                child.setId(R.id.id_chat_input_main_view);
                mAutoHeightLayoutId = R.id.id_chat_input_main_view;
            }
            RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams) child
                    .getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            child.setLayoutParams(layoutParams);
        } else if (childCount == 1) {
            // 设置第2个子view相对主布局的位置
            RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams) child
                    .getLayoutParams();
            layoutParams.addRule(RelativeLayout.ABOVE, mAutoHeightLayoutId);
            child.setLayoutParams(layoutParams);
        }
    }

    public void setAutoHeightLayoutView(View autoHeightLayoutView) {
        mAutoHeightLayoutView = autoHeightLayoutView;
    }

    /**
     * 0 hides the panel and any other value shows it at that height. The panel must be set first
     * and must sit in a LinearLayout, since its params are cast to LinearLayout.LayoutParams.
     */
    public void setAutoViewHeight(int height) {
        if (height == 0) {
            mAutoHeightLayoutView.setVisibility(GONE);
        } else {
            mAutoHeightLayoutView.setVisibility(VISIBLE);
            LinearLayout.LayoutParams mAutoHeightLayoutViewParams = (LinearLayout.LayoutParams) mAutoHeightLayoutView
                    .getLayoutParams();
            mAutoHeightLayoutViewParams.height = height;
            mAutoHeightLayoutView.setLayoutParams(mAutoHeightLayoutViewParams);
        }
    }

    protected void hideAutoView() {

        // The height change is posted to run later, while the state changes at once.
        post(new Runnable() {
            public void run() {
                setAutoViewHeight(0);
            }
        });
        mKeyboardState = KEYBOARD_STATE_NONE;
    }

    protected void showAutoView() {

        post(new Runnable() {
            public void run() {
                setAutoViewHeight(mAutoViewHeight);
            }
        });
        isAutoViewNeedHide = true;
        mKeyboardState = KEYBOARD_STATE_FUNC;

    }

    @Override
    public void OnSoftKeyboardPop(int height) {

        // For example, with 500 stored and a keyboard report of 600, the panel height becomes 600
        // and is saved as the new default. A report of 0 leaves it unchanged.
        if (height > 0 && height != mAutoViewHeight) {
            mAutoViewHeight = height;
            KeyBoardUtils.setDefKeyboardHeight(mAutoViewHeight);
        }
        if (mKeyboardState != KEYBOARD_STATE_BOTH) {
            showAutoView();
        }
        mKeyboardState = KEYBOARD_STATE_BOTH;
    }

    @Override
    public void OnSoftKeyboardClose() {
        // BOTH drops to FUNC and anything else to NONE. Unless closeSoftKeyboard cleared the flag,
        // the hide below sets NONE anyway.
        mKeyboardState = mKeyboardState == KEYBOARD_STATE_BOTH ? KEYBOARD_STATE_FUNC : KEYBOARD_STATE_NONE;
        if (isAutoViewNeedHide) {
            hideAutoView();
        }
        // The flag is one-shot: it is re-armed here so later closes hide the panel again.
        isAutoViewNeedHide = true;
    }

    protected void openSoftKeyboard(EditText mEtChat) {
        InputMethodManager imm = (InputMethodManager) mEtChat.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEtChat, 0);
    }

    protected void closeSoftKeyboard(EditText mEtChat) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Casts the context to Activity, so this layout must be created with an Activity context.
        if (imm != null && ((Activity) mContext).getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(mEtChat.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Set even when the hide call is skipped, so the next close leaves the panel showing.
        isAutoViewNeedHide = false;
    }
}
