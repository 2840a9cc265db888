/*
 * Builds a five-page emoji keyboard. The emoji array is cut into fixed slices, and each slice gets
 * a trailing delete key and is shown in a grid on one ViewPager page, with five dot images marking
 * the current page. attachViews inflates the pages and fills their grids. initData then hands the
 * page list to MyPagerAdapter, which binds the pager and drives the dots. A tap in a grid reaches
 * the host's EmojiFragmentClickCallBack as either an emoji or a backspace.
 */
package com.cyvelix.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.chosen.cyvelix.ZaldaRixActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldarix.emoji.BaseEmojiAdapter;
import com.zaldarix.emojicon.emoji.Emojicon;
import com.zaldarix.emojicon.emoji.People;
import com.cyvelix.api.EmojiFragmentClickCallBack;
import com.cyvelix.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.support.v4.view.PagerAdapter;
import org.support.v4.view.ViewPager;

public class EmojiFragment extends BaseFragment {
    /**
     * newInstance stores the emoji array under this key in the arguments, and attachViews reads it
     * back.
     */
    private static final String EMOJICONS_KEY = "emojicons";
    private static final String USE_SYSTEM_DEFAULT_KEY = "useSystemDefaults";
    private NoScrollGridView gridView1;
    private NoScrollGridView gridView2;
    private NoScrollGridView gridView3;
    private NoScrollGridView gridView4;
    private NoScrollGridView gridView5;
    /**
     * Page root views in pager order; the index in this list equals the pager position.
     */
    private List<View> gridViews = new ArrayList<>();
    private Emojicon[] mData;
    private ViewPager viewPager;
    private EmojiFragmentClickCallBack clickCallBack;
    private ImageView emojiImg1;
    private ImageView emojiImg2;
    private ImageView emojiImg3;
    private ImageView emojiImg4;
    private ImageView emojiImg5;

    /**
     * Puts People.DATA in the arguments as a Parcelable array, so the same set is available again
     * when the fragment is recreated from its arguments.
     */
    public static EmojiFragment newInstance(boolean useSystemDefault) {
        EmojiFragment emojiGridFragment = new EmojiFragment();
        Bundle args = new Bundle();
        args.putParcelableArray(EMOJICONS_KEY, People.DATA);
        args.putBoolean(USE_SYSTEM_DEFAULT_KEY, useSystemDefault);
        emojiGridFragment.setArguments(args);
        return emojiGridFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The callback is set only when the host is a ZaldaRixActivity, and the cast requires that
        // activity to implement EmojiFragmentClickCallBack. With any other host clickCallBack
        // stays null and taps have no effect.
        if (activity instanceof ZaldaRixActivity) {
            clickCallBack = (EmojiFragmentClickCallBack) activity;
        }
    }

    @Override
    protected void attachViews(View layoutView) {
        viewPager = getWidgetByID("kf5_viewPager");
        // Each page is inflated separately from the same layout so that each has its own grid.
        // kf5_gridview is searched inside that page root, not inside the fragment's layout.
        View view1 = inflateLayout("kf5_emoji_grid");
        gridView1 = getWidgetByID(view1, "kf5_gridview");
        View view2 = inflateLayout("kf5_emoji_grid");
        gridView2 = getWidgetByID(view2, "kf5_gridview");
        View view3 = inflateLayout("kf5_emoji_grid");
        gridView3 = getWidgetByID(view3, "kf5_gridview");
        View view4 = inflateLayout("kf5_emoji_grid");
        gridView4 = getWidgetByID(view4, "kf5_gridview");
        View view5 = inflateLayout("kf5_emoji_grid");
        gridView5 = getWidgetByID(view5, "kf5_gridview");
        emojiImg1 = getWidgetByID("kf5_pointImage1");
        emojiImg2 = getWidgetByID("kf5_pointImage2");
        emojiImg3 = getWidgetByID("kf5_pointImage3");
        emojiImg4 = getWidgetByID("kf5_pointImage4");
        emojiImg5 = getWidgetByID("kf5_pointImage5");

        // Arguments are null when the fragment is built without newInstance; it then falls back to
        // People.DATA.
        Bundle args = getArguments();
        if (args == null) {
            mData = People.DATA;
        } else {
            // getParcelableArray is declared to return Parcelable[], so each element is cast to
            // Emojicon one by one into a new array.
            Parcelable[] parcels = args.getParcelableArray(EMOJICONS_KEY);
            mData = new Emojicon[parcels.length];
            for (int i = 0; i < parcels.length; i++) {
                mData[i] = (Emojicon) parcels[i];
            }
        }

        List<Emojicon> emojicons = Arrays.asList(mData);
        // A single delete icon is shared by all five pages; its emoji text "delete" is what
        // onItemClick checks to tell backspace apart from an emoji.
        Emojicon deleteIcon = new Emojicon(getResDrawableID("kf5_emoji_delete"), '0', "delete");
        List<Emojicon> emojiconList1 = new ArrayList<>();
        // Pages take fixed slices: 0–19, 20–39, 40–59, 60–79 and 80 to the end. Each of the first
        // four holds 20 emoji plus delete, so 21 cells. subList throws IndexOutOfBoundsException
        // if the array has fewer than 80 entries.
        emojiconList1.addAll(emojicons.subList(0, 20));
        emojiconList1.add(deleteIcon);
        BaseEmojiAdapter gridAdapter1 = new BaseEmojiAdapter(getActivity(), emojiconList1);
        gridView1.setAdapter(gridAdapter1);
        gridView1.setOnItemClickListener(new EmojiItemClickListener());


        List<Emojicon> emojiconList2 = new ArrayList<>();
        emojiconList2.addAll(emojicons.subList(20, 40));
        emojiconList2.add(deleteIcon);
        BaseEmojiAdapter gridAdapter2 = new BaseEmojiAdapter(getActivity(), emojiconList2);
        gridView2.setAdapter(gridAdapter2);
        gridView2.setOnItemClickListener(new EmojiItemClickListener());

        List<Emojicon> emojiconList3 = new ArrayList<>();
        emojiconList3.addAll(emojicons.subList(40, 60));
        emojiconList3.add(deleteIcon);
        BaseEmojiAdapter gridAdapter3 = new BaseEmojiAdapter(getActivity(), emojiconList3);
        gridView3.setAdapter(gridAdapter3);
        gridView3.setOnItemClickListener(new EmojiItemClickListener());

        List<Emojicon> emojiconList4 = new ArrayList<>();
        emojiconList4.addAll(emojicons.subList(60, 80));
        emojiconList4.add(deleteIcon);
        BaseEmojiAdapter gridAdapter4 = new BaseEmojiAdapter(getActivity(), emojiconList4);
        gridView4.setAdapter(gridAdapter4);
        gridView4.setOnItemClickListener(new EmojiItemClickListener());

        List<Emojicon> emojiconList5 = new ArrayList<>();
        // The last page takes whatever remains; for example, 95 emoji leave 15 here, plus the
        // delete key.
        emojiconList5.addAll(emojicons.subList(80, emojicons.size()));
        emojiconList5.add(deleteIcon);

        BaseEmojiAdapter gridAdapter5 = new BaseEmojiAdapter(getActivity(), emojiconList5);
        gridView5.setAdapter(gridAdapter5);
        gridView5.setOnItemClickListener(new EmojiItemClickListener());

        // Clearing first means a second onCreateView replaces the pages instead of appending five
        // more, which would leave stale views in the pager.
        gridViews.clear();
        gridViews.add(view1);
        gridViews.add(view2);
        gridViews.add(view3);
        gridViews.add(view4);
        gridViews.add(view5);

    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter registers itself with the pager in its constructor, so no reference needs to
        // be kept.
        new MyPagerAdapter(gridViews, viewPager);
    }

    @Override
    protected String getLayoutName() {
        return "kf5_fragment_emoji_layout";
    }

    /**
     * One listener is created per grid; each resolves the tapped item through that grid's own
     * adapter.
     */
    class EmojiItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        @Instrumented
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            VdsAgent.onItemClick(this, parent, view, position, id);
            try {
                // Any exception from the cast or the callback is caught and printed, so a bad tap
                // does not crash the keyboard.
                Emojicon emojicon = (Emojicon) parent.getItemAtPosition(position);
                if (clickCallBack != null) {
                    if (TextUtils.equals("delete", emojicon.getEmoji())) {
                        clickCallBack.onEmojiconBackspaceClicked(view);
                    } else {
                        clickCallBack.onEmojiconClicked(emojicon);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Serves the prebuilt page views and keeps the dot indicators in step with the current page.
     * The constructor makes itself the pager's adapter and page-change listener. The listener is
     * registered after setCurrentItem(0), so no callback marks the first page, and the constructor
     * selects dot 1 itself.
     */
    class MyPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
        private List<View> gridViews;

        public MyPagerAdapter(List<View> gridViews, ViewPager viewPager) {
            this.gridViews = gridViews;
            // 给ViewPager设置适配器
            viewPager.setAdapter(this);
            viewPager.setCurrentItem(0);
            // 当ViewPager中页面的状态发生改变时调用
            viewPager.setOnPageChangeListener(this);
            setTipPoint();
            emojiImg1.setImageResource(getResDrawableID("kf5_emoji_page_selected"));
        }

        @Override
        // 获取当前窗体界面数
        public int getCount() {
            return gridViews.size();
        }

        // 断是否由对象生成界面
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as the key, so identity comparison
            // matches page to key.
            return arg0 == arg1;
        }

        @Override
        // 销毁一个页卡(即ViewPager的一个item)
        public void destroyItem(View view, int index, Object object) {
            ((ViewPager) view).removeView(gridViews.get(index));
        }

        /**
         * Adds the prebuilt view at index to the pager and returns it as its key. destroyItem
         * removes the same view again, so pages are reused and not re-inflated.
         */
        @Override
        // 对view(ViewPager的item)初始化、设置数据
        public Object instantiateItem(View view, int index) {
            ((ViewPager) view).addView(gridViews.get(index));
            return gridViews.get(index);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            //重置所有小点
            setTipPoint();
            // All dots are reset first and then the one for the new position is marked; for
            // example, swiping to position 2 selects emojiImg3. Positions outside 0–4 leave every
            // dot unselected.
            switch (position) {
                case 0:
                    emojiImg1.setImageResource(getResDrawableID("kf5_emoji_page_selected"));
                    break;
                case 1:

                    emojiImg2.setImageResource(getResDrawableID("kf5_emoji_page_selected"));
                    break;
                case 2:


                    emojiImg3.setImageResource(getResDrawableID("kf5_emoji_page_selected"));
                    break;
                case 3:

                    emojiImg4.setImageResource(getResDrawableID("kf5_emoji_page_selected"));
                    break;
                case 4:

                    emojiImg5.setImageResource(getResDrawableID("kf5_emoji_page_selected"));
                    break;
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * 重置tip的点点
     */
    private void setTipPoint() {
        // Marks all five dots unselected; callers mark the current one afterwards.
        emojiImg1.setImageResource(getResDrawableID("kf5_emoji_page_unselected"));
        emojiImg2.setImageResource(getResDrawableID("kf5_emoji_page_unselected"));
        emojiImg3.setImageResource(getResDrawableID("kf5_emoji_page_unselected"));
        emojiImg4.setImageResource(getResDrawableID("kf5_emoji_page_unselected"));
        emojiImg5.setImageResource(getResDrawableID("kf5_emoji_page_unselected"));
    }

}
