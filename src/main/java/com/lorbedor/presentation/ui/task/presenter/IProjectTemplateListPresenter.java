package com.lorbedor.presentation.ui.task.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

public interface IProjectTemplateListPresenter extends IPresenter {

    /**
     * The templates of a kind; the first entry is the blank project (no template id).
     */
    void getTemplates(String templateTypeId);
}
