/*
 * Launches the app the way the device launcher would: it asks the package manager for the launch
 * intent and builds that activity with Robolectric. launch is shared by the other tests.
 * printTexts walks the view tree depth first, so the text order follows the layout. The start test
 * prints the screen's class, its application and its texts to standard output.
 */
package com.eltanex.alcohol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app in its host, Robolectric: resolves the launcher activity from the manifest,
 * launches it through the Alcohol application and prints the texts that the screen shows.
 * Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	/** The activity that the manifest's MAIN/LAUNCHER intent names, created, started and resumed. */
	static ActivityController<? extends Activity> launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The class comes from the manifest's launcher entry, so changing that entry changes what
		// every test starts.
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(launcher, intent).setup();
	}

	static void printTexts(View view, StringBuilder out) {
		// Empty texts and hidden views are skipped, which is why LauncherTest's expected list has
		// no blank lines.
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0)
			out.append(((TextView) view).getText()).append('\n');
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printTexts(((ViewGroup) view).getChildAt(i), out);
	}

	@Test
	public void start() throws Exception {
		Activity activity = launch().get();
		StringBuilder out = new StringBuilder();
		out.append("== ").append(activity.getClass().getSimpleName()).append(" in ")
				.append(activity.getApplication().getClass().getSimpleName()).append(" ==\n");
		printTexts(activity.getWindow().getDecorView(), out);
		System.out.print(out);
	}
}
