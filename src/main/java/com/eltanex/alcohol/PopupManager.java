/*
 * Builds the nine question groups of the questionnaire, each a PopupGroup holding an ordered run
 * of multiple-choice or yes/no popups, and keeps them in an array indexed by the constants below.
 * The constructor runs each setup method and, right after it, asks the app whether that group is
 * still in its default state, switching the group's image button to its orange image when it is
 * not. After that, open, close and reset simply forward to the stored groups, with currentGroup
 * remembering which one is on screen so close can find it.
 */
package com.eltanex.alcohol;

import android.app.Activity;

public class PopupManager {
	/**
	 * These constants are indices into popupgroups. Each setup method stores its group at its
	 * constant's slot, and the input screen's buttons open the groups by them.
	 */
	public static final int CONSUMPTION_POPUP=0;
	public static final int CONTROL_POPUP=1;
	public static final int LAW_POPUP=2;
	public static final int PHYSICAL_POPUP=3;
	public static final int GUILT_POPUP=4;
	public static final int WORK_POPUP=5;
	public static final int PERSONAL_POPUP=6;
	public static final int SEEKHELP_POPUP=7;
	public static final int RELATIONSHIPS_POPUP=8;
	
	/**
	 * Nine slots, one for each constant from 0 to 8. A new group needs a new constant, a larger
	 * array and a setup call in the constructor, because reset visits every slot and open reads
	 * the slot directly.
	 */
	private PopupGroup[] popupgroups = new PopupGroup[9];
	/**
	 * -1 means no group is open. open sets it to the group's index and close puts it back to -1.
	 */
	private int currentGroup=-1;
	
	private Alcohol alcoholapp; 
	/**
	 * Must be an AlcoholActivity, because setAlcoholImageButton casts it to that type.
	 */
	private Activity PDTAct;
	
	public PopupManager(Alcohol alcoholapp,Activity PDTActivity)
	{
		// Both fields are set before any setup method runs, because every PopupGroup and popup is
		// built with them.
		this.alcoholapp=alcoholapp;
		PDTAct=PDTActivity;

		// Each group's button is checked right after its group is built, so the app is asked about
		// all nine names in this order.
		setupConsumption(); setAlcoholImageButton("consumption");
		setupControl(); setAlcoholImageButton("control");
		setupLaw(); setAlcoholImageButton("law");
		setupPhysical(); setAlcoholImageButton("physical");
		setupGuilt(); setAlcoholImageButton("guilt");
		setupWork(); setAlcoholImageButton("work");
		setupPersonal(); setAlcoholImageButton("personal");
		setupSeekHelp(); setAlcoholImageButton("seekhelp");
		setupRelationships(); setAlcoholImageButton("relationships");
	}

	private void setAlcoholImageButton(String groupname) {
		// The same name is passed to isDefaultState and used to form the image name, so "law"
		// selects "law_orange". In the default state the button is left as the layout has it.
		if(!alcoholapp.isDefaultState(groupname))
			((AlcoholActivity)PDTAct).setImageButton(groupname, groupname+"_orange",false);
	}

	//InitPopups
	private void setupConsumption()
	{
		// Popups are shown in the order they are added. Multiple-choice popups use popupchoices
		// with the five-button stub, and yes/no popups use popupyesno with the boolean stub. Each
		// also gets a choices array, a scoring array, a letter ('A' for the multiple-choice ones
		// here, 'M' for the yes/no ones) and an int.
		PopupGroup consumptionGroup = new PopupGroup("consumption",R.string.consumption_title,alcoholapp,PDTAct);
		
		PDTPopup p = new PDTMCPopup(consumptionGroup,R.layout.popupchoices,R.string.consumption_question1,R.id.stub_five_buttons,R.array.choices_1,R.array.scoring_type_1,'A',5);
		// In every setup method only the first popup gets a back button and only the last gets a
		// next button. A new first or last question has to take these calls over.
		p.setBackButton(true);
		consumptionGroup.add(p);
	
		consumptionGroup.add(new PDTMCPopup(consumptionGroup,R.layout.popupchoices,R.string.consumption_question2,R.id.stub_five_buttons,R.array.choices_1,R.array.scoring_type_1,'A',2));
		consumptionGroup.add(new PDTMCPopup(consumptionGroup,R.layout.popupchoices,R.string.consumption_question3,R.id.stub_five_buttons,R.array.choices_2,R.array.scoring_type_1,'A',0));
		consumptionGroup.add(new PDTMCPopup(consumptionGroup,R.layout.popupchoices,R.string.consumption_question4,R.id.stub_five_buttons,R.array.choices_3,R.array.scoring_type_1,'A',1));

		PDTPopup b = new PDTBooleanPopup(consumptionGroup,R.layout.popupyesno,R.string.consumption_question5,R.id.stub_boolean_buttons,R.array.choices_4,R.array.scoring_type_3,'M',13);
		b.setNextButton(true);
		consumptionGroup.add(b);

		// The slot must match the constant that the screen's buttons pass to open; otherwise a
		// button shows another group's questions.
		popupgroups[CONSUMPTION_POPUP]=consumptionGroup;
	}
	
	private void setupControl()
	{
		PopupGroup controlGroup = new PopupGroup("control",R.string.control_title,alcoholapp,PDTAct);
		PDTPopup p= new PDTMCPopup(controlGroup,R.layout.popupchoices,R.string.control_question1,R.id.stub_five_buttons,R.array.choices_1,R.array.scoring_type_1,'A',3);
		p.setBackButton(true);
		controlGroup.add(p);
		
		controlGroup.add(new PDTBooleanPopup(controlGroup,R.layout.popupyesno,R.string.control_question2,R.id.stub_boolean_buttons,R.array.choices_4,R.array.scoring_type_3,'M',3));
		
		PDTPopup b = new PDTMCPopup(controlGroup,R.layout.popupchoices,R.string.control_question3,R.id.stub_five_buttons,R.array.choices_5,R.array.scoring_type_1,'A',10);
		b.setNextButton(true);
		controlGroup.add(b);

		popupgroups[CONTROL_POPUP]=controlGroup;
	}
	
	private void setupLaw()
	{
		PopupGroup lawGroup = new PopupGroup("law",R.string.law_title,alcoholapp,PDTAct);
		PDTPopup p= new PDTBooleanPopup(lawGroup,R.layout.popupyesno,R.string.law_question1,R.id.stub_boolean_buttons,R.array.choices_4,R.array.scoring_type_3,'M',20);
		p.setBackButton(true);
		lawGroup.add(p);
		
		PDTPopup b = new PDTBooleanPopup(lawGroup,R.layout.popupyesno,R.string.law_question2,R.id.stub_boolean_buttons,R.array.choices_4,R.array.scoring_type_3,'M',21);
		b.setNextButton(true);
		lawGroup.add(b);

		popupgroups[LAW_POPUP]=lawGroup;
	}
	
	private void setupPhysical()
	{
		PopupGroup physicalGroup = new PopupGroup("physical",R.string.physical_title,alcoholapp,PDTAct);
		PDTPopup p= new PDTBooleanPopup(physicalGroup,R.layout.popupyesno,R.string.physical_question1,R.id.stub_boolean_buttons,R.array.choices_4,R.array.scoring_type_3,'M',15);
		p.setBackButton(true);
		physicalGroup.add(p);
		
		physicalGroup.add(new PDTBooleanPopup(physicalGroup,R.layout.popupyesno,R.string.physical_question2,R.id.stub_boolean_buttons,R.array.choices_4,R.array.scoring_type_3,'M',14));
		physicalGroup.add(new PDTMCPopup(physicalGroup,R.layout.popupchoices,R.string.physical_question3,R.id.stub_five_buttons,R.array.choices_1,R.array.scoring_type_1,'A',7));
		physicalGroup.add(new PDTBooleanPopup(physicalGroup,R.layout.popupyesno,R.string.physical_question4,R.id.stub_boolean_buttons,R.array.choices_4,R.array.scoring_type_3,'M',1));
		
		PDTPopup b= new PDTBooleanPopup(physicalGroup,R.layout.popupyesno,R.string.physical_question5,R.id.stub_boolean_buttons,R.array.choices_4,R.array.scoring_type_3,'M',17);
		b.setNextButton(true);
		physicalGroup.add(b);

		popupgroups[PHYSICAL_POPUP]=physicalGroup;
	}
	
	private void setupGuilt()
	{
		PopupGroup guiltGroup = new PopupGroup("guilt",R.string.guilt_title,alcoholapp,PDTAct);
		PDTPopup p= new PDTBooleanPopup(guiltGroup,R.layout.popupyesno,R.string.guilt_question1,R.id.stub_boolean_buttons,R.array.choices_4,R.array.scoring_type_3,'M',4);
		p.setBackButton(true);
		guiltGroup.add(p);
		
		PDTPopup b = new PDTMCPopup(guiltGroup,R.layout.popupchoices,R.string.guilt_question2,R.id.stub_five_buttons,R.array.choices_1,R.array.scoring_type_1,'A',6);
		b.setNextButton(true);
		guiltGroup.add(b);
		
		popupgroups[GUILT_POPUP]=guiltGroup;
	}
	
	private void setupWork()
	{
		PopupGroup workGroup = new PopupGroup("work",R.string.work_title,alcoholapp,PDTAct);
		PDTPopup p = new PDTMCPopup(workGroup,R.layout.popupchoices,R.string.work_question1,R.id.stub_five_buttons,R.array.choices_1,R.array.scoring_type_1,'A',4);
		p.setBackButton(true);
		workGroup.add(p);
		
		workGroup.add(new PDTBooleanPopup(workGroup,R.layout.popupyesno,R.string.work_question2,R.id.stub_boolean_buttons,R.array.choices_4,R.array.scoring_type_3,'M',11));
		
		PDTPopup b = new PDTBooleanPopup(workGroup,R.layout.popupyesno,R.string.work_question3,R.id.stub_boolean_buttons,R.array.choices_4,R.array.scoring_type_3,'M',12);
		b.setNextButton(true);
		workGroup.add(b);

		popupgroups[WORK_POPUP]=workGroup;
	}
	
	private void setupPersonal()
	{
		PopupGroup personalGroup = new PopupGroup("personal",R.string.personal_title,alcoholapp,PDTAct);
		// This popup and the fourth relationships popup are the only yes/no popups here that use
		// scoring_type_2 instead of scoring_type_3.
		PDTPopup p= new PDTBooleanPopup(personalGroup,R.layout.popupyesno,R.string.personal_question1,R.id.stub_boolean_buttons,R.array.choices_4,R.array.scoring_type_2,'M',0);
		p.setBackButton(true);
		personalGroup.add(p);
		
		personalGroup.add(new PDTMCPopup(personalGroup,R.layout.popupchoices,R.string.personal_question2,R.id.stub_five_buttons,R.array.choices_5,R.array.scoring_type_1,'A',10));
		personalGroup.add(new PDTBooleanPopup(personalGroup,R.layout.popupyesno,R.string.personal_question3,R.id.stub_boolean_buttons,R.array.choices_4,R.array.scoring_type_3,'M',5));
		
		PDTPopup b= new PDTBooleanPopup(personalGroup,R.layout.popupyesno,R.string.personal_question4,R.id.stub_boolean_buttons,R.array.choices_4,R.array.scoring_type_3,'M',18);
		b.setNextButton(true);
		personalGroup.add(b);

		popupgroups[PERSONAL_POPUP]=personalGroup;
	}
	
	private void setupSeekHelp()
	{
		PopupGroup seekhelpGroup = new PopupGroup("seekhelp",R.string.seekhelp_title,alcoholapp,PDTAct);
		PDTPopup p= new PDTBooleanPopup(seekhelpGroup,R.layout.popupyesno,R.string.seekhelp_question1,R.id.stub_boolean_buttons,R.array.choices_4,R.array.scoring_type_3,'M',16);
		p.setBackButton(true);
		seekhelpGroup.add(p);
		
		PDTPopup b = new PDTBooleanPopup(seekhelpGroup,R.layout.popupyesno,R.string.seekhelp_question2,R.id.stub_boolean_buttons,R.array.choices_4,R.array.scoring_type_3,'M',19);
		b.setNextButton(true);
		seekhelpGroup.add(b);
		
		popupgroups[SEEKHELP_POPUP]=seekhelpGroup;
	}
	
	private void setupRelationships()
	{
		PopupGroup relationshipsGroup = new PopupGroup("relationships",R.string.relationships_title,alcoholapp,PDTAct);
		PDTPopup p= new PDTBooleanPopup(relationshipsGroup,R.layout.popupyesno,R.string.relationships_question1,R.id.stub_boolean_buttons,R.array.choices_4,R.array.scoring_type_3,'M',9);
		p.setBackButton(true);
		relationshipsGroup.add(p);
		
		// The only three-button questions in the manager: they use stub_three_buttons with
		// choices_6 and scoring_type_4.
		relationshipsGroup.add(new PDTMCPopup(relationshipsGroup,R.layout.popupchoices,R.string.relationships_question2,R.id.stub_three_buttons,R.array.choices_6,R.array.scoring_type_4,'A',9));
		relationshipsGroup.add(new PDTMCPopup(relationshipsGroup,R.layout.popupchoices,R.string.relationships_question3,R.id.stub_three_buttons,R.array.choices_6,R.array.scoring_type_4,'A',8));
		relationshipsGroup.add(new PDTBooleanPopup(relationshipsGroup,R.layout.popupyesno,R.string.relationships_question4,R.id.stub_boolean_buttons,R.array.choices_4,R.array.scoring_type_2,'M',2));
		relationshipsGroup.add(new PDTBooleanPopup(relationshipsGroup,R.layout.popupyesno,R.string.relationships_question5,R.id.stub_boolean_buttons,R.array.choices_4,R.array.scoring_type_3,'M',6));
		relationshipsGroup.add(new PDTBooleanPopup(relationshipsGroup,R.layout.popupyesno,R.string.relationships_question6,R.id.stub_boolean_buttons,R.array.choices_4,R.array.scoring_type_3,'M',7));
		relationshipsGroup.add(new PDTBooleanPopup(relationshipsGroup,R.layout.popupyesno,R.string.relationships_question7,R.id.stub_boolean_buttons,R.array.choices_4,R.array.scoring_type_3,'M',8));
		
		PDTPopup b= new PDTBooleanPopup(relationshipsGroup,R.layout.popupyesno,R.string.relationships_question8,R.id.stub_boolean_buttons,R.array.choices_4,R.array.scoring_type_3,'M',10);
		b.setNextButton(true);
		relationshipsGroup.add(b);

		popupgroups[RELATIONSHIPS_POPUP]=relationshipsGroup;
	}
	
	//Visual Interaction
	public void open(int index)
	{
		// index must be one of the constants. It is stored first so that close later finds the
		// same group.
		currentGroup=index;
		PopupGroup pg = popupgroups[index];
		// Resumes the group at its own current index, or at its first popup (0) when that index is
		// -1. So a group last left on its third popup reopens there.
		pg.open(pg.getCurrentIndex()==-1 ? 0 : pg.getCurrentIndex());
	}
	
	public void close()
	{
		// A second call, or a call before any open, finds -1 and does nothing.
		if (currentGroup!=-1){
			PopupGroup pg = popupgroups[currentGroup];
			// Closes whichever popup the group is showing now, which may differ from the one it
			// opened on.
			pg.close(pg.getCurrentIndex());
			currentGroup=-1;
		}
	}
	
	public void reset()
	{
		// Relies on the constructor having filled all nine slots, since each element is used
		// without a null check.
		for(PopupGroup popupgroup: popupgroups)
			popupgroup.reset();
	}
}
