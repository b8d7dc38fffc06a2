package com.eltanex.alcohol;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

public class PDTPopup {

	protected PopupWindow popupwindow = null;
	protected View popupview = null;
	protected String[] choicetexts;
	protected String name;
	protected Alcohol app = null;
	protected Activity PDTAct = null;
	protected int[] scorings;
	protected PopupGroup popupgroup;
	/**
	 * Stays -1 until an answer is set or restored from a stored score. dismissPopupWindow indexes
	 * scorings with it, so it must hold a valid index by then.
	 */
	protected int answerindex = -1;
	protected String groupname;
	protected int scoringindex;
	protected char scoringtype;
	
	
	/**
	 *******************************************************************************
	 *  Constructor
	 * 	@param PopupGroup, popup layout id, question string id, choice text id, scoring id, scoring type, scoring index
	 *******************************************************************************
	 */
	public PDTPopup(PopupGroup popupgroup, int popuplayout, int questionid, int choicesid, int scoringid, char scoringtype, int scoringindex){




		this.popupgroup = popupgroup;
		this.app = popupgroup.getApp();
		this.groupname = popupgroup.getName();
		this.PDTAct = popupgroup.getAct();

		
		this.popupview = inflateView(popuplayout);

		this.popupwindow = createPopupWindow(popupview);
		
		this.scoringtype = scoringtype;
		this.scoringindex = scoringindex;

		// Loads the choice texts and score values before any lookup or dismissal reads scorings.
		initialize(choicesid,scoringid);
		setQuestion(questionid);
		setTitle(popupgroup.getTitleID());
		setButtonEvents();







	}
	
	
	/**
	 *******************************************************************************
	 *  Execute Initializer
	 * 	@param Choice id of string array corresponds to a question , Score id of integer array corresponds to scorings for certain question
	 *******************************************************************************
	 */
	private void initialize(int choicesid, int scoringid){
		

		choicetexts =this.PDTAct.getResources().getStringArray(choicesid);
		
		scorings = this.PDTAct.getResources().getIntArray(scoringid);
		


	}
	
	public void setQuestionIndex(int questionindex){
		//Set the total page of the popup window


		MyTextView totalQuestion = (MyTextView) popupview.findViewById(R.id.total);
		totalQuestion.setText(Integer.toString(popupgroup.getTotalQuestionNumber()));
		MyTextView index = (MyTextView) popupview.findViewById(R.id.index);
		// The question number is shown one-based: index 0 displays "1" out of the group's total.
		index.setText(Integer.toString(questionindex+1));

		
	}

	private View.OnClickListener back = new View.OnClickListener(){
		public void onClick(View v){
			popupgroup.back();
		}
	};
	
	private View.OnClickListener next = new View.OnClickListener(){
		public void onClick(View v){
			popupgroup.next();
		}
	};
	
	private View.OnClickListener close = new View.OnClickListener(){
		public void onClick(View v){
			dismissPopupWindow();
		}
	};
	
	private View.OnClickListener done = new View.OnClickListener(){
		public void onClick(View v){
			done();
		}
	};

	
	private void setButtonEvents(){
		MyButton button = (MyButton)popupview.findViewById(R.id.back);
		button.setOnClickListener(back);
		button = (MyButton)popupview.findViewById(R.id.next);
		button.setOnClickListener(next);
		ImageView imgview = (ImageView) popupview.findViewById(R.id.close);
		imgview.setOnClickListener(close);

	}


	
	/**
	 *******************************************************************************
	 *  Set  question that belongs to popupwindow
	 * 	@param question string id
	 *******************************************************************************
	 */
	private void setQuestion(int questionid){
		

		
		


		MyTextView questionText = (MyTextView) popupview.findViewById(R.id.popup_question);
		questionText.setText(questionid);
		
		


	}
	
	
	/**
	 *******************************************************************************
	 *  Set title for popupwindow
	 * 	@param title string id
	 *******************************************************************************
	 */
	private void setTitle(int titleid){
		

		

		
		
		TextView titletext = (TextView)popupview.findViewById(R.id.popup_title);
		titletext.setText(titleid);


		
		
		
		
		
		


	}
	
	
	/**
	 *******************************************************************************
	 *  Inflate the popupwindow layout
	 * 	@param resource id of popupwindow layout 
	 * 	@return inflated layout object
	 *******************************************************************************
	 */
	private View inflateView(int popuplayout){


		
		LayoutInflater layoutInflater
        = (LayoutInflater)this.PDTAct.getBaseContext()
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);




		

		// Inflating with a null root ignores the root's layout params; the PopupWindow sets the
		// size instead.
		return layoutInflater.inflate(popuplayout,null);

		
	}
	
	
	public int getAnswerIndex(){
		return answerindex;
	}
	
	public void setAnswerIndex(int index){
		this.answerindex = index;
	}
	

	
	/**
	 *******************************************************************************
	 *  Create popupwindow from the inflated one
	 * 	@param inflated popupwindow layout
	 * 	@return PopupWindow object
	 *******************************************************************************
	 */
	private PopupWindow createPopupWindow(View pv){

	
		// Created not focusable and full size; showPopupWindow resizes it once shown.
		return new PopupWindow(pv,
				LayoutParams.MATCH_PARENT, 
				LayoutParams.MATCH_PARENT,
				false);
	}
	
	

	
	/**
	 *******************************************************************************
	 *  	Hide popup window from the screen, update the score when the popupwindow is closed
	 *******************************************************************************
	 */
	public void dismissPopupWindow(){
		
		
		if(this.popupwindow !=null){
			this.popupwindow.dismiss();

			// Stores the score value, not the choice index. showPopupWindow maps it back through
			// extractIndexFromScore.
			app.setQAIndex(scoringtype,scoringindex,scorings[answerindex]);

		}
		
		
		
	}
	
	
	

	
	
	/**
	 *******************************************************************************
	 *  Show popup window on the screen over the main body of the activity
	 *******************************************************************************
	 */
	public void showPopupWindow(){


		
		popupwindow.setAnimationStyle(R.style.PopupAnimation);
		popupwindow.showAtLocation((View) PDTAct.findViewById(R.id.mainbody), Gravity.TOP, 0, 0);
		
	
		
		// The update must follow showAtLocation. It moves the window to the main body's top and
		// makes it 20px taller: top 120 and height 600 give a window at y=120, 620 high.
		int width = PDTAct.findViewById(R.id.mainbody).getWidth();
		int height = PDTAct.findViewById(R.id.mainbody).getHeight();
		int top = PDTAct.findViewById(R.id.mainbody).getTop();
		
		popupwindow.update(0, top, width, height+20);
		
		// The stored score is read only after the window is shown, so an earlier answer is
		// restored each time the popup opens.
		int score = app.getQAIndex(scoringtype,scoringindex);
		
		//Restore the previously chosen answer index from the stored score
		extractIndexFromScore(score);
		
	}
	

	
	/**
	 * Takes the first choice whose score matches, so choices sharing a score restore to the
	 * earliest one. With no match, answerindex keeps its previous value.
	 */
	private void extractIndexFromScore(int score){
		
		for ( int i = 0 ; i < scorings.length ; i++ ) {
			if ( scorings[i] == score ) {
				this.setAnswerIndex( i );
				break;
			}
		}
		
	}
	

	

	
	
	/**
	 * Only hides the button. Passing false never makes it visible again.
	 */
	public void setBackButton(boolean first){
		
		if(first){
			this.popupview.findViewById(R.id.back).setVisibility(View.GONE);
		}
		
	}
	
	/**
	 * On the last question the next button becomes "Done" and finishes the group instead of
	 * paging.
	 */
	public void setNextButton(boolean last){
		
		
		if(last){

			MyButton btn = (MyButton)popupview.findViewById(R.id.next);
			btn.setText("Done");
			btn.setOnClickListener(done);
		}
		
	}
	

	
	public void done(){
		

	
		
		// Order matters. The group image is marked first, then the score is saved on dismiss, then
		// the current index goes to -1 so a later close(-1) skips this popup.
		popupgroup.changeImageState();
		this.dismissPopupWindow();
		popupgroup.setCurrentIndex(-1);
	
	}
	
	
	/**
	 * Takes the answer back to the one the (cleared) stored score maps to, so a later dismiss
	 * stores that and not the answer given before the reset.
	 */
	public void reset(){
		extractIndexFromScore(app.getQAIndex(scoringtype,scoringindex));
	}
	

	
	
	
}
