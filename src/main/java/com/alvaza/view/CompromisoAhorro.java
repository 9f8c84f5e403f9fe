/*
 * Shows one fixed layout with no title bar; requestWindowFeature has to come before
 * setContentView.
 */
package com.alvaza.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * Shows the savings-commitment image.
 */
public class CompromisoAhorro extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_compromiso_ahorro);
	}
}
