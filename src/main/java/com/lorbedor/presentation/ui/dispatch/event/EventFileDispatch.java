package com.lorbedor.presentation.ui.dispatch.event;

import com.lorbedor.presentation.ui.dispatch.model.FileDispatchEntity;

/**
 * Sticky: a previewed file is handed on to a module (FileDispatchConvertFactory.DispatchModuleType);
 * the module's screen takes it when it opens. The preview removes it when it closes.
 */
public class EventFileDispatch {
    public FileDispatchEntity mDispatchEntity;
    public int mDispatchModuleType;

    public EventFileDispatch(FileDispatchEntity dispatchEntity, int dispatchModuleType) {
        this.mDispatchEntity = dispatchEntity;
        this.mDispatchModuleType = dispatchModuleType;
    }
}
