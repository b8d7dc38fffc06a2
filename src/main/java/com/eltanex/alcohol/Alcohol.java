/*
 * Holds app-wide state for one process: a calculator of answers, nine flags that record which
 * answer group still shows its default image, and three comparison inputs. Callers read and write
 * answers through setQAIndex and getQAIndex, which pick a calculator array by letter, and mark
 * groups through setNotDefault. isAlcoholInputSet combines the flags. The reset methods return the
 * answers and the flags to their starting state. The calculator exists only once onCreate has run.
 */
package com.eltanex.alcohol;

import android.app.Application;

public class Alcohol extends Application {
	private AlcoholCalculator calculator;

	// attribute that contain the different default state of the adjustable images on the form
	private boolean consumptionImageDefault = true;
	private boolean controlImageDefault = true;
	private boolean lawImageDefault = true;
	private boolean physicalImageDefault = true;
	private boolean guiltImageDefault = true;
	private boolean workImageDefault = true;
	private boolean personalImageDefault = true;
	private boolean seekhelpImageDefault = true;
	private boolean relationshipsImageDefault = true;

	/**
	 * Starting comparison values, kept only in these fields and returned by the getters below;
	 * genderId holds a radio button's view id, not a code.
	 */
	private int compareDrinksPerDay = 3;
	private int compareDaysPerWeek = 3;
	private int genderId = R.id.radioMale;

	@Override
	public void onCreate(){
		super.onCreate();
		this.calculator = new AlcoholCalculator();
	}

	public int getGenderId(){ return this.genderId; }
	public void setGenderId(int ID){ this.genderId = ID;}

	public int getDrinksPerDay(){ return this.compareDrinksPerDay; }
	public void setDrinksPerDay(int drinks){ this.compareDrinksPerDay = drinks; }

	public void setDaysPerWeek(int days){ this.compareDaysPerWeek = days; }
	public int getDaysPerWeek(){ return this.compareDaysPerWeek;}


	/**
	 * True only when all nine flags are false, meaning every group has been marked; one untouched
	 * group, such as work still true, makes it false.
	 */
	public boolean isAlcoholInputSet(){
		return !this.consumptionImageDefault && !this.controlImageDefault
				  && !this.guiltImageDefault && !this.lawImageDefault && !this.workImageDefault
				  && !this.seekhelpImageDefault && !this.relationshipsImageDefault
				  && !this.personalImageDefault && !this.physicalImageDefault;
	}

	/**
	 * Zeroes the answer arrays only; the image flags are restored separately by
	 * resetAlcoholImageState, so a full reset needs both calls.
	 */
	public void resetAlcoholInputs(){
		this.calculator.resetAlcoholInputs();
	}

	public void resetAlcoholImageState(){
		this.consumptionImageDefault = true;
		this.controlImageDefault = true;
		this.guiltImageDefault = true;
		this.lawImageDefault = true;
		this.workImageDefault = true;
		this.seekhelpImageDefault = true;
		this.relationshipsImageDefault = true;
		this.personalImageDefault = true;
		this.physicalImageDefault = true;
	}

	public int getTotalScore(){
		return this.calculator.getTotalScore();
	}
	public int getDependenceScore(){
		return this.calculator.getDependenceScore();
	}

	public int getConsumptionScore(){
		return this.calculator.getConsumptionScore();
	}

	public int getMASTScore(){
		return this.calculator.getMASTScore();
	}

	/**
	 * 'A', 'M' and 'C' select the audit, mast and cage arrays, and any other letter is ignored.
	 * The index must fit that array (0-10, 0-21 or 0-1), or the array access throws.
	 */
	public void setQAIndex( char scoringtype, int index, int score){
		if( scoringtype == 'A' )
			this.calculator.setAuditAnswer( index, score );
		else if( scoringtype == 'M')
			this.calculator.setMastAnswer( index, score);
		else if( scoringtype == 'C' )
			this.calculator.setCageAnswer( index, score );
	}

	/**
	 * Returns 0 for an unknown letter, the same value an unanswered slot holds, so the two cases
	 * look alike to the caller.
	 */
	public int getQAIndex( char scoringtype, int index){
		if( scoringtype == 'A' )
			return this.calculator.getAuditAnswer( index );
		else if( scoringtype == 'M')
			return this.calculator.getMastAnswer( index);
		else if( scoringtype == 'C' )
			return this.calculator.getCageAnswer( index );
		else
			return 0;
	}

	/**
	 * Names outside the nine known ones change nothing; flags are only cleared here and go back to
	 * true only through resetAlcoholImageState.
	 */
	public void setNotDefault( String name ){
		if (name.equals( "consumption" )) this.consumptionImageDefault = false;
		if (name.equals( "control" )) this.controlImageDefault = false;
		else if (name.equals( "guilt" )) this.guiltImageDefault = false;
		else if (name.equals( "law" )) this.lawImageDefault = false;
		else if (name.equals( "work" )) this.workImageDefault = false;
		else if (name.equals( "physical" )) this.physicalImageDefault = false;
		else if (name.equals( "seekhelp" )) this.seekhelpImageDefault = false;
		else if (name.equals( "relationships" )) this.relationshipsImageDefault = false;
		else if (name.equals( "personal" )) this.personalImageDefault = false;
	}
	/**
	 * An unknown name gives false, which reads the same as a marked group.
	 */
	public boolean isDefaultState( String name ){
		return
			name.equals( "consumption" ) ? this.consumptionImageDefault :
			name.equals( "control" ) ? this.controlImageDefault :
			name.equals( "guilt" ) ? this.guiltImageDefault :
			name.equals( "law" ) ? this.lawImageDefault :
			name.equals( "work" ) ? this.workImageDefault :
			name.equals( "physical" ) ? this.physicalImageDefault :
			name.equals( "seekhelp" ) ? this.seekhelpImageDefault :
			name.equals( "relationships" ) ? this.relationshipsImageDefault :
			name.equals( "personal" ) ? this.personalImageDefault :	false;
	}
}
