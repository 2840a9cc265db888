/*
 * A press-to-talk button that records microphone audio into an MP3 file while it is held, then
 * passes the file path and duration to a Callback. ACTION_DOWN shows a dialog and starts a
 * background worker. The worker reads 16-bit mono PCM at 8000 Hz from AudioRecord, encodes it with
 * LAME and writes it to a timestamped file until isRecording leaves 1. Releasing the button sets
 * isRecording, and the worker's path comes back through the WeakHandler as a SEND message. SEND
 * starts a second worker that measures the duration with MediaPlayer and then calls
 * startUploadAudio or unUploadAudio. The same handler applies the NORMAL, PRESSED and CANCEL
 * looks, and shows mic level images driven by a runnable that reads decibel every 100 ms.
 */
package com.lorbedor.presentation.util.view.input;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.badoo.mobile.util.WeakHandler;
import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.dalteza.assist.L;
import com.dalteza.assist.Toastor;
import com.dalteza.async.AsyncExecutor;
import com.dalteza.utils.DateUtil;
import com.dalteza.utils.DisplayUtil;
import com.dalteza.utils.FileUtil;
import com.naman14.androidlame.AndroidLame;
import com.naman14.androidlame.LameBuilder;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.concurrent.Future;

public class RecordButton extends AppCompatButton {

    /**
     * Sample rate in Hz for capture and for both the LAME input and output rates, so the input and
     * output rates match.
     */
    private static final int sampleRate = 8000;
    /**
     * Output bitrate handed to LameBuilder.setOutBitrate.
     */
    private static final int brate = 16;
    private static final int LAME_OUT_CHANNELS = 1;
    private AudioRecord mRecorder;
    private static final int RECORD_CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;//单声道输入
    /**
     * Delay in milliseconds between the level meter updates that UpdateVoloumn posts.
     */
    private static final int POWER_UPDATE_INTERVAL = 100;

    /**
     * Mic level images indexed by the codes 0 to 5 that UpdateVoloumn sends; the handler falls
     * through to this array for any what that is not one of the four state codes.
     */
    private static int[] res = new int[]{
            R.drawable.mic1, R.drawable.mic2, R.drawable.mic3, R.drawable.mic4, R.drawable
            .mic5, R.drawable.mic6
    };
    public static final String TAG = "RecordButton";
    /**
     * The state codes are far above 0 to 5, so the handler can tell them apart from level indexes.
     */
    private final int NORMAL = 10001;
    private final int PRESSED = 10002;
    private final int CANCEL = 10003;
    private final int SEND = 10004;

    private Callback mCallback;

    private Paint mTextPaint;
    private Rect textBound;

    private String mText;
    private Context context;
    private long mStartTime;
    private Dialog mDialog;
    private ImageView mPic;
    private AsyncExecutor mAsyncExecutor = new AsyncExecutor();
    private String TEXT_NORMAL;
    private String TEXT_PRESSED;
    private String TEXT_CANCEL;
    private Future mRecordTaskFuture;
    private Future mGetAudioFuture;
    private RelativeLayout voice_rl_cancleTip;
    private RelativeLayout chat_chat_voicecancel_rl;
    private String url;
    private int len;//语音的长度，毫秒
    /**
     * Result of AudioRecord.getMinBufferSize. The worker also uses it as the length of its short
     * array and as the number of samples to read per call.
     */
    private int bufferSize;

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            return;
        }
        init(context);
    }

    public RecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode()) {
            return;
        }
        init(context);
    }

    public RecordButton(Context context) {
        super(context);
        if (isInEditMode()) {
            return;
        }
        init(context);
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * Strings and the paint are set up before the NORMAL message is queued, because the handler's
     * NORMAL branch uses TEXT_NORMAL and mTextPaint. initDialog runs before initRecorder because
     * the level loop started there writes into mPic.
     */
    private void init(Context context) {
        if (isInEditMode()) {
            return;
        }

        this.context = context;
        initString();
        setTextSize(18);
        mHandler.sendEmptyMessage(NORMAL);
        initDialog();
        initRecorder();
    }

    private void initRecorder() {
        // audioEncoding is declared further down, but field initializers run before the
        // constructor body calls init, so it already holds PCM 16-bit here.
        bufferSize = AudioRecord.getMinBufferSize(sampleRate, RECORD_CHANNEL_CONFIG,
                audioEncoding);
        // Starts the level meter loop, which reposts itself for as long as the handler keeps
        // running it.
        mHandler.post(mUpdateVolume);
    }

    private void initString() {
        TEXT_NORMAL = context.getString(R.string.hold_speak);
        TEXT_PRESSED = context.getString(R.string.loosen_end);
        TEXT_CANCEL = context.getString(R.string.loosen_cancel);
        // mText is the label that onDraw paints; the base TextView text is not used for display.
        mText = getResources().getString(R.string.hold_speak);
        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(ContextCompat.getColor(context, R.color.divider_gray));
        mTextPaint.setTextSize(DisplayUtil.sp2Px(LorbedorApp.getContext(), 18));
    }

    /**
     * The handler passes String arguments, so its calls resolve to this overload: it stores the
     * label for onDraw and requests a redraw.
     */
    public void setText(String text) {
        mText = text;
        invalidate();
    }

    @Override
    public void setTextColor(int color) {
        mTextPaint.setColor(color);
        invalidate();
    }

    private void initDialog() {
        if (isInEditMode()) {
            return;
        }
        try {
            mDialog = new Dialog(getContext(), R.style.like_toast_dialog_style);
            View view = View.inflate(context, R.layout.chat_chat_voice, null);
            mDialog.setContentView(view, new WindowManager.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            // The cast requires the view to be created with an Activity context. The dialog window
            // is sized from 40% of the display's dimensions.
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
            Point point = new Point();
            display.getSize(point);
            lp.height = (int) (point.x * 0.4);
            lp.width = (int) (point.y * 0.4);
            lp.alpha = 1f;
            lp.dimAmount = 0f;
            mDialog.getWindow().setAttributes(lp);
            mDialog.getWindow().setGravity(Gravity.CENTER);

            mPic = (ImageView) view.findViewById(R.id.chat_chat_voice_img);
            chat_chat_voicecancel_rl = (RelativeLayout) view.findViewById(R.id
                    .chat_chat_voicecancel_rl);
            mPic.setImageResource(R.drawable.mic1);
            voice_rl_cancleTip = view.findViewById(R.id.voice_rl_cancleTip);
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Centers the label horizontally using its measured pixel width.
        textBound = new Rect();
        mTextPaint.getTextBounds(mText, 0, mText.length(), textBound);
        canvas.drawText(mText, (getMeasuredWidth() - textBound.width()) / 2, getBaseLine(),
                mTextPaint);
    }

    public int getBaseLine() {
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        float top = fontMetrics.top;// 为基线到字体上边框的距离
        float bottom = fontMetrics.bottom;
        // top is negative and bottom is positive, so subtracting their average from half the
        // height centers the glyph box. Example: height 100, top -20, bottom 6 gives 50 + 10 - 3 =
        // 57.
        int baseLineY = (int) (getMeasuredHeight() / 2 - top / 2 - bottom / 2);
        return baseLineY;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // While a recorded file's duration is still being measured, every touch is consumed with a
        // toast. A new recording would otherwise overwrite url and len.
        if (isGetLenTask) {
            Toastor.showSingletonToast(LorbedorApp.getContext(), R.string.zhengzaizhunbeiyuyinfasong);
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                requestFocus();
                mStartTime = System.currentTimeMillis();
                if (FileUtil.isExternalStorageAvailable()) {
                    startRecording();
                } else {
                    Toastor.showSingletonToast(LorbedorApp.getContext(), com.lorbedor.R.string
                            .sd_card_not_exit);
                }
                // onRecordEventStart fires even when storage is unavailable and no recording
                // started.
                if (mCallback != null) {
                    mCallback.onRecordEventStart();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                requestFocus();
                // Releasing inside the button sends the recording; lifting outside it, or
                // ACTION_CANCEL with the pointer outside, discards it.
                if (inRageOfView(RecordButton.this, event)) {
                    stopRecord(true);
                } else {
                    stopRecord(false);
                }
                if (mCallback != null) {
                    mCallback.onRecordEventEnd();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                requestFocus();
                checkPosition(event);
                break;
        }
        return true;
    }

    private boolean isRecordTask = false;
    /**
     * volatile because the recording worker polls this field in its read loop while touch handling
     * writes it.
     */
    private volatile int isRecording = 1;//1录音中，2可以发送，0不可以发送

    private void startRecording() {
        L.i("录音:" + isRecordTask);
        // Stops a second recording worker from starting while the previous one is still running;
        // isRecordTask is cleared in that worker's onPostExecute.
        if (!isRecordTask) {
            mDialog.show();
            mHandler.sendEmptyMessage(PRESSED);
            isRecording = 1;
            isRecordTask = true;
            mRecordTaskFuture = mAsyncExecutor.execute(mRecordTaskWorker);
        }
    }

    /**
     * Measures the finished file's duration and decides whether it is long enough to upload.
     */
    private AsyncExecutor.Worker<Boolean> mGetAudioWorker = new AsyncExecutor.Worker<Boolean>(){
        @Override
        protected Boolean doInBackground() {
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            // Releases any recorder still referenced before MediaPlayer opens the file.
            if (mRecorder != null) {
                mRecorder.stop();
                mRecorder.release();
                mRecorder = null;
            }
            len = 0;
            // 获取音频文件长度
            MediaPlayer mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepare();
                len = mediaPlayer.getDuration();
            } catch (Exception e) {
                e.printStackTrace();
                L.i("获取语音长度出错？" + e.toString());
            } finally {
                mediaPlayer.release();
            }
            L.i("看看有没有取到长度？" + len);
            // Files under 1000 ms are rejected as too short. len stays 0 if MediaPlayer fails, so
            // a file that cannot be read is also rejected.
            return len >= 1000;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            isGetLenTask = false;
            if (result) {
                if (mCallback != null) {
                    mCallback.startUploadAudio(url, len);
                }
            } else {
                if (mCallback != null) {
                    mCallback.unUploadAudio();
                }
                Toastor.showSingletonToast(getContext(), R.string.record_time_is_too_shot);
            }
        }
    };
    private boolean isGetLenTask = false;

    private void stopRecord(boolean isTouch) {
        if (mDialog != null) {
            mDialog.dismiss();
        }

        // Example: a release inside the button after 800 ms sets isRecording to 0 and shows a
        // toast. The worker still finishes its file, but onPostExecute does not send it because
        // isRecording is not 2.
        long intervalTime = System.currentTimeMillis() - mStartTime;
        L.i("时间间隔" + intervalTime);
        if (isTouch && intervalTime >= 1000) {
            isRecording = 2;
        } else {
            if (isTouch) {
                L.i(context.getString(R.string.record_time_is_too_shot));
                Toastor.showSingletonToast(LorbedorApp.getContext(), R.string
                        .record_time_is_too_shot);
            }
            // A release outside the button also ends up here, with no toast.
            isRecording = 0;
        }
        mHandler.sendEmptyMessage(NORMAL);
    }

    private void checkPosition(MotionEvent event) {
        if (inRageOfView(RecordButton.this, event)) {
            // A showing dialog is used as the sign that a recording is in progress, so the PRESSED
            // and CANCEL looks only apply during a recording.
            if (mDialog.isShowing()) {
                mHandler.sendEmptyMessage(PRESSED);
            } else {
                mHandler.sendEmptyMessage(NORMAL);
            }
        } else {
            if (mDialog.isShowing()) {
                mHandler.sendEmptyMessage(CANCEL);
            } else {
                mHandler.sendEmptyMessage(NORMAL);
            }
        }

    }

    private boolean inRageOfView(View view, MotionEvent event) {
        int location[] = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        // Compares raw screen coordinates with the view's on-screen origin; edges use strict
        // inequalities, so a touch exactly on the border counts as outside.
        return event.getRawX() > x && event.getRawY() > y && event.getRawX() < x + getWidth
                () && event.getRawY() < y +
                getHeight();
    }

    private WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == SEND) {
                if (mCallback != null) {
                    mCallback.beforeUploadAudio();
                }
                // SEND carries the MP3 path in msg.obj. isGetLenTask blocks touches until the
                // duration worker's onPostExecute clears it.
                url = (String) msg.obj;
                isGetLenTask = true;
                mGetAudioFuture = mAsyncExecutor.execute(mGetAudioWorker);
            } else if (msg.what == NORMAL) {
                setTextColor(getResources().getColor(R.color.DarkGray));
                setBackgroundResource(R.drawable.bg_chat_voice_normal);
                setText(TEXT_NORMAL);
            } else if (msg.what == PRESSED) {
                setTextColor(Color.WHITE);
                setBackgroundResource(R.drawable.bg_chat_voice_pressed);
                setText(TEXT_PRESSED);
                chat_chat_voicecancel_rl.setVisibility(View.GONE);
                voice_rl_cancleTip.setVisibility(View.VISIBLE);
            } else if (msg.what == CANCEL) {
                setTextColor(Color.WHITE);
                setBackgroundResource(R.drawable.bg_chat_voice_pressed);
                setText(TEXT_CANCEL);
                chat_chat_voicecancel_rl.setVisibility(View.VISIBLE);
                voice_rl_cancleTip.setVisibility(View.GONE);
            } else {
                // Any other what is a level index from 0 to 5 sent by UpdateVoloumn.
                mPic.setImageResource(res[msg.what]);
            }
            return false;
        }
    });


    public interface Callback {

        void onRecordEventStart();

        void onRecordEventEnd();

        void startUploadAudio(String url, int len);

        void beforeUploadAudio();

        void unUploadAudio();
    }

    /**
     * Runs the capture and encode loop off the UI thread. It returns the file path, a read error
     * code as a string, or null on failure.
     */
    private AsyncExecutor.Worker<String> mRecordTaskWorker = new AsyncExecutor.Worker<String>() {
        @Override
        protected String doInBackground() {
            DataOutputStream dataOutputStream = null;
            AndroidLame androidLame = null;
            File dir;
            String mPath = null;
            try {
                dir = new File(FileUtil.getAudioPath(context));
                if (!dir.exists()) {
                    if (!dir.mkdirs()) {
                        return null;
                    }
                }
                // The file name has one-second resolution, so two recordings started in the same
                // second get the same path.
                mPath = dir + File.separator + DateUtil.getStr(new Date(),
                        "yyyy_MM_dd_HH_mm_ss") + ".mp3";

                androidLame = new LameBuilder()
                        .setInSampleRate(sampleRate)
                        .setOutChannels(LAME_OUT_CHANNELS)
                        .setOutBitrate(brate)
                        .setOutSampleRate(sampleRate)
                        .setMode(LameBuilder.Mode.MONO)
                        .build();
                dataOutputStream = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(new File
                        (mPath))));
                short[] buffer = new short[bufferSize];
                // Output scratch buffer sized from the input length plus fixed headroom; for
                // example, a bufferSize of 640 gives max(7200, 1280 + 7200) = 8480 bytes.
                byte[] mp3Buffer = new byte[Math.max(7200, bufferSize * 2 + 7200)];

                mRecorder = new AudioRecord(
                        android.media.MediaRecorder.AudioSource.MIC, sampleRate,
                        RECORD_CHANNEL_CONFIG,
                        audioEncoding, bufferSize);
                // If initialization fails, the loop still runs; reading then yields an error code
                // that ends the worker with that code.
                if (mRecorder.getState() == AudioRecord.STATE_INITIALIZED) {
                    mRecorder.startRecording();
                } else {
                    L.e("AudioRecord init fail");
                }
                while (isRecording == 1) {
                    int readSize = mRecorder.read(buffer, 0, bufferSize);
                    if (readSize == AudioRecord.ERROR_INVALID_OPERATION || readSize == AudioRecord
                            .ERROR_BAD_VALUE) {
                        // The error code is returned as a string so onPostExecute can tell it
                        // apart from a file path.
                        return String.valueOf(readSize);
                    } else if (readSize > 0) {
                        // Mono input, so the same buffer is passed as both the left and right
                        // channels.
                        int encodedSize = androidLame.encode(buffer, buffer, readSize, mp3Buffer);
                        if (encodedSize > 0) {
                            dataOutputStream.write(mp3Buffer, 0, encodedSize);
                        }
                        //计算分贝
                        long v = 0;
                        for (int i = 0; i < readSize; ++i) {
                            v += buffer[i] * buffer[i];
                        }
                        // Mean square of the samples divided by 10000, then halved by the shift.
                        // Example: a constant amplitude of 1000 gives 1,000,000 / 10000 = 100,
                        // then 50, which UpdateVoloumn shows as image index 3.
                        decibel = Math.abs((int) (v / (float) readSize) / 10000) >> 1;
                    }
                }
                // After the loop ends, flush writes the frames LAME still holds, so the tail of
                // the recording is not lost.
                byte[] flushBuffer = new byte[7200];
                int flushResult = androidLame.flush(flushBuffer);
                if (flushResult > 0) {
                    dataOutputStream.write(flushBuffer, 0, flushResult);
                }
            } catch (Exception e) {
                e.printStackTrace();
                mPath = null;
            } finally {
                // Releases in this order: encoder, recorder, then file stream. After an exception
                // the worker returns null, which onPostExecute shows as a failed recording.
                try {
                    if (androidLame != null) {
                        androidLame.close();
                    }
                    if (mRecorder != null) {
                        if (mRecorder.getState() == AudioRecord.STATE_INITIALIZED) {
                            mRecorder.stop();
                        }
                        mRecorder.release();
                        mRecorder = null;
                    }
                    if (dataOutputStream != null) {
                        dataOutputStream.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return mPath;
        }

        @Override
        protected void onPostExecute(String data) {
            super.onPostExecute(data);
            // Cleared for every outcome, so the next ACTION_DOWN can start a new worker.
            isRecordTask = false;
            if (TextUtils.isEmpty(data)) {
                Toastor.showSingletonToast(LorbedorApp.getContext(), context.getString(R.string
                        .chat_record_failed));
            } else if (data.equals(String.valueOf(AudioRecord.ERROR_INVALID_OPERATION))) {
                Toastor.showSingletonToast(LorbedorApp.getContext(), context.getString(R.string
                        .chat_record_check_permission));
            } else if (data.equals(String.valueOf(AudioRecord.ERROR_BAD_VALUE))) {
                Toastor.showSingletonToast(LorbedorApp.getContext(), context.getString(R.string
                        .chat_record_failed));
            } else {
                L.i("录音结束");
                // Only a release that stopRecord marked as sendable (isRecording 2) moves on to
                // measuring the duration and uploading.
                if (isRecording == 2) {
                    Message msg = new Message();
                    msg.obj = data;
                    msg.what = SEND;
                    mHandler.sendMessage(msg);
                }
            }
        }
    };

    private int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;
    private double decibel = 0;
    private Runnable mUpdateVolume = new UpdateVoloumn();

    class UpdateVoloumn implements Runnable {
        @Override
        public void run() {
            // Maps the latest decibel value to a level image index between 0 and 5.
            if (decibel < 5) {
                mHandler.sendEmptyMessage(0);
            } else if (decibel < 10) {
                mHandler.sendEmptyMessage(1);
            } else if (decibel < 30) {
                mHandler.sendEmptyMessage(2);
            } else if (decibel < 60) {
                mHandler.sendEmptyMessage(3);
            } else if (decibel < 80) {
                mHandler.sendEmptyMessage(4);
            } else {
                mHandler.sendEmptyMessage(5);
            }
            // Removing pending copies before reposting keeps a single queued instance, even when
            // run is invoked outside the loop.
            mHandler.removeCallbacks(mUpdateVolume);
            mHandler.postDelayed(mUpdateVolume, POWER_UPDATE_INTERVAL);
        }
    }

    /**
     * Cancels both background workers. isRecording is set to 0 before cancelling, so the read loop
     * ends at its next check and the path is not sent.
     */
    public final void cancelRecordTask() {
        if (mGetAudioFuture != null) {
            mGetAudioFuture.cancel(true);
        }
        if (mRecordTaskFuture != null) {
            isRecording = 0;
            mRecordTaskFuture.cancel(true);
        }
    }

}
