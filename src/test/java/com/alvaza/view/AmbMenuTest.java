/*
 * Robolectric tests of the ambience screens. AmbMenu and GeneralView both show and hide a pair of
 * buttons with the more/less button, open a screen from each one and, on back, finish and start
 * their parent menu. A third test fakes the gallery's content provider to drive GeneralView's
 * picture loading. A picked picture must reach SingleAmbView as a file path with "tipo" 1, fit in
 * an Intent and be scaled to the screen width. A pick whose path is null must show a toast and
 * open the chooser again.
 */
package com.alvaza.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Parcel;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Random;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AmbMenuTest {

	/** Stands in for the gallery app's provider: its one picture has the path of "path". */
	public static class Pictures extends ContentProvider {
		/**
		 * Static, so the test can change the row between two results; null makes the provider
		 * report a pick with no path.
		 */
		static String path;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			// Whatever the Uri or projection, the cursor holds exactly one row in the DATA column.
			cursor.addRow(new Object[] { path });
			return cursor;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** The more/less button shows and hides the buttons and swaps its image; they open their screens. */
	private static void toggleOpens(Activity menu, int[] buttons, Class<?>[] screens) {
		ImageButton mas = (ImageButton) menu.findViewById(R.id.btnMas);
		mas.performClick();
		assertEquals(R.drawable.botonmenoscatalogo, shadowOf(mas.getDrawable()).getCreatedFromResId());
		for (int i = 0; i < buttons.length; i++) {
			View button = menu.findViewById(buttons[i]);
			assertEquals(View.VISIBLE, button.getVisibility());
			button.performClick();
			// getNextStartedActivity takes the intent off the queue, so each click is checked
			// against its own screen, in order.
			assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
		mas.performClick();
		assertEquals(R.drawable.botonmascatalogo, shadowOf(mas.getDrawable()).getCreatedFromResId());
		for (int button : buttons) {
			assertEquals(View.INVISIBLE, menu.findViewById(button).getVisibility());
		}
		// After back, the next started activity is the parent menu, which each caller checks.
		menu.onBackPressed();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void ambienceMenuTogglesItsButtonsAndGoesBackToTheMainMenu() {
		AmbMenu menu = Robolectric.setupActivity(AmbMenu.class);
		toggleOpens(menu, new int[] { R.id.btnCalc, R.id.btnGeneral },
				new Class<?>[] { CalcView.class, GeneralView.class });
		assertEquals(MainMenu.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void generalTogglesItsButtonsAndGoesBackToTheAmbienceMenu() {
		GeneralView general = Robolectric.setupActivity(GeneralView.class);
		toggleOpens(general, new int[] { R.id.btnGaleria, R.id.btnFoto },
				new Class<?>[] { GalleryView.class, CameraActivity.class });
		assertEquals(AmbMenu.class.getName(), shadowOf(general).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xxhdpi")
	public void loadedPictureOpensTheEditorAndAPickWithoutPathAsksAgain() throws Exception {
		// A detailed photo: every pixel its own colour.
		BufferedImage photo = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
		// A fixed seed keeps the pixels, and so the compressed size, the same on every run.
		Random random = new Random(1);
		for (int y = 0; y < 480; y++) {
			for (int x = 0; x < 640; x++) {
				photo.setRGB(x, y, random.nextInt());
			}
		}
		File file = File.createTempFile("foto", ".png");
		ImageIO.write(photo, "png", file);
		Robolectric.buildContentProvider(Pictures.class).create("test.pictures");
		Intent picked = new Intent().setData(Uri.parse("content://test.pictures/1"));
		GeneralView general = Robolectric.setupActivity(GeneralView.class);

		Pictures.path = file.getPath();
		general.findViewById(R.id.btnCargar).performClick();
		Intent chooser = shadowOf(general).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// Delivers the pick to GeneralView as if the chooser had returned it.
		shadowOf(general).receiveResult(chooser, Activity.RESULT_OK, picked);
		Intent editor = shadowOf(general).getNextStartedActivity();
		assertEquals(SingleAmbView.class.getName(), editor.getComponent().getClassName());
		// It must fit in one binder transaction (1 MB) to reach the editor.
		Parcel parcel = Parcel.obtain();
		editor.writeToParcel(parcel, 0);
		assertTrue(parcel.dataSize() < 1024 * 1024);
		parcel.recycle();
		assertEquals(1, editor.getIntExtra("tipo", 0));
		Bitmap bitmap = BitmapFactory.decodeFile(editor.getData().getPath());
		// Scaled to the screen's width, keeping its shape.
		int width = general.getResources().getDisplayMetrics().widthPixels;
		assertEquals(width, bitmap.getWidth());
		// With the qualifiers above, 360dp at xxhdpi (3x) is 1080 pixels wide, so the 640x480
		// photo must come out 1080x810.
		assertEquals(width * 480 / 640, bitmap.getHeight());

		// The same pick now yields a null path from the provider.
		Pictures.path = null;
		shadowOf(general).receiveResult(chooser, Activity.RESULT_OK, picked);
		assertEquals("La imagen no se puede agregar. Favor de seleccionar otra imagen.",
				ShadowToast.getTextOfLatestToast());
		// The chooser is started again, so another picture can be picked.
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(general).getNextStartedActivityForResult().intent.getAction());
	}
}
