/*
 * Builds a one-button dialog from the warningdialog layout that shows the message resource the
 * caller passes in. The cancel button only dismisses it, so the caller gets no result back. The
 * constructor does not show the dialog; the caller must call show().
 */
package com.eltanex.alcohol;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

/**
 * Dialog showing a message and a cancel button that closes it.
 */
public class WarningDialog extends Dialog {

	public WarningDialog(Activity act, int textId){
		super(act);
		setContentView(R.layout.warningdialog);
		((TextView) findViewById(R.id.warningmsg)).setText(textId);
		findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
			dismiss();
		}});
	}
}
