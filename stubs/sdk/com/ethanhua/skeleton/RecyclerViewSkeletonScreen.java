// Stand-in for Skeleton's RecyclerViewSkeletonScreen (not served by any registry): swaps the list's
// adapter for one showing `count` rows of the placeholder layout, and back on hide(). The shimmer
// animation is not drawn; the placeholder rows are tinted with the given colour instead.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewSkeletonScreen implements SkeletonScreen {

    private final RecyclerView recyclerView;
    private final RecyclerView.Adapter actualAdapter;
    private final RecyclerView.Adapter skeletonAdapter;
    private final boolean frozen;
    /** Takes every touch while the skeleton shows, so the placeholder rows do not scroll. */
    private final RecyclerView.OnItemTouchListener touchBlocker = new RecyclerView.SimpleOnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            return true;
        }
    };

    private RecyclerViewSkeletonScreen(Builder builder) {
        recyclerView = builder.recyclerView;
        actualAdapter = builder.actualAdapter;
        frozen = builder.frozen;
        skeletonAdapter = new PlaceholderAdapter(builder.layoutRes, builder.count, builder.colorRes);
    }

    @Override
    public void show() {
        recyclerView.setAdapter(skeletonAdapter);
        if (frozen) {
            recyclerView.removeOnItemTouchListener(touchBlocker);
            recyclerView.addOnItemTouchListener(touchBlocker);
        }
    }

    @Override
    public void hide() {
        recyclerView.removeOnItemTouchListener(touchBlocker);
        recyclerView.setAdapter(actualAdapter);
    }

    public static class Builder {
        private final RecyclerView recyclerView;
        private RecyclerView.Adapter actualAdapter;
        private boolean frozen = true;
        private int colorRes;
        private int count = 10;
        private int layoutRes;

        Builder(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        public Builder adapter(RecyclerView.Adapter adapter) {
            actualAdapter = adapter;
            return this;
        }

        /** The shimmer is not drawn by this stand-in. */
        public Builder shimmer(boolean shimmer) {
            return this;
        }

        /** Whether the list ignores touches while the skeleton shows. */
        public Builder frozen(boolean frozen) {
            this.frozen = frozen;
            return this;
        }

        public Builder color(int colorRes) {
            this.colorRes = colorRes;
            return this;
        }

        /** The shimmer is not drawn, so its duration is not used. */
        public Builder duration(int duration) {
            return this;
        }

        public Builder count(int count) {
            this.count = count;
            return this;
        }

        public Builder load(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public RecyclerViewSkeletonScreen show() {
            RecyclerViewSkeletonScreen screen = new RecyclerViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }

    private static class PlaceholderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int layoutRes;
        private final int count;
        private final int colorRes;

        PlaceholderAdapter(int layoutRes, int count, int colorRes) {
            this.layoutRes = layoutRes;
            this.count = count;
            this.colorRes = colorRes;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
            if (colorRes != 0) {
                view.setBackgroundColor(ContextCompat.getColor(parent.getContext(), colorRes));
            }
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
