package com.lorbedor.presentation.ui.worksheet;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lorbedor.R;
import com.lorbedor.app.adapters.HomePagerAdapter;
import com.lorbedor.app.utils.AppUtil;
import com.lorbedor.app.utils.model.IntentSpan;
import com.lorbedor.app.views.ControllableScrollViewPager;
import com.lorbedor.data.exception.APIException;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetViewPermissionData;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterList;
import com.lorbedor.domain.viewdata.worksheet.util.WorksheetRecordFilter;
import com.lorbedor.presentation.ui.app.AppDetailActivity;
import com.lorbedor.presentation.ui.app.fragment.AppDetailFragment;
import com.lorbedor.presentation.ui.base.LazyBaseNoShdowFragment;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.event.EventCopyViewSuccess;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.NewWorkSheetViewRecordListFragment;
import com.lorbedor.presentation.ui.worksheet.presenter.INewWorkSheetViewTabPresenter;
import com.lorbedor.presentation.ui.worksheet.util.PixelShot;
import com.lorbedor.presentation.ui.worksheet.view.INewWorkSheetViewRecordListView;
import com.lorbedor.presentation.ui.worksheet.view.INewWorkSheetViewTabView;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetGradeViewRecordListView;
import com.lorbedor.presentation.ui.worksheet.view.WorkSheetFilterSortFragment;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;
import com.lorbedor.presentation.util.view.bottomsheet.TitleBottomSheet;
import com.lorbedor.presentation.util.view.bottomsheet.TitleBottomSheetEntity;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.L;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class NewWorkSheetViewTabFragment extends LazyBaseNoShdowFragment implements INewWorkSheetViewTabView
{
  RelativeLayout mRlTab;
  ControllableScrollViewPager mViewPager;
  LinearLayout mLlScreenShot;
  DrawableBoundsTextView mTvAddRecord;
  RelativeLayout mRlViewActionBar;
  LinearLayout mLlEmpty;
  LinearLayout mLlError;
  ScrollView mSvError;
  ImageView mIvError;
  TextView mTvErrorMsg;
  LinearLayout mLlFixedTips;
  TextView mTvFixedAccountTips;

  @Inject
  INewWorkSheetViewTabPresenter mPresenter;
  View mTabShadow;

  private HomePagerAdapter mAdapter = null;
  private List<Fragment> mFragments = new ArrayList<>();
  private List<String> mTitles = new ArrayList<>(); //title文本
  private ArrayList<WorkSheetView> mWorkSheetViews = new ArrayList<>();

  private AppDetailData mAppDetailData;
  private WorkSheetDetail mWorkSheetDetailInfo;

  private ArrayList<WorkSheetFilterList> mWorkSheetFilters = null;
  private List<TitleBottomSheetEntity> mViewMoreItemsList = new ArrayList<>();

  private WorkSheetView mWorkSheetView;
  private String mWorkSheetId;
  String mAppId;
  AppWorkSheet mAppWorkSheet;
  public int mGetType = 1;
  private WorksheetTemplateEntity mTemplateEntity;
  private Object mContainer;
  private int mCurrentIndex;
  private boolean mHasError;

  private WorksheetRecordListEntity firstEntity;

  private void showViewMoreActionBottomSheet() {
    // No fragments means there is no current view to title the sheet with.
    if (mFragments.isEmpty()) {
      return;
    }
    initViewMoreItem();
    new TitleBottomSheet.Builder(getActivity())
        .setSheetTitle(getCurrentWroksheetView().name)
        .setEntityList(mViewMoreItemsList)
        .setItemClickListener(new TitleBottomSheet.ItemClickListener() {
          @Override
          public void itemClick(int position, BottomSheetDialog dialog) {
            // The case values match the ids initViewMoreItem gives each entry: 10 set view, 11
            // share, 12 copy, 13 delete, 14 view photo and 2 batch select. The dialog is dismissed
            // whatever the choice.
            switch (position) {
              case 10:
                WeakDataHolder.getInstance().saveData(NewWorkSheetViewRecordListFragment.TEMPLATE_ID + mAppId + mWorkSheetId, initTmplateControls());
                WeakDataHolder.getInstance().saveData("WorkSheetRecordHistoryEntity", firstEntity);
                Bundler.addWorkSheetViewActivity(getCurrentWroksheetView(), null, mWorkSheetDetailInfo.mProjectId, mAppId, mWorkSheetId).start(getActivity());
                break;
              case 11:
                showShareDialog();
                break;
              case 12:
                mPresenter.copyWorksheetView(getCurrentWroksheetView().viewId, mAppId);
                break;
              case 13:
                showConfirmDeleteDialog(getCurrentWroksheetView());
                break;
              case 14:
                getFragmentByIndex(mViewPager.getCurrentItem()).viewPhoto();
                break;
              case 2:
                // The current page only needs check mode if it is a record list fragment. The host
                // is switched as well, picked by activity type first and then by the container.
                try {
                  INewWorkSheetViewRecordListView view = getFragmentByIndex(mCurrentIndex);
                  if (view instanceof NewWorkSheetViewRecordListFragment) {
                    ((NewWorkSheetViewRecordListFragment) view).setListCheckMode(true);
                  }
                } catch (Exception e) {
                  e.printStackTrace();
                }
                if (getActivity() instanceof NewWorkSheetViewTabActivity) {
                  ((NewWorkSheetViewTabActivity) getActivity()).changeToCheckMode(true);
                } else if (getActivity() instanceof AppDetailActivity) {
                  ((AppDetailActivity) getActivity()).changeToCheckMode(true);
                } else if (mContainer != null && mContainer instanceof AppDetailFragment) {
                  ((AppDetailFragment) mContainer).changeToCheckMode(true);
                }
                break;
              default:
                break;
            }
            dialog.dismiss();
          }
        }).show();
  }

  private ArrayList<WorkSheetControlPermission> mControlPermissions = new ArrayList<>();

  @Override
  public void renderViewPermissionIntoBatch(WorkSheetViewPermissionData viewPermissionData) {
    // Nothing happens when the permission is missing. The batch screen opens only if the user can
    // edit or remove, and both flags are passed on.
    if (viewPermissionData.mViewPermission != null) {
      boolean canEdit = viewPermissionData.mViewPermission.canEdit;
      boolean canRemove = viewPermissionData.mViewPermission.canRemove;
      if (!canEdit && !canRemove) {
        showMsg(R.string.no_view_edit_delete_permission);
        return;
      }
      // Template controls are stored under the TEMPLATE_ID + app id + worksheet id key before the
      // next screen starts, so that screen can read them.
      WeakDataHolder.getInstance().saveData(NewWorkSheetViewRecordListFragment.TEMPLATE_ID + mAppId + mWorkSheetId, initTmplateControls());
      Bundler.worksheetRecordBatchOperationActivity(mWorkSheetId, NewWorkSheetViewTabFragment.class, "",
          new WorksheetRecordFilter(), mGetType,
          mAppId, getCurrentWroksheetView().viewId, null, getCurrentWroksheetView(), mControlPermissions, canEdit, canRemove)
          .mEntityname(mWorkSheetDetailInfo != null ? mWorkSheetDetailInfo.mEntityname : "")
          .mProjectId(mWorkSheetDetailInfo.mProjectId)
          .start(getActivity());
    }
  }

  private void showShareDialog() {
    showLoadingDialog();
    // The loading dialog is hidden on both success and failure. The screenshot path becomes the
    // share image.
    AppUtil.saveViewToBimapCallBack(mLlScreenShot, getActivity(), new PixelShot.PixelShotListener() {
      @Override
      public void onPixelShotSuccess(String path) {
        hideLoadingDialog();
        String worksheetId = mWorkSheetId;
        // A share range of 2 is passed as the private flag.
        boolean isPrivate = mWorkSheetDetailInfo.mShareRange == 2;
        Bundler.worksheetShareActivity(NewWorkSheetViewTabFragment.class, null,
            worksheetId, isPrivate, mAppId, getCurrentWroksheetView().viewId, mWorkSheetDetailInfo.groupId)
            .mWorksheetName(getCurrentWroksheetView().name)
            .mImageUrl(path)
            .start(getActivity());
      }

      @Override
      public void onPixelShotFailed() {
        hideLoadingDialog();
      }
    });
  }

  @Override
  public void copyViewSuccess(WorkSheetView workSheetView) {
    if (workSheetView == null) {
      return;
    }
    // Append to all three parallel lists before notifyDataSetChanged so the adapter sees matching
    // counts. The new view becomes the last tab and is selected, e.g. a fourth view gives index 3.
    mWorkSheetViews.add(workSheetView);
    mFragments.add(createFragment(workSheetView));

    mTitles.add(handleWorksheetName(workSheetView));
    refreshOffLimit();
    mAdapter.notifyDataSetChanged();
    mCurrentIndex = mFragments.size() - 1;
    mViewPager.setCurrentItem(mCurrentIndex);
    setUpTabBadge();
  }

  /**
   * The offscreen limit equals the number of views, so every tab's fragment stays alive when
   * switching pages.
   */
  private void refreshOffLimit() {
    try {
      mViewPager.setOffscreenPageLimit(mWorkSheetViews.size());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Subscribe
  public void onEventCopyViewSuccess(EventCopyViewSuccess copyViewSuccess) {
    // Copy events for other worksheets are ignored, so only the tab host for the matching
    // worksheet gets the new view.
    if (copyViewSuccess.workSheetId.equals(mWorkSheetId)) {
      copyViewSuccess(copyViewSuccess.workSheetView);
    }
  }

  private void showConfirmDeleteDialog(final WorkSheetView workSheetView) {
    new DialogBuilder(getActivity())
        .content(R.string.confirm_delete_worksheet_view)
        .positiveColor(res().getColor(R.color.blue_lorbedor))
        .positiveText(R.string.delete)
        .onPositive(new MaterialDialog.SingleButtonCallback() {
          @Override
          public void onClick(MaterialDialog dialog, DialogAction which) {
            mPresenter.deleteWorksheetView(workSheetView, mAppId);
          }
        })
        .show();
  }

  @Override
  public void deleteViewSuccess(WorkSheetView workSheetView) {
    // mWorkSheetViews, mTitles and mFragments are parallel lists sharing one index, so the match
    // is removed at the same position from all three. Only the first view with a matching viewId
    // is removed, and the pager then returns to the first tab.
    Iterator<WorkSheetView> iterator = mWorkSheetViews.iterator();
    while (iterator.hasNext()) {
      WorkSheetView item = iterator.next();
      int index = mWorkSheetViews.indexOf(item);
      if (workSheetView.viewId.equals(item.viewId)) {
        iterator.remove();
        mTitles.remove(index);
        mFragments.remove(index);
        mAdapter.notifyDataSetChanged();
        mCurrentIndex = 0;
        mViewPager.setCurrentItem(0);
        setUpTabBadge();
        break;
      }
    }
  }

  /**
   * The list is cleared on each call so entries do not pile up across openings. parseSwitch runs
   * before isSwitchEmpty and isViewShareOpen read the switch data.
   */
  private void initViewMoreItem() {
    mViewMoreItemsList.clear();
    if (mWorkSheetDetailInfo != null) {
      mWorkSheetDetailInfo.parseSwitch();
    }

    if (isAdminOrOnwer()) {

      if (!mIsAppLock() && !mIsAppExpire()) {
        mViewMoreItemsList.add(new TitleBottomSheetEntity(
            10, getString(R.string.set_worksheet_view), R.drawable.ic_rename));
      }

      // Sharing is never offered for view types 1 and 2. Otherwise it is shown when no switches
      // are set, or when the view's share is open.
      if (getCurrentWroksheetView().viewType != 1 && getCurrentWroksheetView().viewType != 2) {
        if (mWorkSheetDetailInfo.isSwitchEmpty()) {
          mViewMoreItemsList.add(new TitleBottomSheetEntity(
              11, getString(R.string.share_worksheet_view), R.drawable.ic_worksheet_row_share_9e));
        } else if (WorkSheetControlUtils.isViewShareOpen(mWorkSheetDetailInfo, getCurrentWroksheetView())) { //是否有发布
          mViewMoreItemsList.add(new TitleBottomSheetEntity(11, getString(R.string.share_worksheet_view), R.drawable.ic_worksheet_row_share_9e));
        }
      }
      if (!mIsAppLock() && !mIsAppExpire()) {
        mViewMoreItemsList.add(new TitleBottomSheetEntity(
            12, getString(R.string.copy_worksheet_view), R.drawable.task_detail_menu_copy));
      }
      if (getFragmentByIndex(mViewPager.getCurrentItem()) instanceof IWorkSheetGradeViewRecordListView) {
        mViewMoreItemsList.add(new TitleBottomSheetEntity(14, getString(R.string.view_photo), R.drawable.ic_take_photo_src));
      }
      // Delete is offered only when more than one view exists, so removing views from this menu
      // never leaves the pager without a tab.
      if (mWorkSheetViews != null && mWorkSheetViews.size() > 1 && !mIsAppLock() && !mIsAppExpire()) {
        mViewMoreItemsList.add(new TitleBottomSheetEntity(
            13, getString(R.string.delete_worksheet_view), R.drawable.ic_delete_red, Color.RED));
      }
    }

    // Batch select goes in third place when at least two entries exist, e.g. after "set view" and
    // "share". With zero or one entry it is appended, because add(2, …) needs a size of at least
    // 2.
    if (getCurrentWroksheetView().isTable()) {
      if (mViewMoreItemsList.size() > 1) {
        mViewMoreItemsList.add(2, new TitleBottomSheetEntity(2, getString(R.string.batch_select_record), R.drawable.ic_batch));
      } else {
        mViewMoreItemsList.add(new TitleBottomSheetEntity(2, getString(R.string.batch_select_record), R.drawable.ic_batch));
      }
    }
  }

  public String mSelectControlId = "";

  public Boolean isAsnc = false;

  private void resetSort() {
    mSelectControlId = getFragmentByIndex(mCurrentIndex).getSortControlId();
    isAsnc = getFragmentByIndex(mCurrentIndex).isAsnc();
  }

  private WorkSheetFilterSortFragment mSortDialogFragment;

  private void showSortDialog() {
    // The sort dialog needs both the template and the current view, so it returns early until both
    // are loaded.
    if (mTemplateEntity == null || mWorkSheetView == null) {
      //防止发生崩溃
      return;
    }
    WeakDataHolder.getInstance().saveData(NewWorkSheetViewRecordListFragment.TEMPLATE_ID + mWorkSheetView.worksheetId, initTmplateControls());
    mSortDialogFragment = Bundler.workSheetFilterSortFragment(null, getClass(), mSelectControlId, isAsnc, mWorkSheetView).create();
    mSortDialogFragment.show(getActivity().getSupportFragmentManager(), "");
  }

  private boolean mIsMy;
  private boolean mIsUnread;
  private String mFilterId;
  private ArrayList<WorkSheetFilterItem> mFilterItems = new ArrayList<>();

  public void resetFilter() {
    mIsMy = getFragmentByIndex(mCurrentIndex).isMy();
    mIsUnread = getFragmentByIndex(mCurrentIndex).isUnread();
    mFilterId = getFragmentByIndex(mCurrentIndex).getFilterId();
    mFilterItems = getFragmentByIndex(mCurrentIndex).getFilterItems();
    if (mWorkSheetFilters != null) {
      // Exactly the filter whose id equals mFilterId is marked selected and all others are
      // cleared. A null mFilterId leaves none selected.
      for (WorkSheetFilterList filterList : mWorkSheetFilters) {
        if (filterList.filterId.equals(mFilterId)) {
          filterList.isSelected = true;
        } else {
          filterList.isSelected = false;
        }
      }
    }
  }

  /**
   * Returns null for an index at or past the end. A negative index makes ArrayList.get throw.
   */
  public INewWorkSheetViewRecordListView getFragmentByIndex(int index) {
    if (index < mFragments.size()) {
      return (INewWorkSheetViewRecordListView) mFragments.get(index);
    }
    return null;
  }

  /**
   * Runs on the first lazy load and requests the worksheet detail, a log entry and the draft for
   * this worksheet.
   */
  @Override
  protected void initLazyData() {
    L.d("崩溃测试:", "tabactivity:initdata(), appid:" + mAppId + "  mAppworksheet:" + mAppWorkSheet);
    mPresenter.getWorkSheetDetail(mWorkSheetId);
    mPresenter.addLog(mWorkSheetId);
    mPresenter.getDraft(mAppId, mWorkSheetId);
  }

  public void onlyRefreshViews() {
    mPresenter.getWorkSheetViews(mAppId, mWorkSheetId);
  }


  private boolean isAdminOrOwner() {
    // Only permission types 100 and 200 count here.
    return mAppDetailData.permissionType == 100
        || mAppDetailData.permissionType == 200;
  }

  /**
   * A non-admin on a fixed app gets a built error carrying 40088, the code showErrorView checks to
   * draw the fixed-app layout. Returning true tells the caller to stop.
   */
  private boolean checkIsAppFixed() {
    if (!isAdminOrOwner() && mAppDetailData.fixed) {
      mHasError = true;
      APIException exception = new APIException();
      exception.errorCode = 40088;
      showErrorView(exception);
      return true;
    }
    return false;
  }

  /**
   * Hides every content area and shows the error panel. invalidateOptionsMenu at the end rebuilds
   * the menu for the error state.
   */
  public void showErrorView(Throwable throwable) {
    if (getActivity() instanceof AppDetailActivity) {
      ((AppDetailActivity) getActivity()).showErrorView(throwable);
    } else if (mContainer != null && mContainer instanceof AppDetailFragment) {
      ((AppDetailFragment) mContainer).showErrorView(throwable);
    }
    mLlEmpty.setVisibility(View.GONE);
    mViewPager.setVisibility(View.GONE);
    mRlTab.setVisibility(View.GONE);
    mTabShadow.setVisibility(View.GONE);
    mRlViewActionBar.setVisibility(View.GONE);
    mTvAddRecord.setVisibility(View.GONE);
    mLlError.setVisibility(View.VISIBLE);
    mSvError.setVisibility(View.VISIBLE);
    mHasError = true;
    if (throwable instanceof APIException && ((APIException) throwable).errorCode == 40088) {
      mIvError.setImageResource(R.drawable.ic_app_fixed_status);
      mTvErrorMsg.setText(mAppDetailData.fixRemark);
      mTvErrorMsg.setGravity(Gravity.LEFT);
      mLlFixedTips.setVisibility(View.VISIBLE);
      if (mAppDetailData.fixAccount != null) {
        String fullName = mAppDetailData.fixAccount.fullName;
        String tips = res().getString(R.string.app_fixed_account_tips, fullName);
        SpannableStringBuilder spannable = new SpannableStringBuilder(tips);
        int startIndex = tips.indexOf(fullName);
        // Only the account name inside the tips text is clickable and coloured. LinkMovementMethod
        // is needed so the TextView passes taps to the span.
        spannable.setSpan(new IntentSpan(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            Bundler.contactDetailActivity(mAppDetailData.fixAccount.contactId).start(getActivity());
          }
        }), startIndex, startIndex + fullName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(0xFF1F8EE7), startIndex, startIndex + fullName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvFixedAccountTips.setText(spannable);
        mTvFixedAccountTips.setMovementMethod(LinkMovementMethod.getInstance());
      }
    }
    getActivity().invalidateOptionsMenu();
  }


}
