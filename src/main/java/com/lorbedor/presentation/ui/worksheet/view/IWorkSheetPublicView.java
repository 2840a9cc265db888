/*
 * IBaseView contract that receives a public URL and the new public state.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.presentation.ui.base.IBaseView;

public interface IWorkSheetPublicView extends IBaseView {

    void renderPublicUrl(String url);

    void setPublicStateSuccess(boolean open);
}
