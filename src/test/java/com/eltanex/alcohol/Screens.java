/*
 * Gives the tests a user's view of a screen: find a view by id or by its visible text, tap it,
 * read its text or image resource, find the open popup, and wait for work on other threads. Every
 * tap idles the main looper so posted work finishes before the next read. waitFor repeats a sleep
 * and an idle so timer threads can post their results.
 */
package com.eltanex.alcohol;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

/** What the tests do on a screen as a user would: find, tap, read, wait. */
final class Screens {

	static View root(Activity activity) {
		return activity.getWindow().getDecorView();
	}

	static void click(View view) {
		// performClick returns false when no click listener ran, so a dead button fails here.
		assertTrue(view.performClick());
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(View root, int id) {
		click(root.findViewById(id));
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The resource that a drawable was loaded from. */
	static int res(Drawable drawable) {
		// Relies on Robolectric recording which resource each drawable was loaded from.
		return shadowOf(drawable).getCreatedFromResId();
	}

	static int image(View root, int id) {
		return res(((ImageView) root.findViewById(id)).getDrawable());
	}

	/** The shown view whose text is the given one. */
	static View withText(View view, String text) {
		// Searches depth first. A hidden view with matching text is skipped, so the first shown
		// match in child order wins.
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text))
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = withText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) return found;
			}
		return null;
	}

	/** The open popup window's view, or null when no popup is shown. */
	static View popup() {
		WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
		// A PopupWindow's root view is registered with the window manager under a name starting
		// with PopupWindow; the first such root found is returned.
		for (String name : windows.getViewRootNames())
			if (name.startsWith("PopupWindow")) return windows.getRootView(name);
		return null;
	}

	/** Lets timers on other threads run and the main looper take what they post, until done holds. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Up to 100 rounds of 50 ms, about five seconds, before the final assert fails the test.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}
}
