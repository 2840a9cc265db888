/*
 * Declares the invitation calls: inviting accounts to a source by id or by account, reading and
 * deleting invite links, resolving a QR code, and listing invitation records, each as an RxJava 1
 * Observable.
 */
package com.lorbedor.data.repository.invitation;

import com.lorbedor.data.model.net.invitation.InvitationEntity;
import com.lorbedor.data.model.net.invitation.InvitationQrcodeEntity;

import java.util.List;

import rx.Observable;

/**
 * Invitations on the server. The implementation adds the current token.
 */
public interface IInvitationRepository {

    /**
     * Takes account ids, while inviteUserByAccounts takes accounts; the implementation sends both
     * comma separated.
     */
    Observable<Void> inviteUserByAccountIds(String sourceId, int fromType, List<String> accountIds);

    Observable<InvitationQrcodeEntity> getQrCodeEntity(String code);

    Observable<List<InvitationEntity>> getInvitationRecords(String sourceId, int pageIndex, int pageSize);

    Observable<Boolean> deleteInviteLink(String linkId);

    Observable<InvitationEntity> getInviteLink(String sourceId, int fromType);

    Observable<Boolean> inviteUserByAccounts(String sourceId, int fromType, List<String> accounts);

    Observable<List<InvitationEntity>> getInviteUserRecords(String sourceId, int pageIndex, int pageSize);
}
