/*
 * Puts any layout that provides content, yes and no views into a dialog. Either button dismisses
 * the dialog and then calls the matching Callback method, so the caller decides what each answer
 * does.
 */
package com.eltanex.alcohol;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

/**
 * Dialog showing the given layout with a text and yes/no buttons; either button closes it and
 * reports the choice to the callback.
 */
public class YesNoDialog extends Dialog {

	public interface Callback {
		void afterYes();
		void afterNo();
	}

	/**
	 * The layout passed in must contain views with the ids content, yes and no, or findViewById
	 * returns null and the constructor throws. In both listeners, dismiss runs before the
	 * callback.
	 */
	public YesNoDialog(Activity act, int layoutId, int textId, final Callback callback){
		super(act);
		setContentView(layoutId);
		((TextView) findViewById(R.id.content)).setText(textId);
		findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
			dismiss();
			callback.afterYes();
		}});
		findViewById(R.id.no).setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
			dismiss();
			callback.afterNo();
		}});
	}
}
