/*
 * Builds posts, vote posts, post replies and discussion replies from the compose screen's text and
 * attachments, and runs a one-at-a-time upload chain for pictures and documents. Each send method
 * turns the Editable's mention spans into inline tags with getMsgString and joins id lists with
 * commas. It then moves knowledge-backed picture entries into the knowledge list, serializes
 * attachments to JSON with Gson, picks a numeric post type with getType, and passes everything to
 * the matching view-data call, reporting results to mView. Uploads go from checkSelectFileOver's
 * quota check to uploadPicture and uploadDocument, which fetch tokens for items lacking one and
 * start the first item whose status is 0; each finished, failed or cancelled item calls the view's
 * next-task hook. When sendReply runs with comment2Post set, it stores mSourceType and
 * mDiscussionVM, and comment2Post later hands them back to the view.
 */
package com.lorbedor.presentation.ui.post.presenter;

import android.text.Editable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.exception.APIException;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.discussion.Discussion;
import com.lorbedor.data.model.net.knowledge.KcAccountUsage;
import com.lorbedor.data.model.net.post.Post;
import com.lorbedor.data.model.net.post.PostVote;
import com.lorbedor.data.model.net.worksheet.FileUploadGroupParam;
import com.lorbedor.data.model.net.worksheet.WorkSheetModularIds;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.interactor.qiniu.QiNiuUploadResult;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.discussion.DiscussionVM;
import com.lorbedor.domain.viewdata.discussion.DiscussionViewData;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.domain.viewdata.post.PostViewData;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.util.VMUtil;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.post.ipresenter.ISendPostPresenter;
import com.lorbedor.presentation.ui.post.model.PostDocFromKnowledge;
import com.lorbedor.presentation.ui.post.model.PostUploadDocInfo;
import com.lorbedor.presentation.ui.post.model.PostUploadPicInfo;
import com.lorbedor.presentation.ui.post.model.SendPostAttachment;
import com.lorbedor.presentation.ui.post.view.INewSendPostView;
import com.lorbedor.presentation.util.audio.CompressUtils;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.view.span.AtAllColorSpan;
import com.lorbedor.presentation.util.view.span.GroupColorSpan;
import com.lorbedor.presentation.util.view.span.UserColorSpan;
import com.dalteza.assist.L;
import com.dalteza.utils.DateUtil;
import com.dalteza.utils.FileUtil;
import com.qiniu.android.storage.UpCancellationSignal;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import rx.Subscriber;
import rx.functions.Func1;

/**
 * Keeps no upload queue of its own: the picture and document lists belong to the caller and are
 * changed in place (status, percent, filePath), and the view is told to refresh after each change.
 */
public class SendPostPresenter extends BasePresenter<INewSendPostView> implements ISendPostPresenter {

    private PostViewData mPostViewData;
    private TaskViewData mTaskViewData;
    private final WorksheetViewData mWorkSheetData;
    private final DiscussionViewData mDiscussionViewData;
    private KnowledgeViewData mKnowledgeViewData;
    private CompanyViewData mCompanyViewData;
    /**
     * Set only by either sendReply overload when comment2Post is true, and read by comment2Post's
     * success handler; until then they hold 0 and null.
     */
    private int mSourceType;
    private DiscussionVM mDiscussionVM;

    public SendPostPresenter(PostViewData postViewData, TaskViewData taskViewData, WorksheetViewData workSheetData, DiscussionViewData discussionViewData, KnowledgeViewData knowledgeViewData, CompanyViewData companyViewData) {
        mPostViewData = postViewData;
        mTaskViewData = taskViewData;
        mWorkSheetData = workSheetData;
        mDiscussionViewData = discussionViewData;
        mKnowledgeViewData = knowledgeViewData;
        mCompanyViewData = companyViewData;
    }

    @Override
    public void sendPost(Editable editable, List<String> associateAccountIds, List<String> groupIds,
                         List<PostUploadPicInfo> uploadPicInfoList, List<PostUploadDocInfo> uploadDocInfoList, List<PostDocFromKnowledge> postDocFromKnowledgeList, String projectId, String coverFileId, String tags) {
        String msgString = getMsgString(editable);
        String accountIdString = getIdString(associateAccountIds);
        String groupIdString = getIdString(groupIds);
        // Must run before the attachment strings and the counts, because it moves knowledge-backed
        // entries out of uploadPicInfoList into postDocFromKnowledgeList, so they are serialized
        // as knowledge docs and counted as documents. Both lists change for the caller too.
        checkVideoInPicFile(uploadPicInfoList, postDocFromKnowledgeList);
        String picAttachments = getAttachmentString(uploadPicInfoList, uploadDocInfoList);
        String docAttachments = getAttachmentFromKnowledgeString(postDocFromKnowledgeList);
        // Knowledge docs count as documents. Example: 3 picture entries of which 1 is
        // knowledge-backed, 1 uploaded document and no cover: after the move pictureCount is 2 and
        // documentCount is 1 + 1 = 2, so the type is 9.
        int postType = getType(uploadPicInfoList.size(), uploadDocInfoList.size() + postDocFromKnowledgeList.size(), projectId, coverFileId);
        mPostViewData.sendPost(msgString, postType, accountIdString, groupIdString, picAttachments, docAttachments, projectId, coverFileId, tags).compose(bindToDestroyEvent()).compose(RxUtil.common(mView))
                .subscribe(new SimpleSubscriber<Post>() {

                    @Override
                    public void onNext(final Post post) {
                        L.d(post.content);
                        mView.sendPostSuccess(post);
                    }
                });
    }

    @Override
    public void comment2Post(Editable editable, List<String> associateAccountIds, List<String> groupIds,
                             List<PostUploadPicInfo> uploadPicInfoList, List<PostUploadDocInfo> uploadDocInfoList, List<PostDocFromKnowledge> postDocFromKnowledgeList
            , String projectId, String coverFileId, String tags, int commentNum, String commentId, String replyAccountId) {
        String msgString = getMsgString(editable);
        String accountIdString = getIdString(associateAccountIds);
        String groupIdString = getIdString(groupIds);
        checkVideoInPicFile(uploadPicInfoList, postDocFromKnowledgeList);
        String picAttachments = getAttachmentString(uploadPicInfoList, uploadDocInfoList);
        String docAttachments = getAttachmentFromKnowledgeString(postDocFromKnowledgeList);
        int postType = getType(uploadPicInfoList.size(), uploadDocInfoList.size() + postDocFromKnowledgeList.size(), projectId, coverFileId);
        // Every '|' in commentId becomes '_', so 'a|b' turns into 'a_b'; a null commentId throws a
        // NullPointerException before any request is made.
        mPostViewData.comment2Post(msgString, postType, accountIdString, groupIdString, picAttachments, docAttachments, projectId, coverFileId, tags, commentNum, commentId.replace("|", "_"), replyAccountId)
                .compose(bindToDestroyEvent()).compose(RxUtil.common(mView))
                .subscribe(new Subscriber<Post>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // This subscriber handles errors itself and passes them to the view rather
                        // than leaving them to a default handler.
                        mView.showComment2PostError(e);
                    }

                    @Override
                    public void onNext(final Post post) {
                        // The returned Post is not used. The view gets the discussion stored by an
                        // earlier sendReply call with comment2Post true, or 0 and null if there
                        // was none.
                        mView.sendReplyResult(mSourceType, mDiscussionVM);
                    }
                });
    }

    @Override
    public void sendVotePost(Editable editable, List<String> associateAccountIds, List<String> groupIds,
                             List<PostVote.Option> options, boolean isAnonymous, Calendar calendar, int beforeDays, String projectId) {
        String msgString = getMsgString(editable);
        String accountIdString = getIdString(associateAccountIds);
        String groupIdString = getIdString(groupIds);
        StringBuilder sb = new StringBuilder();
        StringBuilder originalPicSb = new StringBuilder();
        // Each option adds its name and a separator, including after the last one. The picture
        // string gets a separator for every option even without a picture, so both strings split
        // into the same number of slots. Example: options A with picture p1 and B without give
        // 'A[Option]B[Option]' and 'p1[Option][Option]'.
        for (PostVote.Option option : options) {
            sb.append(option.optionName).append("[Option]");
            if (!TextUtils.isEmpty(option.originalPic)) {
                originalPicSb.append(option.originalPic);
            }
            originalPicSb.append("[Option]");
        }
        // Zeroing minute and second rounds the deadline down to the whole hour, so 14:37:22
        // becomes 14:00:00. The caller's Calendar is changed as well.
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        String deadTime = DateUtil.getChinaDateStr(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
        mPostViewData.sendVotePost(msgString, accountIdString, groupIdString, sb.toString(), originalPicSb.toString(), isAnonymous, deadTime, beforeDays, projectId)
                .compose(bindToDestroyEvent()).compose(RxUtil.common(mView))
                .subscribe(new SimpleSubscriber<Post>() {
                    @Override
                    public void onNext(Post post) {
                        mView.sendPostSuccess(post);
                    }
                });
    }

    @Override
    public void sendPostReply(String postId, String userNamesString, Editable editable, Boolean isAt, List<String> associateAccountIds, List<String> groupIds,
                              List<PostUploadPicInfo> uploadPicInfoList, List<PostUploadDocInfo> uploadDocInfoList, String projectId, List<PostDocFromKnowledge> knowledgeDocInfoList) {
        String msgString = getMsgString(editable);
        // Without an at-mention both id strings stay null and are sent as null, whatever lists
        // were passed in.
        String accountIdString = null, groupIdString = null;
        if (isAt) {
            accountIdString = getIdString(associateAccountIds);
            groupIdString = getIdString(groupIds);
        }
        checkVideoInPicFile(uploadPicInfoList, knowledgeDocInfoList);
        String attachments = getAttachmentString(uploadPicInfoList, uploadDocInfoList);
        // Only uploaded documents are counted here, not knowledge docs, and the null cover id
        // rules out type 1. Example: no pictures, no uploaded documents and two knowledge docs
        // give type 0. The move above has already run, so moved entries are not counted as
        // pictures.
        int postType = getType(uploadPicInfoList.size(), uploadDocInfoList.size(), null, null);
        String docAttachments = getAttachmentFromKnowledgeString(knowledgeDocInfoList);
        mPostViewData.sendPostReply(postId, userNamesString, postType, msgString, attachments, isAt, accountIdString, groupIdString, projectId, docAttachments)
                .compose(bindToDestroyEvent()).compose(RxUtil.common(mView))
                .subscribe(new SimpleSubscriber<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        mView.sendPostReplySuccess();
                    }
                });
    }

    /**
     * Moves each picture entry whose isKnowledge is true to the front of the knowledge list,
     * wrapping its mNode in a PostDocFromKnowledge. Removing through the ListIterator keeps the
     * loop valid while the list shrinks. Each move inserts at index 0, so moved entries end up
     * reversed: entries K1 and K2 with existing D give [K2, K1, D]. Both lists must be mutable.
     */
    private void checkVideoInPicFile(List<PostUploadPicInfo> uploadPicInfoList, List<PostDocFromKnowledge> postDocFromKnowledgeList) {
        ListIterator<PostUploadPicInfo> it = uploadPicInfoList.listIterator();
        while (it.hasNext()){
            PostUploadPicInfo info = it.next();
            if(info.isKnowledge()){
                postDocFromKnowledgeList.add(0, new PostDocFromKnowledge(info.mNode));
                it.remove();
            }
        }
    }

    /**
     * A non-empty coverFileId overrides all counts and gives 1. Otherwise the counts decide:
     * pictures only give 2, both give 9, documents only give 3, and neither gives 0. Example: 2
     * pictures and 0 documents with no cover give 2; the same counts with a cover id give 1.
     */
    @Override
    public int getType(int pictureCount, int documentCount, String projectId, String coverFileId) {
        int type = 0;
        if (!TextUtils.isEmpty(coverFileId)) {
            type = 1;
        } else if (pictureCount > 0 && documentCount == 0) {
            type = 2;
        } else if (pictureCount > 0 && documentCount > 0) {
            type = 9;
        } else if (pictureCount == 0 && documentCount > 0) {
            type = 3;
        }
        return type;
    }

    @Override
    public String getMsgString(Editable inputEtString) {
        // Works on a copy so the caller's text and spans stay as they were.
        Editable copy = Editable.Factory.getInstance().newEditable(inputEtString);

        // Each kind's spans are fetched once. Each span is then replaced using its current start
        // and end, which the Editable shifts as earlier replacements change the length. Example:
        // 'Hi @Ann' with a user span over '@Ann' and accountId x becomes 'Hi [aid]x[/aid]'.
        UserColorSpan[] spans = copy.getSpans(0, copy.length(), UserColorSpan.class);
        for (UserColorSpan span : spans) {
            copy.replace(copy.getSpanStart(span), copy.getSpanEnd(span), "[aid]" + span.accountId + "[/aid]");
        }

        GroupColorSpan[] groupSpans = copy.getSpans(0, copy.length(), GroupColorSpan.class);
        for (GroupColorSpan span : groupSpans) {
            copy.replace(copy.getSpanStart(span), copy.getSpanEnd(span), "[gid]" + span.mGroupId + "[/gid]");
        }

        // At-all spans are replaced by their mCipherText as stored, with no tags added. The
        // toString below drops any spans left, so only plain text with inline tags is returned.
        AtAllColorSpan[] atAllColorSpans = copy.getSpans(0, copy.length(), AtAllColorSpan.class);
        for (AtAllColorSpan span : atAllColorSpans) {
            copy.replace(copy.getSpanStart(span), copy.getSpanEnd(span), span.mCipherText);
        }

        return copy.toString();
    }

    @Override
    public String getAttachmentString(List<PostUploadPicInfo> allUploadPicInfoList, List<PostUploadDocInfo> allUploadDocInfoList) {
        // Pictures come first and documents after, each in list order; a null list counts as
        // empty.
        List<SendPostAttachment> sendAttachmentList = new ArrayList<>();

        if (allUploadPicInfoList != null) {
            for (PostUploadPicInfo postPicInfo : allUploadPicInfoList) {
                // Items with a key are built from the whole info object, and the others from path,
                // size and name. The long size is cast to int, so sizes over 2,147,483,647 bytes
                // wrap around.
                if (!TextUtils.isEmpty(postPicInfo.key)) {
                    SendPostAttachment attachment = new SendPostAttachment(postPicInfo);
                    sendAttachmentList.add(attachment);
                } else {
                    SendPostAttachment attachment = new SendPostAttachment(postPicInfo.filePath, (int) postPicInfo.size, postPicInfo.getFileName());
                    sendAttachmentList.add(attachment);
                }
            }

        }

        if (allUploadDocInfoList != null) {
            for (PostUploadDocInfo docInfo : allUploadDocInfoList) {
                // Link files, judged by FileUtil from the file name, always use name and path,
                // whether or not they have a key.
                if (FileUtil.isLinkFile(docInfo.getFileName())) {
                    SendPostAttachment attachment = new SendPostAttachment(docInfo.getFileName(), docInfo.filePath);
                    sendAttachmentList.add(attachment);
                } else {
                    if (!TextUtils.isEmpty(docInfo.key)) {
                        SendPostAttachment attachment = new SendPostAttachment(docInfo);
                        sendAttachmentList.add(attachment);
                    } else {
                        SendPostAttachment attachment = new SendPostAttachment(docInfo.filePath, (int) docInfo.size, docInfo.getFileName());
                        sendAttachmentList.add(attachment);
                    }
                }
            }
        }

        // With no attachments the result is null rather than an empty JSON array, and callers pass
        // that null on.
        if (sendAttachmentList.size() > 0) {
            Gson gson = new Gson();
            return gson.toJson(sendAttachmentList);
        } else {
            return null;
        }
    }

    @Override
    public String getAttachmentFromKnowledgeString(List<PostDocFromKnowledge> postDocFromKnowledgeList) {
        // Returns null for an empty list, as getAttachmentString does; a null list throws a
        // NullPointerException.
        if (postDocFromKnowledgeList.size() > 0) {
            Gson gson = new Gson();
            return gson.toJson(postDocFromKnowledgeList);
        } else {
            return null;
        }
    }

    private String getIdString(List<String> ids) {
        if (ids == null) {
            return null;
        }

        // Example: ['a', 'b'] gives 'a,b', an empty list gives '' and null gives null. The
        // trailing comma is cut only when something was appended.
        StringBuilder sb = new StringBuilder();
        for (String id : ids) {
            sb.append(id).append(",");
        }
        if (ids.size() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    @Override
    public void uploadVotePicture(final PostUploadPicInfo picInfo) {
        // Passes no group parameter and no cancellation signal, so this upload can't be stopped
        // through the item. The view hears of success only in onCompleted; progress in onNext is
        // ignored, and nothing here tells the view of a failure.
        util().qiNiuUploadManage().upload(picInfo, null, false).compose(bindToDestroyEvent())
                .compose(RxUtil.applyAsySchedulers()).subscribe(new SimpleSubscriber<QiNiuUploadResult>() {
            @Override
            public void onCompleted() {
                mView.uploadVotePicSuccess(picInfo);
                L.d(picInfo.getUrl());
            }

            @Override
            public void onNext(QiNiuUploadResult qiNiuUploadResult) {

            }
        });
    }

    @Override
    public void uploadSinglePicture(final PostUploadPicInfo picInfo, FileUploadGroupParam fileUploadGroupParam) {
        // Status 2 is set before compressing, so the queue scans in uploadPicture, which pick
        // status 0, don't start this item again.
        picInfo.status = 2;
        if (picInfo.isVideo) {
            mView.showCompressing();
            CompressUtils.compressPostVideo(picInfo.filePath, mView.context())
                    .compose(RxUtil.applyAsySchedulers()).compose(bindToDestroyEvent()).subscribe(new Subscriber<String>() {
                @Override
                public void onCompleted() {
                    mView.hideCompressing();
                }

                // A failed compression still uploads, using the uncompressed filePath.
                @Override
                public void onError(Throwable e) {
                    mView.hideCompressing();
                    doUploadTask(picInfo, fileUploadGroupParam);
                }

                @Override
                public void onNext(String outputPath) {
                    // The compressed file replaces filePath before upload; onCompleted then calls
                    // hideCompressing a second time.
                    mView.hideCompressing();
                    picInfo.filePath = outputPath;
                    doUploadTask(picInfo, fileUploadGroupParam);
                }
            });
        } else {
            doUploadTask(picInfo, fileUploadGroupParam);
        }
    }

    private void doUploadTask(PostUploadPicInfo picInfo, FileUploadGroupParam fileUploadGroupParam) {
        // The Qiniu SDK checks isCancelled while uploading. When the item is flagged, this signal
        // calls the view's next-picture hook itself and returns true to stop the transfer.
        util().qiNiuUploadManage().upload(picInfo, fileUploadGroupParam, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                if (picInfo.isCanceled) {
                    mView.doUploadPictureTask();
                    return true;
                } else {
                    return false;
                }
            }

        }).compose(bindToDestroyEvent())
                .compose(RxUtil.applyAsySchedulers()).subscribe(new Subscriber<QiNiuUploadResult>() {
            @Override
            public void onCompleted() {
                // The queue advances here only on a successful result. A failed result leaves
                // status at 2 and starts nothing; onError leaves status at 2 but starts the next
                // item unless this one was cancelled.
                if (picInfo.result) {
                    L.d("picture url is " + picInfo.getUrl());
                    picInfo.status = 1;
                    mView.updatePictureView();
                    mView.doUploadPictureTask();
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(e.getMessage());
                // A cancelled item has already started the next one from isCancelled, and its
                // cancellation is no failure to show.
                if (!picInfo.isCanceled) {
                    mView.showError(e);
                    mView.updatePictureView();
                    mView.doUploadPictureTask();
                }
            }

            @Override
            public void onNext(QiNiuUploadResult qiNiuUploadResult) {
                // Progress is stored on the item, and the view reads it from there when it
                // refreshes.
                picInfo.percent = qiNiuUploadResult.percent;
                mView.updatePictureView();
            }
        });
    }

    @Override
    public void uploadSingleDocument(final PostUploadDocInfo docInfo, FileUploadGroupParam fileUploadGroupParam) {
        // Uses the same status 2 marking as pictures, so the scan in uploadDocument skips this
        // item; documents have no compression step.
        docInfo.status = 2;
        util().qiNiuUploadManage().upload(docInfo, fileUploadGroupParam, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                if (docInfo.isCanceled) {
                    mView.doUploadDocumentTask();
                    return true;
                } else {
                    return false;
                }
            }

        }).compose(bindToDestroyEvent())
                .compose(RxUtil.applyAsySchedulers()).compose(RxUtil.error(mView)).subscribe(new SimpleSubscriber<QiNiuUploadResult>() {
            @Override
            public void onCompleted() {
                // A completed upload whose result is false leaves status at 2 and does not start
                // the next document.
                if (docInfo.result) {
                    docInfo.status = 1;
                    mView.updateDocumentView();
                    mView.doUploadDocumentTask();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A cancelled item has already started the next one from isCancelled.
                if (!docInfo.isCanceled) {
                    mView.updateDocumentView();
                    mView.doUploadDocumentTask();
                }
            }

            @Override
            public void onNext(QiNiuUploadResult qiNiuUploadResult) {
                L.d("document uploading percent is " + qiNiuUploadResult.percent);
                docInfo.percent = qiNiuUploadResult.percent;
                mView.updateDocumentView();
            }
        });
    }


    @Override
    public void sendReply(final int sourceType, String sourceId, String worksheetRowId, Editable editable, List<PostUploadPicInfo> uploadPicInfoList, List<PostUploadDocInfo> uploadDocInfoList, List<PostDocFromKnowledge> postDocFromKnowledgeList, String projectId, final boolean comment2Post) {
        // Uses the same preparation as sendPost: the knowledge move runs first, so attachments and
        // docAttachments split correctly.
        checkVideoInPicFile(uploadPicInfoList, postDocFromKnowledgeList);
        String attachments = getAttachmentString(uploadPicInfoList, uploadDocInfoList);
        String docAttachments = getAttachmentFromKnowledgeString(postDocFromKnowledgeList);
        String msgString = getMsgString(editable);
        // The returned Discussion is converted to a DiscussionVM before it reaches the result
        // handler.
        mDiscussionViewData.addDiscussion(worksheetRowId, sourceType, msgString, sourceId, attachments, docAttachments, null, projectId).compose(RxUtil.common(mView)).compose(bindToDestroyEvent()).map(new Func1<Discussion, DiscussionVM>() {
            @Override
            public DiscussionVM call(Discussion discussion) {
                return VMUtil.toVM(discussion, DiscussionVM.class);
            }
        }).subscribe(new SimpleSubscriber<DiscussionVM>() {
            @Override
            public void onNext(DiscussionVM discussionVM) {
                // For a plain reply the view gets the result at once. With comment2Post, the
                // discussion is held in mSourceType and mDiscussionVM, and the view is asked to
                // add a post comment under the app id for sourceType; comment2Post later returns
                // the held values to the view.
                if (!comment2Post) {
                    mView.sendReplyResult(sourceType, discussionVM);
                } else {
                    mSourceType = sourceType;
                    mDiscussionVM = discussionVM;
                    mView.addComment2Post(getPostAppIdByType(sourceType));
                }
            }
        });
    }

    @Override
    public void sendReply(final int sourceType, String sourceId, String worksheetRowId, Editable editable, List<PostUploadPicInfo> uploadPicInfoList, List<PostUploadDocInfo> uploadDocInfoList, List<PostDocFromKnowledge> postDocFromKnowledgeList, String projectId, final boolean comment2Post, String workSheetModularId) {
        checkVideoInPicFile(uploadPicInfoList, postDocFromKnowledgeList);
        String attachments = getAttachmentString(uploadPicInfoList, uploadDocInfoList);
        String docAttachments = getAttachmentFromKnowledgeString(postDocFromKnowledgeList);
        String msgString = getMsgString(editable);
        // workSheetModularId is sent as it is unless it contains '{'. In that case it is parsed as
        // JSON and rewritten as appId|viewId, so fields appId a1 and viewId v1 give 'a1|v1'. Null,
        // empty or plain strings pass through unchanged.
        String pluginInfo = workSheetModularId;
        if (!TextUtils.isEmpty(workSheetModularId) && workSheetModularId.contains("{")) {
            WorkSheetModularIds workSheetModularIds = new Gson().fromJson(workSheetModularId, WorkSheetModularIds.class);
            pluginInfo = workSheetModularIds.appId + "|" + workSheetModularIds.viewId;
        }
        mDiscussionViewData.addDiscussion(worksheetRowId, sourceType, msgString, sourceId, attachments, docAttachments,
                null, projectId, pluginInfo).compose(RxUtil.common(mView)).compose(bindToDestroyEvent())
                .map(new Func1<Discussion, DiscussionVM>() {
                    @Override
                    public DiscussionVM call(Discussion discussion) {
                        return VMUtil.toVM(discussion, DiscussionVM.class);
                    }
                })
                .subscribe(new SimpleSubscriber<DiscussionVM>() {
                    @Override
                    public void onNext(DiscussionVM discussionVM) {
                        if (!comment2Post) {
                            mView.sendReplyResult(sourceType, discussionVM);
                        } else {
                            mSourceType = sourceType;
                            mDiscussionVM = discussionVM;
                            mView.addComment2Post(getPostAppIdByType(sourceType));
                        }
                    }
                });
    }

    @Override
    public void checkSelectFileOver(long size, final String projectId, ArrayList<PostUploadPicInfo> mPostUploadPicInfoList, ArrayList<PostUploadDocInfo> mPostUploadDocInfoList, FileUploadGroupParam fileUploadGroupParam) {
        // Checks the account's storage usage before any upload; uploads begin only from onNext,
        // and only when both quota checks pass.
        mKnowledgeViewData.getAccountUsage(projectId, 9)
                .compose(RxUtil.commonWithDialogDelay(mView)).compose(bindToDestroyEvent())
                .subscribe(new Subscriber<KcAccountUsage>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only an APIException with this exact error code leads to the over-limit
                        // dialog; any other error is dropped here.
                        if (e instanceof APIException) {
                            if (((APIException) e).errorCode == 430017) {
                                mView.showAttachmentOverDialog(projectId);
                            }
                        }
                    }

                    @Override
                    public void onNext(KcAccountUsage kcAccountUsage) {
                        // A null usage does nothing: no dialog and no upload.
                        if (kcAccountUsage != null) {
                            //账户容量信息
                            if (kcAccountUsage.usage >= kcAccountUsage.limit) {
                                mView.showAttachmentOverDialog(projectId);
                                return;
                            }
                            // Both checks must pass. Example: with limit 100 and usage 90, a size
                            // of 15 gives 105, over the limit, so the dialog shows; a size of 10
                            // gives exactly 100 and the uploads start.
                            if ((kcAccountUsage.usage + size) > kcAccountUsage.limit) {
                                mView.showAttachmentOverDialog(projectId);
                                return;
                            }
                            // The picture and document queues are started one after the other
                            // without waiting, so one item of each can upload at the same time.
                            if (mPostUploadPicInfoList != null) {
                                uploadPicture(mPostUploadPicInfoList, fileUploadGroupParam);
                            }
                            if (mPostUploadDocInfoList != null) {
                                uploadDocument(mPostUploadDocInfoList, fileUploadGroupParam);
                            }
                        }
                    }
                });
    }

    @Override
    public void uploadPicture(final ArrayList<PostUploadPicInfo> mPostUploadPicInfoList, FileUploadGroupParam fileUploadGroupParam) {
        // Only entries with no upload info or an empty token ask for one, so a repeated call
        // doesn't request tokens again for entries that already have them.
        ArrayList<PostUploadPicInfo> needTokenPicInfoList = new ArrayList<>();
        for (PostUploadPicInfo requestingTokenPicInfo : mPostUploadPicInfoList) {
            //排除掉申请过token，但是还未上传的文件
            if (requestingTokenPicInfo.uploadInfo == null || TextUtils.isEmpty(requestingTokenPicInfo.uploadInfo.token)) {
                needTokenPicInfoList.add(requestingTokenPicInfo);
            }
        }
        if (!needTokenPicInfoList.isEmpty()) {
            // The token call gets only the entries that need a token. Its returned list is not
            // read; onNext scans the caller's whole list instead.
            util().qiNiuUploadManage().getBatchUploadTokenNotRemoved(LorbedorApp.getInstance(), needTokenPicInfoList, fileUploadGroupParam)
                    .compose(RxUtil.commonNoShowError(mView)).compose(RxUtil.error(mView)).compose(bindToDestroyEvent()).subscribe(new Subscriber<List<PostUploadPicInfo>>() {
                @Override
                public void onCompleted() {

                }

                // If the token request fails, no upload starts and the error is shown through RxUtil.error.
                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(List<PostUploadPicInfo> postUploadPicInfoList) {
                    // Locks the caller's list while scanning, which matters only if other code
                    // that changes it locks the same object. The first entry with status 0 that is
                    // not over size starts, and the method returns at once, so one picture uploads
                    // at a time; the next starts through the view hook called in doUploadTask. If
                    // none is left, the view is refreshed.
                    synchronized (mPostUploadPicInfoList) {
                        for (PostUploadPicInfo uploadPicInfo : mPostUploadPicInfoList) {
                            if (uploadPicInfo.status == 0 && !uploadPicInfo.isOverSize) {
                                uploadSinglePicture(uploadPicInfo, fileUploadGroupParam);
                                return;
                            }
                        }
                    }
                    mView.updatePictureView();
                }
            });
        } else {
            // With every token already present the scan runs at once; unlike onNext above, it
            // doesn't refresh the view when nothing is left.
            synchronized (mPostUploadPicInfoList) {
                for (PostUploadPicInfo uploadPicInfo : mPostUploadPicInfoList) {
                    if (uploadPicInfo.status == 0 && !uploadPicInfo.isOverSize) {
                        uploadSinglePicture(uploadPicInfo, fileUploadGroupParam);
                        return;
                    }
                }
            }
        }
    }

    /**
     * maxsize is in megabytes: 10 gives a limit of 10 × 1,048,576 = 10,485,760 bytes, and an 11 MB
     * file is marked status 5 and removed from the list. The product is computed in int, so it
     * wraps for maxsize of 2048 or more, and a null maxsize throws on unboxing. Knowledge entries
     * are skipped.
     */
    private void checkFileOverSize(Integer maxsize, ArrayList<PostUploadPicInfo> mPostUploadPicInfoList) {
        Iterator<PostUploadPicInfo> iterator = mPostUploadPicInfoList.iterator();
        int removeNum = 0;
        while (iterator.hasNext()){
            PostUploadPicInfo info = iterator.next();
            if(info.isKnowledge()){
                continue;
            }
            long fileSize = FileUtil.getFileSize(info.filePath);
            if (fileSize > maxsize * 1048576) {
                L.d("hyq", "附件：" + info.fileName + " 大小超出限制，移除上传队列");
                info.status = 5;
                removeNum++;
                iterator.remove();
            }
        }
        // The message chooses plural or singular by the list size after removal, not by removeNum.
        // For example, 3 files with 1 removed leave 2, which gives the multiple-file text with a
        // count of 1.
        if (removeNum > 0) {
            String content = mPostUploadPicInfoList.size() > 1
                    ? getString(com.lorbedor.R.string.multiple_file_oversize, removeNum, maxsize)
                    : getString(com.lorbedor.R.string.one_file_oversize, maxsize);
            util().toastor().showToast(content);
        }
    }

    /**
     * Applies the same rules as checkFileOverSize to document entries, naming each one by
     * getFileName.
     */
    private void checkDocFileOverSize(Integer maxsize, ArrayList<PostUploadDocInfo> mPostUploadDocInfoList) {
        Iterator<PostUploadDocInfo> iterator = mPostUploadDocInfoList.iterator();
        int removeNum = 0;
        while (iterator.hasNext()){
            PostUploadDocInfo info = iterator.next();
            if(info.isKnowledge()){
                continue;
            }
            long fileSize = FileUtil.getFileSize(info.filePath);
            if (fileSize > maxsize * 1048576) {
                L.d("hyq", "附件：" + info.getFileName() + " 大小超出限制，移除上传队列");
                info.status = 5;
                removeNum++;
                iterator.remove();
            }
        }
        if (removeNum > 0) {
            String content = mPostUploadDocInfoList.size() > 1
                    ? getString(com.lorbedor.R.string.multiple_file_oversize, removeNum, maxsize)
                    : getString(com.lorbedor.R.string.one_file_oversize, maxsize);
            util().toastor().showToast(content);
        }
    }

    @Override
    public void uploadDocument(final ArrayList<PostUploadDocInfo> mPostUploadDocInfoList, FileUploadGroupParam fileUploadGroupParam) {
        // Mirrors uploadPicture for documents: tokens are requested only for entries lacking one,
        // then the first status-0 entry that is not over size starts, one at a time.
        ArrayList<PostUploadDocInfo> needTokenDocInfoList = new ArrayList<>();
        for (PostUploadDocInfo requestingTokenDocInfo : mPostUploadDocInfoList) {
            //排除掉申请过token，但是还未上传的文件
            if (requestingTokenDocInfo.uploadInfo == null || TextUtils.isEmpty(requestingTokenDocInfo.uploadInfo.token)) {
                needTokenDocInfoList.add(requestingTokenDocInfo);
            }
        }
        if (!needTokenDocInfoList.isEmpty()) {
            util().qiNiuUploadManage().getBatchUploadTokenNotRemoved(LorbedorApp.getInstance(), needTokenDocInfoList, fileUploadGroupParam)
                    .compose(RxUtil.commonNoShowError(mView)).compose(RxUtil.error(mView)).compose(bindToDestroyEvent()).subscribe(new Subscriber<List<PostUploadDocInfo>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(List<PostUploadDocInfo> postUploadPicInfoList) {
                    synchronized (mPostUploadDocInfoList) {
                        for (PostUploadDocInfo uploadDocInfo : mPostUploadDocInfoList) {
                            if (uploadDocInfo.status == 0 && !uploadDocInfo.isOverSize) {
                                uploadSingleDocument(uploadDocInfo, fileUploadGroupParam);
                                return;
                            }
                        }
                    }
                    // Reached only when no document is left to start.
                    mView.updateDocumentView();
                }
            });
        } else {
            synchronized (mPostUploadDocInfoList) {
                for (PostUploadDocInfo uploadDocInfo : mPostUploadDocInfoList) {
                    if (uploadDocInfo.status == 0 && !uploadDocInfo.isOverSize) {
                        uploadSingleDocument(uploadDocInfo, fileUploadGroupParam);
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void getCompayAndShowAttachmentDialog(final String projectId) {
        // Fetches the company list from the network and shows the over-limit dialog for each
        // company whose id equals projectId; a duplicate id would show it more than once, and
        // errors are ignored.
        mCompanyViewData.getCompaniesFromNet(OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "5.5.0"))
                .compose(RxUtil.commonWithDialogDelay(mView)).compose(bindToDestroyEvent())
                .subscribe(new Subscriber<List<Company>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<Company> companies) {
                        for (Company company : companies) {
                            if (company.companyId.equals(projectId)) {
                                mView.showAttachmentOverDialogByCompany(company);
                            }
                        }
                    }
                });
    }

    /**
     * Maps source types 1, 2, 3, 7 and 8 to 1, 2, 3, 4 and 5; any other type gives 0.
     */
    private int getPostAppIdByType(int sourceType) {
        int appId = 0;
        switch (sourceType) {
            case 1:
                appId = 1;
                break;
            case 2:
                appId = 2;
                break;
            case 3:
                appId = 3;
                break;
            case 7:
                appId = 4;
                break;
            case 8:
                appId = 5;
                break;
        }
        return appId;
    }

}
