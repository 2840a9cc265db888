/*
 * Renders one section of the message filter list: a title, a nested RecyclerView of option chips
 * laid out in flowing rows, and, for the message-type section only, a star toggle. The constructor
 * builds both inner adapters once and gives them the same change listener as the star click. bind
 * swaps in one of the two adapters on every call, so a recycled holder can move between a member
 * section and a text-option section. The star only reports a click; its selected look comes from
 * the starFavoriteMark flag passed to the next bind.
 */
package com.lorbedor.presentation.ui.message.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.library.flowlayout.SpaceItemDecoration;
import com.lorbedor.R;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.local.message.MessageFilterDatas;
import com.lorbedor.data.model.local.message.MessageFilterItem;
import com.lorbedor.presentation.ui.message.adapter.MessageFilterItemMemberInnerAdapter;
import com.lorbedor.presentation.ui.message.adapter.MessageFilterItemTextOptionInnerAdapter;
import com.lorbedor.presentation.ui.message.adapter.NewMessageFilterAdapter;
import com.lorbedor.presentation.ui.worksheet.widget.FlowLayoutManager;
import com.lorbedor.presentation.ui.worksheet.widget.NestedRecyclerView;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DisplayUtil;

import rx.functions.Action1;

public class MessageFilterOptionsViewHolder extends NewMessageFilterBaseViewHolder {

    @BindView(R.id.recycler_view)
    NestedRecyclerView mRecyclerView;
    @BindView(R.id.ll_star)
    LinearLayout mLlStar;
    @BindView(R.id.tv_value)
    TextView mTvStar;

    private final FlowLayoutManager mLayoutManager;
    /**
     * Both adapters live as long as the holder; bind decides which one the RecyclerView shows.
     */
    private final MessageFilterItemTextOptionInnerAdapter mAdapter;
    private final MessageFilterItemMemberInnerAdapter mMemberAdapter;
    private final NewMessageFilterAdapter.OnMessageFilterOnDataChangeListener mOnMessageFilterOnDataChangeListener;

    public MessageFilterOptionsViewHolder(ViewGroup parent
            , NewMessageFilterAdapter.OnMessageFilterOnDataChangeListener onMessageFilterOnDataChangeListener) {
        super(parent);
        ButterKnife.bind(this, itemView);
        // With nested scrolling off, the chip list does not scroll on its own and the outer list
        // handles the drag.
        mRecyclerView.setNestedScrollingEnabled(false);
        mLayoutManager = new FlowLayoutManager();
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Puts a 4dp gap, converted to pixels for the current screen, between the chips.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dp2Px(4f)));
        mAdapter = new MessageFilterItemTextOptionInnerAdapter(onMessageFilterOnDataChangeListener);
        mMemberAdapter = new MessageFilterItemMemberInnerAdapter(onMessageFilterOnDataChangeListener);
        mOnMessageFilterOnDataChangeListener = onMessageFilterOnDataChangeListener;
        // The click carries no new state: the listener decides what favorite means and is expected
        // to rebind with a new starFavoriteMark. Without a listener the click does nothing.
        RxViewUtil.clicks(mLlStar).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onMessageFilterOnDataChangeListener != null) {
                    onMessageFilterOnDataChangeListener.onFavoriteChanged();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_message_options_out;
    }

    /**
     * getFilterItemType must not be null, since equals and the switch are called on it directly.
     * The layout position is passed so the inner adapter knows which section its items belong to.
     */
    public void bind(MessageFilterDatas messageFilterDatas, MessageFilterItem messageFilterItem, boolean starFavoriteMark) {
        if (messageFilterItem.getFilterItemType().equals("ReplyMe")) {
            mRecyclerView.setAdapter(mMemberAdapter);
            mMemberAdapter.setDataList(messageFilterItem.getInnerDatas(), messageFilterItem, getLayoutPosition());
        } else {
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setDataList(messageFilterItem.getInnerDatas(), messageFilterItem, getLayoutPosition());
        }

        // Only these three types set a title; any other type leaves mTvControlName showing
        // whatever text it already had.
        switch (messageFilterItem.getFilterItemType()) {
            case "Time":
                mTvControlName.setText(R.string.message_filter_time_title);
                break;
            case "ReplyMe":
                mTvControlName.setText(R.string.message_filter_mention_title);
                break;
            case "MessageType":
                mTvControlName.setText(R.string.message_filter_message_type_title);
                break;
            default:
                break;
        }
        if(messageFilterItem.getFilterItemType().equals("MessageType")) {
            mLlStar.setVisibility(View.VISIBLE);
        } else {
            mLlStar.setVisibility(View.GONE);
        }
        // The star's background and text color are set even when the row is hidden. A true mark
        // gives the selected background with white text, a false mark the normal background with
        // main text color.
        mLlStar.setBackground(starFavoriteMark ? ResUtil.getDrawableRes(R.drawable.bg_quick_search_option_selected) : ResUtil.getDrawableRes(R.drawable.bg_quick_search_option_normal));
        mTvStar.setTextColor(starFavoriteMark ? ResUtil.getColorRes(R.color.white) : ResUtil.getColorRes(R.color.text_main));
    }
}
