// Stand-in for SwipeBackLayout's SwipeBackActivity (me.imid.swipebacklayout, not served by any
// registry): an activity whose content sits in a SwipeBackLayout, so it can be swiped away.
package me.imid.swipebacklayout.lib.app;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public class SwipeBackActivity extends AppCompatActivity {

    private static final String ANDROIDX_APPCOMPAT = "androidx.appcompat.widget.";

    private SwipeBackLayout swipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The build's resources carry androidx appcompat's window layouts (abc_screen_*), which
        // name androidx widgets; this activity is the support library's AppCompatActivity, which
        // casts them to its own classes. Its inflater makes the support widgets of the same name
        // and leaves every other view to the support delegate, as its own factory would.
        LayoutInflater inflater = LayoutInflater.from(this);
        if (inflater.getFactory() == null) {
            inflater.setFactory2(new LayoutInflater.Factory2() {
                @Override
                public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                    if (name.startsWith(ANDROIDX_APPCOMPAT)) {
                        try {
                            return (View) Class.forName("android.support.v7.widget." + name.substring(ANDROIDX_APPCOMPAT.length()))
                                    .getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
                        } catch (ReflectiveOperationException e) {
                            return null;
                        }
                    }
                    return getDelegate().createView(parent, name, context, attrs);
                }

                @Override
                public View onCreateView(String name, Context context, AttributeSet attrs) {
                    return onCreateView(null, name, context, attrs);
                }
            });
        }
        super.onCreate(savedInstanceState);
        swipeBackLayout = new SwipeBackLayout(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        swipeBackLayout.attachToActivity(this);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }
}
