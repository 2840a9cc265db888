package com.lorbedor.presentation.ui.knowledge.presenter;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.knowledge.ShareFolder;
import com.lorbedor.presentation.ui.base.IPresenter;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * The knowledge home: the user's companies (with the personal "project_mine" group first) and,
 * loaded per company on demand, their shared folders keyed by companyId.
 */
public interface IKcActivityPresenter extends IPresenter {

    /**
     * myCompanyName: the title of the personal group (null: the default one).
     */
    void getCompaniesFromNet(boolean showBlock, String myCompanyName);

    List<Company> getLocalCompaniesData();

    LinkedHashMap<String, List<ShareFolder>> getExpandableData();

    /**
     * One flag per company of getLocalCompaniesData: its shared folders were loaded.
     */
    Boolean[] getChildLoaded();

    /**
     * Loads the shared folders of the company at groupPosition ("" or "project_mine": the
     * personal ones).
     */
    void getRootList(String companyId, int groupPosition);

    void starShareFolder(String rootId, boolean star, int groupPosition, int childPosition);

    /**
     * Exactly one company besides the personal group.
     */
    boolean getHasOneCompany();

    /**
     * No company, only the personal group.
     */
    boolean getOnlyMine();
}
