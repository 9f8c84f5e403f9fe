/*
 * Shared constants: database file and folder, slide page count, and the catalogue PDF's name.
 */
package com.helper.alvaza;

public class AppConstant {
	
	public static final String DB_NAME = "db.sqlite";
	public static final String DB_PATH = "/data/data/com.alvaza.view/databases/";
	public final static int NUM_PAGES_SLIDE = 3;
	public final static String FILE_NAME_PDF = "catalogoAlvaza.pdf";
	
}
