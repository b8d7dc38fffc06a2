/*
 * Lets the user set drinks per day and days per week on two seek bars and pick a gender, keeping
 * each value in the shared Alcohol application object. riskCalculate rates the habit into one of
 * four levels. The image then cycles through the beer pictures before it stops on the level's
 * picture and text. onCreate finds the views and restores the gender, and onResume restores the
 * bars. currentResultIndex remembers the last level, so the next animation knows where to start.
 */
package com.eltanex.alcohol;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

public class CompareActivity extends Activity {
	/**
	 * Index into resultImages of the level last set: 0 is the starting picture, then 1 high, 2
	 * increased, 3 low and 4 none, as the switch in animate reads them.
	 */
	int currentResultIndex = 0;



	/**
	 * Index 0 is shown before any rating, and only indices 1 to 4 appear while cycling, through
	 * (imageIndex % 4) + 1.
	 */
	static final int[] resultImages = {
		R.drawable.compare_beer_1,
		R.drawable.compare_beer_9,
		R.drawable.compare_beer_19,
		R.drawable.compare_beer_37,
		R.drawable.compare_beer_35
	};

	ImageView resultImgView;

	SeekBar drinksperday, daysperweek;
	TextView drinksperdaynumber, daysperweeknumber;

	RadioGroup gendergroup;

	NavigationBar navBar;
	protected Alcohol mAlcoholApp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compare);

        // Passing 0 for both resources turns off the transition animation into this screen.
        overridePendingTransition(0, 0);
        
        ((TextView) findViewById(R.id.activity_title_one)).setText("HOW DO");
        ((TextView) findViewById(R.id.activity_title_two)).setText("YOU COMPARE?");
        
		mAlcoholApp = (Alcohol)this.getApplication();
		
		navBar = new NavigationBar(this);
		navBar.setSelected(2);
		
        // This runs in onCreate, so the bar and number fields exist before onResume writes to
        // them. The listener is attached before onResume's setProgress, so restoring a value only
        // writes the same value back to the application.
        addListenerOnSeekBars();
        addListenerOnRadioButtons();
    }
    
    @Override
    public void onResume(){
    	super.onResume();

    	drinksperday.setProgress(mAlcoholApp.getDrinksPerDay()); 
    	daysperweek.setProgress(mAlcoholApp.getDaysPerWeek());
		// A stored 7 reads as "7+", matching the seek bar listener, because 7 is the bar's
		// maximum.
		drinksperdaynumber.setText(mAlcoholApp.getDrinksPerDay() >= 7 ? Integer.toString(mAlcoholApp.getDrinksPerDay())+"+" : Integer.toString(mAlcoholApp.getDrinksPerDay()));
		daysperweeknumber.setText(Integer.toString(mAlcoholApp.getDaysPerWeek()));
		
		// This shows resultImages[0] on every resume, but currentResultIndex keeps its earlier
		// value.
		initializeImageResult();
    }
    
    /**
     * resultImgView is first assigned here, so animate and setResult depend on onResume having
     * run.
     */
    private void initializeImageResult(){
		resultImgView = ((ImageView) findViewById(R.id.results_image));
		resultImgView.setVisibility(View.VISIBLE);
		resultImgView.setImageResource(resultImages[0]);
    }

    
    /*
     *  ANIMATING
     */
    private void animate(final int imageIndex, final int count){
    	// The alpha runs from 1.0 to 1.0, so opacity never changes. Each step only waits about 1
    	// ms before the next image swap.
    	final long fadeInDuration = 1L;
    	
		resultImgView.setVisibility(View.VISIBLE);
		// Any index maps into 1 to 4; for example, imageIndex 5 gives (5 % 4) + 1 = 2.
		resultImgView.setImageResource(resultImages[(imageIndex % 4) + 1]);
		
		Log.v(this.getClass().getName(), "Animating\nimageIndex ( %4 + 1 ) / currentResultIndex :  " + imageIndex + " ( " + ((imageIndex % 4) + 1) + " ) /" + currentResultIndex +" , count : " + count);
		
		Animation fadeIn = new AlphaAnimation(1.0f, 1.0f);
		fadeIn.setInterpolator(new DecelerateInterpolator());
		fadeIn.setDuration(fadeInDuration);
		AnimationSet animation = new AnimationSet(false);
		animation.addAnimation(fadeIn);
		resultImgView.setAnimation(animation);
	    animation.setAnimationListener(new Animation.AnimationListener() {
			
			public void onAnimationStart(Animation animation) {}
			public void onAnimationRepeat(Animation animation) {}
			// Each end schedules the next step with count - 1, so an initial count of n shows n
			// images before the final branch runs.
			public void onAnimationEnd(Animation animation) {
				if(count > 1)
					animate(imageIndex + 1, count - 1);
				else{
					// FINISHED: ends on the rating's image, the starting image for a rating of 0.
					resultImgView.setImageResource(resultImages[currentResultIndex]);
					TextView result_title = (TextView) findViewById(R.id.alcohol_comparison_title);
					TextView result_body = (TextView) findViewById(R.id.alcohol_comparison_body);
					
					// A level of 0 has no case, so the title and body keep their earlier text.
					switch(currentResultIndex){
					case 1:
						result_title.setText(R.string.compareResultHighTitle);
						result_body.setText(R.string.compareResultHighBody);
						break;
					case 2:
						result_title.setText(R.string.compareResultIncreasedTitle);
						result_body.setText(R.string.compareResultIncreasedBody);
						break;
					case 3:
						result_title.setText(R.string.compareResultLowTitle);
						result_body.setText(R.string.compareResultLowBody);
						break;
					case 4:
						result_title.setText(R.string.compareResultNoneTitle);
						result_body.setText(R.string.compareResultNoneBody);
						break;
					}
				}
			}
		});
    }
    /**
     * With animated set, the image cycles and then settles with the level's text. Without it, only
     * the image changes.
     */
    private void setResult(int result, boolean animated){
		Log.v(this.getClass().getName(), "Setting result : " + result + " , animated : " + animated);
		Log.v(this.getClass().getName(), "currentResultIndex : " + currentResultIndex);
		
        if(animated){
        	int diff = result - currentResultIndex;
        	// Adding 8 to the difference makes the last cycled image equal the new level. From 0
        	// to 3 the count is 11, so indices 0 to 10 show 1,2,3,4,1,2,3,4,1,2,3. From 4 to 1 the
        	// count is 5, so indices 4 to 8 show 1,2,3,4,1. The count is at least 4 because both
        	// indices lie in 0 to 4.
        	int count = diff + 8;
        	
        	animate(currentResultIndex, count);
        	
        	// The field is set before the first step ends, so the final step of the animation
        	// reads the new level.
        	currentResultIndex = result;
        } else {
        	currentResultIndex = result;
        	resultImgView.setImageResource(resultImages[currentResultIndex]);
        }
    }
    
    
    private void addListenerOnRadioButtons() {
    	gendergroup = (RadioGroup) findViewById(R.id.radiogender);
    	// The stored id is checked before the listener is attached, so restoring it does not call
    	// setGenderId.
    	gendergroup.check(mAlcoholApp.getGenderId());
    	gendergroup.setOnCheckedChangeListener(radiobuttonlistener);
    }
    
    private void addListenerOnSeekBars() {
    	drinksperday = (SeekBar) findViewById(R.id.drinkperday);
    	daysperweek = (SeekBar) findViewById(R.id.drinkperweek);
    	drinksperdaynumber = (TextView) findViewById(R.id.drinkperdaynumber);
    	daysperweeknumber = (TextView) findViewById(R.id.drinkperweeknumber);
    	
    	drinksperday.setMax(7); // value 0~7 for 8 states
    	daysperweek.setMax(7); // value 0~7 for 8 states
    	
		drinksperday.setOnSeekBarChangeListener(seekbarlistener);
		daysperweek.setOnSeekBarChangeListener(seekbarlistener);
	  }
    
    /**
     * The choice is only stored here; calculate reads the checked button from gendergroup
     * directly.
     */
    private RadioGroup.OnCheckedChangeListener radiobuttonlistener = new RadioGroup.OnCheckedChangeListener() {
		public void onCheckedChanged(RadioGroup rbg, int checkedId) {
        	mAlcoholApp.setGenderId(checkedId);
		}
    };
    
    private SeekBar.OnSeekBarChangeListener seekbarlistener = new SeekBar.OnSeekBarChangeListener() {
    	public void onStopTrackingTouch(SeekBar seekBar) {} 
        public void onStartTrackingTouch(SeekBar seekBar) {} 
        // fromUser is ignored, so programmatic setProgress calls also store the value in the
        // application.
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        	switch (seekBar.getId()) {
        	case R.id.drinkperday :
        		if (progress >= seekBar.getMax())
        			drinksperdaynumber.setText(Integer.toString(seekBar.getMax())+"+");
        		else
        			drinksperdaynumber.setText(Integer.toString(progress));
        		mAlcoholApp.setDrinksPerDay(progress);
        		break;
        	case R.id.drinkperweek :
        		daysperweeknumber.setText(Integer.toString(progress));
        		mAlcoholApp.setDaysPerWeek(progress);
        		break;
        	}
        }
    };

    /**
     * drinksWeek is the product of the two bar values, from 0 to 49. The limits are 4 a day and 14
     * a week for male, and 3 and 7 for female. For example, a male at 3 a day on 5 days has 15 a
     * week with at most 4 a day, giving 2. A female at 2 a day on 3 days has 6 a week, giving 3.
     * If neither button is checked, result stays 0.
     */
    private void calculate(boolean animated){
    	int drinksDay = drinksperday.getProgress();
    	int days = daysperweek.getProgress();
    	int drinksWeek = drinksDay * days;
    	
    	int result = 0;
    	
    	// MALE
    	if(gendergroup.getCheckedRadioButtonId() == R.id.radioMale){
			if ( drinksWeek == 0)
				result = 4; // NO RISKS
			else if ( (drinksDay <= 4) && (drinksWeek <= 14) )
				result = 3; // low
			else if ( (drinksDay > 4) && (drinksWeek <= 14) )
				result = 2; // increased
			else if ( (drinksDay <= 4) && (drinksWeek > 14) )
				result = 2; // increased
			else if ( (drinksDay > 4) && (drinksWeek > 14) )
				result = 1; // high
    	} else
    	if(gendergroup.getCheckedRadioButtonId() == R.id.radioFemale){
			if ( drinksWeek == 0)
				result = 4; // NO RISKS
			else if ( (drinksDay <= 3) && (drinksWeek <= 7) )
				result = 3; // low
			else if ( (drinksDay > 3) && (drinksWeek <= 7) )
				result = 2; // increased
			else if ( (drinksDay <= 3) && (drinksWeek > 7) )
				result = 2; // increased
			else if ( (drinksDay > 3) && (drinksWeek > 7) )
				result = 1; // high
    	}

    	setResult(result, animated);
    }
    
    
    
    
    
    
    /**
     * This takes a View, so the layout can bind it as a click handler. It always animates.
     */
    public void riskCalculate(View v){
    	calculate(true);
    }
    
	/**
	 * Opens the page in whatever app handles ACTION_VIEW. Request code 0 is passed, and no result
	 * handling appears in this class.
	 */
	public void learnMore(View v) {
		Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example/alcohol"));
		startActivityForResult(viewIntent, 0);
	}
	
	
	/**
	 * This activity is not finished, so going back from CompareWorldActivity returns here.
	 */
	public void compareToWorld(View v){
        Intent intent = new Intent(v.getContext(), CompareWorldActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.lefttoright_leave, R.anim.lefttoright_enter);
	}

}
