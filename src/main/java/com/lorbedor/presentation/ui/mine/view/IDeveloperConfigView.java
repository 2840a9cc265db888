/*
 * View for developer options: renders the full option list and refreshes a single option item in
 * place.
 */
package com.lorbedor.presentation.ui.mine.view;

import com.lorbedor.data.model.local.app.DeveloperOptions;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.ArrayList;

public interface IDeveloperConfigView extends IBaseView {
    void renderOptions(ArrayList<DeveloperOptions> options);

    void notifyItemRefresh(DeveloperOptions devOptions);
}
