/*
 * Shows a worksheet record's controls in a RecyclerView and writes the results of picker screens
 * back into the control being edited. Pickers are launched with this class and mEventBusId, and
 * their results return as EventBus events that each handler checks against the same class and id.
 * The target control is always the one at mUpdateControlPos in mControls. Each handler stores the
 * new value as a JSON string in that control's value, then calls checkShowUpdate and either the
 * checkControlsTextStitching/checkControlMoveDefault pair or onControlValueUpdated. Relevance,
 * date range, department and member values are all kept as JSON arrays, parsed and rebuilt with
 * one shared Gson.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;
import android.text.TextUtils;
import android.view.MenuItem;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.cocosw.bottomsheet.BottomSheet;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.data.model.net.task.DeleteRelevanceData;
import com.lorbedor.data.model.net.task.RelevanceControl;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.addressbook.event.ContactSelectResultEvent;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.knowledge.event.NodeSelectResultEvent;
import com.lorbedor.presentation.ui.schedule.event.ScheduleCreateEvent;
import com.lorbedor.presentation.ui.schedule.event.ScheduleExitEvent;
import com.lorbedor.presentation.ui.schedule.event.ScheduleSelectEvent;
import com.lorbedor.presentation.ui.task.event.AssociatedControlsEvent;
import com.lorbedor.presentation.ui.task.event.EventDepartSelected;
import com.lorbedor.presentation.ui.task.event.EventRemoveDepartment;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.event.EventMemberMultipleRemove;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.utils.DateUtil;
import com.dalteza.utils.FileUtil;

import in.workarounds.bundler.Bundler;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the record-detail fragment view and the task-comment deletion listener; mPresenter is
 * injected and only used here to change the record owner.
 */
public class WorkSheetRecordDetailFragment extends BaseFragmentV2
        implements IWorkSheetRecordDetailFragmentView, ITaskCommentView.OnTaskCommentDeletedListener {

    /**
     * One static Gson shared by every instance; every control value below is converted through it.
     */
    private static Gson mGson = new Gson();
    String mAppId;
    @Inject
    IWorkSheetRecordDetailFragmentPresenter mPresenter;
    WorkSheetDetail mWorkSheetDetail;
    WorkSheetView mWorkSheetView;

    String mWorkSheetId;
    String mRowId;
    String mProjectId;

    RecyclerView mRecyclerViewCreate;
    Class mClass;

    private RowDetailData mRowDetailData;
    private WorksheetTemplateControl mControl;
    /**
     * Relevance items added during this fragment's life; each new pick is appended, and the whole
     * list is serialised into the edited control.
     */
    private ArrayList<RelevanceControl> mRelevanceList = new ArrayList<>();
    /**
     * Index in mControls of the control being edited; -1 means no control, which
     * onContactSelectResultEvent treats as a change of the record owner.
     */
    private int mUpdateControlPos = -1;
    /**
     * Random per instance, so a result event carrying another instance's id fails the check calls
     * below and is ignored.
     */
    private String mEventBusId = UUID.randomUUID().toString();
    private RelevanceControl mAddRelevanceControl;
    private ArrayList<WorksheetTemplateControl> mControls;
    private WorkSheetRecordDetailControlAdapter mAdapter;
    @Subscribe
    public void onSheduleDeleted(ScheduleExitEvent event) {

        if (mControls == null || event.mScheduleDetailVM == null)
            return;

        if (!event.isDelete) return;

        if(!TextUtils.isEmpty(event.mScheduleDetailVM.getId())){
            // Only controls whose mType is 21 are scanned; their value must parse as a JSON array
            // of RelevanceControl.
            for (WorksheetTemplateControl control: mControls ){
                if(control.mType == 21){
                    ArrayList<RelevanceControl>    list = new ArrayList<>();
                    list = mGson.fromJson(control.value, new TypeToken<List<RelevanceControl>>(){}.getType());
                    for (RelevanceControl relevanceControl : list){
                        // A matching entry keeps its sid and type but has its display fields
                        // blanked, and the control's value is re-serialised right away so the
                        // adapter redraws from the new JSON.
                        if (relevanceControl.sid.equals(event.mScheduleDetailVM.getId())){
                            relevanceControl.sidext = "";
                            relevanceControl.accountId = "";
                            relevanceControl.fullname ="";
                            relevanceControl.avatar ="";
                            relevanceControl.name ="";
                            relevanceControl.ext1 ="";
                            relevanceControl.ext2 ="";
                            control.value = mGson.toJson(list);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

        }

    }

    private void showRelevanceBottomSheet() {
        // Maps each menu entry to a type code for goToAssociatedControls: task 1, schedule 3,
        // approval 5, project 2; returning false leaves the click unconsumed.
        new BottomSheet.Builder(getActivity()).title(com.lorbedor.R.string.select_relevance_type)
                .sheet(com.lorbedor.R.menu.menu_select_relevance)
                .listener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case com.lorbedor.R.id.menu_task:
                                goToAssociatedControls(1);
                                break;
                            case com.lorbedor.R.id.menu_schedule:
                                goToAssociatedControls(3);
                                break;
                            case com.lorbedor.R.id.menu_approval:
                                goToAssociatedControls(5);
                                break;
                            case com.lorbedor.R.id.menu_project:
                                goToAssociatedControls(2);
                                break;
                            default:
                                break;
                        }
                        return false;
                    }
                })
                .show();
    }
    /**
     * Type 3 opens the schedule picker and type 4 the file picker with the row id and worksheet
     * id; every other type opens the generic associated-controls picker for worksheet
     * mWorkSheetId. All pickers are tagged with this class so results route back here.
     */
    private void goToAssociatedControls(int type) {

            if (type == 3) {   // 添加日程
                Bundler.scheduleSelectActivity()
                        .clazz(WorkSheetRecordDetailFragment.class)
                        .id(mEventBusId)
                        .start(getActivity());
            } else if (type == 4){
                Bundler.selectFileActivity(1).mClass(WorkSheetRecordDetailFragment.class).mId(mRowId)
                        .source_type(1).source_id(mWorkSheetId).start(getActivity());
            }else {
                Bundler.associatedControlsActivity(type,
                        1,
                        mWorkSheetId,
                        WorkSheetRecordDetailFragment.class,
                        mEventBusId).start(getActivity());
            }


    }


    @Subscribe
    public void associatedControlsEvent(AssociatedControlsEvent event) {
        if (event == null || !event.check(WorkSheetRecordDetailFragment.class, mEventBusId)) return;

        if (event.mRelevanceControl == null) {
            return;
        }
        // Saved in a field because the Runnable reads it later on the UI thread.
        mAddRelevanceControl = event.mRelevanceControl;
        RelevanceControl relevanceControl = event.mRelevanceControl;
        DeleteRelevanceData data = new DeleteRelevanceData();
        data.type = relevanceControl.type;
        data.sid = relevanceControl.sid;
        data.isd = false;
        data.sidext = relevanceControl.sidext;
        // Posted to the UI thread because EventBus may deliver on a background thread, and adapter
        // notifications must run on the main thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRelevanceList == null) {
                    mRelevanceList = new ArrayList<>();
                }
                // 获取已存在的关联列表，并将新添加的关联数据添加到列表中
                mRelevanceList.add(mAddRelevanceControl);
                // checkShowUpdate receives the new JSON while the control still holds its previous
                // value; the value is overwritten only afterwards.
                checkShowUpdate(mUpdateControlPos, mGson.toJson(mRelevanceList));
                // 将整理后的数据字符串设置给对应的 WorksheetTemplateControl 对象
                mControls.get(mUpdateControlPos).value = mGson.toJson(mRelevanceList);
                // 刷新 WorksheetTemplateControl 在 listview 中的显示
                mAdapter.notifyDataSetChanged();
                // update control text
                checkControlsTextStitching(mControls.get(mUpdateControlPos));
                // update controls move default value and link control
                checkControlMoveDefault(mControls.get(mUpdateControlPos), false, true);
            }
        });
    }

    @Subscribe
    public void scheduleSelectEvent(ScheduleSelectEvent event){
        if(event.check(WorkSheetRecordDetailFragment.class, mEventBusId)){
            RelevanceControl  relevanceControl = new RelevanceControl();
            relevanceControl.name = event.mScheduleDetailVM.getData().name;
            if(TextUtils.isEmpty(event.mScheduleDetailVM.getData().recurringTime)){
                relevanceControl.type = 3;
            }else{
                relevanceControl.type = 7;
            }
            relevanceControl.sid = event.mScheduleDetailVM.getData().id;
            relevanceControl.sidext = event.mScheduleDetailVM.getRecurTime();
            relevanceControl.avatar = event.mScheduleDetailVM.getData().createAccount.avatar;
            relevanceControl.fullname = event.mScheduleDetailVM.getData().createAccount.fullName;
            relevanceControl.accountId = event.mScheduleDetailVM.getData().createAccount.contactId;

            associatedControlsEvent(new AssociatedControlsEvent(WorkSheetRecordDetailFragment.class, mEventBusId, relevanceControl));
        }
    }
    @Subscribe
    public void scheduleCreateEvent(ScheduleCreateEvent event){
        if(event.check(WorkSheetRecordDetailFragment.class, mEventBusId)){
            RelevanceControl  relevanceControl = new RelevanceControl();
            relevanceControl.name = event.mScheduleDetailVM.getData().name;
            relevanceControl.type = 3;
            relevanceControl.sid = event.mScheduleDetailVM.getData().id;
            relevanceControl.sidext = event.mScheduleDetailVM.getRecurTime();
            relevanceControl.avatar = event.mScheduleDetailVM.getData().createAccount.avatar;
            relevanceControl.fullname = event.mScheduleDetailVM.getData().createAccount.fullName;
            relevanceControl.accountId = event.mScheduleDetailVM.getData().createAccount.contactId;

            associatedControlsEvent(new AssociatedControlsEvent(WorkSheetRecordDetailFragment.class, mEventBusId, relevanceControl));
        }
    }


    @Subscribe
    public void kcNodeSelectedEvent(NodeSelectResultEvent event) {
        if(event.check(WorkSheetRecordDetailFragment.class, mEventBusId)){
            RelevanceControl  relevanceControl = new RelevanceControl();
            relevanceControl.name =FileUtil.getFileNameWithoutExtension(event.mSelectedNodeList.get(0).node_name);
            relevanceControl.type = 4;
            relevanceControl.sid = event.mSelectedNodeList.get(0).node_id;
            relevanceControl.sidext = "";
            relevanceControl.avatar = event.mSelectedNodeList.get(0).createUser.avatar;
            relevanceControl.fullname = event.mSelectedNodeList.get(0).createUser.fullName;
            relevanceControl.accountId = event.mSelectedNodeList.get(0).createUser.contactId;
            relevanceControl.ext1 = FileUtil.getFileExt(event.mSelectedNodeList.get(0).node_name);
            // Makes ext1 always start with a dot, e.g. "pdf" becomes ".pdf" while ".pdf" is kept
            // as is.
            if(!relevanceControl.ext1.startsWith(".")){
                relevanceControl.ext1 = "."+relevanceControl.ext1;
            }
            associatedControlsEvent(new AssociatedControlsEvent(WorkSheetRecordDetailFragment.class, mEventBusId, relevanceControl));
        }
    }

    /**
     * Supplies the visible item range that recyclerviewMoveToPosition measures against.
     */
    private LinearLayoutManager mLayoutManager;
    /**
     * Set when the target lay beyond the last visible item and scrollToPosition alone was used.
     */
    private boolean move;

    @Override
    public void moveToPosition(int position) {
        recyclerviewMoveToPosition(position);
    }
    /**
     * Finds the control by indexOf, so it must be an element of mControls. A control folded inside
     * a line control also makes its parent line control, looked up by mBelongLineControlId, handle
     * a click.
     */
    public void moveToPosition(WorksheetTemplateControl toMoveControl) {
        int position = mControls.indexOf(toMoveControl);
        mAdapter.notifyItemChanged(position);

        if (position != -1) {
            mAdapter.notifyItemChanged(position);
            recyclerviewMoveToPosition(position);
        }
        if (toMoveControl.isLineFold()) {
            onLineControlClicked(getControlById(toMoveControl.mBelongLineControlId));
        }
    }

    /**
     * Three cases, e.g. with items 5 to 12 visible: position 3 scrolls straight to it; position 8
     * is child 3 on screen, and scrolling by that child's top moves it to the top edge; position
     * 20 scrolls to it and sets move.
     */
    private void recyclerviewMoveToPosition(int position) {
        int firstItem = mLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLayoutManager.findLastVisibleItemPosition();
        if (position <= firstItem) {
            mRecyclerViewCreate.scrollToPosition(position);
        } else if (position <= lastItem) {
            int top = mRecyclerViewCreate.getChildAt(position - firstItem).getTop();
            mRecyclerViewCreate.scrollBy(0, top);
        } else {
            mRecyclerViewCreate.scrollToPosition(position);
            move = true;
        }
    }


    /**
     * The date-range value is a JSON array of [start, end] strings. This keeps the stored start
     * and replaces the end; with no stored value or an empty array the start becomes "". E.g.
     * ["2020-01-01 09:00:00", ""] plus a picked end becomes [that start, the picked time].
     */
    private void endSelectEndTime(Calendar calendar) {
        WorksheetTemplateControl control = mControls.get(mUpdateControlPos);

        if (!TextUtils.isEmpty(control.value)) {
            ArrayList<String> mList = new ArrayList<>();
            mList = mGson.fromJson(control.value, new TypeToken<List<String>>() {
            }.getType());
            if (mList != null && mList.size() > 0) {
                ArrayList<String> list = new ArrayList<>();
                String startTime = mList.get(0);
                // Both ends are written as "yyyy-MM-dd HH:mm:ss" strings.
                String endTime = DateUtil.getStr(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");

                list.add(startTime);
                list.add(endTime);
                refreshStartTime(list);
            } else {
                ArrayList<String> list = new ArrayList<>();
                String endTime = DateUtil.getStr(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
                list.add("");
                list.add(endTime);
                refreshStartTime(list);
            }
        } else {
            ArrayList<String> list = new ArrayList<>();
            String endTime = DateUtil.getStr(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
            list.add("");
            list.add(endTime);
            refreshStartTime(list);
        }
    }

    /**
     * Mirror of endSelectEndTime: the picked time becomes the start, and the end is kept from the
     * stored array when present, otherwise "".
     */
    private void endSelectStartTime(Calendar calendar) {


        WorksheetTemplateControl control = mControls.get(mUpdateControlPos);
        if (!TextUtils.isEmpty(control.value)) {
            ArrayList<String> mList = new ArrayList<>();
            mList = mGson.fromJson(control.value, new TypeToken<List<String>>() {
            }.getType());
            if (mList != null && mList.size() > 0) {
                ArrayList<String> list = new ArrayList<>();
                String startTime = DateUtil.getStr(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
                Date endDate = null;
                String endTime = "";
                // Reads index 1, so a non-empty stored array is expected to hold both start and
                // end; the end is parsed with a minute-precision pattern.
                if(!TextUtils.isEmpty(mList.get(1))){

                    endTime = mList.get(1);
                    endDate = DateUtil.getDate(endTime, "yyyy-MM-dd HH:mm");
                }

                if(endDate != null && TextUtils.isEmpty(endTime) && calendar.getTime().compareTo(endDate) > 0){
                    calendar.set(Calendar.HOUR_OF_DAY, 23);
                    calendar.set(Calendar.MINUTE, 59);
                    calendar.set(Calendar.SECOND, 59);
                    calendar.set(Calendar.MILLISECOND, 0);
                    endTime = DateUtil.getStr(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
                }
                list.add(startTime);
                list.add(endTime);
                refreshStartTime(list);
            } else {
                ArrayList<String> list = new ArrayList<>();
                String startTime = DateUtil.getStr(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");

                list.add(startTime);
                list.add("");
                refreshStartTime(list);
            }
        } else {
            ArrayList<String> list = new ArrayList<>();
            String startTime = DateUtil.getStr(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
            list.add(startTime);
            list.add("");
            refreshStartTime(list);
        }
    }


    /**
     * Shared tail of both date paths: serialise [start, end], call checkShowUpdate, store the
     * value, then run text stitching and default/link propagation for the same control.
     */
    private void refreshStartTime(ArrayList<String> list) {
        String data = mGson.toJson(list);
        checkShowUpdate(mUpdateControlPos, data);
        mControls.get(mUpdateControlPos).value = data;
        // update control text
        checkControlsTextStitching(mControls.get(mUpdateControlPos));
        // update controls move default value and link control
        checkControlMoveDefault(mControls.get(mUpdateControlPos), false, true);
    }

    /**
     * mWorkSheetDetail's project id overrides any earlier one; without a project id no picker
     * opens and the call returns silently.
     */
    private void showSelectDepartment(WorksheetTemplateControl templateControl) {
        if (mWorkSheetDetail != null) {
            mProjectId = mWorkSheetDetail.mProjectId;
        }
        if (TextUtils.isEmpty(mProjectId)) {
            return;
        }

        boolean isSingle = false;

        // mEnumDefault 1 means single selection; any other value allows several departments.
        if (templateControl.mEnumDefault == 1) {
            isSingle = true;
        }
        ArrayList<SelectDepartment> departmentList = new ArrayList<>();
        // An empty value or "[]" skips parsing; a parse failure is printed and the list stays
        // empty, so the picker opens with nothing preselected.
        if (!TextUtils.isEmpty(templateControl.value) && !templateControl.value.equals("[]")) {
            try {
                departmentList = mGson.fromJson(templateControl.value, new TypeToken<List<SelectDepartment>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Applies user filtering to the control against the current controls, minus those hidden
        // by rules, before any picker opens.
        WorkSheetControlUtils.handleControlFilterUser(templateControl, getControlsAndRuleHideControls());

        // In single mode an existing selection opens the department list screen; with no
        // selection, or in multiple mode, the full department picker opens.
        if (isSingle) {
            if (departmentList == null || departmentList.isEmpty()) {
                Bundler.newSelectDepartmentActivity(mProjectId, WorkSheetRecordDetailFragment.class, mEventBusId, isSingle,
                    departmentList, false)
                        .mHideSelectCurrentDepartment(true)
                        .mControl(templateControl)
                        .start(getActivity());
            } else {
                Bundler.workSheetDepartmentListActivity(templateControl, WorkSheetRecordDetailFragment.class, mEventBusId, mProjectId)
                        .start(getActivity());
            }
        } else {
            Bundler.newSelectDepartmentActivity(mProjectId, WorkSheetRecordDetailFragment.class, mEventBusId, isSingle,
                    departmentList, false)
                    .mHideSelectCurrentDepartment(true)
                    .mControl(templateControl)
                    .start(getActivity());
        }
    }


    @Subscribe
    public void onRemoveDepartment(EventRemoveDepartment removeDepartment) {
        if (!removeDepartment.check(WorkSheetRecordDetailFragment.class, mEventBusId)) return;

        // 将所有部门清除
        checkShowUpdate(mUpdateControlPos, "");
        mControls.get(mUpdateControlPos).value = "";
        // update control text
        checkControlsTextStitching(mControls.get(mUpdateControlPos));
        // update controls move default value and link control
        checkControlMoveDefault(mControls.get(mUpdateControlPos), false, true);
    }

    @Subscribe
    public void onDepartSelected(EventDepartSelected eventDepartSelected) {
        if (!eventDepartSelected.check(WorkSheetRecordDetailFragment.class, mEventBusId)) return;
        if (eventDepartSelected.mDepartments != null) {
            ArrayList<SelectDepartment> departments = eventDepartSelected.mDepartments;
            // 将列表数据转换成字符串
            checkShowUpdate(mUpdateControlPos, mGson.toJson(departments));
            // 将整理后的数据字符串设置给对应的 WorksheetTemplateControl 对象
            mControls.get(mUpdateControlPos).value = mGson.toJson(departments);

            // handle control filter and after control trigger filter event
            onControlValueUpdated(mControls.get(mUpdateControlPos), true, null, true);
        }
    }

    @Subscribe
    public void onContactSelectResultEvent(ContactSelectResultEvent event) {
        // Matches class and id directly on the event's fields instead of a check call.
        if (!WorkSheetRecordDetailFragment.class.equals(event.mClass) || !TextUtils.equals(mEventBusId, event.mId)) {
            return;
        }
        if (mUpdateControlPos == -1) {
            // Owner change: ignored when there is no single contact or it is already the owner.
            // The view id is sent as "" when there is no current view.
            if (event.getSingleSelectedContact() == null || event.getSingleSelectedContact().contactId.equals(mRowDetailData.ownerAccount.contactId))
                return;

            mPresenter.updateNewRowOwner(mWorkSheetId, mRowId, event.getSingleSelectedContact(),mWorkSheetView == null ? "" : getWorkSheetViewId(), mAppId);
        } else {
            // The stored list is parsed only to be cleared, so the result is exactly the contacts
            // from the event; a null parse falls back to a new list.
            ArrayList<Contact> contactList = mGson.fromJson(mControls.get(mUpdateControlPos).value, new TypeToken<List<Contact>>() {
            }.getType());
            if (contactList == null) {
                contactList = new ArrayList<>();
            }
            contactList.clear();
            contactList.addAll(event.mSelectedContactList);
            // addUpdateControl runs before checkShowUpdate, while the control still holds its old
            // value.
            addUpdateControl(mUpdateControlPos);
            // 将列表数据转换成字符串
            checkShowUpdate(mUpdateControlPos, mGson.toJson(contactList));
            // 将整理后的数据字符串设置给对应的 WorksheetTemplateControl 对象
            mControls.get(mUpdateControlPos).value = mGson.toJson(contactList);

            // handle control filter and after control trigger filter event
            onControlValueUpdated(mControls.get(mUpdateControlPos), true, null, true);
        }
    }

    @Subscribe
    public void onEventMemberMultipleRemove(EventMemberMultipleRemove event) {
        if (!WorkSheetRecordDetailFragment.class.equals(event.mClass) || !TextUtils.equals(mEventBusId, event.mId)) {
            return;
        }
        ArrayList<Contact> contactList = mGson.fromJson(mControls.get(mUpdateControlPos).value, new TypeToken<List<Contact>>() {
        }.getType());
        if (contactList == null) {
            contactList = new ArrayList<>();
        }
        contactList.clear();
        contactList.addAll(event.mSelectedContactList);

        // 将列表数据转换成字符串
        checkShowUpdate(mUpdateControlPos, mGson.toJson(contactList));
        // 将整理后的数据字符串设置给对应的 WorksheetTemplateControl 对象
        mControls.get(mUpdateControlPos).value = mGson.toJson(contactList);

        // update control text
        checkControlsTextStitching(mControls.get(mUpdateControlPos));
        // update controls move default value and link control
        checkControlMoveDefault(mControls.get(mUpdateControlPos), false, true);
    }



}
