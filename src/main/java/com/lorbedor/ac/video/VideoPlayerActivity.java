/*
 * Plays one video whose path and type arrive as intent extras, with a media controller and a close
 * button. onCreate reads the extras and calls initView, which shows the preview image only for
 * type "1", starts playback when a path is present, and wires the close button. stopAndFinish
 * stops any playing video before closing the activity.
 */
package com.lorbedor.ac.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.lorbedor.BaseActivity;
import com.lorbedor.R;
import com.lorbedor.util.LogUtil;

/**
 * 播放视频
 */
public class VideoPlayerActivity extends BaseActivity {
	VideoView vv_play;
	String videoPath;
	String fileType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_player);
		videoPath = getIntent().getStringExtra("videoPath");
		fileType = getIntent().getStringExtra("fileType");
		LogUtil.d("fileType: " + fileType + " videoPath: "+videoPath);
		initView();
	}

	private void initView() {
		findViewById(R.id.video_vv_play).setVisibility(View.VISIBLE);
		// Any other type, including a missing extra, hides the preview image.
		if ("1".equals(fileType)) {
			findViewById(R.id.video_iv_preview).setVisibility(View.VISIBLE);
		}else{
			findViewById(R.id.video_iv_preview).setVisibility(View.GONE);
		}

		vv_play = (VideoView) findViewById(R.id.video_vv_play);

		// With an empty or missing path the view stays idle and no controller is attached.
		if (!TextUtils.isEmpty(videoPath)) {
			vv_play.setVideoPath(videoPath);
			MediaController mc = new MediaController(context);
			// The controller shows for 5 * 1000 = 5000 ms.
			mc.show(5 * 1000);
			vv_play.setMediaController(mc);
			vv_play.requestFocus();
			vv_play.start();
		}

		findViewById(R.id.video_iv_close).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int widgetId = v.getId();
		switch (widgetId) {
		case R.id.video_iv_close:
			stopAndFinish();
			break;
		default:
			break;
		}
	}

	private void stopAndFinish() {
		// vv_play is null if initView never ran.
		if (vv_play!=null) {
			if (vv_play.isPlaying()) {
				vv_play.stopPlayback();
			}
		}
		finish();
	}
}
