/*
 * Shows the user's drinking next to three population statistics, each drawn by a PopulationStat
 * bound to a layout id. Whenever the window gains focus, it rebuilds the titles, stats, navigation
 * bar and seek bars, restoring the bars from the Alcohol application object. The seek bar listener
 * keeps drinkinday and daysinweek in step. riskCalculate turns them into avgdrink, picks countries
 * and passes both to each stat.
 */
package com.eltanex.alcohol;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Random;

public class CompareWorldActivity extends Activity {
	
	SeekBar drinksperday, daysperweek;
	TextView drinksperdaynumber, daysperweeknumber;
	private RelativeLayout compareLeftText;

	NavigationBar navBar;
	protected Alcohol mAlcoholApp;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compareworld);
	        
    }
    
	@Override 
	public void onWindowFocusChanged(boolean hasFocus) {
	    // This branch runs each time the window regains focus, not just once. The stats and
	    // navigation bar are rebuilt each time, while avgdrink and the selected countries keep
	    // their values.
	    if(hasFocus){
	     
			TextView title_text = (TextView) findViewById(R.id.activity_title_one);
		    title_text.setText(getResources().getString(R.string.how_do));
	     
			TextView title_text1 = (TextView) findViewById(R.id.activity_title_two);
			title_text1.setText(getResources().getString(R.string.you_compare) + "?");
	        
	        stat1 = new PopulationStat( this, R.id.sizestats1, 0.3);
	        stat2 = new PopulationStat( this, R.id.sizestats2, 0.5);
	        stat3 = new PopulationStat( this, R.id.sizestats3, 0.7);
	        
			// This must be assigned before addListenerOnSeekBars, which reads the stored values
			// from it.
			mAlcoholApp = (Alcohol) getApplication();
			
			navBar = new NavigationBar(this);
			navBar.setSelected(2);
			
	        addListenerOnSeekBars();
			updateStatsText(true);
	    }
	    super.onWindowFocusChanged(hasFocus);
	}

	
    public void addListenerOnSeekBars() {
    	drinksperday = (SeekBar) findViewById(R.id.drinkperday);
    	daysperweek = (SeekBar) findViewById(R.id.drinkperweek);
    	drinksperdaynumber = (TextView) findViewById(R.id.drinkperdaynumber);
    	daysperweeknumber = (TextView) findViewById(R.id.drinkperweeknumber);
    	
    	drinksperday.setMax(7); // value 0~7 for 8 states
    	daysperweek.setMax(7); // value 0~7 for 8 states
    	
		// Listeners are attached before setProgress, so a restored value that differs from the
		// bar's position also reaches drinkinday and daysinweek.
		drinksperday.setOnSeekBarChangeListener(seekbarlistener);
		daysperweek.setOnSeekBarChangeListener(seekbarlistener);
		
		// Recover the configuration from the application
		drinksperday.setProgress(mAlcoholApp.getDrinksPerDay());
		daysperweek.setProgress(mAlcoholApp.getDaysPerWeek());
		// A stored 7 shows as "7+", the same rule the listener applies.
		drinksperdaynumber.setText(mAlcoholApp.getDrinksPerDay() >= 7 ? Integer.toString(mAlcoholApp.getDrinksPerDay())+"+" : Integer.toString(mAlcoholApp.getDrinksPerDay()));
		daysperweeknumber.setText(Integer.toString(mAlcoholApp.getDaysPerWeek()));


    }
    
    private SeekBar.OnSeekBarChangeListener seekbarlistener = new SeekBar.OnSeekBarChangeListener() {
    	public void onStopTrackingTouch(SeekBar seekBar) {} 
        public void onStartTrackingTouch(SeekBar seekBar) {} 
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        	
        	switch (seekBar.getId()) {
        	case R.id.drinkperday :
        		// drinkinday and daysinweek feed riskCalculate, and they are set only here.
        		drinkinday = progress;
        		drinksperdaynumber.setText(progress >= 7 ? Integer.toString(progress)+"+" : Integer.toString(progress));
        		mAlcoholApp.setDrinksPerDay(progress);
        		break;
        	case R.id.drinkperweek :
        		daysinweek = progress;
        		daysperweeknumber.setText(Integer.toString(progress));
        		mAlcoholApp.setDaysPerWeek(progress);
        		break;
        	}
        }
    };

    
    // Risk
    double avgdrink = 0;
    /**
     * Both start at 0 and change only through the seek bar listener.
     */
    int drinkinday, daysinweek;
    
    
    /**
     * These stay null until the window first gains focus, so updateStatsText and riskCalculate
     * need that to have happened.
     */
    private PopulationStat stat1 = null,
    					   stat2 = null,
    					   stat3 = null;
	
    
    /**
     * Each index is passed to a PopulationStat. riskCalculate keeps the first at 0 and draws the
     * other two from getRandomCountryIndex.
     */
    int selectedCountry1 = 0;
    int selectedCountry2 = 1;
    int selectedCountry3 = 2;

    
    public void updateStatsText(boolean randomEnable){
    	stat1.updateStatsText(selectedCountry1, avgdrink, randomEnable);
    	stat2.updateStatsText(selectedCountry2, avgdrink, randomEnable);
    	stat3.updateStatsText(selectedCountry3, avgdrink, randomEnable);
    }
    
 
    
    public void riskCalculate(View v){
    	// Bottom Placement countries
    	selectedCountry1 = 0;
    	// Get a random Entry
    	selectedCountry2 = getRandomCountryIndex();
    	// The two draws are independent, so both slots can get the same index.
    	selectedCountry3 = getRandomCountryIndex();
    	
    	// litres of pure alcohol a year, as the consumptions are: 52 weeks of drinks of about 17.7 ml
    	avgdrink = drinkinday * daysinweek * 0.9228039;
    			
        // For example, 2 drinks on 5 days gives 10 × 0.9228039 ≈ 9.23. The stats are then updated
        // with randomEnable false, unlike the true passed on focus.
        updateStatsText(false);
    }
    
    
     
    /**
     * @return Random index number of country stat.
     */
    private int getRandomCountryIndex(){
 
        TypedArray names = getResources().obtainTypedArray(R.array.countries);
 
    	int min = 1;
        // nextInt(max) returns 0 to max - 1, so adding 1 yields 1 to length - 1 and never index 0.
        // With ten entries the result is 1 to 9. The array needs at least two entries, since
        // nextInt(0) throws.
        int max = names.length() - 1;
        // Only the length is needed, so the TypedArray is recycled before the random draw.
        names.recycle();
        
        Random rand = new Random();
        return rand.nextInt(max) + min;
    }
 
    
	public void learnMore(View v) {
		Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example/alcohol"));
		startActivityForResult(viewIntent, 0);
	}
    
	/**
	 * Finishing by back press returns to the activity below, CompareActivity when compareToWorld
	 * opened this one.
	 */
	public void compareToAmerica(View v){
		onBackPressed();
		overridePendingTransition(R.anim.righttoleft_leave, R.anim.righttoleft_enter);
	}
    
}
