/*
 * Callbacks delivering a taken picture Bitmap or a camera error.
 */
package com.listener.alvaza;

import android.graphics.Bitmap;

public interface CameraFragmentListener {
	public void onPictureTaken(Bitmap bitMapPicture);
	public void onCameraError();
}
