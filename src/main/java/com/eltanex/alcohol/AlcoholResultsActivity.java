package com.eltanex.alcohol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Turns the four scores from the application state into a risk headline, a suggestion text and a
 * risk image. The scores are copied into fields once in onCreate, so answer changes made later do
 * not reach an instance that is kept alive. onResume rebuilds the text and the image from those
 * fields each time the screen shows. displayTextResult picks a band from the total and sets
 * risklevel, which displayImageResult then uses as an index, so the two must run in that order.
 * readMore opens the detailed results screen.
 */
public class AlcoholResultsActivity extends Activity {

	protected Alcohol mAlcohol;
	NavigationBar navBar;
	private TextView riskText;
	private TextView suggestText;
	private ImageView risingRiskImage;
	private ImageView currentRiskImage;
	private int total;
	private int dependency;
	private int consumption;
	private int mast;
	
	private int risklevel;
	/**
	 * One drawable per band; risklevel 0-3 indexes this array, so a new band needs a new image
	 * here.
	 */
	private int[] riskImages = { R.drawable.beer_1_arrow, R.drawable.beer_2_arrow, R.drawable.beer_3_arrow, R.drawable.beer_4_arrow};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alcoholresults);

		mAlcohol = (Alcohol) getApplication();
		navBar = new NavigationBar(this);
		
		((TextView)findViewById(R.id.activity_title_one)).setText("YOUR ALCOHOL");
		((TextView)findViewById(R.id.activity_title_two)).setText("ABUSE RISK");
		
		riskText = (TextView) findViewById(R.id.alcohol_scale);
		suggestText = (TextView) findViewById(R.id.suggest_text);
		currentRiskImage = (ImageView) findViewById(R.id.current_risk_index);
		risingRiskImage = (ImageView) findViewById(R.id.rising_risk_index);
		
		
		navBar.setSelected(0);
		
		total = mAlcohol.getTotalScore();
		dependency = mAlcohol.getDependenceScore();
		consumption = mAlcohol.getConsumptionScore();
		mast = mAlcohol.getMASTScore();
	}
	@Override
	public void onResume(){
		super.onResume();
		
		
		displayTextResult();
		displayImageResult();
	}
	
	private void displayTextResult(){
		String dependencyText = "";
		String consumptionText = "";
		String mastText = "";
		
		// A mast score of 6 or more adds a third line, and below 6 it adds nothing.
		if(mast < 6){
			mastText = "";
		}
		else{ mastText = "Past struggle with alcohol abuse;";}

		
		
		// The bands match the detail screen: 0-7, 8-15, 16-19, and 20 and up. Within each band,
		// dependency of 4 or more and consumption of 6 or more switch to stronger wording that
		// grows with the band.
		if(total <= 7){
			risklevel = 0;
			riskText.setText("LOW RISK");		
			if(dependency < 4){
				dependencyText = "No or low dependency";
			}
			else{
				dependencyText = "Dependency;";
			}
			if(consumption < 6){
				consumptionText = "No or low risk for alcohol related harm";
			}
			else{
				consumptionText = "May be at risk for alcohol related harm;";
			}
		}
		else if(total > 7 && total <= 15){
			risklevel = 1;
			riskText.setText("MEDIUM RISK");
			if(dependency < 4){
				dependencyText = "No or low dependency";
			}
			else{
				dependencyText = "Dependency;";
			}
			if(consumption < 6){
				consumptionText = "No or low risk for alcohol related harm";
			}
			else{
				consumptionText = "May be at risk for alcohol related harm;";
			}
		}
		else if(total > 15 && total <= 19){
			risklevel = 2;
			riskText.setText("HIGH RISK");
			if(dependency < 4){
				dependencyText = "No or low dependency";
			}
			else{
				dependencyText = "Likely dependency;";
			}
			if(consumption < 6){
				consumptionText = "No or low risk for alcohol related harm";
			}
			else{
				consumptionText = "Most likely at risk for alcohol related harm;";
			}
		}
		else{
			risklevel = 3;
			riskText.setText("SEVERE RISK");
			if(dependency < 4){
				dependencyText = "No or low dependency";
			}
			else{
				dependencyText = "Almost certainly dependant;";
			}
			if(consumption < 6){
				consumptionText = "No or low risk for alcohol related harm";
			}
			else{
				consumptionText = "Almost certainly at risk for alcohol related harm;";
			}
		}
		
		// Every band fills both the dependency and the consumption text, so the output takes the
		// three-part form when mast text exists and the two-part form otherwise. For example,
		// total 10, dependency 4, consumption 3 and mast 7 give MEDIUM RISK, then 'Dependency;',
		// 'No or low risk for alcohol related harm and' and 'Past struggle with alcohol abuse;' on
		// separate lines.
		if(!dependencyText.isEmpty() && !consumptionText.isEmpty() && !mastText.isEmpty())
			suggestText.setText(dependencyText + "\n" + consumptionText + " and\n" + mastText);
		else if(dependencyText.isEmpty() && !consumptionText.isEmpty() && !mastText.isEmpty())
			suggestText.setText(consumptionText + " and\n" + mastText);
		else if(!dependencyText.isEmpty() && consumptionText.isEmpty() && !mastText.isEmpty())
			suggestText.setText(dependencyText + " and\n" + mastText);
		else if(!dependencyText.isEmpty() && !consumptionText.isEmpty() && mastText.isEmpty())
			suggestText.setText(dependencyText + " and\n" + consumptionText);
		else			
			suggestText.setText(dependencyText + consumptionText + mastText);
	}
	
	private void displayImageResult(){
		// Relies on the risklevel set by displayTextResult in the same onResume; before the first
		// call it holds 0.
		risingRiskImage.setImageResource(riskImages[risklevel]);
	}
	
	private void animate(final int imageIndex, final int targetIndex){
		int fadeInDuration = 700;
		
		
		risingRiskImage.setVisibility(ImageView.INVISIBLE);
		risingRiskImage.setImageResource(riskImages[imageIndex]);
		
		
		Animation fadeIn = new AlphaAnimation(1, 1);
		fadeIn.setInterpolator(new DecelerateInterpolator());
		fadeIn.setDuration(fadeInDuration);
	 
		fadeIn.setFillAfter(false);
		

		AnimationSet animation = new AnimationSet(true);
		animation.addAnimation(fadeIn);
		risingRiskImage.setAnimation(animation);
		
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) { 
				currentRiskImage.setImageResource(riskImages[imageIndex]);
				// step through the images until the target level is reached
				if(imageIndex < targetIndex)
					animate(imageIndex + 1, targetIndex);
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationStart(Animation animation) {
			}
		});
	}
	

	public void back(View view){
		onBackPressed();
	}
	
	
	/**
	 * Starts the detail screen with request code 0.
	 */
	public void readMore(View view){
    	Intent intent = new Intent(view.getContext(), AlcoholResults2Activity.class);
        startActivityForResult(intent,0);
	}

}
