/*
 * Keeps the placement state that all movable items share. setPos stores centre, scale and angle
 * and recomputes an axis-aligned box from them, and containsPoint tests touches against that box.
 * Subclasses supply the size, the drawing, loading and unloading. The display size is read once,
 * when the entity is constructed.
 */
package com.controller.alvaza;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.util.DisplayMetrics;

/**
 * Something drawn on MultiTouchView that can be moved, scaled and turned: its centre, scale and
 * angle (radians) and the bounds that they give for an item of mWidth x mHeight.
 */
public abstract class MultiTouchEntity {

	protected boolean mFirstLoad = true;
	protected int mWidth, mHeight;
	protected int mDisplayWidth, mDisplayHeight;
	protected float mCenterX, mCenterY, mScaleX = 1, mScaleY = 1, mAngle;
	protected float mMinX, mMaxX, mMinY, mMaxY;
	protected float mStartMidX, mStartMidY;
	private boolean mIsSelected;

	public MultiTouchEntity(Resources res) {
		getMetrics(res);
	}

	protected void getMetrics(Resources res) {
		DisplayMetrics metrics = res.getDisplayMetrics();
		mDisplayWidth = metrics.widthPixels;
		mDisplayHeight = metrics.heightPixels;
	}

	public void setPos(float centerX, float centerY, float scaleX, float scaleY, float angle) {
		// mWidth / 2 is integer division before scaling, so an item 101 wide at scale 2 gets a
		// half width of 100, not 101. The angle is not used here, so the box does not turn with
		// the item.
		float halfWidth = (mWidth / 2) * scaleX;
		float halfHeight = (mHeight / 2) * scaleY;
		mCenterX = centerX;
		mCenterY = centerY;
		mScaleX = scaleX;
		mScaleY = scaleY;
		mAngle = angle;
		mMinX = centerX - halfWidth;
		mMaxX = centerX + halfWidth;
		mMinY = centerY - halfHeight;
		mMaxY = centerY + halfHeight;
	}

	public boolean containsPoint(float x, float y) {
		return x >= mMinX && x <= mMaxX && y >= mMinY && y <= mMaxY;
	}

	public boolean isSelected() {
		return mIsSelected;
	}

	public void setSelected(boolean selected) {
		mIsSelected = selected;
	}

	public abstract void draw(Canvas canvas);

	public abstract void load(Context context, float startMidX, float startMidY);

	public abstract void unload();
}
