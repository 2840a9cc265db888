/*
 * Sends a tapped search result to the screen for its model type, checking its class in order:
 * user, group, post, task, document post, question post, picture. An object of any other type
 * opens nothing, and neither does a post or task without an id. The search screens' item click
 * listeners pass their adapter's item here.
 */
package com.lorbedor.app.ui.search;

import android.content.Context;

import com.lorbedor.app.models.Group;
import com.lorbedor.app.models.Post;
import com.lorbedor.app.models.PostDoc;
import com.lorbedor.app.models.PostFaq;
import com.lorbedor.app.models.PostImg;
import com.lorbedor.app.models.Task;
import com.lorbedor.app.models.User;
import com.lorbedor.app.ui.DetailActivity;
import com.lorbedor.app.ui.addressbook.UserInfoActivity;
import com.lorbedor.app.ui.post.TrendsActivity;
import com.lorbedor.imagebrowser.ImagesAlbumActivity;

import java.util.ArrayList;
import java.util.List;

import in.workarounds.bundler.Bundler;

/**
 * Opens a search result where it lives: a person's profile, a group's posts, a post (a document's
 * or question's post), a task's detail, a picture in the picture browser.
 */
final class SearchResultOpener {

    private SearchResultOpener() {
    }

    static void open(android.app.Activity activity, Object item) {
        if (item instanceof User) {
            UserInfoActivity.actionStartContacts(activity, (User) item);
        } else if (item instanceof Group) {
            Group group = (Group) item;
            // A group opens the feed filtered by FILTER_GROUP, with the group's id and name.
            DetailActivity.actionStartTrendsList(activity, TrendsActivity.FILTER_GROUP, group.getId(), group.getName());
        } else if (item instanceof Post) {
            openPost(activity, ((Post) item).id);
        } else if (item instanceof Task) {
            Task task = (Task) item;
            // A task without an id is skipped instead of opening an empty detail.
            if (task.getId() != null) {
                DetailActivity.actionStartTaskDetail(activity, task.getId());
            }
        } else if (item instanceof PostDoc) {
            openPost(activity, ((PostDoc) item).getGuid());
        } else if (item instanceof PostFaq) {
            openPost(activity, ((PostFaq) item).getGuid());
        } else if (item instanceof PostImg) {
            PostImg img = (PostImg) item;
            List<String> urls = new ArrayList<>();
            // The browser gets a one-entry list holding the original picture, or the middle-size
            // one when the original is null.
            urls.add(img.getOriginal_pic() != null ? img.getOriginal_pic() : img.getMiddle_pic());
            ImagesAlbumActivity.actionStartAlbum(activity, urls);
        }
    }

    /**
     * Shared by the three post kinds; a null id opens nothing.
     */
    private static void openPost(Context context, String postId) {
        if (postId != null) {
            Bundler.postDetailActivity(postId).start(context);
        }
    }
}
