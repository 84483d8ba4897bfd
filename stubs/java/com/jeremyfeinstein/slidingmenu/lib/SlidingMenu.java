/*
 * Stand-in for the SlidingMenu library (com.jeremyfeinstein.slidingmenu.lib): a small working
 * replacement written from the app's callers. A FrameLayout with a left and a right menu behind
 * the activity's content; showing a menu makes it visible and slides the content aside. No drag
 * gestures; a tap on the uncovered part of the content closes the menu.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	/** Menus on both sides: the only mode the app uses. */
	public static final int LEFT_RIGHT = 2;
	/** Only the activity's content area slides, not the title bar. */
	public static final int SLIDING_CONTENT = 1;
	/** Drags open only from the screen edge. */
	public static final int TOUCHMODE_MARGIN = 0;

	private static final int CONTENT = 0, MENU = 1, SECONDARY = 2;

	private FrameLayout content;
	private View menu;
	private View secondaryMenu;
	private int behindOffset;
	private int showing = CONTENT;
	private OnCloseListener onCloseListener;

	public interface OnCloseListener {
		void onClose();
	}

	public SlidingMenu(Context context) {
		super(context);
		content = new FrameLayout(context);
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Both sides are always available, so there is nothing to switch. */
	public void setMode(int mode) {
	}

	/** No drag gestures here, so the touch mode has no effect. */
	public void setTouchModeAbove(int touchMode) {
	}

	/** Width of the content that stays visible beside an open menu. */
	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
		if (menu != null)
			((LayoutParams) menu.getLayoutParams()).rightMargin = behindOffset;
		if (secondaryMenu != null)
			((LayoutParams) secondaryMenu.getLayoutParams()).leftMargin = behindOffset;
		requestLayout();
	}

	/** Moves the views of the activity's content area into this view and puts this view there. */
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
		while (parent.getChildCount() > 0) {
			View child = parent.getChildAt(0);
			parent.removeViewAt(0);
			content.addView(child);
		}
		parent.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMenu(int layoutId) {
		menu = addMenu(layoutId, 0, behindOffset);
	}

	public void setSecondaryMenu(int layoutId) {
		secondaryMenu = addMenu(layoutId, behindOffset, 0);
	}

	private View addMenu(int layoutId, int left, int right) {
		View view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp.leftMargin = left;
		lp.rightMargin = right;
		view.setVisibility(View.GONE);
		// Index 0 keeps the menus behind the content.
		addView(view, 0, lp);
		return view;
	}

	public void setOnCloseListener(OnCloseListener listener) {
		onCloseListener = listener;
	}

	/** True while either menu is open. */
	public boolean isMenuShowing() {
		return showing != CONTENT;
	}

	public boolean isSecondaryMenuShowing() {
		return showing == SECONDARY;
	}

	public void showMenu() {
		show(MENU);
	}

	public void showSecondaryMenu() {
		show(SECONDARY);
	}

	public void showContent() {
		boolean wasOpen = showing != CONTENT;
		show(CONTENT);
		if (wasOpen && onCloseListener != null)
			onCloseListener.onClose();
	}

	private void show(int which) {
		showing = which;
		if (menu != null)
			menu.setVisibility(which == MENU ? View.VISIBLE : View.GONE);
		if (secondaryMenu != null)
			secondaryMenu.setVisibility(which == SECONDARY ? View.VISIBLE : View.GONE);
		slideContent();
	}

	private void slideContent() {
		int shift = Math.max(0, getWidth() - behindOffset);
		content.setTranslationX(showing == MENU ? shift : showing == SECONDARY ? -shift : 0);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		slideContent();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (showing != CONTENT && ev.getAction() == MotionEvent.ACTION_DOWN) {
			float x = ev.getX() - content.getTranslationX();
			if (x >= content.getLeft() && x < content.getRight()) {
				showContent();
				return true;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}
}
