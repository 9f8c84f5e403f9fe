/*
 * Shows one drawable whose resource name comes from the "icono" extra, lowercased. getImage must
 * run before the lookup because it fills icono.
 */
package com.alvaza.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;

public class Iconography extends Activity {
	private ImageView iconographyView;
	private String icono = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_iconography);

		iconographyView = (ImageView) findViewById(R.id.iconographyView);

		getImage();

		// getIdentifier returns 0 when no drawable has that name.
		int rh = getResources().getIdentifier(icono.toLowerCase(), "drawable",
				getPackageName());
		iconographyView.setImageResource(rh);
	}

	public void getImage() {
		// Obtener imagen
		Intent i = getIntent();
		icono = i.getExtras().getString("icono");

		Log.i("tag", "Nombre imagen: " + icono);

	}

}
