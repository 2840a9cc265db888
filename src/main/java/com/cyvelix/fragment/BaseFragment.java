/*
 * Base class for fragments that find their layout and widgets by resource name, resolved at
 * runtime through ResourceIDFinder, instead of by generated ID constants. onCreate first runs the
 * getIntentData hook. onCreateView then inflates the layout named by getLayoutName, passes it to
 * attachViews for widget binding, and calls initData, so initData can rely on bound fields. The
 * inflater and root view saved in onCreateView are what inflateLayout and getWidgetByID use, so
 * those helpers work only from onCreateView onward.
 */
package com.cyvelix.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.cyvelix.utils.ResourceIDFinder;

import org.support.v4.annotation.Nullable;
import org.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {

    /**
     * Kept only so a missing-id error can name the layout being searched.
     */
    private String layoutName;
    private View layoutView;
    /**
     * Saved in onCreateView so inflateLayout can reuse it; null before then.
     */
    private LayoutInflater inflater;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntentData();
    }

    protected abstract String getLayoutName();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        layoutName = getLayoutName();
        layoutView = inflater.inflate(ResourceIDFinder.getResLayoutID(layoutName), null, false);
        // attachViews must run before initData, because subclasses such as EmojiFragment build
        // data in attachViews that initData then consumes.
        attachViews(layoutView);
        initData();
        return layoutView;
    }

    protected abstract void attachViews(View layoutView);

    protected void initData() {

    }

    protected void getIntentData() {

    }

    /**
     * 加载其他布局
     */
    protected View inflateLayout(String layout) {
        // Inflated with no parent, so the caller decides where the view is attached.
        return inflater.inflate(ResourceIDFinder.getResLayoutID(layout), null, false);
    }

    /**
     * 获取该fragment布局中的组件
     */
    protected <T extends View> T getWidgetByID(String idName) {
        return getWidgetByID(null, idName);
    }

    /**
     * 获取其他布局中的组件
     */
    protected <T extends View> T getWidgetByID(View otherLayoutView, String idName) {
        // A name that resolves to 0 counts as missing and throws with the layout and id names,
        // instead of returning null.
        int resId = getResID(idName);
        if (resId == 0) {
            throw new IllegalArgumentException("布局" + layoutName + "中，Id名称为："+ idName + "的组件不存在！\n" +"请检查您的代码");
        }
        // The cast is unchecked, so a wrong widget type shows up as a ClassCastException at the
        // caller's assignment.
        return otherLayoutView == null ? (T) layoutView.findViewById(resId) : (T) otherLayoutView.findViewById(resId);
    }
    /**
     * 获取该图片的id
     */
    protected int getResDrawableID(String idName) {
        return ResourceIDFinder.getResDrawableID(idName);
    }

    /**
     * 获取该字符串的id
     */
    protected int getResStringID(String idName) {
        return ResourceIDFinder.getResStringID(idName);
    }


    /**
     * 获取该idID
     */
    protected int getResID(String idName) {
        return ResourceIDFinder.getResIdID(idName);
    }


    protected void showToast(String text) {
        // This does nothing when the fragment is detached, because getActivity would give no
        // context then, and it also does nothing for null or empty text.
        if (isAdded() && !TextUtils.isEmpty(text)) {
            Toast toast = Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT);
            if (!(toast instanceof Toast)) {
                toast.show();
            } else {
                VdsAgent.showToast(toast);
            }
        }
    }
}
