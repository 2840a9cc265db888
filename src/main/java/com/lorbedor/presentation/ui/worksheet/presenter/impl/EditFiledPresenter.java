/*
 * Loads a worksheet's template fields for editing and saves the edited fields back.
 * getTemplateFiled fetches the worksheet detail, passes the whole detail to the view, and then
 * passes its template to the view. saveTemplate clones the controls and builds their JSON inside
 * an Observable. It then sends that JSON, with the app's version name, through the same
 * WorksheetViewData. generateControlJson does the conversion by changing the cloned controls in
 * place: it sets their layout positions, rewrites references and default values, blanks the ids of
 * new controls, and finally clears the list it was given.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.app.utils.PackageUtil;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.task.TaskProjectOption;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IEditFiledPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IEditTemplateFiledView;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.dalteza.assist.L;
import com.dalteza.utils.CollectionUtil;
import com.dalteza.utils.DateUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class EditFiledPresenter<T extends IEditTemplateFiledView> extends BasePresenter<T> implements IEditFiledPresenter {

    /**
     * Data layer used both to load the worksheet detail and to save the template; it is set once
     * by the injected constructor.
     */
    public WorksheetViewData mWorksheetViewData;

    @Inject
    public EditFiledPresenter(WorksheetViewData worksheet) {
        mWorksheetViewData = worksheet;
    }

    @Override
    public void getTemplateFiled(String appId, String workId) {
        // The flags are passed as true and false in the second and fourth positions; the same call
        // in MultipleLevelControlSelectDialogPresenter passes true for both.
        mWorksheetViewData.getAppWorkSheetDetailInfo(appId, true, workId, false, LanguageUtil.getAppLang(), mView.context())
                .compose(RxUtil.applyAsySchedulers())
                .compose(RxUtil.loadingCancelDialog(mView))
                .compose(RxUtil.error(mView))
                .compose(this.<WorkSheetDetail>bindToDestroyEvent())
                .map(new Func1<WorkSheetDetail, WorksheetTemplateEntity>() {
                    @Override
                    public WorksheetTemplateEntity call(WorkSheetDetail workSheetDetail) {
                        // For each emitted detail, the view first gets the full detail here and
                        // then only its template in onNext, always in that order.
                        mView.loadWorksheetInfo(workSheetDetail);
                        return workSheetDetail.template;
                    }
                })
                .subscribe(new SimpleSubscriber<WorksheetTemplateEntity>() {
                    @Override
                    public void onNext(WorksheetTemplateEntity worksheetTemplateEntity) {
                        mView.loadFiled(worksheetTemplateEntity);
                    }
                });
    }

    @Override
    public void saveTemplate(final String projectId, final String sourceId, final String templateId, final int version, final String templateName,
                             ArrayList<WorksheetTemplateControl> items, final ArrayList<String> row2IdCaches) {
        // Clones each control so that generateControlJson changes copies rather than the caller's
        // control objects, and so that its final clear empties only this list.
        final ArrayList<WorksheetTemplateControl> controls = new ArrayList<>();
        for (WorksheetTemplateControl item : items) {
            controls.add(item.clone());
        }

        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // Built inside the Observable, so the JSON is generated when the chain is
                // subscribed, under whatever schedulers applyAsySchedulers sets up.
                String controlJson = generateControlJson(controls, row2IdCaches);

                subscriber.onNext(controlJson);
            }
        })
                .flatMap(new Func1<String, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(String controlJson) {
                        // flatMap turns the generated JSON into the save request and adds the
                        // version name read from the app's package.
                        return mWorksheetViewData.saveTemplateFiled(projectId, sourceId, templateId, version, templateName, controlJson,
                                PackageUtil.getVersionName(mView.context()));
                    }
                })
                .compose(RxUtil.<Boolean>applyAsySchedulers())
                .compose(RxUtil.loadingCancelDialog(mView))
                .compose(RxUtil.error(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        L.d("e");
                    }

                    @Override
                    public void onNext(Boolean res) {
                        // Runs for any emitted result, whether it is true or false.
                        mView.showSuccess();
                    }
                });
    }

    /**
     * Changes every control in items in place and serialises them with Gson. It then clears items,
     * so the caller's list is empty afterwards and cannot be reused. A control's column is 1 only
     * when its id appears in row2IdCaches.
     */
    public String generateControlJson(ArrayList<WorksheetTemplateControl> items, ArrayList<String> row2IdCaches) {
        Gson gson = new Gson();
        int size = items.size();
        // Gives each control its list index as its row and column 0 or 1. Example: with three
        // controls where only the second id is in row2IdCaches, the positions become (0,0), (1,1)
        // and (2,0).
        for (int i = 0; i < size; i++) {
            WorksheetTemplateControl worksheetTemplateControl = items.get(i);
            worksheetTemplateControl.mRow = i;
            worksheetTemplateControl.mCol = 0;
            if (row2IdCaches.contains(worksheetTemplateControl.mControlId)) {
                worksheetTemplateControl.mCol = 1;
            }
        }

        // This pass depends on the rows and columns set above, because type-25 references are
        // rewritten from them.
        for (WorksheetTemplateControl controlDetail : items) {
            switch (controlDetail.mType) {
                // references to other controls are rewritten as "$row,col$"
                case 25:
                    // Only new type-25 controls are rewritten. The first control whose id equals
                    // mDataSource supplies the position, so a match at row 1, column 1 gives
                    // "$1,1$". If no id matches, mDataSource is left unchanged. This has to run
                    // before the ids of new controls are blanked further down.
                    if (controlDetail.isNewControl) {
                        for (WorksheetTemplateControl control : items) {
                            if (TextUtils.equals(control.mControlId, controlDetail.mDataSource)) {
                                controlDetail.mDataSource = "$" + control.mRow + "," + control.mCol + "$";
                                break;
                            }
                        }
                    }
                    break;

                case 17:
                case 18:
                    Type arrayOfString = new TypeToken<String[]>() {
                    }.getType();
                    // When mEnumDefault is 5, mDefault must be a JSON string array with at least
                    // two "yyyy-MM-dd HH:mm" times. It becomes "startMillis,endMillis", with both
                    // times as epoch milliseconds joined by a comma.
                    if (controlDetail.mEnumDefault == 5) {
                        String[] text_time = gson.fromJson(controlDetail.mDefault, arrayOfString);
                        Date startDate = DateUtil.getDate(text_time[0], "yyyy-MM-dd HH:mm");
                        Date endDate = DateUtil.getDate(text_time[1], "yyyy-MM-dd HH:mm");
                        long startLong = startDate.getTime();
                        long endLong = endDate.getTime();
                        controlDetail.mDefault = startLong + ",";
                        controlDetail.mDefault += endLong;
                    }
                    break;

                //下拉框
                case 9:
                    //多选
                case 10:
                    //唯一
                case 11:

                    String newDefaultKey = "";
                    int optionCountSize = controlDetail.mOptions.size();
                    for (int i = 0; i < optionCountSize; i++) {
                        TaskProjectOption taskProjectOption = controlDetail.mOptions.get(i);
                        if (!taskProjectOption.isNew && taskProjectOption.key.length() > newDefaultKey.length()) {
                            newDefaultKey = taskProjectOption.key;
                        }
                    }

                    // New options get a fresh random UUID key every time this method runs;
                    // existing options keep their key.
                    for (int i = 0; i < optionCountSize; i++) {
                        TaskProjectOption taskProjectOption = controlDetail.mOptions.get(i);
                        if (taskProjectOption.isNew) {
                            taskProjectOption.key = UUID.randomUUID().toString();
                        }

                        //下拉框,唯一
                        if (controlDetail.mType == 9 || controlDetail.mType == 11) {
                            // For types 9 and 11, every selected option that is not deleted
                            // overwrites mDefault with a one-element JSON array holding its key.
                            // If several are selected, the last one wins; if none is selected,
                            // mDefault is left as it was.
                            if (!taskProjectOption.mIsDelete && taskProjectOption.isSelected) {
                                ArrayList<String> array = new ArrayList<>();
                                array.add(taskProjectOption.key);
                                controlDetail.mDefault = gson.toJson(array);
                            }
                        }
                    }

                    // For type 10, mDefault becomes a JSON array of every selected option's key,
                    // without checking mIsDelete. If nothing is selected, it becomes "[]".
                    if (controlDetail.mType == 10) {
                        ArrayList<String> defaults = new ArrayList<>();
                        if (optionCountSize > 0) {
                            for (TaskProjectOption option : controlDetail.mOptions) {
                                if (option.isSelected) {
                                    try {
                                        defaults.add(option.key);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        controlDetail.mDefault = gson.toJson(defaults);
                    }
                    break;

                case 26:
                    // Each mDefaultMen entry is a JSON Contact and is replaced by its contactId.
                    // The list is swapped only after every entry parses, so a failure partway
                    // through leaves the original list in place.
                    if (!CollectionUtil.isEmpty(controlDetail.mDefaultMen)) {
                        try {
                            ArrayList<String> temp = new ArrayList<>();
                            for (String s : controlDetail.mDefaultMen) {
                                Contact contact = gson.fromJson(s, Contact.class);
                                temp.add(contact.contactId);
                            }
                            controlDetail.mDefaultMen = temp;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
            }
        }

        // Ids of new controls are cleared only now, after the type-25 references have been
        // resolved against them, so the JSON carries an empty id for every new control.
        for (WorksheetTemplateControl worksheetTemplateControl : items) {
            if (worksheetTemplateControl.isNewControl) {
                worksheetTemplateControl.mControlId = "";
            }
        }

        String json = gson.toJson(items);
        L.d(json);
        // Empties the list after serialising, which is why saveTemplate passes a list of clones.
        items.clear();
        return json;
    }
}
