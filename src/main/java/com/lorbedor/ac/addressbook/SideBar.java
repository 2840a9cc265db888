/*
 * Draws an A–Z index strip and, on touch, scrolls a bound ListView to the section of the letter
 * under the finger. Touch needs setListView to have bound an adapter that implements
 * SectionIndexer. Row height is worked out in onDraw and then reused by onTouchEvent to map y to a
 * letter.
 */
package com.lorbedor.ac.addressbook;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.view.DownRefreshListView;

public class SideBar  extends View {
	private char[] letters;

	private ListView listView;
	private SectionIndexer sectionIndexer = null;


	/**
	 * 25 is used only until the first onDraw recomputes it from the view's height.
	 */
	private int itemHeight = 25;

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initLetters();
	}
	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLetters();
	}
	public SideBar(Context context) {
		super(context);
		initLetters();
	}
	private void initLetters(){
		 letters = new char[]{'A','B','C','D','E','F','G','H',
			   'I','J','K','L','M','N','O','P','Q',
			   'R','S','T','U','V','W','X','Y','Z'
			   };
	}

	/**
	 * Call this after the list's adapter is set; a DownRefreshListView's inner adapter is used
	 * instead of its own. Either adapter must implement SectionIndexer, or the cast throws.
	 */
	public void setListView(ListView _list) {
		listView = _list;
		if(listView instanceof DownRefreshListView)
		{
			DownRefreshListView downRefreshListView = (DownRefreshListView)listView;
			sectionIndexer = (SectionIndexer)downRefreshListView.getInnerAdapter();
		}
		else
			sectionIndexer = (SectionIndexer) listView.getAdapter();
	}
	public void setTextView(TextView mTextDialog) {
	}
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		
		// With nothing bound, touches are still consumed.
		if(listView==null||sectionIndexer==null)
			return true;
		
		int i = (int) event.getY();
        // Example: with itemHeight 19, y=100 gives idx 5, letter 'F'. A y beyond the strip clamps
        // to 'Z', and a negative y clamps to 'A'.
        int idx =  i/itemHeight;
		if(idx >= letters.length){
			idx = letters.length-1;
		}else if(idx < 0)
			idx = 0;
		if (event.getAction() == MotionEvent.ACTION_DOWN
				|| event.getAction() == MotionEvent.ACTION_MOVE) {
			if(sectionIndexer == null){
				if(listView.getAdapter() instanceof HeaderViewListAdapter)
					sectionIndexer = (SectionIndexer) ((HeaderViewListAdapter)listView.getAdapter()).getWrappedAdapter();
				else
					sectionIndexer = (SectionIndexer) listView.getAdapter();
			}
			// The letter char is passed as is and widened to its int code.
			int position = sectionIndexer.getPositionForSection(letters[idx]);
			if (position == -1) {
				// -1 means no list position for that section, so the list is left where it is.
				return true;
			}
			if(position != -1)
				listView.setSelection(position);
		}
		return true;
	}

	protected void onDraw(Canvas canvas) {
		Paint paint = new Paint();
		paint.setColor(0x886BB1FD);
		paint.setTextSize((int) this.getResources().getDimension(R.dimen.sch_text_size_little));
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTypeface(Typeface.DEFAULT);

		float widthCenter = getMeasuredWidth() / 2;
		// Example: a height of 520 gives 520/26=20, then 19 after the decrement; letter i's
		// baseline is then drawn at 19*(i+1).
		itemHeight = this.getHeight()/letters.length;
		itemHeight--;
		for (int i = 0; i < letters.length; i++) {
			canvas.drawText(String.valueOf(letters[i]), widthCenter, itemHeight + ( itemHeight * i), paint);
		}
		super.onDraw(canvas);
	}
	
}
