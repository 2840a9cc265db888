/*
 * Declares the comment presenter for a source: setting the source id, loading detail, and checking
 * and deleting a Discussion.
 */
package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.data.model.net.discussion.Discussion;
import com.lorbedor.presentation.ui.base.IPresenter;

import rx.Observable;

public interface IWorkSheetCommentPresenter extends IPresenter {

    void setSourceId(String sourceId);

    void getDetailInfo(String packageKey);

    boolean canDeleteComment(Discussion discussion);

    /**
     * The only method that returns an RxJava Observable; the Boolean outcome reaches the caller as
     * an emission of it rather than as a plain return value.
     */
    Observable<Boolean> deleteComment(Discussion discussion);

    void getUserRootExist(String ownerAccountId);
}
