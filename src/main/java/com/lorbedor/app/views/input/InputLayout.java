/*
 * Chat input bar that switches between a text field, a RecordButton and, in Official mode, a
 * ChatOfficialMenuLayout, and shows one panel at a time (emoji or media) in a bottom container
 * handled through the inherited SoftHandleLayout calls. The constructor inflates the layout, and
 * onFinishInflate then binds the child views, applies the input type and attaches listeners, so
 * setters that touch child views only work after that has run. A TextWatcher swaps the add and
 * send buttons and saves the draft through SPUtil under mMsgKey, which setMsgKey reads back.
 * Clicks on the add and emoji buttons branch on the inherited mKeyboardState and on
 * mChildViewPosition to move between the soft keyboard and a panel. Sending and click tracking are
 * handed to OnCorpusSelectedListener and BuryClickListener.
 */
package com.lorbedor.app.views.input;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.utils.SPUtil;
import com.lorbedor.app.views.ChatOfficialMenuLayout;
import com.lorbedor.app.views.gifview.MyEditTextEx;

import java.util.Calendar;

/**
 * 聊天底部
 */

public class InputLayout extends SoftHandleLayout implements View.OnClickListener {

    RelativeLayout mRlInputBar;
    ImageView mIvInputMenuSwitch;
    private FrameLayout mFlInputMenuSwitch;
    ImageView mIvAdd;
    EditText mEtContent;
    ChatOfficialMenuLayout mLlMenu;

    private ImageView mIvSendType;
    private ImageView mIvExpression;
    private RecordButton mRbVoice;
    ImageView mBtnSend;
    private View mVCard;
    private TextView mTvSchedule;

    private SmileyLayout mVExpression;

    /**
     * Tracks whether the send button is meant to be shown; it is set at once, before the animation
     * ends, so the TextWatcher starts each fade only once.
     */
    boolean isShowSendBtn;

    /**
     * Indices into mRlBottomContainer's children, used by show() to pick which panel is visible.
     */
    public int FUNC_EMOTICON_POS = 0;
    public int FUNC_MEDIA_POS = 1;//更多，拍照，视频

    private OnCorpusSelectedListener mOnCorpusSelectedListener;   // 表情选择接口
    private RelativeLayout mRlBottomContainer;
    private BuryClickListener mBuryListener;

    /**
     * Starts at -1 so that the first add or emoji click in state 101 shows a panel instead of
     * opening the keyboard.
     */
    public int mChildViewPosition = -1;//当前获得焦点子View的位置
    /**
     * Key under which the draft text is saved and restored through SPUtil.
     */
    String mMsgKey;

    InputType mInputType = InputType.Normal;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Calls initViewByInputType, which touches bound child views, so this needs onFinishInflate to
     * have run first.
     */
    public void setInputType(InputType inputType) {
        mInputType = inputType;
        initViewByInputType();
    }

    /**
     * Also passes the listener to mVExpression, which is bound only in onCreate.
     */
    public void setOnCorpusSelectedListener(OnCorpusSelectedListener listener) {
        mOnCorpusSelectedListener = listener;
        mVExpression.setOnCorpusSelectedListener(mOnCorpusSelectedListener);
    }

    public void setBuryListener(BuryClickListener buryListener) {
        this.mBuryListener = buryListener;
    }

    public String getMsgKey() {
        return mMsgKey;
    }

    /**
     * Reads any saved draft into the field at once. Restoring text fires the TextWatcher, which
     * writes the same text back under this key and updates the send button.
     */
    public void setMsgKey(String msgKey) {
        this.mMsgKey = msgKey;
        restoreMsg();
    }

    public ChatOfficialMenuLayout getLlMenu() {
        return mLlMenu;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Skipped in the layout editor, so no views are bound or listeners set there.
        if (!isInEditMode()) {
            onCreate();
        }
    }

    public enum InputType {
        Normal,
        Official
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_chat_input, this);
    }

    /**
     * Order matters: initView and setListener use the fields that bindView fills in.
     */
    private void onCreate() {
        bindView();
        initView();
        setListener();
    }

    private void bindView() {
        mEtContent = (EditText) findViewById(R.id.et_layout_chat_input);
        mFlInputMenuSwitch = (FrameLayout) findViewById(R.id.fl_input_menu_switch);
        mIvInputMenuSwitch = (ImageView) findViewById(R.id.iv_input_menu_switch);
        mRlInputBar = (RelativeLayout) findViewById(R.id.rl_layout_chat_input_bar);
        mLlMenu = (ChatOfficialMenuLayout) findViewById(R.id.ll_chat_official_menu);
        mIvAdd = (ImageView) findViewById(R.id.img_layout_chat_input_add);
        mIvExpression = (ImageView) findViewById(R.id.img_layout_chat_input_expression);
        mVExpression = (SmileyLayout) findViewById(R.id.rl_layout_chat_input_face);
        mRlBottomContainer = (RelativeLayout) findViewById(R.id.rl_chat_bottom_container);
        mVCard = findViewById(R.id.ll_layout_chat_input_card);
        mTvSchedule = (TextView) findViewById(R.id.tv_layout_chat_input_card_schedule);
        mRbVoice = (RecordButton) findViewById(R.id.rb_layout_chat_input_record);
        mBtnSend = (ImageView) findViewById(R.id.btn_layout_chat_input_send);
        mIvSendType = (ImageView) findViewById(R.id.btn_layout_chat_input_send_voice);
    }

    private void initView() {
        setTodayToScheduleIcon();
        // Registers the bottom container with the parent class, which the inherited showAutoView
        // and hideAutoView calls then act on.
        this.setAutoHeightLayoutView(mRlBottomContainer);
        initViewByInputType();
        mIvSendType.setImageResource(R.drawable.selector_chat_voice);
        mIvSendType.setTag(getResources().getString(R.string.voice));
    }

    /**
     * 设置日程icon日期
     */
    private void setTodayToScheduleIcon() {
        Calendar calendar = Calendar.getInstance();
        // Computed once, when the view is created; for example, on the 7th of the month the icon
        // shows "7".
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        mTvSchedule.setText(String.valueOf(day));
    }

    private void initViewByInputType() {
        switch (mInputType) {
            case Normal:
                mFlInputMenuSwitch.setVisibility(GONE);
                mRlInputBar.setVisibility(VISIBLE);
                mLlMenu.setVisibility(GONE);
                break;
            // Official mode always sends typed text, so the voice toggle is hidden and the send
            // button shown. The add button is made invisible rather than gone, so it still takes
            // up its space.
            case Official:
                mFlInputMenuSwitch.setVisibility(VISIBLE);
                mRlInputBar.setVisibility(GONE);
                mLlMenu.setVisibility(VISIBLE);
                // 切换类型总是输入类型
                mIvSendType.setVisibility(GONE);
                mBtnSend.setVisibility(VISIBLE);
                mIvAdd.setVisibility(View.INVISIBLE);
                mEtContent.setCompoundDrawables(null, null, null, null);
                hideBottomViews();
                break;
        }
    }

    private void setListener() {
        mFlInputMenuSwitch.setOnClickListener(this);
        mIvAdd.setOnClickListener(this);
        mIvExpression.setOnClickListener(this);
        mBtnSend.setOnClickListener(this);
        mIvSendType.setOnClickListener(this);
        // Returns false so the EditText still handles the touch itself. Re-enabling focus first
        // lets a tap focus the field again after it lost focus and setEditableState(false) made it
        // unfocusable.
        mEtContent.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!mEtContent.isFocused()) {
                    mEtContent.setFocusable(true);
                    mEtContent.setFocusableInTouchMode(true);
                }
                return false;
            }
        });
        mEtContent.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    setEditableState(true);
                } else {
                    setEditableState(false);
                }
            }
        });
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs only in Normal mode with the field visible, so in Official mode the send
                // button stays as set and no draft is saved.
                if (mEtContent.getVisibility() == View.VISIBLE && mInputType == InputType.Normal) {
                    // Whitespace-only text counts as empty. For example, "  " hides send and shows
                    // add, while "a" does the reverse. The isShowSendBtn checks stop each new
                    // keystroke from restarting the animations.
                    if (TextUtils.isEmpty(s.toString().trim())) {
                        if (isShowSendBtn) {
                            hideSendBtn();
                            showAddBtn();
                        }
                    } else {
                        if (!isShowSendBtn) {
                            showSendBtn();
                            hideAddBtn();
                        }
                    }
                    SPUtil.putString(mMsgKey, s.toString());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_input_menu_switch:
                // Both branches slide the whole bar down, swap the input bar and the menu, then
                // slide it back up (see hideInputLayout). Closing the keyboard and panels only
                // applies when switching to the menu.
                if (mRlInputBar.getVisibility() == VISIBLE) {
                    hideInputLayout(true);
                    hideBottomViews();
                } else {
                    hideInputLayout(false);
                }
                break;
            case R.id.btn_layout_chat_input_send_voice:
                // The field and emoji button are both shown only in text mode, so this branch
                // switches to voice mode and the else branch switches back. mBuryListener is
                // called without a null check, so it must be set before this click.
                if (mEtContent.isShown() && mIvExpression.isShown()) {
                    // 事件统计
                    mBuryListener.onVoiceCLick();
                    hideAutoView();
                    closeSoftKeyboard(mEtContent);
                    mEtContent.setVisibility(View.GONE);
                    mIvExpression.setVisibility(View.GONE);
                    mRbVoice.setVisibility(View.VISIBLE);
                    mIvSendType.setImageResource(R.drawable.selector_chat_keyboard);
                    mBtnSend.setVisibility(View.GONE);
                    mIvAdd.setVisibility(View.VISIBLE);
                } else {
                    mEtContent.setVisibility(View.VISIBLE);
                    mIvExpression.setVisibility(View.VISIBLE);
                    mRbVoice.setVisibility(View.GONE);
                    setEditableState(true);
                    openSoftKeyboard(mEtContent);
                    mIvSendType.setImageResource(R.drawable.selector_chat_voice);
                    // Uses the untrimmed text, unlike the TextWatcher, so whitespace-only text
                    // still brings back the send button here.
                    if (!TextUtils.isEmpty(mEtContent.getText().toString())) {
                        mIvAdd.setVisibility(View.GONE);
                        mBtnSend.setVisibility(View.VISIBLE);
                    }
                }
                break;

            case R.id.btn_layout_chat_input_send:
                String sendMsg = mEtContent.getText().toString();
                // Untrimmed text is sent, so whitespace-only input is passed to onSend. The field
                // is cleared only when onSend returns true; clearing fires the TextWatcher, which
                // restores the add button and saves an empty draft.
                if (!TextUtils.isEmpty(sendMsg) && mOnCorpusSelectedListener != null) {
                    boolean b = mOnCorpusSelectedListener.onSend(sendMsg);
                    if (b)
                        mEtContent.setText("");
                }
                break;

            case R.id.img_layout_chat_input_add://全键盘，功能界面
                // State values other than 100, 101 and 102 do nothing.
                switch (mKeyboardState) {
                    case 100://软键盘还没有显示则显示出来
                        // This is the same restore to text mode as leaving voice mode, but without
                        // opening the keyboard, since the media panel is shown instead.
                        mEtContent.setVisibility(View.VISIBLE);
                        mIvExpression.setVisibility(View.VISIBLE);
                        mRbVoice.setVisibility(View.GONE);
                        mIvSendType.setImageResource(R.drawable.selector_chat_voice);
                        if (!TextUtils.isEmpty(mEtContent.getText().toString())) {
                            mIvAdd.setVisibility(View.GONE);
                            mBtnSend.setVisibility(View.VISIBLE);
                        }
                        mEtContent.setFocusableInTouchMode(true);
                        mEtContent.requestFocus();
                        showAutoView();
                        show(FUNC_MEDIA_POS);
                        break;

                    case 101://初始化状态,隐藏软件盘显示多功能
                        // Clicking the add button while its own panel is current toggles back to
                        // the keyboard. Otherwise it switches the container to the media panel.
                        if (mChildViewPosition == FUNC_MEDIA_POS)
                            openSoftKeyboard(mEtContent);
                        else {
                            show(FUNC_MEDIA_POS);
                        }
                        break;

                    case 102://多功能界面显示的同时切换到软件盘
                        closeSoftKeyboard(mEtContent);
                        show(FUNC_MEDIA_POS);
                        break;
                }
                break;

            case R.id.img_layout_chat_input_expression:
                switch (mKeyboardState) {
                    // No text-mode restore is needed here: the emoji button is gone in voice mode,
                    // so it can only be clicked in text mode.
                    case 100: //软键盘还没有显示则显示出来
                        mEtContent.setFocusableInTouchMode(true);
                        mEtContent.requestFocus();
                        showAutoView();
                        show(FUNC_EMOTICON_POS);
                        break;
                    case 101: //初始化状态,隐藏软件盘显示多功能选择
                        if (mChildViewPosition == FUNC_EMOTICON_POS)
                            openSoftKeyboard(mEtContent);
                        else
                            show(FUNC_EMOTICON_POS);
                        break;
                    case 102://多功能界面显示的同时切换到软件盘
                        closeSoftKeyboard(mEtContent);
                        show(FUNC_EMOTICON_POS);
                        break;
                }
                break;
        }
    }

    /**
     * 设置文本框是否可以填写
     *
     * @param focusable
     */
    final void setEditableState(boolean focusable) {
        // Used by the focus listener. After focus is lost the field becomes unfocusable, until the
        // touch listener or a caller makes it focusable again.
        if (focusable) {
            mEtContent.setFocusable(true);  // 默认应该有焦点，重新获取焦点
            mEtContent.setFocusableInTouchMode(true);
            mEtContent.requestFocus();
        } else {
            mEtContent.setFocusable(false);
            mEtContent.setFocusableInTouchMode(false);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean flag = false;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK://返回键先隐藏多功能选择
                // While the bottom container is shown, Back only hides it. The event is consumed,
                // so Back does not reach the rest of the window.
                if (null != mRlBottomContainer && mRlBottomContainer.isShown()) {
                    hideAutoView();
                    flag = true;
                } else {
                    flag = super.dispatchKeyEvent(event);
                }
                break;
            default:
                flag = super.dispatchKeyEvent(event);
                break;
        }

        return flag;
    }

    /**
     * 显示表情对于位置自定义布局<br>
     * 若需要添加其他自定义布局，请修改此方法
     */
    public void show(int pos) {
        // Fires the emoji tracking callback even when pos is out of range, and needs mBuryListener
        // to be set.
        if (pos == FUNC_EMOTICON_POS)
            mBuryListener.onEmojiCLick();
        int nChildCount = mRlBottomContainer.getChildCount();
        // If pos is not a valid child index, nothing changes. With two children, show(1) hides
        // child 0, shows child 1 and sets mChildViewPosition to 1. A negative pos hides every
        // child and leaves mChildViewPosition unchanged.
        if (pos < nChildCount) {
            for (int i = 0; i < nChildCount; i++) {
                if (i == pos) {
                    mRlBottomContainer.getChildAt(i).setVisibility(VISIBLE);
                    mChildViewPosition = i;
                } else {
                    mRlBottomContainer.getChildAt(i).setVisibility(View.GONE);
                }

            }
        }

    }

    /**
     * 隐藏表情对于位置自定义布局<br>
     * 若需要添加其他自定义布局，请修改此方法
     */
    public void hideBottomViews() {
        hideAutoView();
        closeSoftKeyboard(mEtContent);
    }


    /**
     * Leaves voice mode if it is active, then clears the text, which fires the TextWatcher and so
     * also saves an empty draft under mMsgKey.
     */
    public void reset() {
        if (mRbVoice.getVisibility() == View.VISIBLE) {
            mIvSendType.setTag(getResources().getString(R.string.voice));
            mIvSendType.setImageResource(R.drawable.selector_chat_voice);
            // Made INVISIBLE here, whereas the voice toggle in onClick uses GONE.
            mRbVoice.setVisibility(View.INVISIBLE);
            mEtContent.setVisibility(View.VISIBLE);
            mIvExpression.setVisibility(View.VISIBLE);
        }
        mEtContent.setText("");
        hideBottomViews();
    }

    private void restoreMsg() {
        // Returns "" when nothing is saved, which leaves the field empty with the cursor at 0.
        String msg = SPUtil.getString(mMsgKey, "");
        if (mEtContent != null) {
            // Text containing both '[' and ']' goes through insertGif, which needs the layout's
            // EditText to be a MyEditTextEx, or the cast throws ClassCastException.
            if (msg.contains("[") && msg.contains("]")) {
                SpannableString spannableString = new SpannableString(msg);
                ((MyEditTextEx) mEtContent).insertGif(spannableString);
            } else
                mEtContent.setText(msg);
            mEtContent.setSelection(msg.length());
        }
    }

    /**
     * 底部输入框显示动画
     */
    final void showInputLayout() {
        // Moves the bar up by its own measured height, relative to its current translation,
        // undoing the downward move in hideInputLayout.
        ViewCompat.animate(this).translationYBy(-getMeasuredHeight()).setDuration(250);
    }

    /**
     * 底部输入框隐藏动画
     */
    private void hideInputLayout(final boolean showMenu) {
        // The views are swapped only after the bar has slid out of sight; then it slides back in.
        // The two 250 ms moves make one switch take about 500 ms.
        ViewCompat.animate(this).translationYBy(getMeasuredHeight()).setDuration(250).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (showMenu) {
                    mLlMenu.setVisibility(VISIBLE);
                    mRlInputBar.setVisibility(View.GONE);
                    mIvInputMenuSwitch.setImageResource(R.drawable.selector_chat_keyboard);
                } else {
                    mLlMenu.setVisibility(View.GONE);
                    mRlInputBar.setVisibility(VISIBLE);
                    mIvInputMenuSwitch.setImageResource(R.drawable.ic_keyboard_hide);
                }
                showInputLayout();
            }
        });
    }

    final void showSendBtn() {
        isShowSendBtn = true;
        // Visibility is set when the fade-in starts, so the button is visible while it grows from
        // its hidden alpha and scale.
        ViewCompat.animate(mBtnSend).setDuration(200).alpha(1).scaleX(1).scaleY(1).withStartAction(new Runnable() {
            @Override
            public void run() {
                mBtnSend.setVisibility(VISIBLE);
            }
        });
    }

    final void hideSendBtn() {
        isShowSendBtn = false;
        // Visibility becomes INVISIBLE only after the fade ends, so the fade-out can be seen;
        // INVISIBLE keeps the button's layout space.
        ViewCompat.animate(mBtnSend).setDuration(200).alpha(0).scaleX(0.9f).scaleY(0.9f).withEndAction(new Runnable() {
            @Override
            public void run() {
                mBtnSend.setVisibility(View.INVISIBLE);
            }
        });
    }

    final void showAddBtn() {
        ViewCompat.animate(mIvAdd).setDuration(200).alpha(1).scaleX(1).scaleY(1).withStartAction(new Runnable() {
            @Override
            public void run() {
                mIvAdd.setVisibility(VISIBLE);
            }
        });
    }

    final void hideAddBtn() {
        // Shrinks to 0.8 here, against 0.9 for the send button; showAddBtn brings both alpha and
        // scale back to 1.
        ViewCompat.animate(mIvAdd).setDuration(200).alpha(0).scaleX(0.8f).scaleY(0.8f).withEndAction(new Runnable() {
            @Override
            public void run() {
                mIvAdd.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * 表情选择监听器
     */
    public interface OnCorpusSelectedListener {
        /**
         * Given to mVExpression in setOnCorpusSelectedListener; this class calls only onSend
         * itself.
         */
        void onCorpusSelected(ChatEmoji emoji);

        void onSendEmoji(ChatEmoji emoji);

        /**
         * The return value decides whether the input field is cleared after sending.
         */
        boolean onSend(String text);
    }

    /**
     * Tracking callbacks: onVoiceCLick fires on switching into voice mode, and onEmojiCLick fires
     * whenever show() is asked for the emoji panel.
     */
    public interface BuryClickListener {
        void onVoiceCLick();

        void onEmojiCLick();
    }

}
