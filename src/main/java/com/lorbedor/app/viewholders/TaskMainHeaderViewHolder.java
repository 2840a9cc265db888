/*
 * View holder for a task header row. After the base holder takes the item view and the item click
 * and long-click listeners, it binds twelve annotated view fields from that item view. Taps on the
 * four relative layouts and the linear layout all go to one shared click listener. The badge
 * images and count texts get no listener here; they are only exposed for other code to update.
 */
package com.lorbedor.app.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.app.listener.ItemClickListener;
import com.lorbedor.app.listener.ItemLongClickListener;

public class TaskMainHeaderViewHolder extends BaseViewHolder {
    @BindView(R.id.rl_frag_task_charge)
    public RelativeLayout rlCharge;
    @BindView(R.id.rl_frag_task_entrust)
    public RelativeLayout rlEntrust;
    @BindView(R.id.rl_frag_task_participate)
    public RelativeLayout rlParticipate;
    @BindView(R.id.rl_frag_task_star)
    public RelativeLayout rlStar;
    @BindView(R.id.ll_frag_task_colleague)
    public LinearLayout llColleague;
    @BindView(R.id.img_frag_task_charge_new)
    public ImageView imgChargeNew;
    @BindView(R.id.img_frag_task_entrust_new)
    public ImageView imgEntrustNew;
    @BindView(R.id.img_frag_task_participate_new)
    public ImageView imgParticipateNew;
    @BindView(R.id.tv_frag_task_charge_count)
    public TextView tvChargeCount;
    @BindView(R.id.tv_frag_task_entrust_count)
    public TextView tvEntrustCount;
    @BindView(R.id.tv_frag_task_participate_count)
    public TextView tvParticipateCount;
    @BindView(R.id.tv_frag_task_star_count)
    public TextView tvStarCount;

    public TaskMainHeaderViewHolder(View itemView, ItemClickListener itemClickListener,
                                    ItemLongClickListener itemLongClickListener,
                                    View.OnClickListener onClickListener) {
        super(itemView, itemClickListener, itemLongClickListener);
        // Binding must come before the setOnClickListener calls below, because the fields stay
        // null until this call fills them.
        ButterKnife.bind(this, itemView);
        // All five containers share one listener, which has to tell them apart by the clicked
        // view, for example by its id.
        rlCharge.setOnClickListener(onClickListener);
        rlEntrust.setOnClickListener(onClickListener);
        rlParticipate.setOnClickListener(onClickListener);
        rlStar.setOnClickListener(onClickListener);
        llColleague.setOnClickListener(onClickListener);
    }
}
