/*
 * Presenter for the transmission center view that only stores the injected KnowledgeViewData. It
 * declares no methods of its own, so all behaviour comes from BasePresenter.
 */
package com.lorbedor.presentation.ui.knowledge.presenter;

import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.knowledge.view.ITransmissionCenterView;

public class TransmissionCenterPresenter<T extends ITransmissionCenterView> extends BasePresenter<T>
        implements ITransmissionCenterPresenter {

    private KnowledgeViewData mKnowledgeViewData;

    public TransmissionCenterPresenter(KnowledgeViewData knowledgeViewData) {
        mKnowledgeViewData = knowledgeViewData;
    }
}
