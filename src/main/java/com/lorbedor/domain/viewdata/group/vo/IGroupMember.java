package com.lorbedor.domain.viewdata.group.vo;

import com.lorbedor.domain.viewdata.base.IListItem;

/**
 * A row of the group member list: a label (type 1), a member (type 2) or a member waiting for
 * approval (type 3); getType() picks the row's item.
 */
public interface IGroupMember extends IListItem {
    int TYPE_LABEL = 1;
    int TYPE_MEMBER = 2;
    int TYPE_PENDING_MEMBER = 3;
}
