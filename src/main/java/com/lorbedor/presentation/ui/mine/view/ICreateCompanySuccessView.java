package com.lorbedor.presentation.ui.mine.view;

import com.lorbedor.presentation.ui.base.IBaseView;

/**
 * The screen after a company was created: invite colleagues, ask for a consultant.
 */
public interface ICreateCompanySuccessView extends IBaseView {
}
