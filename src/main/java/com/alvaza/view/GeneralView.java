/*
 * Lets the user pick an image and hands a screen-sized copy of it to SingleAmbView. A "more"
 * button toggles three action buttons in or out with slide animations: camera, gallery, and a
 * system image picker. The picker's result comes back in onActivityResult under request code 1,
 * where the Uri is resolved to a file path through MediaStore. decodeFile then downsamples,
 * scales, rotates and writes the image to the cache before starting the next screen. Any failure
 * shows a toast and reopens the picker, and Back goes to AmbMenu.
 */
package com.alvaza.view;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class GeneralView extends Activity {
	private ImageButton btnGaleria,btnFoto,btnMas, btnCargar;
	/**
	 * Menu state shared by the btnMas listener: 0 means the three buttons are hidden and 1 means
	 * they are shown.
	 */
	private int btnEstado = 0;
	/**
	 * Set to the same cache file name on every pick, so each new image overwrites the previous
	 * one.
	 */
	private File mFile;
	static String image_string;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_general_view);

		btnMas = (ImageButton) findViewById(R.id.btnMas);
		btnGaleria = (ImageButton) findViewById(R.id.btnGaleria);
		btnFoto = (ImageButton) findViewById(R.id.btnFoto);
		btnCargar = (ImageButton) findViewById(R.id.btnCargar);

		// Keeps btnMas drawn above its siblings, so the buttons that slide in and out pass beneath
		// it.
		btnMas.bringToFront();

		btnMas.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Expanding branch: a button is animated in only while it is still INVISIBLE, so a
				// button that is already visible is not animated again.
				if (btnEstado == 0) {
					btnEstado = 1;
					btnMas.setImageResource(R.drawable.botonmenoscatalogo);
					Animation slideUp = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.slide_up);
					Animation slideUp2 = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.slide_up2);
					Animation slideUp3 = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.slide_up3);
					if (btnGaleria.getVisibility() == View.INVISIBLE) {
						btnGaleria.startAnimation(slideUp2);
						btnGaleria.setVisibility(View.VISIBLE);

					}
					if (btnFoto.getVisibility() == View.INVISIBLE) {
						btnFoto.startAnimation(slideUp);
						btnFoto.setVisibility(View.VISIBLE);
					}
					if (btnCargar.getVisibility() == View.INVISIBLE) {
						btnCargar.startAnimation(slideUp3);
						btnCargar.setVisibility(View.VISIBLE);
					}
				} else if (btnEstado == 1) {
					btnEstado = 0;
					btnMas.setImageResource(R.drawable.botonmascatalogo);
					Animation slideDown = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.slide_down);
					Animation slideDown2 = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.slide_down2);
					Animation slideDown3 = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.slide_down3);
					btnGaleria.startAnimation(slideDown2);
					btnGaleria.setVisibility(View.INVISIBLE);
					btnFoto.startAnimation(slideDown);
					btnFoto.setVisibility(View.INVISIBLE);
					btnCargar.startAnimation(slideDown3);
					btnCargar.setVisibility(View.INVISIBLE);
				}
			}
		});

		btnFoto.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(GeneralView.this, CameraActivity.class);
				startActivity(i);
			}
		});

		btnGaleria.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(GeneralView.this, GalleryView.class);
				startActivity(i);
			}
		});
		btnCargar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent();
				intent.setType("image/*");
				intent.setAction(Intent.ACTION_GET_CONTENT);
				// Request code 1 must match the check in onActivityResult, or the picked image is
				// ignored.
				startActivityForResult(
						Intent.createChooser(intent, "Select Picture"), 1);
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		System.gc();
		// A cancelled picker returns RESULT_CANCELED, so it ends the retry loop below instead of
		// reopening the chooser.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK
				&& data != null) {
			try {
				Uri selectedImage = data.getData();
				// The MediaStore DATA column gives a filesystem path. When the provider gives no
				// value for it, picturePath is null and the else branch asks for another image.
				String[] filePathColumn = { MediaStore.Images.Media.DATA };
				Cursor cursor = getContentResolver().query(selectedImage,
						filePathColumn, null, null, null);
				String picturePath;
				try {
					// Only the first row is read. The finally block closes the cursor even when
					// getColumnIndexOrThrow throws, and the outer catch turns that into the toast.
					cursor.moveToFirst();
					int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
					picturePath = cursor.getString(columnIndex);
				} finally {
					cursor.close();
				}
				if (picturePath != null) {
					decodeFile(picturePath);
				} else {
					Toast toast = Toast
							.makeText(
									getApplicationContext(),
									"La imagen no se puede agregar. Favor de seleccionar otra imagen.",
									Toast.LENGTH_SHORT);
					toast.show();
					Intent intent = new Intent();
					intent.setType("image/*");
					intent.setAction(Intent.ACTION_GET_CONTENT);
					startActivityForResult(Intent.createChooser(intent,
							"Select Picture"), 1);
				}
			} catch (Exception e) {
				Toast toast = Toast
						.makeText(
								getApplicationContext(),
								"La imagen no se puede agregar. Favor de seleccionar otra imagen.",
								Toast.LENGTH_SHORT);
				toast.show();
				Intent intent = new Intent();
				intent.setType("image/*");
				intent.setAction(Intent.ACTION_GET_CONTENT);
				startActivityForResult(
						Intent.createChooser(intent, "Select Picture"), 1);
			}
		}
	}

	/**
	 * Decodes the picked image at roughly screen size, scales it to the screen width, applies its
	 * EXIF rotation and hands it to SingleAmbView as a lossless WEBP file with "tipo" 1. File
	 * errors reach onActivityResult, which asks for another picture.
	 */
	public void decodeFile(String filePath) throws IOException {
		Bitmap bm;
		BitmapFactory.Options option = new BitmapFactory.Options();
		InputStream fileStream = new FileInputStream(filePath);

		// A bounds-only decode fills option.outWidth and option.outHeight without allocating
		// pixels. The stream is consumed by it, so a fresh one is opened for the real decode.
		option.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(fileStream, null, option);
		fileStream.close();
		int rotateImage = getCameraPhotoOrientation(filePath);

		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);

		BitmapFactory.Options options = new BitmapFactory.Options();
		// The sample size is the image width divided by the longer screen side, then rounded. For
		// example, a 4000-px-wide photo on a 1080x1920 screen gives 4000/1920 = 2.08, so 2, and
		// decodes 2000 px wide. A result of 0 for small images is treated as 1 by BitmapFactory.
		options.inSampleSize = Math.round((float) option.outWidth
				/ Math.max(size.x, size.y));
		InputStream sampledStream = new FileInputStream(filePath);
		bm = BitmapFactory.decodeStream(sampledStream, null, options);
		sampledStream.close();

		this.getResources().getDisplayMetrics();
		Matrix matrix = new Matrix();
		matrix.reset();

		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);

		int scaleWidth = wm.getDefaultDisplay().getWidth();
		wm.getDefaultDisplay().getHeight();

		// Fit the image to the screen width, keeping its aspect ratio
		int widthImg = scaleWidth;
		// Example: a decoded 2000x1500 bitmap on a 1080-px-wide screen gives a height of
		// 1500*1080/2000 = 810. Multiplying before dividing keeps the integer result exact enough.
		int heightImg = bm.getHeight() * scaleWidth / bm.getWidth();

		// A 90 or 270 rotation comes after scaling and swaps the axes, so the pre-rotation height
		// is the side that must equal the screen width. With 2000x1500 at 90 degrees, the height
		// becomes 1080 and the width 2000*1080/1500 = 1440, giving 1080x1440 after rotation.
		if (rotateImage == 90 || rotateImage == 270) {
			heightImg = scaleWidth;
			widthImg = bm.getWidth() * scaleWidth / bm.getHeight();
		}
		matrix.setScale((float) widthImg / bm.getWidth(),
				(float) heightImg / bm.getHeight());
		// The scale is applied in its own pass with filtering on. Rotating in the second pass
		// about the centre makes createBitmap compute a new bounding box, so width and height come
		// out swapped for 90 and 270.
		bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(),
				matrix, true);
		matrix.reset();
		matrix.preRotate(rotateImage, bm.getWidth() / 2, bm.getHeight() / 2);
		bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(),
				matrix, true);
		// Quality 100 with WEBP, written to a file: as an Intent extra a detailed picture at
		// screen size would pass the binder transaction limit.
		mFile = new File(getCacheDir(), "ALVAZA_cargada.webp");
		FileOutputStream fos = new FileOutputStream(mFile);
		bm.compress(CompressFormat.WEBP, 100, fos);
		fos.close();
		Intent singleIntent = new Intent(GeneralView.this,SingleAmbView.class);
		singleIntent.setData(Uri.fromFile(mFile));
		singleIntent.putExtra("tipo", 1);
		startActivity(singleIntent);
		System.gc();
	}

	/**
	 * Converts the EXIF orientation tag into clockwise degrees, covering only the three pure
	 * rotations. Normal, missing and mirrored orientations give 0, and a failed read is logged and
	 * also gives 0.
	 */
	private int getCameraPhotoOrientation(String pathFile) {
		int rotate = 0;
		try {
			ExifInterface exif = new ExifInterface(pathFile);
			int orientation = exif.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_270:
				rotate = 270;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				rotate = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_90:
				rotate = 90;
				break;
			}

		}

		catch (Exception e) {
			e.printStackTrace();
		}
		return rotate;
	}

	@Override
	public void onBackPressed() {
		this.finish();
		Intent intent = new Intent(this, AmbMenu.class);
		startActivity(intent);
	}
}
