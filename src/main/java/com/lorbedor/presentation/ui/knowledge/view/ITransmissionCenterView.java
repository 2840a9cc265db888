package com.lorbedor.presentation.ui.knowledge.view;

import com.lorbedor.presentation.ui.base.IBaseView;

/**
 * The transfer list host (TransmissionCenterActivity); its pages load their own lists.
 */
public interface ITransmissionCenterView extends IBaseView {
}
