/*
 * A list row for one workflow process type. It shows the type's drawable icon on a background
 * tinted white, the type name, and a check mark that is visible only when the type is selected.
 * bind fills these views from the model and subscribes a click handler that passes that same model
 * to the adapter's listener. The listener is fixed at construction and may be null, in which case
 * taps do nothing.
 */
package com.lorbedor.presentation.ui.workflow.adapter.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.data.model.net.workflow.WorkFlowProcessTypeModel;
import com.lorbedor.presentation.ui.workflow.adapter.WorkFlowProcessTypeAdapter;
import com.lorbedor.presentation.util.imageloader.ImageUtil;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import rx.functions.Action1;

public class WorkFlowProcessTypeViewHodler extends RecyclerView.ViewHolder {

    private final Context mContext;
    private WorkFlowProcessTypeAdapter.OnClickListener mClickListener;

    @BindView(R.id.iv_app_icon)
    ImageView mIvAppIcon;
    @BindView(R.id.rl_app_icon)
    RelativeLayout mRlAppIcon;
    @BindView(R.id.tv_apk_name)
    TextView mTvApkName;
    @BindView(R.id.iv_selected)
    ImageView mIvSelected;

    public WorkFlowProcessTypeViewHodler(ViewGroup parent,WorkFlowProcessTypeAdapter.OnClickListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_workflow_app,
                parent, false));
        ButterKnife.bind(this, itemView);
        mContext = parent.getContext();
        mClickListener = listener;
    }

    public void bind(final WorkFlowProcessTypeModel typeModel) {

        // typeIcon is used as a drawable resource id, not as a URL.
        mIvAppIcon.setImageResource(typeModel.typeIcon);
        // Every bind sets the background tint back to white.
        ImageUtil.changeDrawableColor(mRlAppIcon.getBackground(), Color.WHITE);
        mTvApkName.setText(typeModel.typeName);
        mIvSelected.setVisibility(typeModel.isSelected ? View.VISIBLE : View.GONE);
        // A new subscription is made on each bind, and each one captures the typeModel passed to
        // that bind call.
        RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mClickListener != null) {
                    mClickListener.onItemClickListener(typeModel);
                }
            }
        });
    }
}
