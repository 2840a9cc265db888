/*
 * Loads a project's departments through CompanyViewData, converts them in a map step and renders
 * the converted list. The view therefore only ever receives SelectDepartment rows that are already
 * keyed and sorted. The conversion lives in the static toSelectDepartments, which needs no
 * presenter or view. It gives each row a one-character uppercase key taken from PinYinUtil's
 * initial, or "#" when no key can be made, and orders the rows by that key.
 */
package com.lorbedor.presentation.ui.mine.presenter;

import android.text.TextUtils;

import com.lorbedor.data.model.local.CompanyDepartment;
import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.data.util.PinYinUtil;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.mine.view.ISelectDepartmentView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.functions.Func1;

/**
 * A company's departments for the department picker, each with the first letter of its name
 * (the fast-scroll bubble) and sorted by it.
 */
public class SelectDepartmentPresenter<T extends ISelectDepartmentView> extends BasePresenter<T> implements ISelectDepartmentPresenter {

    private final CompanyViewData mCompanyViewData;

    public SelectDepartmentPresenter(CompanyViewData companyViewData) {
        mCompanyViewData = companyViewData;
    }

    @Override
    public void getDepartments(String projectId) {
        // map comes before bindToDestroyEvent and commonWithDialog, so the conversion and the sort
        // are part of the request itself and are not done in onNext.
        mCompanyViewData.getDepartmentWithIdList(projectId)
                .map(new Func1<List<CompanyDepartment>, ArrayList<SelectDepartment>>() {
                    @Override
                    public ArrayList<SelectDepartment> call(List<CompanyDepartment> departments) {
                        return toSelectDepartments(departments);
                    }
                })
                .compose(bindToDestroyEvent())
                .compose(RxUtil.<ArrayList<SelectDepartment>>commonWithDialog(mView))
                .subscribe(new SimpleSubscriber<ArrayList<SelectDepartment>>() {
                    @Override
                    public void onNext(ArrayList<SelectDepartment> departments) {
                        mView.renderDepartments(departments);
                    }
                });
    }

    /**
     * Always returns a new list. A null input gives an empty list, not an error; the elements of
     * departments themselves must not be null.
     */
    static ArrayList<SelectDepartment> toSelectDepartments(List<CompanyDepartment> departments) {
        ArrayList<SelectDepartment> list = new ArrayList<>();
        if (departments == null) {
            return list;
        }
        for (CompanyDepartment department : departments) {
            SelectDepartment selectDepartment = new SelectDepartment();
            selectDepartment.departmentId = department.department_id;
            selectDepartment.departmentName = department.department_name;
            // A null or empty name skips PinYinUtil and goes straight to "#".
            String initial = TextUtils.isEmpty(department.department_name) ? "#" : PinYinUtil.getInitial(department.department_name);
            // "#" is also used when PinYinUtil gives an empty initial. Otherwise only the first
            // character is kept and uppercased: an initial of "ab" gives "A".
            selectDepartment.firstChar = TextUtils.isEmpty(initial) ? "#" : initial.substring(0, 1).toUpperCase();
            list.add(selectDepartment);
        }
        // Collections.sort is stable, so departments that share a firstChar keep their server
        // order. String.compareTo compares char codes, so "#" (35) sorts before "A" to "Z" (65 to
        // 90).
        Collections.sort(list, new Comparator<SelectDepartment>() {
            @Override
            public int compare(SelectDepartment a, SelectDepartment b) {
                return a.firstChar.compareTo(b.firstChar);
            }
        });
        return list;
    }
}
