/*
 * View that receives one organisation's applications; ApkPresenter always passes a non-null list.
 */
package com.lorbedor.presentation.ui.apk.view;

import com.lorbedor.data.model.net.apk.ApkApplication;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.ArrayList;

public interface IApkView extends IBaseView {

    void renderApkApplications(ArrayList<ApkApplication> applications);
}
