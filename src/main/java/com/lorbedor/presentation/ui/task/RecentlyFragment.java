/*
 * Lists records that can be linked and sends the chosen one back to the screen that opened this
 * list. initInjector injects the presenter, reads the arguments, passes type, source_type and
 * source_id to the presenter, and registers on the event bus, which onDestroyView undoes. Each
 * item click goes through onPicked. A pick that is not a task is posted at once by
 * showAddMemberToTaskSuccess. A task pick first asks, through a dialog and possibly the address
 * book, and then hands the pick with any contacts to the presenter's addMemberToTask.
 */
package com.lorbedor.presentation.ui.task;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.domain.viewdata.task.vm.AssociatedControlsVM;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.event.ContactSelectResultEvent;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.base.adapteritem.BaseAdapterItem;
import com.lorbedor.presentation.ui.task.adapteritem.AssociatedControlsAdapterItem;
import com.lorbedor.presentation.ui.task.component.DaggerTaskComponent;
import com.lorbedor.presentation.ui.task.event.AssociatedControlsEvent;
import com.lorbedor.presentation.ui.task.presenter.IAssociatedControlsPresenter;
import com.lorbedor.presentation.ui.task.view.IAssociatedControlsView;
import com.lorbedor.presentation.util.view.CommonEmptyLayout;
import com.lorbedor.presentation.util.view.DialogBuilder;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * The records (of type: 1 tasks, 2 projects ...) a source (source_type / source_id) can be linked
 * to, newest first, searched by words. Picking a task asks whether to add people to it (picked
 * in the address book); then the pick goes back to the opening screen (class + id).
 */
@RequireBundler
public class RecentlyFragment extends BaseTaskDetailTabFragment<AssociatedControlsVM> implements IAssociatedControlsView {

    /** type of a task. */
    private static final int TYPE_TASK = 1;

    @Inject
    IAssociatedControlsPresenter mPresenter;

    @Arg
    Class mClass;

    @Arg
    String mId;

    @Arg
    int type;

    @Arg(optional = true)
    int source_type;

    @Arg(optional = true)
    String source_id;

    /**
     * Fixed for each fragment instance. It goes to the address book picker together with this
     * class and is checked against the result event in onContactSelected, so this instance can
     * tell its own selection apart.
     */
    private final String mSelectId = UUID.randomUUID().toString();
    /**
     * Holds the last pick, because the contacts for it arrive later as a separate event.
     */
    private AssociatedControlsVM mPicked;

    @Override
    protected void initInjector() {
        DaggerTaskComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
        // Arguments are read after Dagger injection and before setData, because setData uses type,
        // source_type and source_id.
        Bundler.inject(this);
        mPresenter.setData(type, source_type, source_id);
        // Needed for onContactSelected to receive the address book result. onDestroyView
        // unregisters it.
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindLoadMorePresenter() {
        return mPresenter;
    }

    @Override
    protected boolean isLazyLoad() {
        // Returns false so the base class does not treat this page as lazily loaded.
        return false;
    }

    @Override
    protected CommonEmptyLayout.EmptyOption getEmptyOption() {
        return new CommonEmptyLayout.EmptyOption()
                .mIconDrawableId(R.drawable.ic_task_other)
                .mTitle(util().res().getString(R.string.task_relevance_empty));
    }

    @Override
    public BaseAdapterItem createItem(int viewType) {
        // Every view type gets the same item, and its click leads to onPicked.
        return new AssociatedControlsAdapterItem(new AssociatedControlsAdapterItem.OnAssociatedControlClickListener() {
            @Override
            public void onAssociatedControlClick(AssociatedControlsVM vm) {
                onPicked(vm);
            }
        });
    }

    /**
     * Searches again with these words (null: all).
     */
    public void search(String keywords) {
        // The keywords must be set before refresh so that the reload uses them.
        mPresenter.setKeyWords(keywords);
        refresh();
    }

    private void onPicked(final AssociatedControlsVM vm) {
        mPicked = vm;
        // Example: with type 2 the dialog is skipped and the pick is posted at once. Only type 1
        // asks about adding people.
        if (type != TYPE_TASK) {
            showAddMemberToTaskSuccess(vm);
            return;
        }
        new DialogBuilder(getActivity())
                .title(R.string.task_relevance_add_members)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Opens the address book picker with this class and mSelectId. Its answer
                        // comes back later through onContactSelected, not as a return value.
                        Bundler.addressBookSelectActivity(3, RecentlyFragment.class, mSelectId).start(getActivity());
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Declining passes null as the contact list.
                        mPresenter.addMemberToTask(vm, null);
                    }
                })
                .show();
    }

    @Subscribe
    public void onContactSelected(ContactSelectResultEvent event) {
        // A matching event is ignored while nothing has been picked yet.
        if (event.check(RecentlyFragment.class, mSelectId) && mPicked != null) {
            mPresenter.addMemberToTask(mPicked, event.mSelectedContactList);
        }
    }

    @Override
    public void showAddMemberToTaskSuccess(AssociatedControlsVM vm) {
        // The event carries mClass and mId so the opening screen can recognise it as its own.
        // getActivity can be null once the fragment is detached, which is why it is checked before
        // finish.
        MDEventBus.getBus().post(new AssociatedControlsEvent(mClass, mId, vm.getData()));
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering before the base teardown stops onContactSelected from running on a
        // fragment whose view is gone.
        MDEventBus.getBus().unregister(this);
        super.onDestroyView();
    }
}
