// Stand-in for CubeGrid's ICubeGridAnimCallback (com.lighters.cubegridlibrary, not served by any
// registry): progress of the cube-grid loading animation.
package com.lighters.cubegridlibrary.callback;

public interface ICubeGridAnimCallback {
    void onAnimStart();

    void onAnimExecute(int progress);

    void onAnimEnd();
}
