/*
 * Robolectric tests of CalcView driven through its dialogs. They check that the watts and
 * lamp-count buttons stay disabled until a lamp type is chosen. They also check the saving for a
 * halogen choice and its product by lamp count, that a new type clears the total, and which
 * product is suggested where wattage ranges overlap.
 */
package com.alvaza.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CalcViewTest {

	/**
	 * Clicks a button, then an item of the alert dialog that the click opened; the item is its
	 * position in the dialog's list.
	 */
	private static void choose(CalcView calc, int button, int item) {
		calc.findViewById(button).performClick();
		// Uses the latest dialog, so it only works if this click opened one.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	private static String text(CalcView calc, int id) {
		return ((TextView) calc.findViewById(id)).getText().toString();
	}

	@Test
	public void halogenSavingIsMultipliedByTheLampCount() {
		CalcView calc = Robolectric.setupActivity(CalcView.class);
		assertFalse(calc.findViewById(R.id.btnWatts).isEnabled());
		assertFalse(calc.findViewById(R.id.btnNumLamparas).isEnabled());

		choose(calc, R.id.btnTipoLampara, 0);
		assertTrue(calc.findViewById(R.id.btnWatts).isEnabled());
		assertTrue(calc.findViewById(R.id.btnNumLamparas).isEnabled());
		assertEquals("35000", text(calc, R.id.hv));

		// 50 W halogen against a 5 W LED over 35000 h at 0.16: 280 - 28.
		choose(calc, R.id.btnWatts, 8);
		assertEquals("$ 252.0", text(calc, R.id.total));
		assertEquals("PAR20-LED/5W", text(calc, R.id.sugerencia));

		choose(calc, R.id.btnNumLamparas, 2);
		// 756 = 252 x 3, so item 2 of the count dialog stands for three lamps; the total is now
		// shown without decimals.
		assertEquals("$ 756", text(calc, R.id.total));

		// A new type leaves no saving behind until its wattage is chosen.
		choose(calc, R.id.btnTipoLampara, 1);
		choose(calc, R.id.btnNumLamparas, 2);
		assertEquals("$ 0", text(calc, R.id.total));
	}

	@Test
	public void overlappingFluorescentRangesPickTheLaterProduct() {
		CalcView calc = Robolectric.setupActivity(CalcView.class);
		choose(calc, R.id.btnTipoLampara, 1);
		choose(calc, R.id.btnWatts, 6);
		assertEquals("  28", text(calc, R.id.btnWatts));
		assertEquals("A19-LED/7W", text(calc, R.id.sugerencia));
	}
}
