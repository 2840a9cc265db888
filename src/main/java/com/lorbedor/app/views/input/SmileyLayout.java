/*
 * Builds a three-tab emoticon picker for default smileys, emoji and bear stickers. Each tab's
 * items are loaded once into page-sized lists, each page becomes a grid view inside an inner
 * ViewPager, and the three inner pagers are the pages of an outer ViewPager. The radio group and
 * the outer pager drive each other, and the outer page listener also resets the shared dots
 * indicator to the current tab's page count and position. Each inner pager records its selected
 * page, and the click listener uses that to look up the tapped item and hand it to the registered
 * corpus listener.
 */
package com.lorbedor.app.views.input;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.bigfat.library.DotsView;
import com.lorbedor.R;
import com.lorbedor.app.common.App;
import com.lorbedor.app.utils.emoji.BearEmoji;
import com.lorbedor.app.utils.emoji.SmileyParser;
import com.dalteza.utils.DisplayUtil;
import com.dalteza.view.NonScrollableGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SmileyLayout extends RelativeLayout {

	/**
	 * Outer pager whose three pages are the inner pagers added in initView, in the order default,
	 * emoji, bear. Its page index is the tab number used by the radio listener, the page listener
	 * and the click listener.
	 */
	ViewPager            	  		mVpExpressionContainer;
	RadioGroup           	  		mRgExpression;
	DotsView              			mDvIndicator;

	ViewPager 						mVpExpression;
	ViewPager						mVpExpressionEmoji; //emoji
	ViewPager						mVpExpressionBear; //xiong

	/**
	 * One adapter per page of the matching inner pager, filled by initExpression,
	 * initEmojiExpression or initBearExpression. Each list stays null until its method runs, and
	 * the outer page listener treats null as the cue to build that tab.
	 */
	List<FaceAdapter>				mAdapterList;
	List<FaceAdapter>				mEmojiAdapterList;
	List<FaceAdapter>				mBearAdapterList;

	/**
	 * Selected page of each inner pager, kept by that pager's own listener so a grid click can
	 * find the adapter of the page it came from.
	 */
	int 	 mCurrentPage    		= 0;
	int 	 mEmojiCurrentPage    	= 0;
	int 	 mBearCurrentPage    	= 0;

	/**
	 * Page-sized chunks of items per tab, built in the constructor by the init*Data methods before
	 * any view exists.
	 */
	private List<List<ChatEmoji>>	mExpressionList;
	private List<List<ChatEmoji>>	mEmojiExpressionList;
	private List<List<ChatEmoji>>	mBearExpressionList;

	/**
	 * Null until setOnCorpusSelectedListener is called; grid taps are ignored while it is null.
	 */
	private InputLayout.OnCorpusSelectedListener  mOnCorpusSelectedListener;

	/**
	 * Kept as a field so onFinishInflate can call it directly for page 0.
	 */
	private ViewPager.OnPageChangeListener mOnPageChangeListener;

	public SmileyLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public SmileyLayout(Context context) {
		this(context, null);
	}

	public SmileyLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if(!isInEditMode()) {
			// Syncs the dots and the radio group with the first tab before any real page change
			// happens. It is skipped in the layout editor.
			mOnPageChangeListener.onPageSelected(0);
		}
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.layout_smiley, this);

		// The order matters: item lists must exist before grids are built, and bindView must find
		// the outer pager before initView gives it an adapter. The inner pagers from initView must
		// also exist before initExpression fills the first one. Only the default tab is built
		// here; the emoji and bear tabs wait until the outer page listener first selects them.
		initData();
		initEmojiData();
		initBearData();
		bindView();
		initView();
		setListener();

		initExpression();
	}

	private void bindView() {
		mVpExpressionContainer = (ViewPager) findViewById(R.id.vp_layout_chat_input_face);
		mRgExpression 		   = (RadioGroup) findViewById(R.id.rg_layout_chat_input_face);
		mDvIndicator      	   = (DotsView) findViewById(R.id.dv_layout_chat_input_face);
	}

	private void initView() {
		mVpExpression = new ViewPager(getContext());
		mVpExpression.setId(R.id.id_view_pager_face_child);
		mVpExpressionEmoji = new ViewPager(getContext());
		mVpExpressionEmoji.setId(R.id.id_view_pager_face_child);
		mVpExpressionBear = new ViewPager(getContext());
		mVpExpressionBear.setId(R.id.id_view_pager_face_child);

		List<View> viewContainerList = new ArrayList<>();
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mVpExpression.setLayoutParams(lp);
		viewContainerList.add(mVpExpression);
		mVpExpressionEmoji.setLayoutParams(lp);
		viewContainerList.add(mVpExpressionEmoji);
		mVpExpressionBear.setLayoutParams(lp);
		viewContainerList.add(mVpExpressionBear);

		mVpExpressionContainer.setAdapter(new ViewPagerAdapter(viewContainerList));
	}

	private void setListener() {
		mRgExpression.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Maps each radio button to an outer page index; the case values must match the
				// order in which initView added the inner pagers.
				switch (checkedId) {
				case R.id.rbtn_layout_chat_input_face_normal:
					mVpExpressionContainer.setCurrentItem(0);
					break;
				case R.id.rbtn_layout_chat_input_face_emoji:
					mVpExpressionContainer.setCurrentItem(1);
					break;
					case R.id.rbtn_layout_chat_input_face_xiong:
						mVpExpressionContainer.setCurrentItem(2);
						break;
				default:
					break;
				}
			}
		});
		mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				switch (position){
					case 0:
						// init has already built this tab, so the check only guards the first
						// call. The emoji and bear tabs are first built in their branches below.
						if (mAdapterList == null) {
							initExpression();
						}
						// The indicator is shared by all tabs, so its count and position are reset
						// to the newly shown tab's inner pager. For example, a tab with 3 pages
						// that is on its second page shows 3 dots with index 1 lit.
						mDvIndicator.setCount(mVpExpression.getAdapter().getCount());
						mDvIndicator.setCurrent(mVpExpression.getCurrentItem());
						// Keeps the radio group in step when the tab changes by swiping rather
						// than by tapping a button.
						mRgExpression.check(R.id.rbtn_layout_chat_input_face_normal);
						break;
					case 1:
						if (mEmojiAdapterList == null) {
							initEmojiExpression();
						}
						mDvIndicator.setCount(mVpExpressionEmoji.getAdapter().getCount());
						mDvIndicator.setCurrent(mVpExpressionEmoji.getCurrentItem());
						mRgExpression.check(R.id.rbtn_layout_chat_input_face_emoji);
						break;
					case 2:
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
		List<ChatEmoji> emojis = new ArrayList<ChatEmoji>();
		ChatEmoji emoji;
		for (String key : SmileyParser.SMILEY_TEXT_DEFAULT) {
			emoji = new ChatEmoji();
			// The key is the smiley's text and is looked up for its drawable resource id; a key
			// missing from the map gives null.
			Integer value = SmileyParser.SMILEY_TEXT_TO_RES_MAP.get(key);
			emoji.setId(value);
			emoji.setCharacter(key);
			emojis.add(emoji);
		}
		// Rounded up: 45 items give 3 pages of 20, 20 and 5, and 40 give 2. An empty set still
		// yields one page holding only the delete key.
		int pageCount = Math.max(1, (emojis.size() + 19) / 20);

		mExpressionList = new ArrayList<List<ChatEmoji>>();
		for (int i = 0; i < pageCount; i++) {
			List<ChatEmoji> list = new ArrayList<ChatEmoji>();
			// Each page takes items from i*20 up to min((i+1)*20, size), then the delete key. A
			// full page therefore holds 21 items, which fill 3 rows of the 7-column grid built in
			// initExpression.
			list.addAll(emojis.subList(i * 20, (i + 1) * 20 > emojis.size() ? emojis.size()
					: (i + 1) * 20));
			list.add(SmileyParser.getDeleteSmiley());
			mExpressionList.add(list);
		}
	}

	/**
	 * Uses the same paging as initData, over the emoji key set.
	 */
	private void initEmojiData() {
		List<ChatEmoji> emojis = new ArrayList<ChatEmoji>();
		ChatEmoji emoji;
		for (String key : SmileyParser.SMILEY_TEXT_EMOJI) {
			emoji = new ChatEmoji();
			Integer value = SmileyParser.SMILEY_TEXT_TO_RES_MAP.get(key);
			emoji.setId(value);
			emoji.setCharacter(key);
			emojis.add(emoji);
		}
		int pageCount = Math.max(1, (emojis.size() + 19) / 20);

		mEmojiExpressionList = new ArrayList<List<ChatEmoji>>();
		for (int i = 0; i < pageCount; i++) {
			List<ChatEmoji> list = new ArrayList<ChatEmoji>();
			list.addAll(emojis.subList(i * 20, (i + 1) * 20 > emojis.size() ? emojis.size()
					: (i + 1) * 20));
			list.add(SmileyParser.getDeleteSmiley());
			mEmojiExpressionList.add(list);
		}
	}

	private void initBearData() {
		List<ChatEmoji> emojis = new ArrayList<ChatEmoji>();
		ChatEmoji emoji;
		HashMap<String, Integer> bearEmojieMap = BearEmoji.getSignToRes(getContext());
		String[] emojiKeys = BearEmoji.getEmojiText(getContext());
		// emojiKeys and this array are read by the same index, so this one must be at least as
		// long as emojiKeys. Each item's key becomes a path under emotion/bear/.
		String[] emojis2 = BearEmoji.emojiKeys;
		for (int i = 0; i < emojiKeys.length; i++) {
			String emojiName = emojiKeys[i];
			emoji = new ChatEmoji();
			Integer value = bearEmojieMap.get(emojiName);
			emoji.setId(value);
			emoji.setCharacter(emojiName);
			emoji.key = "emotion/bear/"+ emojis2[i];
			emojis.add(emoji);
		}
		// Rounds up at 8 per page with no delete key. For example, 20 items give 20/8 = 2 pages
		// plus 1 for the remainder, so pages of 8, 8 and 4. Unlike the other tabs, an empty set
		// gives 0 pages.
		boolean isFull = emojis.size() % 8 == 0;
		int pageCount = emojis.size() / 8 + (isFull ? 0 : 1);

		mBearExpressionList = new ArrayList<List<ChatEmoji>>();
		for (int i = 0; i < pageCount; i++) {
			List<ChatEmoji> list = new ArrayList<ChatEmoji>();
			list.addAll(emojis.subList(i * 8, (i + 1) * 8 > emojis.size() ? emojis.size()
					: (i + 1) * 8));
			mBearExpressionList.add(list);
		}
	}

	/**
	 * Turns each page list into a 7-column grid with transparent background and selector, and
	 * wraps the grids in mVpExpression. It tracks the selected page in mCurrentPage and on the
	 * indicator. It replaces mAdapterList, whose non-null value marks the tab as built.
	 */
	final void initExpression() {
		ArrayList<View> faceViewContainerList = new ArrayList<View>();
		mAdapterList = new ArrayList<FaceAdapter>();
		// 16 dp converted to pixels, used as top and bottom padding for each grid.
		int paddingDp = DisplayUtil.dp2Px(App.getContext(), 16.0F);
		for (int i = 0; i < mExpressionList.size(); i++) {
			NonScrollableGridView faceViewPagerChild = new NonScrollableGridView(getContext());
			FaceAdapter gridAdapter = new FaceAdapter(getContext(), mExpressionList.get(i), 1);
			faceViewPagerChild.setAdapter(gridAdapter);
			mAdapterList.add(gridAdapter);
			faceViewPagerChild.setOnItemClickListener(new MyOnItemClickListener());
			faceViewPagerChild.setNumColumns(7);
			faceViewPagerChild.setBackgroundColor(Color.TRANSPARENT);
			faceViewPagerChild.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			faceViewPagerChild.setCacheColorHint(0);
			faceViewPagerChild.setSelector(new ColorDrawable(Color.TRANSPARENT));
			faceViewPagerChild.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			faceViewPagerChild.setPadding(0, paddingDp, 0, paddingDp);
			faceViewPagerChild.setGravity(Gravity.CENTER);
			// setScrollBarSize exists only from API 16, hence the version check.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				faceViewPagerChild.setScrollBarSize(0);
			}
			faceViewContainerList.add(faceViewPagerChild);
		}
		mVpExpression.setAdapter(new ViewPagerAdapter(faceViewContainerList));
		// Reset to match the freshly set adapter, which starts on page 0.
		mCurrentPage = 0;
		mVpExpression.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			@Override
			public void onPageSelected(int position) {
				// Keeps mCurrentPage equal to the visible page so the click handler reads from the
				// right adapter.
				mCurrentPage = position;
				mDvIndicator.setCurrent(position);
			}
		});

	}

	/**
	 * Built the same way as initExpression, using the emoji tab's own lists, counter and pager.
	 */
	final void initEmojiExpression() {
		ArrayList<View> faceViewContainerList = new ArrayList<View>();
		mEmojiAdapterList = new ArrayList<FaceAdapter>();
		int paddingDp = DisplayUtil.dp2Px(App.getContext(), 16.0F);
		for (int i = 0; i < mEmojiExpressionList.size(); i++) {
			NonScrollableGridView faceViewPagerChild = new NonScrollableGridView(getContext());
			FaceAdapter gridAdapter = new FaceAdapter(getContext(), mEmojiExpressionList.get(i), 1);
			faceViewPagerChild.setAdapter(gridAdapter);
			mEmojiAdapterList.add(gridAdapter);
			faceViewPagerChild.setOnItemClickListener(new MyOnItemClickListener());
			faceViewPagerChild.setNumColumns(7);
			faceViewPagerChild.setBackgroundColor(Color.TRANSPARENT);
			faceViewPagerChild.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			faceViewPagerChild.setCacheColorHint(0);
			faceViewPagerChild.setSelector(new ColorDrawable(Color.TRANSPARENT));
			faceViewPagerChild.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			faceViewPagerChild.setPadding(0, paddingDp, 0, paddingDp);
			faceViewPagerChild.setGravity(Gravity.CENTER);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				faceViewPagerChild.setScrollBarSize(0);
			}
			faceViewContainerList.add(faceViewPagerChild);
		}
		mVpExpressionEmoji.setAdapter(new ViewPagerAdapter(faceViewContainerList));
		mEmojiCurrentPage = 0;
		mVpExpressionEmoji.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			@Override
			public void onPageSelected(int position) {
				mEmojiCurrentPage = position;
				mDvIndicator.setCurrent(position);
			}
		});

	}

	/**
	 * Like initExpression, but with 4 columns, so the 8 items of a bear page fill 2 rows, and with
	 * adapter type 2 instead of 1.
	 */
	final void initBearExpression() {
		ArrayList<View> faceViewContainerList = new ArrayList<View>();
		mBearAdapterList = new ArrayList<FaceAdapter>();
		int paddingDp = DisplayUtil.dp2Px(App.getContext(), 16.0F);
		for (int i = 0; i < mBearExpressionList.size(); i++) {
			NonScrollableGridView faceViewPagerChild = new NonScrollableGridView(getContext());
			FaceAdapter gridAdapter = new FaceAdapter(getContext(), mBearExpressionList.get(i), 2);
			faceViewPagerChild.setAdapter(gridAdapter);
			mBearAdapterList.add(gridAdapter);
			faceViewPagerChild.setOnItemClickListener(new MyOnItemClickListener());
			faceViewPagerChild.setNumColumns(4);
			faceViewPagerChild.setBackgroundColor(Color.TRANSPARENT);
			faceViewPagerChild.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			faceViewPagerChild.setCacheColorHint(0);
			faceViewPagerChild.setSelector(new ColorDrawable(Color.TRANSPARENT));
			faceViewPagerChild.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			faceViewPagerChild.setPadding(0, paddingDp, 0, paddingDp);
			faceViewPagerChild.setGravity(Gravity.CENTER);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				faceViewPagerChild.setScrollBarSize(0);
			}
			faceViewContainerList.add(faceViewPagerChild);
		}
		mVpExpressionBear.setAdapter(new ViewPagerAdapter(faceViewContainerList));
		mBearCurrentPage = 0;
		mVpExpressionBear.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			@Override
			public void onPageSelected(int position) {
				mBearCurrentPage = position;
				mDvIndicator.setCurrent(position);
			}
		});

	}


	/**
	 * Shared by every grid. It picks the tab from the outer pager's current page and the page from
	 * that tab's counter, then reads the tapped position from that page's adapter. Default and
	 * emoji items, including the delete key at the end of each page, go to onCorpusSelected, while
	 * bear items go to onSendEmoji.
	 */
	class MyOnItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			ChatEmoji emoji;
			switch (mVpExpressionContainer.getCurrentItem()){
				case 0:
					if(mOnCorpusSelectedListener != null) {
						emoji = (ChatEmoji) mAdapterList.get(mCurrentPage).getItem(position);
						mOnCorpusSelectedListener.onCorpusSelected(emoji);
					}
					break;
				case 1:
					if(mOnCorpusSelectedListener != null) {
						emoji = (ChatEmoji) mEmojiAdapterList.get(mEmojiCurrentPage).getItem(position);
						mOnCorpusSelectedListener.onCorpusSelected(emoji);
					}
					break;
				case 2:
					if(mOnCorpusSelectedListener != null) {
						emoji = (ChatEmoji) mBearAdapterList.get(mBearCurrentPage).getItem(position);
						mOnCorpusSelectedListener.onSendEmoji(emoji);
					}
					break;
			}

		}
	}

	public void setOnCorpusSelectedListener(InputLayout.OnCorpusSelectedListener listener) {
		mOnCorpusSelectedListener = listener;
	}
}
