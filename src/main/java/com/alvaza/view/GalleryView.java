/*
 * Builds its screen in code, with no layout file: a scrolling vertical column with one image
 * button per entry of fotos. Each tap starts SingleGalleryView with the button's 1-based position
 * as "tipo".
 */
package com.alvaza.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Shows the six gallery photos; a tap opens SingleGalleryView on that photo.
 */
public class GalleryView extends Activity {

	/**
	 * In "tipo" order: SingleGalleryView shows galeriafotocompleta6 for tipo 1 and
	 * galeriafotocompleta1 for tipo 6.
	 */
	private final int[] fotos = { R.drawable.galeriafotocompleta6, R.drawable.galeriafotocompleta5,
			R.drawable.galeriafotocompleta4, R.drawable.galeriafotocompleta3,
			R.drawable.galeriafotocompleta2, R.drawable.galeriafotocompleta1 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		LinearLayout lista = new LinearLayout(this);
		lista.setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; i < fotos.length; i++) {
			// One more than the array index, so the first button (index 0) sends 1 and the last
			// sends 6. It is declared final inside the loop so each listener captures its own
			// value.
			final int tipo = i + 1;
			ImageButton foto = new ImageButton(this);
			foto.setImageResource(fotos[i]);
			foto.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(GalleryView.this, SingleGalleryView.class);
					intent.putExtra("tipo", tipo);
					startActivity(intent);
				}
			});
			lista.addView(foto);
		}
		ScrollView scroll = new ScrollView(this);
		scroll.addView(lista);
		setContentView(scroll);
	}
}
