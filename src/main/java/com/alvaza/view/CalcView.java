/*
 * Estimates how much money LED lamps save over halogen, fluorescent or incandescent lamps of a
 * chosen wattage, and suggests an LED product to replace them. A lamp type must be picked first.
 * That choice sets tempWatts and lampara_cat and enables the other two buttons. The watts dialog
 * then looks up the LED equivalent in the type's table, computes rounded kWh over the rated life,
 * the cost and the savings, and calls setLamp. The count dialog rescales the stored subtotals, and
 * all three dialog handlers share state only through the activity's fields.
 */
package com.alvaza.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class CalcView extends Activity {

	/**
	 * LED watts for the selected lamp, taken from the type's table; multiplied by hours/1000 to
	 * give kWh.
	 */
	float led_factor_x_watt; 
	/**
	 * Cost per kWh, since cost = price × kWh; lampara_price is set to the same 0.16, so savings
	 * come only from the kWh difference.
	 */
	float led_price = 0.16F;
	float led_kwh;
	float led_subtotal;
	float led_total;
	int led_horas_vida = 35000;
	
	float lampara_factor_x_watt; 
	float lampara_price;
	float lampara_kwh;
	float lampara_subtotal;
	float lampara_total;
	/**
	 * Stays 0 until a type is picked; the type handler then sets it to 35000, the same as the LED
	 * figure.
	 */
	int lampara_horas_vida;
	
	
	/**
	 * Number of lamps, 1 to 10, and reset to 1 whenever the type changes.
	 */
	int lamparas_adicionales = 1;
	int total;
	
	ImageView imagenLampara;
	
	TextView propHV;	
	TextView propWattLedd;
	TextView totalAhorro;
	TextView sugerenciaLampara;
	
	/**
	 * 0 before any choice, then 1 halogen, 2 fluorescent, 3 incandescent; it selects both the
	 * lookup table and the setLamp ranges.
	 */
	int lampara_cat;
	
	/**
	 * Labels are parsed with Float.valueOf and matched exactly against column 0 of the type's
	 * table, so each must be numeric and have a row there.
	 */
	final CharSequence[] itemsHalogeno = {"0","15","20","25","30","35","40",
			"45","50","55","60","65","70","80","85","90","95","100"};
   
	final CharSequence[] itemsFlourescente = {"0","9","15","24","26",
			"27","28","29","30","36","50"};

	final CharSequence[] itemsIncandescente = {"0","20","25","40","45","50","55"};
	
	Button botonWatts,botonNumLamparas;
	ImageButton botonTipoLampara;
	boolean banderaActivaBoton1;
	int varWatts;
	int varNumLamp;
	int varTipoLamp;
	
	/**
	 * Points at one of the three label arrays once a type is chosen and is null before that.
	 */
	CharSequence [] tempWatts;
	// Each row: {watts of the current lamp, watts of the equivalent LED}
	float[][] wattsHalogeno = {
		   {0,0},
		   {15,2},
		   {20,2},
		   {25,3},
		   {30,4},
		   {35,4.5F},
		   {40,5},
		   {50,5},
		   {45,5},
		   {50,5},
		   {55,9},
		   {60,9},
		   {65,9},
		   {70,9},
		   {75,15},
		   {80,15},
		   {85,15},
		   {90,15},
		   {95,15},
		   {100,15}};
	
    float[][] wattsFluorescente = {
    		{0,0},
			{9,3},
			{15,3},
			{24,6.5F},
			{26,6.5F},
			{27,7},
			{28,7},
			{29,18},
			{30,9.5F},
			{36,9.5F},
			{50,18}};
    float[][] wattsIncandescente = {
			{0,0},
			{20,3},
			{25,3},
			{40,6.5F},
			{45,6.5F},
			{50,6.5F},
			{55,6.5F}};
    int bandHalogeno, bandFluorescente, bandIncandescente;
    int valorWattsHalogeno,valorWattsFluorescente, valorWattsIncandescente;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_calc_view);
		
		// Used only to get a Context for the dialog builders inside the listeners.
		final RelativeLayout vista = (RelativeLayout) findViewById(R.id.vista);

		led_factor_x_watt = 0;
		lampara_factor_x_watt = 0;
		
		led_kwh = 0;
		lampara_kwh = 0;
		
		led_price = 0.16F;
		
		lampara_price = 0.16F;
				
		lamparas_adicionales = 1;
	
		imagenLampara = (ImageView) findViewById(R.id.imgLampara);
		sugerenciaLampara = (TextView) findViewById(R.id.sugerencia);
		
		botonWatts = (Button) findViewById(R.id.btnWatts);
		botonNumLamparas = (Button) findViewById(R.id.btnNumLamparas);
		botonTipoLampara = (ImageButton) findViewById(R.id.btnTipoLampara);
		
		totalAhorro = (TextView) findViewById(R.id.total);
		propHV = (TextView) findViewById(R.id.hv);
	
		
		botonTipoLampara.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				// Picking a type resets the count to 1, the wattage label to 0, the subtotals and
				// the suggestion.
				// It also enables the watts and count buttons, which stay disabled until a type is
				// chosen.
				banderaActivaBoton1 = true;
				final CharSequence[] items = {"Halogeno","Flourescente","Incandescente"};
				AlertDialog.Builder builder = new AlertDialog.Builder(vista.getContext());
			    builder.setTitle("Tipo de lampara");
			    builder.setItems(items, new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int item) {
			        	varTipoLamp = item;
			        	botonWatts.setText("   0");
			        	botonNumLamparas.setText("   1");
			        	lamparas_adicionales = 1;
			        	led_subtotal = 0;
			        	lampara_subtotal = 0;
			        	lampara_cat=0;
			        	imagenLampara.setImageDrawable(null);
			        	sugerenciaLampara.setText("");
			        	// The item index follows the order of items, so 0, 1, 2 map to halogen,
			        	// fluorescent, incandescent.
			        	switch(item){
			        		case 0: 
			        			botonTipoLampara.setImageResource(R.drawable.vistacalcuhalogeno);
				        		tempWatts = itemsHalogeno;
				        		lampara_cat = 1;
				        		break;
			        		case 1: 
			        			botonTipoLampara.setImageResource(R.drawable.vistacalcufluorescente);
			        			tempWatts = itemsFlourescente;
			        			lampara_cat = 2;
			        			break;
			        		case 2:	
			        			botonTipoLampara.setImageResource(R.drawable.vistacalcuincandescente);
			        			tempWatts = itemsIncandescente;
			        			lampara_cat = 3;		        			
			        			break;
			        	}
			        	dialog.cancel();
			        	// Life is set only here, so the current lamp's kWh is 0 until a type has
			        	// been chosen.
			        	lampara_horas_vida = 35000; 
			        	botonWatts.setText("   0");
			        	totalAhorro.setText("$ 0.00");
			        	propHV.setText(String.valueOf(lampara_horas_vida));
			        	botonWatts.setEnabled(true);
			   		    botonNumLamparas.setEnabled(true);
			   		    
			   		    botonNumLamparas.setAlpha(1);
			   		    botonWatts.setAlpha(1);
			   		    
			        }
			    });
			    AlertDialog alert = builder.create();
			    alert.show();
			    
			}
		});
					
		// Starts disabled because its list comes from tempWatts, which only the type dialog sets.
		botonWatts.setEnabled(false);
		botonWatts.setAlpha(0.5F);
		
		botonWatts.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				valorWattsFluorescente = 0;
				valorWattsHalogeno = 0;
				valorWattsIncandescente = 0;
				
				imagenLampara.setImageDrawable(null);
				sugerenciaLampara.setText("");
								
				AlertDialog.Builder builder = new AlertDialog.Builder(vista.getContext());
			    builder.setTitle("Cantidad de Watts");
			    builder.setItems(tempWatts, new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int item) {
									Toast toast=Toast.makeText(getApplicationContext(), "Haz elegido la opcion: "+ tempWatts[item],Toast.LENGTH_SHORT);
									toast.show();
									
				        			botonWatts.setText("  " + tempWatts[item]);
				        			
				        			// Turns the label back into a number, used both for the lookup
				        			// and as the current lamp's wattage.
				        			float valor = Float.valueOf((String) tempWatts[item]);
				        			
				        			// lampara_cat is 1 to 3 here because the button is enabled
				        			// only after a type is chosen; the else branch covers
				        			// incandescent.
				        			if(lampara_cat==1){
				        				led_factor_x_watt  = valorWattsHalogeno(valor);	
				        			}else if(lampara_cat==2){
				        				led_factor_x_watt = valorWattsFluorescente(valor);
				        			}else{
				        				led_factor_x_watt = valorWattsIncandescente(valor);
				        			}

				        			lampara_factor_x_watt = valor; 
				        			
				        			imagenLampara.setImageDrawable(null);
				        			sugerenciaLampara.setText("");
				        			
				        			// Math.round returns an int, so kWh, subtotals and totals are
				        			// whole numbers. Example, halogen 50 W: the LED's 5 W gives
				        			// round(35000 × 0.005) = 175 kWh and cost round(0.16 × 175) =
				        			// 28; the lamp gives 1750 kWh and 280; with one lamp the
				        			// savings are 252.
				        			led_kwh = Math.round(led_horas_vida * (led_factor_x_watt/1000));
									lampara_kwh = Math.round(lampara_horas_vida * (lampara_factor_x_watt/1000));

									led_subtotal = Math.round(led_price * led_kwh);
									lampara_subtotal = Math.round( lampara_price * lampara_kwh);

									led_total = Math.round(led_subtotal * lamparas_adicionales);
									lampara_total = Math.round(lampara_subtotal * lamparas_adicionales); 

									total = Math.round(lampara_total - led_total);
					
									// Shows the float difference, e.g. "$ 252.0", while the count
									// handler rounds to an int and shows "$ 252".
									totalAhorro.setText("$ "+String.valueOf(lampara_total - led_total));
					
									// Runs after lampara_factor_x_watt is updated, since setLamp
									// picks its suggestion from that value.
									setLamp(lampara_cat);
									
				        			dialog.cancel();
			        	}
			    });
			    AlertDialog alert = builder.create();
			    alert.show();
			}
		});
				
		botonNumLamparas.setEnabled(false);
		botonNumLamparas.setAlpha(0.5F);
		
		botonNumLamparas.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final CharSequence[] items = {"1","2","3","4","5","6","7","8","9","10"};
				
				AlertDialog.Builder builder = new AlertDialog.Builder(vista.getContext());
			    builder.setTitle("Numero de Lamparas");
			    builder.setItems(items, new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int item) {
			        		Toast toast=Toast.makeText(getApplicationContext(), "Haz elegido la opcion: "+ items[item],Toast.LENGTH_SHORT);
							toast.show();
			        		
				        	botonNumLamparas.setText("  " + items[item] );
				        	varNumLamp = item;
						
				        	// Watts picks also multiply by this count, so count and watts can be
				        	// chosen in either order.
				        	lamparas_adicionales = Integer.valueOf((String) items[item]);
				        	
				        	// Reuses the subtotals from the last watts pick; after a type change
				        	// they are 0, so savings show $ 0 until watts are picked again.
				        	// Example: subtotals 28 and 280 with 3 lamps give 84 and 840, savings
				        	// 756.
				        	led_total = Math.round(led_subtotal * lamparas_adicionales);
							lampara_total = Math.round(lampara_subtotal * lamparas_adicionales);
							
							totalAhorro.setText("$ "+String.valueOf(Math.round(lampara_total - led_total)));
				        			
				        	dialog.cancel();
			        }
			    });
			    AlertDialog alert = builder.create();
			    alert.show();
	
			}
		});
							
	}
	
	/**
	 * Linear search of column 0 by exact float equality, returning the LED watts of the first
	 * matching row; the two rows for 50 both give 5, and 0 comes back when no row matches.
	 */
	public float valorWattsHalogeno(float valor){
		int i;
		for( i=0;i<20;i++){
			if(wattsHalogeno[i][0]==valor){
				return wattsHalogeno[i][1];
			}
		}
		
		return 0;
		
	}
	
	/**
	 * Same search over the fluorescent table; every label in itemsFlourescente has a row, so the
	 * search returns from a matching row.
	 */
	public float valorWattsFluorescente(float valor){
		int i;
		for( i=0;i<12;i++){
			if(wattsFluorescente[i][0]==valor){
				return wattsFluorescente[i][1];
			}
		}
		
		return 0;
		
	}
	
	/**
	 * Same search over the incandescent table; every label in itemsIncandescente has a row.
	 */
	public float valorWattsIncandescente(float valor){
		int i;
		for( i=0;i<8;i++){
			if(wattsIncandescente[i][0]==valor){
				return wattsIncandescente[i][1];
			}
		}
		
		return 0;
		
	}
	
	/**
	 * Maps the current lamp's wattage to an LED product name and picture by range. The ifs are not
	 * exclusive and run in order, so a later match overwrites an earlier one; with no match the
	 * name stays empty and the image is cleared. The parameter shadows the field and receives its
	 * value from the watts handler.
	 */
	public void setLamp(int lampara_cat){
		String nombre_lamp="";
		// Scratch view used only to turn a drawable resource into a Drawable; when no range
		// matches it holds none and getDrawable gives null.
		ImageView img_src = new ImageView(this);
		switch(lampara_cat){
				// Halogen ranges: 15 to 20, above 20 to 25, above 25 to 35, 40 to 50, above 50 to
				// 70, 75 to 100; 0 W matches none.
				case 1: if(lampara_factor_x_watt<=25 && lampara_factor_x_watt>20){
							nombre_lamp="MR16-SMDLED/3W";
							img_src.setImageResource(R.drawable.zvistacalcumr16smdled3w);
						}
						
						if(lampara_factor_x_watt<=20 && lampara_factor_x_watt>=15){
							nombre_lamp="MR11-LED/2W";
							img_src.setImageResource(R.drawable.zvistacalcumr11led2w);
						}
						
						if(lampara_factor_x_watt<=35 && lampara_factor_x_watt>25){
							nombre_lamp="GU10-SMDLED/3W";
							img_src.setImageResource(R.drawable.zvistacalcugu10_smdled_3w);
						}
						
						if(lampara_factor_x_watt<=50 && lampara_factor_x_watt>=40){
							nombre_lamp="PAR20-LED/5W";
							img_src.setImageResource(R.drawable.zvistacalcupar20led5w);
						}
						
						if(lampara_factor_x_watt<=70 && lampara_factor_x_watt>50){
							nombre_lamp="PAR30-LED/9W";
							img_src.setImageResource(R.drawable.zvistacalcupar30led9w);
						}
						
						if(lampara_factor_x_watt<=100 && lampara_factor_x_watt>=75){
							nombre_lamp="PAR38-LED/15W";
							img_src.setImageResource(R.drawable.zvistacalcupar38led15w);
						}
						
						break;
				case 2: 
						// Fluorescent 9 and 15 W fall here; 29, 30, 36 and 50 W fall only in the
						// 28 to 50 range below.
						if(lampara_factor_x_watt<=15 && lampara_factor_x_watt>=9){
							nombre_lamp="A19-LED/3W";
							img_src.setImageResource(R.drawable.zvistacalcua19led3w30);
						}
						
						if(lampara_factor_x_watt<=26 && lampara_factor_x_watt>=24){
							nombre_lamp="A19-LED/6.5/30";
							img_src.setImageResource(R.drawable.zvistacalcua19led65w30);
						}
				
						if(lampara_factor_x_watt<=50 && lampara_factor_x_watt>=28){
							nombre_lamp="T8-LED120/18W";
							img_src.setImageResource(R.drawable.zvistacalcut8led12018w40);
						}
						
						// Checked after the 28 to 50 range, so 28 W ends as A19-LED/7W rather than
						// the T8 tube.
						if(lampara_factor_x_watt<=28 && lampara_factor_x_watt>=27){
							nombre_lamp="A19-LED/7W";
							img_src.setImageResource(R.drawable.zvistacalcua19led7w);
						}				

						break;
				case 3: 
					// Incandescent 40 to 55 W and 20 to 25 W each get one product; 0 W gets none.
					if(lampara_factor_x_watt<=55 && lampara_factor_x_watt>=40){
						nombre_lamp="A19-LED/6.5/30";
						img_src.setImageResource(R.drawable.zvistacalcua19led65w30);
					}
					
					if(lampara_factor_x_watt<=25 && lampara_factor_x_watt>=20){
						nombre_lamp="EIC-LED/3W";
						img_src.setImageResource(R.drawable.zvistacalcueicled3w30);
					}
					
					break;

		}
		
		imagenLampara.setImageDrawable(img_src.getDrawable());
		sugerenciaLampara.setText(nombre_lamp);
		
	}
	
}
