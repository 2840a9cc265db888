/*
 * Runs the member actions for one shared folder, where each public action sends one request
 * through KnowledgeViewData and, on success, tells the IShareFolderMemberView what changed. Every
 * request passes through the same chain before subscribing: the RxUtil async-scheduler and
 * loading-view transformers, then bindToDestroyEvent from BasePresenter. The folder detail is
 * cached in mRootDetail, filled by setData or by a successful getShareFolderDetail, and read by
 * getRootDetail, removeFolderMember and updateRootOwner, so one of the first two must run before
 * the others can succeed. When a request fails the view is not updated.
 */
package com.lorbedor.presentation.ui.knowledge.presenter;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.knowledge.FolderMember;
import com.lorbedor.data.model.net.knowledge.RootDetail;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.knowledge.entity.MemberJsonEntity;
import com.lorbedor.presentation.ui.knowledge.view.IShareFolderMemberView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class ShareFolderMemberPresenter<T extends IShareFolderMemberView>
        extends BasePresenter<T> implements IShareFolderMemberPresenter {

    /**
     * Source of every folder request made here; supplied once by the constructor.
     */
    private KnowledgeViewData mKnowledgeViewData;
    /**
     * Last folder detail passed to setData or loaded by getShareFolderDetail; null until one of
     * them runs.
     */
    private RootDetail mRootDetail;

    public ShareFolderMemberPresenter(KnowledgeViewData knowledgeViewData) {
        mKnowledgeViewData = knowledgeViewData;
    }

    @Override
    public void addNormalMembers(List<Contact> folderMembers, String rootId) {
        final List<MemberJsonEntity> memberJsonEntityList = new ArrayList<>();
        final List<FolderMember> members = new ArrayList<>();
        // Each contact becomes a FolderMember with member_status 1, the same status value
        // agreeRootMemberApplying sends; this list is what the view receives on success.
        for(Contact contact : folderMembers){
            FolderMember folderMember = new FolderMember(contact);
            folderMember.member_status = 1;
            members.add(folderMember);
        }
        // Second pass builds the request payload: one entry per member, keyed by contactId, with
        // permission 3, the value cancelAdmin also sends. For two contacts the JSON string carries
        // two entries.
        for(FolderMember folderMember : members) {
            MemberJsonEntity memberJsonEntity = new MemberJsonEntity();
            memberJsonEntity.accountId = folderMember.contactId;
            memberJsonEntity.permission = 3;
            memberJsonEntityList.add(memberJsonEntity);
        }
        final String memberParamStr = MemberJsonEntity.list2JsonString(memberJsonEntityList);
        // All members are added in a single request; an empty contact list still sends a request,
        // using the string built from an empty list.
        mKnowledgeViewData.addRootMember(rootId, memberParamStr)
                .compose(RxUtil.<Void>applyAsySchedulers())
                .compose(RxUtil.<Void>loadingView(mView))
                .compose(this.<Void>bindToDestroyEvent())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    // The source emits Void, so this runs only if it emits a value; if it only
                    // completes, the member list is not refreshed.
                    @Override
                    public void onNext(Void aVoid) {
                        mView.refreshMembers(members);
                    }
                });
    }

    @Override
    public void setAdmin(final int position, final FolderMember folderMember, String rootId){
        // Sends auth value 2, where cancelAdmin sends 3; the position captured when the call was
        // made is passed back unchanged to mark that row as admin.
        mKnowledgeViewData.updateRootMemberAuth(rootId, folderMember.contactId, 2)
                .compose(RxUtil.<Void>applyAsySchedulers())
                .compose(RxUtil.<Void>loadingView(mView))
                .compose(this.<Void>bindToDestroyEvent())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        mView.refreshAdmin(position, true);
                    }
                });
    }

    @Override
    public void agreeRootMemberApplying(final int position, String rootId, final FolderMember member) {
        // Sends status 1 for the applying member; onAgree receives the position given at call
        // time, even if the list has changed since.
        mKnowledgeViewData.updateRootMemberStatus(rootId, member.contactId, 1)
                .compose(RxUtil.<Void>applyAsySchedulers())
                .compose(RxUtil.<Void>loadingView(mView))
                .compose(this.<Void>bindToDestroyEvent())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        mView.onAgree(position);
                    }
                });
    }

    @Override
    public void cancelAdmin(final int position, final FolderMember folderMember, String rootId) {
        // Sends 3 for the same member that setAdmin promotes with 2, then unmarks the row at the
        // captured position.
        mKnowledgeViewData.updateRootMemberAuth(rootId, folderMember.contactId, 3)
                .compose(RxUtil.<Void>applyAsySchedulers())
                .compose(RxUtil.<Void>loadingView(mView))
                .compose(this.<Void>bindToDestroyEvent())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        mView.refreshAdmin(position, false);
                    }
                });

    }

    @Override
    public void updateRootOwner(String rootId, Contact contact) {
        mKnowledgeViewData.updateRootOwner(rootId, contact.contactId)
                .compose(RxUtil.<Void>applyAsySchedulers())
                .compose(RxUtil.<Void>loadingView(mView))
                .compose(this.<Void>bindToDestroyEvent())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // Reloads by the cached mRootDetail.root_id rather than the rootId
                        // argument, so mRootDetail must already be set; the reload replaces the
                        // cache and re-renders through renderDetail.
                        getShareFolderDetail(mRootDetail.root_id);
                    }
                });
    }

    @Override
    public void removeFolderMember(final FolderMember folderMember, String rootId) {
        mKnowledgeViewData.removeRootMember(rootId, folderMember.contactId)
                .compose(RxUtil.<Void>applyAsySchedulers())
                .compose(RxUtil.<Void>loadingView(mView))
                .compose(this.<Void>bindToDestroyEvent())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // The cached list is edited in place instead of reloaded, and remove finds
                        // the entry through FolderMember equality; refreshMembers receives null on
                        // this path, not a list.
                        mRootDetail.member.remove(folderMember);
                        mView.refreshMembers(null);
                    }
                });
    }

    @Override
    public void getShareFolderDetail(String folderId) {
        mKnowledgeViewData.getRootDetail(folderId)
                .compose(RxUtil.<RootDetail>applyAsySchedulers())
                .compose(RxUtil.<RootDetail>loadingView(mView))
                .compose(this.<RootDetail>bindToDestroyEvent())
                .subscribe(new Subscriber<RootDetail>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(RootDetail rootDetail) {
                        // Caching before rendering ensures that later calls reading mRootDetail
                        // see the same detail the view shows.
                        mRootDetail = rootDetail;
                        mView.renderDetail(rootDetail);
                    }
                });
    }

    @Override
    public RootDetail getRootDetail() {
        // Returns null before setData or a first successful load.
        return mRootDetail;
    }

    @Override
    public void setData(RootDetail rootDetail) {
        mRootDetail = rootDetail;
    }


}
