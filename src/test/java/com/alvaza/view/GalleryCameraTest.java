/*
 * Robolectric tests for the gallery and camera screens, run with native graphics so bitmaps hold
 * real pixels that can be compared. The first test clicks each of the six gallery photos, checks
 * the launched intent, and opens SingleGalleryView with it. On the last photo it pans and pinches,
 * then accepts and closes. The second test fakes the camera app's reply to CameraActivity, once
 * with a picture and once cancelled. Touches are built with the shared helper from
 * AmbienceEditorTest.
 */
package com.alvaza.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.controller.alvaza.AmbienceEditorTest.touch;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryCameraTest {

	/**
	 * Reads the pixel at (2, 2) as a cheap fingerprint, so a thumbnail and the full view can be
	 * checked to show the same picture; a drawable that is not a BitmapDrawable throws
	 * ClassCastException.
	 */
	private static int corner(ImageView view) {
		return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(2, 2);
	}

	@Test
	public void eachGalleryPhotoOpensItselfAndAcceptSavesWhatIsShown() {
		GalleryView gallery = Robolectric.setupActivity(GalleryView.class);
		// The content frame's first child is the layout root, and the photos sit one level further
		// down, in that root's first child.
		ViewGroup fotos = (ViewGroup) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
		fotos = (ViewGroup) fotos.getChildAt(0);
		assertEquals(6, fotos.getChildCount());
		// Only the screen opened from the last photo, the sixth, is kept for the pan, zoom and
		// button checks below.
		SingleGalleryView single = null;
		for (int i = 0; i < 6; i++) {
			ImageView foto = (ImageView) fotos.getChildAt(i);
			foto.performClick();
			Intent opened = shadowOf(gallery).getNextStartedActivity();
			// Photo i must send tipo i + 1 (1 to 6); the default of 0 means the extra was missing.
			assertEquals(i + 1, opened.getIntExtra("tipo", 0));
			single = Robolectric.buildActivity(SingleGalleryView.class, opened).setup().get();
			assertEquals(corner(foto), corner((ImageView) single.findViewById(R.id.imgSingleGallery)));
		}

		// One finger pans the photo, two zoom it.
		ImageView image = (ImageView) single.findViewById(R.id.imgSingleGallery);
		float[] before = new float[9], after = new float[9];
		image.getImageMatrix().getValues(before);
		// Dragging from (10, 10) to (40, 30) moves 30 px in x, so the horizontal translation must
		// grow by exactly 30, a one-to-one pan.
		touch(image, MotionEvent.ACTION_DOWN, 10, 10);
		touch(image, MotionEvent.ACTION_MOVE, 40, 30);
		touch(image, MotionEvent.ACTION_UP, 40, 30);
		image.getImageMatrix().getValues(after);
		assertEquals(before[Matrix.MTRANS_X] + 30, after[Matrix.MTRANS_X], 0.01f);
		touch(image, MotionEvent.ACTION_DOWN, 0, 0);
		// The action is POINTER_DOWN with pointer index 1 shifted into the action bits. Finger
		// spacing goes from 500 px here to 1000 and then 2000, four times the start, so the
		// assertion only needs more than 1.5 times the starting scale.
		touch(image, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0, 300, 400);
		touch(image, MotionEvent.ACTION_MOVE, 0, 0, 600, 800);
		touch(image, MotionEvent.ACTION_MOVE, 0, 0, 1200, 1600);
		image.getImageMatrix().getValues(after);
		// The comparison is against the scale read before the pan, so panning must not have
		// changed the scale either.
		assertTrue(after[Matrix.MSCALE_X] > 1.5f * before[Matrix.MSCALE_X]);

		single.findViewById(R.id.btnAceptar).performClick();
		Intent editor = shadowOf(single).getNextStartedActivity();
		assertEquals(SingleAmbView.class.getName(), editor.getComponent().getClassName());
		// Accepting a gallery photo hands the editor a file (tipo 1), unlike the camera path,
		// which passes bytes with tipo 2.
		assertEquals(1, editor.getIntExtra("tipo", 0));
		// The editor's data is a file URI; its path must name a file that decodes as an image, or
		// decodeFile returns null.
		File saved = new File(editor.getData().getPath());
		assertEquals("ALVAZA_temp.jpg", saved.getName());
		assertNotNull(BitmapFactory.decodeFile(saved.getPath()));

		// Closing starts GalleryView explicitly rather than only finishing.
		single.findViewById(R.id.btnCerrar).performClick();
		assertEquals(GalleryView.class.getName(), shadowOf(single).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void cameraPictureOpensTheEditorAndACancelClosesWithAToast() {
		CameraActivity camera = Robolectric.setupActivity(CameraActivity.class);
		// Setting up CameraActivity immediately asks for a capture for result; that request is the
		// intent the fake reply must answer.
		Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// A blank 160x120 bitmap goes in the "data" extra, the same way a camera app returns its
		// thumbnail.
		Bitmap picture = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
		shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", picture));
		Intent editor = shadowOf(camera).getNextStartedActivity();
		assertEquals(SingleAmbView.class.getName(), editor.getComponent().getClassName());
		assertEquals(2, editor.getIntExtra("tipo", 0));
		byte[] image = editor.getByteArrayExtra("image");
		// The picture reaches the editor as encoded bytes in the "image" extra; decoding them must
		// give back the 160 px width.
		assertEquals(160, BitmapFactory.decodeByteArray(image, 0, image.length).getWidth());

		// A fresh activity is needed because the first one has already received its result.
		camera = Robolectric.setupActivity(CameraActivity.class);
		capture = shadowOf(camera).getNextStartedActivityForResult().intent;
		// A cancelled capture carries no data intent.
		shadowOf(camera).receiveResult(capture, Activity.RESULT_CANCELED, null);
		assertEquals("No se pudo tomar la foto.", ShadowToast.getTextOfLatestToast());
		assertTrue(camera.isFinishing());
	}
}
