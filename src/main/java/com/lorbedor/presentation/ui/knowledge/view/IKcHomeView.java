package com.lorbedor.presentation.ui.knowledge.view;

import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.presentation.ui.base.IBaseView;

/**
 * The knowledge home: companies (groups) with their shared folders (children).
 */
public interface IKcHomeView extends IBaseView {

    /**
     * The company list is ready (presenter's getLocalCompaniesData / getExpandableData).
     */
    void loadCompanies();

    /**
     * The shared folders of a company were loaded.
     */
    void refresh();

    void showShareFolderOptionDialog(int groupPosition, int childPosition);

    void handleStarActionSuccess(int groupPosition, int childPosition, boolean star);

    void onAddNodeSuccess(Node node);
}
