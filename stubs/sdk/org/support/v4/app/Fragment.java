// Stand-in for the help-centre/chat SDK's repackaged copy of the support library's Fragment (org.support.v4, not served by any registry): the
// served android.support.v4.app.Fragment under the repackaged name.
package org.support.v4.app;

public class Fragment extends android.support.v4.app.Fragment {
}
