package com.lorbedor.presentation.ui.other.view;

import com.lorbedor.data.model.local.other.APIEntity;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.List;

/**
 * The server setting screen: six lists of addresses (API, chat socket, web host, approval,
 * check-in, upload), each with the one in use marked.
 */
public interface IApiSettingView extends IBaseView {

    /**
     * The presenter's live lists; later changes arrive through refreshView.
     */
    void renderData(List<APIEntity> apiList, List<APIEntity> apiSocketList, List<APIEntity> hostList,
                    List<APIEntity> approvalApiList, List<APIEntity> checkApiList, List<APIEntity> uploadList);

    void refreshView();
}
