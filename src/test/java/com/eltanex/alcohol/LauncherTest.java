/*
 * Starts the app from its manifest launcher entry. It checks that AlcoholActivity opens under the
 * Alcohol application and shows the input screen's texts in tree order.
 */
package com.eltanex.alcohol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	@Test
	public void launcherOpensTheInputScreen() throws Exception {
		Activity activity = Start.launch().get();
		assertEquals(AlcoholActivity.class, activity.getClass());
		assertTrue(activity.getApplication() instanceof Alcohol);
		StringBuilder texts = new StringBuilder();
		Start.printTexts(Screens.root(activity), texts);
		// The expected list is the two title lines, nine group labels, the two buttons and the
		// five navigation tabs, each followed by a newline.
		assertEquals("THE\nPREDICTABLES\nConsumption\nControl\nLaw\nPhysical\nGuilt\nWork\nPersonal\nSeeking help\n"
				+ "Relationships\nCALCULATE\nRESET\nAlcohol\nDoctor says\nCompare\nShare\nMore apps\n", texts.toString());
	}
}
