/*
 * Declares a contract that loads a worksheet's template fields and saves an edited template;
 * neither call returns anything.
 */
package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import java.util.ArrayList;
import com.lorbedor.presentation.ui.base.IPresenter;

public interface IEditFiledPresenter extends IPresenter {
    void getTemplateFiled(String appId, String workId);

    /**
     * Takes the template's id, version, name and full item list together in one call.
     */
    void saveTemplate(String projectId, String sourceId, String templateId, int version, String templateName, ArrayList<WorksheetTemplateControl> items, ArrayList<String> row2IdCaches);
}
