// Stand-in for Skeleton's SkeletonScreen (not served by any registry): a placeholder shown over a view
// while its data loads.
package com.ethanhua.skeleton;

public interface SkeletonScreen {
    void show();

    void hide();
}
