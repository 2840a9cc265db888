/*
 * Contract for the main address-book presenter, which AddressBookModule builds from company,
 * contact, group and passport data. Most methods return void, so their results reach the view by
 * other paths. Only getCommonContact hands back data, as an RxJava Observable of contacts for one
 * account. isPersonalNoAuth returns a flag.
 */
package com.lorbedor.presentation.ui.addressbook.ipresenter;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.base.IPresenter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public interface IAddressBookPresenter extends IPresenter {

    void refresh(boolean needLoading, int type, String companyId, boolean autoLogin);

    /**
     * Returns a stream rather than pushing results, so the caller must subscribe to receive the
     * contact list.
     */
    Observable<List<Contact>> getCommonContact(String accountId);

    void refreshWithCommonGroup();

    void refreshWithoutCommonContact();

    void refreshMyGroup();

    void setWorkSheetControl(WorksheetTemplateControl worksheetTemplateControl);

    void getUserByAppWorkSheet(
            String appId,
            WorksheetTemplateControl worksheetTemplateControl,
            String companyId,
            boolean needLoading,
            ArrayList<String> notConfined);

    void getFilterAppointUsers(String companyId);

    void getPersonalAuthUrl();

    boolean isPersonalNoAuth();
}
