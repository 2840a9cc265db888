/*
 * Drives the chat input bar's modes from button taps and keyboard events. It inflates its layout
 * and wires the clicks, then tracks which bottom panel is shown and whether voice input is on.
 * togglePanel uses the inherited keyboard state to decide whether to open the bottom container,
 * swap panels or trade the keyboard for a panel. Sends, card taps, mode switches and keyboard
 * changes go to the screen's listener, and emoji picks from SmileyLayout reach that listener
 * through an internal adapter.
 */
package com.lorbedor.presentation.util.view.input;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.views.gifview.MyEditTextEx;

/**
 * The chat input bar: text or voice input, the emoji panel and the card panel below it, and the
 * quoted-message ("refer") strip above it. The panel below the bar follows the soft keyboard
 * height through SoftHandleLayout.
 */
public class InputLayout extends SoftHandleLayout implements View.OnClickListener {

    /**
     * Which panel fills the bottom container; PANEL_NONE while it is closed.
     */
    private static final int PANEL_NONE = -1;
    private static final int PANEL_EMOJI = 0;
    private static final int PANEL_CARD = 1;

    private View mLlRefer;
    private TextView mTvRefer;
    private ImageView mIvReferClose;
    private ImageView mIvVoice;
    private MyEditTextEx mEtContent;
    private RecordButton mRbRecord;
    private ImageView mIvExpression;
    private ImageView mIvAdd;
    private TextView mTvSend;
    private View mVDisable;
    private FrameLayout mFlBottom;
    private SmileyLayout mSmileyLayout;
    private View mCardPanel;

    private OnInputLayoutListener mListener;
    /**
     * Reset to PANEL_NONE whenever the container closes, so the next tap on a panel button counts
     * as a first tap.
     */
    private int mShownPanel = PANEL_NONE;
    /**
     * True while the record button replaces the text box.
     */
    private boolean isVoiceInput;

    /**
     * Quote state set by showReferLayout and cleared by hideReferLayout; the name and the text are
     * passed to onSend.
     */
    private boolean mReferEnable;
    private String mReferName;
    private String mReferMsg;
    private String mMsgId;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.utilities_chat_input, this);
        bindView();
        // In the layout editor only the views are bound; listeners and panels are not wired.
        if (!isInEditMode()) {
            initView();
        }
    }

    private void bindView() {
        mLlRefer = findViewById(R.id.utilities_input_ll_refer);
        mTvRefer = (TextView) findViewById(R.id.utilities_input_tv_refer);
        mIvReferClose = (ImageView) findViewById(R.id.utilities_input_iv_refer_close);
        mIvVoice = (ImageView) findViewById(R.id.utilities_input_iv_voice);
        mEtContent = (MyEditTextEx) findViewById(R.id.utilities_input_et_content);
        mRbRecord = (RecordButton) findViewById(R.id.utilities_input_rb_record);
        mIvExpression = (ImageView) findViewById(R.id.utilities_input_iv_expression);
        mIvAdd = (ImageView) findViewById(R.id.utilities_input_iv_add);
        mTvSend = (TextView) findViewById(R.id.utilities_input_tv_send);
        mVDisable = findViewById(R.id.utilities_input_v_disable);
        mFlBottom = (FrameLayout) findViewById(R.id.utilities_input_fl_bottom);
        mSmileyLayout = (SmileyLayout) findViewById(R.id.utilities_input_smiley);
        mCardPanel = findViewById(R.id.utilities_input_gl_cards);
    }

    private void initView() {
        // The bottom container sits in the vertical root, so its params are LinearLayout params
        // as SoftHandleLayout.setAutoViewHeight needs.
        setAutoHeightLayoutView(mFlBottom);
        // The inherited listener field and SmileyLayout both get the internal adapter. Its
        // onAutoViewClose resets mShownPanel, and its emoji callbacks forward to mListener.
        mOnInputLayoutListener = mPanelListener;
        mSmileyLayout.setOnInputLayoutListener(mPanelListener);

        mIvReferClose.setOnClickListener(this);
        mIvVoice.setOnClickListener(this);
        mIvExpression.setOnClickListener(this);
        mIvAdd.setOnClickListener(this);
        mTvSend.setOnClickListener(this);
        mVDisable.setOnClickListener(this);
        // Each card button reaches onClick, which maps its id to a listener method.
        findViewById(R.id.utilities_input_card_pic).setOnClickListener(this);
        findViewById(R.id.utilities_input_card_file).setOnClickListener(this);
        findViewById(R.id.utilities_input_card_post).setOnClickListener(this);
        findViewById(R.id.utilities_input_card_task).setOnClickListener(this);
        findViewById(R.id.utilities_input_card_schedule).setOnClickListener(this);
        findViewById(R.id.utilities_input_card_vote).setOnClickListener(this);

        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-blank text swaps the add button for the send button.
                boolean empty = TextUtils.isEmpty(s.toString().trim());
                // This runs on every edit, including the clear after a send, which brings the add
                // button back.
                mTvSend.setVisibility(empty ? View.GONE : View.VISIBLE);
                mIvAdd.setVisibility(empty ? View.VISIBLE : View.GONE);
            }
        });
    }

    public MyEditTextEx getEtContent() {
        return mEtContent;
    }

    public void setOnInputLayoutListener(OnInputLayoutListener listener) {
        mListener = listener;
    }

    public void setRecordCallback(RecordButton.Callback callback) {
        mRbRecord.setCallback(callback);
    }

    public void cancelRecordTask() {
        mRbRecord.cancelRecordTask();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // A disabled bar is covered by a view that only reports the tap.
        if (!enabled) {
            // Disabling closes the panel and keyboard and returns to text mode; super.setEnabled
            // has already run, so switchToTextInput opens no keyboard.
            hideBottomViews();
            switchToTextInput();
        }
        mEtContent.setEnabled(enabled);
        mVDisable.setVisibility(enabled ? View.GONE : View.VISIBLE);
    }

    public void showReferLayout(String name, String msg, String msgId) {
        mReferEnable = true;
        mReferName = name;
        mReferMsg = msg;
        mMsgId = msgId;
        // The resource string formats the sender and the message text into the strip.
        mTvRefer.setText(getResources().getString(R.string.utilities_input_refer, name, msg));
        mLlRefer.setVisibility(View.VISIBLE);
    }

    public void hideReferLayout() {
        // With these cleared, the next send passes a null name and message.
        mReferEnable = false;
        mReferName = null;
        mReferMsg = null;
        mMsgId = null;
        mLlRefer.setVisibility(View.GONE);
    }

    public boolean getReferEnable() {
        return mReferEnable;
    }

    public String getMsgId() {
        return mMsgId;
    }

    /**
     * Closes the panel and the soft keyboard.
     */
    public void hideBottomViews() {
        hideAutoView();
        closeSoftKeyboard(mEtContent);
        mShownPanel = PANEL_NONE;
    }

    /**
     * Leaves voice input for the text box and, while the bar is enabled, opens the keyboard on it.
     */
    public void switchToTextInput() {
        // Only voice mode has anything to restore: the text box and emoji button come back, and
        // send or add follows the current text as in the text watcher.
        if (isVoiceInput) {
            isVoiceInput = false;
            mRbRecord.setVisibility(View.GONE);
            mEtContent.setVisibility(View.VISIBLE);
            mIvExpression.setVisibility(View.VISIBLE);
            mIvVoice.setImageResource(android.R.drawable.ic_btn_speak_now);
            boolean empty = TextUtils.isEmpty(mEtContent.getText().toString().trim());
            mTvSend.setVisibility(empty ? View.GONE : View.VISIBLE);
            mIvAdd.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
        // A disabled bar gets no focus or keyboard.
        if (isEnabled()) {
            mEtContent.setFocusableInTouchMode(true);
            mEtContent.requestFocus();
            openSoftKeyboard(mEtContent);
        }
    }

    private void switchToVoiceInput() {
        // Panels and keyboard close first; while recording, add stays visible and send stays
        // hidden.
        isVoiceInput = true;
        hideBottomViews();
        mEtContent.setVisibility(View.GONE);
        mIvExpression.setVisibility(View.GONE);
        mTvSend.setVisibility(View.GONE);
        mIvAdd.setVisibility(View.VISIBLE);
        mRbRecord.setVisibility(View.VISIBLE);
        mIvVoice.setImageResource(android.R.drawable.ic_menu_edit);
    }

    /**
     * Shows one panel in the bottom container. A second tap on the button of the panel already
     * shown opens the keyboard instead; with the keyboard up, it closes and the panel takes its
     * place.
     */
    private void togglePanel(int panel) {
        // mKeyboardState comes from SoftHandleLayout, and any other value changes nothing. For
        // example, with the emoji panel shown (FUNC), tapping add keeps the container open and the
        // card panel replaces the emoji panel.
        switch (mKeyboardState) {
            case KEYBOARD_STATE_NONE:
                // Opening a panel from voice mode brings the text box back but shuts the keyboard
                // that switchToTextInput opened, since the panel takes its place.
                if (isVoiceInput) {
                    switchToTextInput();
                    closeSoftKeyboard(mEtContent);
                }
                mEtContent.setFocusableInTouchMode(true);
                mEtContent.requestFocus();
                showAutoView();
                showPanel(panel);
                break;
            case KEYBOARD_STATE_FUNC:
                if (mShownPanel == panel) {
                    openSoftKeyboard(mEtContent);
                } else {
                    showPanel(panel);
                }
                break;
            case KEYBOARD_STATE_BOTH:
                closeSoftKeyboard(mEtContent);
                showPanel(panel);
                break;
        }
    }

    private void showPanel(int panel) {
        mShownPanel = panel;
        // Exactly one of the two panels is visible for either panel id; any other value would hide
        // both.
        mSmileyLayout.setVisibility(panel == PANEL_EMOJI ? View.VISIBLE : View.GONE);
        mCardPanel.setVisibility(panel == PANEL_CARD ? View.VISIBLE : View.GONE);
        if (panel == PANEL_EMOJI) {
            // SmileyLayout is refreshed each time the emoji panel is shown.
            mSmileyLayout.refreshCommon();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.utilities_input_v_disable) {
            if (mListener != null) {
                mListener.onDisableInputViewClick();
            }
        } else if (id == R.id.utilities_input_iv_refer_close) {
            hideReferLayout();
        } else if (id == R.id.utilities_input_iv_voice) {
            // The listener hears of the switch after the bar has changed mode.
            if (isVoiceInput) {
                switchToTextInput();
                if (mListener != null) {
                    mListener.onSwitchToText();
                }
            } else {
                switchToVoiceInput();
                if (mListener != null) {
                    mListener.onSwitchToVoice();
                }
            }
        } else if (id == R.id.utilities_input_iv_expression) {
            togglePanel(PANEL_EMOJI);
        } else if (id == R.id.utilities_input_iv_add) {
            togglePanel(PANEL_CARD);
        } else if (id == R.id.utilities_input_tv_send) {
            // The text is cleared only when the listener takes the send.
            String text = mEtContent.getText().toString();
            // Only the quote's name and text go with the send; the quoted message id is read
            // separately through getMsgId.
            if (mListener != null && mListener.onSend(text, mReferName, mReferMsg)) {
                mEtContent.setText("");
            }
        } else if (mListener != null) {
            if (id == R.id.utilities_input_card_pic) {
                mListener.onPicCardClick();
            } else if (id == R.id.utilities_input_card_file) {
                mListener.onFileCardClick();
            } else if (id == R.id.utilities_input_card_post) {
                mListener.onPostCardClick();
            } else if (id == R.id.utilities_input_card_task) {
                mListener.onTaskCardClick();
            } else if (id == R.id.utilities_input_card_schedule) {
                mListener.onScheduleCardClick();
            } else if (id == R.id.utilities_input_card_vote) {
                mListener.onVoteCardClick();
            }
        }
    }

    @Override
    public void OnSoftKeyboardPop(int softKeyboardHeight) {
        // The superclass handles the keyboard first, then the screen hears of it.
        super.OnSoftKeyboardPop(softKeyboardHeight);
        if (mListener != null) {
            mListener.onSoftKeyboardPop();
        }
    }

    @Override
    public void OnSoftKeyboardClose() {
        super.OnSoftKeyboardClose();
        if (mListener != null) {
            mListener.onSoftKeyboardClose();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back first closes an open panel.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && mFlBottom.isShown()) {
            // Only the up event closes the container, but both events are consumed, so Back
            // reaches nothing else while the container shows.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                hideBottomViews();
            }
            return true;
        }
        // With the container hidden, Back is handled as usual.
        return super.dispatchKeyEvent(event);
    }

    /**
     * Hands the emoji picks of SmileyLayout on to the screen's listener.
     */
    private final SoftHandleLayout.OnInputLayoutListener mPanelListener = new SoftHandleLayout.OnInputLayoutListener() {
        // Card and panel callbacks that arrive here are ignored; card buttons reach the screen
        // through this bar's onClick instead.
        @Override
        public void onAddClick() {
        }

        @Override
        public void onPostCardClick() {
        }

        @Override
        public void onFileCardClick() {
        }

        @Override
        public void onPicCardClick() {
        }

        @Override
        public void onLocationCardClick() {
        }

        @Override
        public void onTaskCardClick() {
        }

        @Override
        public void onScheduleCardClick() {
        }

        @Override
        public void onVoteCardClick() {
        }

        @Override
        public void onSmallVideoCardClick() {
        }

        @Override
        public void onReferClick(String text) {
        }

        @Override
        public void onDisableInputViewClick() {
        }

        @Override
        public void onSwitchToVoice() {
        }

        @Override
        public void onSwitchToText() {
        }

        @Override
        public void onAutoViewPop() {
        }

        @Override
        public void onAutoViewClose() {
            // Keeps mShownPanel in step when the container reports closing, so togglePanel's
            // second-tap check does not match a stale panel.
            mShownPanel = PANEL_NONE;
        }

        @Override
        public void onSoftKeyboardPop() {
        }

        @Override
        public void onSoftKeyboardClose() {
        }

        @Override
        public boolean onSend(String text, String chatId, String notifyId, boolean isAddToTaskPool) {
            // Returns false, so text that comes this way is reported as not taken; sends go
            // through the bar's own send button.
            return false;
        }

        @Override
        public void onEmojiSelected(ChatEmoji chatEmoji) {
            if (mListener != null) {
                mListener.onEmojiSelected(chatEmoji);
            }
        }

        @Override
        public void onBearSelected(ChatEmoji chatEmoji) {
            if (mListener != null) {
                mListener.onBearSelected(chatEmoji);
            }
        }
    };

    /**
     * Set through setOnInputLayoutListener; with none set, taps change only the bar's own state
     * and a send clears nothing.
     */
    public interface OnInputLayoutListener {
        void onPostCardClick();

        void onFileCardClick();

        void onPicCardClick();

        void onTaskCardClick();

        void onScheduleCardClick();

        void onVoteCardClick();

        void onDisableInputViewClick();

        void onSwitchToVoice();

        void onSwitchToText();

        void onSoftKeyboardPop();

        void onSoftKeyboardClose();

        /**
         * @param text     the typed text
         * @param fullname the quoted message's sender while the refer strip is shown
         * @param msg      the quoted message's text while the refer strip is shown
         * @return true when the text was taken, which clears the box
         */
        boolean onSend(String text, String fullname, String msg);

        /**
         * Emoji and bear picks arrive from SmileyLayout through the internal adapter.
         */
        void onEmojiSelected(ChatEmoji chatEmoji);

        void onBearSelected(ChatEmoji chatEmoji);
    }
}
