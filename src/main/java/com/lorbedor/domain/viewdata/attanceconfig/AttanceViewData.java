package com.lorbedor.domain.viewdata.attanceconfig;

import com.lorbedor.data.repository.attanceconfig.IAttanceServiceRepository;

/**
 * The attendance configuration for the screens. ViewDataModule binds it; no screen asks anything
 * of it yet.
 */
public class AttanceViewData {

    private final IAttanceServiceRepository mAttanceServiceRepository;

    public AttanceViewData(IAttanceServiceRepository attanceServiceRepository) {
        mAttanceServiceRepository = attanceServiceRepository;
    }
}
