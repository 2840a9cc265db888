/*
 * Shows one third-party login option in a list row: an icon for the SSO, WeChat or QiYeWeChat
 * types, or a text label for the Ldap type. The constructor inflates the row, fills the view
 * fields through ButterKnife, and forwards each row click, with the row's layout position, to the
 * listener it was given. bind must only run after construction, because it uses those bound
 * fields.
 */
package com.lorbedor.presentation.ui.login.viewholder;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.login.ThirdLoginType;
import com.lorbedor.presentation.ui.base.adapter.BaseLoadMoreAdapter;
import com.lorbedor.presentation.util.imageloader.ImageUtil;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import rx.functions.Action1;

public class ThirdLoginViewHolder extends BaseLoadMoreAdapter.ViewHolder {
    ImageView mIvLogin;
    TextView mTvLdapLogin;

    public ThirdLoginViewHolder(ViewGroup parent, OnRecyclerItemClickListener onRecyclerItemClickListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_thired_login, parent, false));
        // This binding must happen before any bind call; until then mIvLogin and mTvLdapLogin are
        // null.
        ButterKnife.bind(this, itemView);

        RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // With no listener, clicks are ignored.
                if (onRecyclerItemClickListener != null) {
                    onRecyclerItemClickListener.onItemClick(itemView, getLayoutPosition());
                }
            }
        });
    }

    public void bind(int type, boolean isPlatform) {
        // Ldap and any other unlisted type leave the image unchanged; for Ldap the icon is hidden
        // just below.
        switch (type) {
            case ThirdLoginType.SSO:
                mIvLogin.setImageResource(R.drawable.ic_sso_login);
                break;
            case ThirdLoginType.WeChat:
                mIvLogin.setImageResource(R.drawable.ic_login_weixin);
                break;
            case ThirdLoginType.QiYeWeChat:
                mIvLogin.setImageResource(R.drawable.ic_longin_qiye_weixin);
                break;
        }
        // Icon and label are shown in turn: Ldap shows only the label, and every other type shows
        // only the icon.
        mIvLogin.setVisibility(type == ThirdLoginType.Ldap ? View.GONE : View.VISIBLE);
        mTvLdapLogin.setVisibility(type == ThirdLoginType.Ldap ? View.VISIBLE : View.GONE);
        // Text and background tint are set on every call, even while the label is hidden, so both
        // always follow isPlatform.
        mTvLdapLogin.setText(isPlatform ? R.string.login_with_platform : R.string.login_with_ldap);
        ImageUtil.changeDrawableColor(mTvLdapLogin.getBackground(), Color.parseColor(isPlatform ? "#4C7FA7" : "#495060"));
    }
}
