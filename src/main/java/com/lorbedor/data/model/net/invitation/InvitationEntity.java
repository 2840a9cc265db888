package com.lorbedor.data.model.net.invitation;

import com.lorbedor.data.model.local.Contact;

/**
 * An invitation to a source (fromType as InvitationQrcodeEntity: 0 friend, 1 group, 4
 * organisation ...): an invitation link (linkId, link) or an invitation sent to an account,
 * phone number or e-mail address (account, invitedAccount, status).
 */
public class InvitationEntity {

    public String linkId;
    public String link;
    public String sourceId;
    public int fromType;
    public String createTime;
    public Contact createAccount;

    /**
     * The phone number, e-mail address or name the invitation was sent to.
     */
    public String account;
    /**
     * The invited user when the invitation went to an account.
     */
    public Contact invitedAccount;
    /**
     * 0 waiting, 1 accepted (joined).
     */
    public int status;
}
