/*
 * Empty-state row for the home app list that offers to create or join a company. The constructor
 * inflates the layout and wires both buttons through RxViewUtil click streams. bind then sets the
 * row's height and divider according to its isOnly flag, and makes both buttons visible.
 */
package com.lorbedor.presentation.ui.home.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.ui.home.adapter.MyHomeAppOutAdapter;
import com.lorbedor.presentation.util.app.AlertDialogUtil;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DisplayUtil;

import in.workarounds.bundler.Bundler;

import rx.functions.Action1;

public class MyHomeAppEmptyViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.rl_root_container)
    PercentRelativeLayout mRlRootContainer;
    @BindView(R.id.rl_iv_tv)
    RelativeLayout mLlIvTv;
    @BindView(R.id.iv_divider)
    View mDivider;
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;
    @BindView(R.id.tvCreateCompany)
    TextView mTvCreateCompany;
    @BindView(R.id.tvJoinCompany)
    TextView mTvJoinCompany;

    public MyHomeAppEmptyViewHolder(ViewGroup parent, MyHomeAppOutAdapter.OnHomeAppActionListener onHomeAppActionListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_home_app_epmty, parent, false));
        ButterKnife.bind(this, itemView);
        // Both handlers first ask OemTypeEnumBiz.isPrivateAndVersionLowVersion about "4.4.0". When
        // it answers true, they show a dialog pointing to the web instead of opening a page in the
        // app.
        RxViewUtil.clicks(mTvCreateCompany).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (OemTypeEnumBiz.isPrivateAndVersionLowVersion(parent.getContext(), "4.4.0")) {
                    AlertDialogUtil.showGoToWebActionDialog(parent.getContext());
                } else {
                    // Otherwise a web view activity opens the create-company URL with mHideOption
                    // set. NetConstant picks the URL variant from the same check, this time made
                    // against "6.0".
                    Bundler.webViewActivity(NetConstant.getCreateCompanyUrl(OemTypeEnumBiz.isPrivateAndVersionLowVersion(LorbedorApp.getContext(), "6.0")), getClass(), null)
                            .mHideOption(true)
                            .start(parent.getContext());
                }
            }
        });

        RxViewUtil.clicks(mTvJoinCompany).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (OemTypeEnumBiz.isPrivateAndVersionLowVersion(parent.getContext(), "4.4.0")) {
                    AlertDialogUtil.showGoToWebActionDialog(parent.getContext());
                } else {
                    // This follows the same flow as the create button, but uses the join-company
                    // URL.
                    Bundler.webViewActivity(NetConstant.getJoinCompanyUrl(OemTypeEnumBiz.isPrivateAndVersionLowVersion(LorbedorApp.getContext(), "6.0")), getClass(), null).mHideOption(true).start(parent.getContext());
                }
            }
        });
    }

    /**
     * When isOnly is true, the root gets a fixed 400 dp height and the divider shows. When it is
     * false, the root matches its parent and the divider is gone.
     */
    public void bind(boolean isOnly) {
        ViewGroup.LayoutParams layoutParams = mRlRootContainer.getLayoutParams();
        RelativeLayout.LayoutParams lpContainer = (RelativeLayout.LayoutParams) mLlContainer.getLayoutParams();
        if (isOnly) {
            layoutParams.height = DisplayUtil.dp2Px(400);
            mDivider.setVisibility(View.VISIBLE);
        } else {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mDivider.setVisibility(View.GONE);
        }
        // Both buttons are made visible on every bind, whatever isOnly is, so a recycled row never
        // keeps a hidden button.
        mTvCreateCompany.setVisibility(View.VISIBLE);
        mTvJoinCompany.setVisibility(View.VISIBLE);
    }
}
