package com.lorbedor.domain.viewdata.contact.vm;

import com.lorbedor.data.model.net.user.GetApprovalUser;
import com.lorbedor.domain.viewdata.base.vm.ViewModel;

/**
 * List item of a user waiting for approval to join an organisation.
 */
public class GetApprovalUserVM extends ViewModel<GetApprovalUser> {
}
