/*
 * Declares the presenter contract for composing and sending text with attachments; it extends
 * IPresenter. Callers pass the editor's Editable content along with mention id lists, picture,
 * document and knowledge attachment lists, and target ids. Picture and document lists can be
 * uploaded whole or one item at a time, and both forms take the same FileUploadGroupParam type.
 * Helper methods reduce attachment lists and editor text to strings, and getType maps its inputs
 * to an int code.
 */
package com.lorbedor.presentation.ui.post.ipresenter;

import android.text.Editable;

import com.lorbedor.data.model.net.post.PostVote;
import com.lorbedor.data.model.net.worksheet.FileUploadGroupParam;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.post.model.PostDocFromKnowledge;
import com.lorbedor.presentation.ui.post.model.PostUploadDocInfo;
import com.lorbedor.presentation.ui.post.model.PostUploadPicInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public interface ISendPostPresenter extends IPresenter {
    /**
     * Takes a time value and a token together with both attachment lists and the group parameter,
     * so one call sees pictures and documents at once.
     */
    void checkSelectFileOver(long time, String token, ArrayList<PostUploadPicInfo> pictureList,
                             ArrayList<PostUploadDocInfo> fileList, FileUploadGroupParam groupParam);


    void getCompayAndShowAttachmentDialog(String projectId);

    /**
     * Reduces an Editable to a String; the send methods themselves take the Editable, not this
     * result.
     */
    String getMsgString(Editable content);

    /**
     * The batch form and the single-item form below take the same FileUploadGroupParam type, so a
     * caller can pass one instance to both.
     */
    void uploadPicture(ArrayList<PostUploadPicInfo> pictureList, FileUploadGroupParam groupParam);

    void uploadSinglePicture(PostUploadPicInfo info,FileUploadGroupParam groupParam);

    /**
     * Unlike the other upload methods, this one takes no FileUploadGroupParam.
     */
    void uploadVotePicture(PostUploadPicInfo info);

    void uploadDocument(ArrayList<PostUploadDocInfo> fileList, FileUploadGroupParam groupParam);

    void uploadSingleDocument(PostUploadDocInfo info,FileUploadGroupParam groupParam);

    void sendPost(Editable content, List<String> mentionAccountIds, List<String> mentionGroupIds, List<PostUploadPicInfo> pictureList, List<PostUploadDocInfo> fileList, List<PostDocFromKnowledge> knowledgeList, String accountId, String groupId, String projectId);

    /**
     * Takes a separate pictureUrl string besides the picture list, and a boxed Boolean for
     * isPublic, which can be null, unlike the primitive flags elsewhere.
     */
    void sendPostReply(String replyContent, String replyReplyId, Editable s, Boolean isPublic, List<String> mentionAccountIds, List<String> mentionGroupIds, List<PostUploadPicInfo> pictureList, List<PostUploadDocInfo> fileList, String pictureUrl, List<PostDocFromKnowledge> knowledgeList);

    /**
     * Options come as PostVote.Option items with a Calendar deadline; no picture, document or
     * knowledge lists are accepted.
     */
    void sendVotePost(Editable content, List<String> mentionAccountIds, List<String> mentionGroupIds, List<PostVote.Option> options, boolean multiple, Calendar deadline, int dataType, String projectId);


    /**
     * The two sendReply overloads differ only by the trailing projectName argument.
     */
    void sendReply(int replyType, String replyTypeId, String replyId, Editable content, List<PostUploadPicInfo> pictureList, List<PostUploadDocInfo> fileList, List<PostDocFromKnowledge> knowledgeList, String projectId,boolean sync);
    void sendReply(int replyType, String replyTypeId, String replyId, Editable content, List<PostUploadPicInfo> pictureList, List<PostUploadDocInfo> fileList, List<PostDocFromKnowledge> knowledgeList, String projectId,boolean sync,String projectName);
    /**
     * Pictures and documents are reduced to one String together; knowledge items have their own
     * method.
     */
    String getAttachmentString(List<PostUploadPicInfo> pictureList, List<PostUploadDocInfo> fileList);
    String getAttachmentFromKnowledgeString(List<PostDocFromKnowledge> knowledgeList);
    void comment2Post(Editable content, List<String> mentionAccountIds, List<String> mentionGroupIds, List<PostUploadPicInfo> pictureList, List<PostUploadDocInfo> fileList, List<PostDocFromKnowledge> knowledgeList, String commentPostId, String commentId, String commentReplyId, int replyType, String replyTypeId, String postId);

    /**
     * Maps a previous type, a filter type and two strings to an int type code.
     */
    int getType(int lastPostType, int filterType,String q, String notification);
}
