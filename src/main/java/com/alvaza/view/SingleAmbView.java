/*
 * Decodes the picture it was started with and sets it as the background of the MultiTouchView. It
 * then fills the palette with one item per LightTypeEnum value, and each tap adds an ImageEntity
 * for that light. The more/less light buttons change the light alpha of the entity last touched or
 * added. LightImageHelper's shared instance is set up in onCreate and unloaded in onDestroy.
 */
package com.alvaza.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.controller.alvaza.ImageEntity;
import com.controller.alvaza.MultiTouchView;
import com.data.alvaza.ImageViewWithImgID;
import com.data.alvaza.LightTypeEnum;
import com.helper.alvaza.LightImageHelper;

/**
 * Ambience editor: the picture it is given ("tipo" 1: a file Uri as the data; "tipo" 2: the
 * "image" bytes) is the background, and fixtures with their light are placed on it from a
 * palette.
 */
public class SingleAmbView extends Activity {
	/**
	 * Alpha change applied per press of a light button.
	 */
	private static final int PASO_LUZ = 20;
	private MultiTouchView ambView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_single_amb_view);
		// Must run before the palette loop below, which reads lights through getInstance().
		LightImageHelper.initInstance(getResources());

		ambView = (MultiTouchView) findViewById(R.id.ambView);
		Bitmap picture;
		// Any other tipo, including a missing one (default 0), takes the byte-array branch, so the
		// "image" extra must then be present.
		if (getIntent().getIntExtra("tipo", 0) == 1) {
			picture = BitmapFactory.decodeFile(getIntent().getData().getPath());
		} else {
			byte[] image = getIntent().getByteArrayExtra("image");
			picture = BitmapFactory.decodeByteArray(image, 0, image.length);
		}
		ambView.setBackground(new BitmapDrawable(getResources(), picture));

		View.OnClickListener agregar = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ImageViewWithImgID item = (ImageViewWithImgID) v;
				ambView.addEntity(new ImageEntity(item.getImageID(), item.getLightType(), getResources()));
			}
		};
		LinearLayout paleta = (LinearLayout) findViewById(R.id.paleta);
		// Palette items are squares one sixth of the screen width; a 1080-pixel-wide screen gives
		// 180 pixels.
		int lado = getResources().getDisplayMetrics().widthPixels / 6;
		for (LightTypeEnum light : LightTypeEnum.values()) {
			ImageViewWithImgID item = new ImageViewWithImgID(this, R.drawable.lampara, light);
			// A copy of its own, so the alpha that a placed fixture gives its light leaves the
			// palette as it is.
			item.setImageDrawable(LightImageHelper.getInstance().getLight(light)
					.getConstantState().newDrawable().mutate());
			item.setOnClickListener(agregar);
			paleta.addView(item, new LinearLayout.LayoutParams(lado, lado));
		}

		View.OnClickListener luz = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With nothing added yet, or after a long press has removed the last touched
				// entity, this is null and the buttons do nothing.
				ImageEntity entity = (ImageEntity) ambView.getLastTouched();
				if (entity == null) {
					return;
				}
				if (v.getId() == R.id.btnMasLuz) {
					entity.incrementAlphaOfLight(PASO_LUZ);
				} else {
					entity.decrementAlphaOfLight(PASO_LUZ);
				}
				// Redraws so the changed alpha shows at once.
				ambView.invalidate();
			}
		};
		findViewById(R.id.btnMasLuz).setOnClickListener(luz);
		findViewById(R.id.btnMenosLuz).setOnClickListener(luz);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LightImageHelper.getInstance().unload();
	}
}
