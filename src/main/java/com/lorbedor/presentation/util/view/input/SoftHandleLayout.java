/*
 * Hosts an input bar pinned to the bottom and one view stacked above it, and keeps a function
 * panel sized to the last measured soft keyboard height. Keyboard pop and close callbacks from
 * SoftListenLayout move between three states, NONE, FUNC (panel only) and BOTH (keyboard up over
 * the panel), and show or hide the panel to match. The height is saved through KeyBoardUtils, so
 * later instances start from it. setAutoHeightLayoutView must be called before any show or hide
 * runs, because setAutoViewHeight uses that view. Panel visibility changes are posted to the
 * view's queue, while the state field changes at once.
 */
package com.lorbedor.presentation.util.view.input;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lorbedor.R;
import com.lorbedor.app.utils.KeyBoardUtils;
import com.dalteza.assist.L;

public class SoftHandleLayout extends SoftListenLayout {
    public static final int KEYBOARD_STATE_NONE = 100;
    public static final int KEYBOARD_STATE_FUNC = 101;
    public static final int KEYBOARD_STATE_BOTH = 102;

    protected Context mContext;
    protected int mKeyboardState = KEYBOARD_STATE_NONE;
    protected View mAutoHeightLayoutView;
    protected int mAutoHeightLayoutId;
    protected int mAutoViewHeight;
    /**
     * When true, the next keyboard close also hides the panel; closeSoftKeyboard clears it so the
     * panel takes the keyboard's place, and every close sets it back to true.
     */
    private boolean isAutoViewNeedHide = true;
    private int miniViewHeight = getResources().getDimensionPixelOffset(R.dimen.keyboard_layout_mini_height);
    public OnInputLayoutListener mOnInputLayoutListener;

    public SoftHandleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        if (!isInEditMode()) {
            // The panel starts at the saved keyboard height or the mini dimension, whichever is
            // larger; this is skipped in edit mode.
            mAutoViewHeight = Math.max(miniViewHeight, KeyBoardUtils.getDefKeyboardHeight(mContext));
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        int childCount = getChildCount();
        // The count is taken before adding, so the first and second children are accepted and a
        // third throws.
        if (childCount > 1) {
            throw new IllegalStateException("can host only one direct child");
        }
        super.addView(child, index, params);
        // The first child is the bottom anchor; if it has no id (negative), it gets
        // id_chat_input_main_view so the second child can be placed relative to it.
        if (childCount == 0) {
            mAutoHeightLayoutId = child.getId();
            if (mAutoHeightLayoutId < 0) {
                mAutoHeightLayoutId = R.id.id_chat_input_main_view;
                child.setId(mAutoHeightLayoutId);
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) child.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            child.setLayoutParams(layoutParams);
        } else if (childCount == 1) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) child.getLayoutParams();
            // The second child sits directly above the anchor.
            layoutParams.addRule(RelativeLayout.ABOVE, mAutoHeightLayoutId);
            child.setLayoutParams(layoutParams);
        }
    }

    public void setAutoHeightLayoutView(View view) {
        mAutoHeightLayoutView = view;
    }

    public void setAutoViewHeight(int height) {
        // A height of 0 means GONE rather than a zero-height visible view.
        if (height == 0) {
            mAutoHeightLayoutView.setVisibility(View.GONE);
        } else {
            mAutoHeightLayoutView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mAutoHeightLayoutView.getLayoutParams(); // 强行转换可能不安全
            layoutParams.height = height;
            mAutoHeightLayoutView.setLayoutParams(layoutParams);
        }
    }

    protected void hideAutoView() {
        // The height change runs on a later UI pass, but the state becomes NONE immediately, so
        // autoViewIsNotShow can report true before the panel is gone.
        post(new Runnable() {
            @Override
            public void run() {
                setAutoViewHeight(0);
                if (mOnInputLayoutListener != null) {
                    mOnInputLayoutListener.onAutoViewClose();
                }
            }
        });
        mKeyboardState = KEYBOARD_STATE_NONE;
    }

    protected void showAutoView() {
        post(new Runnable() {
            @Override
            public void run() {
                setAutoViewHeight(mAutoViewHeight);
                if (mOnInputLayoutListener != null) {
                    mOnInputLayoutListener.onAutoViewPop();
                }
            }
        });
        // This re-arms hiding for the next keyboard close unless closeSoftKeyboard clears it
        // again.
        isAutoViewNeedHide = true;
        mKeyboardState = KEYBOARD_STATE_FUNC;
    }

    public boolean autoViewIsNotShow() {
        return mKeyboardState == KEYBOARD_STATE_NONE;
    }

    @Override
    public void OnSoftKeyboardPop(int softKeyboardHeight) {
        if (!isInEditMode()) {
            // For example, with a saved height of 600 and a keyboard reporting 700, the height
            // becomes 700, is stored, and the panel is shown at 700; a report of 600 or 0 only
            // shows the panel if the state is not already BOTH.
            if (softKeyboardHeight > 0 && softKeyboardHeight != mAutoViewHeight) {
                mAutoViewHeight = softKeyboardHeight;
                L.d("mAutoViewHeight OnSoftKeyboardPop = " + mAutoViewHeight);
                KeyBoardUtils.setDefKeyboardHeight(mAutoViewHeight);
                showAutoView();
            } else if (mKeyboardState != KEYBOARD_STATE_BOTH) {
                showAutoView();
            }
            // This overrides the FUNC that showAutoView just wrote.
            mKeyboardState = KEYBOARD_STATE_BOTH;
        }
    }

    @Override
    public void OnSoftKeyboardClose() {
        // BOTH drops to FUNC and anything else drops to NONE; hideAutoView may then reset it to
        // NONE.
        mKeyboardState = mKeyboardState == KEYBOARD_STATE_BOTH ? KEYBOARD_STATE_FUNC : KEYBOARD_STATE_NONE;
        if (isAutoViewNeedHide) {
            hideAutoView();
        } else if (mAutoViewHeight < miniViewHeight) {
            mAutoViewHeight = miniViewHeight;
            L.d("mAutoViewHeight OnSoftKeyboardClose = " + mAutoViewHeight);
            showAutoView();
        }
        isAutoViewNeedHide = true;
    }

    public void openSoftKeyboard(EditText editView) {
        // hideAutoView sets NONE here, and the line after showSoftInput puts the state back to
        // BOTH.
        if (mKeyboardState == KEYBOARD_STATE_BOTH) {
            hideAutoView();
        }
        InputMethodManager inputMethodManager = ((InputMethodManager) editView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        inputMethodManager.showSoftInput(editView, 0);
        mKeyboardState = KEYBOARD_STATE_BOTH;
    }

    public int getKeyboardState() {
        return mKeyboardState;
    }

    protected void closeSoftKeyboard(EditText editView) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // mContext must be an Activity for this cast, and the keyboard is hidden only while some
        // view in it has focus.
        if (imm != null && ((Activity) mContext).getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(editView.getWindowToken(), 0);
        }

        isAutoViewNeedHide = false;
    }

    /**
     * Only onAutoViewPop and onAutoViewClose are called from this class.
     */
    public interface OnInputLayoutListener {
        void onAddClick();

        void onPostCardClick();

        void onFileCardClick();

        void onPicCardClick();

        void onLocationCardClick();

        void onTaskCardClick();

        void onScheduleCardClick();

        void onVoteCardClick();

        void onSmallVideoCardClick();

        void onReferClick(String text);

        void onDisableInputViewClick();

        void onSwitchToVoice();

        void onSwitchToText();

        void onAutoViewPop();

        void onAutoViewClose();

        void onSoftKeyboardPop();

        void onSoftKeyboardClose();

        boolean onSend(String text, String chatId, String notifyId, boolean isAddToTaskPool);

        void onEmojiSelected(ChatEmoji chatEmoji);

        void onBearSelected(ChatEmoji chatEmoji);
    }
}
