/*
 * Callbacks a presenter uses to push a GlobalSearch result, the companies to filter by, and label
 * text into the address-book search screen.
 */
package com.lorbedor.presentation.ui.search.view;

import com.lorbedor.data.model.net.search.GlobalSearch;
import com.lorbedor.domain.viewdata.company.vm.CompanyVM;
import com.lorbedor.presentation.ui.base.IBaseView;
import java.util.List;

public interface ISearchAddressBookView extends IBaseView {
    void renderAllData(GlobalSearch globalSearch);

    void renderFilter(List<CompanyVM> companyList);

    void refreshFilterButton();

    void setLabel(String description);
}
