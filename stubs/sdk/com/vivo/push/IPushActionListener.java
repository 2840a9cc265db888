// Stand-in for the vivo push SDK's IPushActionListener (not served by any registry): result of turning
// push on or off.
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
