/*
 * Shows the empty state of the home app list and opens a web page to create or join, by way of two
 * buttons. The constructor inflates the layout, binds the views and wires both click handlers
 * once. bind() only sets visibility and tip text, so it can run again on every rebind. Each
 * handler first calls OemTypeEnumBiz.isPrivateAndVersionLowVersion with "4.4.0". If that passes,
 * it shows a dialog instead of opening a page.
 */
package com.lorbedor.presentation.ui.home.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.ui.home.adapter.MyHomeGroupAppOutV2Adapter;
import com.lorbedor.presentation.util.app.AlertDialogUtil;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import in.workarounds.bundler.Bundler;

import rx.functions.Action1;

public class NewMyHomeAppEmptyViewHolder2 extends RecyclerView.ViewHolder {

    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.rl_create)
    RelativeLayout mRlCreate;
    @BindView(R.id.rl_join)
    RelativeLayout mRlJoin;
    @BindView(R.id.tv_join)
    TextView mTvJoin;
    @BindView(R.id.tv_create)
    TextView mTvCreate;
    @BindView(R.id.tv_tips)
    TextView mTvTips;

    public NewMyHomeAppEmptyViewHolder2(ViewGroup parent, MyHomeGroupAppOutV2Adapter.OnHomeAppActionListener listener) {
        // attachToRoot is false because RecyclerView attaches the item view itself, while passing
        // parent still lets the layout params resolve.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_my_home_app_empty, parent, false));
        ButterKnife.bind(this, itemView);
        // parent is captured by the anonymous Action1, so its context is read at click time rather
        // than stored in a field.
        RxViewUtil.clicks(mTvCreate).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (OemTypeEnumBiz.isPrivateAndVersionLowVersion(parent.getContext(), "4.4.0")) {
                    AlertDialogUtil.showGoToWebActionDialog(parent.getContext());
                } else {
                    // A second check, "6.0" on the application context, picks which create URL
                    // NetConstant returns. getClass() here is the anonymous Action1 class, because
                    // the call runs inside it.
                    Bundler.webViewActivity(NetConstant.getCreateCompanyUrl(OemTypeEnumBiz.isPrivateAndVersionLowVersion(LorbedorApp.getContext(), "6.0")), getClass(), null)
                            .mHideOption(true)
                            .start(parent.getContext());
                }
            }
        });

        RxViewUtil.clicks(mTvJoin).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if(OemTypeEnumBiz.isPrivateAndVersionLowVersion(parent.getContext(), "4.4.0")) {
                    AlertDialogUtil.showGoToWebActionDialog(parent.getContext());
                }else {
                    // Mirrors the create handler, with only the URL getter changed.
                    Bundler.webViewActivity(NetConstant.getJoinCompanyUrl(OemTypeEnumBiz.isPrivateAndVersionLowVersion(LorbedorApp.getContext(), "6.0")), getClass(), null)
                            .mHideOption(true)
                            .start(parent.getContext());
                }
            }
        });
    }

    /**
     * Three layouts are possible: isWND hides both actions, private keeps only join with the
     * no-create tip, and otherwise both show with the default tip. The WND branch never sets
     * mTvTips, so it keeps whatever the layout or an earlier bind left there.
     */
    public void bind() {
        mLlEmpty.setVisibility(View.VISIBLE);
        if(OemTypeEnumBiz.isWND()) {
            mRlCreate.setVisibility(View.GONE);
            mRlJoin.setVisibility(View.GONE);
        }else {
            mRlJoin.setVisibility(View.VISIBLE);
            if(OemTypeEnumBiz.isPrivate()) {
                mRlCreate.setVisibility(View.GONE);
                mTvTips.setText(R.string.new_my_home_app_empty_tips_no_create);
            }else {
                mTvTips.setText(R.string.new_my_home_app_empty_tips);
                mRlCreate.setVisibility(View.VISIBLE);
            }
        }
    }
}
