/*
 * Presenter contract that builds AppLangInfoCode entries from LangInfo records and a string of
 * codes, and applies the entry the user picks to the app.
 */
package com.lorbedor.presentation.ui.app.presenter;

import com.lorbedor.data.model.net.app.AppLangInfoCode;
import com.lorbedor.data.model.net.app.LangInfo;
import com.lorbedor.presentation.ui.base.IPresenter;

import java.util.ArrayList;
import java.util.List;

public interface IChangeAppLangPresenter extends IPresenter {
    ArrayList<AppLangInfoCode> initLangs(List<LangInfo> langInfoList, String langCodes);

    void changeAppLang(AppLangInfoCode appLangInfoCode);
}
