/*
 * Starts the launcher screen, prints a flat outline of its visible views, and renders the decor
 * view into a bitmap written as a PNG. Writing fails with an exception if the target directory
 * does not exist under the working directory.
 */
package com.alvaza.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: builds the launcher as the device would, prints what the main screen shows and saves
 * a picture of it as target/main-menu.png. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainMenuExample {

	@Test
	public void start() throws Exception {
		MainMenu menu = Robolectric.setupActivity(MainMenu.class);
		View root = menu.getWindow().getDecorView();
		System.out.println("Pantalla principal (" + root.getWidth() + "x" + root.getHeight() + "):");
		print(root, "  ");

		// The bitmap takes the decor view's laid-out size, which setupActivity has already
		// measured; a zero size would make createBitmap throw.
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/main-menu.png")) {
			// PNG is lossless, so the quality value of 100 has no effect.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Imagen guardada en target/main-menu.png");
	}

	/**
	 * Walks the view tree depth first. Views that are not VISIBLE are skipped along with
	 * everything under them, and a ViewPager is summarised by slide count and current slide
	 * without descending. Text views print their text, and named leaves print their class. Other
	 * groups recurse with the same indent, so the output stays flat, while unnamed leaves print
	 * nothing.
	 */
	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Only positive ids are looked up, so views without an id, and the slides whose id is
		// their position 0, get an empty name.
		String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
		if (view instanceof ViewPager) {
			ViewPager pager = (ViewPager) view;
			System.out.println(indent + "pager: " + pager.getAdapter().getCount()
					+ " diapositivas, se ve la " + pager.getCurrentItem());
		} else if (view instanceof TextView) {
			System.out.println(indent + name + ": \"" + ((TextView) view).getText() + "\"");
		} else if (!name.isEmpty() && !(view instanceof ViewGroup)) {
			System.out.println(indent + name + ": " + view.getClass().getSimpleName());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}
}
