/*
 * Menu screen where one toggle button shows or hides two more buttons with slide animations, and
 * those two each open another screen. The btnMas listener reads and flips btnEstado, so the field
 * always matches whether the pair was last revealed or hidden. Pressing back replaces this screen
 * with the main menu rather than relying on the back stack.
 */
package com.alvaza.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

public class AmbMenu extends Activity {
	
	private ImageButton btnCalc, btnGeneral, btnMas;
	/**
	 * 0 means the two extra buttons are hidden and btnMas shows the plus image; 1 means they are
	 * shown. Only the btnMas listener changes it.
	 */
	private int btnEstado = 0;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The title-bar request below must come before setContentView, because Android rejects
		// window features requested after content is set.
		super.onCreate(savedInstanceState);
		
		//Ocultar el titulo de la activity
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Set the application's layout
		setContentView(R.layout.activity_amb_menu);
	  
	    
	    btnMas = (ImageButton) findViewById(R.id.btnMas);
	    btnGeneral = (ImageButton) findViewById(R.id.btnGeneral);
	    btnCalc = (ImageButton) findViewById(R.id.btnCalc);
	    
	    // Draws btnMas above its sibling buttons, so the sliding buttons pass beneath it rather
	    // than over it.
	    btnMas.bringToFront();
	    
	    btnMas.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each click toggles the state. Starting from 0, the first click reveals the pair
				// and sets 1, and the next click hides them and sets 0.
				if(btnEstado == 0){
					//animación sobre los otros botones
					btnEstado = 1;
					
					//animotion para hacer aparecer otros botones
					btnMas.setImageResource(R.drawable.botonmenoscatalogo);
					Animation animSlideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
					Animation animSlideUp2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up2);
					
					// A button is animated in only if it is currently INVISIBLE, so a button that
					// is already visible does not replay its slide.
					if(btnGeneral.getVisibility() == View.INVISIBLE) {
						btnGeneral.startAnimation(animSlideUp2);
						btnGeneral.setVisibility(View.VISIBLE);
					}
					
					if(btnCalc.getVisibility() == View.INVISIBLE) {
						btnCalc.startAnimation(animSlideUp);
						btnCalc.setVisibility(View.VISIBLE);
					}
					
				}else if(btnEstado == 1){
					// The hide branch has no visibility check, so both buttons always run their
					// slide-down animation here.
					btnEstado = 0;
					//animotion para ocultar otros botones
					btnMas.setImageResource(R.drawable.botonmascatalogo);
					Animation animSlideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
					Animation slideDown2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down2);
					
					
					// The animation is started before visibility is set to INVISIBLE, so the slide
					// can still play as the button leaves.
					btnGeneral.startAnimation(slideDown2);
					btnGeneral.setVisibility(View.INVISIBLE);
					
					btnCalc.startAnimation(animSlideDown);
					btnCalc.setVisibility(View.INVISIBLE);
				}
				
				
			}
		});
	    btnCalc.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Starts CalcView on top of this activity, which stays below it in the back stack.
				Intent i = new Intent(AmbMenu.this, CalcView.class);
				AmbMenu.this.startActivity(i);
			}
		});
	    
	    btnGeneral.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(AmbMenu.this, GeneralView.class);
				AmbMenu.this.startActivity(i);
			}
		});
	    
	   
	}
	/**
	 * Overrides the default back behaviour: this activity is finished and a new MainMenu is
	 * started, so MainMenu opens even if it was not below this screen.
	 */
	@Override
	public void onBackPressed() {
		finish();
		Intent intent = new Intent(this, MainMenu.class);
		startActivity(intent);
	}
}
