/*
 * Shared base for chat presenters that play voice messages and load knowledge nodes. playAudio
 * first tests whether the message's file url parses as a URL. If it does not, the value is played
 * as a local path. If it does, a download task is built that targets the app's audio directory,
 * any download already running for that task is refused, and the file plays once the task reports
 * status 0. Subclasses read mSession, which setSession fills. Errors and playback start and end
 * are reported through the view.
 */
package com.lorbedor.presentation.ui.chat.presenter;

import android.media.MediaPlayer;

import com.lorbedor.R;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.data.model.local.chat.SessionMsgEntity;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.repository.download.DownloadTaskModel;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.chat.ChatViewData;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.chat.view.IChatBaseView;
import com.lorbedor.presentation.util.error.CustomException;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.dalteza.utils.FileUtil;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import rx.Observable;
import rx.functions.Func1;

public abstract class ChatBasePresenter<T extends IChatBaseView> extends BasePresenter<T> implements
        IChatBasePresenter {

    /**
     * Kept protected so subclasses can issue their own chat queries.
     */
    protected final ChatViewData mChatViewData;
    public final KnowledgeViewData mKnowledgeViewData;
    /**
     * Stays null until setSession is called. Subclasses dereference it in their queries, so
     * setSession must come first.
     */
    protected Session mSession;

    protected ChatBasePresenter(ChatViewData chatViewData, KnowledgeViewData knowledgeViewData) {
        mChatViewData = chatViewData;
        mKnowledgeViewData = knowledgeViewData;
    }

    @Override
    public void setSession(Session session) {
        mSession = session;
    }

    @Override
    public void playAudio(final SessionMsgEntity sessionMsgEntity) {
        // The URL object is thrown away. Parsing serves only as a test, so a string with no
        // recognised protocol, such as a plain path like "/storage/a.amr", is treated as a local
        // file.
        try {
            //尝试用URL方式，如果URL不对就认为是本地文件
            new URL(sessionMsgEntity.msg.fileEntity.url);
        } catch (MalformedURLException e) {
            playAudioFile(sessionMsgEntity.msg.fileEntity.url);
            return;
        }

        try {
            // The message's file name is joined onto the audio directory and must stay inside it
            // after canonicalisation. A name such as "../x.amr" makes resolveAudioFilePath throw,
            // and the catch below reports a voice download failure.
            final String filePath = resolveAudioFilePath(FileUtil.getAudioPath(mView.context()), sessionMsgEntity.msg.fileEntity.name);
            long fileSize = sessionMsgEntity.msg.fileEntity.size;
            String url = sessionMsgEntity.msg.fileEntity.url;
            final DownloadTaskModel downloadTaskModel = new DownloadTaskModel.Builder()
                    .filePath(filePath)
                    .url(url)
                    .fileSize(fileSize)
                    .overwriteFile(false)
                    .build();
            // The in-progress check runs before any download. If the same task is already running,
            // the flatMap throws a RuntimeException carrying the file_downloading text, which goes
            // down the stream as an error instead of starting a second download.
            // bindToDestroyEvent ties the stream to the view's destroy event.
            util().downloadInteractor()
                    .isDownloading(downloadTaskModel)
                    .flatMap(new Func1<Boolean, Observable<DownloadTaskModel>>() {
                        @Override
                        public Observable<DownloadTaskModel> call(Boolean isDownloading) {
                            if (isDownloading) {
                                throw new RuntimeException(util().res().getString(R.string.file_downloading));
                            } else {
                                return util().downloadInteractor().download(downloadTaskModel);
                            }
                        }
                    })
                    .compose(RxUtil.<DownloadTaskModel>applyAsySchedulers())
                    .compose(this.<DownloadTaskModel>bindToDestroyEvent())
                    .compose(RxUtil.<DownloadTaskModel>error(mView))
                    .subscribe(new SimpleSubscriber<DownloadTaskModel>() {
                        @Override
                        public void onNext(DownloadTaskModel downloadTaskModel) {
                            // status 0: download finished
                            if (downloadTaskModel.getTaskStatus().status == 0) {
                                // Emissions with any other status are ignored, so playback starts
                                // only when the task reports status 0.
                                playAudioFile(downloadTaskModel.getFilePath());
                            }
                        }
                    });
        } catch (IOException e) {
            // Reached when building the target path throws IOException, including the rejection
            // from resolveAudioFilePath.
            mView.showError(new CustomException(util().res().getString(R.string.voice_download_fail)));
        }
    }

    @Override
    public Observable<Node> getNode(String entityId) {
        // Returned without subscribing. The caller subscribes, and commonWithDialog wraps the
        // request with the view's dialog handling.
        return mKnowledgeViewData
                .getNodeDetail(entityId)
                .compose(RxUtil.<Node>commonWithDialog(mView));
    }

    /**
     * Example: audioDir "/data/audio" and name "a.amr" give "/data/audio/a.amr". Its canonical
     * form starts with "/data/audio/", so the path passes.
     */
    private static String resolveAudioFilePath(String audioDir, String fileName) throws IOException {
        String filePath = audioDir + File.separator + fileName;
        String basePath = new File(audioDir).getCanonicalPath();
        String targetPath = new File(filePath).getCanonicalPath();
        // The trailing separator keeps a sibling directory from passing. With base "/data/audio",
        // the path "/data/audio2/x" does not start with "/data/audio/".
        String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!targetPath.startsWith(basePrefix)) {
            throw new IOException("Invalid audio file name: " + fileName);
        }
        // Returns the joined path, not the canonical one; the check only decides whether the path
        // is accepted.
        return filePath;
    }

    private void playAudioFile(String filePath) {
        File file = new File(filePath);
        // A missing file yields the file_detail_get_deleted error, and no start or completion
        // callback is sent to the view.
        if (!file.exists()) {
            mView.showError(new CustomException(util().res().getString(R.string.file_detail_get_deleted)));
            return;
        }

        try {
            // Start is signalled before play. Every failure path afterwards calls
            // onVoicePlayedCompletion, so the view always gets a matching end signal.
            mView.onVoicePlayedStart();
            util().audioManager().play(filePath, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mView.onVoicePlayedCompletion();
                }
            }, new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    mView.onVoicePlayedCompletion();
                    mView.showError(new CustomException(util().res().getString(R.string.audio_play_fail)));
                    // Returning true marks the error as handled, so MediaPlayer does not also
                    // invoke the completion listener and signal completion a second time.
                    return true;
                }
            });
        } catch (IOException e) {
            mView.onVoicePlayedCompletion();
            mView.showError(new CustomException(util().res().getString(R.string.audio_play_fail)));
        }
    }
}
