/*
 * Feeds one list section of the global search, picked by a GlobalSearchType, from a GlobalSearch
 * result. items() pulls the matching list out of the result on every call, and getCount caps the
 * rows at SHOWN. getView picks the bind fields from the item's runtime class and hands them to
 * SearchItemAdapter's shared static helpers. To show a new search, the screen replaces the public
 * globalSearch field and then notifies the adapter.
 */
package com.lorbedor.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorbedor.R;
import com.lorbedor.app.enums.GlobalSearchType;
import com.lorbedor.app.models.GlobalSearch;
import com.lorbedor.app.models.Group;
import com.lorbedor.app.models.Post;
import com.lorbedor.app.models.PostDoc;
import com.lorbedor.app.models.PostFaq;
import com.lorbedor.app.models.PostImg;
import com.lorbedor.app.models.Task;
import com.lorbedor.app.models.User;

import java.util.ArrayList;
import java.util.List;

/**
 * One section of the global search: the first (at most three) results of its kind. The search
 * result is swapped in by the screen (globalSearch) when it searches again.
 */
public class GlobalSearchAdapter extends BaseAdapter {

    /**
     * The most rows one section shows; items() still returns every result, for callers that need
     * them all.
     */
    static final int SHOWN = 3;

    private final Context context;
    private final GlobalSearchType type;
    /**
     * Public and read on every call, so assigning a new result and then calling
     * notifyDataSetChanged shows it.
     */
    public GlobalSearch globalSearch;

    public GlobalSearchAdapter(Context context, GlobalSearch globalSearch, GlobalSearchType type) {
        this.context = context;
        this.globalSearch = globalSearch;
        this.type = type;
    }

    /**
     * The results of this section's kind (all of them, not only those shown).
     */
    public List<?> items() {
        // Each branch treats a missing container object as no results, so only the outer
        // globalSearch itself must be non-null.
        List<?> items = null;
        switch (type) {
            case User:
                items = globalSearch.getUsers() != null ? globalSearch.getUsers().getUsers() : null;
                break;
            case Group:
                items = globalSearch.getGroups() != null ? globalSearch.getGroups().getGroups() : null;
                break;
            case Post:
                items = globalSearch.getPosts() != null ? globalSearch.getPosts().getPosts() : null;
                break;
            case Task:
                items = globalSearch.getTasks() != null ? globalSearch.getTasks().getTasks() : null;
                break;
            case Doc:
                items = globalSearch.getPostDocs() != null ? globalSearch.getPostDocs().getPostDocs() : null;
                break;
            case Pic:
                items = globalSearch.getPostImgs() != null ? globalSearch.getPostImgs().getPostImgs() : null;
                break;
            case Faq:
                items = globalSearch.getPostFaqs() != null ? globalSearch.getPostFaqs().getPostFaqs() : null;
                break;
        }
        // Never returns null, so callers can ask for the size without a check.
        return items != null ? items : new ArrayList<>();
    }

    @Override
    public int getCount() {
        // Example: 5 users found gives 3 rows, 2 users give 2 rows, and none gives 0 rows.
        return Math.min(SHOWN, items().size());
    }

    @Override
    public Object getItem(int position) {
        // Called only for positions below getCount, so it reads from the first SHOWN results.
        return items().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.gen2_item_search, parent, false);
        Object item = getItem(position);
        // The branch is chosen by the item's class, not by the section type. An item of none of
        // these classes leaves the row as it was, and a recycled row then keeps its old contents.
        if (item instanceof User) {
            User user = (User) item;
            SearchItemAdapter.bind(view, user.getAvatar(), user.getName(), user.department);
        } else if (item instanceof Group) {
            Group group = (Group) item;
            SearchItemAdapter.bind(view, group.getAvatar(), group.getName(), group.getAbout());
        } else if (item instanceof Post) {
            Post post = (Post) item;
            SearchItemAdapter.bind(view, SearchItemAdapter.avatar(post.user), SearchItemAdapter.text(post.text),
                    SearchItemAdapter.name(post.user));
        } else if (item instanceof Task) {
            Task task = (Task) item;
            // Task rows show the charge user's avatar, the task title and the project name.
            SearchItemAdapter.bind(view, SearchItemAdapter.avatar(task.getCharge_user()), task.getTitle(), task.getFolderName());
        } else if (item instanceof PostDoc) {
            PostDoc doc = (PostDoc) item;
            // Unlike the document search adapter, the subtitle here is the poster's name only,
            // with no time.
            SearchItemAdapter.bind(view, SearchItemAdapter.avatar(doc.getUser()),
                    doc.getDetail() != null ? doc.getDetail().getOriginal_filename() : "", SearchItemAdapter.name(doc.getUser()));
        } else if (item instanceof PostImg) {
            PostImg img = (PostImg) item;
            // Picture rows use the picture itself as the image: its thumbnail, or the middle-size
            // picture when the thumbnail is null.
            SearchItemAdapter.bind(view, img.getThumbnail_pic() != null ? img.getThumbnail_pic() : img.getMiddle_pic(),
                    img.getOriginal_filename(), SearchItemAdapter.name(img.getUser()));
        } else if (item instanceof PostFaq) {
            PostFaq faq = (PostFaq) item;
            SearchItemAdapter.bind(view, SearchItemAdapter.avatar(faq.getUser()), SearchItemAdapter.text(faq.getText()),
                    faq.getReply_count());
        }
        return view;
    }
}
