/*
 * Turns the shared post screen into a form for sending one video with a message to groups. The
 * launcher passes type 2001 and a "uri" extra. initView resolves that URI to a file path, shows
 * the video frame, hides the picture and document buttons, and then loads a thumbnail and reads
 * the duration on the app executor. onActivityResult replaces the video for request codes 101 and
 * 102. submitTask checks the file, then either starts an upload task that sends afterwards, or
 * sends directly when the entity was uploaded but not yet sent.
 */
package com.lorbedor.app.ui.post;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.app.api.ChatSender;
import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.common.App;
import com.lorbedor.app.entity.QiNiuUploadTask;
import com.lorbedor.app.entity.VideoEntity;
import com.lorbedor.app.ui.WebViewActivity;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.app.utils.SPUtil;
import com.dalteza.assist.Toastor;
import com.dalteza.utils.FileUtil;
import com.dalteza.utils.MultiMediaType;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * 发送动态(仅用于视频)
 */
public class SendVideoActivity extends SendPostActivity {

    ImageView trends_iv_video;

    private Uri uri;

    /**
     * One entity is kept for the screen's whole life, so its upload and send flags carry over
     * between submit attempts and block repeated submits.
     */
    VideoEntity entity = new VideoEntity();

    /**
     * 发布聊天/分享动态
     */
    public static void actionStart(Fragment fragment, Bundle extra, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), SendVideoActivity.class);
        // Type 2001 tells the shared post screen which kind of post is being made; both launchers
        // set it.
        intent.putExtra("type", 2001);
        if (extra != null) {
            intent.putExtras(extra);
        }
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 发布聊天/分享动态
     */
    public static void actionStart(Context context, Bundle extra, int requestCode) {
        Intent intent = new Intent(context, SendVideoActivity.class);
        intent.putExtra("type", 2001);
        if (extra != null) {
            intent.putExtras(extra);
        }
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public void initView() {
        super.initView();
        // The launcher's extras must include "uri"; Uri.parse throws on a null string.
        uri = Uri.parse(getIntent().getStringExtra("uri"));
        entity.filepath = FileUtil.getPathByUri(context, uri);
        entity.filetype = "0";

        findViewById(R.id.trends_fl_video).setVisibility(View.VISIBLE);
        // The click reaches onClick below, which handles the frame and the play button after the
        // parent's handling.
        findViewById(R.id.trends_fl_video).setOnClickListener(this);

        findViewById(R.id.pic_btn).setVisibility(View.GONE);
        findViewById(R.id.doc_btn).setVisibility(View.GONE);
        trends_iv_video = (ImageView) findViewById(R.id.trends_iv_video);
        mToolbar.setTitle(R.string.send_video);

        findViewById(R.id.trends_btn_play).setOnClickListener(this);
        showThumbnail();
    }

    @Override
    public void submitTask(String content) {
        entity.msg = content;
        // Starts from the screen's group id; shared type "3" replaces it with every current group
        // id of the app.
        entity.group_ids = g_id;
        if ("3".equals(mSharedType)) {//分享到全部群
            entity.group_ids = App.getInstance().getCurrentGroupIds();
        }
        // Checks run in order: the file must exist, be within the size limit, and have no upload
        // or send in progress. The limit is shown in whole MB by integer division, so a 15.5 MB
        // limit would read "15M".
        if (entity.filepath != null && new File(entity.filepath).exists()) {
            if (new File(entity.filepath).length() > ApiUrls.MAX_FILE_SIZE) {
                Toastor.showSingletonToast(App.getContext(), String.format(ResUtil.getStringRes(R.string.size_can_not_exceed), ApiUrls.MAX_FILE_SIZE / 1024L / 1024L + "M"));
            } else if (entity.isStarting) {
                Toastor.showSingletonToast(App.getContext(), R.string.is_uploading_please_wait);
            } else if (entity.isSending) {
                Toastor.showSingletonToast(App.getContext(), R.string.is_sending_please_wait);
            } else {
                // The draft is cleared before the upload starts, so it is gone even if the upload
                // later fails.
                SPUtil.putString(contentKey, "");//发送之前,先清除草稿
                // Not uploaded: build an upload task with upload and send callbacks, run it, and
                // register the entity with the app. Uploaded but not sent: send directly. Uploaded
                // and sent: nothing happens.
                if (!entity.isUploaded) {
                    entity.uploadTask = new QiNiuUploadTask(context, null, null, entity);
                    entity.uploadTask.setUploadCallback(new SendVideoUploadCallback(this));
                    entity.uploadTask.setSendCallback(new SendVideoSendCallback(this));
                    entity.uploadTask.executeUpload(true);
                    App.getInstance().uploadingEntities.add(entity);
                } else if (!entity.sendSuccess) {
                    ChatSender.send(context, entity, new SendVideoPostCallback(this));
                }
            }
        } else {
            Toastor.showSingletonToast(App.getContext(), R.string.audio_and_video_files_can_not_upload);
        }
    }

    private void showThumbnail() {
        ImageLoader.getInstance().displayImage("file://" + entity.filepath, trends_iv_video, new ThumbnailLoadListener(this));
        getDuration(entity.filepath);
    }

    private void getDuration(String filepath) {
        App.getInstance().getExecutor().execute(new DurationTask(this, filepath));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            case R.id.trends_fl_video:
                new MaterialDialog.Builder(context)
                        .title(R.string.select)
                        .items(R.array.video_option)
                        .negativeText(R.string.cancel)
                        .itemsCallback(new VideoOptionCallback(this))
                        .show();
                break;
            case R.id.trends_btn_play:
                // Playback opens the local file URL in the in-app web view.
                String url = "file://" + entity.filepath;
                WebViewActivity.actionStart(context, url);
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resCode, Intent intent) {
        if (requestCode == 101) {
            super.onActivityResult(requestCode, resCode, intent);
            if (resCode == Activity.RESULT_OK) {
                uri = intent.getData();
                String videoName = FileUtil.getVideoName();
                // For 101 the path is a fresh name in FileUtil's video folder, not a path resolved
                // from the returned URI; the URI is kept in uri.
                entity.filepath = FileUtil.getVideoPath() + File.separator + videoName;
                showThumbnail();
            }
        } else if (requestCode == 102) {
            super.onActivityResult(requestCode, resCode, intent);
            if (resCode == Activity.RESULT_OK) {
                uri = intent.getData();
                String filepath = FileUtil.getPathByUri(context, intent.getData());
                MultiMediaType multiMediaType = new MultiMediaType();
                // The picked path is classified by MultiMediaType, and only a video type replaces
                // the current file.
                String mediaType = multiMediaType.getMediaFileType(filepath);
                boolean isVideoFile = multiMediaType.isVideoFile(mediaType);
                // A rejected file leaves entity.filepath and the thumbnail on the previous video.
                if (!isVideoFile) {
                    Toastor.showSingletonToast(App.getContext(), R.string.your_selection_is_not_an_video_file);
                    // Returning here also skips the parent's onActivityResult call at the end of
                    // the method.
                    return;
                } else {
                    entity.filepath = filepath;
                    showThumbnail();
                }
            }
        }
        super.onActivityResult(requestCode, resCode, intent);
    }
}
