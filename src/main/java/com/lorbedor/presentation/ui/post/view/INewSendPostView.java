package com.lorbedor.presentation.ui.post.view;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.post.Post;
import com.lorbedor.domain.viewdata.discussion.DiscussionVM;
import com.lorbedor.presentation.ui.addressbook.event.ContactSelectResultEvent;
import com.lorbedor.presentation.ui.addressbook.event.GroupSelectResultEvent;
import com.lorbedor.presentation.ui.dispatch.event.EventFileDispatch;
import com.lorbedor.presentation.ui.file.event.FileSelectResultEvent;
import com.lorbedor.presentation.ui.image.event.ImageSelectResultEvent;
import com.lorbedor.presentation.ui.knowledge.event.NodeSelectResultEvent;
import com.lorbedor.presentation.ui.base.IBaseView;
import com.lorbedor.presentation.ui.post.event.SelectKnowledgeAndImageEvent;
import com.lorbedor.presentation.ui.post.event.SelectRangeResultEvent;
import com.lorbedor.presentation.ui.post.event.SelectTagResultEvent;
import com.lorbedor.presentation.ui.post.model.PostUploadPicInfo;

/**
 * The composer of posts, votes and comments (NewSendPostActivity).
 */
public interface INewSendPostView extends IBaseView {

    void gotoSelectDocPage();

    void setVoteView();

    void selectVoteDeadline();

    void setVoteDeadLineText();

    void selectVoteCount();

    void gotoSelectVoteOptionPicPage();

    void send();

    /**
     * The comment was saved and is now also posted to the feed as app appId's comment.
     */
    void addComment2Post(int appId);

    void sendReply(int sendType);

    /**
     * A comment of sendType (a PostAppId, or REPLY_WORK_SHEET / REPLY_WORK_SHEET_ROW) was saved.
     */
    void sendReplyResult(int sendType, DiscussionVM discussionVM);

    void showAtDialog(boolean justAt);

    void showTagDialog();

    void gotoAtPage(int type);

    void gotoViewPicturePage(int currentItem);

    void gotoSelectDocFromKnowledgePage(int countLimit);

    void gotoSelectDocFromLocalPage();

    void gotoSelectTagPage();

    void hideExpressionView();

    void gotoSelectRangePage();

    void sendVote();

    void sendPostReply();

    /**
     * Starts the next waiting picture upload.
     */
    void doUploadPictureTask();

    /**
     * The organisation's storage is full.
     */
    void showAttachmentOverDialog(String projectId);

    void showAttachmentOverDialogByCompany(Company company);

    /**
     * Starts the next waiting document upload.
     */
    void doUploadDocumentTask();

    void updatePictureView();

    void updateDocumentView();

    /**
     * How many more pictures and documents may be added.
     */
    int calculateSelectableCount();

    void gotoSelectImagePage();

    void showCompressing();

    void hideCompressing();

    void onSelectImagesResult(ImageSelectResultEvent event);

    void onSelectFileResult(FileSelectResultEvent event);

    void onSelectKnowledgeFileResult(NodeSelectResultEvent event);

    void onSelectRangeResult(SelectRangeResultEvent event);

    void sendPostReplySuccess();

    void sendPostSuccess(Post post);

    void showComment2PostError(Throwable e);

    /**
     * A vote option's picture is uploaded (matched by its local path).
     */
    void uploadVotePicSuccess(PostUploadPicInfo info);

    void onHandleFileDispatch(EventFileDispatch event);

    boolean checkVoteOptions();

    void onSelectTagResult(SelectTagResultEvent event);

    void onSelectContactResult(ContactSelectResultEvent event);

    void onSelectGroupResult(GroupSelectResultEvent event);

    void onSelectImageAndKnowledgeResult(SelectKnowledgeAndImageEvent event);

    void checkSaveDraft();

    void initExpressionView();

    void sendWorkSheetSuccess(Boolean success);
}
