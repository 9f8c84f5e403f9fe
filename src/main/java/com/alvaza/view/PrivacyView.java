/*
 * Full-screen page that loads a bundled HTML file from the app's assets into a WebView with
 * JavaScript enabled.
 */
package com.alvaza.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

public class PrivacyView extends Activity {
	WebView webViewPrivacy;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_privacy_view);

		webViewPrivacy = (WebView)findViewById(R.id.webViewPrivacy);
		webViewPrivacy.getSettings().setJavaScriptEnabled(true);
		// The android_asset path maps to the APK's assets folder.
		webViewPrivacy.loadUrl("file:///android_asset/politicas.html"); 

	}
}
