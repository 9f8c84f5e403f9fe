/*
 * Product detail screen fed by a serialized Producto under the "info" extra. It looks up the
 * product image by drawable name and shows the code, a bold name and three feature lines with
 * their values in bold. The cart button opens WebViewer with the product URL under "pagina". The
 * info button opens Iconography with the icon name under "icono", the key Iconography reads.
 */
package com.alvaza.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.controller.alvaza.Producto;

public class SingleProductView extends Activity {
	private ImageView productImg;
	private TextView productCode, productName, productCTitle, productMatP,
			productF, productP;
	private ImageButton btnCarrito, btnMasInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_single_product_view);

		productImg = (ImageView) findViewById(R.id.productImg);
		productCode = (TextView) findViewById(R.id.productCode);
		productName = (TextView) findViewById(R.id.productName);
		productCTitle = (TextView) findViewById(R.id.productCTitle);
		productMatP = (TextView) findViewById(R.id.productMatP);
		productF = (TextView) findViewById(R.id.productF);
		productP = (TextView) findViewById(R.id.productP);

		// Declared final so both click listeners can capture it.
		final Producto producto = (Producto) getIntent().getSerializableExtra("info");

		// The name is lowercased before the lookup. If no drawable matches, the id is 0.
		int rh = getResources().getIdentifier(
				producto.getNombreImagen().toLowerCase(), "drawable",
				getPackageName());
		productImg.setImageResource(rh);
		productCode.setText(producto.getCodigo());

		productCode.setTextColor(Color.parseColor("#f28220"));
		// The float setTextSize overload uses sp units, so these sizes follow the user's font
		// scale.
		productCode.setTextSize(26);

		// A bold StyleSpan over the whole length makes the entire name bold; flag 0 is the default
		// span behaviour.
		SpannableString spanString = new SpannableString(producto.getNombre());
		spanString.setSpan(new StyleSpan(Typeface.BOLD), 0,
				spanString.length(), 0);
		productName.setText(spanString);
		productName.setTextSize(24);
		productName.setTextColor(Color.parseColor("#999999"));

		productCTitle.setBackgroundColor(Color.parseColor("#231f20"));
		productCTitle.setTextColor(Color.WHITE);
		productCTitle.setTextSize(18);
		productCTitle.setText("Características");

		// Html.fromHtml parses the string as markup, so the value inside b tags is shown bold. Any
		// markup characters in the value are also read as tags.
		productMatP.setText(Html.fromHtml("Materia Prima: <b>"
				+ producto.getMateriaPrima() + "</b>"));
		productMatP.setTextSize(16);

		productF.setText(Html.fromHtml("Terminado: <b>" + producto.getTerminado() + "</b>"));
		productF.setTextSize(16);

		productP.setText(Html.fromHtml("Pantalla: <b>" + producto.getPantalla() + "</b>"));
		productP.setTextSize(16);

		btnCarrito = (ImageButton) findViewById(R.id.btnCarrito);
		btnMasInfo = (ImageButton) findViewById(R.id.btnMasInfo);

		btnCarrito.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(SingleProductView.this, WebViewer.class);
				Bundle bundle = new Bundle();
				// The product URL travels as a String extra under "pagina", the key WebViewer is
				// given.
				bundle.putString("pagina", producto.getUrl());
				i.putExtras(bundle);
				startActivity(i);
			}
		});

		btnMasInfo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(SingleProductView.this, Iconography.class);
				Bundle bundle = new Bundle();
				bundle.putString("icono", producto.getNombreIconografia());
				i.putExtras(bundle);
				startActivity(i);
			}
		});
	}
}
