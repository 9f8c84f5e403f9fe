/*
 * Sets the menu layout and wires its privacy button to open PrivacyView.
 */
package com.alvaza.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

/**
 * Launcher screen: holds MainMenuFragment and a button to the privacy page.
 */
public class MainMenu extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main_menu);

		// The lookup only finds the button because setContentView has already run.
		findViewById(R.id.btnPrivacidad).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainMenu.this, PrivacyView.class));
			}
		});
	}
}
