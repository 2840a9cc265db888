/*
 * A hold-to-talk button that records the microphone while pressed, encodes the sound to MP3 on a
 * background worker, and passes the finished file to a Callback once its length checks out. A
 * press calls startRecording, which shows a level dialog and runs mRecordTaskWorker. That worker
 * reads PCM and writes MP3 for as long as isRecording stays 1. Release or cancel calls stopRecord,
 * which sets isRecording to 2 (send) or 0 (discard). The worker's result then posts SEND, and
 * mGetAudioWorker measures the file before calling startUploadAudio or unUploadAudio. Meanwhile
 * UpdateVoloumn polls decibel every 100 ms to swap the mic image.
 */
package com.lorbedor.app.views.input;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.badoo.mobile.util.WeakHandler;
import com.example.mp3encodedemo.JNIMp3Encode;
import com.lorbedor.R;
import com.lorbedor.app.common.App;
import com.lorbedor.app.utils.ResUtil;
import com.dalteza.assist.Toastor;
import com.dalteza.async.AsyncExecutor;
import com.dalteza.log.L;
import com.dalteza.utils.DateUtil;
import com.dalteza.utils.FileUtil;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

public class RecordButton extends Button {
    /**
     * Each constructor skips init in the layout editor, so no dialog, encoder or audio polling is
     * created there.
     */
    public RecordButton(Context context) {
        super(context);
        if (!isInEditMode()) {
            init(context);
        }
    }


    /**
     * Mic level images, indexed by the message codes 0 to 5 that UpdateVoloumn sends; the else
     * branch of mHandler looks them up here.
     */
    static int[] res = {R.drawable.mic1, R.drawable.mic2, R.drawable.mic3, R.drawable.mic4, R.drawable.mic5, R.drawable.mic6};
    public static final String TAG = RecordButton.class.getSimpleName();

    /**
     * Handler message codes, kept far above 0 to 5 so they never collide with the volume-level
     * indexes.
     */
    private final int NORMAL = 10001;
    private final int PRESSED = 10002;
    private final int CANCEL = 10003;
    private final int SEND = 10004;
    private Dialog mDialog;
    private Context context;
    private long mStartTime;
    ImageView mPic;
    private Runnable mUpdateVolume = new UpdateVoloumn();
    private static final int brate = 16;
    private static final int sampleRate = 8000;
    private static final int channel = 2;
    boolean isRecordTask = false;
    /**
     * Written on the UI thread by startRecording and stopRecord, and read by the worker's loop on
     * another thread, hence volatile.
     */
    volatile int isRecording = 1;// 1 正在录音 2 发送录音 0 取消发送
    private static final int POWER_UPDATE_INTERVAL = 100;
    int bufferSize;
    String TEXT_NORMAL;
    String TEXT_PRESSED;
    String TEXT_CANCEL;
    /**
     * Last level computed by the record worker; it is kept after recording ends, so the mic image
     * stays at that level until the next recording.
     */
    double decibel = 0;
    int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;
    JNIMp3Encode mp3Encode;
    AudioRecord mRecorder;
    View.OnTouchListener mOnTouchListener;
    RelativeLayout voice_rl_cancleTip;
    RelativeLayout chat_chat_voicecancel_rl;

    String url;
    int len;

    /**
     * True from a SEND message until mGetAudioWorker finishes; while set, onTouchEvent swallows
     * every touch so a new recording cannot start.
     */
    boolean isGetLenTask = false;

    public interface Callback {
        void beforeUploadAudio();

        void startUploadAudio(String url, int len);

        void unUploadAudio();
    }

    Callback mCallback;

    public Callback getmCallback() {
        return mCallback;
    }

    public void setmCallback(Callback mCallback) {
        this.mCallback = mCallback;
    }

    private void init(Context context) {
        if (!isInEditMode()) {
            this.context = context;

            initString();
            this.setTextSize(18);
            this.mHandler.sendEmptyMessage(NORMAL);

            initDialog();
            initRecorder();
        }
    }

    private void initRecorder() {
        // The buffer length that the record worker uses for both its short array and the
        // AudioRecord comes from this minimum size for the fixed rate, channel and 16-bit
        // encoding.
        bufferSize = AudioRecord.getMinBufferSize(sampleRate, channel, audioEncoding);
        mp3Encode = new JNIMp3Encode();
        mp3Encode.init(2, sampleRate, brate);
        // Starts the level polling loop once per view; it keeps rescheduling itself whether or not
        // a recording is running.
        mHandler.post(mUpdateVolume);
    }

    private void initString() {
        this.TEXT_NORMAL = this.context.getString(R.string.hold_speak);
        this.TEXT_PRESSED = this.context.getString(R.string.loosen_end);
        this.TEXT_CANCEL = this.context.getString(R.string.loosen_cancel);
    }

    private void initDialog() {

        if (!isInEditMode()) {
            try {
                mDialog = new Dialog(this.getContext(), R.style.like_toast_dialog_style);

                View view = View.inflate(context, R.layout.chat_chat_voice, null);
                mDialog.setContentView(view, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));

                // Casts the context to Activity, so the button must be built with an Activity
                // context. Example: a 1080-pixel-wide display gives a 432 by 432 dialog.
                Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
                lp.height = (int) (display.getWidth() * 0.4);
                lp.width = (int) (display.getWidth() * 0.4);
                lp.alpha = 1.0f;

                // A dim amount of zero leaves the screen behind the toast-like dialog undarkened.
                lp.dimAmount = 0.0f;
                mDialog.getWindow().setAttributes(lp);
                mDialog.getWindow().setGravity(Gravity.CENTER);

                mPic = (ImageView) view.findViewById(R.id.chat_chat_voice_img);
                chat_chat_voicecancel_rl = (RelativeLayout) view.findViewById(R.id.chat_chat_voicecancel_rl);
                mPic.setImageResource(R.drawable.mic1);
                voice_rl_cancleTip = (RelativeLayout) view.findViewById(R.id.voice_rl_cancleTip);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }

        }
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            init(context);
        }
    }

    public RecordButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            init(context);
        }
    }

    /**
     * Runs on the thread that built the view, so every view change here happens on the UI thread
     * even when the message comes from a worker.
     */
    WeakHandler mHandler = new WeakHandler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            if (msg.what == SEND) {
                if (mCallback != null) {
                    mCallback.beforeUploadAudio();
                }
                url = (String) msg.obj;
                // Set before the length worker starts, so touches are blocked from the moment the
                // file is handed over.
                isGetLenTask = true;
                App.getInstance().getAsyncExecutor().execute(mGetAudioWorker);
            } else if (msg.what == NORMAL) {
                RecordButton.this.setTextColor(RecordButton.this.getResources().getColor(R.color.DarkGray));
                RecordButton.this.setBackgroundResource(R.drawable.bg_chat_voice_normal);
                RecordButton.this.setText(TEXT_NORMAL);
            } else if (msg.what == PRESSED) {
                RecordButton.this.setTextColor(Color.WHITE);
                RecordButton.this.setBackgroundResource(R.drawable.bg_chat_voice_pressed);
                RecordButton.this.setText(TEXT_PRESSED);
                // PRESSED and CANCEL show opposite tip layouts: PRESSED shows the normal tip,
                // CANCEL shows the release-to-cancel layout.
                chat_chat_voicecancel_rl.setVisibility(View.GONE);
                voice_rl_cancleTip.setVisibility(View.VISIBLE);
            } else if (msg.what == CANCEL) {
                RecordButton.this.setTextColor(Color.WHITE);
                RecordButton.this.setBackgroundResource(R.drawable.bg_chat_voice_pressed);
                RecordButton.this.setText(TEXT_CANCEL);
                chat_chat_voicecancel_rl.setVisibility(View.VISIBLE);
                voice_rl_cancleTip.setVisibility(View.GONE);
            } else {
                // Every other code is taken as a level index from UpdateVoloumn; only 0 to 5 are
                // ever sent.
                mPic.setImageResource(res[msg.what]);
            }

            return false;
        }
    });

    public OnTouchListener getmOnTouchListener() {
        return mOnTouchListener;
    }

    public void setmOnTouchListener(OnTouchListener mOnTouchListener) {
        this.mOnTouchListener = mOnTouchListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the length of the last file is still being measured, every touch is eaten and a
        // toast tells the user to wait.
        if (isGetLenTask) {
            Toastor.showSingletonToast(App.getContext(), R.string.zhengzaizhunbeiyuyinfasong);
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.mStartTime = System.currentTimeMillis();// 开始录音计时

                // With no SD card path the press is refused. An attached touch listener that
                // returns true takes the press instead of a recording.
                if (FileUtil.SDCARD != null) {
                    boolean consumed = false;
                    if (mOnTouchListener != null) {
                        consumed = mOnTouchListener.onTouch(this, event);
                    }

                    // 没有设置touchListener，或者touchListener并没有消费掉touchEvent
                    if (!consumed) {
                        startRecording();
                    }
                } else {
                    Toastor.showSingletonToast(App.getContext(), R.string.sd_card_not_exit);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Releasing inside the button asks for a send; releasing after sliding out
                // discards the recording. stopRecord runs even when no recording started.
                if (inRageOfView(this, event)) {
                    stopRecord(true);
                } else {
                    stopRecord(false);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                checkPosition(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                stopRecord(false);
                break;
        }
        // Every event is consumed, so the button keeps getting the MOVE and UP events that decide
        // between send and cancel.
        return true;
    }

    private void startRecording() {
        L.i("\u5f55\u97f3:" + isRecordTask);
        // A second press is ignored until the previous worker's onPostExecute clears isRecordTask,
        // so only one recorder runs at a time.
        if (isRecordTask)
            return;
        ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        mDialog.show();
        mHandler.sendEmptyMessage(PRESSED);
        // Must be set before the worker starts, because its loop only runs while this value is 1.
        isRecording = 1;
        isRecordTask = true;
        App.getInstance().getAsyncExecutor().execute(mRecordTaskWorker);

    }

    private void stopRecord(boolean isInTime) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        long time = System.currentTimeMillis() - this.mStartTime;
        L.i("\u65f6\u95f4\u95f4\u9694" + time);
        // A send needs both a release inside the button and at least 1000 ms of holding. Example:
        // 800 ms inside shows the too-short toast and sets 0; 1500 ms outside sets 0 with no
        // toast.
        if (isInTime && time >= 1000) {
            isRecording = 2;
        } else {
            if (isInTime) {
                L.i(context.getString(R.string.record_time_is_too_shot));
                Toastor.showSingletonToast(App.getContext(), R.string.record_time_is_too_shot);
            }
            this.isRecording = 0;
        }
        this.mHandler.sendEmptyMessage(NORMAL);
    }

    // 滑动监听
    private void checkPosition(MotionEvent event) {
        // Sliding out while recording switches the button and dialog to the cancel look, and
        // sliding back restores the pressed look. With no dialog shown, the normal look is kept.
        if (inRageOfView(this, event)) {
            if (this.mDialog.isShowing()) {
                this.mHandler.sendEmptyMessage(PRESSED);
            } else {
                this.mHandler.sendEmptyMessage(NORMAL);
            }
        } else {
            if (this.mDialog.isShowing()) {
                this.mHandler.sendEmptyMessage(CANCEL);
            } else {
                this.mHandler.sendEmptyMessage(NORMAL);
            }
        }
    }

    private boolean inRageOfView(View view, MotionEvent ev) {
        final int[] location = new int[2];
        view.getLocationOnScreen(location);
        final int x = location[0];
        final int y = location[1];
        // Compares raw screen coordinates with the view's screen rectangle. The bounds are strict,
        // so a touch exactly on an edge counts as outside.
        if (ev.getRawX() <= x || ev.getRawY() <= y || ev.getRawX() >= x + getWidth() || ev.getRawY() >= y + getHeight()) {
            return false;
        }
        return true;
    }

    class UpdateVoloumn implements Runnable {

        public void run() {
            double d = decibel;

            // Maps the level onto the six images. Example: a level of 12 falls in the 10 to 30
            // band and sends code 2.
            if (d < 5) {
                mHandler.sendEmptyMessage(0);
            } else if (d < 10) {
                mHandler.sendEmptyMessage(1);
            } else if (d < 30) {
                mHandler.sendEmptyMessage(2);
            } else if (d < 60) {
                mHandler.sendEmptyMessage(3);
            } else if (d < 80) {
                mHandler.sendEmptyMessage(4);
            } else {
                mHandler.sendEmptyMessage(5);
            }

            // Removing pending copies before reposting keeps a single cycle of this runnable
            // queued.
            mHandler.removeCallbacks(mUpdateVolume);
            mHandler.postDelayed(mUpdateVolume, POWER_UPDATE_INTERVAL);
        }

    }


    private AsyncExecutor.Worker<String> mRecordTaskWorker = new AsyncExecutor.Worker<String>() {
        @Override
        protected String doInBackground() {
            String fileUrl = null;
            DataOutputStream dos;
            dos = null;

            try {
                File file = new File(FileUtil.getAudioPath());
                if ((file.exists() || file.mkdirs())) {
                    // Files are named from the current time to the second, so two recordings
                    // started in the same second share one path.
                    fileUrl = file + File.separator + DateUtil.getStr(new Date(), "yyyy_MM_dd_HH_mm_ss") + ".mp3";
                    dos = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(new File(fileUrl))));
                    short[] buffer = new short[bufferSize];
                    mRecorder = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channel, audioEncoding, bufferSize);
                    //开始录音
                    mRecorder.startRecording();
                    // Each pass reads a block of PCM, encodes it, appends the MP3 bytes and
                    // updates the level. The loop ends when stopRecord changes isRecording or the
                    // read returns an error code.
                    while (isRecording == 1) {
                        int bufferReadResult = mRecorder.read(buffer, 0, buffer.length);//buffer是short类型数组数据
                        //检查权限是否被禁止
                        if (bufferReadResult == -3 || bufferReadResult == -2) {
                            // The error code replaces the path as a string, and onPostExecute
                            // matches it against AudioRecord.ERROR_INVALID_OPERATION (-3) and
                            // ERROR_BAD_VALUE (-2).
                            fileUrl = String.valueOf(bufferReadResult);
                            break;
                        }
                        dos.write(mp3Encode.encode(buffer, bufferReadResult));
                        // 分析音频
                        long v = 0;
                        for (int i = 0; i < bufferReadResult; i++) {
                            // Each square is at most 32768 squared, which fits in an int; the sum
                            // builds up in a long.
                            v += buffer[i] * buffer[i];
                        }
                        int volume = (int) (v / (float) bufferReadResult);
                        // Turns the mean square into a small level. Example: a mean square of
                        // 250000 gives 25, shifted right once to 12.
                        volume = Math.abs(volume / 10000) >> 1;
                        decibel = volume;
                    }
                }
            } catch (Exception t) {
                t.printStackTrace();
                // On any exception the partly written file is deleted and a null result is
                // returned, which the caller reports as a failed recording.
                if (fileUrl != null) {
                    new File(fileUrl).delete();
                }
                fileUrl = null;
            } finally {
                try {
                    if (mRecorder != null) {
                        // stop is called only when recording actually began. Releasing and nulling
                        // mRecorder makes the next press build a new AudioRecord.
                        if (mRecorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                            mRecorder.stop();
                        }
                        mRecorder.release();
                        mRecorder = null;
                    }
                    if (dos != null) {
                        dos.close();
                    }
                } catch (Exception ex1) {
                    ex1.printStackTrace();
                }
            }

            return fileUrl;
        }

        @Override
        protected void onPostExecute(String fileUrl) {
            super.onPostExecute(fileUrl);
            // Clearing the flag here, and not in stopRecord, keeps a new press from starting
            // before this recorder is released.
            isRecordTask = false;
            // Null means the directory could not be made or recording failed with an error.
            if (TextUtils.isEmpty(fileUrl)) {
                Toastor.showSingletonToast(App.getContext(), ResUtil.getStringRes(R.string.chat_record_failed));
            } else if (fileUrl.equals(String.valueOf(AudioRecord.ERROR_INVALID_OPERATION))) {
                Toastor.showSingletonToast(App.getContext(), ResUtil.getStringRes(R.string.chat_record_check_permission));
            } else if (fileUrl.equals(String.valueOf(AudioRecord.ERROR_BAD_VALUE))) {
                Toastor.showSingletonToast(App.getContext(), ResUtil.getStringRes(R.string.chat_record_failed));
            } else {
                L.i("\u5f55\u97f3\u7ed3\u675f");
                // A value of 0 means the user cancelled or held too briefly; the file stays on
                // disk but no callback is made.
                if (isRecording == 2) {
                    Message msg = new Message();
                    msg.obj = fileUrl;
                    msg.what = SEND;
                    mHandler.sendMessage(msg);
                }
            }
        }
    };

    AsyncExecutor.Worker<Boolean> mGetAudioWorker = new AsyncExecutor.Worker<Boolean>() {

        @Override
        protected Boolean doInBackground() {
            // The path comes from the SEND message that started this worker.
            if (TextUtils.isEmpty(url)) {
                return false;
            } else {
                boolean isSendAudio = false;
                len = 0;
                MediaPlayer mediaPlayer = new MediaPlayer();
                try {
                    mediaPlayer.setDataSource(url);
                    mediaPlayer.prepare();
                    // getDuration gives milliseconds. If setting the source or preparing fails,
                    // len stays 0 and the recording is rejected below.
                    len = mediaPlayer.getDuration();
                } catch (Exception e) {
                    e.printStackTrace();
                    L.i("\u83b7\u53d6\u8bed\u97f3\u957f\u5ea6\u51fa\u9519\uff1f" + e.toString());
                } finally {
                    mediaPlayer.release();
                }
                L.i("\u770b\u770b\u6709\u6ca1\u6709\u53d6\u5230\u957f\u5ea6\uff1f" + len);
                // Repeats the 1000 ms rule from stopRecord, this time against the encoded file's
                // own duration.
                if (len >= 1000) {
                    isSendAudio = true;
                }

                return isSendAudio;
            }
        }

        @Override
        protected void onPostExecute(Boolean isSendAudio) {
            super.onPostExecute(isSendAudio);
            // Clearing this re-enables touches whichever way the check went.
            isGetLenTask = false;
            if (isSendAudio) {
                if (mCallback != null) {
                    mCallback.startUploadAudio(url, len);
                }
            } else {
                if (mCallback != null) {
                    mCallback.unUploadAudio();
                }
                // Any rejected file, including one whose duration could not be read, shows the
                // too-short message.
                Toastor.showSingletonToast(App.getContext(), R.string.record_time_is_too_shot);
            }
        }
    };
}
