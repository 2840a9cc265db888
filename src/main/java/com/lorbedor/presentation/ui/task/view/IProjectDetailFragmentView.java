/*
 * What a presenter can ask of the project detail page: show a loaded ProjectDetail, reflect a new
 * person in charge or title, redraw the description, send a reply and take the description
 * editor's result.
 */
package com.lorbedor.presentation.ui.task.view;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.task.ProjectDetail;
import com.lorbedor.presentation.ui.base.IBaseView;
import com.lorbedor.presentation.ui.task.event.EventRichEditorResult;
import com.lorbedor.presentation.ui.task.interfaces.OnFolderInfoCallback;

/**
 * The project detail page: header, person in charge, description, members, comments and log.
 */
public interface IProjectDetailFragmentView extends IBaseView {

    void sendProjectReply();

    void loadData(ProjectDetail projectDetail);

    void updateChargerSuccess(Contact newCharger);

    void renderDescription();

    void setOnFolderInfoCallback(OnFolderInfoCallback onFolderInfoCallback);

    void onEventDescriptionSubmit(EventRichEditorResult eventRichEditorResult);

    void changedTitleSuccess(String folderName);
}
