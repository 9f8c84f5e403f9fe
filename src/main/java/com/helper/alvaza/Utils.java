package com.helper.alvaza;

import android.content.Context;

import com.alvaza.view.R;

public class Utils {

	private Context _context;

	public Utils(Context context) {
		this._context = context;
	}

	/**
	 * Resource ids of the slideshow images in slide order; MainMenuFragment's NUM_PAGES counts
	 * them.
	 */
	public int[] getFilePaths() {
		return new int[] { R.drawable.slide1, R.drawable.slide2, R.drawable.slide3, R.drawable.slide4 };
	}
}
