/*
 * Plays one video in a VideoView placed beneath the GSY frame's other children, with a thumbnail
 * stacked above it. setUp stores the address and shows the thumbnail, startPlayLogic opens and
 * starts the video, and the prepared listener hides the thumbnail and tells the callback. Pausing
 * saves the position and resuming seeks back to it.
 */
package com.lorbedor.presentation.util.view.custom;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

/**
 * The video screen's player: the GSY player frame (back and full-screen buttons) playing the
 * video with the platform's VideoView, its thumbnail shown until playback starts.
 */
public class VideoPlayView extends GSYVideoPlayer {

    private final VideoView mVideoView;
    private final ImageView mThumbView;
    private String mUrl;
    /**
     * Playback position in ms saved by a pause; zero means there is nothing to resume.
     */
    private int mResumePosition;
    private VideoAllCallBack mCallBack;

    public VideoPlayView(Context context) {
        this(context, null);
    }

    public VideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVideoView = new VideoView(context);
        // Index 0 puts the video beneath the frame's existing children.
        addView(mVideoView, 0, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mThumbView = new ImageView(context);
        mThumbView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Index 1 stacks the thumbnail just above the video, so it covers the video until the
        // prepared listener hides it.
        addView(mThumbView, 1, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The platform MediaController adds seek and pause controls anchored to the video.
        MediaController controller = new MediaController(context);
        controller.setAnchorView(mVideoView);
        mVideoView.setMediaController(controller);
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mThumbView.setVisibility(View.GONE);
                if (mCallBack != null) {
                    mCallBack.onPrepared(mUrl);
                }
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mCallBack != null) {
                    mCallBack.onAutoComplete(mUrl);
                }
            }
        });
    }

    /** The video (a web address or a local path) and its thumbnail picture. */
    public void setUp(String url, String thumbImageUrl) {
        mUrl = url;
        // A new video starts from the beginning, and its thumbnail shows again.
        mResumePosition = 0;
        mThumbView.setVisibility(View.VISIBLE);
        // Skipped in the layout editor preview and when there is no thumbnail address.
        if (!TextUtils.isEmpty(thumbImageUrl) && !isInEditMode()) {
            Glide.with(getContext()).load(thumbImageUrl).into(mThumbView);
        }
    }

    public void setStandardVideoAllCallBack(VideoAllCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public void startPlayLogic() {
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        // A leading slash marks a local file path and anything else is parsed as a URI, so
        // "/sdcard/a.mp4" becomes a file URI.
        Uri uri = mUrl.startsWith("/") ? Uri.fromFile(new java.io.File(mUrl)) : Uri.parse(mUrl);
        mVideoView.setVideoURI(uri);
        mVideoView.start();
    }

    @Override
    public void onVideoPause() {
        // Only a playing video saves its position, so a second pause keeps the first position.
        if (mVideoView.isPlaying()) {
            mResumePosition = mVideoView.getCurrentPosition();
            mVideoView.pause();
        }
    }

    @Override
    public void onVideoResume() {
        // Nothing happens unless a pause saved a position; the position is cleared so a second
        // resume does not seek again.
        if (mResumePosition > 0) {
            mVideoView.seekTo(mResumePosition);
            mVideoView.start();
            mResumePosition = 0;
        }
    }

    /** Playback progress callbacks. */
    public interface VideoAllCallBack {
        void onPrepared(String url);

        void onAutoComplete(String url);
    }
}
