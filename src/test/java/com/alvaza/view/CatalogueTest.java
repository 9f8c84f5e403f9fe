/*
 * Robolectric tests against the shipped catalogue database. The first follows one product from
 * CatMenu's list through SingleProductView to the cart page in WebViewer and to its iconography
 * screen, checking texts, images and extras on the way. The second checks that every product's
 * image and iconography names resolve to drawable resources.
 */
package com.alvaza.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.controller.alvaza.Producto;
import com.helper.alvaza.AppConstant;
import com.helper.alvaza.DataBaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

	@Test
	public void productFromTheDatabaseOpensItsScreenCartAndIconography() {
		// Without a copy in place, the shipped database is put there first.
		new File(AppConstant.DB_PATH + AppConstant.DB_NAME).delete();
		CatMenu menu = Robolectric.setupActivity(CatMenu.class);
		ListView list = menu.getListView();
		// The shipped database holds three products, and ORDER BY codigo puts A19-LED/7W first.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("A19-LED/7W  Foco A19 LED 7 W", list.getAdapter().getItem(0));

		shadowOf(list).performItemClick(0);
		Intent opened = shadowOf(menu).getNextStartedActivity();
		assertEquals(SingleProductView.class.getName(), opened.getComponent().getClassName());
		Producto producto = (Producto) opened.getSerializableExtra("info");
		assertEquals("A19-LED/7W", producto.getCodigo());

		// The intent CatMenu started is handed to SingleProductView, so the screen reads the same
		// "info" extra it would get on a device.
		SingleProductView product = Robolectric.buildActivity(SingleProductView.class, opened).setup().get();
		assertEquals("A19-LED/7W", ((TextView) product.findViewById(R.id.productCode)).getText().toString());
		assertEquals("Foco A19 LED 7 W", ((TextView) product.findViewById(R.id.productName)).getText().toString());
		assertEquals("Materia Prima: Policarbonato",
				((TextView) product.findViewById(R.id.productMatP)).getText().toString());
		assertEquals(R.drawable.productoa19,
				shadowOf(((ImageView) product.findViewById(R.id.productImg)).getDrawable()).getCreatedFromResId());

		product.findViewById(R.id.btnCarrito).performClick();
		Intent cart = shadowOf(product).getNextStartedActivity();
		assertEquals(WebViewer.class.getName(), cart.getComponent().getClassName());
		// A full address rather than "carrito" or "web", so WebViewer loads it as given.
		assertEquals("http://localhost:8080/productos/a19", cart.getStringExtra("pagina"));

		product.findViewById(R.id.btnMasInfo).performClick();
		Intent info = shadowOf(product).getNextStartedActivity();
		assertEquals("IconoA19", info.getStringExtra("icono"));
		Iconography iconography = Robolectric.buildActivity(Iconography.class, info).setup().get();
		ImageView icon = (ImageView) iconography.findViewById(R.id.iconographyView);
		assertEquals(R.drawable.iconoa19, shadowOf(icon.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void everyProductNamesDrawablesThatExist() throws Exception {
		CatMenu menu = Robolectric.setupActivity(CatMenu.class);
		for (Producto producto : new DataBaseHelper(menu).getProductos()) {
			// Both names of each product must exist, as the product screen and the iconography
			// screen show them.
			for (String name : new String[] { producto.getNombreImagen(), producto.getNombreIconografia() }) {
				// getIdentifier returns 0 for a missing resource. Names are lower-cased first
				// because stored names may be capitalised, as "IconoA19" is for iconoa19.
				assertTrue(name, menu.getResources().getIdentifier(name.toLowerCase(), "drawable",
						menu.getPackageName()) != 0);
			}
		}
	}
}
