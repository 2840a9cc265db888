package com.lorbedor.data.net.invitation;

import com.lorbedor.data.model.net.invitation.InvitationEntity;
import com.lorbedor.data.model.net.invitation.InvitationQrcodeEntity;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit binding for invitations: inviting accounts to a group or organisation, the invitation
 * links in use, and what a scanned invitation code stands for.
 */
public interface IInvitationService {

    /**
     * from_type: 0 friend, 1 group, 2 organisation (InvitationQrcodeEntity.fromType), 4 the
     * organisation's colleagues.
     */
    @FormUrlEncoded
    @POST("v1/invitation/invite_user_by_account_ids")
    Observable<Void> inviteUserByAccountIds(@Field("access_token") String token,
                                            @Field("source_id") String sourceId,
                                            @Field("from_type") int fromType,
                                            @Field("account_ids") String accountIds);

    @GET("v1/invitation/get_qrcode_entity")
    Observable<InvitationQrcodeEntity> getQrCodeEntity(@Query("access_token") String token,
                                                       @Query("code") String code);

    @GET("v1/invitation/get_invitation_records")
    Observable<List<InvitationEntity>> getInvitationRecords(@Query("access_token") String token,
                                                            @Query("source_id") String sourceId,
                                                            @Query("pageindex") int pageIndex,
                                                            @Query("pagesize") int pageSize);

    @FormUrlEncoded
    @POST("v1/invitation/delete_invite_link")
    Observable<Boolean> deleteInviteLink(@Field("access_token") String token,
                                         @Field("link_id") String linkId);

    /**
     * A link (and the code of a QR code) that invites to the source; every call makes a new one.
     */
    @FormUrlEncoded
    @POST("v1/invitation/get_invite_link")
    Observable<InvitationEntity> getInviteLink(@Field("access_token") String token,
                                               @Field("source_id") String sourceId,
                                               @Field("from_type") int fromType);

    /**
     * Invites phone numbers and e-mail addresses (comma separated); accounts that exist are
     * invited at once, the others get the invitation by SMS / e-mail.
     */
    @FormUrlEncoded
    @POST("v1/invitation/invite_user_by_accounts")
    Observable<Boolean> inviteUserByAccounts(@Field("access_token") String token,
                                             @Field("source_id") String sourceId,
                                             @Field("from_type") int fromType,
                                             @Field("accounts") String accounts);

    /**
     * The invitations sent to the source's would-be members (not the links).
     */
    @GET("v1/invitation/get_invite_user_records")
    Observable<List<InvitationEntity>> getInviteUserRecords(@Query("access_token") String token,
                                                            @Query("source_id") String sourceId,
                                                            @Query("pageindex") int pageIndex,
                                                            @Query("pagesize") int pageSize);
}
