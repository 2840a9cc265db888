/*
 * Fills a project list row from a ProjectDetailVM: the charge user's avatar is loaded into the
 * rounded image and the folder name becomes the title text, using the item_project layout.
 */
package com.lorbedor.presentation.ui.task.adapteritem;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lorbedor.R;
import com.lorbedor.data.model.net.task.ProjectDetail;
import com.lorbedor.domain.viewdata.task.vm.ProjectDetailVM;
import com.lorbedor.presentation.ui.base.adapteritem.BaseAdapterItem;
import com.lorbedor.presentation.util.imageloader.ImageLoader;

import java.util.List;

public class ProjectDetailAdapterItem extends BaseAdapterItem<ProjectDetailVM> {

    @BindView(R.id.img_item_project)
    RoundedImageView mImgItemProject;
    @BindView(R.id.img_item_project_ffile)
    ImageView mImgItemProjectFfile;
    @BindView(R.id.tv_item_project_title)
    TextView mTvItemProjectTitle;
    @BindView(R.id.iv_item_project_public)
    ImageView mIvItemProjectPublic;
    @BindView(R.id.ll_item_project_title)
    LinearLayout mLlItemProjectTitle;

    @Override
    public int getLayoutResId() {
        return R.layout.item_project;
    }

    @Override
    public void setViews() {

    }

    @Override
    public void bind(List<ProjectDetailVM> items, ProjectDetailVM item, int position, boolean isSelectMode) {
        // The item, its ProjectDetail and charge_user are dereferenced without checks, so none of
        // them may be null.
        ProjectDetail data = item.getData();
        // Uses the context of the row's own view for the avatar load.
        ImageLoader.displayAvatar(mView.getContext(), data.charge_user.avatar, mImgItemProject);
        mTvItemProjectTitle.setText(data.folder_name);
    }
}
