/*
 * Hosts a chat input bar with an emoji picker. After inflation it splits the face names into pages
 * of up to 20 faces plus a delete entry. Each page becomes a 7-column grid in a ViewPager, with a
 * blank page at each end and one indicator dot per page. Clicks on the face button and the
 * send-switch button move between the picker, the soft keyboard and the record button, using the
 * switch button's tag string as the mode state. Picking a face inserts its name into the input
 * field and notifies the CorpusListener, while the send button passes the field's text to onSend
 * and clears it.
 */
package com.lorbedor.ac.wb.face;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lorbedor.R;
import com.lorbedor.util.ContentUtil;
import com.lorbedor.util.FaceMapUtil;
import com.lorbedor.util.ResourceUtil;
import com.lorbedor.view.RecordButton;
import com.lorbedor.view.gifview.MyEditTextEx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FaceRelativeLayout extends RelativeLayout implements View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Faces grouped per page, each inner list ending with the delete entry; index i here matches
	 * corpusAdapters index i and pageViews index i + 1.
	 */
	private List<List<FaceItem>> corpusPages;
	ViewPager viewPager;
	/**
	 * Pager pages in order: a blank view, one grid per corpus page, then a second blank view.
	 */
	private ArrayList<View> pageViews;
	private LinearLayout dotsContainer;
	private EditText inputEditText;
	private InputMethodManager inputMethodManager;
	private List<FaceGridAdapter> corpusAdapters;
	Context context;
	/**
	 * Index into corpusPages and corpusAdapters, not into pageViews; it is 0 while the pager shows
	 * item 1.
	 */
	int currentPage = 0;
	/**
	 * One dot per entry of pageViews, including the hidden dots for the two blank pages.
	 */
	ArrayList<ImageView> dotViews;
	String content;
	/**
	 * Optional; every use is null-checked, so with no listener, sends and picks still update the
	 * input field.
	 */
	private CorpusListener corpusListener;
	public View faceChooseView;
	ImageView faceButton;
	ImageView sendSwitchButton;
	Button sendButton;
	private RecordButton recordButton;
	private ImageView photoButton;
	public interface CorpusListener {
		void onCorpusSelected(FaceItem corpusObj);
		void onCorpusDeleted();
		void onSend(String content);
	}
	
	/**
	 * findViews assigns this field from et_sendmessage during init, so a value set before
	 * inflation finishes is replaced.
	 */
	public void setInputEditText(EditText inputEditText) {
		this.inputEditText = inputEditText;
	}

	public FaceRelativeLayout(Context context) {
		super(context);
		this.context = context;
	}

	public FaceRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public FaceRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	/**
	 * Registers this layout as the click listener, as findViews does for the btn_face view it
	 * binds.
	 */
	public void setFaceButton(ImageView faceButton) {
		this.faceButton = faceButton;
		faceButton.setOnClickListener(this);
	}

	public void setCorpusListener(CorpusListener corpusListener) {
		this.corpusListener = corpusListener;
	}

	/**
	 * Stores the text and writes it into the input field at once through applyContent.
	 */
	public void setContent(String content) {
		this.content = content;
		applyContent();
	}
	
	public String getContent() {
		return content;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (!isInEditMode())
			init();
	}

	/**
	 * Order matters: loadFaces fills corpusPages before initGridPages builds grids from it,
	 * initGridPages fills pageViews before initDots counts it, and findViews binds viewPager and
	 * dotsContainer before initDots and initPager use them.
	 */
	private void init() {
		inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		loadFaces();
		findViews();
		initGridPages();
		initDots();
		initPager();
	}

	@Override
	public void onClick(View v) {
		// A click with the picker open returns to the keyboard; otherwise it opens the picker,
		// hides the keyboard and, if the record button was showing (tag holds the jianpan string),
		// hides it and resets the tag.
		if (v == faceButton) {
			if (faceChooseView.getVisibility() == View.VISIBLE) {
				showKeyboard();
			} else {
				faceChooseView.setVisibility(View.VISIBLE);
				inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
				faceButton.setImageResource(R.drawable.chat_keyboard);
				String sendSwitchStr = (String) sendSwitchButton.getTag();
				if (sendSwitchStr.equals(ResourceUtil.getString(context, R.string.jianpan))) {
					sendSwitchButton.setTag(ResourceUtil.getString(context, R.string.yuyin));
					sendSwitchButton.setImageResource(R.drawable.chat_voice_right);
					recordButton.setVisibility(View.GONE);
				}
			}
		}
		switch (v.getId()) {
			case R.id.btn_send: {
				// The local variable shadows the content field; empty text sends nothing and
				// leaves the input untouched.
				String content = inputEditText.getText().toString();
				if (!TextUtils.isEmpty(content)) {
					if (corpusListener != null) {
						corpusListener.onSend(content);
					}
					inputEditText.setText("");
				}
			}
				break;
			case R.id.btn_send_iv: {
				// The tag holds the yuyin string while the record button is hidden and the jianpan
				// string while it is shown; each click flips between these two states and closes
				// the picker.
				String sendSwitchStr = (String) sendSwitchButton.getTag();
				if (sendSwitchStr.equals(ResourceUtil.getString(context, R.string.yuyin))) {
					if (faceChooseView.getVisibility() == View.VISIBLE) {
						faceChooseView.setVisibility(View.GONE);
					}
					recordButton.setVisibility(View.VISIBLE);
					sendSwitchButton.setTag(ResourceUtil.getString(context, R.string.jianpan));
					sendSwitchButton.setImageResource(R.drawable.chat_keyboard);
					inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);// 隐藏系统键盘
					faceButton.setImageResource(R.drawable.chat_face);
				} else if (sendSwitchStr.equals(ResourceUtil.getString(context, R.string.jianpan))) {
					if (faceChooseView.getVisibility() == View.VISIBLE) {
						faceChooseView.setVisibility(View.GONE);
					}
					recordButton.setVisibility(View.GONE);
					sendSwitchButton.setTag(ResourceUtil.getString(context, R.string.yuyin));
					sendSwitchButton.setImageResource(R.drawable.chat_voice_right);
					inputMethodManager.showSoftInput(inputEditText, 0);
					faceButton.setImageResource(R.drawable.chat_face);
				}
			}
				break;
		}
	}

	/**
	 * Closes the picker, shows the keyboard and also leaves recording mode if it is active.
	 */
	public void showKeyboard() {
		faceChooseView.setVisibility(View.GONE);
		inputMethodManager.showSoftInput(inputEditText, 0);
		faceButton.setImageResource(R.drawable.chat_face);
		String sendSwitchStr = (String) sendSwitchButton.getTag();
		if (sendSwitchStr.equals(ResourceUtil.getString(context, R.string.jianpan))) {
			sendSwitchButton.setTag(ResourceUtil.getString(context, R.string.yuyin));
			sendSwitchButton.setImageResource(R.drawable.chat_voice_right);
			recordButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Every name from getFaceNames needs an entry in the face map, or unboxing the missing Integer
	 * throws a NullPointerException.
	 */
	private void loadFaces() {

		List<FaceItem> corpusObjs = new ArrayList<FaceItem>();
		FaceMapUtil smile = new FaceMapUtil(context);
		HashMap<String, Integer> facesMap = smile.getFaceMap();
		String[] values = FaceMapUtil.getFaceNames(context);

		for (int i = 0; i < values.length; i++) {
			FaceItem corpusObj = new FaceItem();
			corpusObj.setResId(facesMap.get(values[i]).intValue());
			corpusObj.setName(values[i]);

			corpusObjs.add(corpusObj);
		}

		// Worked example: 45 faces give 45 / 20 = 2 in integer division, plus 1 makes 3 pages;
		// Math.ceil receives an already whole number.
		int pageCount = (int) Math.ceil(corpusObjs.size() / 20 + 1);

		corpusPages = new ArrayList<List<FaceItem>>();

		for (int i = 0; i < pageCount; i++) {
			List<FaceItem> subCorpuses = new ArrayList<FaceItem>();

			// Page i covers indices i*20 to i*20+19 and adds nothing past the end, so with 45
			// faces page 2 gets indices 40 to 44, five faces.
			for (int j = (i * 20); j < (i * 20 + 20); j++) {
				if (j > corpusObjs.size() - 1) {
					FaceItem corpusObj2 = new FaceItem();
					corpusObj2.setName("");
				} else {
					subCorpuses.add(corpusObjs.get(j));
				}
			}
			// onItemClick recognises this entry by its resource id, not by its name.
			FaceItem delCorpusObj = new FaceItem();
			delCorpusObj.setName("[delete]");
			delCorpusObj.setResId(R.drawable.face_del_icon);
			subCorpuses.add(delCorpusObj);

			corpusPages.add(subCorpuses);
		}
	}
	
	/**
	 * A null result from ContentUtil.convert leaves the field unchanged; text containing both
	 * brackets goes through insertFaceText, which requires the field to be a MyEditTextEx.
	 */
	private void applyContent() {
		String cont = ContentUtil.convert(content, context);
		if (cont != null) {
			// Lets setContent work before init has bound the field.
			if (inputEditText == null) inputEditText = (EditText) findViewById(R.id.et_sendmessage);
			if(cont.contains("[") && cont.contains("]")){
				((MyEditTextEx) inputEditText).insertFaceText(cont);
			}else{
				inputEditText.setText(cont);
			}
			inputEditText.setSelection(cont.length());
		}
	}

	/**
	 * Besides binding views, this puts the switch button in its initial state (voice icon, yuyin
	 * tag) and attaches the touch and text listeners, which receive this layout.
	 */
	private void findViews() {
		viewPager = (ViewPager) findViewById(R.id.vp_contains);
		inputEditText = (EditText) findViewById(R.id.et_sendmessage);
		dotsContainer = (LinearLayout) findViewById(R.id.iv_image);
		faceButton = (ImageView) findViewById(R.id.btn_face);
		faceButton.setOnClickListener(this);
		faceChooseView = findViewById(R.id.ll_facechoose);
		recordButton = (RecordButton) findViewById(R.id.chat_chat_voice_btn);
		photoButton = (ImageView) findViewById(R.id.sendTrends_Photo);

		sendButton = (Button) findViewById(R.id.btn_send);
		sendButton.setOnClickListener(this);
		sendSwitchButton = (ImageView) findViewById(R.id.btn_send_iv);
		sendSwitchButton.setOnClickListener(this);
		sendSwitchButton.setImageResource(R.drawable.chat_voice_right);
		sendSwitchButton.setTag(ResourceUtil.getString(context, R.string.yuyin));
		inputEditText.setOnTouchListener(new FaceTouchListener(this));
		inputEditText.addTextChangedListener(new FaceTextWatcher(this));
	}

	/**
	 * With 7 columns, a full page of 20 faces plus the delete entry fills exactly 3 rows.
	 */
	private void initGridPages() {
		pageViews = new ArrayList<View>();

		View nullView1 = new View(context);

		nullView1.setBackgroundColor(Color.TRANSPARENT);
		pageViews.add(nullView1);

		corpusAdapters = new ArrayList<FaceGridAdapter>();

		for (int i = 0; i < corpusPages.size(); i++) {
			GridView grid = new GridView(context);

			FaceGridAdapter corpusPagerAdapter = new FaceGridAdapter(context, corpusPages.get(i));
			grid.setAdapter(corpusPagerAdapter);
			corpusAdapters.add(corpusPagerAdapter);

			grid.setOnItemClickListener(this);
			grid.setNumColumns(7);
			grid.setBackgroundColor(Color.TRANSPARENT);
			grid.setHorizontalSpacing(1);
			grid.setVerticalSpacing(1);
			grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			grid.setCacheColorHint(0);
			grid.setPadding(5, 0, 5, 0);
			grid.setSelector(new ColorDrawable(Color.TRANSPARENT));
			grid.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			grid.setGravity(Gravity.CENTER);

			pageViews.add(grid);
		}

		View nullView2 = new View(context);

		nullView2.setBackgroundColor(Color.TRANSPARENT);
		pageViews.add(nullView2);
	}

	/**
	 * Dots are 8 by 8 pixels with 10-pixel side margins.
	 */
	private void initDots() {
		dotViews = new ArrayList<ImageView>();

		for (int i = 0; i < pageViews.size(); i++) {
			ImageView dotView = new ImageView(context);
			dotView.setBackgroundResource(R.drawable.d1);

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			layoutParams.leftMargin = 10;
			layoutParams.rightMargin = 10;
			layoutParams.width = 8;
			layoutParams.height = 8;

			dotsContainer.addView(dotView, layoutParams);

			// The dots for the blank end pages are hidden, and dot 1 starts highlighted to match
			// the pager opening on item 1.
			if (i == 0 || i == pageViews.size() - 1) {
				dotView.setVisibility(View.GONE);
			}
			if (i == 1) {
				dotView.setBackgroundResource(R.drawable.d2);
			}

			dotViews.add(dotView);
		}
	}

	/**
	 * Item 1 is the first grid, which is corpusPages index 0, hence currentPage = 0.
	 */
	private void initPager() {
		viewPager.setAdapter(new FacePagerAdapter(pageViews));
		viewPager.setCurrentItem(1);
		currentPage = 0;
		viewPager.setOnPageChangeListener(new FacePageChangeListener(this));
	}

	/**
	 * position is a pageViews index; the loop starts at 1 so dot 0 is never touched, and the last
	 * dot may change background but stays hidden.
	 */
	public void highlightDot(int position) {
		for (int i = 1; i < dotViews.size(); i++) {
			if (position == i) {
				dotViews.get(i).setBackgroundResource(R.drawable.d2);
			} else {
				dotViews.get(i).setBackgroundResource(R.drawable.d1);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter is chosen by currentPage rather than by parent, so currentPage must track
		// the visible grid or the wrong face is returned.
		FaceGridAdapter corpusAdapter = corpusAdapters.get(currentPage);
		FaceItem corpusObj = (FaceItem) corpusAdapter.getItem(position);

		// Example: text "hi[smile]" with the cursor at 9 ends in "]", lastIndexOf("[", 8) gives 2,
		// and delete(2, 9) leaves "hi"; with no "[" it falls through and removes one character,
		// and a cursor at 0 removes nothing.
		if (corpusObj.getResId() == R.drawable.face_del_icon) {
			// 删除光标前的表情或字符
			int selection = inputEditText.getSelectionStart();
			String text = inputEditText.getText().toString();
			if (selection > 0) {
				String text2 = text.substring(selection - 1, selection);
				if ("]".equals(text2)) {
					int start = text.lastIndexOf("[", selection - 1);
					int end = selection;
					if (start >= 0) {
						inputEditText.getText().delete(start, end);
						return;
					}
				}

				inputEditText.getText().delete(selection - 1, selection);
			}
		} else {
			// Blank names are skipped; the listener is notified before the name is inserted.
			if (!TextUtils.isEmpty(corpusObj.getName())) {
				if (corpusListener != null) {
					corpusListener.onCorpusSelected(corpusObj);
				}
				((MyEditTextEx) inputEditText).insertFaceText(corpusObj.getName());

			}
		}
	}

}
