/*
 * Creates, reads, renames and deletes a shared folder (a root) for the share-folder screen. Each
 * method makes one KnowledgeViewData request and passes it through the same two transformers:
 * first bound to the presenter's destroy event, then RxUtil.common with the view. It then reports
 * the result to a matching view callback. createShareFolder also turns the chosen members into the
 * JSON member string that the request takes.
 */
package com.lorbedor.presentation.ui.knowledge.presenter;

import android.text.TextUtils;

import com.lorbedor.data.model.net.knowledge.FolderMember;
import com.lorbedor.data.model.net.knowledge.RootDetail;
import com.lorbedor.data.model.net.knowledge.ShareFolder;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.knowledge.entity.MemberJsonEntity;
import com.lorbedor.presentation.ui.knowledge.view.IShareFolderView;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.rx.SimpleSubscriber;

import java.util.ArrayList;
import java.util.List;

public class ShareFolderPresenter<T extends IShareFolderView> extends BasePresenter<T> implements IShareFolderPresenter {

    private final KnowledgeViewData mKnowledgeViewData;

    public ShareFolderPresenter(KnowledgeViewData knowledgeViewData) {
        mKnowledgeViewData = knowledgeViewData;
    }

    @Override
    public void createShareFolder(String name, String projectId, List<FolderMember> members) {
        // Only the account id and permission of each member are sent. A null member list gives an
        // empty list, so a folder can be created with no members.
        List<MemberJsonEntity> entities = new ArrayList<>();
        if (members != null) {
            // Example: with members [current user, B, C], only B and C become entities.
            for (FolderMember member : members) {
                // The creator is the owner; the server adds the creator itself.
                if (TextUtils.equals(member.contactId, getCurUserAccountId())) {
                    continue;
                }
                MemberJsonEntity entity = new MemberJsonEntity();
                entity.accountId = member.contactId;
                entity.permission = member.permission;
                entities.add(entity);
            }
        }
        // A null project id is sent as an empty string. The members go out as a single JSON string
        // built by list2JsonString.
        mKnowledgeViewData.addRoot(name, projectId == null ? "" : projectId, MemberJsonEntity.list2JsonString(entities))
                .compose(this.<ShareFolder>bindToDestroyEvent())
                .compose(RxUtil.<ShareFolder>common(mView))
                .subscribe(new SimpleSubscriber<ShareFolder>() {
                    @Override
                    public void onNext(ShareFolder folder) {
                        mView.onShareFolderCreated(folder);
                    }
                });
    }

    @Override
    public void getShareFolderDetail(String rootId) {
        mKnowledgeViewData.getRootDetail(rootId)
                .compose(this.<RootDetail>bindToDestroyEvent())
                .compose(RxUtil.<RootDetail>common(mView))
                .subscribe(new SimpleSubscriber<RootDetail>() {
                    @Override
                    public void onNext(RootDetail detail) {
                        mView.renderDetail(detail);
                    }
                });
    }

    @Override
    public void renameShareFolder(String rootId, final String name) {
        // The rename request yields Void, so the view is told the name passed in here, not a name
        // from the server.
        mKnowledgeViewData.updateNodeName(rootId, name)
                .compose(this.<Void>bindToDestroyEvent())
                .compose(RxUtil.<Void>common(mView))
                .subscribe(new SimpleSubscriber<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        mView.onRenamed(name);
                    }
                });
    }

    @Override
    public void deleteShareFolder(String rootId) {
        // The root is deleted through deleteNode, with the root id used as the node id.
        mKnowledgeViewData.deleteNode(rootId)
                .compose(this.<Void>bindToDestroyEvent())
                .compose(RxUtil.<Void>common(mView))
                .subscribe(new SimpleSubscriber<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        mView.onDeleted();
                    }
                });
    }
}
