package com.lorbedor.presentation.ui.base;

/**
 * A BaseFragmentV2 that loads its data (initLazyData) only when it is first shown, so pages of a pager that
 * are never opened load nothing. The load runs once per view; initData only marks the view ready.
 */
public abstract class LazyBaseFragment extends BaseFragmentV2 {

    private boolean mIsPrepared;
    private boolean mIsLoaded;

    protected abstract void initLazyData();

    @Override
    protected void initData() {
        mIsPrepared = true;
        lazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mIsPrepared = false;
        mIsLoaded = false;
    }

    private void lazyLoad() {
        if (mIsPrepared && !mIsLoaded && isResumed() && getUserVisibleHint() && !isHidden()) {
            mIsLoaded = true;
            initLazyData();
        }
    }
}
