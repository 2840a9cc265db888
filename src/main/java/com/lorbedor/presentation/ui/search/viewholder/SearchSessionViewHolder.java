/*
 * Row holder for a chat session found by search. The constructor inflates item_search_session,
 * binds its views and reports row clicks with the current layout position. bind shows the session
 * name with the keyword formatted by formatSmartSearchResult, and loads the avatar as a circle
 * into the icon with ic_default as its placeholder.
 */
package com.lorbedor.presentation.ui.search.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.dalteza.utils.StringUtil;

import rx.functions.Action1;

public class SearchSessionViewHolder extends RecyclerView.ViewHolder {

    private final Context mContext;

    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_selected)
    ImageView mIvSelected;
    @BindView(R.id.rl_container)
    RelativeLayout mRlContainer;

    public SearchSessionViewHolder(ViewGroup parent, final ActionListener actionListenerImpl) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_session, parent, false));
        mContext = parent.getContext();
        ButterKnife.bind(this, itemView);
        RxViewUtil.clicks(itemView)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // With a null listener, clicks are ignored. The position is read at click
                        // time, so it follows the row after recycling.
                        if (actionListenerImpl != null) {
                            actionListenerImpl.onItemClick(getLayoutPosition());
                        }
                    }
                });
    }

    /**
     * keyword is handed straight to StringUtil; the holder does no matching of its own.
     */
    public void bind(Session session, String keyword) {
        mTvName.setText(StringUtil.formatSmartSearchResult(session.name, keyword));
        // The image load targets mIvIcon directly, so no callback or tint step runs here.
        ImageLoader.displayCircleImage(mContext, session.avatar, R.drawable.ic_default, mIvIcon);
    }
}
