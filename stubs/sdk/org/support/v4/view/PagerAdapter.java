// Stand-in for the help-centre/chat SDK's repackaged copy of the support library's PagerAdapter (org.support.v4, not served by any registry):
// the served android.support.v4.view.PagerAdapter under the repackaged name.
package org.support.v4.view;

public abstract class PagerAdapter extends android.support.v4.view.PagerAdapter {
}
