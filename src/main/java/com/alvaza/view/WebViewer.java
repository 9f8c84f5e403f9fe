package com.alvaza.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a web page chosen by the "pagina" extra: "carrito" is the shop's cart, "web" the company
 * site, and anything else is loaded as an address.
 */
public class WebViewer extends Activity {
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_web_viewer);

		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		// Links open inside this screen instead of the browser.
		webView.setWebViewClient(new WebViewClient());

		String pagina = getIntent().getExtras().getString("pagina");
		if ("carrito".equals(pagina)) {
			pagina = getString(R.string.url_carrito);
		} else if ("web".equals(pagina)) {
			pagina = getString(R.string.url_web);
		}
		webView.loadUrl(pagina);
	}
}
