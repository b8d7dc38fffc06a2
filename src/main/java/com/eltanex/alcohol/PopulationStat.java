/*
 * Compares a drinking average with a per-country consumption figure and shows the result in a view
 * found inside a CompareWorldActivity. updateStatsText fills the labels and works out a MORE or
 * LESS number. startNumberAnimation then spins that number towards its final value on a Timer
 * whose ticks post their text changes to the UI thread.
 */
package com.eltanex.alcohol;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.View;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Logger;

public class  PopulationStat{


	private TextView magnitudetext;
	private  TextView left2 ;
	private TextView right2;
	private TextView right3 ;
	private TextView percenttext;
	public enum STATTYPE{COMPAREWORLD,COMPARECOUNTRY};
	private double numpeople;
	private TextView countrytext;
	private double offset ;

	private Timer spinner = null;
	int countryIndex = 0;

	private  double startOffset ;



	private STATTYPE type;
	private CompareWorldActivity myact;
	private View myview;
	

	
	PopulationStat(CompareWorldActivity act, int layoutid, double startOffset){
		myact = act;
		myview = myact.findViewById(layoutid);
		this.startOffset = startOffset;
		
		initializer();
	}
	

	
	private void initializer(){
		View view = this.myview;
		
		magnitudetext = (TextView) view.findViewById(R.id.center_text);
		percenttext = (TextView) view.findViewById(R.id.center_number);
		
		right2 =  (TextView) view.findViewById(R.id.right_text_2);
		right3 =  (TextView) view.findViewById(R.id.right_text_3);

		left2 =  (TextView) view.findViewById(R.id.left_text_2);
		
		right3.setSelected(true);
		
	}
	

	


	
	private String getFirstThreeDigits(String num){

		String result = "";
		int counter = 0;
		for ( int i = 0 ; i < num.length() ; i++ ) {


			
			char currentElement = num.charAt(i);

			result+=currentElement;

			if (Character.isDigit(currentElement)) {

				counter++;
				if ( counter > 2 ) {
					break;
				}

			}
			
		}
		
		return result;
		
		
	}
	
	
/**
 * Cancels any running spin first, so only one timer writes to percenttext. Each 50 ms tick divides
 * offset by -1.05. From an offset of 0.5 with percent 80 it shows 41, then 116, and so on. Once 33
 * divisions bring it under 0.1, the next tick shows 80 and stops the timer.
 */
public void startNumberAnimation(final int percent, final String symbol){
		
		destroyTimer();
		
		
		//Create new timer
		spinner = new Timer();

		offset = startOffset;
		
		//Schedule new timer and timertask for text_spinner
		spinner.schedule(new TimerTask(){
			public void run() {
				myact.runOnUiThread(new Runnable(){
					public void run() {


						//The offset flips sign and shrinks each tick until the final value is shown
						if (Math.abs(offset)<.1) {
							percenttext.setText(Integer.toString(percent)+symbol);
							destroyTimer();
						}
						else {
							offset/= -1.05;
							percenttext.setText(Integer.toString((int)((1+offset)*percent))+symbol);
						}

						




					}
				});
			}

		}, 0, 50);
		
	}




	public void updateStatsText(int countryIndex, double avgdrink, boolean initState){
		
		Logger.getAnonymousLogger().info("updateStatsText country : "+countryIndex+", avg : "+avgdrink + " , initState : " + initState);

		Resources res = myact.getResources();
		TypedArray countries = res.obtainTypedArray(R.array.countries);
		TypedArray consumptions = res.obtainTypedArray(R.array.consumptions);
		
		
		


		
		// Index 0 puts the country name in right2 and the average label in right3, while any other
		// index swaps them.
		if(countryIndex==0){
			right3.setText(R.string.average);
			right2.setText(countries.getString(countryIndex).toUpperCase());
		}else{
			right2.setText(R.string.average);
			right3.setText(countries.getString(countryIndex).toUpperCase());
		}
		
		
		// Both arrays are recycled only after the last read from them.
		double consumption = Double.parseDouble(consumptions.getString(countryIndex));		
		countries.recycle();
		consumptions.recycle();
		
		if(initState){
			percenttext.setText("???");
		}else{

			String symbol ;
			int val;
			// MORE gives the ratio as a percentage and LESS gives the shortfall: avgdrink 3
			// against consumption 2 shows 150, and avgdrink 1 against 4 shows 75.
			if(avgdrink > consumption){
				magnitudetext.setText("MORE");
				val =  (int)(avgdrink/consumption*100);
			}
			else{
				magnitudetext.setText("LESS");
				double d = consumption-avgdrink;
				val =  (int)(d/consumption*100);
			}
			
			
			// Large values switch to a multiplier through integer division, so 1250 becomes 12
			// with the symbol X.
			if (val>1000) {
				val/=100;
				symbol = "X";
			}
			else {
				symbol="%";
			}
			startNumberAnimation(val,symbol);
			
		}
		

			

		

		
			
		
	}

	

	
	
	/**
	 * Nulling the field makes a repeat call do nothing.
	 */
	public void destroyTimer(){
		if(spinner!=null){
			spinner.cancel();
			spinner = null;
		}
	}


	

	
	
  
}
