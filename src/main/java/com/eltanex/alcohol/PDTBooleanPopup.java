/*
 * A yes/no question popup on top of PDTPopup. It inflates the given stub into the popup view and
 * labels the two buttons with the first two choice texts. A tap records answerindex, 0 for yes and
 * 1 for no, and choose turns the chosen button orange and the other white.
 */
package com.eltanex.alcohol;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;

public class PDTBooleanPopup extends PDTPopup {
	private Button[] btns = null;
	
	private View.OnClickListener yesclick = new View.OnClickListener() { public void onClick(View v) {
			answerindex = 0;
			choose();
	}};
	
	private View.OnClickListener noclick = new View.OnClickListener() { public void onClick(View v) {
			answerindex = 1;
			choose();
	}};

	
	public PDTBooleanPopup( PopupGroup popupgroup,
							int popuplayout,
							int questionid,
							int stubid,
							int choicesid,
							int scoringid,
							char scoringtype,
							int scoringindex ){
		// The super constructor must provide popupview and choicetexts before the stub is inflated
		// and the buttons are set up.
		super( popupgroup, popuplayout, questionid, choicesid, scoringid, scoringtype, scoringindex );
		
		((ViewStub) popupview.findViewById(stubid)).inflate();
		initializeYesNoButtons();
	}


	private void choose(){
		// (answerindex + 1) % 2 picks the other button; for example, answer 1 styles button 0
		// white.
		btns[ answerindex%2 ].setBackgroundResource( R.drawable.orange_button );
		btns[ (answerindex+1)%2 ].setBackgroundResource( R.drawable.white_button );
    	btns[ answerindex%2 ].setTextColor( popupview.getResources().getColor( R.color.white ) );
    	btns[ (answerindex+1)%2 ].setTextColor( popupview.getResources().getColor( R.color.popup_color ) );
    }

	private void initializeYesNoButtons(){
		btns = new Button[ 2 ];
		btns[0] = (Button) popupview.findViewById( R.id.popup_yes_button );
		btns[1] = (Button) popupview.findViewById( R.id.popup_no_button );
		btns[0].setOnClickListener( yesclick );
		btns[1].setOnClickListener( noclick );
		// choicetexts needs at least two entries.
		btns[ 0 ].setText( choicetexts[0] );
		btns[ 1 ].setText( choicetexts[1] );
	}
	

	@Override
	public void showPopupWindow(){
		super.showPopupWindow();
		// Replaying a click on the saved answer restyles the buttons to match it. answerindex must
		// be 0 or 1, because no modulo is applied here.
		btns[ answerindex ].performClick();
	}
	
	@Override
	public void done(){
		super.done();
	}
}
