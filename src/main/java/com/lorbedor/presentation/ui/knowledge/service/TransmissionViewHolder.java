/*
 * Holds the views of one transfer row: a file-type icon, the img_up_or_down image, a progress bar,
 * the file name, a progress-size label, the task status and an on/off image. The constructor
 * passes the click and long-click listeners to BaseViewHolder and then binds the seven fields from
 * the item view through ButterKnife. The fields are usable only after construction completes.
 */
package com.lorbedor.presentation.ui.knowledge.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.app.listener.ItemClickListener;
import com.lorbedor.app.listener.ItemLongClickListener;
import com.lorbedor.app.viewholders.BaseViewHolder;

public class TransmissionViewHolder extends BaseViewHolder {
    @BindView(R.id.img_file_type)
    ImageView mImgFileType;

    @BindView(R.id.img_up_or_down)
    ImageView typeSignal;

    @BindView(R.id.progress_linear)
    ProgressBar mProgressLinear;

    @BindView(R.id.tv_file)
    TextView mTvFile;

    @BindView(R.id.tv_progress_file_size)
    TextView mTvProgressFileSize;

    @BindView(R.id.tv_task_status)
    TextView mTvTaskStatus;

    @BindView(R.id.btn_on_off)
    ImageView mBtnOnOff;

    public TransmissionViewHolder(View itemView, ItemClickListener clickListener, ItemLongClickListener longClickListener) {
        super(itemView, clickListener, longClickListener);
        // Binding runs after the base holder has its listeners, and fills every @BindView field
        // from itemView.
        ButterKnife.bind(this, itemView);
    }
}
