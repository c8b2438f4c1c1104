/*
 * A horizontal swipe-to-reveal container. The front child sits at offset and the back child is
 * laid out right after it, so changing offset and requesting a layout slides both together. Touch
 * handling intercepts a horizontal drag, moves the front with the finger, and on release snaps to
 * open or closed through a 200 ms animation. Every position change goes through moveTo, which
 * clamps offset, works out the status and tells the SwipeListener each time the status changes.
 */
package com.callatix.zhaopin.other.swipefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A row of two children: the front view (first child) fills the row, the back view (second
 * child, e.g. a delete button) waits to its right. Swiping the front sideways to the left shows
 * the back view; a release past half its width opens it, otherwise it closes again.
 */
public class SwipeLayout extends FrameLayout implements SwipeLayoutInterface {

	public enum Status {
		Close, Open, Swiping
	}

	public interface SwipeListener {
		void onOpen(SwipeLayout layout);

		void onClose(SwipeLayout layout);

		void onStartOpen(SwipeLayout layout);

		void onStartClose(SwipeLayout layout);
	}

	private Status status = Status.Close;
	private SwipeListener swipeListener;
	/** Left edge of the front view: 0 when closed, minus the back view's width when open. */
	private int offset;
	private float downX, lastX;
	private final int touchSlop;

	public SwipeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public View getFrontView() {
		return getChildAt(0);
	}

	/**
	 * The back child's measured width, which is how far the front can slide; it is 0 until the
	 * layout has been measured, and a second child must exist.
	 */
	private int range() {
		return getChildAt(1).getMeasuredWidth();
	}

	public void setSwipeListener(SwipeListener swipeListener) {
		this.swipeListener = swipeListener;
	}

	@Override
	public Status getCurrentStatus() {
		return status;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int width = right - left;
		getFrontView().layout(offset, 0, offset + width, bottom - top);
		getChildAt(1).layout(width + offset, 0, width + offset + range(), bottom - top);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			// Recorded here as well, because once a move is intercepted, onTouchEvent receives the
			// later moves but not this down.
			downX = lastX = ev.getX();
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE
				&& Math.abs(ev.getX() - downX) > touchSlop) {
			// Only horizontal distance is tested; once the drag is past the slop, the parent (for
			// example a scrolling list) is told not to take the gesture away.
			getParent().requestDisallowInterceptTouchEvent(true);
			return true;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = ev.getX();
			// Returning true keeps the rest of the gesture coming here when no child took the
			// down.
			return true;
		case MotionEvent.ACTION_MOVE:
			// Moves by the change since the last event rather than since the down, so clamping at
			// either end leaves no lag once the finger turns back.
			moveTo(offset + (int) (ev.getX() - lastX), true);
			lastX = ev.getX();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Half the range with integer division: for a 120-wide back view the threshold is -60,
			// so an offset of -61 opens and -60 closes.
			if (offset < -range() / 2) {
				open();
			} else {
				close();
			}
			return true;
		default:
			return super.onTouchEvent(ev);
		}
	}

	@Override
	public void open() {
		slideTo(-range(), true, true);
	}

	@Override
	public void close() {
		close(true, true);
	}

	/**
	 * @param smooth animate the front view back instead of jumping
	 * @param notify tell the SwipeListener about the change
	 */
	public void close(boolean smooth, boolean notify) {
		slideTo(0, smooth, notify);
	}

	private void slideTo(int target, boolean smooth, final boolean notify) {
		if (!smooth) {
			moveTo(target, notify);
			return;
		}
		// Each frame goes through moveTo, so the clamping, status and listener rules also hold
		// during the animation.
		ValueAnimator animator = ValueAnimator.ofInt(offset, target).setDuration(200);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				moveTo((Integer) animation.getAnimatedValue(), notify);
			}
		});
		animator.start();
	}

	private void moveTo(int newOffset, boolean notify) {
		// Clamped to [-range, 0]: the front never slides right of its home position or further
		// left than the back view's width.
		offset = Math.max(-range(), Math.min(0, newOffset));
		requestLayout();
		Status last = status;
		status = offset == 0 ? Status.Close : offset == -range() ? Status.Open : Status.Swiping;
		// Listeners hear only changes of status, so the many Swiping steps of one drag are
		// reported once.
		if (!notify || swipeListener == null || last == status) {
			return;
		}
		if (status == Status.Open) {
			swipeListener.onOpen(this);
		} else if (status == Status.Close) {
			swipeListener.onClose(this);
		} else if (last == Status.Close) {
			// A move from Close into Swiping is the start of opening; a move from Open into
			// Swiping is the start of closing.
			swipeListener.onStartOpen(this);
		} else {
			swipeListener.onStartClose(this);
		}
	}
}
