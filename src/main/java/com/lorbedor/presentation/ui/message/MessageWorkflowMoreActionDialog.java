/*
 * Bottom-sheet dialog for one workflow message that lists the web links found in its text and
 * offers a row to open the linked workflow detail. The constructor stores the message and runs
 * initData at once, so the bound views must exist when super(context) returns. initData splits the
 * event content on commas, fills the link list and decides which parts are visible, then initClick
 * wires close, detail and link taps. The detail row and the link taps both use the H5 route or the
 * native Bundler route, depending on how the app was started.
 */
package com.lorbedor.presentation.ui.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.app.views.ItemDecorationAlbumColumns;
import com.lorbedor.data.model.local.message.MessageWorkflow;
import com.lorbedor.presentation.ui.base.BaseWrapBottomSheetDialog;
import com.lorbedor.presentation.ui.message.adapter.MessageWorkflowMoreActionAdapter;
import com.lorbedor.presentation.util.app.H5StartConfigUtils;
import com.lorbedor.presentation.util.app.PatternUtils;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DisplayUtil;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;

import rx.functions.Action1;

public class MessageWorkflowMoreActionDialog extends BaseWrapBottomSheetDialog {

    private final Context mContext;
    private final MessageWorkflow mMessageWorkflow;
    private String[] eventStr;
    private ArrayList<String> urls;
    LinearLayout mLlOpenRowDetail;
    RecyclerView mRecyclerView;
    TextView mTvTitle;
    ImageView mIvClose;

    private MessageWorkflowMoreActionAdapter mAdapter;

    public MessageWorkflowMoreActionDialog(Context context, MessageWorkflow messageWorkflow) {
        super(context);
        mContext = context;
        mMessageWorkflow = messageWorkflow;
        // Reads mRecyclerView and mLlOpenRowDetail, so these must already be bound by the base
        // constructor.
        initData();
    }

    private void initData() {
        // A null eventContent counts as empty. "".split(",") returns one empty element, so length
        // is 1 with eventStr[0] empty, and the detail row is hidden.
        eventStr = (mMessageWorkflow.eventContent == null ? "" : mMessageWorkflow.eventContent).split(",");
        urls = PatternUtils.getHttpUrlStringList(mMessageWorkflow.msg);
        if (urls.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mAdapter = new MessageWorkflowMoreActionAdapter(mContext, urls);
            mRecyclerView.setAdapter(mAdapter);
            // Spacing of 8 dp converted to pixels, for a single column.
            mRecyclerView.addItemDecoration(new ItemDecorationAlbumColumns(DisplayUtil.dp2Px(8.0f), 1));
        } else {
            mRecyclerView.setVisibility(View.GONE);
        }
        // The row shows only when the first comma part is non-empty, but a tap acts only when
        // there are exactly two parts (see below).
        mLlOpenRowDetail.setVisibility(eventStr.length > 0 && !TextUtils.isEmpty(eventStr[0]) ? View.VISIBLE : View.GONE);
        initClick();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_message_workflow_action;
    }

    @Override
    protected void onInit(View dialogView)  {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mTvTitle.setText(R.string.open_link_or_look_detail);
    }

    @Override
    protected void initClick() {
        RxViewUtil.clicks(mIvClose)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        dismiss();
                    }
                });

        RxViewUtil.clicks(mLlOpenRowDetail)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(final Void aVoid) {

                        // Example: eventContent "E1,W1|x" gives entity "E1" and workId "W1", the
                        // text before the first "|". With one part, three parts or an empty second
                        // part, the tap does nothing.
                        if (eventStr.length == 2 && !TextUtils.isEmpty(eventStr[1])) {
                            String workId = eventStr[1].split("\\|")[0];
                            if (H5StartConfigUtils.getInstance().isFromAppStart()) {
                                H5StartConfigUtils.getInstance().intoH5WorkFlowDetailActivity(mContext, eventStr[0], workId);
                            } else {
                                Bundler.workflowDetailActivity(eventStr[0], workId, 0, null, null)
                                        .start(mContext);
                            }
                        }


                    }
                });

        // The adapter exists only when initData found links, so the item listener is attached only
        // then.
        if (mAdapter != null) {
            mAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    try {
                        // position indexes urls, the same list the adapter was built from, and a
                        // failure to start is only printed.
                        Bundler.webViewActivity(urls.get(position), null, null)
                                .mHideOption(true)
                                .start(mContext);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
