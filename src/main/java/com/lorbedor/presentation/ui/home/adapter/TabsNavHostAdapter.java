/*
 * Feeds ViewPager2 one fragment per TabSpec, where each spec either builds its fragment through a
 * FragmentProvider or wraps a navigation graph in a NavHostFragment. setTabs replaces the whole
 * tab list and refreshes the pager. Stable ids from the specs drive getItemId and containsItem,
 * which ViewPager2 uses to match saved fragments to tabs after the list changes.
 */
package com.lorbedor.presentation.ui.home.adapter;

import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.IdRes;
import androidx.annotation.NavigationRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabsNavHostAdapter extends FragmentStateAdapter {

    private final List<TabSpec> tabs = new ArrayList<>();

    public void setTabs(List<TabSpec> data) {
        // Copies into the adapter's own list, so later changes to the caller's list do not affect
        // the pages.
        tabs.clear();
        tabs.addAll(data);
        notifyDataSetChanged();
    }

    public static class TabSpec {

        /**
         * Should be unique per tab, since getItemId returns it and containsItem matches on it.
         */
        long stableId;

        @IdRes
        public int menuId;

        @NavigationRes
        public int navGraphRes;

        @Nullable
        public final Bundle startArgs;

        @Nullable
        public final FragmentProvider provider;

        @Nullable
        public Pair<String, String> titleAndIconPair;

        public TabSpec(
                @IdRes int menuId,
                @NavigationRes @Nullable Integer navGraphRes,
                @Nullable Bundle startArgs,
                @Nullable FragmentProvider provider,
                long stableId,
                @Nullable Pair<String, String> titleAndIconPair) {
            this.menuId = menuId;
            // A null graph leaves navGraphRes at 0; it is only read when no provider is set.
            if (navGraphRes != null) this.navGraphRes = navGraphRes;
            this.startArgs = startArgs;
            this.provider = provider;
            this.stableId = stableId;
            this.titleAndIconPair = titleAndIconPair;
        }

        public static TabSpec ofGraph(
                @IdRes int menuId, @NavigationRes int navGraphRes, @Nullable Bundle startArgs, long stableId) {
            // Graph tabs carry no provider, so createFragment builds a NavHostFragment for them.
            return new TabSpec(menuId, navGraphRes, startArgs, null, stableId, null);
        }

        public static TabSpec ofFragment(@IdRes int menuId, FragmentProvider provider, long stableId) {
            // Fragment tabs carry no graph or start arguments; the provider alone creates the
            // page.
            return new TabSpec(menuId, null, null, provider, stableId, null);
        }

        public void setCustomItemTitleIcon(Pair<String, String> titleAndIconPair) {
            this.titleAndIconPair = titleAndIconPair;
        }
    }

    public interface FragmentProvider {
        Fragment create();
    }

    public TabsNavHostAdapter(@NonNull FragmentActivity activity) {
        super(activity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        TabSpec spec = tabs.get(position);
        // A provider takes precedence over the navigation graph.
        if (spec.provider != null) {
            return spec.provider.create();
        }
        return NavHostFragment.create(spec.navGraphRes, spec.startArgs);
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    @Override
    public long getItemId(int position) {
        return tabs.get(position).stableId;
    }

    @Override
    public boolean containsItem(long itemId) {
        // Linear scan over the current tabs; returning false lets ViewPager2 drop saved fragments
        // whose tab was removed.
        for (TabSpec s : tabs)
            if (s.stableId == itemId) return true;
        return false;
    }
}
