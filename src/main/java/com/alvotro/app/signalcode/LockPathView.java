/*
 * Acts as a touch overlay that records a gesture over the shared LockCell list. Lines are drawn
 * into an offscreen width×width bitmap, and onDraw copies that bitmap to the screen. Down and move
 * events hit-test the cells, mark them selected, append their ids to recorded and store committed
 * segments. A jump over an unselected middle cell adds that cell too. On lift, verify mode
 * compares recorded with expectedPattern; otherwise the string is handed to the listener.
 * resetAfter may show an error state and then posts a LockResetTask.
 */
package com.alvotro.app.signalcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LockPathView extends View {
	private int[] screenSize;
	/**
	 * These fields are package-visible so LockResetTask can clear them.
	 */
	List<LockCell> cells;
	List<Pair<LockCell, LockCell>> segments;
	StringBuilder recorded;
	private Map<String, LockCell> linkMap;

	private Bitmap bitmap;
	private Canvas canvas;
	private Paint paint;
	private int touchX, touchY;
	private LockCell lastCell;
	private boolean verifyMode;
	private String expectedPattern;
	private CodeCheckListener listener;

	boolean inputEnabled = true;

	public LockPathView(Context context, List<LockCell> cells, boolean verifyMode, String expectedPattern,
			CodeCheckListener listener) {
		super(context);
		screenSize = ScreenUtils.getScreenSize(context);
		paint = new Paint(Paint.DITHER_FLAG);

		// Sized width×width to match the square that GestureManager lays out.
		bitmap = Bitmap.createBitmap(screenSize[0], screenSize[0], Bitmap.Config.ARGB_8888);
		canvas = new Canvas();
		canvas.setBitmap(bitmap);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(10);
		paint.setColor(Color.rgb(0x4b, 0xff, 0x89));
		paint.setAntiAlias(true);

		this.cells = cells;
		this.segments = new ArrayList<Pair<LockCell, LockCell>>();
		initLinks();
		this.listener = listener;
		this.verifyMode = verifyMode;
		recorded = new StringBuilder();
		this.expectedPattern = expectedPattern;
	}

	private LockCell findCellById(int id) {
		LockCell result = null;
		for (LockCell cell : cells) {
			if (cell.getId() == id) {
				result = cell;
				break;
			}
		}
		return result;
	}

	/**
	 * Bounds are half-open, and the padding between cells matches no cell, so a finger crossing a
	 * gap returns null.
	 */
	private LockCell findCellAt(int x, int y) {
		LockCell result = null;
		for (LockCell point : cells) {
			int left = point.getLeft();
			int right = point.getRight();
			if (x >= left && x < right) {
				int top = point.getTop();
				int bottom = point.getBottom();
				if (y >= top && y < bottom) {
					result = point;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Putting the smaller id first makes direction irrelevant: 9 then 1 gives "1,9", which maps to
	 * cell 5.
	 */
	private LockCell findLinkCell(LockCell a, LockCell b) {
		int ida = a.getId();
		int idb = b.getId();
		String key;
		if (ida < idb) {
			key = "" + ida + "," + idb;
		} else {
			key = "" + idb + "," + ida;
		}
		return linkMap.get(key);
	}

	/**
	 * Lists only the eight pairs with a cell exactly between them; a pair such as 1 and 6 finds
	 * null and is linked directly.
	 */
	private void initLinks() {
		linkMap = new HashMap<String, LockCell>();
		linkMap.put("1,3", findCellById(2));
		linkMap.put("1,7", findCellById(4));
		linkMap.put("1,9", findCellById(5));
		linkMap.put("2,8", findCellById(5));
		linkMap.put("3,7", findCellById(5));
		linkMap.put("3,9", findCellById(6));
		linkMap.put("4,6", findCellById(5));
		linkMap.put("7,9", findCellById(8));
	}

	/**
	 * Wipes the bitmap and redraws the committed segments; each move calls it to erase the
	 * previous line to the finger.
	 */
	final void redrawSegments() {
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		for (Pair<LockCell, LockCell> segment : segments) {
			canvas.drawLine(segment.first.getCenterX(), segment.first.getCenterY(), segment.second.getCenterX(),
					segment.second.getCenterY(), paint);
		}
	}

	/**
	 * Turns the paint red; onTouchEvent sets it back to green on the next event.
	 */
	private void showError() {
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		paint.setColor(Color.rgb(0xff, 0x33, 0x01));
		for (Pair<LockCell, LockCell> segment : segments) {
			segment.first.setState(LockCell.STATE_ERROR);
			segment.second.setState(LockCell.STATE_ERROR);
			canvas.drawLine(segment.first.getCenterX(), segment.first.getCenterY(), segment.second.getCenterX(),
					segment.second.getCenterY(), paint);
		}
		invalidate();
	}

	/**
	 * A delay of 0 skips the error display and the input lock, but still posts the reset. new
	 * Handler() binds to the calling thread's looper, so the call needs a looper thread.
	 */
	public void resetAfter(long delayMillis) {
		if (delayMillis > 0) {
			inputEnabled = false;
			showError();
		}
		new Handler().postDelayed(new LockResetTask(this), delayMillis);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(bitmap, 0, 0, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (inputEnabled) {
			int action = event.getAction();
			paint.setColor(Color.rgb(0x4b, 0xff, 0x89));
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				touchX = (int) event.getX();
				touchY = (int) event.getY();

				lastCell = findCellAt(touchX, touchY);
				if (lastCell != null) {
					lastCell.setState(LockCell.STATE_SELECTED);
					recorded.append(lastCell.getId());
				}
				invalidate();
				break;

			case MotionEvent.ACTION_MOVE:
				redrawSegments();
				LockCell nextCell = findCellAt((int) event.getX(), (int) event.getY());
				// A move that starts outside every cell is ignored until the finger reaches one.
				if (lastCell == null && nextCell == null) {
					break;
				}
				// Starts the pattern here when ACTION_DOWN missed every cell.
				if (lastCell == null) {
					lastCell = nextCell;
					lastCell.setState(LockCell.STATE_SELECTED);
					recorded.append(lastCell.getId());
				}
				// Cells that are already selected are skipped, so each id appears at most once.
				if (nextCell != null && !lastCell.equals(nextCell) && LockCell.STATE_SELECTED != nextCell.getState()) {
					canvas.drawLine(lastCell.getCenterX(), lastCell.getCenterY(), nextCell.getCenterX(),
							nextCell.getCenterY(), paint);
					nextCell.setState(LockCell.STATE_SELECTED);
					LockCell middleCell = findLinkCell(lastCell, nextCell);
					// Dragging from 1 to 3 with 2 unselected records "123" as two segments; if 2
					// is already selected, only "3" is added, in one segment.
					if (middleCell != null && LockCell.STATE_SELECTED != middleCell.getState()) {
						Pair<LockCell, LockCell> segment1 = new Pair<LockCell, LockCell>(lastCell, middleCell);
						segments.add(segment1);
						recorded.append(middleCell.getId());
						Pair<LockCell, LockCell> segment2 = new Pair<LockCell, LockCell>(middleCell, nextCell);
						segments.add(segment2);
						recorded.append(nextCell.getId());
						middleCell.setState(LockCell.STATE_SELECTED);
						lastCell = nextCell;
					} else {
						Pair<LockCell, LockCell> segment = new Pair<LockCell, LockCell>(lastCell, nextCell);
						segments.add(segment);
						recorded.append(nextCell.getId());
						lastCell = nextCell;
					}
				} else {
					// A line to the finger that the next move erases through redrawSegments.
					canvas.drawLine(lastCell.getCenterX(), lastCell.getCenterY(), event.getX(), event.getY(), paint);
				}
				invalidate();
				break;

			case MotionEvent.ACTION_UP:
				if (verifyMode) {
					// Exact string match, so the order of digits counts; expectedPattern must be
					// non-null in verify mode.
					if (expectedPattern.equals(recorded.toString())) {
						listener.checkedSuccess();
					} else {
						listener.checkedFail();
					}
				} else {
					listener.onGestureCodeInput(recorded.toString());
				}
				break;

			default:
				break;
			}
		}
		// Returns true even while input is disabled, so this view keeps getting the rest of each
		// gesture.
		return true;
	}
}
