/*
 * Builds the list of languages an app can be shown in and switches to the chosen one. initLangs
 * joins the language codes passed in with entries read from the LangConfig.json asset, marks the
 * one saved under APP_LANG, and appends the original language last. changeAppLang saves the choice
 * through mPassportViewData. When the entry is a system language it adds a second update using
 * getApiAppLang's numeric code. It then either restarts the app or tells the view the change
 * succeeded.
 */
package com.lorbedor.presentation.ui.app.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.net.app.AppLangInfoCode;
import com.lorbedor.data.model.net.app.LangInfo;
import com.lorbedor.data.util.OemUtils;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.presentation.ui.app.presenter.IChangeAppLangPresenter;
import com.lorbedor.presentation.ui.app.view.IChangeAppLangView;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.dalteza.utils.FileUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class ChangeAppLangPresenter<T extends IChangeAppLangView> extends BasePresenter<T> implements IChangeAppLangPresenter {

    private final PassportViewData mPassportViewData;


    public ChangeAppLangPresenter(PassportViewData passportViewData) {
        mPassportViewData = passportViewData;
    }

    @Override
    public ArrayList<AppLangInfoCode> initLangs(List<LangInfo> langs, String originLangCode) {
        ArrayList<AppLangInfoCode> list = new ArrayList<>();
        String json = FileUtil.getJsonFromAsset(mView.context(), "LangConfig.json");
        Gson gson = new Gson();
        // The asset maps each language code to its display entry. If parsing yields null, all work
        // is skipped and the empty list is returned.
        Map<String, AppLangInfoCode> map = gson.fromJson(json, new TypeToken<Map<String, AppLangInfoCode>>() {
        }.getType());
        if (map != null) {
            String currentOpenedLang = LorbedorApp.getInstance().getApplicationComponent().preferenceManager().get("APP_LANG", "");
            if (langs != null) {
                for (LangInfo langInfo : langs) {
                    // Codes missing from the config are skipped and the list keeps the order of
                    // langs. A code repeated in langs adds the same map object twice.
                    AppLangInfoCode appLangInfoCode = map.get(langInfo.getLangCode());
                    if (appLangInfoCode != null) {
                        // An entry is selected only when the saved APP_LANG is non-empty and
                        // equals the entry's code.
                        if (!TextUtils.isEmpty(currentOpenedLang) && appLangInfoCode.getLangCode().equals(currentOpenedLang)) {
                            appLangInfoCode.setSelected(true);
                        }
                        list.add(appLangInfoCode);
                    }
                }
            }

            //加上原文言
            if (!TextUtils.isEmpty(originLangCode)) {
                // map.get returns the same object for a given code, so the origin entry uses a copy
                // and an entry from langs keeps its own label.
                AppLangInfoCode appLangInfoCode = map.get(originLangCode);
                if (appLangInfoCode != null) {
                    appLangInfoCode = gson.fromJson(gson.toJson(appLangInfoCode), AppLangInfoCode.class);
                    if (!TextUtils.isEmpty(currentOpenedLang) && appLangInfoCode.getLangCode().equals(currentOpenedLang)) {
                        appLangInfoCode.setSelected(true);
                    }
                    // The origin entry's local name is wrapped in the origin_lang_tips string
                    // resource, so it reads differently from a plain entry.
                    appLangInfoCode.setLocalLang(ResUtil.getStringRes(R.string.origin_lang_tips, appLangInfoCode.getLocalLang()));
                    list.add(appLangInfoCode);
                }
            }
        }
        return list;

    }

    @Override
    public void changeAppLang(final AppLangInfoCode appLangInfoCode) {
        // Both settings go to the server before anything is stored locally.
        mPassportViewData.updatePassportSettingNew(20, appLangInfoCode.getLangCode())
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean aBoolean) {
                        // For a system language the second update's result replaces the first, so
                        // the subscriber sees only that one; otherwise the first result passes
                        // through.
                        if (appLangInfoCode.getSystemLang()) {
                            return mPassportViewData.updatePassportSettingNew(6, getApiAppLang(appLangInfoCode.getLangCode()));
                        }
                        return Observable.just(aBoolean);
                    }
                })
                .compose(RxUtil.<Boolean>commonWithDialogDelay(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            // APP_LANG is written before any restart, so the next initLangs call
                            // marks this language as selected.
                            util().preferenceManager().put("APP_LANG", appLangInfoCode.getLangCode());
                            if (appLangInfoCode.getSystemLang()) {
                                // The API code is turned back into a local language type. For
                                // example, "ja" gives "2", parsed to 2 and mapped by
                                // getLocalLangByApi, and the result is saved under key_language
                                // before the language is applied and the app restarted.
                                int langType = LanguageUtil.getLocalLangByApi(Integer.parseInt(getApiAppLang(appLangInfoCode.getLangCode())));
                                util().preferenceManager().put("key_language", langType);
                                LanguageUtil.setApplicationLanguage(mView.context());
                                OemUtils.getInstance().setLang(LanguageUtil.getLocalWebLang());
                                mView.restartApp();
                            } else {
                                mView.updateAppLangSuccess();
                            }
                        }
                    }
                });

    }


    /**
     * Unlisted codes fall back to "0", the same value as "zh_hans". A null code throws
     * NullPointerException in the switch.
     */
    public String getApiAppLang(String currentOpendLang) {

        String languageType = "0";
        switch (currentOpendLang) {
            case "zh_hant":
                languageType = String.valueOf(3);
                break;
            case "zh_hans":
                languageType =  String.valueOf(0);
                break;
            case "en":
                languageType =  String.valueOf(1);
                break;
            case "ja":
                languageType =  String.valueOf(2);
                break;
        }
        return languageType;
    }

}
