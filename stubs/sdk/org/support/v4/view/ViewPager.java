// Stand-in for the help-centre/chat SDK's repackaged copy of the support library's ViewPager (org.support.v4, not served by any registry): the
// served android.support.v4.view.ViewPager under the repackaged name.
package org.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;

public class ViewPager extends android.support.v4.view.ViewPager {

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
