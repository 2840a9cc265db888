package com.lorbedor.domain.viewdata.invitation.vm;

import com.lorbedor.data.model.net.invitation.InvitationEntity;
import com.lorbedor.domain.viewdata.base.vm.ViewModel;

/**
 * List item of an invitation link in use.
 */
public class InvitationEntityVM extends ViewModel<InvitationEntity> {
}
