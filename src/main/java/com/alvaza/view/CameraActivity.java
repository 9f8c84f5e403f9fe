package com.alvaza.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.listener.alvaza.CameraFragmentListener;
import com.fragment.alvaza.CameraFragment;

import java.io.ByteArrayOutputStream;

/**
 * Takes a picture through CameraFragment and opens it in SingleAmbView as WEBP bytes with "tipo"
 * 2: the camera's picture is a small one that has already come through an Intent.
 */
public class CameraActivity extends Activity implements CameraFragmentListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction()
					.add(android.R.id.content, new CameraFragment()).commit();
		}
	}

	@Override
	public void onPictureTaken(Bitmap bitMapPicture) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitMapPicture.compress(CompressFormat.WEBP, 100, baos);
		Intent singleIntent = new Intent(this, SingleAmbView.class);
		singleIntent.putExtra("image", baos.toByteArray());
		singleIntent.putExtra("tipo", 2);
		startActivity(singleIntent);
		finish();
	}

	@Override
	public void onCameraError() {
		Toast.makeText(this, "No se pudo tomar la foto.", Toast.LENGTH_SHORT).show();
		finish();
	}
}
