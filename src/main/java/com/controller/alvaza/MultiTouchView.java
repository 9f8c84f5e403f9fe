package com.controller.alvaza;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.helper.alvaza.LongPressHelper;

import java.util.ArrayList;

/**
 * Draws its background and then its entities in the order they were added. One finger drags the
 * touched entity, two fingers scale and turn it, and holding a finger still on it removes it.
 */
public class MultiTouchView extends View {

	final ArrayList<MultiTouchEntity> entities = new ArrayList<MultiTouchEntity>();
	private MultiTouchEntity touched, lastTouched;
	private LongPressHelper longPress;
	private final int touchSlop;
	private float pressX, pressY, startX, startY, startCenterX, startCenterY, startDistance,
			startRotation, startScale, startAngle;

	/** Message 1 of LongPressHelper: the entity under the finger has been held long enough. */
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1 && touched != null) {
				entities.remove(touched);
				touched.unload();
				if (lastTouched == touched) {
					lastTouched = null;
				}
				touched = null;
				invalidate();
			}
		}
	};

	public MultiTouchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/** Loads the entity at the middle of the view and draws it on top of the others. */
	public void addEntity(MultiTouchEntity entity) {
		entity.load(getContext(), getWidth() / 2, getHeight() / 2);
		entities.add(entity);
		lastTouched = entity;
		invalidate();
	}

	/** The entity touched or added last, or null when it has been removed. */
	public MultiTouchEntity getLastTouched() {
		return lastTouched;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (MultiTouchEntity entity : entities) {
			entity.draw(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Once the long press has removed the touched entity, the rest of the gesture is ignored.
		if (event.getActionMasked() != MotionEvent.ACTION_DOWN && touched == null) {
			return true;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			touched = null;
			for (int i = entities.size() - 1; i >= 0 && touched == null; i--) {
				if (entities.get(i).containsPoint(event.getX(), event.getY())) {
					touched = entities.get(i);
				}
			}
			if (touched == null) {
				return false;
			}
			lastTouched = touched;
			startDrag(event.getX(), event.getY());
			pressX = event.getX();
			pressY = event.getY();
			longPress = new LongPressHelper(handler);
			new Thread(longPress).start();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			if (event.getPointerCount() == 2) {
				startDistance = distance(event);
				startRotation = rotation(event);
				startScale = touched.mScaleX;
				startAngle = touched.mAngle;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() >= 2 && startDistance > 0) {
				float scale = startScale * distance(event) / startDistance;
				touched.setPos(touched.mCenterX, touched.mCenterY, scale, scale,
						startAngle + rotation(event) - startRotation);
				longPress.restartInitialTimePressed();
			} else if (event.getPointerCount() == 1) {
				// Only a real move restarts the long press; a finger never lies perfectly still.
				if (Math.hypot(event.getX() - pressX, event.getY() - pressY) > touchSlop) {
					longPress.restartInitialTimePressed();
					pressX = event.getX();
					pressY = event.getY();
				}
				touched.setPos(startCenterX + event.getX() - startX,
						startCenterY + event.getY() - startY, touched.mScaleX, touched.mScaleY,
						touched.mAngle);
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// The finger that stays goes on dragging from where it is.
			int stays = event.getActionIndex() == 0 ? 1 : 0;
			startDrag(event.getX(stays), event.getY(stays));
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			longPress.stopChecking();
			touched = null;
			invalidate();
			return true;
		}
		touched.setSelected(true);
		invalidate();
		return true;
	}

	private void startDrag(float x, float y) {
		startX = x;
		startY = y;
		startCenterX = touched.mCenterX;
		startCenterY = touched.mCenterY;
	}

	private static float distance(MotionEvent event) {
		return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
	}

	private static float rotation(MotionEvent event) {
		return (float) Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0));
	}
}
