/*
 * Takes one page of app-item search results and hands the converted worksheet list, the reported
 * total and the load-more flag to the presenter's view, cast to ISearchView. Completion and errors
 * cause no view call.
 */
package com.lorbedor.presentation.ui.search.presenter;

import com.lorbedor.data.model.net.apk.NewSearchAppItemDatas;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.presentation.ui.search.view.ISearchView;

import java.util.List;

import rx.Subscriber;

class SearchAppItemsSubscriber extends Subscriber<NewSearchAppItemDatas> {

    final SearchPresenter presenter;
    /**
     * Fixed at construction and passed unchanged to every renderAppItems call made by this
     * subscriber.
     */
    final boolean isLoadMore;

    SearchAppItemsSubscriber(SearchPresenter presenter, boolean isLoadMore) {
        this.presenter = presenter;
        this.isLoadMore = isLoadMore;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(NewSearchAppItemDatas newSearchAppItemDatas) {
        List<AppWorkSheet> appWorkSheetList = newSearchAppItemDatas.getAppWorkSheetListConvert();
        // The total comes from the response, not from the list size, so it can exceed the number
        // of worksheets in this page.
        int total = newSearchAppItemDatas.getTotal();
        ((ISearchView) presenter.mView).renderAppItems(appWorkSheetList, total, isLoadMore);
    }

}
