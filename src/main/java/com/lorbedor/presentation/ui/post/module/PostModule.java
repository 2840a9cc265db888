/*
 * Supplies the feed screens' presenter interfaces by building each concrete presenter from the
 * view-data objects it is handed. All seven providers carry @PerActivity, so a component of that
 * scope reuses one presenter of each kind. Six of the presenters take only PostViewData; the
 * composer's SendPostPresenter takes six view-data objects.
 */
package com.lorbedor.presentation.ui.post.module;

import com.lorbedor.data.scope.PerActivity;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.discussion.DiscussionViewData;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.domain.viewdata.post.PostViewData;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.post.ipresenter.IAllPostPresenter;
import com.lorbedor.presentation.ui.post.ipresenter.IPostDetailPresenter;
import com.lorbedor.presentation.ui.post.ipresenter.IPostFilterPresenter;
import com.lorbedor.presentation.ui.post.ipresenter.IPostListPresenter;
import com.lorbedor.presentation.ui.post.ipresenter.ISelectPostRangePresenter;
import com.lorbedor.presentation.ui.post.ipresenter.ISelectPostTagPresenter;
import com.lorbedor.presentation.ui.post.ipresenter.ISendPostPresenter;
import com.lorbedor.presentation.ui.post.presenter.AllPostPresenter;
import com.lorbedor.presentation.ui.post.presenter.PostDetailPresenter;
import com.lorbedor.presentation.ui.post.presenter.PostFilterPresenter;
import com.lorbedor.presentation.ui.post.presenter.PostListPresenter;
import com.lorbedor.presentation.ui.post.presenter.SelectPostRangePresenter;
import com.lorbedor.presentation.ui.post.presenter.SelectPostTagPresenter;
import com.lorbedor.presentation.ui.post.presenter.SendPostPresenter;
import dagger.Provides;

/**
 * The presenters of the feed screens (posts, votes, comments sent from the composer, filters,
 * ranges, tags and the detail page).
 */
@dagger.Module
public class PostModule {

    /**
     * AllPostPresenter only needs PostViewData, to ask whether the user belongs to an
     * organisation.
     */
    @PerActivity
    @Provides
    IAllPostPresenter provideAllPostPresenter(PostViewData postViewData) {
        return new AllPostPresenter(postViewData);
    }

    /**
     * One list presenter serves every post list: the whole feed, group, user, tag and
     * replied-by-me pages.
     */
    @PerActivity
    @Provides
    IPostListPresenter providePostListPresenter(PostViewData postViewData) {
        return new PostListPresenter(postViewData);
    }

    /**
     * The composer sends posts, votes and comments on tasks, worksheets and discussions, and picks
     * knowledge files, so it gets all six view-data objects. The argument order here must match
     * the SendPostPresenter constructor's parameter order.
     */
    @PerActivity
    @Provides
    ISendPostPresenter provideSendPostPresenter(PostViewData postViewData, TaskViewData taskViewData, WorksheetViewData worksheetViewData, DiscussionViewData discussionViewData, KnowledgeViewData knowledgeViewData, CompanyViewData companyViewData) {
        return new SendPostPresenter(postViewData, taskViewData, worksheetViewData, discussionViewData, knowledgeViewData, companyViewData);
    }

    /**
     * The detail presenter reads and changes a single post through PostViewData alone.
     */
    @PerActivity
    @Provides
    IPostDetailPresenter providePostDetailPresenter(PostViewData postViewData) {
        return new PostDetailPresenter(postViewData);
    }

    /**
     * The filter page loads the organisations and groups it offers from PostViewData.
     */
    @PerActivity
    @Provides
    IPostFilterPresenter providePostFilterPresenter(PostViewData postViewData) {
        return new PostFilterPresenter(postViewData);
    }

    /**
     * The range page loads where a post may be sent from PostViewData.
     */
    @PerActivity
    @Provides
    ISelectPostRangePresenter provideSelectPostRangePresenter(PostViewData postViewData) {
        return new SelectPostRangePresenter(postViewData);
    }

    /**
     * The tag page searches the feed's tags through PostViewData.
     */
    @PerActivity
    @Provides
    ISelectPostTagPresenter provideSelectPostTagPresenter(PostViewData postViewData) {
        return new SelectPostTagPresenter(postViewData);
    }
}
