/*
 * Holds the user's personal apps and each organisation's apps as parsed from JSON. The has checks
 * report non-empty lists, and filterInvalid prunes null apps and any organisation left without
 * apps, so calling it first makes those checks reflect what can be shown.
 */
package com.lorbedor.data.model.net.app;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The user's apps: personal ones and those of each organisation.
 */
public class AccountApps {

    public ArrayList<App> personalApps;
    public ArrayList<CompanyApps> companyApps;

    public boolean hasPersonalApps() {
        return personalApps != null && !personalApps.isEmpty();
    }

    public boolean hasCompanyApps() {
        return companyApps != null && !companyApps.isEmpty();
    }

    /**
     * Drops empty entries and organisations without apps, so the list shows no empty groups.
     */
    public void filterInvalid() {
        if (personalApps != null) {
            for (Iterator<App> it = personalApps.iterator(); it.hasNext(); ) {
                // Null entries are removed through the iterator, which avoids a
                // ConcurrentModificationException during the loop.
                if (it.next() == null) {
                    it.remove();
                }
            }
        }
        if (companyApps != null) {
            for (Iterator<CompanyApps> it = companyApps.iterator(); it.hasNext(); ) {
                CompanyApps company = it.next();
                // A null organisation, or one whose app list is null or empty, is dropped before
                // its apps are scanned.
                if (company == null || company.apps == null || company.apps.isEmpty()) {
                    it.remove();
                } else {
                    for (Iterator<App> appIt = company.apps.iterator(); appIt.hasNext(); ) {
                        if (appIt.next() == null) {
                            appIt.remove();
                        }
                    }
                    // Example: an organisation with apps [null, A] keeps [A], while [null, null]
                    // becomes empty here and is removed too.
                    if (company.apps.isEmpty()) {
                        it.remove();
                    }
                }
            }
        }
    }
}
