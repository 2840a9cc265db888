/*
 * Share screen contract that renders a page's share settings and receives the edited share entity
 * once a status change succeeds.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.net.worksheet.CustomPageShareEntity;
import com.lorbedor.data.model.net.worksheet.EditCustomPageShareEntity;
import com.lorbedor.presentation.ui.base.IBaseView;

public interface ICustomPageShareView extends IBaseView {

    void renderShareEntity(CustomPageShareEntity shareEntity);

    void editShareStatusSuccess(EditCustomPageShareEntity entity);
}
