/*
 * Checks the navigation bar that every tab shares, the share screen's buttons, the doctor-says
 * screen and the PredictionMeter dial. Tabs are tapped through Screens, which idles the main
 * looper so started intents and finishing state can be read right after. The meter test measures
 * and lays out a view by hand, draws it on a Robolectric canvas and reads the recorded drawing
 * text. It polls with waitFor while the needle's timers run on other threads.
 */
package com.eltanex.alcohol;

import static com.eltanex.alcohol.Screens.click;
import static com.eltanex.alcohol.Screens.res;
import static com.eltanex.alcohol.Screens.root;
import static com.eltanex.alcohol.Screens.text;
import static com.eltanex.alcohol.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.net.URLEncoder;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

	/**
	 * A tab counts as highlighted when its background is a ColorDrawable in the selected colour
	 * and its first child image is the active icon. The cast fails if the background is any other
	 * drawable type.
	 */
	private static void assertHighlighted(Activity activity, int tabId, int activeIcon) {
		LinearLayout tab = activity.findViewById(tabId);
		assertEquals(activity.getResources().getColor(R.color.navbar_color_selected),
				((ColorDrawable) tab.getBackground()).getColor());
		assertEquals(activeIcon, res(((ImageView) tab.getChildAt(0)).getDrawable()));
	}

	@Test
	public void anotherTabOpensClearingTopAndFinishesThisScreen() throws Exception {
		Activity input = Start.launch().get();
		// Tapping the tab of the screen already shown starts nothing and keeps the screen open.
		click(root(input), R.id.nav_alcohol_button);
		assertNull(shadowOf(input).getNextStartedActivity());
		assertFalse(input.isFinishing());

		// Another tab starts its activity with FLAG_ACTIVITY_CLEAR_TOP and finishes the current
		// screen, so tab switches do not pile up screens on the back stack.
		click(root(input), R.id.nav_share_button);
		Intent started = shadowOf(input).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), started.getComponent().getClassName());
		// Masking with the flag checks that it is set, without requiring that no other flag is.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
		assertTrue(input.isFinishing());
	}

	@Test
	public void theCurrentTabIsHighlighted() {
		Activity compare = Robolectric.setupActivity(CompareActivity.class);
		assertHighlighted(compare, R.id.nav_compare_button, R.drawable.compare_active);
		// Other tabs keep their inactive icon, checked here on the alcohol tab.
		assertEquals(R.drawable.calculator_inactive,
				res(((ImageView) ((LinearLayout) compare.findViewById(R.id.nav_alcohol_button)).getChildAt(0)).getDrawable()));
	}

	@Test
	public void moreAppsOpensTheVendorsPageAndKeepsThisScreen() {
		Activity share = Robolectric.setupActivity(ShareActivity.class);
		// More apps opens a web page with a view intent but, unlike the tabs, does not finish the
		// screen.
		click(root(share), R.id.nav_moreapps_button);
		Intent started = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("http://www.vendor.example/", started.getDataString());
		assertFalse(share.isFinishing());
	}

	@Test
	public void shareButtonsOpenTheSharerAndTheEncodedTweet() throws Exception {
		Activity share = Robolectric.setupActivity(ShareActivity.class);
		assertHighlighted(share, R.id.nav_share_button, R.drawable.share_active);
		// The sharer link carries the site address percent-encoded as its u parameter.
		click(root(share), R.id.fb1);
		assertEquals("https://www.facebook.com/sharer/sharer.php?u=http%3A%2F%2Fwww.sharesite.example%2F",
				shadowOf(share).getNextStartedActivity().getDataString());
		click(root(share), R.id.twitter3);
		// The tweet text is the share_content3 string as shown on screen, encoded by URLEncoder as
		// UTF-8, which turns spaces into plus signs. The url parameter after it is appended
		// unencoded.
		String text = share.getString(R.string.share_content3);
		assertEquals(text, text(root(share), R.id.share_content3));
		assertEquals("https://twitter.com/intent/tweet?text=" + URLEncoder.encode(text, "UTF-8") + "&url=http://www.sharesite.example",
				shadowOf(share).getNextStartedActivity().getDataString());
	}

	@Test
	public void doctorSaysTabOpensWithItsTitleAndHighlight() {
		Activity doctor = Robolectric.setupActivity(EltaNexActivity.class);
		assertEquals("THE DOCTOR SAYS", text(root(doctor), R.id.activity_title_one) + " " + text(root(doctor), R.id.activity_title_two));
		// The article header must be a shown view, because withText skips hidden ones.
		assertTrue(Screens.withText(root(doctor), doctor.getString(R.string.article_header)) != null);
		assertHighlighted(doctor, R.id.nav_doctorsays_button, R.drawable.speech_active);
	}

	/** How the meter draws its dial, as Robolectric's canvas records it. */
	private static String drawn(PredictionMeter meter) {
		// The 200 by 200 bitmap matches the size the meter is laid out at.
		Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
		meter.draw(canvas);
		// Robolectric's canvas shadow records draw calls as text, so rotations can be matched as
		// strings.
		return shadowOf(canvas).getDescription();
	}

	@Test
	public void meterSwingsTheNeedleAndSettlesAtTheScoresAngle() throws Exception {
		Activity activity = Robolectric.setupActivity(EltaNexActivity.class);
		// The meter is built outside any layout, so it needs an exact measure, a layout and the
		// focus callback delivered by hand before it can draw.
		PredictionMeter meter = new PredictionMeter(activity, null);
		meter.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
		meter.layout(0, 0, 200, 200);
		meter.onWindowFocusChanged(true);
		assertTrue(drawn(meter), drawn(meter).contains("drawable/depression_odometer_dial transformed by"));
		// Before any score, the needle is drawn rotated by -80 degrees.
		assertTrue(drawn(meter).contains("rotate -80.0 "));

		// Records the threads alive before the swing, so only the timer threads the swing starts
		// are waited out at the end.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		meter.setScore(26);
		waitFor(() -> !drawn(meter).contains("rotate -80.0 "));
		// When the needle first leaves -80 it must not already be at +80, which shows it moves in
		// steps rather than jumping.
		assertFalse(drawn(meter).contains("rotate 80.0 "));
		// A new score while the needle swings restarts the swing; both timers end once it settles.
		meter.setScore(26);
		waitFor(() -> drawn(meter).contains("rotate 80.0 "));
		// java.util.Timer names its threads Timer-N by default, which is how the new ones are told
		// apart here.
		waitFor(() -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> !before.contains(t) && t.getName().startsWith("Timer-")));
	}

	@Test
	public void expiryCheckFinishesTheActivity() {
		Activity activity = Robolectric.setupActivity(EltaNexActivity.class);
		// strictCheck is expected to finish the activity it is given.
		DeathClock.strictCheck(activity);
		assertTrue(activity.isFinishing());
	}
}
