package com.lorbedor.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.lorbedor.ac.wb.WebChatActivity;

/**
 * Main-thread handler of {@link RecordButton}. Messages 0 to 5 are volume levels (the dialog's
 * microphone picture); the others match RecordButton's message ids: 10001 idle, 10002
 * recording, 10003 about to cancel, 10004 finished (obj = the recorded file).
 */
class UiHandler extends Handler {

    private static final int MSG_IDLE = 10001;
    private static final int MSG_RECORDING = 10002;
    private static final int MSG_CANCEL = 10003;
    private static final int MSG_FINISH = 10004;

    private final RecordButton button;

    UiHandler(RecordButton button) {
        super(Looper.getMainLooper());
        this.button = button;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_IDLE:
                button.setText(button.pressHint);
                break;
            case MSG_RECORDING:
                button.setText(button.releaseHint);
                if (button.volumeImage != null) {
                    button.volumeImage.setVisibility(View.VISIBLE);
                }
                if (button.cancelLayout != null) {
                    button.cancelLayout.setVisibility(View.GONE);
                }
                break;
            case MSG_CANCEL:
                button.setText(button.cancelHint);
                if (button.volumeImage != null) {
                    button.volumeImage.setVisibility(View.GONE);
                }
                if (button.cancelLayout != null) {
                    button.cancelLayout.setVisibility(View.VISIBLE);
                }
                break;
            case MSG_FINISH:
                // A placeholder row shows at once; the duration check then fills it in or
                // removes it.
                button.message = ((WebChatActivity) button.context).uploadAudioStartNull();
                button.new AudioDurationTask().execute(new String[]{(String) msg.obj});
                break;
            default:
                if (msg.what >= 0 && msg.what < RecordButton.MIC_ICONS.length && button.volumeImage != null) {
                    button.volumeImage.setImageResource(RecordButton.MIC_ICONS[msg.what]);
                }
                break;
        }
    }
}
