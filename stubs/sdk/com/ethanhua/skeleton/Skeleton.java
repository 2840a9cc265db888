// Stand-in for the Skeleton library (not served by any registry): while shown, a RecyclerView displays
// rows of a placeholder layout instead of its own adapter's rows.
package com.ethanhua.skeleton;

import androidx.recyclerview.widget.RecyclerView;

public class Skeleton {

    public static RecyclerViewSkeletonScreen.Builder bind(RecyclerView recyclerView) {
        return new RecyclerViewSkeletonScreen.Builder(recyclerView);
    }
}
