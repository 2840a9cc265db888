package com.lorbedor.presentation.ui.login.view;

import com.lorbedor.presentation.ui.base.IBaseView;

/**
 * Onboarding step where the user says what the app is for: 1 personal, 2 department, 3 company.
 */
public interface IGuideToSelectUserKindView extends IBaseView {

    void setUserKindSelected(int kind);

    void setNextStepEnabled(boolean isEnabled);

    void gotoGuideToContactPage();

    void gotoHomePage();

    void gotoCreateCompany();
}
