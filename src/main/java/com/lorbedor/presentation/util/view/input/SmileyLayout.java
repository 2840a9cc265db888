/*
 * Builds an emoji picker panel whose outer ViewPager holds two pages: standard smileys, with a
 * recently used grid above a paged grid, and bear emojis in pages of eight. The constructor fills
 * the page data before building views, because view setup reads those lists, and the bear grids
 * are built only on first visit. Picks go to the OnInputLayoutListener; standard picks also
 * reorder a pending recently used list, saved to preferences at once but shown only after
 * refreshCommon. Long presses open a preview popup that a finger lift or cancel closes, and the
 * dots follow the current page's inner pager.
 */
package com.lorbedor.presentation.util.view.input;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.IdRes;
import androidx.viewpager.widget.ViewPager;

import com.bigfat.library.DotsView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.app.utils.emoji.BearEmoji;
import com.lorbedor.app.utils.emoji.SmileyParser;
import com.dalteza.assist.L;
import com.dalteza.utils.DisplayUtil;
import com.dalteza.view.NonScrollableGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SmileyLayout extends RelativeLayout {

    private ViewPager mVpExpressionContainer;
    private RadioGroup mRgExpression;
    private DotsView mDvIndicator;
    /**
     * Null until the bear page is first selected, which builds the grids; click handlers index it
     * by mBearCurrentPage.
     */
    private List<FaceAdapter> mBearAdapterList;
    private List<List<ChatEmoji>> mBearExpressionList;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    private FaceCommonAdapter mCommonAdapter;
    private ViewPager mVpExpression;

    private List<ChatEmoji> mCommonExpressionList;
    /**
     * Standard smiley pages; each holds up to mExpressionLine * 8 - 1 emojis followed by the
     * delete key.
     */
    private List<List<ChatEmoji>> mExpressionList;
    private List<FaceAdapter> mAdapterList;
    /**
     * Inner page shown in each pager; the click and long-click handlers use these to find the
     * adapter whose item was touched.
     */
    private int mCurrentPage = 0;
    private int mBearCurrentPage = 0;
    private NonScrollableGridView mCommonExpression;
    private ViewPager mVpExpressionBear;
    private EmojiPopupWindow mEmojiPopupWindow;

    private SoftHandleLayout.OnInputLayoutListener mOnInputLayoutListener;
    private View mTvMostCommon;
    /**
     * Recently used list as changed by picks, kept apart from the shown list until refreshCommon;
     * null when nothing is pending.
     */
    private List<ChatEmoji> mChangedCommonExpressionList;
    /**
     * Rows per standard page; starts at 3 and is replaced by the row count measured from the inner
     * pager's height.
     */
    private int mExpressionLine = 3;

    public SmileyLayout(Context context) {
        this(context, null);
    }

    public SmileyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmileyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (isInEditMode()) {
            return;
        }
        // Runs the page-0 handler by hand so the dots and radio button match the first page;
        // onFinishInflate runs only when this view is inflated from XML, so a view built in code
        // skips it.
        mOnPageChangeListener.onPageSelected(0);
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_smiley, this);
        if (!this.isInEditMode()) {
            // Data comes first: initView reads mCommonExpressionList, and initExpression needs the
            // pages and the views bindView finds. initExpression also sets mAdapterList, so the
            // page-0 handler will not build the grids twice.
            initData();
            initBearData();
            bindView();
            initView();
            setListener();
            initExpression();
        }
    }

    private void bindView() {
        mVpExpressionContainer = (ViewPager) findViewById(R.id.vp_layout_chat_input_face);
        mRgExpression = (RadioGroup) findViewById(R.id.rg_layout_chat_input_face);
        mDvIndicator = (DotsView) findViewById(R.id.dv_layout_chat_input_face);
    }

    private void initView() {
        Context context = mVpExpressionContainer.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        View emojiLayout = inflater.inflate(R.layout.view_emoji_layout, null, false);
        mVpExpression = (ViewPager) emojiLayout.findViewById(R.id.id_view_pager_face_child);
        mCommonExpression = (NonScrollableGridView) emojiLayout.findViewById(R.id.grid_most_common);
        mTvMostCommon = emojiLayout.findViewById(R.id.tv_most_common);

        // Made in code; its adapter is set only when the bear page is first selected.
        mVpExpressionBear = new ViewPager(getContext());

        List<View> list = new ArrayList<>();
        // One params object is shared by both outer pages.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        emojiLayout.setLayoutParams(lp);
        list.add(emojiLayout);

        mVpExpressionBear.setLayoutParams(lp);
        list.add(mVpExpressionBear);

        // Outer page 0 is the standard layout and page 1 the bear pager; the radio and page
        // handlers rely on this order.
        ViewPagerAdapter adapter = new ViewPagerAdapter(list);
        mVpExpressionContainer.setAdapter(adapter);

        // Hides the recently used label when that list is empty.
        mTvMostCommon.setVisibility(mCommonExpressionList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void setListener() {
        mRgExpression.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Buttons switch the outer pager, and the page handler checks the matching button
                // back, so taps and swipes stay in step.
                switch (checkedId) {
                    case R.id.rbtn_layout_chat_input_face_normal:
                        mVpExpressionContainer.setCurrentItem(0);
                        break;
                    case R.id.rbtn_layout_chat_input_face_xiong:
                        mVpExpressionContainer.setCurrentItem(1);
                        break;
                }
            }
        });
        this.mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Builds the page's grids on first visit, then resets the dots to that inner
                // pager's page count and position.
                switch (position) {
                    case 0:
                        if (mAdapterList == null) {
                            initExpression();
                        }
                        mDvIndicator.setCount(mVpExpression.getAdapter().getCount());
                        mDvIndicator.setCurrent(mVpExpression.getCurrentItem());
                        mRgExpression.check(R.id.rbtn_layout_chat_input_face_normal);
                        break;
                    case 1:
                        if (mBearAdapterList == null) {
                            initBearExpression();
                        }
                        mDvIndicator.setCount(mVpExpressionBear.getAdapter().getCount());
                        mDvIndicator.setCurrent(mVpExpressionBear.getCurrentItem());
                        mRgExpression.check(R.id.rbtn_layout_chat_input_face_xiong);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        mVpExpressionContainer.addOnPageChangeListener(mOnPageChangeListener);
    }

    private void initData() {
        List<ChatEmoji> emojis = new ArrayList<>();
        // Each default text must have an entry in this map, since intValue is called on the lookup
        // result.
        HashMap<String, Integer> SMILEY_TEXT_TO_RES_MAP = SmileyParser.getInstance().getSMILEY_TEXT_TO_RES_MAP();
        String[] texts = SmileyParser.getInstance().getSMILEY_TEXT_DEFAULT(getContext());
        for (String text : texts) {
            ChatEmoji chatEmoji = new ChatEmoji();
            chatEmoji.setId(SMILEY_TEXT_TO_RES_MAP.get(text).intValue());
            chatEmoji.setCharacter(text);
            emojis.add(chatEmoji);
        }

        // Slots per page less one for the delete key: 3 rows give 23. With 50 emojis, 50 / 23 is 2
        // remainder 4, so 3 pages, the last holding 4 emojis plus delete.
        int num = mExpressionLine * 8 - 1;
        int pages = emojis.size() / num + (emojis.size() % num > 0 ? 1 : 0);
        // Reused and cleared when a row change rebuilds the pages.
        if (mExpressionList == null) {
            mExpressionList = new ArrayList<>();
        } else {
            mExpressionList.clear();
        }
        for (int i = 0; i < pages; i++) {
            List<ChatEmoji> list = new ArrayList<>();
            int start = i * num;
            for (int j = start; j < start + num; j++) {
                // Indices past the end add nothing, so the last page is shorter rather than
                // padded.
                if (j > emojis.size() - 1) {
                    new ChatEmoji().setCharacter("");
                } else {
                    list.add(emojis.get(j));
                }
            }
            ChatEmoji chatEmoji = SmileyParser.getDeleteSmiley();
            list.add(chatEmoji);
            mExpressionList.add(list);
        }

        // Recently used list, stored as a JSON array of character strings; an empty value leaves
        // the list empty.
        String json = LorbedorApp.getInstance().getApplicationComponent().preferenceManager().uGet("COMMONE_EMJOI", "");
        mCommonExpressionList = new ArrayList<>();
        if (!TextUtils.isEmpty(json)) {
            ArrayList<String> strList = new Gson().fromJson(json, new TypeToken<List<String>>() {
            }.getType());
            if (strList != null) {
                BearEmoji.getSignToRes(getContext());
                BearEmoji.getEmojiText(getContext());
                String[] emojiKeys = BearEmoji.emojiKeys;
                for (String str : strList) {
                    // Entries containing "x" are not restored here; only standard smileys whose
                    // text maps to a resource id are, with the character looked up again by that
                    // id.
                    boolean isBearEmoji = str.contains("x");
                    ChatEmoji bearEmoji = null;
                    if (!isBearEmoji) {
                        Integer resId = SMILEY_TEXT_TO_RES_MAP.get(str);
                        if (resId != null) {
                            bearEmoji = new ChatEmoji();
                            bearEmoji.setId(resId);
                            bearEmoji.setCharacter(SmileyParser.getInstance().getCharacterById(resId));
                        }
                    }

                    if (bearEmoji != null) {
                        mCommonExpressionList.add(bearEmoji);
                    }
                }
            }
        }
    }

    /**
     * Linear search giving the first index whose text equals sign, or -1 if none does.
     */
    public int getIndexBear(String sign, String[] emojiTexts) {
        for (int i = 0; i < emojiTexts.length; i++) {
            if (emojiTexts[i].equals(sign)) {
                return i;
            }
        }
        return -1;
    }

    private void initBearData() {
        List<ChatEmoji> emojis = new ArrayList<>();
        HashMap<String, Integer> signToRes = BearEmoji.getSignToRes(getContext());
        String[] emojiTexts = BearEmoji.getEmojiText(getContext());
        String[] emojiKeys = BearEmoji.emojiKeys;
        // emojiTexts and emojiKeys are read as parallel arrays, so emojiKeys needs at least as
        // many entries; each text must also map to an id in signToRes.
        for (int i = 0; i < emojiTexts.length; i++) {
            ChatEmoji bearEmoji = new ChatEmoji();
            bearEmoji.setId(signToRes.get(emojiTexts[i]));
            bearEmoji.setCharacter(emojiTexts[i]);
            // Underscores in the key become slashes under emotion/, so a_b gives emotion/a/b.
            String key = "emotion/" + emojiKeys[i].replaceAll("_", "/");
            bearEmoji.key = key;
            emojis.add(bearEmoji);
        }
        // 翻页显示，每页8个
        int pages = emojis.size() / 8 + (emojis.size() % 8 == 0 ? 0 : 1);
        // Page count is a ceiling division by 8: 20 emojis make 3 pages, the last with 4, and with
        // 4 columns a full page is two rows.
        mBearExpressionList = new ArrayList<>();
        for (int i = 0; i < pages; i++) {
            List<ChatEmoji> list = new ArrayList<>();
            int start = i * 8;
            for (int j = start; j < start + 8; j++) {
                if (j > emojis.size() - 1) {
                    new ChatEmoji().setCharacter("");
                } else {
                    list.add(emojis.get(j));
                }
            }
            mBearExpressionList.add(list);
        }
    }

    private void initCommonExpression() {
        final int itemWidth = DisplayUtil.dp2Px(LorbedorApp.getContext(), 16);
        // The grid shows mCommonExpressionList, the same list the click handlers below index by
        // position.
        mCommonAdapter = new FaceCommonAdapter(getContext(), mCommonExpressionList);
        mCommonExpression.setAdapter(mCommonAdapter);
        mCommonExpression.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ChatEmoji chatEmoji = mCommonExpressionList.get(position);
                // Characters containing "x" go to onBearSelected; the rest are treated as standard
                // emoji picks.
                if (chatEmoji.getCharacter() != null && chatEmoji.getCharacter().contains("x")) {
                    mOnInputLayoutListener.onBearSelected(chatEmoji);
                } else {
                    mOnInputLayoutListener.onEmojiSelected(chatEmoji);
                }
                // Only the pending list changes; the grid keeps its order until refreshCommon.
                saveToLocalCommon(chatEmoji);
            }
        });
        mCommonExpression.setOnTouchListener(new MyOnTouchListener());
        // Overridden so the preview uses the tapped entry from the common list rather than from a
        // paged grid.
        mCommonExpression.setOnItemLongClickListener(new MyOnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                ChatEmoji chatEmoji = mCommonExpressionList.get(position);
                mEmojiPopupWindow = new EmojiPopupWindow(getContext(), chatEmoji.getId());
                mEmojiPopupWindow.showUp(view);
                return true;
            }
        });
        mCommonExpression.setNumColumns(8);
        mCommonExpression.setBackgroundColor(Color.TRANSPARENT);
        mCommonExpression.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        mCommonExpression.setCacheColorHint(Color.TRANSPARENT);
        mCommonExpression.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mCommonExpression.setGravity(Gravity.CENTER);
    }

    /**
     * Rebuilds the common grid and one eight-column grid per standard page, then puts the inner
     * pager on page 0; it runs again whenever the row count changes.
     */
    private void initExpression() {
        initCommonExpression();
        List<View> views = new ArrayList<View>();
        this.mAdapterList = new ArrayList<FaceAdapter>();
        int itemWidth = DisplayUtil.dp2Px(LorbedorApp.getContext(), 6);
        for (int i = 0; i < mExpressionList.size(); i++) {
            NonScrollableGridView gv = new NonScrollableGridView(getContext());
            FaceAdapter adapter = new FaceAdapter(getContext(), mExpressionList.get(i), 1);
            gv.setAdapter(adapter);
            mAdapterList.add(adapter);
            // The shared handlers find the touched item through the outer page and mCurrentPage,
            // not through the grid passed in.
            gv.setOnItemClickListener(new MyOnItemClickListener());
            gv.setOnTouchListener(new MyOnTouchListener());
            gv.setOnItemLongClickListener(new MyOnItemLongClickListener());
            gv.setNumColumns(8);
            gv.setBackgroundColor(Color.TRANSPARENT);
            gv.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            gv.setCacheColorHint(Color.TRANSPARENT);
            gv.setSelector(new ColorDrawable(Color.TRANSPARENT));
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            gv.setLayoutParams(lp);
            gv.setPadding(0, itemWidth, 0, itemWidth);
            gv.setGravity(Gravity.CENTER);
            gv.setScrollBarSize(0);
            views.add(gv);
        }

        ViewPagerAdapter adapter = new ViewPagerAdapter(views);
        mVpExpression.setAdapter(adapter);
        mCurrentPage = 0;
        // Cleared first because a rebuild calls this method again and would otherwise stack
        // listeners on the same pager.
        mVpExpression.clearOnPageChangeListeners();
        mVpExpression.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                mCurrentPage = position;
                mDvIndicator.setCurrent(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        // 获取表情的高度，判断行数是否改变
        mVpExpression.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Rows are height / 40 dp: a 200 dp pager yields 5 rows, so the pages are rebuilt
                // with 39 emojis each.
                int height = mVpExpression.getHeight();
                int line = height / DisplayUtil.dp2Px(mVpExpression.getContext(), 40);
                if (mExpressionLine != line) {
                    mExpressionLine = line;
                    // Removed only when the count changes; the rebuild registers a fresh listener
                    // that keeps watching for later size changes.
                    mVpExpression.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    refreshExpressLineLine();
                }
                L.d("mVpExpression post height：" + mVpExpression.getMeasuredHeight() + "  建议行数：" + line);
            }
        });
    }

    private void refreshExpressLineLine() {
        // initData also reloads the recently used list from preferences, replacing the shown list
        // before the grids are rebuilt.
        initData();
        initExpression();
        mVpExpression.setCurrentItem(0);
    }

    /**
     * Four-column grids for the bear pages; listeners are not cleared because the guard in the
     * page handler builds these once.
     */
    private void initBearExpression() {
        List<View> views = new ArrayList<View>();
        this.mBearAdapterList = new ArrayList<FaceAdapter>();
        int itemWidth = DisplayUtil.dp2Px(LorbedorApp.getContext(), 16);
        for (int i = 0; i < mBearExpressionList.size(); i++) {
            NonScrollableGridView gv = new NonScrollableGridView(getContext());
            FaceAdapter adapter = new FaceAdapter(getContext(), mBearExpressionList.get(i), 2);
            gv.setAdapter(adapter);
            mBearAdapterList.add(adapter);
            gv.setOnItemClickListener(new MyOnItemClickListener());
            gv.setOnTouchListener(new MyOnTouchListener());
            gv.setOnItemLongClickListener(new MyOnItemLongClickListener());
            gv.setNumColumns(4);
            gv.setBackgroundColor(Color.TRANSPARENT);
            gv.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            gv.setCacheColorHint(Color.TRANSPARENT);
            gv.setSelector(new ColorDrawable(Color.TRANSPARENT));
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            gv.setLayoutParams(lp);
            gv.setPadding(0, itemWidth, 0, itemWidth);
            gv.setGravity(Gravity.CENTER);
            gv.setScrollBarSize(0);
            views.add(gv);
        }

        ViewPagerAdapter adapter = new ViewPagerAdapter(views);
        mVpExpressionBear.setAdapter(adapter);
        mBearCurrentPage = 0;
        mVpExpressionBear.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                mBearCurrentPage = position;
                mDvIndicator.setCurrent(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    public void setOnInputLayoutListener(SoftHandleLayout.OnInputLayoutListener onInputLayoutListener) {
        mOnInputLayoutListener = onInputLayoutListener;
    }

    class MyOnTouchListener implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Closes any preview on finger lift or cancel, and returns false so the grid still
            // handles clicks and long clicks.
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    if (mEmojiPopupWindow != null) {
                        mEmojiPopupWindow.dismiss();
                    }
                    mEmojiPopupWindow = null;
                    break;
                }
            }
            return false;
        }

    }

    class MyOnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The outer page selects the list: standard picks are also recorded as recently used,
            // bear picks are not.
            switch (mVpExpressionContainer.getCurrentItem()) {
                case 0:
                    if (mOnInputLayoutListener != null) {
                        ChatEmoji chatEmoji = (ChatEmoji) mAdapterList.get(mCurrentPage).getItem(position);
                        mOnInputLayoutListener.onEmojiSelected(chatEmoji);
                        saveToLocalCommon(chatEmoji);
                    }
                    break;
                case 1:
                    if (mOnInputLayoutListener != null) {
                        ChatEmoji chatEmoji = (ChatEmoji) mBearAdapterList.get(mBearCurrentPage).getItem(position);
                        mOnInputLayoutListener.onBearSelected(chatEmoji);
                    }
                    break;
            }
        }
    }

    class MyOnItemLongClickListener implements AdapterView.OnItemLongClickListener {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            switch (mVpExpressionContainer.getCurrentItem()) {
                case 0:
                    ChatEmoji chatEmoji = (ChatEmoji) mAdapterList.get(mCurrentPage).getItem(position);
                    // The delete key gets no preview; the check uses ChatEmoji's equals against
                    // the parser's delete smiley.
                    if (!chatEmoji.equals(SmileyParser.getDeleteSmiley())) {
                        mEmojiPopupWindow = new EmojiPopupWindow(getContext(), chatEmoji.getId());
                        mEmojiPopupWindow.showUp(view);
                    }
                    break;
                case 1:
                    chatEmoji = (ChatEmoji) mBearAdapterList.get(mBearCurrentPage).getItem(position);
                    mEmojiPopupWindow = new EmojiPopupWindow(getContext(), chatEmoji.getId());
                    mEmojiPopupWindow.showUp(view);
                    break;
            }
            // Returning true consumes the long press so no click follows it.
            return true;
        }

    }

    /**
     * Swaps in the pending list; it stays pending if the common adapter is not built yet, so a
     * later call applies it again.
     */
    public void refreshCommon() {
        if (mChangedCommonExpressionList != null) {
            this.mCommonExpressionList = mChangedCommonExpressionList;
            if (mCommonAdapter != null) {
                mCommonAdapter.setDataList(mChangedCommonExpressionList);
                mChangedCommonExpressionList = null;
            }
            mTvMostCommon.setVisibility(mCommonExpressionList.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    private void saveToLocalCommon(ChatEmoji emoji) {
        if (emoji != null) {
            try {
                // The delete key is never recorded as recently used.
                if (emoji.getCharacter().equals(SmileyParser.getDeleteSmiley().getCharacter())) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            if (mCommonExpressionList != null) {
                if (mChangedCommonExpressionList == null) {
                    // Works on a copy so the shown list is unchanged until refreshCommon.
                    mChangedCommonExpressionList = new ArrayList<>(mCommonExpressionList);
                }

                // Moves an existing entry to the front instead of duplicating it; matching relies
                // on ChatEmoji's equals.
                if (mChangedCommonExpressionList.contains(emoji)) {
                    mChangedCommonExpressionList.remove(emoji);
                }

                // 只保留前8条
                mChangedCommonExpressionList.add(0, emoji);
                // Example: picking B from [A, B, C] gives [B, A, C]; a ninth distinct entry is
                // dropped from the end.
                if (mChangedCommonExpressionList.size() > 8) {
                    mChangedCommonExpressionList = mChangedCommonExpressionList.subList(0, 8);
                }
                // 保存
                List<String> list = new ArrayList<>();
                for (ChatEmoji e : mChangedCommonExpressionList) {
                    list.add(e.getCharacter());
                }
                // Same key that initData reads, so saved picks come back on the next build.
                LorbedorApp.getInstance().getApplicationComponent().preferenceManager().uPut("COMMONE_EMJOI", new Gson().toJson(list));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
