package com.eltanex.alcohol;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.InputStream;

/**
 * Shows the risk band for the stored total score as a title and fills a scrolling text view with
 * HTML read from a raw resource. Both steps run once in onCreate: first the band from the score,
 * then the fixed text.
 */
public class AlcoholResults2Activity extends Activity {

	protected Alcohol mAlcohol;
	NavigationBar navBar;
	private TextView riskText;
	private ScrollView riskScrollView;
	private TextView riskTextTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alcoholresults2);

		mAlcohol = (Alcohol) getApplication();
		navBar = new NavigationBar(this);
		navBar.setSelected(0);
		
		((TextView)findViewById(R.id.activity_title_one)).setText("YOUR ALCOHOL");
		((TextView)findViewById(R.id.activity_title_two)).setText("ABUSE RISK");
		
		riskScrollView = (ScrollView) findViewById(R.id.riskTextScroll);
		riskTextTitle = (TextView) findViewById(R.id.alcohol_scale);
		riskText = (TextView) riskScrollView.findViewById(R.id.riskText);
		
		int total = mAlcohol.getTotalScore();
		setRiskText(total);
		setRiskText();
	}
	
	private void setRiskText(){
		String value = "";
		// Reads the resource in one call sized by available(), decodes it with the platform
		// default charset and renders it as HTML; any exception replaces the text with a message.
		// Try-with-resources closes the stream.
		try( InputStream in_s = getResources().openRawResource(R.raw.results_2_content) ){
			byte[] b = new byte[in_s.available()];
			in_s.read(b);
			value = new String(b);
			riskText.setText(Html.fromHtml(value));
		}catch( Exception e ){
			riskText.setText( "Error: can't error reading file info" );
		}
	}
	
	/**
	 * Bands are 0-7 low, 8-15 medium, 16-19 high, and 20 and up severe; for example, 16 fails the
	 * first two tests and gives HIGH RISK.
	 */
	private void setRiskText(int total){
		if(total <= 7){
			riskTextTitle.setText("LOW RISK");
		}
		else if(total > 7 && total <= 15){
			riskTextTitle.setText("MEDIUM RISK");
		}
		else if(total > 15 && total <= 19){
			riskTextTitle.setText("HIGH RISK");
		}
		else{
			riskTextTitle.setText("SEVERE RISK");
		}
	}

	public void back(View view){
		onBackPressed();
	}
}
