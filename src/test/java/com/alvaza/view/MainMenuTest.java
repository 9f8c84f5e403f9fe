/*
 * Checks the main menu's navigation. Its pager holds four slides whose view ids equal their
 * positions; each slide click opens WebViewer with a "pagina" value, opens CompromisoAhorro, or
 * starts nothing. The menu buttons open the catalogue, ambience and privacy screens, and the
 * privacy screen loads a bundled HTML asset. The remaining tests check that the slideshow's timer
 * thread ends once the menu is destroyed, and how WebViewer turns "pagina" into a URL.
 */
package com.alvaza.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	/**
	 * Takes the next started intent off the shadow's queue, or null if there is none, so each call
	 * sees only what the latest click started.
	 */
	private static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void slidesAndButtonsOpenTheirScreens() {
		MainMenu menu = Robolectric.setupActivity(MainMenu.class);
		ViewPager pager = (ViewPager) menu.findViewById(R.id.pager);
		assertEquals(4, pager.getAdapter().getCount());

		pager.findViewById(0).performClick();
		Intent slide0 = next(menu);
		assertEquals(WebViewer.class.getName(), slide0.getComponent().getClassName());
		assertEquals("carrito", slide0.getStringExtra("pagina"));

		pager.findViewById(1).performClick();
		assertEquals(CompromisoAhorro.class.getName(), next(menu).getComponent().getClassName());

		// A ViewPager only creates pages near the current one, so the pager is moved before slides
		// 2 and 3 are looked up by id.
		pager.setCurrentItem(2);
		pager.findViewById(2).performClick();
		assertEquals("web", next(menu).getStringExtra("pagina"));

		pager.setCurrentItem(3);
		pager.findViewById(3).performClick();
		// The fourth slide starts no activity at all.
		assertNull(next(menu));

		menu.findViewById(R.id.btnMenuCatalogo).performClick();
		assertEquals(CatMenu.class.getName(), next(menu).getComponent().getClassName());
		menu.findViewById(R.id.btnAmbiente).performClick();
		assertEquals(AmbMenu.class.getName(), next(menu).getComponent().getClassName());
		menu.findViewById(R.id.btnPrivacidad).performClick();
		Intent privacy = next(menu);
		assertEquals(PrivacyView.class.getName(), privacy.getComponent().getClassName());

		PrivacyView view = Robolectric.buildActivity(PrivacyView.class, privacy).setup().get();
		WebView web = (WebView) view.findViewById(R.id.webViewPrivacy);
		assertEquals("file:///android_asset/politicas.html", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void leavingTheMenuStopsTheSlideshowTimer() throws Exception {
		// Threads alive before setup are recorded so the timer thread can be picked out as a new
		// thread whose name starts with "Timer". If none is found, timer stays null and join
		// throws, failing the test.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		ActivityController<MainMenu> controller = Robolectric.buildActivity(MainMenu.class).setup();
		Thread timer = null;
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (!before.contains(thread) && thread.getName().startsWith("Timer")) {
				timer = thread;
			}
		}
		// Running the full teardown must end the thread; join waits up to two seconds for it
		// before the liveness check.
		controller.pause().stop().destroy();
		timer.join(2000);
		assertFalse(timer.isAlive());
	}

	/**
	 * Builds a WebViewer for one "pagina" value and returns the URL its WebView last loaded, as
	 * recorded by the shadow.
	 */
	private static String loaded(String pagina) {
		Intent intent = new Intent().putExtra("pagina", pagina);
		WebViewer viewer = Robolectric.buildActivity(WebViewer.class, intent).setup().get();
		return shadowOf((WebView) viewer.findViewById(R.id.webView)).getLastLoadedUrl();
	}

	@Test
	public void webViewerLoadsCartSiteOrTheGivenAddress() {
		// "carrito" maps to the cart path and "web" to the site root, while a full address is
		// loaded unchanged.
		assertEquals("http://localhost:8080/carrito", loaded("carrito"));
		assertEquals("http://localhost:8080/", loaded("web"));
		assertEquals("http://localhost:8080/productos/a19", loaded("http://localhost:8080/productos/a19"));
	}
}
