/*
 * Holder for one selectable text option inside a message filter row. bind turns the option's
 * content code into a localized label based on the outer item's message type. It then styles the
 * background and text color by the selected flag. A tap sends the outer position and this option's
 * layout position to the listener through onTextSelectChange.
 */
package com.lorbedor.presentation.ui.message.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.local.message.MessageFilterItem;
import com.lorbedor.data.model.local.message.MessageFilterItemTextOrUserData;
import com.lorbedor.presentation.ui.message.adapter.NewMessageFilterAdapter;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import rx.functions.Action1;

/**
 * The views are filled by the paired view binder through ButterKnife.bind.
 */
public class MessageFilterItemTextOptionInnerViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_value)
    TextView mTvValue;
    @BindView(R.id.ll_bg)
    LinearLayout mLlBg;

    private final int mOutpos;

    /**
     * Unlike the sibling filter holders, the listener comes before the outer position in this
     * constructor's parameters.
     */
    public MessageFilterItemTextOptionInnerViewHolder(ViewGroup parent, final NewMessageFilterAdapter.OnMessageFilterOnDataChangeListener onMessageFilterOnDataChangeListener, final int outpos) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_filter_text_value_tab, parent, false));
        ButterKnife.bind(this, itemView);
        mOutpos = outpos;
        // The click uses the outpos captured from the constructor argument, together with this
        // option's position at the time of the tap.
        RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onMessageFilterOnDataChangeListener != null) {
                    onMessageFilterOnDataChangeListener.onTextSelectChange(outpos, getLayoutPosition());
                }
            }
        });
    }

    public void bind(MessageFilterItemTextOrUserData itemTextOrUserData, MessageFilterItem messageFilterItem) {
        // text starts empty, so an unknown message type or an unmatched code leaves the label
        // blank.
        String text = "";
        switch (messageFilterItem.getMessageType()) {
            // Codes 45, 46 and 47 are matched only in this branch, so only workflow items get
            // those labels.
            case "workflow":
                switch (itemTextOrUserData.getContent()) {
                    case "35":
                        text = ResUtil.getStringRes(R.string.system_message);
                        break;
                    case "36":
                        text = ResUtil.getStringRes(R.string.mention_me);
                        break;
                    case "37":
                        text = ResUtil.getStringRes(R.string.reply_to_me);
                        break;
                    case "45":
                        text = ResUtil.getStringRes(R.string.write);
                        break;
                    case "46":
                        text = ResUtil.getStringRes(R.string.approval);
                        break;
                    case "47":
                        text = ResUtil.getStringRes(R.string.carbon_copy);
                        break;
                    case "1000":
                        text = ResUtil.getStringRes(R.string.today);
                        break;
                    case "1001":
                        text = ResUtil.getStringRes(R.string.yesterday);
                        break;
                    case "1002":
                        text = ResUtil.getStringRes(R.string.yesterday_before);
                        break;
                    case "1003":
                        text = ResUtil.getStringRes(R.string.this_week);
                        break;
                    case "1004":
                        text = ResUtil.getStringRes(R.string.last_week);
                        break;
                    case "1005":
                        text = ResUtil.getStringRes(R.string.this_month);
                        break;
                    case "1006":
                        text = ResUtil.getStringRes(R.string.last_month);
                        break;
                }
                // workflow items also go through the common options below
            case "worksheet":
                switch (itemTextOrUserData.getContent()) {
                    case "35":
                        text = ResUtil.getStringRes(R.string.system_message);
                        break;
                    case "36":
                        text = ResUtil.getStringRes(R.string.mention_me);
                        break;
                    case "37":
                        text = ResUtil.getStringRes(R.string.reply_to_me);
                        break;
                    case "1000":
                        text = ResUtil.getStringRes(R.string.today);
                        break;
                    case "1001":
                        text = ResUtil.getStringRes(R.string.yesterday);
                        break;
                    case "1002":
                        text = ResUtil.getStringRes(R.string.yesterday_before);
                        break;
                    case "1003":
                        text = ResUtil.getStringRes(R.string.this_week);
                        break;
                    case "1004":
                        text = ResUtil.getStringRes(R.string.last_week);
                        break;
                    case "1005":
                        text = ResUtil.getStringRes(R.string.this_month);
                        break;
                    case "1006":
                        text = ResUtil.getStringRes(R.string.last_month);
                        break;
                }
                // This break ends the outer switch for both types; no other type case follows.
                break;
        }
        mTvValue.setText(text);
        // The background drawable and text color both come from isSelected, so a selection change
        // shows up only after bind runs again.
        mLlBg.setBackground(itemTextOrUserData.isSelected() ? ResUtil.getDrawableRes(R.drawable.bg_quick_search_option_selected)
                : ResUtil.getDrawableRes(R.drawable.bg_quick_search_option_normal));
        // Selected options get white text on the selected background; the rest use text_main.
        mTvValue.setTextColor(itemTextOrUserData.isSelected() ? ResUtil.getColorRes(R.color.white) : ResUtil.getColorRes(R.color.text_main));
    }
}
