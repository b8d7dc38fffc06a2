/*
 * A multiple-choice question popup on top of PDTPopup, with up to five option buttons. It inflates
 * the given stub and binds one button per choice text. A tap stores the option's position in
 * answerindex. choose then turns every choice button white and the selected one orange.
 */
package com.eltanex.alcohol;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;

public class PDTMCPopup extends PDTPopup {
	private Button[] btns = null;
	/**
	 * Caps the choices at five. A longer choicetexts overruns this array in initializeButtons.
	 */
	private static final int[] optionids = { R.id.option1, R.id.option2, R.id.option3, R.id.option4, R.id.option5 };
	
	private View.OnClickListener select = new View.OnClickListener() { public void onClick(View v) {
			// Clicks from ids not listed here leave answerindex unchanged.
			switch( v.getId() ){
			case R.id.option1 : answerindex = 0; break;
			case R.id.option2 : answerindex = 1; break;
			case R.id.option3 : answerindex = 2; break;
			case R.id.option4 : answerindex = 3; break;
			case R.id.option5 : answerindex = 4; break;
			}
			choose();
	}};

	
	
	
	public PDTMCPopup( PopupGroup popupgroup,
					   int popuplayout,
					   int questionid,
					   int stubid,
					   int choicesid,
					   int scoringid,
					   char scoringtype,
					   int scoringindex ){
		super( popupgroup, popuplayout, questionid, choicesid, scoringid, scoringtype, scoringindex );
		
		((ViewStub) popupview.findViewById(stubid)).inflate();
		initializeButtons();
	}
	

	private void choose(){
		// Only the buttons created for existing choices are reset, so the loop matches the btns
		// array length.
		for( int i=0; i<choicetexts.length; i++ ) {
			btns[ i ].setBackgroundResource( R.drawable.white_button );
			btns[ i ].setTextColor( popupview.getResources().getColor( R.color.popup_color ) );
		}

		btns[ answerindex ].setBackgroundResource( R.drawable.orange_button );
		btns[ answerindex ].setTextColor( popupview.getResources().getColor( R.color.white ) );
    }
	

	private void initializeButtons(){
		// One button per choice text: three choices use option1 to option3 and leave option4 and
		// option5 untouched.
		btns = new Button[ choicetexts.length ];
		
		for( int i=0; i<choicetexts.length; i++ ) {
			btns[ i ] = (Button) popupview.findViewById( optionids[i] );
			btns[ i ].setOnClickListener( select );
			
			btns[ i ].setText( choicetexts[i] );
		}
    }
	

	@Override
	public void showPopupWindow() {
		super.showPopupWindow();
		// The saved answerindex must be below the number of choices, or indexing btns fails.
		btns[ answerindex ].performClick();
	}
}
