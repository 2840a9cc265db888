package com.lorbedor.presentation.ui.worksheet.event.filed;

/**
 * The fields of a worksheet were saved.
 */
public class EventUpdateFiledTemplateSuccess {

    public EventUpdateFiledTemplateSuccess() {
    }
}
