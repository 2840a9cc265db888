package com.lorbedor.domain.viewdata.invitation;

import com.lorbedor.data.model.net.invitation.InvitationEntity;
import com.lorbedor.data.model.net.invitation.InvitationQrcodeEntity;
import com.lorbedor.data.repository.invitation.IInvitationRepository;
import com.lorbedor.domain.viewdata.invitation.vm.InvitationEntityVM;
import com.lorbedor.domain.viewdata.util.VMUtil;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;

/**
 * Invitations for the screens: invite accounts to a chat, group or organisation, read a scanned
 * invitation code, and the invitation links in use.
 */
public class InvitationViewData {

    private final IInvitationRepository mInvitationRepository;

    @Inject
    public InvitationViewData(IInvitationRepository invitationRepository) {
        mInvitationRepository = invitationRepository;
    }

    /**
     * Invites the accounts to sourceId (a group for fromType 1, an organisation for 4).
     */
    public Observable<Void> inviteUserByAccountIds(String sourceId, int fromType, List<String> accountIds) {
        return mInvitationRepository.inviteUserByAccountIds(sourceId, fromType, accountIds);
    }

    public Observable<InvitationQrcodeEntity> getQrCodeEntity(String scanResult) {
        return mInvitationRepository.getQrCodeEntity(scanResult);
    }

    /**
     * The invitation links of sourceId in use, one page, as list items.
     */
    public Observable<List<InvitationEntityVM>> getInvitationRecords(String sourceId, int pageIndex, int pageSize) {
        return mInvitationRepository.getInvitationRecords(sourceId, pageIndex, pageSize)
                .map(new Func1<List<InvitationEntity>, List<InvitationEntityVM>>() {
                    @Override
                    public List<InvitationEntityVM> call(List<InvitationEntity> entities) {
                        return VMUtil.toVMList(entities, InvitationEntityVM.class);
                    }
                });
    }

    /**
     * Stops the link from being used.
     */
    public Observable<Boolean> deleteInviteLink(InvitationEntity entity) {
        return mInvitationRepository.deleteInviteLink(entity.linkId);
    }

    /**
     * A new invitation link to the source (also the content of its QR code).
     */
    public Observable<InvitationEntity> getInviteLink(String sourceId, int fromType) {
        return mInvitationRepository.getInviteLink(sourceId, fromType);
    }

    /**
     * Invites phone numbers and e-mail addresses to the source.
     */
    public Observable<Boolean> inviteUserByAccounts(String sourceId, int fromType, List<String> accounts) {
        return mInvitationRepository.inviteUserByAccounts(sourceId, fromType, accounts);
    }

    /**
     * The invitations sent for the source, one page, as list items.
     */
    public Observable<List<InvitationEntityVM>> getInviteUserRecords(String sourceId, int pageIndex, int pageSize) {
        return mInvitationRepository.getInviteUserRecords(sourceId, pageIndex, pageSize)
                .map(new Func1<List<InvitationEntity>, List<InvitationEntityVM>>() {
                    @Override
                    public List<InvitationEntityVM> call(List<InvitationEntity> entities) {
                        return VMUtil.toVMList(entities, InvitationEntityVM.class);
                    }
                });
    }
}
