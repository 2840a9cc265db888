/*
 * Declares the inbox component: it depends on ApplicationComponent for repositories and data
 * sources, and uses MessageModule and ViewDataModule for view data and presenters. Its
 * @PerActivity scope matches the module's scoped provides methods, which Dagger requires.
 * DaggerMessageComponent implements one inject overload per inbox activity.
 */
package com.lorbedor.presentation.ui.message.component;

import com.lorbedor.data.scope.PerActivity;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.message.MessageExamineActivity;
import com.lorbedor.presentation.ui.message.MessageKCActivity;
import com.lorbedor.presentation.ui.message.MessagePostActivity;
import com.lorbedor.presentation.ui.message.MessageScheduleActivity;
import com.lorbedor.presentation.ui.message.MessageSystemActivity;
import com.lorbedor.presentation.ui.message.MessageTaskActivity;
import com.lorbedor.presentation.ui.message.MessageWorkflowActivity;
import com.lorbedor.presentation.ui.message.MessageWorksheetActivity;
import com.lorbedor.presentation.ui.message.module.MessageModule;

import dagger.Component;

/**
 * The inbox screens.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {MessageModule.class, ViewDataModule.class})
public interface MessageComponent {

    // The overload is chosen at compile time by the argument's declared type. A subclass passed as
    // one of these types only gets the fields that type declares.
    void inject(MessageWorksheetActivity messageWorksheetActivity);

    void inject(MessageWorkflowActivity messageWorkflowActivity);

    void inject(MessagePostActivity messagePostActivity);

    void inject(MessageSystemActivity messageSystemActivity);

    // For this screen the implementation supplies the shared MessageListPresenter.
    void inject(MessageTaskActivity messageTaskActivity);

    void inject(MessageScheduleActivity messageScheduleActivity);

    void inject(MessageExamineActivity messageExamineActivity);

    void inject(MessageKCActivity messageKCActivity);
}
