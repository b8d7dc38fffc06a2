/*
 * Drives the main input screen: nine image buttons each open their answer group through a shared
 * popup manager, a calculate button moves to the results screen, and a reset button clears
 * everything after a yes/no confirmation. onCreate must finish before any click, since it binds
 * the buttons, the application state, the popup manager and both dialogs. setImageButton repaints
 * one button either as answered (its own drawable on a blue box) or as unanswered (a black icon on
 * a white box), and reset uses the unanswered form for all nine after clearing stored data. Any
 * open popup is closed when the screen pauses.
 */
package com.eltanex.alcohol;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

public class AlcoholActivity extends Activity implements View.OnClickListener{

	protected Alcohol mAlcoholApp;
	NavigationBar navBar;

	/**
	 * Bound once in initializeImageButtons and picked by group name in setImageButton, so the
	 * names used there must match these nine buttons.
	 */
	ImageButton consumptionImageBtn;
	ImageButton controlImageBtn;
	ImageButton lawImageBtn;
	ImageButton physicalImageBtn;
	ImageButton guiltImageBtn;
	ImageButton workImageBtn;
	ImageButton personalImageBtn;
	ImageButton seekhelpImageBtn;
	ImageButton relationshipsImageBtn;

	private PopupManager popupManager;
	/**
	 * Built once in onCreate and reused on every reset or calculate click.
	 */
	private YesNoDialog resetdialog;
	private WarningDialog warningdialog;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alcohol);
		((TextView)findViewById(R.id.activity_title_one)).setText("THE");
		((TextView)findViewById(R.id.activity_title_two)).setText("PREDICTABLES");

		// Passing 0 for both animations suppresses the window transition when this screen opens.
		overridePendingTransition(0, 0);

		mAlcoholApp = (Alcohol) getApplication();
		// Index 0 marks this screen as selected in the navigation bar; both results screens select
		// the same index.
		this.navBar = new NavigationBar( this );
		this.navBar.setSelected( 0 );

		// The buttons must be bound before any reset can repaint them, because setImageButton
		// dereferences these fields.
		this.initializeImageButtons();

		this.popupManager = new PopupManager( this.mAlcoholApp, this );


		// Only the yes branch acts, by running reset; no leaves every input untouched.
		this.resetdialog = new YesNoDialog(this, R.layout.resetdialog,
				R.string.input_reset_text, new YesNoDialog.Callback()
		{
					@Override
					public void afterYes(){reset();}

					@Override
					public void afterNo(){}
				}
		);

		this.warningdialog = new WarningDialog(this, R.string.warning_msg);
	}
	@Override
	public void onPause(){
		super.onPause();
		// Dismisses any open popup whenever the screen leaves the foreground.
		this.popupManager.close();
	}
	private void initializeImageButtons(){
		this.consumptionImageBtn = (ImageButton) findViewById( R.id.consumption_button );
		this.controlImageBtn = (ImageButton) findViewById( R.id.control_button );
		this.lawImageBtn = (ImageButton) findViewById( R.id.law_button );
		this.physicalImageBtn = (ImageButton) findViewById( R.id.physical_button );
		this.guiltImageBtn = (ImageButton) findViewById( R.id.guilt_button );
		this.workImageBtn = (ImageButton) findViewById( R.id.work_button );
		this.personalImageBtn = (ImageButton) findViewById( R.id.personal_button );
		this.seekhelpImageBtn = (ImageButton) findViewById( R.id.seekhelp_button );
		this.relationshipsImageBtn = (ImageButton) findViewById( R.id.relationships_button );
	}
	@Override
	public void onClick(View view){
		// Clicks on views not listed below fall through the switch and do nothing.
		int id = view.getId();
		switch( id ){
			case R.id.calculate_button:
				// Results open only when all nine groups are marked; otherwise the warning dialog
				// shows and no screen starts.
				if( this.mAlcoholApp.isAlcoholInputSet()){
					Intent intent = new Intent( this, AlcoholResultsActivity.class );
					startActivity( intent );
				}else{
					this.warningdialog.show();
				}
				break;
			case R.id.reset_button:
				this.resetdialog.show();
        		break;
			// Each button opens its own group. The mapping must stay one-to-one when buttons are
			// added.
			case R.id.personal_button:
				this.popupManager.open( PopupManager.PERSONAL_POPUP );
				break;
			case R.id.consumption_button:
				this.popupManager.open( PopupManager.CONSUMPTION_POPUP );
        		break;
			case R.id.control_button:
				this.popupManager.open( PopupManager.CONTROL_POPUP );
        		break;
			case R.id.law_button:
				this.popupManager.open( PopupManager.LAW_POPUP );
				break;
			case R.id.physical_button:
				this.popupManager.open( PopupManager.PHYSICAL_POPUP );
				break;
			case R.id.guilt_button:
				this.popupManager.open( PopupManager.GUILT_POPUP );
				break;
			case R.id.work_button:
				this.popupManager.open( PopupManager.WORK_POPUP );
				break;
			case R.id.seekhelp_button:
        		this.popupManager.open( PopupManager.SEEKHELP_POPUP );
        		break;
			case R.id.relationships_button:
        		this.popupManager.open( PopupManager.RELATIONSHIPS_POPUP );
        		break;
		}
	}
	/**
	 * name must be one of the nine group names; any other leaves currentButton null, and the later
	 * setImageResource call throws. filename is resolved by getIdentifier as a drawable name in
	 * this package, and a name with no such drawable yields 0. When reset is true the looked-up
	 * value is ignored and the fixed black icon is used, so reset can pass an empty filename.
	 */
	public void setImageButton(String name, String filename, boolean reset) {
        Resources rsc = getResources();
        int imgSrc = -1;
        int blackImgSrc = -1;
        ImageButton currentButton = null;

        if (name.equals("consumption")) {
            imgSrc = rsc.getIdentifier(filename, "drawable", getPackageName());
            blackImgSrc = R.drawable.consumption_black;
            currentButton = this.consumptionImageBtn;
        }
        if (name.equals("control")) {
            imgSrc = rsc.getIdentifier(filename, "drawable", getPackageName());
            blackImgSrc = R.drawable.control_black;
            currentButton = this.controlImageBtn;
        }
        else if (name.equals("law")) {
            imgSrc = rsc.getIdentifier(filename, "drawable", getPackageName());
            blackImgSrc = R.drawable.law_black;
            currentButton = this.lawImageBtn;
        }
        else if (name.equals("guilt")) {
            imgSrc = rsc.getIdentifier(filename, "drawable", getPackageName());
            blackImgSrc = R.drawable.guilt_black;
            currentButton = this.guiltImageBtn;
        }
        else if (name.equals("work")) {
            imgSrc = rsc.getIdentifier(filename, "drawable", getPackageName());
            blackImgSrc = R.drawable.work_black;
            currentButton = this.workImageBtn;
        }
        else if (name.equals("physical")) {
            imgSrc = rsc.getIdentifier(filename, "drawable", getPackageName());
            blackImgSrc = R.drawable.physical_black;
            currentButton = this.physicalImageBtn;
        }
        else if (name.equals("personal")) {
            imgSrc = rsc.getIdentifier(filename, "drawable", getPackageName());
            blackImgSrc = R.drawable.personal_black;
            currentButton = this.personalImageBtn;
        }
        else if (name.equals("seekhelp")) {
            imgSrc = rsc.getIdentifier(filename, "drawable", getPackageName());
            blackImgSrc = R.drawable.seekhelp_black;
            currentButton = this.seekhelpImageBtn;
        }
        else if (name.equals("relationships")) {
            imgSrc = rsc.getIdentifier(filename, "drawable", getPackageName());
            blackImgSrc = R.drawable.relationships_black;
            currentButton = this.relationshipsImageBtn;
        }

        if (reset){
            currentButton.setImageResource(blackImgSrc);
            currentButton.setBackgroundResource(R.drawable.inputbox_white);
        }
        else{
            currentButton.setImageResource(imgSrc);
            currentButton.setBackgroundResource(R.drawable.inputbox_blue);
        }

	}
	/**
	 * Clears the stored answers, the image flags and the popup state first, then repaints all nine
	 * buttons as black icons on white boxes.
	 */
	public void reset(){
		this.mAlcoholApp.resetAlcoholInputs();
		this.mAlcoholApp.resetAlcoholImageState();
		this.popupManager.reset();

		this.setImageButton("consumption", "", true );
		this.setImageButton("control", "", true );
		this.setImageButton("law", "", true );
		this.setImageButton("work", "", true );
		this.setImageButton("physical", "", true );
		this.setImageButton("personal", "", true );
		this.setImageButton("guilt", "", true );
		this.setImageButton("seekhelp", "", true );
		this.setImageButton("relationships", "", true );
	}
}
