/*
 * Walks the input screen's nine question groups through their popups. It checks the answers that
 * reach the Alcohol application, the Calculate and Reset dialogs, and both results screens. Each
 * test starts the launcher activity through Start.launch and keeps its controller so it can pause
 * it. When a test only cares about results, it sets answers directly through setQAIndex, keyed 'A'
 * for audit and 'M' for MAST. Scores are read back through getTotalScore and getMASTScore.
 */
package com.eltanex.alcohol;

import static com.eltanex.alcohol.Screens.click;
import static com.eltanex.alcohol.Screens.image;
import static com.eltanex.alcohol.Screens.popup;
import static com.eltanex.alcohol.Screens.res;
import static com.eltanex.alcohol.Screens.root;
import static com.eltanex.alcohol.Screens.text;
import static com.eltanex.alcohol.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class QuestionnaireTest {

	/**
	 * The nine group buttons, in screen order. Calculate keeps warning until every one has been
	 * finished.
	 */
	private static final int[] GROUP_BUTTONS = { R.id.consumption_button, R.id.control_button, R.id.law_button,
			R.id.physical_button, R.id.guilt_button, R.id.work_button, R.id.personal_button, R.id.seekhelp_button,
			R.id.relationships_button };

	/**
	 * Kept so a test can pause the activity and check that the popup closes.
	 */
	private ActivityController<? extends Activity> controller;
	private Activity activity;
	private Alcohol app;

	@Before
	public void launch() throws Exception {
		controller = Start.launch();
		activity = controller.get();
		app = (Alcohol) activity.getApplication();
	}

	/** Pages from the open popup to the group's end and taps Done. */
	private void finishOpenGroup() {
		while (popup() != null) click(popup(), R.id.next);
	}

	/**
	 * Opens and completes each group with its default answers, which is all Calculate needs to
	 * stop warning.
	 */
	private void finishAllGroups() {
		for (int id : GROUP_BUTTONS) {
			click(root(activity), id);
			finishOpenGroup();
		}
	}

	/**
	 * A chosen answer is the orange button with white text; an unchosen one is white with the
	 * popup colour.
	 */
	private static void assertChosen(boolean chosen, View button) {
		assertEquals(chosen ? R.drawable.orange_button : R.drawable.white_button, res(button.getBackground()));
		assertEquals(button.getResources().getColor(chosen ? R.color.white : R.color.popup_color),
				((Button) button).getCurrentTextColor());
	}

	@Test
	public void answeringAGroupPagesKeepsAnswersAndMarksItsButtonWhenDone() {
		click(root(activity), R.id.guilt_button);
		View first = popup();
		assertEquals("Guilt", text(first, R.id.popup_title));
		// The popup is attached to the activity's window token, so it belongs to this screen's
		// window.
		assertEquals(root(activity).getWindowToken(),
				((WindowManager.LayoutParams) first.getLayoutParams()).token);
		assertEquals(activity.getString(R.string.guilt_question1), text(first, R.id.popup_question));
		// Guilt has two questions. The first page hides Back and starts with No chosen.
		assertEquals("1 of 2", text(first, R.id.index) + " of " + text(first, R.id.total));
		assertEquals(View.GONE, first.findViewById(R.id.back).getVisibility());
		assertChosen(true, first.findViewById(R.id.popup_no_button));
		// Choosing Yes moves the highlight, so only one answer is chosen at a time.
		click(first, R.id.popup_yes_button);
		assertChosen(true, first.findViewById(R.id.popup_yes_button));
		assertChosen(false, first.findViewById(R.id.popup_no_button));

		click(first, R.id.next);
		View second = popup();
		assertEquals("2", text(second, R.id.index));
		// On the last page, Next reads Done.
		assertEquals("Done", text(second, R.id.next));
		click(second, R.id.option4);
		assertChosen(true, second.findViewById(R.id.option4));
		assertChosen(false, second.findViewById(R.id.option1));

		// Going back and then forward again shows that both answers are kept while paging.
		click(second, R.id.back);
		assertChosen(true, popup().findViewById(R.id.popup_yes_button));
		click(popup(), R.id.next);
		assertChosen(true, popup().findViewById(R.id.option4));
		click(popup(), R.id.next);

		// Done closes the popup. Yes adds 1 to the MAST score, and option4 stores index 3 (as
		// option3 stores 2 in the next test), making the total 3.
		assertNull(popup());
		assertEquals(1, app.getMASTScore());
		assertEquals(3, app.getTotalScore());
		// A finished group's button shows the orange icon on the blue box, and reopening the group
		// shows the stored answer.
		assertEquals(R.drawable.guilt_orange, image(root(activity), R.id.guilt_button));
		assertEquals(R.drawable.inputbox_blue, res(activity.findViewById(R.id.guilt_button).getBackground()));
		click(root(activity), R.id.guilt_button);
		assertChosen(true, popup().findViewById(R.id.popup_yes_button));
	}

	@Test
	public void closingKeepsTheAnswerAndLeavingTheScreenClosesThePopup() {
		click(root(activity), R.id.consumption_button);
		// Close keeps the choice, stored as index 2 in audit slot 5, but the group is not
		// finished, so its icon stays black.
		click(popup(), R.id.option3);
		click(popup(), R.id.close);
		assertNull(popup());
		assertEquals(2, app.getQAIndex('A', 5));
		assertEquals(R.drawable.consumption_black, image(root(activity), R.id.consumption_button));

		click(root(activity), R.id.consumption_button);
		assertChosen(true, popup().findViewById(R.id.option3));
		// Pausing the activity dismisses an open popup.
		controller.pause();
		assertNull(popup());
	}

	@Test
	public void calculateWarnsUntilAllNineGroupsAreDone() {
		// With groups unfinished, Calculate shows the warning dialog and starts nothing.
		click(root(activity), R.id.calculate_button);
		Dialog warning = ShadowDialog.getLatestDialog();
		assertTrue(warning.isShowing());
		assertEquals(activity.getString(R.string.warning_msg), text(warning.getWindow().getDecorView(), R.id.warningmsg));
		click(warning.findViewById(R.id.cancel));
		assertFalse(warning.isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());

		finishAllGroups();
		// After all nine groups are done, Calculate opens the results screen.
		click(root(activity), R.id.calculate_button);
		assertEquals(AlcoholResultsActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void resetAsksFirstThenClearsAnswersAndImages() throws Exception {
		finishAllGroups();
		// Answering Yes to the law group's first question gives a MAST score of 1 on top of the
		// default answers.
		click(root(activity), R.id.law_button);
		click(popup(), R.id.popup_yes_button);
		finishOpenGroup();

		click(root(activity), R.id.reset_button);
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.input_reset_text), text(ask.getWindow().getDecorView(), R.id.content));
		// No keeps every answer and image.
		click(ask.findViewById(R.id.no));
		assertFalse(ask.isShowing());
		assertEquals(1, app.getMASTScore());
		assertEquals(R.drawable.law_orange, image(root(activity), R.id.law_button));

		click(root(activity), R.id.reset_button);
		// Yes clears the MAST answers, whitens every group button and makes Calculate warn again.
		click(ask.findViewById(R.id.yes));
		assertEquals(0, app.getMASTScore());
		for (int id : GROUP_BUTTONS)
			assertEquals(R.drawable.inputbox_white, res(activity.findViewById(id).getBackground()));
		assertEquals(R.drawable.law_black, image(root(activity), R.id.law_button));
		click(root(activity), R.id.calculate_button);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// A newly launched input screen also shows the law group as unfinished, so the reset is
		// held in the application and not only in this screen's views.
		assertEquals(R.drawable.law_black, image(root(Start.launch().get()), R.id.law_button));
		controller.pause();
		assertEquals(0, app.getMASTScore());
	}

	/** Sets audit answers, at most 4 a slot as the popups give, adding up to total. */
	private void answerAudits(int total) {
		// Fills the slots in order, up to 4 each: a total of 20 gives 4,4,4,4,4 and then zeros,
		// and 7 gives 4,3.
		app.resetAlcoholInputs();
		for (int i = 0; i < 11; i++) {
			app.setQAIndex('A', i, Math.min(4, total));
			total -= Math.min(4, total);
		}
	}

	@Test
	public void resultsShowTheBandTheSuggestionsAndTheBandImage() {
		// Slots 3, 0 and 1 set to 4, 4 and 2 give a total of 10, which is MEDIUM. Dependence
		// (slots 3+4) is 4 and consumption (slots 0+1) is 6, so both warning lines appear. Six
		// MAST answers add the past-struggle line.
		app.setQAIndex('A', 3, 4);
		app.setQAIndex('A', 0, 4);
		app.setQAIndex('A', 1, 2);
		for (int i = 0; i < 6; i++) app.setQAIndex('M', i, 1);
		Activity results = Robolectric.setupActivity(AlcoholResultsActivity.class);
		assertEquals("MEDIUM RISK", text(root(results), R.id.alcohol_scale));
		assertEquals("Dependency;\nMay be at risk for alcohol related harm; and\nPast struggle with alcohol abuse;",
				text(root(results), R.id.suggest_text));
		assertEquals(R.drawable.beer_2_arrow, image(root(results), R.id.rising_risk_index));

		// Read more opens the second results screen, and Back finishes this one.
		click(withText(root(results), "Read more"));
		Intent more = shadowOf(results).getNextStartedActivity();
		assertEquals(AlcoholResults2Activity.class.getName(), more.getComponent().getClassName());
		click(withText(root(results), "Back"));
		assertTrue(results.isFinishing());
	}

	@Test
	public void readMoreShowsTheBandAndTheExplanation() {
		// 20 is the lowest SEVERE total. The explanation must not show raw p tags.
		answerAudits(20);
		Activity more = Robolectric.setupActivity(AlcoholResults2Activity.class);
		assertEquals("SEVERE RISK", text(root(more), R.id.alcohol_scale));
		String body = text(root(more), R.id.riskText);
		assertTrue(body, body.contains("Severe risk (20 and above):"));
		assertFalse(body.contains("<p>"));
		click(withText(root(more), "Back"));
		assertTrue(more.isFinishing());
	}

	@Test
	public void bandEdgesMatchOnBothResultScreens() {
		// Each pair sits on either side of a band edge (7|8, 15|16, 19|20), and both result
		// screens must agree on the band.
		int[] totals = { 7, 8, 15, 16, 19, 20 };
		String[] bands = { "LOW RISK", "MEDIUM RISK", "MEDIUM RISK", "HIGH RISK", "HIGH RISK", "SEVERE RISK" };
		int[] images = { R.drawable.beer_1_arrow, R.drawable.beer_2_arrow, R.drawable.beer_2_arrow,
				R.drawable.beer_3_arrow, R.drawable.beer_3_arrow, R.drawable.beer_4_arrow };
		for (int i = 0; i < totals.length; i++) {
			answerAudits(totals[i]);
			Activity results = Robolectric.setupActivity(AlcoholResultsActivity.class);
			assertEquals(bands[i], text(root(results), R.id.alcohol_scale));
			assertEquals(images[i], image(root(results), R.id.rising_risk_index));
			assertEquals(bands[i], text(root(Robolectric.setupActivity(AlcoholResults2Activity.class)), R.id.alcohol_scale));
		}
	}

	private String suggestion() {
		return text(root(Robolectric.setupActivity(AlcoholResultsActivity.class)), R.id.suggest_text);
	}

	@Test
	public void dependenceConsumptionAndPastProblemLinesHaveTheirThresholds() {
		// Dependence 3 and consumption 5 stay below their lines, and five MAST answers stay below
		// the past-struggle line.
		app.setQAIndex('A', 3, 3);
		app.setQAIndex('A', 0, 4);
		app.setQAIndex('A', 1, 1);
		for (int i = 0; i < 5; i++) app.setQAIndex('M', 16 + i, 1);
		assertEquals("No or low dependency and\nNo or low risk for alcohol related harm", suggestion());

		// Slot 4 lifts dependence to 4, and a sixth MAST answer adds the past-struggle line.
		app.setQAIndex('A', 4, 1);
		app.setQAIndex('M', 21, 1);
		assertEquals("Dependency;\nNo or low risk for alcohol related harm and\nPast struggle with alcohol abuse;",
				suggestion());

		// Dependence drops to 3 while consumption reaches 6, so only the consumption line changes.
		app.setQAIndex('A', 3, 2);
		app.setQAIndex('A', 1, 2);
		assertEquals("No or low dependency\nMay be at risk for alcohol related harm; and\nPast struggle with alcohol abuse;",
				suggestion());

		// At 20 both lines change to the almost-certain wording, and the past-struggle line goes
		// because answerAudits also clears the MAST answers.
		answerAudits(20);
		assertEquals("Almost certainly dependant; and\nAlmost certainly at risk for alcohol related harm;", suggestion());
	}
}
