package com.lorbedor.presentation.ui.workflow.view;

import com.lorbedor.data.model.local.Company;

/**
 * The sheet holding the organisation list of a new delegation.
 */
public interface IAddDelecationOriganSelectorContainer {

    void goToSelectRulesFragment(Company company);
}
