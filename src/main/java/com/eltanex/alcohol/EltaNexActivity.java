/*
 * Builds the doctor-says screen: it inflates its layout, attaches the shared navigation bar with
 * tab 1 marked as selected, turns off the switch animation and fills in the two title lines.
 */
package com.eltanex.alcohol;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Doctor-says tab: a short piece of advice under the title, with the navigation bar.
 */
public class EltaNexActivity extends Activity {
	NavigationBar navBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eltanex);
		navBar = new NavigationBar(this);
		navBar.setSelected(1);
		// Zero for both animation resources makes the tab switch appear at once, with no slide or
		// fade.
		overridePendingTransition(0, 0);
		((TextView)findViewById(R.id.activity_title_one)).setText("THE DOCTOR");
		((TextView)findViewById(R.id.activity_title_two)).setText("SAYS");
	}
}
