/*
 * A push-to-talk button that records microphone audio to an MP3 file while it is held. A
 * touch-down shows a volume dialog and starts RecordTask. RecordTask reads PCM on a worker thread,
 * encodes it with the JNI encoder and writes it to a timestamped file until recordState leaves 1.
 * Releasing the button sets that state to 2 to send or 0 to discard. VolumeSampler reposts itself
 * on uiHandler and turns the worker's volume value into a level message. AudioDurationTask checks
 * a file's playback length and passes it to the hosting WebChatActivity, and touches are ignored
 * while it runs.
 */
package com.lorbedor.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.AsyncTask;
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

import com.example.mp3encodedemo.JNIMp3Encode;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.StorageDirs;
import com.lorbedor.R;
import com.lorbedor.ac.wb.WebChatActivity;
import com.lorbedor.model.json.wb.WBMessage;
import com.lorbedor.util.DateUtil;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.LogUtil;
import com.lorbedor.util.ResourceUtil;
import com.lorbedor.util.StorageUtil;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

public class RecordButton extends Button {
	/**
	 * Six drawables, matching the six volume levels, 0 to 5, that VolumeSampler sends.
	 */
	static int[] MIC_ICONS = new int[] {
	        R.drawable.mic1, R.drawable.mic2, R.drawable.mic3,
	        R.drawable.mic4, R.drawable.mic5, R.drawable.mic6
	};

	/**
	 * Delay between volume samples. The sampler reposts itself at this rate for as long as the
	 * button is attached to a window, whether or not a recording is in progress.
	 */
	private static final int POLL_INTERVAL_MS = 100;
	/**
	 * These state message ids lie outside the 0–5 range of the volume level messages, so the two
	 * kinds of message stay distinct on uiHandler.
	 */
	private final int msgIdle = 10001;
	private final int msgRecording = 10002;
	private final int msgCancel = 10003;
	private final int msgFinish = 10004;
	/**
	 * Wall-clock time of the last ACTION_DOWN, which finishRecording uses to measure how long the
	 * button was held.
	 */
	private long pressStartTime;
	private Runnable volumeRunnable = new VolumeSampler();
	RelativeLayout cancelLayout;
	Context context;
	WBMessage message;
	private Dialog recordDialog;
	ImageView volumeImage;
	String releaseHint, cancelHint, pressHint;
	private int audioFormat, sampleRate, channelConfig, bitsPerSample;
	/**
	 * RecordTask sets and clears this on the UI thread around each run, and startRecording checks
	 * it so a second press cannot start a parallel recording.
	 */
	private boolean isRecording = false;
	/**
	 * 1 keeps the worker's read loop running, 2 ends it and sends the file, and 0 ends it and
	 * discards. It is volatile because the UI thread writes it while the worker thread polls it.
	 */
	private volatile int recordState = 1;
	private int bufferSize;
	private JNIMp3Encode mp3Encoder;
	private AudioRecord audioRecord;
	/**
	 * The worker writes this after each buffer, and VolumeSampler reads it on the UI thread.
	 */
	private double volume = 0;
	/**
	 * True while AudioDurationTask runs, and onTouchEvent drops every gesture during that time.
	 */
	private boolean isBusy = false;
	private Handler uiHandler = new UiHandler(this);

	public RecordButton(Context context) {
		super(context);
		// Every constructor uses the same audio setup: 8000 Hz, 16-bit PCM. channelConfig goes
		// unchanged to getMinBufferSize, AudioRecord and the encoder, so all three agree.
		channelConfig = 2;
		sampleRate = 8000;
		bitsPerSample = 16;
		audioFormat = AudioFormat.ENCODING_PCM_16BIT;
		if (!isInEditMode()) {
			init(context);
		}
	}

	public RecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		channelConfig = 2;
		sampleRate = 8000;
		bitsPerSample = 16;
		audioFormat = AudioFormat.ENCODING_PCM_16BIT;
		if (!isInEditMode()) {
			init(context);
		}
	}

	public RecordButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		channelConfig = 2;
		sampleRate = 8000;
		bitsPerSample = 16;
		audioFormat = AudioFormat.ENCODING_PCM_16BIT;
		if (!isInEditMode()) {
			init(context);
		}
	}

	private void init(Context context) {
		if (!isInEditMode()) {
			this.context = context;
			loadHintTexts();
			setTextSize(18);
			uiHandler.sendEmptyMessage(msgIdle);// 等待
			createDialog();
			// The encoder step comes last; it sizes the read buffer and starts the sampler loop.
			initEncoder();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Restarts the sampler that onDetachedFromWindow removed.
		uiHandler.post(volumeRunnable);
	}

	@Override
	protected void onDetachedFromWindow() {
		uiHandler.removeCallbacks(volumeRunnable);
		super.onDetachedFromWindow();
	}

	private void initEncoder() {
		// Minimum AudioRecord buffer for this config. RecordTask uses it both for the AudioRecord
		// and as the length of its short read array.
		bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
		mp3Encoder = new JNIMp3Encode();
		mp3Encoder.init(channelConfig, sampleRate, bitsPerSample);
		uiHandler.post(volumeRunnable);
	}

	private void loadHintTexts() {
		pressHint = ResourceUtil.getString(context, R.string.anzhushuohua);
		releaseHint = ResourceUtil.getString(context, R.string.songkaijieshu);
		cancelHint = ResourceUtil.getString(context, R.string.songkaiquxiao);
	}

	private void createDialog() {
		if(!isInEditMode()){
			try {
				recordDialog = new Dialog(getContext(), R.style.like_toast_dialog_style);
				View view = View.inflate(context, R.layout.chat_chat_voice, null);
				recordDialog.setContentView(view, new WindowManager.LayoutParams(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT));
				// Casts context to Activity, so the button must be created with an Activity
				// context.
				Display windowMangaer = ((Activity) context).getWindowManager().getDefaultDisplay();
	
				WindowManager.LayoutParams params = recordDialog.getWindow().getAttributes();
				// Both sides use 0.4 of the display width, so the dialog is square; for example, a
				// display 1080 px wide gives a 432×432 dialog.
				params.height = (int) (windowMangaer.getWidth() * 0.4);
				params.width = (int) (windowMangaer.getWidth() * 0.4);
				params.alpha = 1.0f;
				params.dimAmount = 0;
				recordDialog.getWindow().setAttributes(params);
				recordDialog.getWindow().setGravity(Gravity.CENTER);
	
				volumeImage = (ImageView) view.findViewById(R.id.chat_chat_voice_img);// 圆形动态背景
				cancelLayout = (RelativeLayout) view.findViewById(R.id.chat_chat_voicecancel_rl);
	
				volumeImage.setImageResource(R.drawable.mic1);
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// While busy, every gesture is dropped, yet true is still returned, so the button keeps
		// consuming the event stream.
		if (!isBusy) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				LogUtil.info("MotionEvent.ACTION_DOWN");
				pressStartTime = System.currentTimeMillis();
				// Recording needs external storage; without a path, only a message is shown.
				if (StorageUtil.sdCardPath != null) {
					startRecording();
				} else {
					DialogUtil.showMessage(context, ResourceUtil.getString(context, R.string.SDkabucunzai));
				}
				break;
			case MotionEvent.ACTION_UP:
				LogUtil.info("MotionEvent.ACTION_UP");
				// Releasing inside the button sends the recording, and releasing outside it
				// cancels.
				if (isTouchInside(this, event)) {
					finishRecording(true);
				} else {
					finishRecording(false);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				updateCancelState(event); // 移动时更改动态图片
				break;
			case MotionEvent.ACTION_CANCEL:
				// A gesture cancelled by the system always discards the recording.
				finishRecording(false);
				break;
			}
		}
		return true;
	}

	private void startRecording() {
		if (!isRecording) {
			recordDialog.show();
			uiHandler.sendEmptyMessage(msgRecording);
			new RecordTask().execute(new Void[0]);
		}
	}

	private void finishRecording(boolean isUp) {
		if(recordDialog!=null){
			recordDialog.dismiss();

		}
		// For example, a release inside the button after 800 ms gives state 0 and the too-short
		// message, while a release after 1200 ms gives state 2. A release outside gives state 0
		// with no message.
		long time = System.currentTimeMillis() - pressStartTime;
		LogUtil.debug("时间间隔" + time);
		if (isUp && time >= 1000) {
			//在按钮内松开并且间隔时间大于一秒才允许发送音频
			recordState = 2;
		} else {
			if (isUp) {
				LogUtil.info(ResourceUtil.getString(context, R.string.luyinshijiantaiduan));
				DialogUtil.showMessage(context, R.string.luyinshijiantaiduan);
			}
			recordState = 0;
		}
		uiHandler.sendEmptyMessage(msgIdle);// 恢复文字
	}

	private void updateCancelState(MotionEvent event) {
		if (isTouchInside(this, event)) {// 手指仍在按钮范围内
			// While the dialog is up, the state follows the finger: recording inside the button,
			// cancel outside it. Once the dialog is gone, both cases go idle.
			if (recordDialog.isShowing()) {
				uiHandler.sendEmptyMessage(msgRecording);//正常播放状态
			} else {
				uiHandler.sendEmptyMessage(msgIdle);// 也是等待
			}

		} else {
			if (recordDialog.isShowing()) {
				uiHandler.sendEmptyMessage(msgCancel);//取消发送
			} else {
				uiHandler.sendEmptyMessage(msgIdle);// 也是等待
			}

		}
	}

	private boolean isTouchInside(View view, MotionEvent event) {
		int[] listViewCoordinates = new int[2];
		view.getLocationOnScreen(listViewCoordinates);
		int x = listViewCoordinates[0];
		int y = listViewCoordinates[1];
		// Uses strict bounds from the view's screen location. For a view at (100, 500) with size
		// 200×80, raw (150, 520) is inside, but a raw x of 100 or 300 is outside.
		return event.getRawX() > x && event.getRawY() > y && event.getRawX() < x + getWidth() && event.getRawY() < y + getHeight();
	}

	class AudioDurationTask extends BaseAsyncTask {
		private String audioPath;
		private int durationMs;
		private String audioName = "";

		@Override
		protected Object doInBackground(Object[] params) {
			return getAudioDuration((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			onDurationChecked((Boolean) result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			isBusy = true;// 忙碌效果
			LogUtil.info("正在保存结果");
		}

		/**
		 * Reads the file's playback length with MediaPlayer. An empty path returns false without
		 * opening anything. Any error leaves durationMs at 0, so only a file that opens and lasts
		 * at least 1000 ms yields true.
		 */
		protected Boolean getAudioDuration(String... params) {
			Boolean flag;
			audioPath = params[0];
			if (TextUtils.isEmpty(audioPath)) {
				flag = false;
			} else {
				durationMs = 0;
				MediaPlayer player = new MediaPlayer();
				try {
					player.setDataSource(audioPath);
					player.prepare();
					durationMs = player.getDuration();
				} catch (Exception e) {
					e.printStackTrace();
					LogUtil.info("获取语音长度出错？" + e.toString());
				} finally {
					if (player != null) {
						// The player is released whether or not prepare succeeds.
						player.release();
					}
				}
				LogUtil.info("看看有没有取到长度？" + durationMs);
				flag = durationMs >= 1000 ? true : false;
			}
			return flag;
		}

		protected void onDurationChecked(Boolean result) {
			super.onPostExecute(result);
			isBusy = false;// 完成时
			LogUtil.info("又能点击了_" + audioName);
			// Assumes the host is WebChatActivity. A true result passes the path, name and
			// duration to uploadAudioStart; a false result removes the pending message and shows
			// the too-short notice.
			WebChatActivity webChatActivity = (WebChatActivity) context;
			if (result) {
				webChatActivity.uploadAudioStart(message, audioPath, audioName, durationMs);
			} else {
				webChatActivity.removeUploadAudioNull(message);
				DialogUtil.showMessage(context, R.string.luyinshijiantaiduan);
			}
		}
	}

	class RecordTask extends AsyncTask {
		@Override
		protected Object doInBackground(Object[] params) {
			return recordAudio((Void[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			onRecordingFinished((String) result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Runs on the UI thread before doInBackground, so isRecording is already true when
			// startRecording returns.
			isRecording = true;// 开始录音
			recordState = 1;// 正在录音
		}

		/**
		 * Creates the audio directory if needed and names the file by the current second. It then
		 * loops reading PCM, encoding each read to MP3 and writing it, until recordState changes.
		 */
		protected String recordAudio(Void... params) {
			DataOutputStream dos = null;
			String filePath = null;
			try {
					File dir = new File(StorageDirs.AUDIO_DIR);
					if (!dir.exists())
						dir.mkdirs();
					String date = DateUtil.format(new Date(), "yyyy_MM_dd_HH_mm_ss");

					filePath = dir + File.separator + date + ".mp3";

					File audioFile = new File(filePath);
					dos = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(audioFile)));
					short[] buffer = new short[bufferSize];
					int bufferReadSize;

					LogUtil.trace("1");
					audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelConfig, audioFormat, bufferSize);
					LogUtil.trace("2");
					audioRecord.startRecording();
					LogUtil.trace("3");
					while (recordState == 1) {
						// 保存文件
						bufferReadSize = audioRecord.read(buffer, 0, buffer.length);
						LogUtil.trace("40");
						// Each read is encoded and written before the next read, so all audio
						// captured before the state change reaches the file.
						byte[] mp3Buffer = mp3Encoder.encode(buffer, bufferReadSize);
						dos.write(mp3Buffer);

						// 取样平方求和
						long sum = 0;
						for (int i = 0; i < bufferReadSize; i++) {
							sum += buffer[i] * buffer[i];
						}

						// 取声音大小
						volume = Math.abs((int) ((float) sum / (float) bufferReadSize) / 10000) >> 1;
					}
					LogUtil.trace("6");
					dos.close();
					// The path is sent to uiHandler only when the release chose to send, that is,
					// state 2.
					if (recordState == 2) {
						Message msg = new Message();
						msg.obj = filePath;
						msg.what = msgFinish;
						uiHandler.sendMessage(msg);
					}

					// The stream is already closed before this point. The recorder is stopped and
					// released between two one-second pauses.
					Thread.sleep(1000);
					audioRecord.stop();
					audioRecord.release();
					audioRecord = null;
					Thread.sleep(1000);
			} catch (Exception e) {
				// On failure, the recorder and the stream are each released in their own try. The
				// path is still returned if it was built.
				e.printStackTrace();
				if (audioRecord != null) {
					try {
						audioRecord.stop();
					} catch (Exception e2) {
						e2.printStackTrace();
					}
					audioRecord.release();
					audioRecord = null;
				}
				try {
					if (dos != null) {
						dos.close();
					}
				} catch (Exception e2) {
					e2.printStackTrace();
				}

			}
			return filePath;

		}

		protected void onRecordingFinished(String result) {
			super.onPostExecute(result);
			// Clears the guard so the next press can record.
			isRecording = false;
		}
	}

	class VolumeSampler implements Runnable {
		@Override
		public void run() {
			// Maps volume to levels 0–5: below 5 gives 0, below 10 gives 1, below 30 gives 2,
			// below 60 gives 3, below 80 gives 4, and anything higher gives 5.
			if (volume < 5) {
				uiHandler.sendEmptyMessage(0);
			} else if (volume < 10) {
				uiHandler.sendEmptyMessage(1);
			} else if (volume < 30) {
				uiHandler.sendEmptyMessage(2);
			} else if (volume < 60) {
				uiHandler.sendEmptyMessage(3);
			} else if (volume < 80) {
				uiHandler.sendEmptyMessage(4);
			} else {
				uiHandler.sendEmptyMessage(5);
			}
			// Removing pending copies before reposting keeps a single sampler loop, even though
			// both initEncoder and onAttachedToWindow post it.
			uiHandler.removeCallbacks(volumeRunnable);
			uiHandler.postDelayed(volumeRunnable, POLL_INTERVAL_MS);
		}
	}
}
