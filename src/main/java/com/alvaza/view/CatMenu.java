/*
 * Reads every product through DataBaseHelper when the screen is created, shows each one as its
 * code and name in a plain list, and passes the tapped product on to SingleProductView. The rows
 * and productos share positions, so a row's position indexes the product it shows.
 */
package com.alvaza.view;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.controller.alvaza.Producto;
import com.helper.alvaza.DataBaseHelper;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Lists the products of the catalogue database; a tap opens the product's screen.
 */
public class CatMenu extends ListActivity {
	/**
	 * Starts empty so that, when the database can't be read, the list below is built with no rows
	 * instead of failing.
	 */
	private ArrayList<Producto> productos = new ArrayList<Producto>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		try {
			productos = new DataBaseHelper(this).getProductos();
		} catch (IOException e) {
			Toast.makeText(this, "No se pudo abrir el catálogo.", Toast.LENGTH_SHORT).show();
		}
		ArrayList<String> nombres = new ArrayList<String>();
		for (Producto producto : productos) {
			// Two spaces between code and name, e.g. "A19-LED/7W  Foco A19 LED 7 W".
			nombres.add(producto.getCodigo() + "  " + producto.getNombre());
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, nombres));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent i = new Intent(this, SingleProductView.class);
		// Producto is Serializable, so the whole object goes in the extra.
		i.putExtra("info", productos.get(position));
		startActivity(i);
	}
}
