/*
 * Declares the cached contact and department operations. Reads and most writes return rx
 * Observables, while the friend update and friend deletion return a plain boolean.
 * Organisation-scoped calls take a companyId, and the search, department and contact lookups
 * narrow what the cache holds.
 */
package com.lorbedor.data.cache.source.contact;

import com.lorbedor.data.cache.db.DbHelper;
import com.lorbedor.data.model.local.CompanyDepartment;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.contact.ContactStamp;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Contacts and departments cached on the device: friends are stored under the organisation id
 * "project_mine", the others under their organisation.
 */
public interface IContactDataSource {

    Observable<List<Contact>> getMyFriend();

    /**
     * Hands out the DbHelper behind this source.
     */
    DbHelper getDbHelper();

    boolean deleteMyFriend(String contactId);

    Observable<Contact> getContact(String contactId);

    Observable<List<Contact>> getProjectContacts(String companyId);

    Observable<List<Contact>> getAllProjectContacts();

    Observable<List<Contact>> getAllContacts();

    Observable<List<Contact>> getAllProjectUniqueContacts();

    /**
     * Returns its result directly rather than through an Observable, unlike the organisation-level
     * updateCompanyContact.
     */
    boolean updateCompanyMyFriend(ContactStamp contactStamp);

    Observable<Boolean> updateCompanyContact(String companyId, ContactStamp contactStamp);

    Observable<Boolean> updateCompanyDepartment(String companyId, List<CompanyDepartment> departments);

    /**
     * Takes an ArrayList, where updateCompanyDepartment takes any List.
     */
    Observable<Boolean> updateCompanyDepartments(String companyId, ArrayList<CompanyDepartment> departments);

    /**
     * Overload of updateCompanyContact that also takes a phone string.
     */
    Observable<Boolean> updateCompanyContact(String companyId, ContactStamp contactStamp, String phone);

    Observable<List<CompanyDepartment>> getDepartmentsByIdLocal(String companyId, String keyword);

    Observable<List<Contact>> getContactsOrderByDepartment(String companyId);

    Observable<List<String>> getDepartments(String companyId);

    Observable<List<Contact>> getContactsOfDepartment(String companyId, String department);

    Observable<List<Contact>> searchContactByKeyword(String keyword);

    Observable<List<Contact>> searchContact(String keyword, String companyId);
}
