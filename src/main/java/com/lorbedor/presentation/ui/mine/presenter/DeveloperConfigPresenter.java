/*
 * Builds the list of developer options the view shows and handles taps on them. Each option
 * carries an integer type from 1 to 8, and onOptionsClick switches on that type, so the numbers
 * given in init must match its cases. The server switch works out which server is active by
 * comparing NetConstant.API with two known addresses. Switching updates the Retrofit base URL, the
 * NetConstant fields and the stored preferences together. Options 4 and 5 keep their on/off state
 * under preference keys that init reads and a click flips.
 */
package com.lorbedor.presentation.ui.mine.presenter;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.app.utils.AppUtil;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.model.local.app.DeveloperOptions;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.mine.view.IDeveloperConfigView;
import com.lorbedor.presentation.ui.other.presenter.impl.ApiSettingPresenter;
import com.lorbedor.presentation.util.retrofit.RetrofitUtil;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.dalteza.assist.Toastor;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;

public class DeveloperConfigPresenter<T extends IDeveloperConfigView> extends BasePresenter<T>
        implements IDeveloperConfigPresenter {

    @Override
    public void init() {
        // The list is passed to renderOptions in the order the items are added here.
        ArrayList<DeveloperOptions> developerOptionsList = new ArrayList<>();
        // Fast server switching (type 1) is only offered on the LorbeDor OEM build.
        if (OemTypeEnumBiz.isLorbeDor()) {
            DeveloperOptions developerOptions = new DeveloperOptions(1,
                    util().res().getString(com.lorbedor.R.string.fast_server_switching));
            // The option shows which of the two known servers is current. If NetConstant.API
            // matches neither, for example a custom address, the option is disabled and gets no
            // value, because fastSwitchServer can only toggle between these two.
            boolean isDedicated = NetConstant.API.equals("https://api2.dedicated.example");
            boolean isLorbedor = NetConstant.API.equals(ApiSettingPresenter.API_DEFAULT);
            if (isDedicated || isLorbedor) {
                developerOptions.setValue(isDedicated ? "专属" : "公网");
            } else {
                developerOptions.setDisabled(true);
            }
            developerOptionsList.add(developerOptions);
        }
        // Types 2, 7 and 8 open bundled HTML demos and type 3 opens the NFC reader, all handled in
        // onOptionsClick.
        developerOptionsList.add(new DeveloperOptions(2, "Js SDK Test"));
        developerOptionsList.add(new DeveloperOptions(7, "Js SDK导航栏"));
        developerOptionsList.add(new DeveloperOptions(8, "Js SDK 生物验证 Demo5"));
        developerOptionsList.add(new DeveloperOptions(3, "Nfc 功能测试"));
        DeveloperOptions useVConsole = new DeveloperOptions(4, "开启vConsole测试");
        // The initial checked state comes from the same key that case 4 flips, and defaults to
        // false.
        useVConsole.setSelected(util().preferenceManager().get("VCONSOLE_OPEN", false));
        developerOptionsList.add(useVConsole);
        DeveloperOptions scanTransparent = new DeveloperOptions(5, "扫码半透明");
        // Same pattern as above, using the "SCAN_TRANSPANT" key that case 5 flips.
        scanTransparent.setSelected(util().preferenceManager().get("SCAN_TRANSPANT", false));
        developerOptionsList.add(scanTransparent);
        developerOptionsList.add(new DeveloperOptions(6, "获取极光推送信息"));
        mView.renderOptions(developerOptionsList);
    }

    @Override
    public void fastSwitchServer(DeveloperOptions options) {
        // The current server is computed again from NetConstant.API when the user taps, rather
        // than taken from the option's value, so it reflects any earlier switch. title is the
        // label of the target: the public label when the current server is the dedicated one,
        // otherwise the dedicated label.
        boolean isDedicated = NetConstant.API.equals("https://api2.dedicated.example");
        boolean isLorbedor = NetConstant.API.equals(ApiSettingPresenter.API_DEFAULT);
        String title = isDedicated ? "公网" : "专属";
        new DialogBuilder(mView.context())
                .title(com.lorbedor.R.string.fast_server_switching)
                .content("当前服务器 " + options.getValue() + " ，是否确定切换为 " + title)
                .positiveText(com.lorbedor.R.string.confirm)
                .negativeColor(util().res().getColor(com.lorbedor.R.color.text_gray_9e))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Switches to the other of the two known servers. Neither branch runs when
                        // NetConstant.API matches neither address.
                        if (isDedicated) {
                            switchApi(ApiSettingPresenter.API_DEFAULT, ApiSettingPresenter.HOST_DEFAULT);
                        } else if (isLorbedor) {
                            switchApi("https://api2.dedicated.example", ApiSettingPresenter.HOST_API2);
                        }
                        mView.notifyItemRefresh(options);
                        options.setValue(title);
                        Toastor.showToast(mView.context(), "已切换到" + title);
                    }
                }).show();
    }

    @Override
    public void onOptionsClick(DeveloperOptions options) {
        // Dispatches on the type set in init. Any type without a case does nothing.
        switch (options.getType()) {
            case 1:
                fastSwitchServer(options);
                break;
            case 3:
                Bundler.nFCReaderActivity().start(mView.context());
                break;
            case 2:
                Bundler.webViewActivity("file:///android_asset/jsdemo/Demo.html", null, null).mNoParseUrlLoad(true).mHideOption(true).start(mView.context());
                break;
            case 4:
                // Flips the stored value, copies it into the option and refreshes that row.
                // Example: a stored false becomes true, and the option shows as selected.
                boolean isArray = util().preferenceManager().get("VCONSOLE_OPEN", false);
                util().preferenceManager().put("VCONSOLE_OPEN", !isArray);
                options.setSelected(!isArray);
                mView.notifyItemRefresh(options);
                break;
            case 5:
                boolean transpant = util().preferenceManager().get("SCAN_TRANSPANT", false);
                util().preferenceManager().put("SCAN_TRANSPANT", !transpant);
                options.setSelected(!transpant);
                mView.notifyItemRefresh(options);
                break;
            case 6:
                try {
                    // The text holds the push registration id and the current user id with hyphens
                    // removed, so "a-b-c" becomes "abc". Any exception thrown while building it or
                    // the dialog is caught and printed, and then no dialog appears.
                    final String content = "regId:" + util().pushManager().getJpushRegid() + "\nalias:" + new GlobalEntity().getCurUserId().replace("-", "");
                    new DialogBuilder(mView.context())
                            .content(content)
                            .positiveText(com.lorbedor.R.string.copy)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(final MaterialDialog dialog, DialogAction which) {
                                    AppUtil.copy(content);
                                    util().toastor().showToast(com.lorbedor.R.string.copy_success);
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 7:
                Bundler.webViewActivity("file:///android_asset/jsdemo/Demo_4.html", null, null).mNoParseUrlLoad(true).mHideOption(true).start(mView.context());
                break;
            case 8:
                Bundler.webViewActivity("file:///android_asset/jsdemo/Demo_5.html", null, null).mNoParseUrlLoad(true).mHideOption(true).start(mView.context());
                break;
        }
    }

    private void switchApi(String api, String host) {
        // The live Retrofit instance gets the new base URL first. Then the static NetConstant
        // fields and the "api" and "host" preferences are updated, so requests, later comparisons
        // in this class and the stored values all agree.
        RetrofitUtil.setBaseUrl(LorbedorApp.getInstance().getApplicationComponent().retrofit(), api);
        NetConstant.API = api;
        NetConstant.HOST = host;
        util().preferenceManager().put("api", api);
        util().preferenceManager().put("host", host);
    }
}
