/*
 * Gives the products of a SQLite database that is first copied out of the app's assets.
 * getProductos calls createDataBase, opens the copy read-only, reads every row of productos sorted
 * by codigo, and closes the cursor and database before returning. Once the file exists it is not
 * copied again.
 */
package com.helper.alvaza;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.controller.alvaza.Producto;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The catalogue database: the copy shipped in the assets is put at DB_PATH + DB_NAME the first
 * time, and the products are read from there.
 */
public class DataBaseHelper {

	private Context context;

	public DataBaseHelper(Context context) {
		this.context = context;
	}

	/**
	 * Copies the asset database unless a copy is already in place.
	 */
	public void createDataBase() throws IOException {
		File dbFile = new File(AppConstant.DB_PATH + AppConstant.DB_NAME);
		if (dbFile.exists()) {
			return;
		}
		// On first run the target folder may not exist yet; mkdirs creates it with any missing
		// parents.
		dbFile.getParentFile().mkdirs();
		InputStream in = context.getAssets().open(AppConstant.DB_NAME);
		OutputStream out = new FileOutputStream(dbFile);
		byte[] buffer = new byte[4096];
		int length;
		// read returns -1 at the end of the asset, which ends the loop; the last chunk can be
		// shorter than the buffer, hence writing only length bytes.
		while ((length = in.read(buffer)) > 0) {
			out.write(buffer, 0, length);
		}
		out.close();
		in.close();
	}

	public ArrayList<Producto> getProductos() throws IOException {
		createDataBase();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(AppConstant.DB_PATH + AppConstant.DB_NAME,
				null, SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		Cursor cursor = db.rawQuery("SELECT codigo, nombre, imagen, materia_prima, terminado, "
				+ "pantalla, url, iconografia FROM productos ORDER BY codigo", null);
		ArrayList<Producto> productos = new ArrayList<Producto>();
		while (cursor.moveToNext()) {
			productos.add(new Producto(cursor.getString(0), cursor.getString(1),
					cursor.getString(2), cursor.getString(3), cursor.getString(4),
					cursor.getString(5), cursor.getString(6), cursor.getString(7)));
		}
		cursor.close();
		db.close();
		return productos;
	}
}
