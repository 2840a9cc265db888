/*
 * Plays a queue of audio sources one after another through a single MediaPlayer in a started,
 * unbound service. Each start command carries an audioUrl and an actionUniqueId; a command whose
 * id differs from the previous one clears the queue and stops the current sound before its own
 * audio is queued. Playback advances in onCompletion, and the mIsPreparing flag keeps a second
 * source from starting while an asynchronous prepare is still pending.
 */
package com.lorbedor.presentation.ui.worksheet.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.IBinder;

import com.dalteza.assist.L;

import java.io.IOException;
import java.util.LinkedList;
import java.util.Queue;

public class AudioPlaybackService extends Service implements MediaPlayer.OnCompletionListener {
    private MediaPlayer mediaPlayer;
    /**
     * True from prepareAsync() until onPrepared, onError or onCompletion; isPlaying() is still
     * false during that gap.
     */
    private boolean mIsPreparing;
    private Queue<String> audioQueue;
    /**
     * When true, each new command cuts the current sound and plays the next queued item at once
     * instead of waiting for completion.
     */
    private boolean stopLast = false;
    /**
     * Starts as an empty string, so the first command with a non-empty id is treated as a new
     * action and resets the player.
     */
    private String actionUniqueId = "";

    public AudioPlaybackService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mIsPreparing = false;
                mp.start();
                L.d("mp3播放开始：");
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                L.d("mp3播放错误：" + what);
                mIsPreparing = false;
                // Returning true marks the error as handled, so MediaPlayer does not also call
                // onCompletion for it.
                return true;
            }
        });
        audioQueue = new LinkedList<>();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String audioUrl = intent.getStringExtra("audioUrl");
            String oldActionId = actionUniqueId;
            actionUniqueId = intent.getStringExtra("actionUniqueId");
            if (audioUrl != null) {
                // Audio from an older action is discarded so that sounds from two different events
                // never play mixed in one queue.
                if (!oldActionId.equals(actionUniqueId)) {
                    audioQueue.clear();
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    mIsPreparing = false;
                    L.d("mp3不是同一个事件触发，中止前面所有播放");
                }
                audioQueue.offer(audioUrl);
                if (stopLast) {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    playNextAudio();
                } else {
                    // Starts playback only when the player is idle; otherwise the URL waits in the
                    // queue until onCompletion polls it.
                    if (!mediaPlayer.isPlaying()&&!mIsPreparing) {
                        playNextAudio();
                    }
                }
            }
        }
        return START_STICKY;
    }

    private void playNextAudio() {
        if (!audioQueue.isEmpty()) {
            String nextAudioUrl = audioQueue.poll();
            try {
                mediaPlayer.reset();
                try {
                    // Only the parse result matters here: a numeric string selects a bundled raw
                    // resource, and a NumberFormatException sends the value to setDataSource as a
                    // path or URL.
                    int id = Integer.parseInt(nextAudioUrl);//兼容机制，处理原生描述是id化数字的情况，如数字1，2
                    Uri uri = Uri.parse(getLocalPath(nextAudioUrl));
                    mediaPlayer.setDataSource(AudioPlaybackService.this, uri);// mp3-->res/raw/下的文件名比如ring_1.mp3
                }catch (NumberFormatException e){
                    mediaPlayer.setDataSource(nextAudioUrl);
                }
                L.d("mp3播放准备:" + nextAudioUrl);
                mediaPlayer.prepareAsync();
                mIsPreparing = true;//立即设置标记，防止播放速度快于系统响应速度，导致重复播放
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private String getLocalPath(String nextAudioUrl) {// mp3-->res/raw/下的文件名比如ring_1.mp3，所以这里传入 "1"直接拼接
        return "android.resource://" + getPackageName() + "/raw/ring_" + nextAudioUrl;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mIsPreparing = false;
        L.d("mp3播放完毕");
        playNextAudio(); // 播放下一个音频
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mediaPlayer.release();
    }
}
