/*
 * View contract that receives one ContactCard holding a contact's extra details.
 */
package com.lorbedor.presentation.ui.addressbook.view;

import com.lorbedor.data.model.net.contact.ContactCard;
import com.lorbedor.presentation.ui.base.IBaseView;

public interface IContactMoreInfoView extends IBaseView {

    void renderContactCard(ContactCard contactCard);
}
