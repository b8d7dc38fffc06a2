package com.eltanex.alcohol;

/**
 * Stores answers in three fixed arrays of 11 audit, 22 mast and 2 cage slots, each zero until set,
 * and derives scores by summing slices of them.
 */
public class AlcoholCalculator {

	private int[] audits = new int[11];
	private int[] masts = new int[22];
	private int[] cages = new int[2];
/**
 * setup an empty and not filled in state
 */
	public void resetAlcoholInputs() {
		for( int i = 0; i < this.audits.length; i++ ) this.audits[i] = 0;
		for( int i = 0; i < this.masts.length; i++ ) this.masts[i] = 0;
		for( int i = 0; i < this.cages.length; i++ ) this.cages[i] = 0;
	}
/**
 *  score getters and setters
 */
	public void setCageAnswer( int index, int score ){ this.cages[index] = score; }
	public int getCageAnswer( int index ){ return this.cages[index]; }

	public void setAuditAnswer( int index, int score ){ this.audits[index] = score; }
	public int getAuditAnswer( int index ){ return this.audits[index]; }

	public void setMastAnswer( int index, int score ){ this.masts[index] = score; }
	public int getMastAnswer( int index ){ return this.masts[index]; }

	public int getTotalScore(){
		int sum = 0;
		for( int i = 0; i < audits.length; i++ )
			sum += audits[i];
		return sum;
	}

	/**
	 * Sums audit slots 3 and 4 only; for example, answers of 2 and 3 give 5.
	 */
	public int getDependenceScore(){
		int sum = 0;
		for( int i = 3; i < 5; i++ )
			sum += audits[i];
		return sum;
	}

	/**
	 * Sums audit slots 0 and 1; for example, 4 and 2 give 6.
	 */
	public int getConsumptionScore(){
		int sum = 0;
		for( int i = 0; i < 2; i++ )
			sum += audits[i];
		return sum;
	}

	public int getMASTScore(){
		int sum = 0;
		for( int i = 0; i < masts.length; i++ ) sum += masts[i];
		return sum;
	}
}
