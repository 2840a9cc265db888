package com.lorbedor.presentation.ui.post.view;

import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.List;

/**
 * The page that picks a tag for a post (SelectPostTagActivity).
 */
public interface ISelectPostTagView extends IBaseView {

    void showTags(List<String> tags);
}
