/*
 * Adds a user-typed option to a worksheet control, either only on screen or by saving it into the
 * stored worksheet template. saveCollection checks the control's current options in memory and
 * hands the new option to the view without any request. getWorkSheetControlsAndSaveOption loads
 * the template, appends the option to the matching control, serialises every control and saves it,
 * and tells the view only after the save emits true. Both paths build the option through
 * addNewOptionIntoOptions.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.app.utils.PackageUtil;
import com.lorbedor.data.model.net.task.TaskProjectOption;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectWorkSheetOptionPresenter;
import com.lorbedor.presentation.ui.worksheet.view.ISelectWorkSheetOptionView;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import java.util.ArrayList;
import java.util.UUID;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class SelectWorkSheetOptionPresenter<T extends ISelectWorkSheetOptionView> extends BasePresenter<T> implements ISelectWorkSheetOptionPresenter {
    //option最大可见项

    private final static int MAX_OPINION_VISIBLE_COUT = 1000;

    /**
     * Data source for loading and saving worksheet templates; set once in the constructor.
     */
    private final WorksheetViewData mWorkSheetViewData;

    public SelectWorkSheetOptionPresenter(WorksheetViewData workSheetViewData) {
        mWorkSheetViewData = workSheetViewData;
    }

    @Override
    public void saveCollection(String workSheetId, String rowId, WorksheetTemplateControl worksheetTemplateControl, String value) {
        // The API N stream branch and the loop give the same answer. Deleted options are compared
        // too, so a value matching a deleted option is still rejected as a duplicate.
        boolean hasSame = false;
        if (worksheetTemplateControl.mOptions != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                hasSame = worksheetTemplateControl.mOptions.stream().anyMatch((option) -> TextUtils.equals(option.value, value));
            } else {
                for (TaskProjectOption option : worksheetTemplateControl.mOptions) {
                    if (TextUtils.equals(option.value, value)) {
                        hasSame = true;
                        break;
                    }
                }
            }
        }
        if (hasSame) {
            util().toastor().showToast(R.string.opinions_same_tips);
            return;
        }
        //已存在选项总数
        int existOpinionCount = 0;
        // Only options whose mIsDelete is false count towards the limit, so deleted options never
        // block a new one.
        if (worksheetTemplateControl.mOptions != null) {
            for (TaskProjectOption option : worksheetTemplateControl.mOptions) {
                if (!option.mIsDelete)
                    existOpinionCount++;
            }
        }
        // With exactly 1000 live options the count equals the limit and the add is refused with a
        // toast showing that number.
        if (existOpinionCount >= MAX_OPINION_VISIBLE_COUT) {
            util().toastor().showToast(util().res().getString(R.string.opinions_max_tips, MAX_OPINION_VISIBLE_COUT));
            return;
        }

        // The option goes into a fresh list that is not kept. worksheetTemplateControl.mOptions is
        // left unchanged here, and only the view receives the option.
        TaskProjectOption option = addNewOptionIntoOptions(worksheetTemplateControl, value, new ArrayList<>());
        mView.addOptionSunccess(option);
    }

    /**
     * Copies the control's existing options into newOptions, appends a new option and returns it,
     * without changing the control itself. The key is a random UUID, so it does not clash with
     * existing keys.
     */
    private TaskProjectOption addNewOptionIntoOptions(WorksheetTemplateControl worksheetTemplateControl, String value, ArrayList<TaskProjectOption> newOptions) {
        String color = "";
        if (worksheetTemplateControl.mOptions != null) {
            // The colour comes from the last option in the list, deleted or not. With no options
            // an empty string is passed to getOptionColor.
            if (worksheetTemplateControl.mOptions.size() > 0) {
                color = worksheetTemplateControl.mOptions.get(worksheetTemplateControl.mOptions.size() - 1).getColor();
            }
            newOptions.addAll(worksheetTemplateControl.mOptions);
        }
        TaskProjectOption option = new TaskProjectOption();
        option.key = UUID.randomUUID().toString();
        // The index counts every existing option, deleted ones included: with 3 options the new
        // one gets index 4; with a null list it gets 1.
        option.index = worksheetTemplateControl.mOptions != null ? worksheetTemplateControl.mOptions.size() + 1 : 1;
        option.value = value;
        // New options start selected and flagged isNew.
        option.isSelected = true;
        option.isNew = true;
        option.setColor(WorkSheetControlUtils.getOptionColor(color));
        if (newOptions != null) {
            newOptions.add(option);
        }
        return option;
    }

    /**
     * The whole flow runs inside flatMap, so template loading and saving form one chain under the
     * delay dialog and end when the view is destroyed. Duplicate and limit checks from
     * saveCollection are not made on this path.
     */
    @Override
    public void getWorkSheetControlsAndSaveOption(String workSheetId, String rowId, WorksheetTemplateControl worksheetTemplateControl, String value, String projectId) {
        // A one-slot array lets the flatMap callback hand the built option to the subscriber,
        // since an anonymous class can only capture effectively final locals.
        final TaskProjectOption[] newOption = new TaskProjectOption[1];
        mWorkSheetViewData.getWorksheetTemplateFiled(rowId).flatMap(new Func1<WorksheetTemplateEntity, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(WorksheetTemplateEntity worksheetTemplateEntity) {
                // With no template the chain emits false and the view is not notified.
                if (worksheetTemplateEntity == null) {
                    return Observable.just(false);
                }
                ArrayList<WorksheetTemplateControl> worksheetTemplateControls = worksheetTemplateEntity.mControls;
                // The control is found in the freshly loaded template by mControlId, not taken
                // from the caller's object, so the saved list starts from the stored options.
                WorksheetTemplateControl targetControl = WorkSheetControlUtils.getControlById(worksheetTemplateControls, worksheetTemplateControl.mControlId);
                if (targetControl != null) {
                    ArrayList<TaskProjectOption> options = new ArrayList<>();
                    newOption[0] = addNewOptionIntoOptions(targetControl, value, options);
                    // Replacing mOptions on the loaded control puts the new option into the JSON
                    // built below.
                    targetControl.mOptions = options;
                    String json = new Gson().toJson(options);
                }
                // Ids of controls whose mCol is 1 are collected and passed as the second argument
                // of generateControlJson.
                ArrayList<String> accountsControlName = new ArrayList<>();
                for (WorksheetTemplateControl control : worksheetTemplateEntity.mControls){
                    if (control.mCol == 1){
                        accountsControlName.add(control.mControlId);
                    }
                }
                String json = WorkSheetControlUtils.generateControlJson(worksheetTemplateControls, accountsControlName);
                // The template is saved even when the target control was not found. In that case
                // newOption[0] stays null and the view is not called.
                return mWorkSheetViewData.saveTemplateFiled(projectId, rowId, worksheetTemplateEntity.mTemplateId,
                        worksheetTemplateEntity.getVersion(), worksheetTemplateEntity.getTemplateName(), json, PackageUtil.getVersionName(mView.context()));
            }
        }).compose(RxUtil.commonWithDialogDelay(mView))
            .compose(bindToDestroyEvent())
            .subscribe(new Subscriber<Boolean>() {
                @Override
                public void onNext(Boolean success) {
                    if (success){
                        // The view is told only when the save emitted true and an option was
                        // actually built.
                        if (newOption[0] != null){
                            mView.addOptionSunccess(newOption[0]);
                        }
                    }
                }
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }
            });
    }
}
