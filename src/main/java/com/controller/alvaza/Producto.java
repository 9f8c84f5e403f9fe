/*
 * Holds the eight text columns of one catalogue row, set once through the constructor and only
 * read afterwards. Being Serializable lets a whole product ride in an Intent extra.
 */
package com.controller.alvaza;

import java.io.Serializable;

/**
 * One product of the catalogue database; it travels to SingleProductView under "info".
 */
public class Producto implements Serializable {

	/**
	 * Fixed version id, so serialized products read back as long as the fields stay the same.
	 */
	private static final long serialVersionUID = 1L;

	private String codigo, nombre, nombreImagen, materiaPrima, terminado, pantalla, url,
			nombreIconografia;

	/**
	 * Arguments follow the order of the columns in DataBaseHelper's query; since all are String,
	 * swapping two would mix the fields without any error.
	 */
	public Producto(String codigo, String nombre, String nombreImagen, String materiaPrima,
			String terminado, String pantalla, String url, String nombreIconografia) {
		this.codigo = codigo;
		this.nombre = nombre;
		this.nombreImagen = nombreImagen;
		this.materiaPrima = materiaPrima;
		this.terminado = terminado;
		this.pantalla = pantalla;
		this.url = url;
		this.nombreIconografia = nombreIconografia;
	}

	public String getCodigo() {
		return codigo;
	}

	public String getNombre() {
		return nombre;
	}

	public String getNombreImagen() {
		return nombreImagen;
	}

	public String getMateriaPrima() {
		return materiaPrima;
	}

	public String getTerminado() {
		return terminado;
	}

	public String getPantalla() {
		return pantalla;
	}

	public String getUrl() {
		return url;
	}

	public String getNombreIconografia() {
		return nombreIconografia;
	}
}
