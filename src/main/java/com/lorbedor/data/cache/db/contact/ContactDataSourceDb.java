/*
 * Reads and writes contact, company and department rows in the local DBFlow database and hands the
 * reads back as RxJava 1 Observables. Friends are stored as Contact rows under the reserved
 * companyId "project_mine", which updateCompanyMyFriend assigns, and are counted only with
 * friendStatus 1; other rows carry a real company id. Simple lookups, deletes and saves go through
 * the injected DbHelper. The cross-group queries build DBFlow SQLite selects directly and also
 * filter on the current user id from GlobalEntity. Write methods first stamp the target companyId,
 * and for contacts recompute the initial, then pass the rows and the Company row to DbHelper.save.
 */
package com.lorbedor.data.cache.db.contact;

import android.text.TextUtils;

import com.lorbedor.data.cache.db.DbHelper;
import com.lorbedor.data.cache.source.contact.IContactDataSource;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.CompanyDepartment;
import com.lorbedor.data.model.local.CompanyDepartment_Table;
import com.lorbedor.data.model.local.Company_Table;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.Contact_Table;
import com.lorbedor.data.model.net.contact.ContactStamp;
import com.dalteza.assist.L;
import com.raizlabs.android.dbflow.rx.language.RXSQLite;
import com.raizlabs.android.dbflow.sql.language.Operator;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;

/**
 * Description: 联系人本地数据
 */
public class ContactDataSourceDb implements IContactDataSource {

    /**
     * Used by every method that does not build its own SQLite query, and handed out through
     * getDbHelper.
     */
    DbHelper mDbHelper;
    /**
     * Supplies getCurUserId(), read anew on each query, so results follow whichever user is
     * current at call time.
     */
    private GlobalEntity mGlobalEntity;

    @Inject
    public ContactDataSourceDb(DbHelper dbHelper, GlobalEntity globalEntity) {
        this.mDbHelper = dbHelper;
        mGlobalEntity = globalEntity;
    }

    @Override
    public Observable<List<Contact>> getMyFriend() {
        // Friends are rows under "project_mine" with friendStatus 1 and status 1, ordered by
        // initial and then by fullName; unlike getAllContacts, no curUserId condition is added
        // here.
        return mDbHelper.orderBy(Contact.class, Contact_Table.initial, true,
                Contact_Table.fullName, true
                , Contact_Table.companyId.eq("project_mine")
                , Contact_Table.friendStatus.eq(1)
                , Contact_Table.status.eq(1));
    }

    @Override
    public DbHelper getDbHelper() {
        return mDbHelper;
    }

    @Override
    public boolean deleteMyFriend(String contactId) {
        // Removes only the "project_mine" row, so rows with the same contactId under real
        // companies stay. The groupBy on contactId in getAllContacts shows that one person can
        // have a row per company.
        return mDbHelper.delete(Contact.class
                , Contact_Table.companyId.eq("project_mine")
                , Contact_Table.contactId.eq(contactId));
    }

    @Override
    public Observable<Contact> getContact(String contactId) {
        // Matches on contactId alone, so when a person exists under several companies,
        // selectSingle decides which row comes back.
        return mDbHelper.selectSingle(Contact.class,
                Contact_Table.contactId.eq(contactId));
    }

    @Override
    public Observable<List<Contact>> getProjectContacts(String companyId) {
        // The database order is discarded: the list is flattened and gathered again with
        // toSortedList, which orders by Contact's own compareTo. Contact must therefore be
        // Comparable, or sorting throws ClassCastException at runtime.
        return mDbHelper.orderBy(Contact.class, Contact_Table.initial, true
                , Contact_Table.fullName, true, Contact_Table.companyId.eq(companyId)
                , Contact_Table.status.eq(1))
                .flatMap(new Func1<List<Contact>, Observable<Contact>>() {
                    @Override
                    public Observable<Contact> call(List<Contact> contacts) {
                        return Observable.from(contacts);
                    }
                })
                .toSortedList();
    }

    @Override
    public Observable<List<Contact>> getAllProjectContacts() {
        // Every active contact of any real company, with one row per company membership;
        // getAllProjectUniqueContacts is the variant that collapses these duplicates.
        return mDbHelper.select(Contact.class,
                Contact_Table.companyId.notEq("project_mine")
                , Contact_Table.status.eq(1));
    }


    @Override
    public Observable<List<Contact>> getAllContacts() {
        // Builds (companyId = "project_mine" AND friendStatus = 1) OR companyId IS NOT
        // "project_mine". Example: a row under "project_mine" with friendStatus 0 fails both
        // branches and is dropped, while any real company row passes.
        OperatorGroup operatorGroup = OperatorGroup.clause().andAll(Contact_Table.companyId
                .eq("project_mine"), Contact_Table.friendStatus.eq(1))
                .or(Contact_Table.companyId.isNot("project_mine"));

        // The clause is ANDed with status 1 and the current user. groupBy on contactId keeps one
        // row per person, and the list is ordered by projectCompanyName descending. The query runs
        // on subscription and emits one list.
        return RXSQLite.rx(SQLite.select().from(Contact.class)
                .where(operatorGroup)
                .and(Contact_Table.status.eq(1))
                .and(Contact_Table.curUserId.eq(mGlobalEntity.getCurUserId()))
                .orderBy(Contact_Table.projectCompanyName.desc())
                .groupBy(Contact_Table.contactId))
                .queryList()
                .toObservable();
    }

    @Override
    public Observable<List<Contact>> getAllProjectUniqueContacts() {
        // Same filter as getAllProjectContacts, but grouped on contactId so a person listed in
        // several companies comes back once.
        return mDbHelper.groupBy(Contact.class, Contact_Table.companyId.notEq("project_mine")
                , Contact_Table.status.eq(1), Contact_Table.contactId);
    }

    @Override
    public boolean updateCompanyMyFriend(ContactStamp mContactStamp) {
        // The Company row keyed "project_mine" stores the friend list's timestamp and is saved in
        // the same call as the contacts.
        Company mCompany = new Company();
        mCompany.companyId = "project_mine";
        mCompany.timestamp = mContactStamp.timestamp;
        // With an empty list the loop is skipped, but the company row is still saved with the new
        // timestamp. The contacts list goes to save as is.
        if (mContactStamp.contacts != null && mContactStamp.contacts.size() > 0) {
            for (Contact contact : mContactStamp.contacts) {
                contact.companyId = "project_mine";
                // Refreshes the initial field, which the friend and company lists sort on.
                contact.updateInitial();
            }
        }
        return mDbHelper.save(mContactStamp.contacts, mCompany);
    }

    @Override
    public Observable<Boolean> updateCompanyContact(final String companyId, final ContactStamp contactStamp) {
        // Replaces a company's whole contact list. It looks up the Company, updates its timestamp
        // and contact count, deletes every Contact row with this companyId and saves the new rows,
        // so contacts missing from the stamp disappear locally. All of this runs inside map, that
        // is on subscription.
        return mDbHelper.selectSingle(Company.class,
                Company_Table.companyId.eq(companyId))
                .map(new Func1<Company, Boolean>() {
                    @Override
                    public Boolean call(Company mCompany) {
                        // When the lookup yields null, the delete and save below still run, with a
                        // null company passed to save.
                        if (mCompany != null) {
                            mCompany.timestamp = contactStamp.timestamp;
                            if (contactStamp != null) {
                                mCompany.setContactSize(contactStamp.contacts.size());
                            }
                        }
                        // Must run before the save: the other way round would delete the rows just
                        // written.
                        mDbHelper.delete(Contact.class, Contact_Table.companyId.eq(companyId));
                        if (contactStamp != null && contactStamp.contacts.size() > 0) {
                            for (Contact contact : contactStamp.contacts) {
                                contact.companyId = companyId;
                                contact.updateInitial();
                            }
                        }
                        return mDbHelper.save(contactStamp.contacts, mCompany);
                    }
                });
    }

    @Override
    public Observable<Boolean> updateCompanyDepartment(final String companyId, final List<CompanyDepartment> contactStamp) {
        // Tags each department with companyId. The list is then saved twice: first through the
        // class-typed save overload, then together with the looked-up Company through the overload
        // the contact methods use. The emitted boolean comes only from the second call.
        return mDbHelper.selectSingle(Company.class,
                Company_Table.companyId.eq(companyId))
                .map(new Func1<Company, Boolean>() {
                    @Override
                    public Boolean call(Company mCompany) {
                        if (contactStamp != null && contactStamp.size() > 0) {
                            for (CompanyDepartment department : contactStamp) {
                                department.companyId = companyId;
                            }
                        }
                        mDbHelper.save(CompanyDepartment.class, contactStamp);
                        return mDbHelper.save(contactStamp, mCompany);
                    }
                });
    }

    @Override
    public Observable<Boolean> updateCompanyDepartments(final String companyId, final ArrayList<CompanyDepartment> contactStamp) {
        // Runs at call time on the caller's thread, not on subscription: it reads the current
        // departments, deletes all of the company's departments, then saves the new list.
        // Observable.just only wraps the finished result.
        try {
            List<CompanyDepartment> departments = mDbHelper.selectNormal(CompanyDepartment.class, CompanyDepartment_Table.department_name, false,
                    CompanyDepartment_Table.companyId.eq(companyId)
            );
            if (departments != null) {
                L.d("departments：" + departments.size());
            }
            mDbHelper.delete(CompanyDepartment.class,
                    CompanyDepartment_Table.companyId.eq(companyId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (contactStamp != null && contactStamp.size() > 0) {
            for (CompanyDepartment department : contactStamp) {
                department.companyId = companyId;
                // indexOf returns the first position whose element equals this one, so with
                // distinct elements the third department gets mIndex 2. getDepartmentsByIdLocal
                // sorts on mIndex to bring back the incoming order. Each lookup scans the list, so
                // the loop is quadratic in its size.
                department.mIndex = contactStamp.indexOf(department);
            }
        }
        return Observable.just(mDbHelper.save(CompanyDepartment.class, contactStamp));
    }

    @Override
    public Observable<Boolean> updateCompanyContact(final String companyId, final ContactStamp contactStamp, final String mPhone) {
        // Unlike the two-argument overload, this merges: existing rows of the company are not
        // deleted and the contact count is not set. Only the timestamp is updated and the stamp's
        // contacts are saved over whatever is already stored.
        return mDbHelper.selectSingle(Company.class,
                Company_Table.companyId.eq(companyId))
                .map(new Func1<Company, Boolean>() {
                    @Override
                    public Boolean call(Company mCompany) {
                        if (mCompany != null) {
                            mCompany.timestamp = contactStamp.timestamp;
                        }
                        if (contactStamp != null && contactStamp.contacts.size() > 0) {
                            for (Contact contact : contactStamp.contacts) {
                                contact.companyId = companyId;
                                contact.updateInitial();
                            }
                        }
                        return mDbHelper.save(contactStamp.contacts, mCompany);
                    }
                });
    }

    @Override
    public Observable<List<CompanyDepartment>> getDepartmentsByIdLocal(String companyId, String keyword) {

        // With no keyword it returns all departments of the company for the current user, ordered
        // by mIndex ascending. Otherwise "fin" becomes the pattern "%fin%", tried against both
        // departPinYin and department_name, and selectNormalOr decides how these conditions
        // combine with the company and user ones. Both queries run at call time;
        // from(...).toList() only re-emits the list as one item.
        if (TextUtils.isEmpty(keyword))
            return Observable.from(mDbHelper.selectNormal(CompanyDepartment.class,
                    CompanyDepartment_Table.mIndex, true, CompanyDepartment_Table.companyId.eq(companyId),
                    CompanyDepartment_Table.curUserId.eq(mGlobalEntity.getCurUserId())))
                    .toList();
        else
            return Observable.from(mDbHelper.selectNormalOr(CompanyDepartment.class, CompanyDepartment_Table.mIndex,
                    true,
                    TextUtils.isEmpty(keyword) ? null : CompanyDepartment_Table.departPinYin.like("%" + keyword + "%"),
                    TextUtils.isEmpty(keyword) ? null : CompanyDepartment_Table.department_name.like("%" + keyword + "%"),
                    CompanyDepartment_Table.companyId.eq(companyId),
                    CompanyDepartment_Table.curUserId.eq(mGlobalEntity.getCurUserId())))
                    .toList();
    }

    @Override
    public Observable<List<Contact>> getContactsOrderByDepartment(String companyId) {
        // Drops contacts whose department is null or empty and orders by department, then
        // fullName, so each department's members sit next to each other. No status condition is
        // applied here.
        return mDbHelper.orderBy(Contact.class, Contact_Table.department, true
                , Contact_Table.fullName, true
                , Contact_Table.companyId.eq(companyId)
                , Contact_Table.department.isNotNull()
                , Contact_Table.department.isNot(""));
    }

    @Override
    public Observable<List<String>> getDepartments(String companyId) {
        // Grouping on department yields one Contact per department value, and the map keeps only
        // that field. No condition here excludes null or empty departments, unlike
        // getContactsOrderByDepartment.
        return mDbHelper.groupByAndOrderBy(Contact.class, Contact_Table.companyId.eq(companyId), null
                , Contact_Table.department
                , true, Contact_Table.department)
                .map(new Func1<List<Contact>, List<String>>() {
                    @Override
                    public List<String> call(List<Contact> contacts) {
                        List<String> list = new ArrayList<>();
                        if (contacts != null && contacts.size() > 0) {
                            for (Contact c : contacts) {
                                list.add(c.department);
                            }
                        }
                        return list;
                    }
                });
    }

    @Override
    public Observable<List<Contact>> getContactsOfDepartment(String companyId, String department) {
        // Exact department match, ordered by initial and then fullName, with no status condition.
        return mDbHelper.orderBy(Contact.class, Contact_Table.initial, true, Contact_Table.fullName, true
                , Contact_Table.companyId.eq(companyId)
                , Contact_Table.department.eq(department));
    }

    @Override
    public Observable<List<Contact>> searchContactByKeyword(String keyword) {
        // An empty keyword emits a single null rather than an empty list, so subscribers must
        // handle null.
        if (TextUtils.isEmpty(keyword)) {
            return Observable.just(null);
        }
        // The same friend-or-company clause as getAllContacts.
        OperatorGroup operatorGroup = OperatorGroup.clause().andAll(Contact_Table.companyId
                .eq("project_mine"), Contact_Table.friendStatus.eq(1))

                .or(Contact_Table.companyId.isNot("project_mine"));

        // clause() wraps the group in parentheses, so the ORs stay inside it and the outer ANDs
        // still apply. Starting with and on an empty group makes fullName the first term. The
        // keyword is matched as a substring in any of the six fields.
        OperatorGroup operatorGroup2 = OperatorGroup.clause()
                .and(Contact_Table.fullName.like("%" + keyword + "%"))
                .or(Contact_Table.email.like("%" + keyword + "%"))
                .or(Contact_Table.mobilePhone.like("%" + keyword + "%"))
                .or(Contact_Table.enFullName.like("%" + keyword + "%"))
                .or(Contact_Table.profession.like("%" + keyword + "%"))
                .or(Contact_Table.department.like("%" + keyword + "%"));
        // groupBy on contactId returns each person once, ordered by initial and then fullName.
        Observable<List<Contact>> observable = RXSQLite.rx(SQLite.select().from(Contact.class)
                .where(Contact_Table.status.eq(1))
                .and(Contact_Table.curUserId.eq(mGlobalEntity.getCurUserId()))
                .and(operatorGroup)
                .and(operatorGroup2)
                .groupBy(Contact_Table.contactId)
                .orderBy(Contact_Table.initial.asc())
                .orderBy(Contact_Table.fullName.asc()))
                .queryList()
                .toObservable();
        return observable != null ? observable : Observable.just(null);
    }

    @Override
    public Observable<List<Contact>> searchContact(String keyword, String companyId) {
        // This works in two phases: first it collects the ids allowed by the friend-or-company
        // clause, then it searches within one companyId for the current user, restricted to those
        // ids.
        if (TextUtils.isEmpty(keyword)) {
            return Observable.just(null);
        }
        OperatorGroup operatorGroup = OperatorGroup.clause().andAll(Contact_Table.companyId
                .eq("project_mine"), Contact_Table.friendStatus.eq(1))
                .or(Contact_Table.companyId.isNot("project_mine"));

        // This query applies only the friend-or-company clause, with no status or user condition,
        // and runs synchronously at call time.
        List<Contact> contactPerson = new Select().from(Contact.class)
                .where(operatorGroup)
                .queryList();
        List<String> contactPersonId = new ArrayList<>();
        for (Contact c : contactPerson) {
            // The contains check removes duplicate ids while keeping first-seen order; each check
            // scans the list.
            if (!contactPersonId.contains(c.contactId)) {
                contactPersonId.add(c.contactId);
            }
        }
        if (contactPersonId.isEmpty()) {
            // Unlike the empty-keyword case, an empty id set emits an empty list.
            return Observable.just(new ArrayList<Contact>());
        }

        OperatorGroup operatorGroup1 = OperatorGroup.clause()
                .and(Contact_Table.companyId.eq(companyId))
                .and(Contact_Table.curUserId.eq(mGlobalEntity.getCurUserId()));

        // The friend bucket also requires friendStatus 1. The and call changes operatorGroup1 in
        // place, so both query branches below include it.
        if ("project_mine".equals(companyId)) {
            operatorGroup1.and(Contact_Table.friendStatus.eq(1));
        }
        OperatorGroup operatorGroup2 = OperatorGroup.clause()
                .and(Contact_Table.fullName.like("%" + keyword + "%"))
                .or(Contact_Table.email.like("%" + keyword + "%"))
                .or(Contact_Table.mobilePhone.like("%" + keyword + "%"))
                .or(Contact_Table.enFullName.like("%" + keyword + "%"))
                .or(Contact_Table.profession.like("%" + keyword + "%"))
                .or(Contact_Table.department.like("%" + keyword + "%"));
        // ids are queried in chunks to keep the IN clause small
        int size = 500;
        // Up to 500 ids take a single query whose SQL already yields the final order.
        if (contactPersonId.size() <= size) {
            Operator.In<String> in = Contact_Table.contactId.in(contactPersonId);
            return RXSQLite.rx(SQLite.select().from(Contact.class)
                    .where(Contact_Table.status.eq(1))
                    .and(Contact_Table.curUserId.eq(mGlobalEntity.getCurUserId()))
                    .and(in)
                    .and(operatorGroup1)
                    .and(operatorGroup2)
                    .groupBy(Contact_Table.contactId)
                    .orderBy(Contact_Table.initial.asc())
                    .orderBy(Contact_Table.fullName.asc()))
                    .queryList()
                    .toObservable();
        } else {
            List<Observable<List<Contact>>> list = new ArrayList<>();
            // Example: 1,201 ids give i = 0, 500 and 1000, and the slices [0,500), [500,1000) and
            // [1000,1201) hold 500, 500 and 201 ids. subList is copied because it is only a view
            // of contactPersonId.
            for (int i = 0; i < contactPersonId.size(); i = i + size) {
                int j = Math.min(i + size, contactPersonId.size());
                ArrayList<String> subList = new ArrayList<>(contactPersonId.subList(i, j));
                Operator.In<String> in = Contact_Table.contactId.in(subList);
                Observable<List<Contact>> observable = RXSQLite.rx(SQLite.select().from(Contact.class)
                        .where(Contact_Table.status.eq(1))
                        .and(Contact_Table.curUserId.eq(mGlobalEntity.getCurUserId()))
                        .and(in)
                        .and(operatorGroup1)
                        .and(operatorGroup2)
                        .groupBy(Contact_Table.contactId)
                        .orderBy(Contact_Table.initial.asc())
                        .orderBy(Contact_Table.fullName.asc()))
                        .queryList()
                        .toObservable();
                list.add(observable);
            }
            // merge subscribes to every chunk query and toList waits for all of them. Chunk
            // results can arrive in any order and each is sorted only within itself, so the
            // combined list is sorted again here. Ids were deduplicated earlier, so no person
            // spans two chunks.
            return Observable.merge(list).toList().map(new Func1<List<List<Contact>>, List<Contact>>() {
                @Override
                public List<Contact> call(List<List<Contact>> lists) {
                    List<Contact> collectList = new ArrayList<>();
                    for (List<Contact> list : lists) {
                        // A chunk that emitted null adds nothing.
                        if(list != null) {
                            collectList.addAll(list);
                        }
                    }
                    Collections.sort(collectList, new Comparator<Contact>() {
                        @Override
                        public int compare(Contact o1, Contact o2) {
                            int compare = 0;

                            // Mirrors the SQL ordering: initial first, with fullName breaking
                            // ties.
                            compare = compareNullSafe(o1.initial, o2.initial);

                            if(compare == 0){
                                compare = compareNullSafe(o1.fullName, o2.fullName);
                            }

                            return compare;
                        }

                        // Nulls sort after non-null values: comparing "A" with null gives -1, so
                        // "A" comes first. Two non-null values use String.compareTo, which is
                        // case-sensitive.
                        private int compareNullSafe(String text1, String text2) {
                            if(text1 == null && text2 == null)
                                return 0;
                            if(text1 == null && text2 != null)
                                return 1;
                            if(text1 != null && text2 == null)
                                return -1;
                            return text1.compareTo(text2);
                        }
                    });
                    return collectList;
                }
            });
        }
    }
}
