/*
 * Backs a settings screen where the server addresses the app uses can be picked, added, edited or
 * removed: API, chat socket, web host, approval, check-in and upload. initData builds six lists
 * from built-in addresses, some gated by OemTypeEnumBiz flags, plus entries cached as JSON in
 * preferences. It then flags the entry equal to the matching NetConstant field as in use and hands
 * all six lists to the view. The select, add, edit and remove methods change those same lists in
 * place and ask the view to refresh; add, edit and remove also write the whole list back to its
 * preference key. Selections reach NetConstant and Retrofit only in save(), and reset() wipes the
 * stored keys, restores the default NetConstant values and rebuilds the lists through initData.
 */
package com.lorbedor.presentation.ui.other.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.data.model.local.other.APIEntity;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.other.presenter.IApiSettingPresenter;
import com.lorbedor.presentation.ui.other.view.IApiSettingView;
import com.lorbedor.presentation.util.retrofit.RetrofitUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Presenter for any view implementing IApiSettingView; mView, util() and getAppComponent() come
 * from BasePresenter and are used here for rendering, preference storage and the Retrofit instance
 * respectively.
 */
public class ApiSettingPresenter<T extends IApiSettingView> extends BasePresenter<T> implements IApiSettingPresenter {

    /**
     * These three are public static but not final, so any code can reassign them; the default
     * lists and reset() read whatever value they hold at call time.
     */
    public static String API_DEFAULT = "https://api.platform.example";
    public static String HOST_DEFAULT = "https://www.platform.example";
    public static String HOST_API2 = "https://web2.platform.example";

    /**
     * Chat-socket default that reset() writes back into NetConstant.API_SOCKET; it is also the
     * first entry of the default socket list.
     */
    public static final String API_SOCKET_DEFAULT = "https://chat.platform.example";
    private final static String HOST_SANDBOX = "https://sandbox.platform.example";
    private final static String HOST_SANDBOX2 = "https://sandbox2.platform.example";
    private final static String API_DEV = "http://api.dev.platform-test.example";
    private final static String API_FE = "http://api.appconfig.fe.platform-test.example";
    public static final String API_TWO = "https://api2.platform.example";
    private final static String API_SANDBOX = "https://api3.platform.example";
    private final static String API_SANDBOX2 = "https://api4.platform.example";
    private final static String API_WORKFLOW = "http://workflow3.platform.example";
    private final static String API_NEXT = "https://nextapi.platform.example";
    private final static String HOST_DEV = "http://web.dev.platform-test.example";
    private final static String HOST_DEV_NEXT = "http://web-next.dev.platform-test.example";

    public static final String API_XYZG_DEFAULT = "https://oemapi.platform.example";

    public static final String API_ZHIDAO_DEFAULT = "https://api.partner-a.example";
    public static final String HOST_ZHIDAO_DEFAULT = "https://www.partner-a.example";

    public static final String API_HAFU_DEFAULT = "https://work-api.partner-b.example";
    public static final String HOST_HAFU_DEFAULT = "https://work.partner-b.example";

    /**
     * Partner groups from here on share one layout: an API address ending in /api/, the bare host
     * on the same origin, and usually an upload address under /file/platform/upload; save() strips
     * that /api/ ending when it derives a check-in address.
     */
    public static final String API_GYJM_DEFAULT = "https://cube.partner-c.example/api/";
    public static final String HOST_GYJM_DEFAULT = "https://cube.partner-c.example";

    public static final String API_ALAB_DEFAULT = "https://app.partner-d.example:443/api/";
    public static final String HOST_ALAB_DEFAULT = "https://app.partner-d.example:443";
    public static final String UPLOAD_ALAB_DEFAULT = "https://app.partner-d.example:443/file/platform/upload";

    public static final String API_MEIHUA_DEFAULT = "https://app.partner-e.example:443/api/";
    public static final String HOST_MEIHUA_DEFAULT = "https://app.partner-e.example:443";
    public static final String UPLOAD_MEIHUA_DEFAULT = "https://app.partner-e.example:443/file/platform/upload";

    public static final String API_JKXX_DEFAULT = "https://oms.partner-f.example:443/api/";
    public static final String HOST_JKXX_DEFAULT = "https://oms.partner-f.example:443";
    public static final String UPLOAD_JKXX_DEFAULT = "https://oms.partner-f.example:443/file/platform/upload";

    public static final String API_IRESEARCH_DEFAULT = "https://www.partner-g.example/api/";
    public static final String HOST_IRESEARCH_DEFAULT = "https://www.partner-g.example";
    public static final String UPLOAD_IRESEARCH_DEFAULT = "https://www.partner-g.example/file/platform/upload";

    public static final String API_SHT_DEFAULT = "https://oa.partner-h.example:443/api/";
    public static final String HOST_SHT_DEFAULT = "https://oa.partner-h.example:443";
    public static final String UPLOAD_SHT_DEFAULT = "https://oa.partner-h.example:443/file/platform/upload";

    public static final String API_LCP_DEFAULT = "https://prod.partner-i.example:443/lowcode/api/";
    public static final String HOST_LCP_DEFAULT = "https://prod.partner-i.example:443/lowcode";
    public static final String UPLOAD_LCP_DEFAULT = "https://prod.partner-i.example:443/lowcode/file/platform/upload";

    public static final String API_LCP_INNER_DEFAULT = "http://inner.partner-i.example:80/lowcode/api/";
    public static final String HOST_LCP_INNER_DEFAULT = "http://inner.partner-i.example:80/lowcode";
    public static final String UPLOAD_LCP_INNER_DEFAULT = "http://inner.partner-i.example:80/lowcode/file/platform/upload";

    public static final String API_WALMART_DEFAULT = "https://lcap.partner-j.example/api/";
    public static final String HOST_WALMART_DEFAULT = "https://lcap.partner-j.example";
    public static final String UPLOAD_WALMART_DEFAULT = "https://lcap.partner-j.example/file/platform/upload";

    public static final String API_WALMART_INNER_DEFAULT = "https://lcap.inner.partner-j.example/api/";
    public static final String HOST_WALMART_INNER_DEFAULT = "https://lcap.inner.partner-j.example";
    public static final String UPLOAD_WALMART_INNER_DEFAULT = "https://lcap.inner.partner-j.example/file/platform/upload";

    public static final String API_YXT_DEFAULT = "http://203.0.113.13:18880/api/";
    public static final String HOST_YXT_DEFAULT = "http://203.0.113.13:18880";
    public static final String UPLOAD_YXT_DEFAULT = "http://203.0.113.13:18880/file/platform/upload";

    public static final String API_CQJG_DEFAULT = "https://oa.partner-k.example/api/";
    public static final String HOST_CQJG_DEFAULT = "https://oa.partner-k.example";
    public static final String UPLOAD_CQJG_DEFAULT = "https://oa.partner-k.example/file/platform/upload";

    public static final String API_SZLS_DEFAULT = "http://203.0.113.12:8889/api/";
    /**
     * INNER variants use private-network addresses and are listed beside the public ones, so the
     * same OEM flag adds both to a list and the user picks whichever is reachable.
     */
    public static final String API_SZLS_INNER_DEFAULT = "http://10.21.14.189:8889/api/";
    public static final String HOST_SZLS_DEFAULT = "http://203.0.113.12:8889";
    public static final String HOST_SZLS_INNER_DEFAULT = "http://10.21.14.189:8889";
    public static final String UPLOAD_SZLS_DEFAULT = "http://203.0.113.12:8889/file/platform/upload";
    public static final String UPLOAD_SZLS_INNER_DEFAULT = "http://10.21.14.189:8889/file/platform/upload";

    public static final String API_ZHIDAO_PLATFORM_DEFAULT = "https://pro.partner-a.example/api/";
    public static final String HOST_ZHIDAO_PLATFORMDEFAULT = "https://pro.partner-a.example";
    public static final String UPLOAD_ZHIDAO_PLATFORMDEFAULT = "https://pro.partner-a.example/file/platform/upload";

    public static final String API_JNCT_DEFAULT = "https://apaas.partner-m.example/api/";
    public static final String API_JNCT_INNER_DEFAULT = "http://10.63.114.235:80/api/";
    public static final String HOST_JNCT_DEFAULT = "https://apaas.partner-m.example";
    public static final String HOST_JNCT_INNER_DEFAULT = "http://10.63.114.235:80";
    public static final String UPLOAD_JNCT_DEFAULT = "https://apaas.partner-m.example/file/platform/upload";
    public static final String UPLOAD_JNCT_INNER_DEFAULT = "http://10.63.114.235:80/file/platform/upload";

    public static final String API_BOARDWARE_DEFAULT = "https://erp.partner-l.example/api/";
    public static final String HOST_BOARDWARE_DEFAULT = "https://erp.partner-l.example";
    public static final String UPLOAD_BOARDWARE_DEFAULT = "https://erp.partner-l.example/file/platform/upload";

    public static final String API_VLZX_DEFAULT = "https://work.partner-n.example/api/";
    public static final String HOST_VLZX_DEFAULT = "https://work.partner-n.example";
    public static final String UPLOAD_VLZX_DEFAULT = "https://work.partner-n.example/file/platform/upload";

    public static final String API_SOCKET_SANDBOX = "https://sandboxchat.platform.example";
    public static final String API_SOCKET_SANDBOX2 = "https://sandbox2chat.platform.example";
    public static final String API_SOCKET_FE = "http://chatsocket.dev.platform-test.example";
    public static final String API_NOCOLY_DEFAULT = "https://www.platform-intl.example/api/";
    public static final String HOST_NOCOLY_DEFAULT = "https://www.platform-intl.example";
    public static final String UPLOAD_NOCOLY_DEFAULT = "https://www.platform-intl.example/file/platform/upload";

    public static final String API_WETASK_DEFAULT = "http://203.0.113.11/portal2/api/";
    public static final String HOST_WETASK_DEFAULT = "http://203.0.113.11/portal2";
    public static final String UPLOAD_WETASK_DEFAULT = "http://203.0.113.11/portal2/file/platform/upload";
    public static final String API_WETASK_INTERNET_DEFAULT = "https://portal.partner-o.example/api/";
    public static final String HOST_WETASK_INTERNET_DEFAULT = "https://portal.partner-o.example";
    public static final String UPLOAD_WETASK_INTERNET_DEFAULT = "https://portal.partner-o.example/file/platform/upload";

    public static final String API_CECC_DEFAULT = "https://oa.partner-p.example/api/";
    public static final String HOST_CECC_DEFAULT = "https://oa.partner-p.example";
    public static final String UPLOAD_CECC_DEFAULT = "https://oa.partner-p.example/file/platform/upload";
    public static final String HOST_CECC_LEGACY = "203.0.113.14";
    public static final String API_CDY_DEFAULT = "https://app.partner-q.example:4433/api/";
    public static final String HOST_CDY_DEFAULT = "https://app.partner-q.example:4433";
    public static final String UPLOAD_CDY_DEFAULT = "https://app.partner-q.example:4433/file/platform/upload";

    public static final String API_HCZA_DEFAULT = "http://203.0.113.10:28880/api/";
    public static final String HOST_HCZA_DEFAULT = "http://203.0.113.10:28880";
    public static final String UPLOAD_HCZA_DEFAULT = "http://203.0.113.10:28880/file/platform/upload";

    /**
     * Approval and check-in addresses; the DEFAULT pair is what reset() restores into NetConstant,
     * and both pairs feed getDefaultHrApiList and getDefaultCheckApiList.
     */
    private static final String APPROVAL_API_DEFAULT = "https://api.platform.example/approve";
    private static final String APPROVAL_API_SANDBOX = "https://api3.platform.example/approve";

    private static final String CHECK_API_DEFAULT = "https://api.platform.example/check";
    private static final String CHECK_API_SANDBOX = "https://api3.platform.example/check";

    /**
     * Six working lists, one per address kind; they are final and only mutated in place, because
     * the getters and renderData hand these same references to the view, which then just needs
     * refreshView to show changes.
     */
    private final List<APIEntity> mApiList = new ArrayList<>();
    private final List<APIEntity> mApiSocketList = new ArrayList<>();
    private final List<APIEntity> mHostList = new ArrayList<>();
    private final List<APIEntity> mApprovalApiList = new ArrayList<>();
    private final List<APIEntity> mCheckApiList = new ArrayList<>();
    private final List<APIEntity> mUploadList = new ArrayList<>();

    @Override
    public void initData() {
        // Runs first so that, when neither API nor HOST is set, the in-use marking below finds the
        // default API and host entries instead of leaving nothing selected.
        handleOemTypeData();
        mApiList.addAll(initApiList());

        // An entry is marked in use when it equals a fresh APIEntity built from the current
        // NetConstant value; if no entry matches, for example a URL that is in neither the
        // defaults nor the cache, every flag in that list ends up false and save() leaves that
        // NetConstant field unchanged.
        APIEntity selectedApi = new APIEntity(NetConstant.API);
        for (APIEntity apiEntity : mApiList) {
            apiEntity.isUsing = apiEntity.equals(selectedApi);
        }

        // Same merge-then-mark pattern as the API list, here against NetConstant.API_SOCKET.
        mApiSocketList.addAll(initApiSocketList());

        APIEntity socketEntity = new APIEntity(NetConstant.API_SOCKET);
        for (APIEntity apiEntity : mApiSocketList) {
            apiEntity.isUsing = apiEntity.equals(socketEntity);
        }

        mHostList.addAll(initHostList());
        APIEntity selectedHost = new APIEntity(NetConstant.HOST);
        for (APIEntity apiEntity : mHostList) {
            apiEntity.isUsing = apiEntity.equals(selectedHost);
        }

        // initHrApiList returns an empty list, so the approval list holds only what addHrApi puts
        // there during this screen's life, and the loop below marks nothing on a fresh start.
        mApprovalApiList.addAll(initHrApiList());
        APIEntity selectedHrApi = new APIEntity(NetConstant.APPROVAL);
        for (APIEntity apiEntity : mApprovalApiList) {
            apiEntity.isUsing = apiEntity.equals(selectedHrApi);
        }
        // Built from initCheckApiList, which returns an empty list, so the check list also starts
        // empty.
        mCheckApiList.addAll(initCheckApiList());
        APIEntity selectedCheckApi = new APIEntity(NetConstant.CHECK);
        for (APIEntity apiEntity : mCheckApiList) {
            apiEntity.isUsing = apiEntity.equals(selectedCheckApi);
        }
        mUploadList.addAll(initUploadList());
        // The upload selection is matched against NetConstant.PrivateQiniuUp, which reset() sets
        // to "", so after a reset no upload entry is marked unless one equals "".
        APIEntity selectedUpload = new APIEntity(NetConstant.PrivateQiniuUp);
        for (APIEntity apiEntity : mUploadList) {
            apiEntity.isUsing = apiEntity.equals(selectedUpload);
        }

        // All six lists are passed by reference; later select, add, edit and remove calls change
        // them in place and only call refreshView.
        mView.renderData(mApiList, mApiSocketList, mHostList, mApprovalApiList, mCheckApiList, mUploadList);
    }

    /**
     * Both fields must be empty for the fallback to apply; if only one is empty, nothing is
     * written. The two literals equal API_DEFAULT and HOST_DEFAULT as first declared.
     */
    private void handleOemTypeData() {
        if (TextUtils.isEmpty(NetConstant.API) && TextUtils.isEmpty(NetConstant.HOST)) {
            NetConstant.API = "https://api.platform.example";
            NetConstant.HOST = "https://www.platform.example";
        }
    }

    /**
     * Defaults come first in their fixed order and cached entries follow in stored order, so a
     * user-added address always appears after the built-in ones.
     */
    private Collection<APIEntity> initApiList() {
        final List<APIEntity> apiList = getDefaultApiList();
        final List<APIEntity> privateApiList = getCacheApiList();
        if (privateApiList != null) {
            for (APIEntity apiEntity : privateApiList) {
                // The cache stores the whole list, defaults included, because saveApiList
                // serialises mApiList as is; this contains check, which uses APIEntity equality,
                // keeps those stored defaults from appearing twice.
                if (!apiList.contains(apiEntity)) {
                    apiList.add(apiEntity);
                }
            }
        }
        return apiList;
    }

    /**
     * Same merge as initApiList: socket defaults first, then cached socket entries not already
     * present.
     */
    private Collection<APIEntity> initApiSocketList() {
        final List<APIEntity> data = getDefaultApiSocketList();
        final List<APIEntity> list = getCacheApiSocketList();
        if (list != null) {
            for (APIEntity apiEntity : list) {
                if (!data.contains(apiEntity)) {
                    data.add(apiEntity);
                }
            }
        }
        return data;
    }

    /**
     * Same merge for web hosts, reading the host_list preference.
     */
    private Collection<APIEntity> initHostList() {
        final List<APIEntity> data = getDefaultHostList();
        final List<APIEntity> privateApiList = getCacheHostList();
        if (privateApiList != null) {
            for (APIEntity apiEntity : privateApiList) {
                if (!data.contains(apiEntity)) {
                    data.add(apiEntity);
                }
            }
        }
        return data;
    }

    /**
     * Same merge for upload addresses; for an OEM that matches no upload branch the defaults are
     * empty and the list holds only cached entries.
     */
    private Collection<APIEntity> initUploadList() {
        final List<APIEntity> data = getDefaultUploadList();
        final List<APIEntity> privateApiList = getCacheUploadList();
        if (privateApiList != null) {
            for (APIEntity apiEntity : privateApiList) {
                if (!data.contains(apiEntity)) {
                    data.add(apiEntity);
                }
            }
        }
        return data;
    }

    /**
     * Returns a new empty list, so no built-in or cached approval addresses are loaded at startup.
     */
    private Collection<? extends APIEntity> initHrApiList() {
        return new ArrayList<>();
    }

    /**
     * Returns a new empty list, so the check list is filled only by addCheckApi while the screen
     * is open.
     */
    private Collection<? extends APIEntity> initCheckApiList() {
        return new ArrayList<>();
    }

    /**
     * Reads the JSON stored under api_list with an empty-string fallback; Gson returns null for
     * empty input, which is why initApiList checks for null, while malformed JSON makes Gson throw
     * and that exception is not caught here.
     */
    private List<APIEntity> getCacheApiList() {
        return new Gson().fromJson(util().preferenceManager().get("api_list", ""), new TypeToken<List<APIEntity>>() {}.getType());
    }

    /**
     * Same read for api_socket_list; null when nothing has been saved yet.
     */
    private List<APIEntity> getCacheApiSocketList() {
        return new Gson().fromJson(util().preferenceManager().get("api_socket_list", ""), new TypeToken<List<APIEntity>>() {}.getType());
    }

    /**
     * Same read for host_list; null when nothing has been saved yet.
     */
    private List<APIEntity> getCacheHostList() {
        return new Gson().fromJson(util().preferenceManager().get("host_list", ""), new TypeToken<List<APIEntity>>() {}.getType());
    }

    /**
     * Reads the approval list stored by saveHrApiList, using the same key and null-on-empty
     * behaviour.
     */
    private List<APIEntity> getCacheHrApiList() {
        return new Gson().fromJson(util().preferenceManager().get("approval_api_list", ""), new TypeToken<List<APIEntity>>() {}.getType());
    }

    /**
     * Reads the check list stored by saveCheckApiList, using the same key and null-on-empty
     * behaviour.
     */
    private List<APIEntity> getCacheCheckApiList() {
        return new Gson().fromJson(util().preferenceManager().get("check_api_list", ""), new TypeToken<List<APIEntity>>() {}.getType());
    }

    /**
     * Reads the upload list stored by saveUploadList; the key differs from the single
     * private_upload_url key that save() writes.
     */
    private List<APIEntity> getCacheUploadList() {
        return new Gson().fromJson(util().preferenceManager().get("private_upload_url_list", ""), new TypeToken<List<APIEntity>>() {}.getType());
    }

    @Override
    public List<APIEntity> getDefaultApiList() {
        final List<APIEntity> list = new ArrayList<>();
        list.add(new APIEntity(API_DEFAULT));
        list.add(new APIEntity(API_TWO));
        list.add(new APIEntity(API_SANDBOX));
        list.add(new APIEntity(API_SANDBOX2));
        list.add(new APIEntity(API_DEV));
        list.add(new APIEntity(API_FE));
        list.add(new APIEntity(API_WORKFLOW));
        // The OEM checks are independent ifs, so every flag that is true adds its entries in this
        // fixed order; none of them excludes the others.
        if (OemTypeEnumBiz.isWND()) {
            list.add(new APIEntity(API_ZHIDAO_DEFAULT));
            list.add(new APIEntity(API_ZHIDAO_PLATFORM_DEFAULT));
        }
        list.add(new APIEntity(API_HAFU_DEFAULT));
        list.add(new APIEntity(API_GYJM_DEFAULT));
        list.add(new APIEntity(API_ALAB_DEFAULT));
        list.add(new APIEntity(API_MEIHUA_DEFAULT));
        list.add(new APIEntity(API_JKXX_DEFAULT));
        list.add(new APIEntity(API_IRESEARCH_DEFAULT));
        if (OemTypeEnumBiz.isSht()) {
            list.add(new APIEntity(API_SHT_DEFAULT));
        }
        if (OemTypeEnumBiz.isLcp()) {
            list.add(new APIEntity(API_LCP_DEFAULT));
            list.add(new APIEntity(API_LCP_INNER_DEFAULT));
        }
        if (OemTypeEnumBiz.isWalMart()) {
            list.add(new APIEntity(API_WALMART_DEFAULT));
            list.add(new APIEntity(API_WALMART_INNER_DEFAULT));
        }
        if (OemTypeEnumBiz.isYxt()) {
            list.add(new APIEntity(API_YXT_DEFAULT));
        }
        if (OemTypeEnumBiz.isCQJG()) {
            list.add(new APIEntity(API_CQJG_DEFAULT));
        }
        if (OemTypeEnumBiz.isBoardWare()) {
            list.add(new APIEntity(API_BOARDWARE_DEFAULT));
        }
        if (OemTypeEnumBiz.isSZLS()) {
            list.add(new APIEntity(API_SZLS_DEFAULT));
            list.add(new APIEntity(API_SZLS_INNER_DEFAULT));
        }
        if (OemTypeEnumBiz.isJNCT()) {
            list.add(new APIEntity(API_JNCT_DEFAULT));
            list.add(new APIEntity(API_JNCT_INNER_DEFAULT));
        }
        if (OemTypeEnumBiz.isVLZX()) {
            list.add(new APIEntity(API_VLZX_DEFAULT));
        }
        if (OemTypeEnumBiz.isNocoly()) {
            list.add(new APIEntity(API_NOCOLY_DEFAULT));
        }
        if (OemTypeEnumBiz.isWeTask()) {
            list.add(new APIEntity(API_WETASK_DEFAULT));
            list.add(new APIEntity(API_WETASK_INTERNET_DEFAULT));
        }
        if (OemTypeEnumBiz.isCecc()) {
            list.add(new APIEntity(API_CECC_DEFAULT));
        }
        if (OemTypeEnumBiz.isCdy()) {
            list.add(new APIEntity(API_CDY_DEFAULT));
        }
        if (OemTypeEnumBiz.isHcza()) {
            list.add(new APIEntity(API_HCZA_DEFAULT));
        }
        return list;
    }

    @Override
    public List<APIEntity> getDefaultApiSocketList() {
        final List<APIEntity> list = new ArrayList<>();
        list.add(new APIEntity(API_SOCKET_DEFAULT));
        list.add(new APIEntity(API_SOCKET_SANDBOX));
        list.add(new APIEntity(API_SOCKET_SANDBOX2));
        list.add(new APIEntity(API_SOCKET_FE));
        list.add(new APIEntity(HOST_ALAB_DEFAULT));
        list.add(new APIEntity(HOST_MEIHUA_DEFAULT));
        list.add(new APIEntity(HOST_JKXX_DEFAULT));
        list.add(new APIEntity(HOST_IRESEARCH_DEFAULT));
        if (OemTypeEnumBiz.isWND()) {
            list.add(new APIEntity(HOST_ZHIDAO_PLATFORMDEFAULT));
        }
        if (OemTypeEnumBiz.isSht()) {
            list.add(new APIEntity(HOST_SHT_DEFAULT));
        }
        if (OemTypeEnumBiz.isLcp()) {
            list.add(new APIEntity(HOST_LCP_DEFAULT));
            list.add(new APIEntity(HOST_LCP_INNER_DEFAULT));
        }
        if (OemTypeEnumBiz.isWalMart()) {
            list.add(new APIEntity(HOST_WALMART_DEFAULT));
            list.add(new APIEntity(HOST_WALMART_INNER_DEFAULT));
        }
        if (OemTypeEnumBiz.isYxt()) {
            list.add(new APIEntity(HOST_YXT_DEFAULT));
        }
        if (OemTypeEnumBiz.isCQJG()) {
            list.add(new APIEntity(HOST_CQJG_DEFAULT));
        }
        if (OemTypeEnumBiz.isBoardWare()) {
            list.add(new APIEntity(HOST_BOARDWARE_DEFAULT));
        }
        if (OemTypeEnumBiz.isSZLS()) {
            list.add(new APIEntity(HOST_SZLS_DEFAULT));
            list.add(new APIEntity(HOST_SZLS_INNER_DEFAULT));
        }
        if (OemTypeEnumBiz.isJNCT()) {
            list.add(new APIEntity(HOST_JNCT_DEFAULT));
            list.add(new APIEntity(HOST_JNCT_INNER_DEFAULT));
        }
        if (OemTypeEnumBiz.isVLZX()) {
            list.add(new APIEntity(HOST_VLZX_DEFAULT));
        }
        if (OemTypeEnumBiz.isNocoly()) {
            list.add(new APIEntity(HOST_NOCOLY_DEFAULT));
        }
        if (OemTypeEnumBiz.isWeTask()) {
            list.add(new APIEntity(HOST_WETASK_DEFAULT));
            list.add(new APIEntity(HOST_WETASK_INTERNET_DEFAULT));
        }
        if (OemTypeEnumBiz.isCecc()) {
            list.add(new APIEntity(HOST_CECC_DEFAULT));
        }
        if (OemTypeEnumBiz.isCdy()) {
            list.add(new APIEntity(HOST_CDY_DEFAULT));
        }
        if (OemTypeEnumBiz.isHcza()) {
            list.add(new APIEntity(HOST_HCZA_DEFAULT));
        }
        return list;
    }

    @Override
    public List<APIEntity> getDefaultHostList() {
        final List<APIEntity> list = new ArrayList<>();
        list.add(new APIEntity(HOST_DEFAULT));
        list.add(new APIEntity(HOST_API2));
        list.add(new APIEntity(HOST_SANDBOX));
        list.add(new APIEntity(HOST_SANDBOX2));
        list.add(new APIEntity(HOST_DEV));
        list.add(new APIEntity(HOST_DEV_NEXT));
        if (OemTypeEnumBiz.isWND()) {
            list.add(new APIEntity(HOST_ZHIDAO_DEFAULT));
            list.add(new APIEntity(HOST_ZHIDAO_PLATFORMDEFAULT));
        }
        list.add(new APIEntity(HOST_HAFU_DEFAULT));
        list.add(new APIEntity(HOST_GYJM_DEFAULT));
        list.add(new APIEntity(HOST_ALAB_DEFAULT));
        list.add(new APIEntity(HOST_MEIHUA_DEFAULT));
        list.add(new APIEntity(HOST_JKXX_DEFAULT));
        list.add(new APIEntity(HOST_IRESEARCH_DEFAULT));
        if (OemTypeEnumBiz.isSht()) {
            list.add(new APIEntity(HOST_SHT_DEFAULT));
        }
        if (OemTypeEnumBiz.isLcp()) {
            list.add(new APIEntity(HOST_LCP_DEFAULT));
            list.add(new APIEntity(HOST_LCP_INNER_DEFAULT));
        }
        if (OemTypeEnumBiz.isWalMart()) {
            list.add(new APIEntity(HOST_WALMART_DEFAULT));
            list.add(new APIEntity(HOST_WALMART_INNER_DEFAULT));
        }
        if (OemTypeEnumBiz.isYxt()) {
            list.add(new APIEntity(HOST_YXT_DEFAULT));
        }
        if (OemTypeEnumBiz.isCQJG()) {
            list.add(new APIEntity(HOST_CQJG_DEFAULT));
        }
        if (OemTypeEnumBiz.isSZLS()) {
            list.add(new APIEntity(HOST_SZLS_DEFAULT));
            list.add(new APIEntity(HOST_SZLS_INNER_DEFAULT));
        }
        if (OemTypeEnumBiz.isBoardWare()) {
            list.add(new APIEntity(HOST_BOARDWARE_DEFAULT));
        }
        if (OemTypeEnumBiz.isJNCT()) {
            list.add(new APIEntity(HOST_JNCT_DEFAULT));
            list.add(new APIEntity(HOST_JNCT_INNER_DEFAULT));
        }
        if (OemTypeEnumBiz.isVLZX()) {
            list.add(new APIEntity(HOST_VLZX_DEFAULT));
        }
        if (OemTypeEnumBiz.isNocoly()) {
            list.add(new APIEntity(HOST_NOCOLY_DEFAULT));
        }
        if (OemTypeEnumBiz.isWeTask()) {
            list.add(new APIEntity(HOST_WETASK_DEFAULT));
            list.add(new APIEntity(HOST_WETASK_INTERNET_DEFAULT));
        }
        if (OemTypeEnumBiz.isCecc()) {
            list.add(new APIEntity(HOST_CECC_DEFAULT));
        }
        if (OemTypeEnumBiz.isCdy()) {
            list.add(new APIEntity(HOST_CDY_DEFAULT));
        }
        if (OemTypeEnumBiz.isHcza()) {
            list.add(new APIEntity(HOST_HCZA_DEFAULT));
        }
        return list;
    }

    @Override
    public List<APIEntity> getDefaultHrApiList() {
        final List<APIEntity> list = new ArrayList<>();
        list.add(new APIEntity(APPROVAL_API_DEFAULT));
        list.add(new APIEntity(APPROVAL_API_SANDBOX));
        return list;
    }

    @Override
    public List<APIEntity> getDefaultCheckApiList() {
        final List<APIEntity> list = new ArrayList<>();
        list.add(new APIEntity(CHECK_API_DEFAULT));
        list.add(new APIEntity(CHECK_API_SANDBOX));
        return list;
    }

    @Override
    public List<APIEntity> getDefaultUploadList() {
        final List<APIEntity> list = new ArrayList<>();
        if (OemTypeEnumBiz.isAlab()) {
            list.add(new APIEntity(UPLOAD_ALAB_DEFAULT));
        } else if (OemTypeEnumBiz.isMeiHua()) {
            list.add(new APIEntity(UPLOAD_MEIHUA_DEFAULT));
        } else if (OemTypeEnumBiz.isJkxx()) {
            list.add(new APIEntity(UPLOAD_JKXX_DEFAULT));
        } else if (OemTypeEnumBiz.isSht()) {
            list.add(new APIEntity(UPLOAD_SHT_DEFAULT));
        } else if (OemTypeEnumBiz.isLcp()) {
            list.add(new APIEntity(UPLOAD_LCP_DEFAULT));
            list.add(new APIEntity(UPLOAD_LCP_INNER_DEFAULT));
        } else if (OemTypeEnumBiz.isIreSearch()) {
            list.add(new APIEntity(UPLOAD_IRESEARCH_DEFAULT));
        } else if (OemTypeEnumBiz.isYxt()) {
            list.add(new APIEntity(UPLOAD_YXT_DEFAULT));
        } else if (OemTypeEnumBiz.isWND()) {
            list.add(new APIEntity(UPLOAD_ZHIDAO_PLATFORMDEFAULT));
        } else if (OemTypeEnumBiz.isWalMart()) {
            list.add(new APIEntity(UPLOAD_WALMART_DEFAULT));
            list.add(new APIEntity(UPLOAD_WALMART_INNER_DEFAULT));
        } else if (OemTypeEnumBiz.isCQJG()) {
            list.add(new APIEntity(UPLOAD_CQJG_DEFAULT));
        } else if (OemTypeEnumBiz.isSZLS()) {
            list.add(new APIEntity(UPLOAD_SZLS_DEFAULT));
            list.add(new APIEntity(UPLOAD_SZLS_INNER_DEFAULT));
        } else if (OemTypeEnumBiz.isJNCT()) {
            list.add(new APIEntity(UPLOAD_JNCT_DEFAULT));
            list.add(new APIEntity(UPLOAD_JNCT_INNER_DEFAULT));
        } else if (OemTypeEnumBiz.isBoardWare()) {
            list.add(new APIEntity(UPLOAD_BOARDWARE_DEFAULT));
        } else if (OemTypeEnumBiz.isVLZX()) {
            list.add(new APIEntity(UPLOAD_VLZX_DEFAULT));
        } else if (OemTypeEnumBiz.isNocoly()) {
            list.add(new APIEntity(UPLOAD_NOCOLY_DEFAULT));
        } else if (OemTypeEnumBiz.isWeTask()) {
            list.add(new APIEntity(UPLOAD_WETASK_DEFAULT));
            list.add(new APIEntity(UPLOAD_WETASK_INTERNET_DEFAULT));
        } else if (OemTypeEnumBiz.isCecc()) {
            list.add(new APIEntity(UPLOAD_CECC_DEFAULT));
        } else if (OemTypeEnumBiz.isCdy()) {
            list.add(new APIEntity(UPLOAD_CDY_DEFAULT));
        } else if (OemTypeEnumBiz.isHcza()) {
            list.add(new APIEntity(UPLOAD_HCZA_DEFAULT));
        }
        return list;
    }

    @Override
    public List<APIEntity> getApiList() {
        return mApiList;
    }

    @Override
    public List<APIEntity> getApiSocketList() {
        return mApiSocketList;
    }

    @Override
    public List<APIEntity> getHostList() {
        return mHostList;
    }

    @Override
    public List<APIEntity> getApprovalApiList() {
        return mApprovalApiList;
    }

    @Override
    public List<APIEntity> getCheckApiList() {
        return mCheckApiList;
    }

    @Override
    public List<APIEntity> getUploadList() {
        return mUploadList;
    }

    @Override
    public void selectApi(APIEntity entity) {
        for (APIEntity apiEntity : mApiList) {
            apiEntity.isUsing = false;
        }
        entity.isUsing = true;
        mView.refreshView();
    }

    @Override
    public void selectApiSocket(APIEntity entity) {
        for (APIEntity apiEntity : mApiSocketList) {
            apiEntity.isUsing = false;
        }
        entity.isUsing = true;
        mView.refreshView();
    }

    @Override
    public void selectHost(APIEntity entity) {
        for (APIEntity apiEntity : mHostList) {
            apiEntity.isUsing = false;
        }
        entity.isUsing = true;
        mView.refreshView();
    }

    @Override
    public void selectHrApi(APIEntity entity) {
        for (APIEntity apiEntity : mApprovalApiList) {
            apiEntity.isUsing = false;
        }
        entity.isUsing = true;
        mView.refreshView();
    }

    @Override
    public void selectCheckApi(APIEntity entity) {
        for (APIEntity apiEntity : mCheckApiList) {
            apiEntity.isUsing = false;
        }
        entity.isUsing = true;
        mView.refreshView();
    }

    @Override
    public void selectUpload(APIEntity entity) {
        for (APIEntity apiEntity : mUploadList) {
            apiEntity.isUsing = false;
        }
        entity.isUsing = true;
        mView.refreshView();
    }

    @Override
    public void addApi(APIEntity entity) {
        mApiList.add(entity);
        mView.refreshView();
        saveApiList();
    }

    @Override
    public void addApiSocket(APIEntity entity) {
        mApiSocketList.add(entity);
        mView.refreshView();
        saveApiSocketList();
    }

    @Override
    public void addHost(APIEntity entity) {
        mHostList.add(entity);
        mView.refreshView();
        saveHostList();
    }

    @Override
    public void addHrApi(APIEntity entity) {
        mApprovalApiList.add(entity);
        mView.refreshView();
        saveHrApiList();
    }

    @Override
    public void addCheckApi(APIEntity entity) {
        mCheckApiList.add(entity);
        mView.refreshView();
        saveCheckApiList();
    }

    @Override
    public void addUploadApi(APIEntity entity) {
        mUploadList.add(entity);
        mView.refreshView();
        saveUploadList();
    }

    @Override
    public void editApi(APIEntity entity, String api) {
        entity.url = api;
        mView.refreshView();
        saveApiList();
    }

    @Override
    public void editApiSocket(APIEntity entity, String socket) {
        entity.url = socket;
        mView.refreshView();
        saveApiSocketList();
    }

    @Override
    public void editHost(APIEntity entity, String url) {
        entity.url = url;
        mView.refreshView();
        saveHostList();
    }

    @Override
    public void editHrApi(APIEntity entity, String url) {
        entity.url = url;
        mView.refreshView();
        saveHrApiList();
    }

    @Override
    public void editCheckApi(APIEntity entity, String url) {
        entity.url = url;
        mView.refreshView();
        saveCheckApiList();
    }

    @Override
    public void removeApi(APIEntity entity) {
        mApiList.remove(entity);
        mView.refreshView();
        saveApiList();
    }

    @Override
    public void removeApiSocket(APIEntity entity) {
        mApiSocketList.remove(entity);
        mView.refreshView();
        saveApiSocketList();
    }

    @Override
    public void removeHost(APIEntity entity) {
        mHostList.remove(entity);
        mView.refreshView();
        saveHostList();
    }

    @Override
    public void removeHrApi(APIEntity entity) {
        mApprovalApiList.remove(entity);
        mView.refreshView();
        saveHrApiList();
    }

    @Override
    public void removeCheckApi(APIEntity entity) {
        mCheckApiList.remove(entity);
        mView.refreshView();
        saveCheckApiList();
    }

    @Override
    public void saveApiList() {
        util().preferenceManager().put("api_list", new Gson().toJson(mApiList));
    }

    @Override
    public void saveApiSocketList() {
        util().preferenceManager().put("api_socket_list", new Gson().toJson(mApiSocketList));
    }

    @Override
    public void saveHostList() {
        util().preferenceManager().put("host_list", new Gson().toJson(mHostList));
    }

    @Override
    public void saveHrApiList() {
        util().preferenceManager().put("approval_api_list", new Gson().toJson(mApprovalApiList));
    }

    @Override
    public void saveCheckApiList() {
        util().preferenceManager().put("check_api_list", new Gson().toJson(mCheckApiList));
    }

    @Override
    public void saveUploadList() {
        util().preferenceManager().put("private_upload_url_list", new Gson().toJson(mUploadList));
    }

    @Override
    public void save() {
        for (APIEntity entity : mApiList) {
            if (entity.isUsing) {
                // Repoints the shared Retrofit instance right away, so requests built after this
                // use the chosen API base URL without a restart.
                RetrofitUtil.setBaseUrl(getAppComponent().retrofit(), entity.url);
                NetConstant.API = entity.url;
                util().preferenceManager().put("api", entity.url);
                // The check-in service sits beside the API (an /api ending dropped), as in the
                // default and private-deployment addresses; a check address chosen below replaces
                // it.
                NetConstant.CHECK = entity.url.replaceAll("(/api)?/*$", "") + "/check";
                util().preferenceManager().put("check_api_v2", NetConstant.CHECK);
                break;
            }
        }
        // Socket address only updates NetConstant and preferences; no client is rebuilt here.
        for (APIEntity entity : mApiSocketList) {
            if (entity.isUsing) {
                NetConstant.API_SOCKET = entity.url;
                util().preferenceManager().put("api_socket", entity.url);
                break;
            }
        }
        // Host address only updates NetConstant and preferences.
        for (APIEntity entity : mHostList) {
            if (entity.isUsing) {
                NetConstant.HOST= entity.url;
                util().preferenceManager().put("host", entity.url);
                break;
            }
        }
        // Approval address is written only if an approval entry is flagged, which after initData
        // needs an addHrApi plus selectHrApi first.
        for (APIEntity entity : mApprovalApiList) {
            if (entity.isUsing) {
                NetConstant.APPROVAL = entity.url;
                util().preferenceManager().put("approval_api_v2", entity.url);
                break;
            }
        }
        // Must run after the API loop: a flagged check entry overwrites the check address derived
        // from the API, while an unflagged list leaves the derived one in place.
        for (APIEntity entity : mCheckApiList) {
            if (entity.isUsing) {
                NetConstant.CHECK = entity.url;
                util().preferenceManager().put("check_api_v2", entity.url);
                break;
            }
        }
        // Upload address is stored under private_upload_url, separate from the list key used by
        // saveUploadList.
        for (APIEntity entity : mUploadList) {
            if (entity.isUsing) {
                NetConstant.PrivateQiniuUp = entity.url;
                util().preferenceManager().put("private_upload_url", entity.url);
                break;
            }
        }
        // Called after all NetConstant and preference writes, so whatever runs when the view
        // closes sees the new values.
        mView.finishView();
    }

    @Override
    public void reset() {
        util().preferenceManager().delete("api");
        util().preferenceManager().delete("api_socket");
        util().preferenceManager().delete("api_list");
        util().preferenceManager().delete("api_socket_list");
        util().preferenceManager().delete("host");
        util().preferenceManager().delete("host_list");

        util().preferenceManager().delete("approval_api_v2");
        util().preferenceManager().delete("approval_api_list");
        util().preferenceManager().delete("check_api_v2");
        util().preferenceManager().delete("private_upload_url");
        util().preferenceManager().delete("private_upload_url_list");

        // Uses the current values of the API, socket, host, approval and check defaults, so the
        // in-use marks in initData land on the first default entry of each built-in list.
        NetConstant.API = API_DEFAULT;
        NetConstant.API_SOCKET = API_SOCKET_DEFAULT;
        NetConstant.HOST = HOST_DEFAULT;
        NetConstant.APPROVAL = APPROVAL_API_DEFAULT;
        NetConstant.CHECK = CHECK_API_DEFAULT;
        // An empty upload address means no upload entry matches in initData, so none is marked
        // after a reset.
        NetConstant.PrivateQiniuUp = "";

        // The lists must be emptied before initData, because initData appends to them and would
        // otherwise duplicate every entry.
        mApiList.clear();
        mApiSocketList.clear();
        mHostList.clear();
        mApprovalApiList.clear();
        mCheckApiList.clear();
        mUploadList.clear();

        // With the list preferences gone, the cache reads return null and each list is rebuilt
        // from defaults only before being rendered again.
        initData();
    }
}
