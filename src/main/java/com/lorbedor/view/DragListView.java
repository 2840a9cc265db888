/*
 * Lets the user reorder rows by dragging a handle view. A press inside a row's handle snapshots
 * the row into a bitmap shown in a separate, untouchable window. Each move slides that window with
 * the finger and, when the row under the finger changes, shifts items through the adapter's
 * removeItem and insertItem. Release or cancel removes the window and writes dragItem at
 * targetPosition. dragPosition, lastPosition and targetPosition are adapter positions shared by
 * these steps.
 */
package com.lorbedor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * T is the item type the adapter hands out through getItemAt.
 */
public class DragListView<T> extends ListView {

	private ImageView dragView;
	private WindowManager.LayoutParams windowParams;
	private WindowManager windowManager;
	private int dragPosition;
	/**
	 * Position the dragged item occupies after the last shuffle; swapIfMoved compares
	 * targetPosition against it.
	 */
	private int lastPosition;
	private T dragItem;
	/**
	 * Distance from the row's top to the finger, so the floating image keeps the same grip point.
	 */
	private int touchOffsetY;
	/**
	 * Screen y minus list y at the press, used to turn list coordinates into window coordinates.
	 */
	private int rawOffsetY;
	private int targetPosition;
	private ReorderAdapter<T> adapter;
	private T dropItem;
	private ViewGroup dragItemView;
	/**
	 * Last finger y in list coordinates while dragging; 0 turns edge scrolling off in onDraw.
	 */
	private int scrollY = 0;
	List< T > items= new ArrayList<T>();

	public interface ReorderAdapter<T>{

		/**
		 * View id of the drag handle inside each row.
		 */
		int getHandleId();

		T getItemAt(int id);

		void removeItem(T item);

		void insertItem(T item, int pos);

	}

	public DragListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		// The adapter must implement ReorderAdapter; otherwise this unchecked cast throws
		// ClassCastException.
		this.adapter = (ReorderAdapter<T>) getAdapter();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		int action = ev.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			int x = (int) ev.getX();
			int y = (int) ev.getY();
			dragPosition = pointToPosition(x, y);
			if (dragPosition == AdapterView.INVALID_POSITION) {
				return super.onInterceptTouchEvent(ev);
			}
			lastPosition = dragPosition;
			targetPosition = dragPosition;
			dragItem = adapter.getItemAt(dragPosition);
			// Children cover only the visible rows, so the child index is the position minus the
			// first visible position.
			dragItemView = (ViewGroup) getChildAt(dragPosition
					- getFirstVisiblePosition());
			touchOffsetY = y - dragItemView.getTop();
			// Example: a press at list y 200 and screen y 450 gives 250.
			rawOffsetY = (int) (ev.getRawY() - y);
			View dragger = dragItemView.findViewById(adapter.getHandleId());
			// Only a press strictly between the handle's left and right edges starts a drag;
			// otherwise false lets the row handle the touch.
			if (dragger != null
					&& x > dragger.getLeft()
					&& x < dragger.getRight()) {
				dragItemView.setDrawingCacheEnabled(true);
				// Copies the drawing cache so the image survives destroyDrawingCache at the drop.
				Bitmap bm = Bitmap.createBitmap(dragItemView.getDrawingCache());
				adapter.removeItem(dragItem);
				adapter.insertItem(dropItem, dragPosition);
				startDrag(bm, y);
				// Returning true intercepts the gesture, so the following moves and the release
				// arrive in onTouchEvent.
				return true;
			}
			return false;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		// Outside a drag the list behaves normally.
		if (dragView == null || dragPosition == AdapterView.INVALID_POSITION) {
			return super.onTouchEvent(ev);
		}
		switch (action) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// The floating window is removed first, then dragItem is written into its final slot,
			// and edge scrolling stops.
			stopDrag();
			insertDragItem(targetPosition);
			scrollY = 0;
			dragItemView.destroyDrawingCache();
			break;
		case MotionEvent.ACTION_MOVE:
			scrollY = (int) ev.getY();
			dragTo(scrollY, (int) ev.getRawY());
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 拖到列表边缘时滚动列表
		if (scrollY != 0) {
			// A finger above the list moves the first row down 3 px and one below it moves the row
			// up 3 px on each draw, scrolling toward that edge; dragTo calls postInvalidate to
			// cause these draws.
			if (scrollY != 0 && scrollY <= 0) {
				setSelectionFromTop(getFirstVisiblePosition(),
						getChildAt(0).getTop() + 3);
			} else if (scrollY >= getHeight()) {
				setSelectionFromTop(getFirstVisiblePosition(),
						getChildAt(0).getTop() - 3);
			}
		}
	}

	public void startDrag(Bitmap bm, int y) {
		// Removes any earlier floating image so one window exists at a time; the window starts at
		// the row's screen top, y minus touchOffsetY plus rawOffsetY.
		stopDrag();
		windowParams = new WindowManager.LayoutParams();
		windowParams.gravity = Gravity.TOP;
		windowParams.x = 0;
		windowParams.y = y - touchOffsetY + rawOffsetY;
		windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// Not focusable and not touchable, so touches keep going to the list under it.
		windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		windowParams.format = PixelFormat.TRANSLUCENT;
		windowParams.windowAnimations = 0;

		ImageView imageView = new ImageView(getContext());
		imageView.setImageBitmap(bm);
		windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(imageView, windowParams);
		dragView = imageView;
	}

	public void stopDrag() {
		if (dragView != null) {
			windowManager.removeView(dragView);
			dragView = null;
			dragItemView.setBackgroundColor(0);
		}
	}

	private void insertDragItem(int targetPosition) {
		// Replaces whatever item sits at targetPosition with dragItem.
		T dragTarget = adapter.getItemAt(targetPosition);
		adapter.removeItem(dragTarget);
		adapter.insertItem(dragItem, targetPosition);
	}

	public void dragTo(int y, int rawY) {
		// y is clamped to the list's height for the row lookup; the floating image follows the
		// unclamped rawY.
		if (y < 0) {
			y = 0;
		} else if (y > getHeight()) {
			y = getHeight();
		}
		postInvalidate();
		if (dragView != null) {
			windowParams.alpha=0.8f;
			// Equals the starting formula, since rawY is list y plus rawOffsetY, so the grip point
			// stays under the finger.
			windowParams.y = rawY - touchOffsetY;
			windowManager.updateViewLayout(dragView, windowParams);
		}
		int tempPosition = pointToPosition(0, y);
		// Over a gap between rows INVALID_POSITION comes back and the target stays as it was.
		if (tempPosition != INVALID_POSITION) {
			targetPosition = tempPosition;
			swapIfMoved(y);
		}
	}

	public void swapIfMoved(int y) {
		// lastPosition moves with the target, so each change of row shuffles only once.
		if (targetPosition > lastPosition) {
			moveItemDown(lastPosition, targetPosition);
			lastPosition = targetPosition;
		} else if (targetPosition < lastPosition) {
			moveItemUp(lastPosition, targetPosition);
			lastPosition = targetPosition;
		}
	}

	/**
	 * Example from 2 to 3: the items at 2 and 3 are removed, the item from 3 is inserted at 2 and
	 * dropItem at 3. A jump over several rows moves only the end row, and the rows in between keep
	 * their places.
	 */
	private void moveItemDown(int startPosition, int endPosition) {
		T endItem = adapter.getItemAt(endPosition);
		T startItem = adapter.getItemAt(startPosition);
		adapter.removeItem(startItem);
		adapter.removeItem(endItem);
		adapter.insertItem(endItem, startPosition);
		adapter.insertItem(dropItem, endPosition);
	}

	/**
	 * Mirror of moveItemDown: dropItem goes to the upper endPosition and the item found there
	 * moves down to startPosition.
	 */
	private void moveItemUp(int startPosition, int endPosition) {
		T endItem = adapter.getItemAt(endPosition);
		T startItem = adapter.getItemAt(startPosition);
		adapter.removeItem(startItem);
		adapter.removeItem(endItem);
		adapter.insertItem(dropItem, endPosition);
		adapter.insertItem(endItem, startPosition);
	}


}
