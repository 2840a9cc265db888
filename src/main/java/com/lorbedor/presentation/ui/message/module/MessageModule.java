/*
 * Creates the three inbox presenters from view data supplied by the component, handing each
 * presenter its dependencies through the constructor. Each method builds a new presenter per call.
 * @PerActivity makes the component cache one per built component.
 */
package com.lorbedor.presentation.ui.message.module;

import com.lorbedor.data.scope.PerActivity;
import com.lorbedor.domain.viewdata.message.MessageViewData;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.presentation.ui.message.presenter.MessageListPresenter;
import com.lorbedor.presentation.ui.message.presenter.MessageWorkflowPresenter;
import com.lorbedor.presentation.ui.message.presenter.MessageWorksheetPresenter;

import dagger.Module;
import dagger.Provides;

/**
 * The presenters of the inbox screens.
 */
@Module
public class MessageModule {

    @PerActivity
    @Provides
    MessageWorksheetPresenter provideMessageWorksheetPresenter(MessageViewData messageViewData) {
        // Takes only the message view data; any caching comes from the component, not from here.
        return new MessageWorksheetPresenter(messageViewData);
    }

    @PerActivity
    @Provides
    MessageWorkflowPresenter provideMessageWorkflowPresenter(MessageViewData messageViewData, WorkflowViewData workflowViewData) {
        // Needs both view data objects, so the component must be able to provide MessageViewData
        // and WorkflowViewData.
        return new MessageWorkflowPresenter(messageViewData, workflowViewData);
    }

    @PerActivity
    @Provides
    MessageListPresenter provideMessageListPresenter(MessageViewData messageViewData) {
        // One presenter serves all six list-style inbox screens that the component injects with
        // it.
        return new MessageListPresenter(messageViewData);
    }
}
