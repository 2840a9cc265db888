package com.lorbedor.presentation.ui.mine.view;

import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.ArrayList;

/**
 * A company's departments to pick from, sorted by their first letter.
 */
public interface ISelectDepartmentView extends IBaseView {

    void renderDepartments(ArrayList<SelectDepartment> departments);
}
