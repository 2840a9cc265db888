/*
 * Lists worksheet-related messages with a side drawer of filters. Taps on a message lead to a
 * reply composer, image or file previews, a worksheet view, or a record detail screen. Dagger
 * supplies the presenter, and it and the adapter reach the base class through bindMessagePresenter
 * and bindAdapter. Filter edits change the presenter's MessageFilterItem objects in place, and the
 * reset and confirm buttons close the drawer and reload through initData. A contact picked in the
 * address-book screen comes back over the event bus and fills the filter slot stored in
 * mClickOutPos, so the "add value" tap must come before that event.
 */
package com.lorbedor.presentation.ui.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.data.model.IPreviewModel;
import com.lorbedor.data.model.local.message.MessageAttachment;
import com.lorbedor.data.model.local.message.MessageBase;
import com.lorbedor.data.model.local.message.MessageFilterDatas;
import com.lorbedor.data.model.local.message.MessageFilterItem;
import com.lorbedor.data.model.local.message.MessageFilterItemTextOrUserData;
import com.lorbedor.data.model.local.message.MessageWorksheet;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.event.ContactSelectResultEvent;
import com.lorbedor.presentation.ui.message.adapter.MessageBaseAdapter;
import com.lorbedor.presentation.ui.message.adapter.MessageWorksheetAdapter;
import com.lorbedor.presentation.ui.message.adapter.NewMessageFilterAdapter;
import com.lorbedor.presentation.ui.message.component.DaggerMessageComponent;
import com.lorbedor.presentation.ui.message.presenter.IMessageBasePresenter;
import com.lorbedor.presentation.ui.message.presenter.MessageWorksheetPresenter;
import com.lorbedor.presentation.ui.message.viewholder.MessageBaseViewHolder;
import com.lorbedor.presentation.ui.message.viewholder.MessageWorksheetViewHolder;
import com.lorbedor.presentation.ui.post.NewSendPostActivity;
import com.lorbedor.presentation.ui.preview.PreviewUtil;
import com.lorbedor.presentation.util.app.H5StartConfigUtils;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.CommonEmptyLayout;
import com.dalteza.assist.L;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

public class MessageWorksheetActivity extends MessageBaseActivity<MessageWorksheet> {

    /**
     * Set by the Dagger component in initInjector. The field is not private, so the injector can
     * write it, and it stays null until injection runs.
     */
    @Inject
    MessageWorksheetPresenter mPresenter;

    /**
     * Created with the activity, so bindAdapter and the action listener share one instance.
     */
    private MessageWorksheetAdapter mAdapter = new MessageWorksheetAdapter();

    /**
     * Outer filter position whose "add value" button was last tapped. onContactSelectResultEvent
     * reads it when the picked contact returns.
     */
    private int mClickOutPos;
    private NewMessageFilterAdapter mFilterAdater;
    /**
     * Written by the view binder during ButterKnife.bind in onCreate and set to null again when
     * unbound.
     */
    RecyclerView mRecyclerViewFilter;
    TextView mTvReset;
    TextView mTvConfirm;
    LinearLayout mLlBottom;

    @Override
    protected void setEmptyView(CommonEmptyLayout emptyLayout) {
        emptyLayout.setIconDrawableId(R.drawable.ic_task_message_null);
        emptyLayout.setTitle(util().res().getString(R.string.message_worksheet_empty));
    }

    @Override
    protected IMessageBasePresenter bindMessagePresenter() {
        return mPresenter;
    }

    @Override
    protected MessageBaseAdapter<MessageWorksheet, MessageBaseViewHolder<MessageWorksheet>> bindAdapter() {
        return mAdapter;
    }

    /**
     * mPresenter is only set once this runs, and setView and all filter callbacks dereference it.
     */
    @Override
    protected void initInjector() {
        DaggerMessageComponent.builder()//
                .applicationComponent(getApplicationComponent())//
                .build().inject(this);
        Bundler.inject(this);
    }

    @Override
    protected void setView() {
        super.setView();
        setTitle(getString(R.string.apk_message));
        // Viewholder callbacks report adapter positions; each handler turns them back into
        // messages with mAdapter.getItem.
        mAdapter.setActionListener(new MessageWorksheetViewHolder.ActionListener() {
            @Override
            public void onReplyClick(int itemPosition) {
                MessageWorksheet message = mAdapter.getItem(itemPosition);
                // Worksheet-level discussion types open the composer in REPLY_WORK_SHEET mode and
                // row-level types in REPLY_WORK_SHEET_ROW mode. Every other inbox type ignores the
                // tap. This activity's class goes to the composer along with the source,
                // discussion and extends ids.
                switch (message.inboxType) {
                    case MessageBase.Type.WORKSHEET_DISCUSSION_AT:
                    case MessageBase.Type.WORKSHEET_DISCUSSION_REPLAY:
                    case MessageBase.Type.WORKSHEET_DISCUSSION:
                        Bundler.newSendPostActivity(NewSendPostActivity.SendType.REPLY_WORK_SHEET, message.sourceId, message.discussionId, MessageWorksheetActivity.class)//
                                .mReply2UserName(message.create_user.fullName)//
                                .mSourceName(message.united_name)//
                                .mExtendsId(message.extendsId)//
                                .start(MessageWorksheetActivity.this);
                        break;
                    case MessageBase.Type.WORKSHEET_ROW_DISCUSSION_AT:
                    case MessageBase.Type.WORKSHEET_ROW_DISCUSSION_REPLAY:
                    case MessageBase.Type.WORKSHEET_ROW_DISCUSSION:
                    case MessageBase.Type.WORKSHEET_ROW_DISCUSSION_FOLLOWED:
                        Bundler.newSendPostActivity(NewSendPostActivity.SendType.REPLY_WORK_SHEET_ROW, message.sourceId, message.discussionId, MessageWorksheetActivity.class)//
                                .mReply2UserName(message.create_user.fullName)//
                                .mSourceName(message.united_name)//
                                .mExtendsId(message.extendsId)//
                                .start(MessageWorksheetActivity.this);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onImageClick(int position, ArrayList<? extends IPreviewModel> list, int itemPosition) {
                MessageWorksheet message = mAdapter.getItem(itemPosition);
                // Opens the image list at the tapped image's index, passing the message's sourceId
                // and united_name along with it.
                PreviewUtil.previewNormalImages(MessageWorksheetActivity.this, list, position, 5, message.sourceId, message.united_name);
            }

            @Override
            public void onFileClick(MessageAttachment model) {
                PreviewUtil.previewFile(MessageWorksheetActivity.this, model);
            }

            // Opens the worksheet a row message belongs to. The tap only leads somewhere when
            // eventContent has exactly two "|"-separated parts, the second non-empty with at least
            // two comma parts, and extras.appId is non-empty. Any exception, such as a null
            // eventContent, is printed and the tap does nothing.
            @Override
            public void worksheetClickInRow(int itemPosition) {
                try {
                    MessageWorksheet model = mAdapter.getItem(itemPosition);
                    // Example: "x,y|p,q" gives ["x,y","p,q"], the second part splits into
                    // ["p","q"] (length 2), and the AppWorkSheet is built from "x". For "x|" the
                    // trailing empty part is dropped by split, the length is 1, and nothing opens.
                    String[] sourceIdSplit = model.eventContent.split("\\|");
                    if (sourceIdSplit.length == 2 && !TextUtils.isEmpty(sourceIdSplit[1])) {
                        String[] appWorkSheetSplit = sourceIdSplit[1].split(",");
                        String[] appIdSplit = sourceIdSplit[0].split(",");
                        if (appWorkSheetSplit.length >= 2 && model.extras != null && !TextUtils.isEmpty(model.extras.appId)) {
                            //jump to ViewTabActivity
                            if (H5StartConfigUtils.getInstance().isFromAppStart()) {
                                H5StartConfigUtils.getInstance().intoH5WSViewUrl(model.extras.appId, model.extras.groupId, model.extras.worksheetId, null, null, false, MessageWorksheetActivity.this);
                            } else {
                                Bundler.newWorkSheetViewTabActivity(model.extras.appId, new AppWorkSheet(appIdSplit[0]), model.extras.groupId)
                                        .mGetType(3)
                                        .start(MessageWorksheetActivity.this);

                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Same eventContent checks as worksheetClickInRow, but only one comma part is needed
            // in the second segment, and extras.worksheetId rather than appId must be non-empty.
            @Override
            public void worksheetClick(int itemPosition) {
                try {
                    MessageWorksheet model = mAdapter.getItem(itemPosition);
                    String[] sourceIdSplit = model.eventContent.split("\\|");
                    if (sourceIdSplit.length == 2 && !TextUtils.isEmpty(sourceIdSplit[1])) {
                        String[] appWorkSheetSplit = sourceIdSplit[1].split(",");
                        String[] appIdSplit = sourceIdSplit[0].split(",");
                        if (appWorkSheetSplit.length >= 1 && model.extras != null && !TextUtils.isEmpty(model.extras.worksheetId)) {

                            // A worksheetId of "formSet" stops here without opening anything.
                            if ("formSet".equals(model.extras.worksheetId)) {
                                return;
                            }
                            //jump to ViewTabActivity
                            if (H5StartConfigUtils.getInstance().isFromAppStart()) {
                                H5StartConfigUtils.getInstance().intoH5WSViewUrl(model.extras.appId, model.extras.groupId, model.extras.worksheetId, null, null, false, MessageWorksheetActivity.this);
                            } else {
                                // Unlike the row variant, an empty appId is allowed and passed on
                                // as "".
                                Bundler.newWorkSheetViewTabActivity(TextUtils.isEmpty(model.extras.appId) ? "" : model.extras.appId, new AppWorkSheet(appIdSplit[0]), model.extras.groupId)
                                        .mGetType(3)
                                        .start(MessageWorksheetActivity.this);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemClick(int position) {
                itemClick(mAdapter.getItem(position));

            }

            @Override
            public void onStarClick(int position) {
                mPresenter.toggleStar(mAdapter.getItem(position));
            }

            @Override
            public void onItemLongClick(int position, String eventContent) {
                mPresenter.copyContent(mAdapter.getItem(position), eventContent);
            }
        });

        initFilterView();
    }


    /**
     * initMessageFilterNew must run before getMessageFilterDatas so the adapter receives the
     * prepared filter data. initClick comes last because it registers listeners on the adapter
     * created here.
     */
    private void initFilterView() {
        mRecyclerViewFilter.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewFilter.setAdapter(mFilterAdater = new NewMessageFilterAdapter());
        mPresenter.initMessageFilterNew();
        mFilterAdater.setDatas(mPresenter.getMessageFilterDatas(), mPresenter.isFavorite());

        initClick();
    }

    private void initClick() {
        mFilterAdater.setOnMessageFilterOnDataChangeListener
                (new NewMessageFilterAdapter.OnMessageFilterOnDataChangeListener() {
                    @Override
                    public void onTextSelectChange(int outerPos, int innerPos) {
                        // Single-select toggle within one filter group. The tapped option flips,
                        // and the group's filter value becomes its content, or "" once it is
                        // deselected. Every other option is cleared. Example: options A, B, C with
                        // B selected; tapping B leaves none selected and value ""; tapping C
                        // selects C, clears B and sets the value to C's content.
                        MessageFilterItem item = mFilterAdater.getItemByPos(outerPos);
                        for (MessageFilterItemTextOrUserData innerItem : item.getInnerDatas()) {
                            if (item.getInnerDatas().indexOf(innerItem) == innerPos) {
                                item.getInnerDatas().get(innerPos).setSelected(!item.getInnerDatas().get(innerPos).isSelected());
                                item.setFilterValue(item.getInnerDatas().get(innerPos).isSelected() ? innerItem.getContent() : "");
                            } else {
                                innerItem.setSelected(false);
                            }
                        }
                        mFilterAdater.notifyDataSetChanged();
                    }

                    @Override
                    public void onFilterAddVlueClick(int position) {
                        // The position is stored before the address-book picker opens, limited to
                        // one selection. The choice comes back later as a
                        // ContactSelectResultEvent.
                        mClickOutPos = position;
                        Bundler.addressBookSelectActivity(12, MessageWorksheetActivity.class, "")
                                .mMaxSelectableCount(1)
                                .mSelectType(1)
                                .start(MessageWorksheetActivity.this);
                    }

                    @Override
                    public void onDeleteClick(int position, int innerPos) {
                        // Removes the tapped entry and clears the group's filter value, whether or
                        // not other entries remain.
                        MessageFilterItem item = mFilterAdater.getItemByPos(position);
                        item.getInnerDatas().remove(innerPos);
                        item.setFilterValue("");
                        mFilterAdater.notifyDataSetChanged();
                    }

                    @Override
                    public void onFavoriteChanged() {
                        // The presenter holds the favorite flag; the adapter is only given its new
                        // value to show.
                        mPresenter.setFavorite(!mPresenter.isFavorite());
                        mFilterAdater.setFavorite(mPresenter.isFavorite());
                    }
                });

        // Reset returns the presenter's filter to its reset state and passes false to
        // updateFilterIconColor. It then refreshes the list, closes the right drawer and reloads
        // the messages.
        RxViewUtil.clicks(mTvReset)//
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mPresenter.resetNewFilter();
                        updateFilterIconColor(false);
                        mFilterAdater.notifyDataSetChanged();
                        mDl.closeDrawer(Gravity.RIGHT);
                        initData();
                    }
                });

        // Confirm keeps the current filter values, reloads, and then sets the icon color from
        // those values.
        RxViewUtil.clicks(mTvConfirm)//
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mDl.closeDrawer(Gravity.RIGHT);
                        initData();
                        checkIsDefaultFilter();
                    }
                });
    }

    /**
     * Passes true to updateFilterIconColor as soon as any item has a non-empty filter value,
     * otherwise false. Example: values "" and "u1" give isDefaultFilter false, so true is passed.
     * With null filter data, the icon is left unchanged.
     */
    private void checkIsDefaultFilter() {
        MessageFilterDatas filterDatas = mPresenter.getMessageFilterDatas();
        if (filterDatas != null) {
            boolean isDefaultFilter = true;
            for (MessageFilterItem item : filterDatas.getItems()) {
                if (!TextUtils.isEmpty(item.getFilterValue())) {
                    isDefaultFilter = isDefaultFilter && false;
                }
            }
            updateFilterIconColor(!isDefaultFilter);
        }

    }

    /**
     * Acts only on results addressed to this class with an empty tag. The target group's entries
     * are replaced by one entry holding the contact as JSON, and the group's filter value is set
     * to the contact's id.
     */
    @Subscribe
    public void onContactSelectResultEvent(ContactSelectResultEvent event) {
        if (event.check(MessageWorksheetActivity.class, "")) {
            MessageFilterItem item = mFilterAdater.getItemByPos(mClickOutPos);
            item.setInnerDatas(new ArrayList<MessageFilterItemTextOrUserData>());
            MessageFilterItemTextOrUserData data = new MessageFilterItemTextOrUserData();
            data.setContent(new Gson().toJson(event.getSingleSelectedContact()));
            item.getInnerDatas().add(data);
            item.setFilterValue(event.getSingleSelectedContact().contactId);
            mFilterAdater.notifyDataSetChanged();
        }
    }

    /**
     * A non-zero eventType takes precedence over inboxType. Type 18 opens app details when
     * extras.appId is non-empty, type 19 opens a record from the extras ids, and any other
     * non-zero type is ignored. With eventType 0, the discussion inbox types are routed instead.
     */
    private void itemClick(MessageWorksheet model) {
        //跳转点击
        if (model.eventType != 0) {
            switch (model.eventType) {
                case 18:
                    try {
                        if (model.extras != null && !TextUtils.isEmpty(model.extras.appId)) {
                            Bundler.appDetailActivity(new HomeApp(model.extras.appId))//
                                    .start(this);
                        }
                    } catch (Exception e) {
                        L.e(e);
                    }
                    break;
                case 19:
                    try {
                        if (model.extras != null) {
                            // 打开记录
                            if (H5StartConfigUtils.getInstance().isFromAppStart()) {
                                H5StartConfigUtils.getInstance().intoH5RecordDetailUrl(model.extras.appId, model.extras.worksheetId, model.extras.viewId, model.extras.rowId, false, this);
                            } else {
                                Bundler.workSheetRecordDetailFragmentActivity(model.extras.worksheetId,//
                                        1, //
                                        2)//
                                        .mRowId(model.extras.rowId)//
                                        .mAppId(model.extras.appId)//
                                        .mWorkSheetView(new WorkSheetView(model.extras.viewId))//
                                        .start(this);
                            }
                        }
                    } catch (Exception e) {
                        L.e(e);
                    }
                    break;
                default:
                    break;
            }
        } else {
            switch (model.inboxType) {
                case MessageBase.Type.WORKSHEET_DISCUSSION_AT:
                case MessageBase.Type.WORKSHEET_DISCUSSION_REPLAY:
                case MessageBase.Type.WORKSHEET_DISCUSSION:
                    // The first "|"-separated part of extendsId is used as the project id: "p1|v1"
                    // gives "p1", and a value without "|" is used whole. The native path opens the
                    // worksheet with mIntoComment(true).
                    String[] extendsSplit = model.extendsId.split("\\|");
                    String projectId = extendsSplit[0];
                    if (H5StartConfigUtils.getInstance().isFromAppStart()) {
                        H5StartConfigUtils.getInstance().intoH5WSViewUrl(extendsSplit[0], null, model.sourceId, null, null, true, this);
                    } else {
                        // 打开工作表，跳转评论
                        Bundler.newWorkSheetViewTabActivity(projectId, new AppWorkSheet(model.sourceId), "")
                                .mGetType(3)
                                .mIntoComment(true)
                                .start(this);

                    }
                    break;
                case MessageBase.Type.WORKSHEET_ROW_DISCUSSION_AT:
                case MessageBase.Type.WORKSHEET_ROW_DISCUSSION_REPLAY:
                case MessageBase.Type.WORKSHEET_ROW_DISCUSSION:
                case MessageBase.Type.WORKSHEET_ROW_DISCUSSION_FOLLOWED:
                    jumpToRecordDetail(model);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * sourceId is split into the parts placed where case 19 puts worksheetId and rowId, and
     * extendsId into those for appId and viewId. Missing extendsId parts become "". Example:
     * sourceId "w1|r9" with extendsId "a1" opens w1, row r9, app "a1", view "". A sourceId without
     * "|" makes split[1] throw; the exception is printed and nothing opens.
     */
    private void jumpToRecordDetail(MessageWorksheet model) {
        try {
            String[] split = model.sourceId.split("\\|");
            String[] appIdSplit = model.extendsId.split("\\|");

            if (H5StartConfigUtils.getInstance().isFromAppStart()) {
                H5StartConfigUtils.getInstance().intoH5RecordDetailUrlWithDiscussionId(appIdSplit.length > 0 ? appIdSplit[0] : "", split[0], appIdSplit.length > 1 ? appIdSplit[1] : "", split[1], true, model.discussionId, this);
            } else {
                Bundler.workSheetRecordDetailFragmentActivity(split[0],//
                        3,//
                        2)//
                        .mRowId(split[1])//
                        .mIntoCommentActivity(true)//
                        .mDiscussionId(model.discussionId)//
                        .mClass(getClass())//
                        .mAppId(appIdSplit.length > 0 ? appIdSplit[0] : "")//
                        .mWorkSheetView(new WorkSheetView(appIdSplit.length > 1 ? appIdSplit[1] : ""))//
                        .start(this);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding fills the four filter view fields. Registering on the bus lets
        // onContactSelectResultEvent receive picker results.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        MDEventBus.getBus().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration in onCreate so events stop reaching this activity once it is
        // destroyed.
        MDEventBus.getBus().unregister(this);
    }

    /**
     * The views found by binding must include recycler_view_filter, tv_reset, tv_confirm and
     * ll_bottom, which the view binder looks up as required.
     */
    @Override
    protected int getFilterLayoutId() {
        return R.layout.layout_filter_message_workflow;
    }
}
