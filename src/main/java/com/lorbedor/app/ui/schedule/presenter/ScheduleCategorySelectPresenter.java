/*
 * Keeps the category chooser's state and drives its view. loadCategories fetches the user's
 * categories, and updateCategories keeps every entry except id "0" and marks the chosen one. The
 * private category is a local object, offered only when containsPrivate was set. The selection
 * lives both in selectedCategory and in the selected flags that markSelection recomputes from its
 * id, so every change of the list or the selection passes through markSelection. The user's groups
 * are loaded once and ticked from shareGroups; each later loadVisibleGroups call turns the current
 * ticks back into shareGroups.
 */
package com.lorbedor.app.ui.schedule.presenter;

import android.text.TextUtils;

import com.lorbedor.R;
import com.lorbedor.app.api.GroupApi;
import com.lorbedor.app.api.ScheduleRepository;
import com.lorbedor.app.common.App;
import com.lorbedor.app.common.RequestCallback;
import com.lorbedor.app.models.Group;
import com.lorbedor.app.models.ScheduleCategory;
import com.lorbedor.app.models.schedule.ScheduleShareGroup;
import com.lorbedor.app.ui.schedule.view.ScheduleCategoryView;
import com.dalteza.assist.Toastor;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses a schedule's category: one of the user's categories, or the private category (id "0")
 * with the groups the private schedule is visible to.
 */
public class ScheduleCategorySelectPresenter {

    /**
     * Shared by the server's data and this chooser; any loaded entry with this id is dropped, so
     * the private category appears only once, as privateCategory.
     */
    static final String PRIVATE_CATEGORY_ID = "0";

    private final ScheduleCategoryView view;
    private final ArrayList<ScheduleCategory> categories = new ArrayList<>();
    /**
     * Built here, never taken from the server; its selected flag is set only by markSelection.
     */
    private final ScheduleCategory privateCategory;
    /**
     * Seeds the ticks of the first group load and is replaced by the ticks on later
     * loadVisibleGroups calls. Both the setter and that replacement fall back to an empty list, so
     * it is never null.
     */
    private ArrayList<ScheduleShareGroup> shareGroups = new ArrayList<>();
    /**
     * Filled by the first successful group load; whether it is empty decides between fetching and
     * committing in loadVisibleGroups.
     */
    private final List<Group> visibleGroups = new ArrayList<>();
    private ScheduleCategory selectedCategory;
    private boolean containsPrivate;

    public ScheduleCategorySelectPresenter(ScheduleCategoryView view) {
        this.view = view;
        privateCategory = new ScheduleCategory(PRIVATE_CATEGORY_ID, App.getContext().getString(R.string.private_schedule), 99);
    }

    public void setShareGroups(ArrayList<ScheduleShareGroup> shareGroups) {
        // A null argument becomes an empty list, so isShared can loop without a check.
        this.shareGroups = shareGroups != null ? shareGroups : new ArrayList<ScheduleShareGroup>();
    }

    public void setSelectedCategory(ScheduleCategory category) {
        selectedCategory = category;
        // Flags are matched by id, so an equal category object from elsewhere still marks the
        // entry held here; id "0" swaps selectedCategory for privateCategory.
        markSelection();
    }

    public ScheduleCategory getSelectedCategory() {
        return selectedCategory;
    }

    public ArrayList<ScheduleCategory> getScheduleCategories() {
        return categories;
    }

    /**
     * Loads the user's categories; the private one is offered too when the user may choose it.
     */
    public void loadCategories(boolean containsPrivate) {
        // Kept for updateCategories, which also runs when the list is pushed in from outside
        // rather than loaded here.
        this.containsPrivate = containsPrivate;
        view.showLoading();
        ScheduleRepository.getCategories(new RequestCallback<List<ScheduleCategory>>() {
            @Override
            public void onSuccess(String tag, List<ScheduleCategory> data) {
                view.hideLoading();
                updateCategories(data);
            }

            @Override
            public void onFail(String msg) {
                view.hideLoading();
                Toastor.showSingletonToast(App.getContext(), msg);
            }
        });
    }

    /**
     * The categories changed (edited in their own screen): they are shown anew.
     */
    public void updateCategories(List<ScheduleCategory> data) {
        // Refilled in place because getScheduleCategories hands out this same list object.
        categories.clear();
        for (ScheduleCategory category : data) {
            if (!PRIVATE_CATEGORY_ID.equals(category.getCatID())) {
                categories.add(category);
            }
        }
        // Re-marked after the refill, since the newly added objects carry their own selected
        // flags.
        markSelection();
        if (containsPrivate) {
            view.showPrivateCategory(privateCategory);
            // A schedule that is already private gets its groups fetched right away, or committed
            // if they were loaded before.
            if (privateCategory.isSelected()) {
                loadVisibleGroups();
            }
        }
        view.showOtherCategoryData(categories);
    }

    public void selectPrivateCategory() {
        setSelectedCategory(privateCategory);
        view.showPrivateCategory(privateCategory);
        view.showOtherCategoryData(categories);
        // Only the first time; calling loadVisibleGroups once groups are loaded would commit the
        // ticks instead of fetching.
        if (visibleGroups.isEmpty()) {
            loadVisibleGroups();
        }
    }

    private void markSelection() {
        // A null selection clears every flag, the private one included.
        String selectedId = selectedCategory != null ? selectedCategory.getCatID() : null;
        for (ScheduleCategory category : categories) {
            category.setSelected(selectedId != null && selectedId.equals(category.getCatID()));
        }
        privateCategory.setSelected(PRIVATE_CATEGORY_ID.equals(selectedId));
        // Keeps getSelectedCategory returning the same object the view shows as private.
        if (privateCategory.isSelected()) {
            selectedCategory = privateCategory;
        }
    }

    public void toggleVisibleGroup(Group group) {
        // Only flips the flag; shareGroups stays as it was until loadVisibleGroups runs again with
        // groups loaded.
        group.isTick = !group.isTick;
    }

    /**
     * The groups for the visible range: loaded (ticked as the schedule's share groups) the first
     * time; after that the ticks are taken as the new visible range. Either way the chosen
     * groups' names are shown.
     */
    public void loadVisibleGroups() {
        // Empty means not loaded yet, or the last load failed or returned nothing. The first call
        // therefore fetches, and a later call commits.
        if (visibleGroups.isEmpty()) {
            GroupApi.loadGroups(new RequestCallback<List<Group>>() {
                @Override
                public void onSuccess(String tag, List<Group> data) {
                    visibleGroups.clear();
                    for (Group group : data) {
                        // Ticked when some group_id in shareGroups matches; TextUtils.equals also
                        // treats two nulls as a match.
                        group.isTick = isShared(group.getId());
                        visibleGroups.add(group);
                    }
                    view.showVisibleGroupData(visibleGroups);
                    view.setVisibleGroupData(tickedNames(visibleGroups));
                }

                @Override
                public void onFail(String msg) {
                    // The list stays empty on failure, so the next call fetches again.
                    Toastor.showSingletonToast(App.getContext(), msg);
                }
            });
        } else {
            ArrayList<ScheduleShareGroup> selected = getSelectedShareGroups(visibleGroups);
            // With nothing ticked, getSelectedShareGroups gives null, which is stored as an empty
            // list.
            shareGroups = selected != null ? selected : new ArrayList<ScheduleShareGroup>();
            view.setVisibleGroupData(tickedNames(visibleGroups));
        }
    }

    private boolean isShared(String groupId) {
        for (ScheduleShareGroup shareGroup : shareGroups) {
            if (TextUtils.equals(shareGroup.group_id, groupId)) {
                return true;
            }
        }
        return false;
    }

    private static String tickedNames(List<Group> groups) {
        StringBuilder names = new StringBuilder();
        for (Group group : groups) {
            if (group.isTick) {
                // A comma only goes between names: with A and C ticked out of A, B, C the result
                // is "A,C"; with none ticked it is "".
                if (names.length() > 0) {
                    names.append(",");
                }
                names.append(group.getName());
            }
        }
        return names.toString();
    }

    /**
     * The ticked groups as share groups, or null when none is ticked.
     */
    public ArrayList<ScheduleShareGroup> getSelectedShareGroups(List<Group> groups) {
        ArrayList<ScheduleShareGroup> selected = new ArrayList<>();
        for (Group group : groups) {
            if (group.isTick) {
                ScheduleShareGroup shareGroup = new ScheduleShareGroup();
                shareGroup.group_id = group.getId();
                shareGroup.group_name = group.getName();
                selected.add(shareGroup);
            }
        }
        // Callers get null rather than an empty list when nothing is ticked and must check for it,
        // as loadVisibleGroups does.
        return selected.isEmpty() ? null : selected;
    }
}
