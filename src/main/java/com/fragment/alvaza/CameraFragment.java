package com.fragment.alvaza;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import com.listener.alvaza.CameraFragmentListener;

/**
 * Asks the device's camera app for a picture and reports it to the activity, which must implement
 * CameraFragmentListener.
 */
public class CameraFragment extends Fragment {

	private static final int REQUEST_IMAGE_CAPTURE = 1;
	private CameraFragmentListener listener;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		listener = (CameraFragmentListener) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_IMAGE_CAPTURE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != REQUEST_IMAGE_CAPTURE) {
			return;
		}
		// The camera app hands back a small bitmap under "data"; a cancel brings none.
		Bitmap picture = null;
		if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
			picture = (Bitmap) data.getExtras().get("data");
		}
		if (picture != null) {
			listener.onPictureTaken(picture);
		} else {
			listener.onCameraError();
		}
	}
}
