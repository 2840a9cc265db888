/*
 * Shows one project file as a row: bindViews looks up the icon and name views in the
 * item_project_file layout, and bind fills them from the file_name of the item's data and picks
 * the icon from that same name.
 */
package com.lorbedor.presentation.ui.task.adapteritem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.domain.viewdata.task.vm.ProjectFileVM;
import com.lorbedor.presentation.ui.base.adapteritem.BaseAdapterItem;
import com.dalteza.utils.FileUtils;

import java.util.List;

/**
 * One file attached to a task of a project: its kind and name.
 */
public class ProjectFileAdapterItem extends BaseAdapterItem<ProjectFileVM> {

    private ImageView mIvIcon;
    private TextView mTvName;

    @Override
    public int getLayoutResId() {
        return R.layout.item_project_file;
    }

    @Override
    public void bindViews(View itemView) {
        super.bindViews(itemView);
        mIvIcon = (ImageView) itemView.findViewById(R.id.iv_project_file_icon);
        mTvName = (TextView) itemView.findViewById(R.id.tv_project_file_name);
    }

    @Override
    public void bind(List<ProjectFileVM> dataList, ProjectFileVM itemData, int position, boolean isSelectMode) {
        String name = itemData.getData().file_name;
        mTvName.setText(name);
        // A missing name is passed to FileUtils as an empty string, so this call never hands it
        // null, while the name view is simply given the null text.
        mIvIcon.setImageResource(FileUtils.getFileTypeImgRes(name == null ? "" : name));
    }
}
