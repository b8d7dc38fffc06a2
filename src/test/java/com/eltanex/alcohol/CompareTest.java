/*
 * Drives the two compare screens under Robolectric as a user would: it moves the two sliders,
 * picks a gender, taps buttons by their label and reads texts and images. CompareActivity and
 * CompareWorldActivity share the drinks-per-day and days-per-week values through the Alcohol
 * application, so a slider moved on one screen appears on the other. The world screen's stats
 * count up on timer threads. Those tests therefore poll with Screens.waitFor, which idles the main
 * looper between checks.
 */
package com.eltanex.alcohol;

import static com.eltanex.alcohol.Screens.click;
import static com.eltanex.alcohol.Screens.image;
import static com.eltanex.alcohol.Screens.root;
import static com.eltanex.alcohol.Screens.text;
import static com.eltanex.alcohol.Screens.waitFor;
import static com.eltanex.alcohol.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CompareTest {

	/**
	 * The application Robolectric created for this test. Its getters expose the values the screens
	 * store.
	 */
	private Alcohol app;

	@Before
	public void app() {
		app = (Alcohol) RuntimeEnvironment.getApplication();
	}

	/**
	 * The helper relies on setProgress notifying the bar's change listener, which is where the
	 * screens update their number text and the application.
	 */
	private static void slide(Activity activity, int id, int progress) {
		((SeekBar) activity.findViewById(id)).setProgress(progress);
	}

	/**
	 * Also delivers window focus after setup, which setup alone does not do.
	 */
	private static CompareWorldActivity openWorld() {
		return Robolectric.buildActivity(CompareWorldActivity.class).setup().windowFocusChanged(true).get();
	}

	/**
	 * Takes the next started intent from the shadow's queue, so each call uses up one start. It
	 * throws a NullPointerException if nothing was started.
	 */
	private static void assertOpens(Activity from, String url) {
		Intent view = shadowOf(from).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(url, view.getDataString());
	}

	@Test
	public void slidersShowTheirNumberAndKeepItInTheApplication() {
		CompareActivity compare = Robolectric.setupActivity(CompareActivity.class);
		// Progress 7 displays as 7+, while the days bar displays its bare number.
		slide(compare, R.id.drinkperday, 7);
		slide(compare, R.id.drinkperweek, 2);
		assertEquals("7+", text(root(compare), R.id.drinkperdaynumber));
		assertEquals("2", text(root(compare), R.id.drinkperweeknumber));
		assertEquals(7, app.getDrinksPerDay());
		assertEquals(2, app.getDaysPerWeek());

		// A fresh world screen reads the stored values, and a new compare screen sees the world
		// slider moved to 4. The value therefore travels both ways through the application.
		CompareWorldActivity world = openWorld();
		assertEquals("7+", text(root(world), R.id.drinkperdaynumber));
		assertEquals(2, ((SeekBar) world.findViewById(R.id.drinkperweek)).getProgress());
		slide(world, R.id.drinkperday, 4);
		assertEquals(4, ((SeekBar) Robolectric.setupActivity(CompareActivity.class).findViewById(R.id.drinkperday)).getProgress());
	}

	/** Rates the given drinking on the compare screen and returns the rating's title. */
	private static String rate(CompareActivity compare, int gender, int perDay, int days) {
		compare.findViewById(gender).performClick();
		slide(compare, R.id.drinkperday, perDay);
		slide(compare, R.id.drinkperweek, days);
		// Calculate is found by its visible label, so it must be shown. click idles the looper, so
		// any posted steps run before the title is read.
		click(withText(root(compare), compare.getString(R.string.riskcalculate)));
		return text(root(compare), R.id.alcohol_comparison_title);
	}

	@Test
	public void rateStepsThroughTheImagesThenShowsTheRating() {
		CompareActivity compare = Robolectric.setupActivity(CompareActivity.class);
		// Before rating, the image is the first beer frame; after rating it must end on frame 9.
		assertEquals(R.drawable.compare_beer_1, image(root(compare), R.id.results_image));
		// Female, 4 a day on 2 days rates HIGH RISK, while the same 4 a day on 1 day only rates
		// INCREASED in the next test.
		assertEquals("HIGH RISK", rate(compare, R.id.radioFemale, 4, 2));
		assertEquals(compare.getString(R.string.compareResultHighBody), text(root(compare), R.id.alcohol_comparison_body));
		assertEquals(R.drawable.compare_beer_9, image(root(compare), R.id.results_image));
		// The gender radio id that was clicked is stored in the application.
		assertEquals(R.id.radioFemale, app.getGenderId());
	}

	@Test
	public void ratingLimitsDifferByGender() {
		CompareActivity compare = Robolectric.setupActivity(CompareActivity.class);
		// Male, 7 a day on 0 days is NO RISK because there are no drinking days. 5 a day is
		// INCREASED on 2 days but HIGH on 3, and 3 a day on 5 days stays INCREASED.
		assertEquals("NO RISK", rate(compare, R.id.radioMale, 7, 0));
		assertEquals("LOW RISK", rate(compare, R.id.radioMale, 2, 7));
		assertEquals("INCREASED RISK", rate(compare, R.id.radioMale, 5, 2));
		assertEquals("INCREASED RISK", rate(compare, R.id.radioMale, 3, 5));
		assertEquals("HIGH RISK", rate(compare, R.id.radioMale, 5, 3));
		// The female limits are lower: 3 a day on 2 days is LOW, and 4 a day on 1 day is already
		// INCREASED where a male needed 5.
		assertEquals("NO RISK", rate(compare, R.id.radioFemale, 0, 7));
		assertEquals("LOW RISK", rate(compare, R.id.radioFemale, 3, 2));
		assertEquals("INCREASED RISK", rate(compare, R.id.radioFemale, 4, 1));
		assertEquals("INCREASED RISK", rate(compare, R.id.radioFemale, 2, 4));
	}

	@Test
	public void learnMoreOpensThePageAndCompareToWorldOpensTheWorldScreen() {
		CompareActivity compare = Robolectric.setupActivity(CompareActivity.class);
		// Both buttons are found by the text of their string resources, and withText skips hidden
		// views, so both must be shown.
		click(withText(root(compare), compare.getString(R.string.readmore)));
		assertOpens(compare, "http://www.vendor.example/alcohol");
		click(withText(root(compare), compare.getString(R.string.comparetoworld)));
		assertEquals(CompareWorldActivity.class.getName(),
				shadowOf(compare).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void worldScreenOpensWithUnknownStats() {
		CompareWorldActivity world = openWorld();
		assertEquals("HOW DO", text(root(world), R.id.activity_title_one));
		assertEquals("YOU COMPARE?", text(root(world), R.id.activity_title_two));
		// Before any calculation, each of the three stats shows ???, and drinks per day starts at
		// 3 in a fresh application.
		assertEquals("3", text(root(world), R.id.drinkperdaynumber));
		for (int stats : new int[] { R.id.sizestats1, R.id.sizestats2, R.id.sizestats3 })
			assertEquals("???", text(world.findViewById(stats), R.id.center_number));
	}

	@Test
	public void compareCountsUpToThePercentAgainstTheWorldAndTwoCountries() throws Exception {
		CompareWorldActivity world = openWorld();
		// Taps calculate, then polls stat 1 and records every value it shows until it reaches
		// 129%.
		click(withText(root(world), world.getString(R.string.worldcalculate)));
		// 3 drinks on 3 days are 8.3 litres a year, 129% of the world's 6.4.
		java.util.List<String> shown = new java.util.ArrayList<>();
		waitFor(() -> {
			shown.add(text(world.findViewById(R.id.sizestats1), R.id.center_number));
			return shown.get(shown.size() - 1).equals("129%");
		});
		// More than three recorded texts proves the number counts up over several timer ticks
		// instead of jumping straight to the result.
		assertTrue(shown.toString(), shown.size() > 3);
		assertEquals("MORE", text(world.findViewById(R.id.sizestats1), R.id.center_text));
		assertEquals("WORLD'S", text(world.findViewById(R.id.sizestats1), R.id.right_text_2));
		// Stats 2 and 3 compare against randomly chosen countries, so only their wording is fixed,
		// not whether the user drinks more or less.
		for (int stats : new int[] { R.id.sizestats2, R.id.sizestats3 }) {
			assertEquals("AVERAGE", text(world.findViewById(stats), R.id.right_text_2));
			assertTrue(text(world.findViewById(stats), R.id.center_text).matches("MORE|LESS"));
		}
	}

	@Test
	public void compareToAmericaGoesBackAndLearnMoreOpensThePage() {
		CompareWorldActivity world = openWorld();
		click(withText(root(world), world.getString(R.string.readmore)));
		assertOpens(world, "http://www.vendor.example/alcohol");
		// Compare to America finishes the world screen instead of starting a new one.
		click(withText(root(world), world.getString(R.string.comparetoamerica)));
		assertTrue(world.isFinishing());
	}

	/** The final text of a stat that compares avgdrink with country 0, the world (6.4 litres). */
	private static String stat(CompareWorldActivity world, double avgdrink) throws Exception {
		// Builds a separate PopulationStat on stat 1's views, runs its update with false, and then
		// waits until the ??? placeholder is gone.
		PopulationStat stat = new PopulationStat(world, R.id.sizestats1, 0.05);
		stat.updateStatsText(0, avgdrink, false);
		waitFor(() -> !text(world.findViewById(R.id.sizestats1), R.id.center_number).equals("???"));
		String shown = text(world.findViewById(R.id.sizestats1), R.id.center_text) + " "
				+ text(world.findViewById(R.id.sizestats1), R.id.center_number);
		// The text is read before this second update with true, so whatever that call changes is
		// not part of the result.
		stat.updateStatsText(0, avgdrink, true);
		return shown;
	}

	@Test
	public void statsSayMoreOrLessInPercentOrAsAMultiple() throws Exception {
		CompareWorldActivity world = openWorld();
		// 3.2 against the world's 6.4 is half, shown as LESS 50%, and equal use shows LESS 0%. 70
		// is about 10.9 times 6.4 yet shows 10X, so multiples are cut to whole numbers. 129%
		// elsewhere stays a percent, so the switch to a multiple lies between those two ratios.
		assertEquals("LESS 50%", stat(world, 3.2));
		assertEquals("LESS 0%", stat(world, 6.4));
		assertEquals("MORE 10X", stat(world, 70));
	}

	@Test
	public void randomCountriesAreNeverTheWorld() {
		CompareWorldActivity world = openWorld();
		int countries = world.getResources().getStringArray(R.array.countries).length;
		// Two hundred draws make a zero or out-of-range pick likely to appear if it can happen.
		// Index 0 in the countries array is the world, so neither random country may be 0, and
		// both must lie inside the array.
		for (int i = 0; i < 200; i++) {
			world.riskCalculate(null);
			for (int country : new int[] { world.selectedCountry2, world.selectedCountry3 }) {
				assertNotEquals(0, country);
				assertTrue(country < countries);
			}
		}
	}
}
