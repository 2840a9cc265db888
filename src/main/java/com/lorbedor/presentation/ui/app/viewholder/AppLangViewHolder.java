/*
 * Row in a language picker list that shows one AppLangInfoCode's local name, plus a check mark
 * when that language is selected. Clicks anywhere on the row are reported to an
 * OnRecyclerItemClickListener with the row's position.
 */
package com.lorbedor.presentation.ui.app.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.app.AppLangInfoCode;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import rx.functions.Action1;

public class AppLangViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.text_view)
    TextView mTvName;
    @BindView(R.id.iv_selected)
    ImageView mIvSelected;

    public AppLangViewHolder(ViewGroup parent, final OnRecyclerItemClickListener mOnRecyclerItemClickListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_lang, parent, false));
        ButterKnife.bind(this, itemView);

        // The position is read when the click happens, so it matches the row's current place even
        // after the holder is rebound to another item.
        RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mOnRecyclerItemClickListener != null) {
                    mOnRecyclerItemClickListener.onItemClick(itemView, getLayoutPosition());
                }
            }
        });
    }

    /**
     * Both the name and the check mark are set on every bind, so a recycled row does not keep the
     * previous language's state.
     */
    public void bind(AppLangInfoCode appLangInfoCode) {
        mTvName.setText(appLangInfoCode.getLocalLang());
        mIvSelected.setVisibility(appLangInfoCode.isSelected() ? View.VISIBLE : View.GONE);
    }

}
