/*
 * Each public entry point builds a chain of Rx steps. The steps read from the two repositories and
 * write the results through the two data sources, and allTrue joins the per-step Boolean results.
 * The full update and the colleagues-only update first reload the organisation list with
 * updateCompanies, then queue one step per organisation. The departments-only update works from
 * the locally stored list instead. The colleague and friend loaders call themselves once per full
 * page and append to one list made per load, so the stored stamp carries the contacts of every
 * page. Nothing runs until the returned Observable is subscribed, and the steps run one after
 * another, never side by side.
 */
package com.lorbedor.domain.interactor.contact;

import com.lorbedor.data.cache.source.company.ICompanyDataSource;
import com.lorbedor.data.cache.source.contact.IContactDataSource;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.CompanyDepartment;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.contact.ContactStamp;
import com.lorbedor.data.repository.company.ICompanyRepository;
import com.lorbedor.data.repository.contact.IContactRepository;
import com.lorbedor.data.repository.contact.impl.ContactRepositoryImpl;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;

/**
 * Brings the local address book up to date with the server: the organisations, each
 * organisation's colleagues and departments, and the friends. Every call emits true once the
 * local data has been written.
 *
 * A server older than 5.5.0 (lowVersion) reads colleagues 20 at a time after the last one read
 * and has departments only by name; newer servers page by index (1000 a page) and give
 * departments with ids.
 */
public class ContactPatch {

    /**
     * Writes go through mContactDataSource, which stores friends, colleagues and departments.
     * mCompanyDataSource is both read (getCompanyList) and written (updateCompanyList). The two
     * repositories are only read from.
     */
    private final IContactDataSource mContactDataSource;
    private final ICompanyDataSource mCompanyDataSource;
    private final IContactRepository mContactRepository;
    private final ICompanyRepository mCompanyRepository;

    /**
     * Page size of the cursor reading (getProjectContacts), fixed by ContactRepositoryImpl.
     */
    private static final int CURSOR_PAGE_SIZE = 20;

    @Inject
    public ContactPatch(IContactDataSource contactDataSource, ICompanyDataSource companyDataSource,
                        IContactRepository contactRepository, ICompanyRepository companyRepository) {
        mContactDataSource = contactDataSource;
        mCompanyDataSource = companyDataSource;
        mContactRepository = contactRepository;
        mCompanyRepository = companyRepository;
    }

    /**
     * Organisations, friends, every organisation's colleagues and departments.
     */
    public Observable<Boolean> executeFullUpdate(final boolean lowVersion) {
        return updateCompanies().flatMap(new Func1<List<Company>, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(List<Company> companies) {
                // The friends step is queued first, then each organisation's colleagues followed
                // by its departments. With two organisations that makes five steps, run in that
                // order.
                List<Observable<Boolean>> steps = new ArrayList<>();
                steps.add(updateMyFriends());
                for (Company company : companies) {
                    steps.add(updateCompanyUsers(company.companyId, lowVersion));
                    steps.add(updateCompanyDepartments(company.companyId, lowVersion));
                }
                return allTrue(steps);
            }
        });
    }

    /**
     * The colleagues of one organisation.
     */
    public Observable<Boolean> executeProjectContactUpdate(String projectId) {
        // Always uses index paging (lowVersion false), whatever the server version.
        return updateCompanyUsers(projectId, false);
    }

    /**
     * The colleagues of one organisation (the organisation told of a change over the socket).
     */
    public Observable<Boolean> newUpdateCompanyUsers(String companyId) {
        return updateCompanyUsers(companyId, false);
    }

    /**
     * The organisations and the colleagues of each.
     */
    public Observable<Boolean> newUpdateAllCompanyUsers(final boolean lowVersion) {
        // Reloads the organisation list first and then updates only colleagues; departments and
        // friends are not touched.
        return updateCompanies().flatMap(new Func1<List<Company>, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(List<Company> companies) {
                List<Observable<Boolean>> steps = new ArrayList<>();
                for (Company company : companies) {
                    steps.add(updateCompanyUsers(company.companyId, lowVersion));
                }
                return allTrue(steps);
            }
        });
    }

    /**
     * The departments of every organisation stored locally.
     */
    public Observable<Boolean> newUpdateAllCompanyDepartments(final boolean lowVersion) {
        // Reads the organisations already stored, with no server call. A null list yields no
        // steps, so the result is true.
        return mCompanyDataSource.getCompanyList().flatMap(new Func1<List<Company>, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(List<Company> companies) {
                List<Observable<Boolean>> steps = new ArrayList<>();
                if (companies != null) {
                    for (Company company : companies) {
                        steps.add(updateCompanyDepartments(company.companyId, lowVersion));
                    }
                }
                return allTrue(steps);
            }
        });
    }

    /**
     * Reads the organisations from the server and replaces the stored ones; emits them.
     */
    private Observable<List<Company>> updateCompanies() {
        // The server list is emitted only after updateCompanyList emits. Its Boolean is ignored,
        // so a false save still lets the later steps run with the list.
        return mCompanyRepository.getCompanyList(false, true).flatMap(new Func1<List<Company>, Observable<List<Company>>>() {
            @Override
            public Observable<List<Company>> call(final List<Company> companies) {
                return mCompanyDataSource.updateCompanyList(companies).map(new Func1<Boolean, List<Company>>() {
                    @Override
                    public List<Company> call(Boolean saved) {
                        return companies;
                    }
                });
            }
        });
    }

    private Observable<Boolean> updateMyFriends() {
        // Each call starts from a null cursor and a fresh list, so friends from an earlier run are
        // never mixed in.
        return loadMyFriends(null, new ArrayList<Contact>()).map(new Func1<ContactStamp, Boolean>() {
            @Override
            public Boolean call(ContactStamp stamp) {
                return mContactDataSource.updateCompanyMyFriend(stamp);
            }
        });
    }

    /**
     * Friends are read 20 at a time after the last one read.
     */
    private Observable<ContactStamp> loadMyFriends(String lastId, final List<Contact> collected) {
        return mContactRepository.getMyContacts(lastId).flatMap(new Func1<ContactStamp, Observable<ContactStamp>>() {
            @Override
            public Observable<ContactStamp> call(ContactStamp stamp) {
                // A null contacts field counts as an empty page, which ends the paging.
                List<Contact> page = stamp.contacts != null ? stamp.contacts : new ArrayList<Contact>();
                collected.addAll(page);
                // A page of exactly 20 always triggers another request. For example, 40 friends
                // take three requests: the first two pages are full and the third returns 0, which
                // ends the loop.
                if (page.size() < CURSOR_PAGE_SIZE) {
                    // Unlike the colleague loaders, this emits the last page's stamp (carrying
                    // every friend), not the first page's.
                    stamp.contacts = collected;
                    return Observable.just(stamp);
                }
                // The next request starts after the contactId of the last friend on this page.
                return loadMyFriends(page.get(page.size() - 1).contactId, collected);
            }
        });
    }

    private Observable<Boolean> updateCompanyUsers(final String companyId, boolean lowVersion) {
        Observable<ContactStamp> load = lowVersion
                ? loadByCursor(companyId, null, new ArrayList<Contact>())
                : loadByPage(companyId, 1, new ArrayList<Contact>());
        return load.flatMap(new Func1<ContactStamp, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(ContactStamp stamp) {
                // stamp.contacts is never null here, because both loaders replace it with the
                // collected list. Each contact is tagged with the organisation before it is
                // stored.
                for (Contact contact : stamp.contacts) {
                    contact.companyId = companyId;
                }
                return mContactDataSource.updateCompanyContact(companyId, stamp);
            }
        });
    }

    /**
     * Pages of ContactRepositoryImpl.AddressBookPageSize until a shorter page; the stamp keeps the
     * first page's timestamp and carries every contact.
     */
    private Observable<ContactStamp> loadByPage(final String companyId, final int page, final List<Contact> collected) {
        return mContactRepository.getProjectContactsWithPage(companyId, null, page).flatMap(new Func1<ContactStamp, Observable<ContactStamp>>() {
            @Override
            public Observable<ContactStamp> call(final ContactStamp stamp) {
                List<Contact> contacts = stamp.contacts != null ? stamp.contacts : new ArrayList<Contact>();
                collected.addAll(contacts);
                // Stops on the first page shorter than the page size. For example, two full pages
                // followed by a partial third page take three requests, and an empty first page
                // takes one.
                if (contacts.size() < ContactRepositoryImpl.AddressBookPageSize) {
                    stamp.contacts = collected;
                    return Observable.just(stamp);
                }
                // The result of the deeper pages only signals completion. The first page's stamp
                // is emitted again, and since collected is shared by every level, it already holds
                // all contacts.
                return loadByPage(companyId, page + 1, collected).map(new Func1<ContactStamp, ContactStamp>() {
                    @Override
                    public ContactStamp call(ContactStamp last) {
                        stamp.contacts = collected;
                        return stamp;
                    }
                });
            }
        });
    }

    private Observable<ContactStamp> loadByCursor(final String companyId, String lastId, final List<Contact> collected) {
        return mContactRepository.getProjectContacts(companyId, lastId).flatMap(new Func1<ContactStamp, Observable<ContactStamp>>() {
            @Override
            public Observable<ContactStamp> call(final ContactStamp stamp) {
                List<Contact> contacts = stamp.contacts != null ? stamp.contacts : new ArrayList<Contact>();
                collected.addAll(contacts);
                // Same rule as the friends cursor: a full 20 asks for more, and a short page
                // stops.
                if (contacts.size() < CURSOR_PAGE_SIZE) {
                    stamp.contacts = collected;
                    return Observable.just(stamp);
                }
                // The cursor is the contactId of the last colleague on this page. Mapping back to
                // this stamp means the outermost call emits the first page's stamp.
                return loadByCursor(companyId, contacts.get(contacts.size() - 1).contactId, collected).map(new Func1<ContactStamp, ContactStamp>() {
                    @Override
                    public ContactStamp call(ContactStamp last) {
                        stamp.contacts = collected;
                        return stamp;
                    }
                });
            }
        });
    }

    private Observable<Boolean> updateCompanyDepartments(final String companyId, boolean lowVersion) {
        Observable<List<CompanyDepartment>> departments;
        if (lowVersion) {
            // Servers older than 5.5.0 return bare names, so each department is built with only a
            // name and the organisation, and has no id. A null name list gives an empty list.
            departments = mCompanyRepository.getDepartmentList(companyId).map(new Func1<List<String>, List<CompanyDepartment>>() {
                @Override
                public List<CompanyDepartment> call(List<String> names) {
                    List<CompanyDepartment> list = new ArrayList<>();
                    if (names != null) {
                        for (String name : names) {
                            CompanyDepartment department = new CompanyDepartment();
                            department.department_name = name;
                            department.companyId = companyId;
                            list.add(department);
                        }
                    }
                    return list;
                }
            });
        } else {
            // Newer servers return CompanyDepartment objects, which are passed through unchanged.
            departments = mCompanyRepository.getDepartmentListWithId(companyId);
        }
        return departments.flatMap(new Func1<List<CompanyDepartment>, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(List<CompanyDepartment> list) {
                // The store always gets a new ArrayList, empty when the server gave null.
                return mContactDataSource.updateCompanyDepartments(companyId,
                        list != null ? new ArrayList<>(list) : new ArrayList<CompanyDepartment>());
            }
        });
    }

    /**
     * Runs the steps one after another; true when there were none or all reported true.
     */
    private static Observable<Boolean> allTrue(List<Observable<Boolean>> steps) {
        // An empty step list emits true right away.
        if (steps.isEmpty()) {
            return Observable.just(true);
        }
        // concat subscribes to a step only after the previous one completes. An error in any step
        // ends the whole result with that error, and the later steps do not run. toList waits for
        // every step.
        return Observable.concat(Observable.from(steps)).toList().map(new Func1<List<Boolean>, Boolean>() {
            @Override
            public Boolean call(List<Boolean> results) {
                for (Boolean result : results) {
                    // A null result counts as failure. For example, the results [true, false,
                    // true] give false.
                    if (result == null || !result) {
                        return false;
                    }
                }
                return true;
            }
        });
    }
}
