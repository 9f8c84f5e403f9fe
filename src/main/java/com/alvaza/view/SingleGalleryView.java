/*
 * Shows one of six bundled full-size gallery pictures, chosen by the int "tipo" extra, in a
 * ScaleImageView. Close returns to GalleryView. Accept captures what the view draws and saves it
 * to a fixed file in the app-named folder under public Pictures. It then opens SingleAmbView with
 * that file. The static image field links onCreate to the static takeScreenShot, so a capture only
 * works after onCreate has set it.
 */
package com.alvaza.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SingleGalleryView extends Activity {
	/**
	 * Static so takeScreenShot can reach it; it holds the view of the most recently created
	 * instance.
	 */
	private static ScaleImageView image;
	private ImageButton btnAceptar, btnCerrar;
	private InputStream im;
	private int tipoImg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_single_gallery_view);

		image = (ScaleImageView) findViewById(R.id.imgSingleGallery);
		btnAceptar = (ImageButton) findViewById(R.id.btnAceptar);
		btnCerrar = (ImageButton) findViewById(R.id.btnCerrar);

		// getInt returns 0 when "tipo" is absent from the extras, which falls to the default case.
		tipoImg = this.getIntent().getExtras().getInt("tipo");

		// The numbering runs in reverse: tipo 1 shows galeriafotocompleta6 and tipo 6 shows
		// galeriafotocompleta1. Any other value shows the same picture as 1.
		switch (tipoImg) {
		case 1:
			im = getResources().openRawResource(R.drawable.galeriafotocompleta6);
			break;
		case 2:
			im = getResources().openRawResource(R.drawable.galeriafotocompleta5);
			break;
		case 3:
			im = getResources().openRawResource(R.drawable.galeriafotocompleta4);
			break;
		case 4:
			im = getResources().openRawResource(R.drawable.galeriafotocompleta3);
			break;
		case 5:
			im = getResources().openRawResource(R.drawable.galeriafotocompleta2);
			break;
		case 6:
			im = getResources().openRawResource(R.drawable.galeriafotocompleta1);
			break;
		default:
			im = getResources().openRawResource(R.drawable.galeriafotocompleta6);
			break;
		}

		// The raw resource bytes are decoded at full size with no sampling.
		Bitmap bitmap = BitmapFactory.decodeStream(im);
		try {
			im.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		image.setImageBitmap(bitmap);

		btnAceptar.bringToFront();
		btnCerrar.bringToFront();

		btnCerrar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(SingleGalleryView.this, GalleryView.class);
				startActivity(i);
			}
		});

		btnAceptar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				File mediaStorageDir = new File(
						Environment
								.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
						getString(R.string.app_name));
				// mkdirs runs only when the folder is absent, so a folder that cannot be created
				// shows the error and nothing is saved.
				if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
					showSavingPictureErrorToast();
				} else {
					Bitmap bitmap;
					Activity parent = getParent();
					String ruta = mediaStorageDir.getPath() + File.separator
							+ "ALVAZA_temp.jpg";
					File mediaFile;
					mediaFile = new File(mediaStorageDir.getPath()
							+ File.separator + "ALVAZA_temp.jpg");
					// The capture is the image view's drawing cache, not the whole window.
					bitmap = takeScreenShot(parent);
					// Returning on failure keeps SingleAmbView from being started with a file that
					// was not written.
					if (!savePic(bitmap, ruta)) {
						showSavingPictureErrorToast();
						return;
					}
					Intent intent = new Intent(SingleGalleryView.this,
							SingleAmbView.class);
					// The next screen receives the file Uri with "tipo" 1, as from GeneralView.
					intent.setData(Uri.fromFile(mediaFile));
					intent.putExtra("tipo", 1);
					startActivity(intent);
				}

			}
		});
	}

	public static Bitmap takeScreenShot(Activity activity) {
		// Turning the cache on before getDrawingCache lets the view build it on request, at the
		// view's current size.
		image.setDrawingCacheEnabled(true);
		return image.getDrawingCache();
	}

	public void showSavingPictureErrorToast() {
		Toast.makeText(
				SingleGalleryView.this,
				this.getText(R.string.toast_error_save_picture),
				Toast.LENGTH_SHORT
		).show();
	}

	/**
	 * Writes PNG despite the .jpg name; PNG is lossless, so the quality value 90 has no effect.
	 * Errors are logged and give false.
	 */
	public static boolean savePic(Bitmap b, String strFileName) {
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(strFileName);
			if (null != fos) {
				b.compress(Bitmap.CompressFormat.PNG, 90, fos);
				fos.flush();
				fos.close();
			}
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}
}
