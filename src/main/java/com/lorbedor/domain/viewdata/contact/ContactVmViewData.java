package com.lorbedor.domain.viewdata.contact;

import com.lorbedor.data.cache.source.company.ICompanyDataSource;
import com.lorbedor.data.cache.source.contact.IContactDataSource;
import com.lorbedor.data.repository.contact.IContactRepository;

/**
 * Contacts as view models, over the same sources as ContactViewData. ViewDataModule binds it; no
 * screen asks for it yet, so it offers nothing beyond its sources.
 */
public class ContactVmViewData {

    private final IContactDataSource mContactDataSource;
    private final ICompanyDataSource mCompanyDataSource;
    private final IContactRepository mContactRepository;

    public ContactVmViewData(IContactDataSource contactDataSource, ICompanyDataSource companyDataSource, IContactRepository contactRepository) {
        mContactDataSource = contactDataSource;
        mCompanyDataSource = companyDataSource;
        mContactRepository = contactRepository;
    }
}
