package com.lorbedor.presentation.ui.other.presenter;

import com.lorbedor.data.model.local.other.APIEntity;
import com.lorbedor.presentation.ui.base.IPresenter;

import java.util.List;

/**
 * The server setting screen. Changes to the lists are kept in memory and their lists saved at
 * once; save() applies the marked entries to NetConstant, the Retrofit base URL and the "api",
 * "api_socket", "host" … preferences; reset() goes back to the defaults.
 */
public interface IApiSettingPresenter extends IPresenter {

    void initData();

    List<APIEntity> getDefaultApiList();

    List<APIEntity> getDefaultApiSocketList();

    List<APIEntity> getDefaultHostList();

    List<APIEntity> getDefaultHrApiList();

    List<APIEntity> getDefaultCheckApiList();

    List<APIEntity> getDefaultUploadList();

    List<APIEntity> getApiList();

    List<APIEntity> getApiSocketList();

    List<APIEntity> getHostList();

    List<APIEntity> getApprovalApiList();

    List<APIEntity> getCheckApiList();

    List<APIEntity> getUploadList();

    void selectApi(APIEntity entity);

    void selectApiSocket(APIEntity entity);

    void selectHost(APIEntity entity);

    void selectHrApi(APIEntity entity);

    void selectCheckApi(APIEntity entity);

    void selectUpload(APIEntity entity);

    void addApi(APIEntity entity);

    void addApiSocket(APIEntity entity);

    void addHost(APIEntity entity);

    void addHrApi(APIEntity entity);

    void addCheckApi(APIEntity entity);

    void addUploadApi(APIEntity entity);

    void editApi(APIEntity entity, String api);

    void editApiSocket(APIEntity entity, String socket);

    void editHost(APIEntity entity, String url);

    void editHrApi(APIEntity entity, String url);

    void editCheckApi(APIEntity entity, String url);

    void removeApi(APIEntity entity);

    void removeApiSocket(APIEntity entity);

    void removeHost(APIEntity entity);

    void removeHrApi(APIEntity entity);

    void removeCheckApi(APIEntity entity);

    void saveApiList();

    void saveApiSocketList();

    void saveHostList();

    void saveHrApiList();

    void saveCheckApiList();

    void saveUploadList();

    void save();

    void reset();
}
