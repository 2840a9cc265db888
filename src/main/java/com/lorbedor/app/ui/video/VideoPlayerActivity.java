/*
 * Plays a video from a path passed in the starting intent, with a standard media controller, and
 * closes when the close button is tapped. actionStart packs the path and a file-type flag into
 * extras, onCreate reads them, and initView shows the views and starts playback. Playback is
 * stopped both on close and in onDestroy.
 */
package com.lorbedor.app.ui.video;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.lorbedor.R;
import com.lorbedor.app.common.BaseActivity;
import com.dalteza.log.L;

public class VideoPlayerActivity extends BaseActivity implements View.OnClickListener {
    VideoView vv_play;
    String videoPath;
    String fileType;

    /**
     * Entry point for this screen; the extras "videoPath" and "fileType" are read back in
     * onCreate.
     */
    public static void actionStart(Context context, String videoPath, String fileType) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("videoPath", videoPath);
        intent.putExtra("fileType", fileType);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);

        videoPath = getIntent().getStringExtra("videoPath");
        fileType = getIntent().getStringExtra("fileType");

        L.i("fileType: " + fileType + " videoPath: " + videoPath);

        initView();
    }

    @Override
    public void initView() {
        View videoviewLayout = findViewById(R.id.video_vv_play);
        videoviewLayout.setVisibility(View.VISIBLE);
        // The preview view is shown only when fileType is exactly "1"; any other value, including
        // null, hides it.
        if("1".equals(fileType)){
            View previewView = findViewById(R.id.video_iv_preview);
            previewView.setVisibility(View.VISIBLE);
        }else{
            View previewView = findViewById(R.id.video_iv_preview);
            previewView.setVisibility(View.GONE);
        }

        vv_play = (VideoView) findViewById(R.id.video_vv_play);
        // With a null or empty path nothing is loaded or started; only the close button is wired.
        if (!TextUtils.isEmpty(videoPath)) {
            vv_play.setVideoURI(Uri.parse(videoPath));
            //设置视频控制器
            MediaController mc = new MediaController(context);
            mc.show(5000); //设置控制器显示5秒后消失
            vv_play.setMediaController(mc);
            vv_play.requestFocus();
            //开始播放
            vv_play.start();
        }

        findViewById(R.id.video_iv_close).setOnClickListener(this);
    }

    @Override
    public void setListener() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.video_iv_close:
                stopAndFinish();
                break;
        }
    }

    /**
     * stopPlayback is called only while the video is playing; the activity finishes either way.
     */
    private void stopAndFinish() {
        if (vv_play != null && vv_play.isPlaying()) {
            vv_play.stopPlayback();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Repeats the check so that leaving by any route, not only the close button, stops
        // playback.
        if (vv_play != null && vv_play.isPlaying()) {
            vv_play.stopPlayback();
        }
        super.onDestroy();
    }
}
