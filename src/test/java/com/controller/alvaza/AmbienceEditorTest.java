/*
 * Tests the ambience editor, SingleAmbView and its MultiTouchView. The background comes either
 * from PNG bytes (tipo 2) or from a file URI (tipo 1). A palette button adds a light fixture that
 * can be dragged, pinched and brightened, and holding a finger still removes it. The public touch
 * helper here is also used by the gallery tests.
 */
package com.controller.alvaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alvaza.view.R;
import com.alvaza.view.SingleAmbView;
import com.data.alvaza.LightTypeEnum;
import com.helper.alvaza.LightImageHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AmbienceEditorTest {

	/**
	 * The PNG is blank; only its size matters, because tests read the width back from the editor's
	 * background.
	 */
	private static byte[] png(int width, int height) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	/**
	 * Runs the editor through setup with the given intent and returns its touch view.
	 */
	private static MultiTouchView open(Intent intent) {
		SingleAmbView editor = Robolectric.buildActivity(SingleAmbView.class, intent).setup().get();
		return (MultiTouchView) editor.findViewById(R.id.ambView);
	}

	private static int backgroundWidth(MultiTouchView view) {
		return ((BitmapDrawable) view.getBackground()).getBitmap().getWidth();
	}

	/** A touch event with one pointer per (x, y) pair. */
	public static void touch(View view, int action, float... xy) {
		// Each (x, y) pair becomes one finger whose pointer id is its index, so ids match across
		// events as long as pairs keep their order; an odd trailing value is dropped by the
		// integer division.
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// Every event has down and event times of 0 and no meta or button state, and is dispatched
		// as real input would be.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	/**
	 * The view is drawn into a throwaway bitmap first, so the bounds and alpha read from the
	 * helper's shared drawable for this light type reflect this view's latest draw.
	 */
	private static Drawable drawnLight(MultiTouchView view, LightTypeEnum type) {
		view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
		return LightImageHelper.getInstance().getLight(type);
	}

	@Test
	public void pictureGivenEitherWayBecomesTheBackground() throws Exception {
		assertEquals(200, backgroundWidth(open(new Intent().putExtra("tipo", 2).putExtra("image", png(200, 100)))));

		File file = File.createTempFile("ambiente", ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(png(120, 90));
		}
		assertEquals(120, backgroundWidth(open(new Intent().putExtra("tipo", 1).setData(Uri.fromFile(file)))));
	}

	@Test
	public void paletteFixtureIsMovedScaledAndLit() {
		MultiTouchView view = open(new Intent().putExtra("tipo", 2).putExtra("image", png(200, 100)));
		ViewGroup paleta = (ViewGroup) ((ViewGroup) view.getParent()).findViewById(R.id.paleta);
		// The palette has one button per light type, in ordinal order.
		assertEquals(LightTypeEnum.values().length, paleta.getChildCount());
		paleta.getChildAt(LightTypeEnum.TopLight.ordinal()).performClick();
		assertEquals(1, view.entities.size());
		MultiTouchEntity fixture = view.entities.get(0);
		// A new fixture is centred horizontally, within half a pixel.
		assertEquals(view.getWidth() / 2, fixture.mCenterX, 0.5f);
		// A top light stands above the fixture.
		Rect light = drawnLight(view, LightTypeEnum.TopLight).getBounds();
		// The light's bottom edge may sit at most one pixel below the fixture's top edge mMinY.
		assertTrue(light.bottom <= fixture.mMinY + 1);

		float x = fixture.mCenterX, y = fixture.mCenterY, scale = fixture.mScaleX;
		touch(view, MotionEvent.ACTION_DOWN, x, y);
		touch(view, MotionEvent.ACTION_MOVE, x + 30, y + 20);
		touch(view, MotionEvent.ACTION_UP, x + 30, y + 20);
		assertEquals(x + 30, fixture.mCenterX, 0.01f);
		assertEquals(y + 20, fixture.mCenterY, 0.01f);

		touch(view, MotionEvent.ACTION_DOWN, x + 30, y + 20);
		// The second finger lands 20 px right of the first and then moves to 40 px, doubling the
		// spacing, so the fixture's scale must double.
		touch(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x + 30, y + 20, x + 50, y + 20);
		touch(view, MotionEvent.ACTION_MOVE, x + 30, y + 20, x + 70, y + 20);
		touch(view, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x + 30, y + 20, x + 70, y + 20);
		touch(view, MotionEvent.ACTION_UP, x + 30, y + 20);
		assertEquals(2 * scale, fixture.mScaleX, 0.01f);

		ViewGroup editor = (ViewGroup) view.getParent();
		// Alpha starts at 155, and one press of the more-light button raises it to 175. Ten more
		// presses would pass 255, so it is capped there, and twenty presses of the less-light
		// button bring it down to a floor of 0.
		assertEquals(155, drawnLight(view, LightTypeEnum.TopLight).getAlpha());
		editor.findViewById(R.id.btnMasLuz).performClick();
		assertEquals(175, drawnLight(view, LightTypeEnum.TopLight).getAlpha());
		for (int i = 0; i < 10; i++) {
			editor.findViewById(R.id.btnMasLuz).performClick();
		}
		assertEquals(255, drawnLight(view, LightTypeEnum.TopLight).getAlpha());
		for (int i = 0; i < 20; i++) {
			editor.findViewById(R.id.btnMenosLuz).performClick();
		}
		assertEquals(0, drawnLight(view, LightTypeEnum.TopLight).getAlpha());
	}

	/**
	 * Sleeps for real time, runs the tasks queued on the main looper, and reports how many
	 * fixtures remain.
	 */
	private static int heldFor(MultiTouchView view, long millis) throws InterruptedException {
		Thread.sleep(millis);
		shadowOf(Looper.getMainLooper()).idle();
		return view.entities.size();
	}

	@Test
	public void onlyAFingerHeldStillForOneAndAHalfSecondsRemovesTheFixture() throws Exception {
		MultiTouchView view = open(new Intent().putExtra("tipo", 2).putExtra("image", png(200, 100)));
		ViewGroup paleta = (ViewGroup) ((ViewGroup) view.getParent()).findViewById(R.id.paleta);
		paleta.getChildAt(0).performClick();
		float x = view.entities.get(0).mCenterX, y = view.entities.get(0).mCenterY;

		touch(view, MotionEvent.ACTION_DOWN, x, y);
		// One second of holding is not enough to remove the fixture.
		assertEquals(1, heldFor(view, 1000));
		// Moving restarts the wait, lifting stops it.
		touch(view, MotionEvent.ACTION_MOVE, x + 20, y);
		assertEquals(1, heldFor(view, 1400));
		// Lifting the finger stops the wait entirely.
		touch(view, MotionEvent.ACTION_UP, x + 20, y);
		assertEquals(1, heldFor(view, 1000));

		touch(view, MotionEvent.ACTION_DOWN, x + 20, y);
		// A finger held still for 2.2 s, past the 1.5 s threshold, removes the fixture.
		assertEquals(0, heldFor(view, 2200));
		touch(view, MotionEvent.ACTION_UP, x + 20, y);
	}
}
