/*
 * IBaseView contract that receives a page of jobs, its page index and a has-more flag.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.local.CompanyJob;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.ArrayList;

public interface ISelectJobView extends IBaseView {

    void renderJobs(ArrayList<CompanyJob> jobs, int pageIndex, boolean hasMore);
}
