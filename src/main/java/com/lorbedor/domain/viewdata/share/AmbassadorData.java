package com.lorbedor.domain.viewdata.share;

import com.lorbedor.data.repository.share.IAmbassadorRepository;

/**
 * The ambassador (sharing) programme for the screens. ViewDataModule binds it; no screen asks
 * anything of it yet.
 */
public class AmbassadorData {

    private final IAmbassadorRepository mAmbassadorRepository;

    public AmbassadorData(IAmbassadorRepository ambassadorRepository) {
        mAmbassadorRepository = ambassadorRepository;
    }
}
