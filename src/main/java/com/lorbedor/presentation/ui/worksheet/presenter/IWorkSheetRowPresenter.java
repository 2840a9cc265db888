/*
 * Declares a row presenter whose only non-void members are canDeleteComment, a direct boolean
 * check, and deleteComment, which returns an RxJava Observable of Boolean that the caller must
 * subscribe to for the outcome.
 */
package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.data.model.net.discussion.Discussion;
import com.lorbedor.presentation.ui.base.IPresenter;

import rx.Observable;

public interface IWorkSheetRowPresenter extends IPresenter {
    void showFollowSelectDialog(Boolean isMember, String appID, String rowId, String title);

    void getFollowStatus(String instanceId, String workId);

    boolean canDeleteComment(Discussion discussion);

    Observable<Boolean> deleteComment(Discussion discussion);

    void getUserRootExist(String userId);

    void setInstanceId(String id, String id2);

    void setSourceId(String id2);
}
