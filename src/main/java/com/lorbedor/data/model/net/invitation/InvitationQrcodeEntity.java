package com.lorbedor.data.model.net.invitation;

import com.lorbedor.data.model.local.Contact;

/**
 * What an invitation QR code stands for (fromType 0 a friend, 1 a group, 2 an organisation).
 */
public class InvitationQrcodeEntity {

    public int fromType;
    public String sourceId;
    public Contact createAccount;
}
