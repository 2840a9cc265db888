/*
 * Lists external collaborators as contacts fetched through the presenter. In browse mode, tapping
 * a contact opens its detail screen; in select mode, tapping hands the contact to selectContact.
 * getData(true) is used to load more and getData(false) to refresh, and renderData receives each
 * result along with whether more data remains. That flag, mHasMoreData, and the last server
 * keyword, mKeyWords, decide whether search text is filtered locally in the adapter or sent to the
 * presenter. An adapter observer switches between the list and the empty layout as the data set
 * changes.
 */
package com.lorbedor.presentation.ui.addressbook.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding.support.v4.widget.RxSwipeRefreshLayout;
import com.lorbedor.R;
import com.lorbedor.app.views.RefreshLayout;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.presentation.ui.addressbook.BaseAddressBookFragment;
import com.lorbedor.presentation.ui.addressbook.adapter.OtherCollaboratorsAdapter;
import com.lorbedor.presentation.ui.addressbook.component.DaggerAddressBookComponent;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IOtherCollaboratorsPresenter;
import com.lorbedor.presentation.ui.addressbook.view.IOtherCollaboratorsView;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.base.adapter.LoadMoreAdapterItemClickListener;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.CommonEmptyLayout;
import com.lorbedor.presentation.util.view.RecyclerViewFastScroller;
import com.oushangfeng.pinnedsectionitemdecoration.SmallPinnedHeaderItemDecoration;

import butterknife.BindView;
import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.BindBundle;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 非通讯录成员 Fragment，即外部协作人员
 */
@BindBundle
public class OtherCollaboratorsFragment extends BaseAddressBookFragment
  implements IOtherCollaboratorsView {

  /**
   * 选择模式
   */
  @Arg(required = false, value = "m_select_mode")
  int mSelectMode;

  @Arg(required = false, value = "m_selected_contacts")
  ArrayList<Contact> mSelectedContacts;
  @Inject
  IOtherCollaboratorsPresenter mPresenter;

  @BindView(R.id.recyclerView)
  RecyclerView mRecyclerView;
  @BindView(R.id.empty_layout)
  CommonEmptyLayout mEmptyLayout;

  @BindView(R.id.fast_scroller)
  RecyclerViewFastScroller mFastScroller;
  @BindView(R.id.refresh_layout)
  RefreshLayout mRefreshLayout;

  private OtherCollaboratorsAdapter mAdapter;
  /**
   * Starts true, so search goes to the presenter until a result reports that no more data remains.
   */
  private boolean mHasMoreData = true;
  /**
   * The keyword last sent to the presenter. It is null until the first server-side search and
   * reset to an empty string when the search is cleared.
   */
  private String mKeyWords;

  @Override
  public boolean jumpWhenSearch() {
    return false;
  }

  /**
   * mPresenter is assigned only by the Dagger inject call here, and bindPresenter() hands that
   * same instance to the base class.
   */
  @Override
  protected void initInjector() {
    DaggerAddressBookComponent.builder()
      .applicationComponent(getAppComponent())
      .build()
      .inject(this);
    Bundler.inject(this);
  }

  @Nullable
  @Override
  protected IPresenter bindPresenter() {
    return mPresenter;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_common_recycler_with_scroller;
  }

  @Override
  public boolean setSearchStatus() {
    return true;
  }

  @Override
  protected void setView() {
    mEmptyLayout.setBackgroundColor(Color.WHITE);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

    RecyclerView.ItemDecoration itemDecoration =
      new SmallPinnedHeaderItemDecoration.Builder(R.id.tv_initial, 0).create();
    mRecyclerView.addItemDecoration(itemDecoration);

    mEmptyLayout.setIconDrawableId(R.drawable.ic_contacts_group_null);
    mEmptyLayout.setTitle(getString(R.string.other_collaborators_empty_hint));

    mAdapter = new OtherCollaboratorsAdapter(getContext());
    mRecyclerView.setAdapter(mAdapter);
    mAdapter.setLoadMoreEnable(false);
    // In select mode the contact goes to selectContact and only that row is redrawn; otherwise the
    // contact's detail activity is started with its contactId.
    mAdapter.setOnContactItemClickListener((position, contact) -> {
      if (isSelect(mSelectMode)) {
        selectContact(contact, mAdapter.toString());
        mAdapter.notifyItemChanged(position);
      } else {
        //查看联系人详情
        Bundler.contactDetailActivity(contact.contactId).start(mActivity);
      }

    });
    // Reaching the end of the list and tapping the footer both request more data with
    // getData(true); plain and long item clicks do nothing.
    mAdapter.setOnItemClickListener(new LoadMoreAdapterItemClickListener() {
      @Override
      public void itemClickListener(RecyclerView.ViewHolder holder,
        int position) {

      }

      @Override
      public void loadMore() {
        getData(true);
      }

      @Override
      public void footViewClick() {
        getData(true);
      }

      @Override
      public void itemLongClickListener(RecyclerView.ViewHolder holder,
        int position) {

      }
    });
    mFastScroller.setRecyclerView(mRecyclerView);
    // Pull-to-refresh is disabled while the fast scroller is being dragged and re-enabled when the
    // drag stops.
    mFastScroller.setOnScrollListener(isScrolling ->
      mRefreshLayout.setEnabled(!isScrolling));

    initClick();

  }

  private void initClick() {
    // A refresh gesture and a tap on the empty layout both reload with getData(false), keeping the
    // current keyword.
    RxSwipeRefreshLayout.refreshes(mRefreshLayout).subscribe(v -> getData(false));
    RxViewUtil.clicks(mEmptyLayout).subscribe(v -> getData(false));

    // The stream emits once on subscribe and then on every onChanged, so visibility is set right
    // away and again after each notifyDataSetChanged. Item-range notifications such as
    // notifyItemChanged do not emit, because dataChanges overrides only onChanged. The views are
    // swapped only when the target view is not already visible.
    dataChanges(mAdapter)
      .map(new Func1<OtherCollaboratorsAdapter, Boolean>() {
        @Override
        public Boolean call(OtherCollaboratorsAdapter otherCollaboratorsAdapter) {
          return (otherCollaboratorsAdapter.getItemCount() > 0);
        }
      }).subscribe(new Action1<Boolean>() {
      @Override
      public void call(Boolean hasData) {
        try {
          if (hasData) {
            if (mRecyclerView.getVisibility() != View.VISIBLE) {
              mRecyclerView.setVisibility(View.VISIBLE);
              mEmptyLayout.setVisibility(View.GONE);
            }
          } else {
            if (mEmptyLayout.getVisibility() != View.VISIBLE) {
              mEmptyLayout.setVisibility(View.VISIBLE);
              mRecyclerView.setVisibility(View.GONE);
            }
          }
        } catch (Exception exception) {
          exception.printStackTrace();
        }
      }
    });
  }

  @Override
  protected void initData() {
    getData(false);
  }

  @Override
  public void showLoading() {
    super.showLoading();
    mRefreshLayout.setRefreshing(true);
  }

  @Override
  public void hideLoading() {
    super.hideLoading();
    mRefreshLayout.setRefreshing(false);
  }

  private void getData(boolean loadMore) {
    mPresenter.getOtherCollaborators(mKeyWords, loadMore);
  }

  @Override
  public void renderData(List<Contact> data, boolean hasMore) {
    // A null list leaves the adapter's items untouched but still updates the paging flag and the
    // load-more footer. In select mode, checkContactList runs over the full adapter list before
    // the whole list is redrawn.
    mHasMoreData = hasMore;
    if(data != null) {
      mAdapter.setData(data);
      mAdapter.updateCopyValue(data);
    }
    mAdapter.setLoadMoreEnable(hasMore);
    if (isSelect(mSelectMode)) {
      checkContactList(mAdapter.getDataList());
      mAdapter.notifyDataSetChanged();
    }

  }

  @Override
  public void showLoadMoreError() {
    mAdapter.showErrorText(getString(R.string.reload));
  }

  @Override
  public void onSearchTextChanged(String keyWords) {
    super.onSearchTextChanged(keyWords);
    // Local filtering is used only once no more data remains and no server keyword is active.
    // Example: after a full load with mKeyWords empty, typing "an" filters the adapter. If more
    // data had remained, "an" would be stored and sent to the presenter, and later keystrokes
    // would go there too while mKeyWords stays non-empty.
    if (mAdapter != null && !mHasMoreData && TextUtils.isEmpty(mKeyWords)) {
      mAdapter.getFilter().filter(keyWords);
    } else {
      mKeyWords = keyWords;
      getData(false);
    }
  }

  @Override
  public void onSearchClearOrClose() {
    super.onSearchClearOrClose();
    // Mirrors onSearchTextChanged. With all data loaded and no server keyword, the local filter is
    // reset to show every item; otherwise the keyword becomes an empty string and the list is
    // fetched again without it.
    if (mAdapter != null && !mHasMoreData && TextUtils.isEmpty(mKeyWords)) {
      mAdapter.getFilter().filter("");
    } else {
      mKeyWords = "";
      getData(false);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (mAdapter != null) {
      mAdapter.destroy();
    }
  }

  // The served RxBinding adapter binding takes a support-library adapter; this is the same
  // stream (the adapter now and on every data change) for the androidx adapter.
  private static Observable<OtherCollaboratorsAdapter> dataChanges(OtherCollaboratorsAdapter adapter) {
    // The observer is registered before the first emission and unregistered when the subscriber
    // unsubscribes. The isUnsubscribed check drops any change that arrives after that.
    return Observable.create(subscriber -> {
      RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
          if (!subscriber.isUnsubscribed()) {
            subscriber.onNext(adapter);
          }
        }
      };
      adapter.registerAdapterDataObserver(observer);
      subscriber.add(rx.subscriptions.Subscriptions.create(() -> adapter.unregisterAdapterDataObserver(observer)));
      subscriber.onNext(adapter);
    });
  }
}
