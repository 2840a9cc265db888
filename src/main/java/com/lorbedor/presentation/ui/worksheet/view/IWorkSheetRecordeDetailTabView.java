/*
 * Declares a smaller view contract for a tab screen around one record: render methods take field
 * permissions, sheet structure, row data, buttons, comment count and subscribers, and getters hand
 * back view, row, work and instance ids and mode flags. Several members match the record-detail
 * fragment view in name and parameters, while renderBtns and getRowId stand where that one has
 * renderRowBtns and getCurrentRowId.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.ArrayList;
import java.util.List;

public interface IWorkSheetRecordeDetailTabView extends IBaseView {
		
		void renderWorksheetFiledPermission(ArrayList<WorkSheetControlPermission> workSheetControlPermissions);
		
		void renderWorkSheetDetail(WorkSheetDetail workSheetDetail, boolean isRefresh);
		
		void renderDetail(RowDetailData rowDetailData, boolean needFilterControl);
		
		void initAddData();
		
		void loadCurrentCompany(Company company);
		
		void needLoadUrl();
		
		void renderBtns(ArrayList<WorkSheetRowBtn> workSheetRowBtn);
		
		void renderCommentCount(int count);
		
		void renderSubUsers(List<Contact> users);
		
		String getWorkSheetViewId();
		
		String getRowId();
		
		/**
		 * Returns an int, as the fragment view's isUpdateRow does.
		 */
		int isUpdateRow();
		
		AppDetailData getAppDetailData();
		
		void renderAppDetail(AppDetailData appDetailData);
		
		String getWorkId();
		
		String getInstanceId();
		
		void intoErrorActivity(int errorNofatch);
		
		boolean isAddRecord();
		
		boolean isFromWorkFlow();
}
